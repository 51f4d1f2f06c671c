// Stand-in for the app's servers: the TCP side (verify, RSA login, rooms, chat, horns, gifts).
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;

import javax.crypto.Cipher;

import server.StandIn.Gift;
import server.StandIn.Room;
import server.StandIn.User;

import static server.StandIn.*;

/** Frames: 16-byte little-endian header (whole length, command, time, serial), then the body. */
final class SocketSide {
    private final ServerSocket server;
    private final Set<Conn> conns = Collections.synchronizedSet(new HashSet<>());

    final class Conn {
        final Socket socket;
        final OutputStream out;
        User user;
        Room room;
        Conn(Socket s) throws IOException { socket = s; out = s.getOutputStream(); }

        void send(int cmd, byte[] body) {
            ByteBuffer b = le(16 + body.length).putInt(16 + body.length).putInt(cmd).putInt((int) (System.currentTimeMillis() / 1000)).putInt(0);
            b.put(body);
            try { synchronized (out) { out.write(b.array()); out.flush(); } } catch (IOException ignored) { }
        }

        /** AVPush (20 bytes, length at 16) followed by the UTF-8 JSON. */
        void push(int cmd, Object json) {
            byte[] j = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
            send(cmd, le(20 + j.length).position(16).putInt(j.length).put(j).array());
        }
    }

