// Stand-in for the app's servers: shared state, seed data, start/stop and the config JSON.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.*;

/** Starts the TCP (room/login) and HTTP servers on 127.0.0.1 and holds the state both serve. */
public final class StandIn {
    static final Object LOCK = new Object();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();

    public static int socketPort, httpPort;
    static PrivateKey privateKey;
    static SocketSide socketSide;
    static HttpSide httpSide;

    static final class User {
        int id, sex, young;
        String pwd, nick, token = "", phone = "", head = "", location = "", born = "", youngPwd = "", union = "", realName = "", realId = "";
        long coins;
        boolean guest, rankHidden, hide, consent; // hide: may enter rooms unseen; consent: as an anchor on private mic, lets viewers who ask watch
        final Map<Integer, Boolean> follows = new LinkedHashMap<>(); // room id -> pinned
        final Deque<Integer> recent = new ArrayDeque<>();
        User(int id, String nick, String pwd, long coins) { this.id = id; this.nick = nick; this.pwd = pwd; this.coins = coins; }
    }

    static final class Room {
        final int id, anchor;
        final String name;
        final Set<SocketSide.Conn> in = new LinkedHashSet<>();
        final List<Integer> priv = new ArrayList<>(); // anchors on private mic
        Room(int id, String name, int anchor) { this.id = id; this.name = name; this.anchor = anchor; }
    }

    static final class Gift {
        final int index, value, luxurious, type;
        final String name, pic, svga;
        Gift(int index, String name, int value, int luxurious, int type, String pic, String svga) {
            this.index = index; this.name = name; this.value = value; this.luxurious = luxurious; this.type = type; this.pic = pic; this.svga = svga;
        }
    }

    /** One sent gift: who, to whom, what it cost. */
    static final class Sent { final int from, to, gift; final long value; Sent(int f, int t, int g, long v) { from = f; to = t; gift = g; value = v; } }

    static final Map<Integer, User> users = new LinkedHashMap<>();
    static final Map<Integer, Room> rooms = new LinkedHashMap<>();
    static final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    static final List<Sent> sent = new ArrayList<>();
    /** Phone number -> last SMS code sent to it (codes are also printed, as a real SMS would be read). */
    public static final Map<String, String> smsCodes = new HashMap<>();
    static int nextId;
    /** Channels whose guest login is stopped (the login screen's channel check). */
    static final Set<String> stoppedChannels = new HashSet<>();
    /** The usage counters the app sent (the query parameters of each), oldest first. */
    public static final List<Map<String, String>> counters = Collections.synchronizedList(new ArrayList<>());
    /** The newest release the update check offers (none: null) and its apk, served at /release/live.apk. */
    static String releaseVersion, releaseText;
    static byte[] releaseApk;

    /** Publishes a release (version like "1.0.1", update text, apk bytes) for the update check and download. */
    public static void publishRelease(String version, String text, byte[] apk) {
        synchronized (LOCK) { releaseVersion = version; releaseText = text; releaseApk = apk; }
    }

    /** Stops a channel (as the app reads it, e.g. "90509"): its login screen hides guest login. */
    public static void stopChannel(String channel) {
        synchronized (LOCK) { stoppedChannels.add(channel); }
    }

    private static void seed() {
        users.clear(); rooms.clear(); gifts.clear(); sent.clear(); smsCodes.clear(); stoppedChannels.clear(); counters.clear();
        User u = new User(1001, "Tester", "123456", 100000); u.phone = "13800000001"; u.sex = 1; u.hide = true;
        users.put(u.id, u);
        users.put(1002, new User(1002, "Viewer", "123456", 500));
        users.put(2001, new User(2001, "Anchor Lily", "123456", 0));
        users.put(2002, new User(2002, "Anchor Mia", "123456", 0));
        rooms.put(3001, new Room(3001, "Lily's room", 2001));
        rooms.put(3002, new Room(3002, "Mia's room", 2002));
        for (User a : List.of(new User(2003, "Anchor Zoe", "123456", 0), new User(2004, "Anchor Ivy", "123456", 0))) {
            a.consent = true;
            users.put(a.id, a);
            rooms.get(3001).priv.add(a.id);
        }
        gifts.put(1, new Gift(1, "玫瑰", 10, 0, 1, "rose.png", ""));
        gifts.put(2, new Gift(2, "棒棒糖", 100, 0, 1, "lollipop.png", ""));
        gifts.put(3, new Gift(3, "跑车", 5000, 1, 2, "car.png", "car.svga"));
        nextId = 5001;
        releaseVersion = null;
    }

