/*
 * Stand-in for the app's servers, which cannot be had: the API host (server lists /pa/v2/dist,
 * /pa/v3/dist and the proxies' dist.json, /package/update, /promo/invite|verify|rewards), the
 * notices host (/v1/package/announce), the feedback host (/feedback, /upload), the log host
 * (base_log_url + /inst /upd /api /conn /acc /disc /fast /scon /pset /con2 /plst /spt), the
 * house-ad host (/v2/ad/list, with generated creative images, and its click tracking /ad/track), the flag images (base_img_url +
 * "US.png", generated), the game lobby site (/index, one page), the attribution hosts
 * (click id: .../get/clickid, postback: .../post_back), and the sites the connection check
 * reaches (/generate_204 and a site's front page /), and, on its own port (startDns, the setting
 * stub.dns), the DNS server the app's DNS forwarding and QoS probes ask. Routes match on the end of the path, so
 * any host or base path pointed here works. Every answer is computed from the request and the
 * small data and state below; GET /received shows what came in. It uses the app's own codecs:
 * pub=/m= (JSON, XOR 0x4C, URL-safe Base64), server conf and application/lightsail-encrypted
 * bodies (RC4 with "cdef", as stubs/native/cdef.c), log blocks (AES key "nimeid", as the
 * AESEncrypt stand-in). Dependency-free, so it also runs as `java StubServer.java [port]`.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

@SuppressWarnings("unchecked")
public final class StubServer {
    static final String[] LOG_TYPES = {"inst", "upd", "api", "conn", "acc", "disc", "fast", "scon", "pset", "con2", "plst", "spt"};
    static final String DEFAULT_PACKAGE = "lightsail.vpn.free.proxy.unblock";
    // cities: id, name, country, abbreviation, premium, country MCC, server ids, server ratings
    static final Object[][] CITIES = {
        {1, "New York", "United States", "US", false, "310", new int[] {101, 102}, new int[] {92, 71}},
        {2, "Frankfurt", "Germany", "DE", false, "262", new int[] {201}, new int[] {85}},
        {3, "Tokyo", "Japan", "JP", false, "440", new int[] {301}, new int[] {64}},
        {4, "London", "United Kingdom", "GB", true, "234", new int[] {401}, new int[] {96}},
        {5, "Singapore", "Singapore", "SG", true, "525", new int[] {501, 502}, new int[] {88, 79}}};
    // releases: version code, version name, note, oldest version that may skip it
    static final Object[][] RELEASES = {
        {18558, "2.1.0", "Faster server list", 0},
        {18600, "2.2.0", "New locations: London, Singapore", 0},
        {18650, "2.3.0", "Security fix for the local proxy", 18500}};
    // notices: id, title, content, days before start, kind (0: a notice the app lists), package (null = every package)
    static final Object[][] NOTICES = {
        {7, "Welcome", "Servers in 5 cities are ready for you.", 9, 0, null},
        {8, "Maintenance", "Tokyo servers restart Sunday 02:00 UTC.", 4, 0, null},
        {9, "Invite friends", "Each friend who enters your code gives you both 3 days without ads.", 1, 0, DEFAULT_PACKAGE},
        {10, "Survey", "Tell us which city to add next.", 0, 2, null}};
    // promo codes: code, days without ads (codes use only the app's code letters, CODE_LETTERS)
    static final Object[][] PROMOS = {{"SAVE3DAYS", 3}, {"SPRNG7", 7}};
    static final String CODE_LETTERS = "XUPQ7ABVHC58RLK4SGNMTEYF3D6JW9";
    static final int INVITE_DAYS = 3;
    // house ads: creative id, slots (the app asks by ad type: 402 native, 403 interstitial), title, description,
    // button, action type, package, url
    static final Object[][] CREATIVES = {
        {9001, new int[] {403, 402}, "Clean Phone", "Free up space in one tap", "Install", 1, "example.cleaner", null},
        {9002, new int[] {403}, "Daily Puzzle", "A new puzzle every day", "Play", 1, "example.puzzle", null},
        {9003, new int[] {402, 403}, "Lightsail Blog", "Tips for safer browsing", "Read", 2, null, "/blog"}};
    static final long AD_UPDATE_SECONDS = 3600;
    // the game lobby site (Remote Config game_lobby_url): one page
    static final String LOBBY_PAGE = "<!DOCTYPE html><html><head><title>Game lobby</title></head>"
            + "<body><h1>Game lobby</h1><ul><li>Daily Puzzle</li><li>Word Sprint</li></ul></body></html>";

    // DNS (stub.dns): the zones the stand-in answers A queries for, with this machine's address,
    // where it serves their sites; each zone covers its subdomains (the hosts the app's probes ask)
    static final String[] DNS_ZONES = {"google.com", "googleapis.com", "gstatic.com", "googleusercontent.com",
        "doubleclick.net", "googleadservices.com", "googlesyndication.com", "google-analytics.com", "googletagservices.com"};

    static StubServer running;
    static String dns;
    final HttpServer http;
    final boolean encrypt;
    final long startedAt = System.currentTimeMillis();
    final Map<String, Map<String, Object>> devices = new LinkedHashMap<>(); // key -> code, seen, inviter, records
    final Map<String, List<Object>> received = new LinkedHashMap<>();
    final Map<String, Integer> counters = new HashMap<>();

    /** Starts the stand-in on 127.0.0.1 (port 0 = any free port) and returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        return start(port, Boolean.getBoolean("stub.server.encrypt"));
    }

    /** encrypt: send the API host's answers (lists, upgrade, promo) as application/lightsail-encrypted (RC4 "cdef" + Base64). */
    public static synchronized String start(int port, boolean encrypt) throws IOException {
        if (running == null) running = new StubServer(port, encrypt);
        return running.baseUrl();
    }

    /**
     * Starts the DNS stand-in (TCP and UDP on one port of 127.0.0.1) once and returns its host:port,
     * the value of the setting stub.dns.
     */
    public static synchronized String startDns() throws IOException {
        if (dns != null) return dns;
        InetAddress local = InetAddress.getLoopbackAddress();
        for (int attempt = 0; dns == null; attempt++) {
            ServerSocket tcp = new ServerSocket(0, 50, local);
            try {
                DatagramSocket udp = new DatagramSocket(tcp.getLocalPort(), local);
                daemon(() -> { while (true) serveDns(tcp.accept()); });
                daemon(() -> {
                    byte[] b = new byte[512];
                    while (true) {
                        DatagramPacket p = new DatagramPacket(b, b.length);
                        udp.receive(p);
                        byte[] answer = dnsAnswer(b, p.getLength());
                        udp.send(new DatagramPacket(answer, answer.length, p.getSocketAddress()));
                    }
                });
                dns = "127.0.0.1:" + tcp.getLocalPort();
            } catch (SocketException portTaken) {
                tcp.close();
                if (attempt == 5) throw portTaken;
            }
        }
        return dns;
    }

    interface Loop { void run() throws IOException; }

    static void daemon(Loop loop) {
        Thread t = new Thread(() -> { try { loop.run(); } catch (IOException ended) { } }, "stub-dns");
        t.setDaemon(true);
        t.start();
    }

    /** One TCP client: length-prefixed queries, each answered in turn, until it closes. */
    static void serveDns(Socket client) {
        daemon(() -> {
            try (Socket c = client) {
                DataInputStream in = new DataInputStream(c.getInputStream());
                DataOutputStream out = new DataOutputStream(c.getOutputStream());
                while (true) {
                    byte[] query = new byte[in.readUnsignedShort()];
                    in.readFully(query);
                    byte[] answer = dnsAnswer(query, query.length);
                    out.writeShort(answer.length);
                    out.write(answer);
                    out.flush();
                }
            }
        });
    }

    /**
     * The answer to a DNS query: an A record of 127.0.0.1 (TTL 60) for a name in DNS_ZONES, no
     * record for its other types, NXDOMAIN for any other name; additional records are not read.
     */
    static byte[] dnsAnswer(byte[] q, int length) {
        StringBuilder name = new StringBuilder();
        int i = 12;
        while (i < length && q[i] != 0) {
            name.append(name.length() > 0 ? "." : "").append(new String(q, i + 1, q[i] & 63, StandardCharsets.ISO_8859_1));
            i += (q[i] & 63) + 1;
        }
        int type = (q[i + 1] & 255) << 8 | q[i + 2] & 255;
        String host = name.toString().toLowerCase(Locale.ROOT);
        boolean known = Arrays.stream(DNS_ZONES).anyMatch(z -> host.equals(z) || host.endsWith("." + z));
        boolean answer = known && type == 1;
        if (running != null) synchronized (running) { running.counters.merge("dns " + host, 1, Integer::sum); }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(q, 0, 2);                                          // id
        out.write(0x80 | q[2] & 0x79);                               // response, the query's opcode and RD
        out.write(0x80 | (known ? 0 : 3));                           // RA, NOERROR or NXDOMAIN
        out.writeBytes(new byte[] {0, 1, 0, (byte) (answer ? 1 : 0), 0, 0, 0, 0});
        out.write(q, 12, i + 5 - 12);                                // the question
        if (answer) out.writeBytes(new byte[] {(byte) 0xC0, 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4, 127, 0, 0, 1});
        return out.toByteArray();
    }

    public static synchronized void stop() {
        if (running != null) running.http.stop(0);
        running = null;
    }

    /** What the stand-in received so far, as JSON (the same as GET /received). */
    public static String received() {
        return running == null ? "{}" : running.receivedJson();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        boolean enc = Arrays.asList(args).contains("--encrypt") || Boolean.getBoolean("stub.server.encrypt");
        System.out.println("stub server at " + start(port, enc) + (enc ? " (encrypted bodies)" : "") + ", DNS at " + startDns());
    }

    StubServer(int port, boolean encrypt) throws IOException {
        this.encrypt = encrypt;
        for (String k : new String[] {"feedback", "uploads", "logs", "clickids", "postbacks", "verifications", "adtracks"}) received.put(k, new ArrayList<>());
        for (int i = 0; i < 3; i++) device("seed-device-" + (i + 1), startedAt - (30 - i) * 86_400_000L); // earlier users
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
        http.createContext("/", this::handle);
        http.start();
    }

    String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) q.putAll(params(new String(body, StandardCharsets.UTF_8)));
            String base = "http://" + Optional.ofNullable(ex.getRequestHeaders().getFirst("Host")).orElse("127.0.0.1");
            Map<String, Object> pub = decodeParam(q.get("pub"));
            String last = path.substring(path.lastIndexOf('/') + 1);
            Object answer;
            synchronized (this) {
                count(last);
                if (path.endsWith("/pa/v3/dist") || path.endsWith("/pa/v2/dist")) answer = servers(q.get("p"), base);
                else if (path.endsWith("/dist.json")) answer = servers(DEFAULT_PACKAGE, base);
                else if (path.endsWith("/package/update")) answer = upgrade(pub);
                else if (path.endsWith("/package/announce")) answer = notices(q.get("p"));
                else if (path.endsWith("/promo/invite")) answer = invitation(q.get("m"));
                else if (path.endsWith("/promo/verify")) answer = verify(q.get("m"), q.get("c"));
                else if (path.endsWith("/promo/rewards")) answer = map("e", 0, "rws", rewards(q.get("m")));
                else if (path.endsWith("/feedback")) answer = feedback(q, pub);
                else if (path.endsWith("/upload")) answer = upload(type, body);
                else if (path.endsWith("/ad/list")) answer = adList(q.get("uid"), base);
                else if (path.endsWith("/ad/track")) { received.get("adtracks").add(map("cid", q.get("cid"))); answer = map("e", 0); }
                else if (path.contains("/ad/img/") || last.matches("[A-Za-z]{2}\\.png")) { send(ex, 200, "image/png", image(last)); return; }
                else if (path.endsWith("/get/clickid")) answer = clickId(path, q);
                else if (path.endsWith("/post_back")) answer = postBack(q);
                else if (Arrays.asList(LOG_TYPES).contains(last) && q.containsKey("block")) answer = log(last, q, pub);
                else if (path.endsWith("/generate_204")) { send(ex, 204, null, new byte[0]); return; }
                else if (path.equals("/")) { send(ex, 200, "text/html;charset=utf-8", bytes("<html><body>" + ex.getRequestHeaders().getFirst("X-Stub-Host") + "</body></html>")); return; }
                else if (path.equals("/index")) { send(ex, 200, "text/html;charset=utf-8", bytes(LOBBY_PAGE)); return; }
                else if (path.equals("/received")) { send(ex, 200, "application/json;charset=utf-8", bytes(receivedJson())); return; }
                else { send(ex, 404, "text/plain", bytes("no stand-in for " + path)); return; }
            }
            String json = json(answer);
            // only the API host's answers (base_url, which points here) go through the app's decrypting
            // interceptor; the app's client names the host it meant in X-Stub-Host
            String meant = ex.getRequestHeaders().getFirst("X-Stub-Host");
            boolean api = (meant == null || meant.equals(ex.getLocalAddress().getAddress().getHostAddress()))
                    && (path.endsWith("/dist") && !path.endsWith("/dist.json") || path.endsWith("/package/update") || path.contains("/promo/"));
            if (encrypt && api) {
                synchronized (this) { counters.merge("encrypted /" + last, 1, Integer::sum); }
                send(ex, 200, "application/lightsail-encrypted", bytes(rc4Base64(json, null)));
            }
            else send(ex, 200, "application/json;charset=utf-8", bytes(json));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", bytes(String.valueOf(e)));
        }
    }

    // ---- answers ----

    /** AllServers2 (and the v2 AllServers): e, cp, s, p, mm, ts; each server's conf is a coded Proxy, with libcdef's head. */
    Object servers(String p, String base) {
        if (p == null || p.isEmpty()) return map("e", 2, "cp", 0, "s", null, "p", null, "mm", null, "ts", 0);
        List<Object> normal = new ArrayList<>(), premium = new ArrayList<>();
        Map<String, Object> mm = new TreeMap<>();
        String host = "127.0.0.1", method = System.getProperty("stub.ss.method", "chacha20-ietf-poly1305");
        int ssPort = Integer.getInteger("stub.ss.port", 8388);
        for (Object[] c : CITIES) {
            List<Object> vps = new ArrayList<>();
            int[] ids = (int[]) c[6], ratings = (int[]) c[7];
            for (int i = 0; i < ids.length; i++) {
                String proxy = json(map("server", host, "server_port", ssPort, "password", System.getProperty("stub.ss.password", "lightsail-stub"),
                        "method", method, "idle", false, "limited", c[4]));
                vps.add(map("id", ids[i], "conf", "cdef:" + rc4Base64(proxy, null), "204", base + "/generate_204", "ss", String.valueOf(ratings[i])));
            }
            ((Boolean) c[4] ? premium : normal).add(map("cid", c[0], "vps", vps, "cty", c[1], "crty", c[2], "abrv", c[3], "isp", c[4]));
            List<Object> order = new ArrayList<>(List.of(c[0]));   // for each MCC: its own city first, then the free ones
            for (Object[] o : CITIES) if (o != c && !(Boolean) o[4]) order.add(o[0]);
            mm.put((String) c[5], order);
        }
        return map("e", 0, "cp", 800, "s", normal, "p", premium, "mm", mm, "ts", System.currentTimeMillis());
    }

    /** UpgradeInfo: the newest release for the caller's version (pub v) and package (pub p). */
    Object upgrade(Map<String, Object> pub) {
        int v = pub.get("v") instanceof Number ? ((Number) pub.get("v")).intValue() : 0;
        String p = pub.get("p") instanceof String ? (String) pub.get("p") : DEFAULT_PACKAGE;
        Object[] latest = RELEASES[RELEASES.length - 1];
        List<Object> notes = new ArrayList<>();
        boolean forced = false;
        for (Object[] r : RELEASES) if ((int) r[0] > v) { notes.add(r[2]); forced |= v < (int) r[3]; }
        if (notes.isEmpty()) notes.add("You have the newest version.");
        return map("e", 0, "vc", latest[0], "vn", latest[1], "t", "Version " + latest[1], "c", notes, "a", forced ? 1 : 0, "g", p, "u", "");
    }

    /** NotificationInfo: e, a (items i,t,c,d,y for this package, newest first), ni. */
    Object notices(String p) {
        List<Object> items = new ArrayList<>();
        int latest = -1;
        for (int i = NOTICES.length - 1; i >= 0; i--) {
            Object[] n = NOTICES[i];
            if (n[5] != null && !n[5].equals(p)) continue;
            items.add(map("i", n[0], "t", n[1], "c", n[2], "d", date(startedAt - (int) n[3] * 86_400_000L), "y", n[4]));
            latest = Math.max(latest, (int) n[0]);
        }
        return map("e", 0, "a", items, "ni", latest);
    }

    /** InvitationInfo: e, ic (this device's code), iv (invitees), rw (days earned), rm (ads-free seconds left). */
    Object invitation(String m) {
        Map<String, Object> d = device(deviceKey(m), System.currentTimeMillis());
        int invitees = 0, days = 0;
        for (Map<String, Object> o : devices.values()) if (d.get("code").equals(o.get("inviter"))) invitees++;
        long end = 0;
        for (Object r : (List<?>) d.get("records")) { days += (int) ((Map<?, ?>) r).get("rw"); end = Math.max(end, (long) ((Map<?, ?>) r).get("end")); }
        return map("e", 0, "ic", d.get("code"), "iv", invitees, "rw", days, "rm", Math.max(0, end - System.currentTimeMillis()) / 1000);
    }

    /** RewardedResult: e (0 or the app's 655xx codes), t (reward kind), rw (days). */
    Object verify(String m, String code) {
        String key = deviceKey(m);
        Map<String, Object> me = device(key, System.currentTimeMillis());
        code = code == null ? "" : code.trim().toUpperCase(Locale.ROOT);
        int e = 0;
        String kind = "invite";
        int days = INVITE_DAYS;
        Map<String, Object> owner = null;
        for (Map<String, Object> o : devices.values()) if (o.get("code").equals(code)) owner = o;
        Object[] promo = null;
        for (Object[] pr : PROMOS) if (pr[0].equals(code)) promo = pr;
        if (code.isEmpty()) e = 65540;                                         // no code
        else if (promo != null) {
            kind = "promo"; days = (int) promo[1];
            if (((List<?>) me.get("promos")).contains(code)) e = 65543;      // already rewarded
        } else if (owner == null) e = 65541;                                  // invalid code
        else if (owner == me) e = 65542;                                      // own code
        else if (me.get("inviter") != null) e = 65543;                        // already rewarded
        else if (me.get("code").equals(owner.get("inviter"))) e = 65546;      // each other's codes
        else if ((long) owner.get("seen") > (long) me.get("seen")) e = 65547; // code owner is newer
        received.get("verifications").add(map("device", key, "code", code, "e", e));
        if (e != 0) return map("e", e, "t", kind, "rw", 0);
        if (promo != null) ((List<Object>) me.get("promos")).add(code);
        else { me.put("inviter", code); reward(owner, 200, days, "Invited " + key); }
        reward(me, 100, days, promo != null ? "Promo code " + code : "Entered code " + code);
        return map("e", 0, "t", kind, "rw", days);
    }

    /** RewardedRecord.rws: t, eff, epi, rt (100 accepted / 200 invited), rw, ds; newest first. */
    List<Object> rewards(String m) {
        List<Object> out = new ArrayList<>();
        for (Object r : (List<?>) device(deviceKey(m), System.currentTimeMillis()).get("records")) {
            Map<String, Object> c = new LinkedHashMap<>((Map<String, Object>) r);
            c.remove("end");
            out.add(0, c);
        }
        return out;
    }

    /** FeedbackTextResponse: code 200 and a task id for the picture uploads; the text is kept. */
    Object feedback(Map<String, String> q, Map<String, Object> pub) {
        String suggestion = q.get("suggestion");
        if (suggestion == null || suggestion.isEmpty()) return map("code", 400, "msg", "suggestion missing", "taskid", null);
        String task = "fb" + (received.get("feedback").size() + 1) + "-" + hash(suggestion + q.get("email")).substring(0, 8);
        Object parsed;
        try { parsed = new Json(suggestion).value(); } catch (RuntimeException e) { parsed = suggestion; }
        received.get("feedback").add(map("taskid", task, "email", q.get("email"), "suggestion", parsed, "device", pub.get("u"), "time", date(System.currentTimeMillis())));
        return map("code", 200, "msg", "received", "taskid", task);
    }

    /** FeedbackFileResponse for the multipart parts "taskid" and "image". */
    Object upload(String type, byte[] body) {
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return map("code", 400, "msg", "not multipart");
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1), task = null, file = null;
        int size = -1;
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), content = part.substring(split + 4).replaceAll("\r\n$", "");
            if (head.contains("name=\"taskid\"")) task = content;
            if (head.contains("name=\"image\"")) { size = content.length(); file = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"); }
        }
        boolean known = false;
        for (Object f : received.get("feedback")) known |= ((Map<?, ?>) f).get("taskid").equals(task);
        if (!known || size < 0) return map("code", 404, "msg", known ? "no image part" : "unknown task " + task);
        received.get("uploads").add(map("taskid", task, "file", file, "bytes", size));
        return map("code", 200, "msg", "stored " + size + " bytes");
    }

    /** HarbourAdEntity for one slot (uid): e, cids (rotated per request), upin (seconds), creative. */
    Object adList(String uid, String base) {
        int slot = uid == null ? -1 : Integer.parseInt(uid);
        List<Object> ids = new ArrayList<>(), creatives = new ArrayList<>();
        for (Object[] c : CREATIVES) {
            if (Arrays.stream((int[]) c[1]).noneMatch(s -> s == slot)) continue;
            String img = base + "/ad/img/" + c[0];
            ids.add(c[0]);
            creatives.add(map("cid", c[0], "crid", (int) c[0] * 10 + 1, "ctype", 1, "title", c[2], "desc", c[3], "logo", img + "-logo.png",
                    "bgurl", img + "-bg.png", "bttxt", c[4], "ttype", c[5], "turl", c[7] == null ? null : base + c[7], "tpackage", c[6], "tsource", base + "/ad/track?cid=" + c[0]));
        }
        if (ids.isEmpty()) return map("e", 1, "cids", ids, "upin", AD_UPDATE_SECONDS, "creative", creatives);
        Collections.rotate(ids, -(counters.merge("adslot" + slot, 1, Integer::sum) - 1));
        return map("e", 0, "cids", ids, "upin", AD_UPDATE_SECONDS, "creative", creatives);
    }

    /** ClickIdInfo: e, clickid (derived from the gaid, the tag and the path; kept). */
    Object clickId(String path, Map<String, String> q) {
        String gaid = q.get("gaid");
        if (gaid == null || gaid.isEmpty()) return map("e", 1, "clickid", null);
        String id = hash(path + "|" + gaid + "|" + q.get("tag")).substring(0, 16);
        received.get("clickids").add(map("path", path, "gaid", gaid, "tag", q.get("tag"), "clickid", id));
        return map("e", 0, "clickid", id);
    }

    Object postBack(Map<String, String> q) {
        boolean known = false;
        for (Object c : received.get("clickids")) known |= ((Map<?, ?>) c).get("clickid").equals(q.get("bidid"));
        received.get("postbacks").add(map("bidid", q.get("bidid"), "gaid", q.get("gaid"), "knownClickId", known));
        return map("e", known ? 0 : 1);
    }

    /** A log row: t (age in ms) and block (AES "nimeid", URL-safe Base64), decoded and kept. */
    Object log(String type, Map<String, String> q, Map<String, Object> pub) {
        String block = q.get("block");
        Object data;
        try {
            String plain = aesDecode(block, "nimeid");
            try { data = new Json(plain).value(); } catch (RuntimeException e) { data = plain; }
        } catch (Exception e) { data = block; }
        received.get("logs").add(map("type", type, "t", q.get("t"), "data", data, "device", pub.get("u")));
        return map("e", 0);
    }

    // ---- state ----

    /** Devices are told apart by the android id in m (or, failing that, by the whole m). */
    String deviceKey(String m) {
        Map<String, Object> info = decodeParam(m);
        Object aid = info.get("aid");
        if (aid == null) aid = info.get("u");
        if (aid == null) aid = info.get("");
        return aid != null ? String.valueOf(aid) : m == null ? "anonymous" : "m-" + hash(m).substring(0, 12);
    }

    Map<String, Object> device(String key, long seen) {
        return devices.computeIfAbsent(key, k -> map("code", inviteCode(k), "seen", seen,
                "inviter", null, "records", new ArrayList<>(), "promos", new ArrayList<>()));
    }

    /** A device's invitation code: six of the app's code letters picked by the hash of its key. */
    static String inviteCode(String key) {
        String h = hash("invite|" + key);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) code.append(CODE_LETTERS.charAt(Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16) % CODE_LETTERS.length()));
        return code.toString();
    }

    /** Ads-free days stack after the device's last reward window. */
    void reward(Map<String, Object> d, int type, int days, String desc) {
        List<Object> records = (List<Object>) d.get("records");
        long now = System.currentTimeMillis(), start = now;
        for (Object r : records) start = Math.max(start, (long) ((Map<?, ?>) r).get("end"));
        long end = start + days * 86_400_000L;
        records.add(map("t", date(now), "eff", date(start), "epi", date(end), "rt", type, "rw", days, "ds", desc, "end", end));
    }

    void count(String route) { counters.merge("requests /" + route, 1, Integer::sum); }

    synchronized String receivedJson() {
        Map<String, Object> out = new LinkedHashMap<>(received);
        List<Object> devs = new ArrayList<>();
        devices.forEach((k, d) -> devs.add(map("device", k, "code", d.get("code"), "inviter", d.get("inviter"), "rewards", ((List<?>) d.get("records")).size())));
        out.put("devices", devs);
        out.put("requests", new TreeMap<>(counters));
        return json(out);
    }

    // ---- codecs ----

    /** pub= / m=: URL-safe Base64 without padding of JSON bytes XOR 0x4C. */
    static Map<String, Object> decodeParam(String s) {
        if (s == null || s.isEmpty()) return new HashMap<>();
        try {
            byte[] b = Base64.getUrlDecoder().decode(s);
            for (int i = 0; i < b.length; i++) b[i] ^= 0x4C;
            Object v = new Json(new String(b, StandardCharsets.UTF_8)).value();
            return v instanceof Map ? (Map<String, Object>) v : new HashMap<>();
        } catch (RuntimeException e) {
            return new HashMap<>();
        }
    }

    static String encodeParam(Object value) {
        byte[] b = bytes(json(value));
        for (int i = 0; i < b.length; i++) b[i] ^= 0x4C;
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** As libcdef's stand-in: RC4 keyed with key ("cdef" when null or empty), standard Base64. */
    static String rc4Base64(String text, String key) {
        return Base64.getEncoder().encodeToString(rc4(key, bytes(text)));
    }

    static String rc4Decode(String text, String key) {
        String body = text.startsWith("cdef:") ? text.substring(5) : text;
        return new String(rc4(key, Base64.getDecoder().decode(body.trim())), StandardCharsets.UTF_8);
    }

    /** RC4 by hand: the JDK's ARCFOUR refuses keys shorter than 5 bytes, such as "cdef". */
    static byte[] rc4(String key, byte[] data) {
        byte[] k = bytes(key == null || key.isEmpty() ? "cdef" : key), out = data.clone();
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) s[i] = i;
        for (int i = 0, j = 0; i < 256; i++) { j = (j + s[i] + (k[i % k.length] & 255)) & 255; int t = s[i]; s[i] = s[j]; s[j] = t; }
        for (int n = 0, i = 0, j = 0; n < out.length; n++) {
            i = (i + 1) & 255; j = (j + s[i]) & 255;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[n] ^= s[(s[i] + s[j]) & 255];
        }
        return out;
    }

    /** As the AESEncrypt stand-in (AES/ECB/PKCS5, key zero-padded to 16) behind the app's URL-safe rewrite. */
    static String aesDecode(String text, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(bytes(key), 16), "AES"));
        return new String(c.doFinal(Base64.getUrlDecoder().decode(text.trim().replace('+', '-').replace('/', '_'))), StandardCharsets.UTF_8);
    }

    static String aesEncodeUrlSafe(String text, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(bytes(key), 16), "AES"));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(c.doFinal(bytes(text)));
    }

    // ---- small helpers ----

    static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(name.contains("bg") ? 64 : 16, name.contains("bg") ? 36 : 16, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(hash(name).hashCode() | 0x404040);
        for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, code == 204 ? -1 : body.length);
        if (code != 204) ex.getResponseBody().write(body);
        ex.close();
    }

    static Map<String, String> params(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            out.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static String hash(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes(s))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static byte[] bytes(String s) { return s.getBytes(StandardCharsets.UTF_8); }

    static String json(Object v) {
        if (v == null) return "null";
        if (v instanceof Number || v instanceof Boolean) return String.valueOf(v);
        if (v instanceof Map) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            ((Map<?, ?>) v).forEach((k, x) -> j.add(json(String.valueOf(k)) + ":" + json(x)));
            return j.toString();
        }
        if (v instanceof List) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            for (Object x : (List<?>) v) j.add(json(x));
            return j.toString();
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : v.toString().toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    /** A small JSON reader: objects, arrays, strings, numbers, true/false/null. */
    static final class Json {
        final String s;
        int i;

        Json(String s) { this.s = s; }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                for (ws(); s.charAt(i) != '}'; ws()) {
                    String k = (String) value(); ws(); expect(':');
                    m.put(k, value()); ws();
                    if (s.charAt(i) == ',') i++;
                }
                i++;
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                for (ws(); s.charAt(i) != ']'; ws()) { l.add(value()); ws(); if (s.charAt(i) == ',') i++; }
                i++;
                return l;
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                for (i++; s.charAt(i) != '"'; i++) {
                    char x = s.charAt(i);
                    if (x != '\\') { sb.append(x); continue; }
                    x = s.charAt(++i);
                    if (x == 'u') { sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; }
                    else sb.append(x == 'n' ? '\n' : x == 't' ? '\t' : x == 'r' ? '\r' : x == 'b' ? '\b' : x == 'f' ? '\f' : x);
                }
                i++;
                return sb.toString();
            }
            for (String w : new String[] {"true", "false", "null"}) if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(st, i);
            if (n.isEmpty()) throw new IllegalArgumentException("bad JSON at " + st);
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : Double.valueOf(n);
        }

        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        void expect(char c) { if (s.charAt(i++) != c) throw new IllegalArgumentException("expected " + c + " at " + (i - 1)); }
    }
}
