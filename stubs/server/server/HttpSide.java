// Stand-in for the app's servers: the HTTP side (config, gifts, users, rooms, follows, ranks, teen mode, phone, usage counters).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.ToLongFunction;

import server.StandIn.Gift;
import server.StandIn.Room;
import server.StandIn.Sent;
import server.StandIn.User;

import static server.StandIn.*;

/** Answers each path in the shape its client parser reads; unknown paths get {"code":1,"msg":"","data":[]}. */
final class HttpSide {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private static final Map<String, Object> UNKNOWN = m("code", 1, "msg", "", "data", List.of());
    private final HttpServer server;
    private final Map<String, byte[]> uploads = new HashMap<>();

    HttpSide(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        server.createContext("/", this::serve);
        server.start();
    }

    int port() { return server.getAddress().getPort(); }

    void close() { server.stop(0); }

    private void serve(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath(), p = path.toLowerCase(Locale.ROOT);
        Map<String, String> q = new HashMap<>();
        parse(q, ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) parse(q, new String(body, StandardCharsets.UTF_8));
        Object reply;
        synchronized (LOCK) {
            if (p.equals("/release/live.apk") && releaseVersion != null) { send(ex, 200, "application/vnd.android.package-archive", releaseApk); return; }
            if (uploads.containsKey(path)) { send(ex, 200, "image/png", uploads.get(path)); return; }
            if (p.matches(".*\\.(png|jpe?g|gif|webp)$")) { send(ex, 200, "image/png", PNG); return; }
            if (p.endsWith("/face/face.xml")) {
                send(ex, 200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><FC><F HK=\"/[F_1]\" FN=\"smile\" FP=\"smile.png\">"
                        + "<HK>/[F_1]</HK><FN>smile</FN><FP>smile.png</FP></F></FC>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            reply = route(p, q, me(ex, q), type, body);
        }
        String accept = String.valueOf(ex.getRequestHeaders().getFirst("Accept"));
        if (reply == UNKNOWN && (p.endsWith(".html") || p.endsWith(".htm") || accept.contains("text/html"))) reply = page(path, path); // pages for the WebView
        if (reply instanceof String) { send(ex, 200, "text/html; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8)); return; }
        if (reply == null) { send(ex, 404, "text/plain", new byte[0]); return; }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private Object route(String p, Map<String, String> q, User me, String type, byte[] body) {
        String act = q.getOrDefault("act", q.getOrDefault("action", "")).toLowerCase(Locale.ROOT);
        if (p.endsWith("/tgurl/baseconfignew.xml")) return m("ischeck", 0, "ThirdPartPay", "", "Config", config());
        if (p.endsWith("/static/giftconfig.json")) return giftCatalogue();
        if (p.endsWith(".svga") || p.endsWith(".apk") || p.contains("/static/gift/")) return null;
        if (p.endsWith("/qiandaopay/signin.aspx")) return page("每日签到", "每日签到 " + java.time.LocalDate.now());
        if (p.endsWith("/tx_h5/userpay/default.aspx")) { // the pay page: it shows whom it would top up, and takes no payment here
            User u = users.get(num(q.get("userid"), -1));
            return page("充值", u == null ? "no such user" : u.nick + " (" + u.id + ") 余额 " + u.coins + "：未支付");
        }
        if (p.contains("pay")) return m("code", 0, "msg", "pay is not served", "payconfigs", List.of(), "configs", List.of());
        if (p.endsWith("/guest.aspx")) {
            User u = newUser("");
            u.nick = "Guest" + u.id;
            u.guest = true;
            return m("id", s(u.id), "pass", u.pwd);
        }
        if (p.endsWith("/channelstate.aspx")) return m("code", stoppedChannels.contains(q.get("channel")) ? 0 : 1, "msg", "");
        if (p.endsWith("/login/telephonelogin.aspx")) {
            String phone = q.getOrDefault("telephone", "");
            if (act.equals("1")) return m("code", sendCode(phone) ? 1 : 0, "msg", "");
            if (!checkCode(phone, q.get("Code"))) return m("code", 0, "msg", "wrong code");
            User u = byPhone(phone);
            if (u == null) { u = newUser("User" + phone.substring(phone.length() - 4)); u.phone = phone; }
            return m("code", 1, "msg", "", "data", m("userid", s(u.id), "pwd", u.pwd));
        }
        if (p.endsWith("/user/user_app.aspx")) {
            if (act.equals("uploadfile")) return upload(me, type, body);
            if (act.equals("putuserinfo")) {
                if (me == null) return m("code", 0, "msg", "not logged in");
                if (q.containsKey("headimg") && !q.get("headimg").isEmpty()) me.head = q.get("headimg");
                if (q.containsKey("nickname") && !q.get("nickname").isEmpty()) me.nick = q.get("nickname");
                me.sex = num(q.get("usersex"), me.sex);
                me.location = q.getOrDefault("userlocation", me.location);
                me.born = q.getOrDefault("userborn", me.born);
                return m("code", 1, "msg", "");
            }
            User u = users.get(num(act.equals("queryother") ? q.get("queryidx") : q.get("uid"), -1));
            return u == null ? m("code", 0, "msg", "no such user") : m("code", 1, "msg", "", "data", user(u, me));
        }
        if (p.endsWith("/young/young.aspx")) {
            if (me == null) return m("code", 0, "msg", "not logged in");
            if (act.equals("create")) me.youngPwd = q.getOrDefault("pwd", "");
            if (act.equals("openclose")) me.young = num(q.get("isyong"), 0);
            if (act.equals("checkacount") && !me.youngPwd.equals(q.get("pwd"))) return m("code", 0, "msg", "wrong password"); // both md5 of the digits
            return m("code", 1, "msg", "", "data", List.of(m("IsYong", me.young, "Pwd", me.youngPwd)));
        }
        if (p.endsWith("/safe/bindphone_new.aspx")) {
            if (me == null) return m("code", 0, "msg", "not logged in");
            String phone = q.getOrDefault("phone", "");
            if (act.equals("hasbind")) return m("code", me.phone.isEmpty() ? -1 : 1, "msg", "");
            if (act.equals("getcode")) return m("code", sendCode(phone) ? 1 : 0, "msg", "");
            if (!checkCode(phone, q.get("code"))) return m("code", 0, "msg", "wrong code");
            me.phone = phone;
            return m("code", 1, "msg", "");
        }
        if (p.endsWith("/room/room_app.aspx")) {
            if (act.equals("search")) {
                Room r = rooms.get(num(q.get("roomid"), -1));
                return r == null ? m("code", 0, "msg", "no such room") : m("code", 1, "msg", "", "data", room(r));
            }
            List<Room> list = new ArrayList<>(rooms.values());
            if (act.equals("random")) Collections.shuffle(list);
            else list.sort((a, b) -> online(b) - online(a));
            return m("code", 1, "msg", "", "data", rooms(list));
        }
        if (p.contains("banner")) {
            List<Object> list = new ArrayList<>();
            for (Room r : rooms.values()) list.add(m("Opid", r.id, "Opimageurl", baseUrl() + "/banner/" + r.id + ".png", "Optitle", r.name,
                    "Oplink", baseUrl() + "/event/room" + r.id + ".html", "Oporder", r.id, "Opstate", 1, "isJump", 1, "JumpLink", s(r.id)));
            return m("code", 1, "msg", "", "data", list);
        }
        if (p.endsWith("/room/myroom.aspx")) {
            if (me == null) return m("code", 0, "msg", "not logged in", "data", List.of());
            if (!q.containsKey("getRoomList")) return m("code", 1, "msg", "", "data", m("favor", me.follows.containsKey(num(q.get("roomid"), -1)) ? 1 : 0));
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, Boolean> f : me.follows.entrySet()) {
                Room r = rooms.get(f.getKey());
                if (r != null) list.add(attention(users.get(r.anchor), r.id, f.getValue()));
            }
            return m("code", 1, "msg", "", "data", list);
        }
        if (p.endsWith("/user/operateroom.aspx")) {
            int id = num(q.get("roomid"), -1);
            Room r = rooms.containsKey(id) ? rooms.get(id) : roomOf(id); // the follow and fans lists send the anchor's user id
            if (me == null || r == null) return m("code", 0, "msg", "no such room");
            if (act.equals("1")) me.follows.putIfAbsent(r.id, false); else me.follows.remove(r.id);
            return m("code", 1, "msg", "");
        }
        if (p.endsWith("/live/user.aspx")) {
            if (act.equals("followistop")) {
                for (Room r : rooms.values()) if (me != null && r.anchor == num(q.get("followwho"), -1) && me.follows.containsKey(r.id)) me.follows.put(r.id, num(q.get("IsTop"), 0) == 1);
                return m("code", 1, "msg", "");
            }
            if (act.equals("realnameweb")) { // the certification page: name as idx, ID number as name, for the user's bound phone
                User u = users.get(num(q.get("creditID"), -1));
                if (u == null || u.phone.isEmpty() || !u.phone.equals(q.get("phone")) || q.getOrDefault("name", "").isEmpty()) return page("实名认证", "认证失败");
                u.realName = q.get("idx");
                u.realId = q.get("name");
                return page("实名认证", "认证成功");
            }
            Room r = roomOf(num(q.get("uid"), -1));
            List<Object> list = new ArrayList<>();
            if (r != null) for (User u : users.values()) if (u.follows.containsKey(r.id)) {
                Room own = roomOf(u.id); // Fid: my follow of this fan's own room, else 0 (follow back)
                list.add(attention(u, me != null && own != null && me.follows.containsKey(own.id) ? own.id : 0, false));
            }
            return m("code", 1, "msg", "", "data", list);
        }
        if (p.contains("recent_look") || p.contains("attention") || p.contains("mylook")) {
            List<Room> list = new ArrayList<>();
            if (me != null) for (int id : p.contains("recent_look") ? me.recent : me.follows.keySet()) if (rooms.containsKey(id)) list.add(rooms.get(id));
            return m("code", 1, "msg", "", "data", rooms(list));
        }
        if (p.endsWith("/live/top_list.aspx")) {
            int rank = num(q.get("act"), 61);
            // act: a category base plus the day/week/month/total tab: anchors 61-64 by what they received, rich 65-68 and family 69-72 by what they sent
            ToLongFunction<User> score = rank >= 65 && rank <= 72 ? u -> spent(u.id) : gifts.containsKey(rank) ? u -> count(u.id, rank) : u -> received(u.id);
            List<Object> list = num(q.get("index"), 1) > 1 ? List.of() : ranks(users.values(), score);
            return m("code", 1, "msg", "", "isHide", me != null && me.rankHidden ? 1 : 0, "rank", place(list, me), "data", m("DataList", list));
        }
        if (p.endsWith("/rank/rankpage.json")) {
            return m("code", 1, "msg", "", "data", List.of(m("name", "魅力榜", "url", baseUrl() + "/Rank/charm.html", "child", List.of()),
                    m("name", "财富榜", "url", baseUrl() + "/Rank/wealth.html", "child", List.of())));
        }
        if (p.endsWith("/lovelinessrank/index.aspx")) {
            int anchor = num(q.get("anchoridx"), -1);
            Room r = rooms.get(anchor);
            int to = r != null ? r.anchor : anchor;
            List<Object> list = ranks(users.values(), u -> { long t = 0; for (Sent x : sent) if (x.from == u.id && x.to == to) t += x.value; return t; });
            return m("code", 1, "msg", "", "data", m("users", list, "ishidden", me != null && me.rankHidden, "myrank", place(list, me)));
        }
        if (p.endsWith("/live/top_listhiddens.aspx")) {
            if (me != null) me.rankHidden = num(q.get("isHide"), 0) == 1;
            return m("code", 1, "msg", "");
        }
        if (p.contains("weekstar")) {
            List<Object> list = new ArrayList<>();
            for (Gift g : gifts.values()) list.add(m("id", g.index, "name", g.name, "photo", baseUrl() + "/static/gift/" + g.pic));
            return m("code", 1, "msg", "", "data", m("DataList", list));
        }
        if (p.endsWith("/live/cy_moreconfiguration.aspx")) {
            return m("code", 1, "msg", "", "data", List.of(m("id", 12, "imgaddress", baseUrl() + "/more/free.png", "name", "免费金币", "url", baseUrl() + "/event/free.html", "type", 1),
                    m("id", 14, "imgaddress", baseUrl() + "/more/share.png", "name", "分享", "url", "", "type", 1)));
        }
        if (p.endsWith("/live/nobroadcasting_givegift.aspx")) return offlineGift(me, q);
        if (p.endsWith("/live/appcounter.aspx")) {
            counters.add(q);
            System.out.println("[stand-in] usage counter " + q);
            return m("code", 1, "msg", "");
        }
        if (p.endsWith("/live/writeoff.aspx")) {
            if (me == null) return m("code", 0, "msg", "not logged in");
            users.remove(me.id);
            return m("code", 1, "msg", "account deleted");
        }
        if (p.endsWith("/live/cy_happyautoupdate_api_android.aspx")) return releaseVersion == null ? m("Status", -1, "Info", m())
                : m("Status", 1, "Info", m("VersionNo", releaseVersion, "UpdateContent", releaseText, "DownloadAddress", baseUrl() + "/release/live.apk"));
        return UNKNOWN;
    }

    private Object offlineGift(User me, Map<String, String> q) {
        Gift g = gifts.get(num(q.get("avataridx"), -1));
        int n = num(q.get("avatarnum"), 0), to = num(q.get("touseridx"), -1);
        if (me == null || g == null || n <= 0 || !users.containsKey(to)) return m("code", "0", "msg", "bad request", "data", List.of());
        long cost = (long) g.value * n;
        if (me.coins < cost) return m("code", "0", "msg", "not enough coins", "data", List.of());
        me.coins -= cost;
        sent.add(new Sent(me.id, to, g.index, cost));
        return m("code", "1", "msg", "", "data", List.of(m("Odds100Count", "0", "Odds10Count", "0", "Odds500Count", "0", "Odds50Count", "0",
                "OddsTotalCount", "0", "owncashvar", s(me.coins), "totalcoin", s(cost), "totalmoney", s(cost))));
    }

    private Object upload(User me, String type, byte[] body) {
        int bi = type.indexOf("boundary=");
        if (me == null || bi < 0) return m("code", 0, "msg", "upload failed");
        String b = "--" + type.substring(bi + 9).replace("\"", ""), all = new String(body, StandardCharsets.ISO_8859_1);
        int part = all.indexOf("name=\"upload_image\""), start = all.indexOf("\r\n\r\n", Math.max(part, 0)) + 4, end = all.indexOf("\r\n" + b, start);
        if (part < 0 || start < 4 || end < 0) return m("code", 0, "msg", "no upload_image");
        String path = "/upload/" + me.id + "_" + System.nanoTime() + ".png";
        uploads.put(path, Arrays.copyOfRange(body, start, end));
        return m("code", 1, "msg", "", "data", m("FileName", baseUrl() + path));
    }

    private static Map<String, Object> user(User u, User viewer) {
        Room own = roomOf(u.id);
        int fans = own == null ? 0 : SocketSide.fans(own);
        boolean friend = viewer != null && own != null && viewer.follows.containsKey(own.id);
        return m("id", s(u.id), "myname", u.nick, "photo_web", head(u), "owncash", u.coins, "ownscore", received(u.id), "level", 1, "leader", 0,
                "userSex", u.sex, "userLocation", u.location, "mybirthday", u.born, "Follow", s(u.follows.size()), "Fans", fans,
                "BaseLevel", 1, "consumptionLevel", 1, "isVip", 0, "phone", u.phone, "userIsGuest", u.guest, "charmValue", received(u.id),
                "IsMyFriend", friend ? 1 : 0, "RoomId", own == null ? 0 : own.id, "RoomName", own == null ? "" : own.name,
                "liveRoomInfo", own == null ? null : room(own), "realName1", u == viewer ? m("phoneNum", u.phone, "realID", u.realId, "realName_", u.realName) : m());
    }

    /** A page for the WebView. */
    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><p>" + text + "</p></body></html>";
    }

    private static Map<String, Object> room(Room r) {
        User a = users.get(r.anchor);
        return m("idx", r.id, "name", r.name, "Nickname", a == null ? "" : a.nick, "masterid", s(r.anchor), "Userid", r.anchor,
                "RoomPicUrl", baseUrl() + "/cover/" + r.id + ".png", "Lrfronecover", "", "type", 0, "Baselevel", 1, "Lrcurrent", online(r),
                "Lovenum", received(r.anchor), "onlineusernum", s(online(r)), "IsOnline", 1, "indexid", 0, "pwd", "0", "mob_level", 0,
                "UpRtmpUrl", "", "DownRtmpUrl", "rtmp://127.0.0.1/live/" + r.anchor, "RDownRtmpUrl", "");
    }

    private static List<Object> rooms(List<Room> list) {
        List<Object> out = new ArrayList<>();
        for (Room r : list) out.add(room(r));
        return out;
    }

    private static Map<String, Object> attention(User u, int roomId, boolean top) {
        return m("Baselevel", 1, "Crystal", 0, "Faddtime", 0, "Fid", roomId, "Fuserid", u == null ? 0 : u.id, "GetWafer", 0,
                "Headimg", u == null ? "" : head(u), "IsTop", top ? 1 : 0, "Nickname", u == null ? "" : u.nick, "Userid", u == null ? 0 : u.id,
                "Usersex", u == null ? 0 : u.sex, "Usertruename", "", "mob_level", 0);
    }

    /** Users with a positive score, best first, as RankInfo; hidden users keep their place without name and photo. */
    private static List<Object> ranks(Collection<User> all, ToLongFunction<User> score) {
        List<User> list = new ArrayList<>();
        for (User u : all) if (score.applyAsLong(u) > 0) list.add(u);
        list.sort((a, b) -> Long.compare(score.applyAsLong(b), score.applyAsLong(a)));
        List<Object> out = new ArrayList<>();
        for (User u : list) out.add(m("useridx", u.id, "myname", u.rankHidden ? "" : u.nick, "myphoto", u.rankHidden ? "" : head(u),
                "mysex", u.sex, "level", 1, "mob_level", 0, "num", score.applyAsLong(u), "indexid", out.size() + 1));
        return out;
    }

    private static int place(List<Object> ranks, User me) {
        for (Object o : ranks) if (me != null && ((Map<?, ?>) o).get("useridx").equals(me.id)) return (Integer) ((Map<?, ?>) o).get("indexid");
        return 0;
    }

    private static long count(int id, int gift) { long t = 0; for (Sent x : sent) if (x.to == id && x.gift == gift) t += x.value; return t; }

    private static User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    private static boolean sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) return false;
        String code = String.format("%06d", RND.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stand-in] SMS code for " + phone + ": " + code);
        return true;
    }

    private static boolean checkCode(String phone, String code) { return code != null && code.equals(smsCodes.get(phone)) && smsCodes.remove(phone) != null; }

    /** The caller: by the token header, then the id at the head of the key header, then uid/idx parameters. */
    private static User me(HttpExchange ex, Map<String, String> q) {
        String token = ex.getRequestHeaders().getFirst("token");
        if (token != null && !token.isEmpty()) for (User u : users.values()) if (token.equals(u.token)) return u;
        String key = String.valueOf(ex.getRequestHeaders().getFirst("key"));
        User u = users.get(num(key.split("_")[0], -1));
        return u != null ? u : users.get(num(q.getOrDefault("uid", q.get("idx")), -1));
    }

    private static int num(String s, int def) { try { return Integer.parseInt(s.trim()); } catch (Exception e) { return def; } }

    private static void parse(Map<String, String> q, String raw) {
        if (raw == null) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }
}