    SocketSide(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "standin-socket");
        t.setDaemon(true);
        t.start();
    }

    int port() { return server.getLocalPort(); }

    void close() {
        try { server.close(); } catch (IOException ignored) { }
        synchronized (conns) { for (Conn c : conns) try { c.socket.close(); } catch (IOException ignored) { } }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Conn c = new Conn(s);
                conns.add(c);
                Thread t = new Thread(() -> serve(c), "standin-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) { return; }
        }
    }

    private void serve(Conn c) {
        try (DataInputStream in = new DataInputStream(c.socket.getInputStream())) {
            byte[] head = new byte[16];
            while (true) {
                in.readFully(head);
                ByteBuffer h = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
                int len = h.getInt(0), cmd = h.getInt(4);
                if (len < 16 || len > 10 << 20) continue;
                byte[] body = new byte[len - 16];
                in.readFully(body);
                synchronized (LOCK) { handle(c, cmd, body); }
            }
        } catch (Exception e) {
            synchronized (LOCK) { leave(c); }
            conns.remove(c);
        }
    }

    private void handle(Conn c, int cmd, byte[] b) throws Exception {
        ByteBuffer in = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        switch (cmd) {
            case 66116: c.send(66117, new byte[0]); break;
            case 66118: login(c, b); break;
            case 0xF00004: leave(c); c.user = null; break;
            case 582: case 536871494: enterRoom(c, cmd, b); break;
            case 549: leave(c); break;
            case 4665: chat(c, b); break;
            case 168198: if (c.user != null) synchronized (conns) { for (Conn o : conns) if (o.user != null) o.send(168198, b); } break;
            case 1057537: gift(c, in.getInt(4), in.getInt(24), in.getInt(44), 34706049); break;
            case 9217: gift(c, in.getInt(0), in.getInt(16), Math.max(1, in.getInt(36)), 536880129); break;
            case 131074: micApply(c, in.getInt(4), in.getInt(8)); break;
            default: break; // heartbeat 0x11111111 and anything else: no reply
        }
    }

    private void login(Conn c, byte[] b) throws Exception {
        String text = decrypt(Arrays.copyOfRange(b, Math.min(20, b.length), b.length));
        Map<String, Object> reply;
        JsonObject req = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        String name = req.has("UserName") ? req.get("UserName").getAsString() : "";
        String pass = req.has("PassWord") ? req.get("PassWord").getAsString() : "";
        int type = req.has("AccountType") ? req.get("AccountType").getAsInt() : 0;
        User u = type != 0 ? platformUser(name, pass, req) : name.matches("\\d{1,9}") ? users.get(Integer.parseInt(name)) : null;
        if (u == null) {
            reply = m("ret", -1, "BlockReason", "");
        } else if (type == 0 && !md5(u.pwd).equalsIgnoreCase(pass)) {
            reply = m("ret", -2, "BlockReason", "");
        } else {
            c.user = u;
            u.token = token();
            reply = m("ret", 1, "Idx", s(u.id), "AllData", m("AcctT", type, "id", s(u.id), "pwd", u.pwd, "idxDDV", s(u.id), "Token", u.token,
                    "Hide", u.hide ? 1 : 0), "BlockReason", "");
        }
        byte[] payload = encrypt(GSON.toJson(reply).getBytes(StandardCharsets.US_ASCII));
        c.send(66119, le(20 + payload.length).position(16).putInt(payload.length).put(payload).array());
    }

    /** A QQ/WeChat account (AccountType 1/3): the user of this union id, made on its first sign-in; the platform token must be there. */
    private static User platformUser(String union, String token, JsonObject req) {
        if (union.isEmpty() || token.isEmpty()) return null;
        for (User u : users.values()) if (u.union.equals(union)) return u;
        User u = newUser(new String(Base64.getDecoder().decode(req.get("NickName").getAsString()), StandardCharsets.UTF_8));
        u.union = union;
        u.sex = "男".equals(req.get("Sex").getAsString()) ? 1 : 2;
        u.head = req.get("Pic").getAsString();
        return u;
    }

    private void enterRoom(Conn c, int cmd, byte[] b) {
        int res = cmd == 582 ? 0x80000220 : 0x20000247;
        User u = users.get(parseInt(str(b, 0, 20)));
        Room r = rooms.get(parseInt(str(b, 60, 20)));
        byte[] result = new byte[144];
        if (u == null || r == null || !u.pwd.equals(str(b, 20, 40))) {
            result[0] = 2;
            c.send(res, result);
            return;
        }
        leave(c);
        c.user = u;
        c.room = r;
        result[0] = 1;
        c.send(res, result);
        u.recent.remove(r.id);
        u.recent.addFirst(r.id);
        User anchor = users.get(r.anchor);
        if (anchor != null) c.send(576, userXml(anchor, r));
        for (int id : r.priv) c.send(576, userXml(users.get(id), r));
        for (Conn o : r.in) if (o.user != null && o.user != anchor) c.send(576, userXml(o.user, r));
        r.in.add(c);
        byte[] me = userXml(u, r);
        for (Conn o : r.in) o.send(576, me);
        if (anchor != null) c.push(0x80902130, mic(anchor.id, 0, fans(r)));
        List<Object> priv = new ArrayList<>();
        for (int id : r.priv) priv.add(mic(id, priv.size() + 1, 0));
        c.push(131096, m("data", priv));
        c.send(269492569, le(180).putLong(u.coins).putLong(StandIn.received(u.id)).array());
    }

    private void leave(Conn c) {
        Room r = c.room;
        c.room = null;
        if (r == null || !r.in.remove(c) || c.user == null) return;
        byte[] body = new byte[40];
        byte[] id = s(c.user.id).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(id, 0, body, 0, id.length);
        for (Conn o : r.in) o.send(581, body);
    }

    private void chat(Conn c, byte[] b) {
        if (c.room == null || c.user == null || b.length < 28) return;
        if (b[0] == 1) { // private: to the named user only, the sender shows it already
            int to = parseInt(str(b, 1, 20));
            for (Conn o : c.room.in) if (o.user != null && o.user.id == to) o.send(4665, b);
        } else {
            for (Conn o : c.room.in) o.send(4665, b);
        }
    }

    /** Gifts cost itemvalue x count from the sender's coins; the room sees it, the sender gets the new balance. */
    private void gift(Conn c, int index, int to, int count, int showCmd) {
        if (c.room == null || c.user == null) return;
        User from = c.user, target = users.get(to);
        Gift g = gifts.get(index);
        long cost = g == null ? 0 : (long) g.value * count;
        int ret = g == null || count <= 0 ? -2 : target == null || !inRoom(c.room, to) ? -3 : from.coins < cost ? -1 : 0;
        Map<String, Object> data = m("nItemIndex", index, "nFromID", from.id, "nFromLevel", 1, "szFromNameutf8", b64(from.nick),
                "FromHead", head(from), "nToID", to, "nToLevel", 1, "szToNameutf8", b64(target == null ? "" : target.nick),
                "ToHead", target == null ? "" : head(target), "nSendNum", count, "nCountNum", 1, "nCurrentNum", 1,
                "nRetVal", ret, "FromLeader", 0, "nToLeader", 0, "guardLevel", -1);
        c.push(34706048, data);
        if (ret != 0) return;
        from.coins -= cost;
        StandIn.sent.add(new StandIn.Sent(from.id, to, index, cost));
        for (Conn o : c.room.in) o.push(showCmd, data);
        c.send(17928772, le(112).putLong(1).putLong(from.coins).putLong(StandIn.received(from.id)).array());
    }

    /** An anchor on a mic as the mic pushes (public 0x80902130, private list 131096) carry it. */
    private static Map<String, Object> mic(int id, int pos, int fans) {
        return m("useridx", id, "rtmpurl", "rtmp://127.0.0.1/live/" + id, "nPos", pos, "lineIdx", 0, "lineRtmpUrl", "",
                "nPrivatePhoneType", 0, "nFansNum", fans, "isAudioOpen", true);
    }

    /** A request to watch an anchor on private mic in the room: nResult 0 when that anchor consents, else 1. */
    private void micApply(Conn c, int to, int type) {
        if (c.room == null || c.user == null || !c.room.priv.contains(to)) return;
        c.send(131075, le(36).putInt(users.get(to).consent ? 0 : 1).putInt(to).putInt(c.user.id).putInt(type).array());
    }

    private static boolean inRoom(Room r, int id) {
        if (r.anchor == id) return true;
        for (Conn o : r.in) if (o.user != null && o.user.id == id) return true;
        return false;
    }

    static int fans(Room r) { int n = 0; for (User u : users.values()) if (u.follows.containsKey(r.id)) n++; return n; }

    /** One user node, as attributes and as child elements. */
    private static byte[] userXml(User u, Room r) {
        String pw = head(u).replaceFirst("^https?://", "");
        String info = "0#1#0#0#0#0#0#0#0#1#0#0#0#0#" + (u.guest ? 1 : 0) + "#" + (u.id == r.anchor ? u.id : r.anchor);
        String sx = u.sex == 1 ? "男" : "女";
        String[][] f = {{"ID", s(u.id)}, {"UNUTF8", b64(u.nick)}, {"PW", pw}, {"SX", sx}, {"LVS", ""}, {"INFO", info}};
        StringBuilder a = new StringBuilder(), e = new StringBuilder();
        for (String[] kv : f) {
            a.append(' ').append(kv[0]).append("=\"").append(kv[1]).append('"');
            e.append('<').append(kv[0]).append('>').append(kv[1]).append("</").append(kv[0]).append('>');
        }
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><RU><UI" + a + ">" + e + "</UI></RU>").getBytes(StandardCharsets.UTF_8);
        return le(4 + xml.length).putInt(xml.length).put(xml).array();
    }

    // RSA: the client encrypts with the public key (PKCS#1 type 2): one raw block, or Base64 blocks each followed by '*'.
    // Replies are private-key type-1 blocks of <= 245 bytes in the Base64 form.
    private static String decrypt(byte[] p) throws Exception {
        if (p.length == 0) return "";
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, privateKey);
        if (p.length == 256) return new String(c.doFinal(p), StandardCharsets.UTF_8); // one raw block
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String part : new String(p, StandardCharsets.US_ASCII).split("\\*")) if (!part.isEmpty()) out.write(c.doFinal(Base64.getDecoder().decode(part)));
        return out.toString(StandardCharsets.UTF_8);
    }

    private static byte[] encrypt(byte[] plain) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, privateKey);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < plain.length; i += 245) sb.append(Base64.getEncoder().encodeToString(c.doFinal(plain, i, Math.min(245, plain.length - i)))).append('*');
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    static String md5(String s) throws Exception {
        StringBuilder h = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) h.append(String.format("%02x", x));
        return h.toString();
    }

    static String b64(String s) { return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)); }

    private static ByteBuffer le(int n) { return ByteBuffer.allocate(n).order(ByteOrder.LITTLE_ENDIAN); }

    private static String str(byte[] b, int off, int len) {
        int end = off;
        while (end < Math.min(b.length, off + len) && b[end] != 0) end++;
        return new String(b, off, Math.max(0, end - off), StandardCharsets.UTF_8);
    }

    private static int parseInt(String s) { try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return -1; } }
}