    /** Starts both servers; 0 picks a free port. The chosen ports are in socketPort / httpPort. */
    public static synchronized void start(int tcpPort, int webPort) throws Exception {
        stop();
        synchronized (LOCK) { seed(); }
        privateKey = loadPrivateKey();
        socketSide = new SocketSide(tcpPort);
        socketPort = socketSide.port();
        httpSide = new HttpSide(webPort);
        httpPort = httpSide.port();
    }

    public static synchronized void stop() {
        if (socketSide != null) socketSide.close();
        if (httpSide != null) httpSide.close();
        socketSide = null;
        httpSide = null;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 9002, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("socket 127.0.0.1:" + socketPort + "  http " + baseUrl());
        System.out.println("save as prefs config/base_config: " + configJson());
    }

    public static String baseUrl() { return "http://127.0.0.1:" + httpPort; }

    /** The Config object (what the app keeps in prefs file "config", key "base_config") for the live ports. */
    public static String configJson() { return GSON.toJson(config()); }

    static Map<String, Object> config() {
        String b = baseUrl();
        return m("WebInfo", b, "MainUrl", b,
                "DLInfo", m("Trans", "127.0.0.1", "HappyPort", String.valueOf(socketPort), "Iplist", new ArrayList<>()),
                "ItemConfigURL", b + "/static/giftconfig.json", "ItemPicRootURL", b + "/static/gift/",
                "GuestLogin", b + "/guest.aspx", "RoomList", b + "/room/room_app.aspx", "RankPage", b + "/Rank/RankPage.json",
                "FaceConfig", m("group", List.of(m("id", 1, "name", "face", "key", "f", "Url", b + "/face/", "Config", b + "/face/face.xml"))),
                "smallHornLevel", "0", "largeHornLevel", "0", "smallHornPrice", "0", "largeHornPrice", "0",
                "smallHornPlaceholder", "", "largeHornPlaceholder", "", "smallHornDescr", "", "largeHornDescr", "",
                "PayInfo", b, "LoginWeb", b, "AppShare", b, "ShouHu", b, "Appesales", b, "ShareUrl", b, "ControlConsole", b, "SysDrawGiftTemplate", b,
                "SignActivity", "1", "MaxDrawGitfWidth", 300, "ShareInfo", List.of(m("info", "Come and watch")));
    }

    static Map<String, Object> giftCatalogue() {
        List<Object> items = new ArrayList<>();
        for (Gift g : gifts.values()) {
            items.add(m("index", s(g.index), "luxurious", s(g.luxurious), "type", s(g.type), "sort", s(g.index),
                    "itemname", g.name, "NameAll", g.name, "itemvalue", s(g.value), "mobilepicname", g.pic, "picname", g.pic,
                    "SvgaUrl", g.svga, "SvgaAudio", "", "EffectId", "0", "unitname", "", "Introduce", "",
                    "minSendNum", "1", "maxSendNum", "9999"));
        }
        return m("ghead", List.of(m("type", 1, "name", "礼物", "sort", 1), m("type", 2, "name", "豪华", "sort", 2)), "item", items);
    }

    static User newUser(String nick) {
        User u = new User(nextId++, nick, token().substring(0, 8), 0);
        users.put(u.id, u);
        return u;
    }

    static String token() { return Long.toHexString(RND.nextLong() | Long.MIN_VALUE); }

    static String head(User u) { return u.head.isEmpty() ? baseUrl() + "/head/" + u.id + ".png" : u.head; }

    static long received(int id) { long t = 0; for (Sent x : sent) if (x.to == id) t += x.value; return t; }

    static long spent(int id) { long t = 0; for (Sent x : sent) if (x.from == id) t += x.value; return t; }

    static int online(Room r) { return r.in.size() + 1; }

    /** The room this user is the anchor of, or null. */
    static Room roomOf(int anchor) { for (Room r : rooms.values()) if (r.anchor == anchor) return r; return null; }

    static String s(Object o) { return String.valueOf(o); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static PrivateKey loadPrivateKey() throws Exception {
        String p = System.getProperty("standin.key");
        File f = p != null ? new File(p) : null;
        // Looked for upwards from the working directory.
        for (File d = new File("").getAbsoluteFile(); f == null && d != null; d = d.getParentFile()) {
            File c = new File(d, "stubs/server/private_key.b64");
            if (c.isFile()) f = c;
        }
        if (f == null) throw new IllegalStateException("stubs/server/private_key.b64 not found (set -Dstandin.key)");
        byte[] der = Base64.getDecoder().decode(new String(Files.readAllBytes(f.toPath()), StandardCharsets.US_ASCII).trim());
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
    }
}
