// Stand-in for the app's own HTTP backend (its real host is not reachable from here): a loopback HTTP server with
// in-memory state, written from the app's callers (api/*.kt, ApiService.kt, the login activities, the view models).
// It also serves the IM relay of the RongCloud IMLib stand-in (/im/*), uploaded files (/files/*) and the endpoints of
// the developer menu's network demo (/demo/jsonplaceholder/*, /demo/httpbin/*). Every answer follows from what
// clients sent before; only the accessory catalogue, the customer-service account (user 1) and the demo seed records
// are fixed data.
// Conventions of this stand-in: the one-key login token is "onekey:<phone>"; a WeChat auth code names the WeChat
// identity itself (an optional "wx:" prefix is dropped); SMS codes are printed on the console instead of being sent.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class AppServer {
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern HHMM = Pattern.compile("([01]?\\d|2[0-3]):[0-5]\\d");
    private static final long SMS_TTL = 300_000, SMS_INTERVAL = 60_000, BIND_TTL = 600_000, RTC_TTL = 86_400_000;
    private static final int SMS_PER_DAY = 10, SMS_TRIES = 5;
    private static final Object NOT_FOUND = new Object();

    private static final class User {
        int id, gender, permission = 1, deviceLine, disturbFlag;
        String im, imToken, phone, wechat, userName, nick, headImg, talkCode;
        long registered;
        final Set<Integer> friends = new LinkedHashSet<>(), blacklist = new LinkedHashSet<>();
        final Map<Integer, String> remarks = new HashMap<>(), anniversaries = new HashMap<>();
        final List<JsonObject> disturbs = new ArrayList<>();
        final List<Msg> inbox = new ArrayList<>();
    }

    private static final class Group {
        long id; int owner; String name, img, note;
        final Set<Integer> members = new LinkedHashSet<>();
    }

    private static final class Sms { String code; long sentAt = -SMS_INTERVAL, expires, day; int fails, sentToday; }

    private static final class Apply {
        final int from, to; String status = "UNHANDLED"; long time;
        Apply(int from, int to, long time) { this.from = from; this.to = to; this.time = time; }
    }

    private record Msg(long seq, String uid, String sender, String type, String target, String objectName,
                       String content, long sentTime) {}

    private record Pending(String wechat, long expires) {}

    private record Part(String name, String filename, byte[] data) {}

    private record Resp(int status, String type, byte[] body) {}

    private static final class Fail extends RuntimeException {
        final int code; final JsonElement data;
        Fail(int code, String msg) { this(code, msg, null); }
        Fail(int code, String msg, JsonElement data) { super(msg, null, false, false); this.code = code; this.data = data; }
    }

    private static final class Req {
        final String method, path, query, contentType, auth, host, remote; final byte[] body;
        final JsonObject headers = new JsonObject();
        JsonObject json;
        Req(HttpExchange ex, byte[] body) {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getRawPath();
            query = ex.getRequestURI().getRawQuery();
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            auth = ex.getRequestHeaders().getFirst("Authorization");
            host = ex.getRequestHeaders().getFirst("Host");
            remote = ex.getRemoteAddress().getAddress().getHostAddress();
            this.body = body;
            ex.getRequestHeaders().forEach((k, v) -> headers.addProperty(k, String.join(",", v)));
        }
        JsonObject json() {
            if (json != null) return json;
            String s = new String(body, StandardCharsets.UTF_8).trim();
            try {
                return json = s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
            } catch (RuntimeException e) { throw new Fail(400, "请求体不是JSON对象"); }
        }
        Map<String, String> params() { return form(query); }
        String bearer() { return auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null; }
    }

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom rnd = new SecureRandom();
    private long clockOffset, seq, nextGroup = 900000;
    private int nextUser = 10000, nextDisturb;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> byIm = new HashMap<>(), byPhone = new HashMap<>(), byWechat = new HashMap<>(),
            byToken = new HashMap<>(), byImToken = new HashMap<>();
    private final Map<Long, Group> groups = new LinkedHashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, Apply> applies = new LinkedHashMap<>();
    private final Map<String, Pending> bindKeys = new HashMap<>();
    private final Map<String, String[]> rtc = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, TreeMap<Integer, JsonObject>> demo = new HashMap<>();
    private final JsonArray goods = new JsonArray();

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "app-server"); t.setDaemon(true); return t; }));
        http.createContext("/", this::handle);
        seed();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). All its threads are daemon threads. */
    public static AppServer start(int port) {
        try {
            AppServer s = new AppServer(port);
            // The dispatcher thread inherits the daemon flag of the thread that starts the server.
            Thread t = new Thread(s.http::start);
            t.setDaemon(true);
            t.start();
            t.join();
            System.out.println("AppServer listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow(); }

    /** Test hook: the SMS code currently valid for the phone (null when none was sent or it was used up). */
    public synchronized String lastSmsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null || s.code == null || now() > s.expires ? null : s.code;
    }

    /** Test hook: the last problem feedback received (/friend/problem) as JSON, null when none. */
    public synchronized String lastFeedback() { return feedback.isEmpty() ? null : gson.toJson(feedback.get(feedback.size() - 1)); }

    /** Test hook: moves the server clock forward (SMS expiry and resend interval, bind keys, RTC tokens). */
    public synchronized void advanceClock(long millis) { clockOffset += millis; }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ plumbing

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = new Req(ex, ex.getRequestBody().readAllBytes());
            synchronized (this) { resp = route(r); }
        } catch (Throwable t) {
            resp = json(500, env(500, "服务器内部错误: " + t, null));
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        if (resp.body.length > 0) ex.getResponseBody().write(resp.body);
        ex.close();
    }

    private Resp route(Req r) {
        String p = r.path;
        if (p.startsWith("/demo/jsonplaceholder/")) return placeholder(r, p.substring(22));
        if (p.startsWith("/demo/httpbin/")) return httpbin(r, p.substring(13));
        if (p.startsWith("/files/") && r.method.equals("GET")) {
            byte[] f = files.get(p.substring(7));
            return f == null ? json(404, env(404, "文件不存在", null)) : new Resp(200, mime(p), f);
        }
        try {
            if (p.startsWith("/im/")) {
                User me = byImToken.get(r.bearer());
                if (me == null) return json(200, env(31004, "token incorrect", null));
                Object data = im(me, p.substring(4), r.json());
                return data == NOT_FOUND ? json(404, env(404, "not found", null)) : json(200, env(200, "ok", data));
            }
            if (!p.startsWith("/app/")) return json(404, env(404, "not found", null));
            if (!r.method.equals("POST")) return json(405, env(405, "method not allowed", null));
            String a = p.substring(4);
            if (a.equals("/user/login")) return json(200, env(200, "登录成功", login(r.json())));
            if (a.equals("/user/sendSmsCode")) return json(200, env(200, "验证码已发送", sendSms(r.json())));
            User me = byToken.get(r.bearer());
            if (me == null) return json(401, env(401, "未登录或登录已过期", null));
            Object data = app(me, a, r);
            return data == NOT_FOUND ? json(404, env(404, "not found", null)) : json(200, env(200, "ok", data));
        } catch (Fail f) {
            return json(200, env(f.code, f.getMessage(), f.data));
        }
    }

    private JsonObject env(int code, String msg, Object data) { return obj("code", code, "msg", msg, "data", data); }

    private Resp json(int status, JsonElement e) {
        return new Resp(status, "application/json; charset=utf-8", gson.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] != null) o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : gson.toJsonTree(kv[i + 1]));
        return o;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String need(JsonObject o, String k) {
        String v = str(o, k);
        if (v == null || v.isBlank()) throw new Fail(400, "缺少参数 " + k);
        return v.trim();
    }

    private static long num(JsonObject o, String k, long def) {
        String v = str(o, k);
        try { return v == null || v.isBlank() ? def : (long) Double.parseDouble(v.trim()); }
        catch (NumberFormatException e) { throw new Fail(400, "参数 " + k + " 不是数字"); }
    }

    private static List<String> list(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
        return out;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw != null) for (String kv : raw.split("&")) if (!kv.isEmpty()) {
            int i = kv.indexOf('=');
            m.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
        return m;
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private long now() { return System.currentTimeMillis() + clockOffset; }

    private static String fmt(long ms) { return TIME.format(Instant.ofEpochMilli(ms)); }

    private String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) b.append(String.format("%02x", rnd.nextInt(256)));
        return b.toString();
    }

    private static JsonArray page(List<JsonObject> all, JsonObject b) {
        long num = num(b, "pageNum", 0), size = num(b, "pageSize", 0);
        if ("desc".equalsIgnoreCase(str(b, "isAsc"))) Collections.reverse(all);
        JsonArray out = new JsonArray();
        int from = num > 0 && size > 0 ? (int) Math.min(all.size(), (num - 1) * size) : 0;
        int to = num > 0 && size > 0 ? (int) Math.min(all.size(), from + size) : all.size();
        for (JsonObject o : all.subList(from, to)) out.add(o);
        return out;
    }

    // ------------------------------------------------------------------ users, tokens, SMS, login

    private User find(String id) {
        if (id == null) return null;
        User u = byIm.get(id.trim());
        return u != null ? u : id.trim().matches("\\d{1,9}") ? users.get(Integer.parseInt(id.trim())) : null;
    }

    private User user(String id) {
        User u = find(id);
        if (u == null) throw new Fail(1002, "用户不存在: " + id);
        return u;
    }

    private User newUser(String phone) {
        return newUser(++nextUser, phone, "用户" + phone.substring(phone.length() - 4));
    }

    /** A user's IM id is their user id as a decimal string. */
    private User newUser(int id, String phone, String nick) {
        User u = new User();
        u.id = id;
        u.im = String.valueOf(id);
        u.imToken = "imt_" + hex(16);
        u.phone = phone;
        u.userName = phone != null ? phone : nick;
        u.nick = nick;
        do u.talkCode = String.valueOf(10_000_000 + rnd.nextInt(90_000_000)); while (talkCodeOwner(u.talkCode) != null);
        u.registered = now();
        users.put(u.id, u);
        byIm.put(u.im, u);
        if (phone != null) byPhone.put(phone, u);
        byImToken.put(u.imToken, u);
        return u;
    }

    private User talkCodeOwner(String code) {
        for (User u : users.values()) if (code.equalsIgnoreCase(u.talkCode)) return u;
        return null;
    }

    private static String phone(String p) {
        if (p == null || !PHONE.matcher(p.trim()).matches()) throw new Fail(400, "手机号格式不正确");
        return p.trim();
    }

    private JsonObject sendSms(JsonObject b) {
        String phone = phone(str(b, "phone"));
        Sms s = sms.computeIfAbsent(phone, k -> new Sms());
        long t = now(), day = t / 86_400_000L;
        if (s.day != day) { s.day = day; s.sentToday = 0; }
        if (t - s.sentAt < SMS_INTERVAL)
            throw new Fail(429, "发送过于频繁，请" + ((SMS_INTERVAL - (t - s.sentAt)) / 1000 + 1) + "秒后重试");
        if (s.sentToday >= SMS_PER_DAY) throw new Fail(429, "今日验证码发送次数已用完");
        s.code = String.format("%04d", rnd.nextInt(10000));
        s.sentAt = t;
        s.expires = t + SMS_TTL;
        s.fails = 0;
        s.sentToday++;
        System.out.println("SMS code for " + phone + ": " + s.code);
        return obj("messageId", hex(8), "expireTime", s.expires, "interval", SMS_INTERVAL / 1000,
                "remainingAttempts", SMS_PER_DAY - s.sentToday);
    }

    /** Checks a code against the phone's current SMS code; a code stays valid until it expires or fails 5 times. */
    private void checkSms(String phone, String code) {
        Sms s = sms.get(phone);
        if (s == null || s.code == null) throw new Fail(1001, "请先获取验证码");
        if (now() > s.expires) throw new Fail(1001, "验证码已过期");
        if (!s.code.equals(code == null ? "" : code.trim())) {
            if (++s.fails >= SMS_TRIES) s.code = null;
            throw new Fail(1001, "验证码错误");
        }
    }

    private static String wechatId(String code) { return code.startsWith("wx:") ? code.substring(3) : code; }

    private JsonObject login(JsonObject b) {
        String type = str(b, "loginType");
        if (type == null) type = str(b, "token") != null ? "3" : str(b, "phone") != null ? "1" : "2";
        String phone;
        switch (type) {
            case "1" -> { phone = phone(str(b, "phone")); checkSms(phone, str(b, "code")); }
            case "2" -> {
                String wx = wechatId(need(b, "code"));
                User u = byWechat.get(wx);
                if (u != null) return session(u);
                String key = "bk_" + hex(12);
                bindKeys.put(key, new Pending(wx, now() + BIND_TTL));
                throw new Fail(10086, "请绑定手机号", obj("bindKey", key));
            }
            case "3" -> {
                String token = need(b, "token");
                if (!token.startsWith("onekey:")) throw new Fail(1001, "一键登录token无效");
                phone = phone(token.substring(7));
            }
            default -> throw new Fail(400, "不支持的登录方式: " + type);
        }
        User u = byPhone.get(phone);
        return session(u != null ? u : newUser(phone));
    }

    private JsonObject session(User u) {
        String token = "tk_" + hex(16);
        byToken.put(token, u);
        JsonObject d = profile(u, u);
        d.addProperty("token", token);
        d.addProperty("imToken", u.imToken);
        return d;
    }

    /** LoginData of u as seen by viewer (phone only for oneself, noteName = viewer's remark). */
    private JsonObject profile(User u, User viewer) {
        return obj("userId", u.id, "userName", u.userName, "imUserId", u.im, "imUserName", u.nick, "headImg", u.headImg,
                "gender", String.valueOf(u.gender), "phone", u == viewer ? u.phone : null,
                "bindWechat", u.wechat != null ? 1 : 0, "bindPhone", u.phone != null ? 1 : 0, "bindApple", 0,
                "registerTime", fmt(u.registered), "talkCode", u.talkCode, "nickName", u.nick,
                "noteName", viewer.remarks.get(u.id));
    }

    private JsonObject friendInfo(User u, User viewer) {
        return obj("imUserId", u.im, "userId", u.id, "headImg", u.headImg, "userName", u.userName, "nickName", u.nick,
                "noteName", viewer.remarks.get(u.id), "gender", u.gender, "onLine", u.deviceLine);
    }

    private Object bind(User me, JsonObject b) {
        String key = need(b, "bindKey");
        Pending p = bindKeys.get(key);
        if (p == null || now() > p.expires) throw new Fail(1006, "绑定凭证无效或已过期");
        String type = need(b, "type"), phone = str(b, "newPhone");
        if (type.equals("6")) checkSms(phone = phone(phone), str(b, "phoneCode"));
        else if (type.equals("7")) {
            if (phone == null) phone = me.phone;
            if (!Objects.equals(phone, me.phone)) throw new Fail(1003, "一键绑定只能绑定当前登录的手机号");
        } else throw new Fail(400, "不支持的绑定类型: " + type);
        User owner = byPhone.get(phone);
        if (owner == null) throw new Fail(1002, "该手机号未注册");
        linkWechat(owner, p.wechat);
        bindKeys.remove(key);
        return true;
    }

    private void linkWechat(User u, String wx) {
        User other = byWechat.get(wx);
        if (other != null && other != u) throw new Fail(1004, "该微信已绑定其他账号");
        if (u.wechat != null && !u.wechat.equals(wx)) throw new Fail(1004, "账号已绑定其他微信");
        u.wechat = wx;
        byWechat.put(wx, u);
    }

    private void deleteUser(User u) {
        users.remove(u.id);
        byIm.remove(u.im);
        byPhone.remove(u.phone, u);
        if (u.wechat != null) byWechat.remove(u.wechat);
        byToken.values().removeIf(x -> x == u);
        byImToken.remove(u.imToken);
        for (User o : users.values()) { o.friends.remove(u.id); o.blacklist.remove(u.id); o.remarks.remove(u.id); }
        applies.values().removeIf(a -> a.from == u.id || a.to == u.id);
        rtc.keySet().removeIf(k -> k.endsWith("|" + u.id));
        for (Group g : new ArrayList<>(groups.values())) if (g.members.contains(u.id)) leave(g, u);
    }

    // ------------------------------------------------------------------ /app routes

    private Object app(User me, String a, Req r) {
        if (a.startsWith("/friend/avatar/")) return avatar(me, dec(a.substring(15)), r);
        if (a.equals("/friend/problem")) return problem(me, r);
        JsonObject b = r.json();
        switch (a) {
            case "/user/bind": return bind(me, b);
            case "/user/goodsInfo": return goods;
            case "/user/delCancel": deleteUser(me); return true;
            case "/user/sendReport": me.deviceLine = "1".equals(str(b, "deviceLine")) ? 1 : 0; return true;
            case "/friend/addFriend": {
                String type = str(b, "type") == null ? "2" : str(b, "type");
                User t = user(need(b, "targetId"));
                if (type.equals("1")) accept(me, t);
                else if (type.equals("2")) return request(me, t);
                else throw new Fail(400, "不支持的类型: " + type);
                return true;
            }
            case "/friend/removeFriend": {
                String type = need(b, "delType");
                List<User> gone = new ArrayList<>();
                if (type.equals("2")) for (int id : me.friends) gone.add(users.get(id));
                else if (type.equals("1")) for (String id : list(b, "targetIds")) gone.add(user(id));
                else throw new Fail(400, "不支持的删除类型: " + type);
                for (User t : gone) { me.friends.remove(t.id); t.friends.remove(me.id); }
                return true;
            }
            case "/friend/updateNote": {
                User t = user(need(b, "targetId"));
                if (!me.friends.contains(t.id)) throw new Fail(1003, "对方不是你的好友");
                String type = str(b, "type") == null ? "1" : str(b, "type");
                Map<Integer, String> m = type.equals("1") ? me.remarks : type.equals("2") ? me.anniversaries : null;
                if (m == null) throw new Fail(400, "不支持的修改类型: " + type);
                String v = str(b, type.equals("1") ? "remarkName" : "anniversary");
                if (v == null || v.isBlank()) m.remove(t.id); else m.put(t.id, v.trim());
                return true;
            }
            case "/friend/queryPage": {
                String kw = Objects.requireNonNullElse(str(b, "keyWord"), "").trim();
                List<JsonObject> all = new ArrayList<>();
                for (int id : me.friends) {
                    User f = users.get(id);
                    String note = me.remarks.getOrDefault(id, "");
                    if (kw.isEmpty() || f.nick.contains(kw) || note.contains(kw) || kw.equals(f.talkCode)) all.add(friendInfo(f, me));
                }
                return page(all, b);
            }
            case "/friend/queryFriend": return queryFriend(me, b);
            case "/friend/queryUserInfo": {
                User u = find(r.params().get("imUserId"));
                JsonArray out = new JsonArray();
                if (u != null) out.add(profile(u, me));
                return out;
            }
            case "/friend/updateInfo": return updateInfo(me, b);
            case "/friend/createGroup": {
                Group g = new Group();
                g.members.add(me.id);
                for (String id : list(b, "targetIds")) g.members.add(user(id).id);
                if (g.members.size() < 2) throw new Fail(400, "请至少选择一位成员");
                g.id = ++nextGroup;
                g.owner = me.id;
                StringJoiner name = new StringJoiner("、");
                g.members.stream().limit(3).forEach(id -> name.add(users.get(id).nick));
                g.name = name.toString();
                groups.put(g.id, g);
                return obj("groupId", String.valueOf(g.id), "groupName", g.name, "memberCount", g.members.size());
            }
            case "/friend/createGroupQr/": {
                Group g = memberGroup(me, b);
                return obj("qrCode", "cs://group/" + g.id + "?key=" + hex(8), "qrCodeUrl",
                        "https://share.example?type=group&id=" + g.id, "expireTime", fmt(now() + 7 * 86_400_000L),
                        "groupId", String.valueOf(g.id), "groupDataId", g.id);
            }
            case "/friend/editGroup": {
                Group g = memberGroup(me, b);
                String name = str(b, "groupName");
                if (name != null && name.isBlank()) throw new Fail(400, "群名称不能为空");
                if (name != null) g.name = name.trim();
                if (str(b, "groupImg") != null) g.img = str(b, "groupImg");
                if (str(b, "groupNote") != null) g.note = str(b, "groupNote");
                return true;
            }
            case "/friend/inviteGroup": {
                Group g = memberGroup(me, b);
                List<String> ids = list(b, "targetIds");
                if (ids.isEmpty()) throw new Fail(400, "请选择要邀请的成员");
                for (String id : ids) g.members.add(user(id).id);
                return true;
            }
            case "/friend/outFriendGroup": {
                Group g = memberGroup(me, b);
                String type = need(b, "type");
                switch (type) {
                    case "1" -> { owner(g, me); groups.remove(g.id); }
                    case "2" -> leave(g, me);
                    case "3" -> {
                        owner(g, me);
                        for (String id : list(b, "targetIds")) {
                            User t = user(id);
                            if (t == me) throw new Fail(400, "不能移除自己");
                            g.members.remove(t.id);
                        }
                    }
                    default -> throw new Fail(400, "不支持的操作类型: " + type);
                }
                return true;
            }
            case "/friend/queryGroupPage": {
                String gim = str(b, "groupImId"), kw = str(b, "keyWord");
                List<JsonObject> all = new ArrayList<>();
                for (Group g : groups.values())
                    if (g.members.contains(me.id) && (gim == null || gim.isBlank() || gim.trim().equals(String.valueOf(g.id)))
                            && (kw == null || kw.isBlank() || g.name.contains(kw.trim())))
                        all.add(obj("groupImId", String.valueOf(g.id), "groupName", g.name, "groupImg", g.img,
                                "groupOwner", g.owner, "groupDataId", g.id));
                return page(all, b);
            }
            case "/rtc/giveMeToken": {
                String room = need(b, "rtcRoomId"), k = room + "|" + me.id;
                String[] t = rtc.get(k);
                if (t == null || now() > Long.parseLong(t[1])) rtc.put(k, t = new String[]{"rtc_" + hex(20), String.valueOf(now() + RTC_TTL)});
                return obj("rtcToken", t[0], "expireTime", fmt(Long.parseLong(t[1])), "rtcRoomId", room);
            }
            case "/position/queryTrajectory": {
                User t = user(need(b, "userId"));
                if (t != me && !me.friends.contains(t.id)) throw new Fail(1003, "只能查看好友的轨迹");
                return new JsonArray(); // no client ever reports positions, so every trajectory is empty
            }
            case "/dear/saveMyDisturb": return saveDisturb(me, b);
            case "/dear/queryMyAllDisturb": {
                JsonArray time = new JsonArray(), wifi = new JsonArray();
                for (JsonObject d : me.disturbs) ("3".equals(str(d, "disturbType")) ? wifi : time).add(d);
                return obj("disturbTimeList", time, "disturbWifiList", wifi);
            }
            case "/dear/editMyDisturb": {
                String flag = need(b, "disturbFlag");
                if (!flag.equals("0") && !flag.equals("1")) throw new Fail(400, "disturbFlag 只能是 0 或 1");
                me.disturbFlag = Integer.parseInt(flag);
                return true;
            }
            case "/dear/queryMyDisturb": return obj("disturbFlag", me.disturbFlag);
            default: return NOT_FOUND;
        }
    }

    private JsonArray queryFriend(User me, JsonObject b) {
        long gid = num(b, "groupId", 0);
        String kw = Objects.requireNonNullElse(str(b, "keyWord"), "").trim();
        List<User> found = new ArrayList<>();
        if (gid != 0) for (int id : memberGroup(me, String.valueOf(gid)).members) found.add(users.get(id));
        else if (!kw.isEmpty()) for (User u : users.values())
            if (u != me && (kw.equals(u.phone) || kw.equals(u.im) || kw.equalsIgnoreCase(u.talkCode)
                    || kw.equals(String.valueOf(u.id)) || u.nick.contains(kw))) found.add(u);
        if ("1".equals(str(b, "queryMyFriend"))) found.removeIf(u -> !me.friends.contains(u.id));
        List<JsonObject> all = new ArrayList<>();
        for (User u : found) {
            JsonObject o = friendInfo(u, me);
            o.addProperty("isFriend", me.friends.contains(u.id));
            all.add(o);
        }
        return page(all, b);
    }

    private Object updateInfo(User me, JsonObject b) {
        String type = need(b, "type");
        switch (type) {
            case "1" -> me.nick = need(b, "imNickName");
            case "2" -> me.headImg = need(b, "headImg");
            case "3", "6", "7" -> {
                String phone = phone(str(b, "newPhone"));
                if (!type.equals("7")) {
                    String code = str(b, "phoneCode");
                    try { checkSms(phone, code); } catch (Fail f) { if (me.phone == null || me.phone.equals(phone)) throw f; checkSms(me.phone, code); }
                }
                User other = byPhone.get(phone);
                if (other != null && other != me) throw new Fail(1004, "该手机号已被其他账号使用");
                if (me.phone != null) byPhone.remove(me.phone, me);
                me.phone = phone;
                byPhone.put(phone, me);
            }
            case "4" -> {
                long g = num(b, "gender", -1);
                if (g < 0 || g > 2) throw new Fail(400, "性别取值无效");
                me.gender = (int) g;
            }
            case "5" -> {
                long p = num(b, "permissionType", -1);
                if (p < 0 || p > 2) throw new Fail(400, "permissionType 取值无效");
                me.permission = (int) p;
            }
            case "8" -> {
                String wx = wechatId(need(b, "phoneCode"));
                linkWechat(me, wx);
                me.headImg = store("wx-" + Integer.toHexString(wx.hashCode()) + ".png", png(wx.hashCode()));
            }
            case "10" -> {
                String code = need(b, "phoneCode");
                if (!code.matches("[a-zA-Z0-9]{3,16}")) throw new Fail(400, "触说号格式不正确");
                User other = talkCodeOwner(code);
                if (other != null && other != me) throw new Fail(1004, "该触说号已被占用");
                me.talkCode = code;
            }
            default -> throw new Fail(400, "不支持的修改类型: " + type);
        }
        return obj("userId", String.valueOf(me.id), "imNickName", me.nick, "headImg", me.headImg, "phone", me.phone,
                "gender", me.gender, "permissionType", me.permission, "updateTime", fmt(now()), "message", "修改成功");
    }

    private Object saveDisturb(User me, JsonObject b) {
        String id = str(b, "id");
        JsonObject old = null;
        if (id != null) for (JsonObject d : me.disturbs) if (id.equals(str(d, "id"))) old = d;
        if (id != null && old == null) throw new Fail(1002, "免打扰规则不存在");
        if ("1".equals(str(b, "delFlag"))) {
            if (old == null) throw new Fail(400, "缺少参数 id");
            me.disturbs.remove(old);
            return true;
        }
        JsonObject d = old != null ? old.deepCopy()
                : obj("id", String.valueOf(++nextDisturb), "userId", me.id, "delFlag", 0, "createTime", fmt(now()),
                "createBy", me.im, "disturbType", str(b, "disturbType"), "enableStatus", "1");
        for (String k : List.of("fromStr", "toStr", "weekDay", "remark", "wifiNames", "enableStatus", "disturbDesc",
                "disturbNote", "locationName", "locationLatitude", "locationLongitude"))
            if (str(b, k) != null) d.addProperty(k, str(b, k));
        String type = str(d, "disturbType");
        if ("1".equals(type)) {
            if (str(d, "fromStr") == null || !HHMM.matcher(str(d, "fromStr")).matches()
                    || str(d, "toStr") == null || !HHMM.matcher(str(d, "toStr")).matches())
                throw new Fail(400, "时间格式应为 H:mm");
        } else if ("3".equals(type)) {
            if (str(d, "wifiNames") == null || str(d, "wifiNames").isBlank()) throw new Fail(400, "缺少参数 wifiNames");
        } else throw new Fail(400, "不支持的免打扰类型: " + type);
        if (!"0".equals(str(d, "enableStatus")) && !"1".equals(str(d, "enableStatus"))) throw new Fail(400, "enableStatus 只能是 0 或 1");
        d.addProperty("updateTime", fmt(now()));
        d.addProperty("updateBy", me.im);
        if (old != null) me.disturbs.set(me.disturbs.indexOf(old), d); else me.disturbs.add(d);
        return d;
    }

    // ------------------------------------------------------------------ friends, applications, groups

    private static String key(User from, User to) { return from.id + ">" + to.id; }

    private Object request(User me, User t) {
        if (t == me) throw new Fail(1003, "不能添加自己为好友");
        if (me.friends.contains(t.id)) return true;
        if (t.blacklist.contains(me.id) || t.permission == 2) throw new Fail(1003, "对方拒绝被添加为好友");
        Apply back = applies.get(key(t, me)), a = new Apply(me.id, t.id, now());
        if (back != null && back.status.equals("UNHANDLED")) { // the target asked first: this request accepts it
            back.status = "ACCEPTED";
            back.time = a.time;
            befriend(me, t);
            return true;
        }
        if (t.permission == 0) { a.status = "ACCEPTED"; befriend(me, t); } // "anyone may add me"
        applies.remove(key(me, t));
        applies.put(key(me, t), a);
        return true;
    }

    private void accept(User me, User from) {
        Apply a = applies.get(key(from, me));
        boolean pending = a != null && a.status.equals("UNHANDLED");
        if (!pending && !me.friends.contains(from.id)) throw new Fail(1002, "没有待处理的好友申请");
        if (pending) { a.status = "ACCEPTED"; a.time = now(); } // accepting twice (IM + HTTP) is harmless
        befriend(me, from);
    }

    private void refuse(User me, User from) {
        Apply a = applies.get(key(from, me));
        if (a == null || !a.status.equals("UNHANDLED")) throw new Fail(1002, "没有待处理的好友申请");
        a.status = "REFUSED";
        a.time = now();
    }

    private static void befriend(User a, User b) { a.friends.add(b.id); b.friends.add(a.id); }

    private Group memberGroup(User me, JsonObject b) {
        String id = str(b, "groupId");
        return memberGroup(me, id != null && !id.isBlank() ? id : str(b, "groupDataId"));
    }

    private Group memberGroup(User me, String id) {
        Group g = id != null && id.trim().matches("\\d{1,18}") ? groups.get(Long.parseLong(id.trim())) : null;
        if (g == null) throw new Fail(1002, "群组不存在: " + id);
        if (!g.members.contains(me.id)) throw new Fail(1003, "你不是该群成员");
        return g;
    }

    private static void owner(Group g, User me) { if (g.owner != me.id) throw new Fail(1003, "只有群主可以操作"); }

    private void leave(Group g, User u) {
        g.members.remove(u.id);
        if (g.members.isEmpty()) groups.remove(g.id);
        else if (g.owner == u.id) g.owner = g.members.iterator().next();
    }

    // ------------------------------------------------------------------ uploads and files

    private Object avatar(User me, String kind, Req r) {
        Part f = null;
        for (Part p : multipart(r)) if (p.filename != null && (f == null || "avatarfile".equals(p.name))) f = p;
        if (f == null || f.data.length == 0) throw new Fail(400, "缺少头像文件 avatarfile");
        Group g = kind.equals("0") ? null : memberGroup(me, kind);
        String url = store(hex(12) + ext(f.filename), f.data);
        if (g == null) me.headImg = url; else g.img = url;
        return obj("headImg", url);
    }

    private Object problem(User me, Req r) {
        JsonObject fb = obj("userId", me.id, "createTime", fmt(now()));
        JsonArray shots = new JsonArray();
        for (Part p : multipart(r)) {
            if (p.filename != null) { if (p.data.length > 0) shots.add(store(hex(12) + ext(p.filename), p.data)); }
            else fb.addProperty(p.name, new String(p.data, StandardCharsets.UTF_8));
        }
        String desc = str(fb, "problemDescription");
        if ((desc == null || desc.isBlank()) && shots.isEmpty()) throw new Fail(400, "请填写问题描述或添加截图");
        fb.add("multipartFiles", shots);
        feedback.add(fb);
        return true;
    }

    private String store(String name, byte[] data) {
        files.put(name, data);
        return baseUrl() + "/files/" + name;
    }

    private static String ext(String filename) {
        int i = filename.lastIndexOf('.');
        String e = i < 0 ? "" : filename.substring(i).toLowerCase(Locale.ROOT);
        return e.matches("\\.[a-z0-9]{1,5}") ? e : ".bin";
    }

    private static String mime(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".gif") ? "image/gif" : n.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\""),
            FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    private static List<Part> multipart(Req r) {
        List<Part> parts = new ArrayList<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(r.contentType);
        if (!r.contentType.toLowerCase(Locale.ROOT).startsWith("multipart/") || !bm.find()) return parts;
        byte[] body = r.body, delim = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0);
        while (pos >= 0) {
            int start = pos + delim.length - 2;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8), disp = "";
            for (String h : headers.split("\r\n")) if (h.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) disp = h;
            Matcher n = NAME.matcher(disp.substring(disp.indexOf(':') + 1)), f = FILENAME.matcher(disp);
            parts.add(new Part(n.find() ? n.group(1) : "", f.find() ? f.group(1) : null, Arrays.copyOfRange(body, head + 4, next)));
            pos = next + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A 64x64 PNG in one colour derived from the seed (stands in for a WeChat avatar / product photo). */
    private static byte[] png(int seed) {
        try {
            int w = 64, rgb = 0x404040 | (seed & 0xBFBFBF);
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < w; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) { z.write(rgb >> 16); z.write(rgb >> 8); z.write(rgb); }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).array());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    // ------------------------------------------------------------------ IM relay

    private Object im(User me, String op, JsonObject b) {
        switch (op) {
            case "connect": return obj("userId", me.im);
            case "send": {
                String type = need(b, "conversationType"), target = need(b, "targetId"), name = need(b, "objectName");
                String content = Objects.requireNonNullElse(str(b, "content"), "{}");
                Msg m;
                long t = now();
                if (type.equals("GROUP")) {
                    Group g = groups.get(target.matches("\\d{1,18}") ? Long.parseLong(target) : -1L);
                    if (g == null || !g.members.contains(me.id)) throw new Fail(22406, "not in group");
                    m = new Msg(++seq, hex(16), me.im, type, target, name, content, t);
                    for (int id : g.members) if (id != me.id) users.get(id).inbox.add(m);
                } else {
                    User to = byIm.get(target);
                    if (to == null) throw new Fail(1002, "unknown targetId " + target);
                    if (to.blacklist.contains(me.id)) throw new Fail(405, "rejected by blacklist");
                    m = new Msg(++seq, hex(16), me.im, type, me.im, name, content, t);
                    to.inbox.add(m);
                }
                return obj("seq", m.seq, "uid", m.uid, "sentTime", t);
            }
            case "pull": {
                long since = num(b, "since", 0), last = since;
                JsonArray out = new JsonArray();
                for (Msg m : me.inbox) if (m.seq > since) {
                    out.add(obj("seq", m.seq, "uid", m.uid, "senderUserId", m.sender, "conversationType", m.type,
                            "targetId", m.target, "objectName", m.objectName, "content", m.content, "sentTime", m.sentTime));
                    last = Math.max(last, m.seq);
                }
                return obj("messages", out, "last", last);
            }
            case "friendApplications": {
                List<Apply> mine = new ArrayList<>();
                for (Apply a : applies.values()) if (a.from == me.id || a.to == me.id) mine.add(a);
                mine.sort((x, y) -> Long.compare(y.time, x.time));
                JsonArray out = new JsonArray();
                for (Apply a : mine) {
                    User o = users.get(a.from == me.id ? a.to : a.from);
                    out.add(obj("userId", o.im, "name", o.nick, "portraitUri", o.headImg,
                        "applicationType", a.from == me.id ? "SENT" : "RECEIVED", "applicationStatus", a.status,
                        "operationTime", a.time));
                }
                return out;
            }
            case "acceptFriendApplication": accept(me, user(need(b, "userId"))); return true;
            case "refuseFriendApplication": refuse(me, user(need(b, "userId"))); return true;
            case "friends": return ims(me.friends);
            case "blacklist/add": {
                User t = user(need(b, "userId"));
                if (t == me) throw new Fail(400, "不能拉黑自己");
                me.blacklist.add(t.id);
                return true;
            }
            case "blacklist/remove": me.blacklist.remove(user(need(b, "userId")).id); return true;
            case "blacklist/list": return ims(me.blacklist);
            default: return NOT_FOUND;
        }
    }

    private JsonArray ims(Collection<Integer> ids) {
        JsonArray out = new JsonArray();
        for (int id : ids) out.add(users.get(id).im);
        return out;
    }

    // ------------------------------------------------------------------ developer-menu network demo

    private Resp placeholder(Req r, String rest) {
        String[] seg = rest.split("/");
        TreeMap<Integer, JsonObject> col = demo.get(seg[0]);
        Integer id = seg.length == 2 && seg[1].matches("\\d{1,9}") ? Integer.valueOf(seg[1]) : null;
        if (col == null || seg.length > 2 || seg.length == 2 && id == null) return json(404, new JsonObject());
        switch (r.method) {
            case "GET":
                if (id == null) { JsonArray all = new JsonArray(); col.values().forEach(all::add); return json(200, all); }
                return col.containsKey(id) ? json(200, col.get(id)) : json(404, new JsonObject());
            case "POST": {
                if (id != null) return json(404, new JsonObject());
                JsonObject o = r.json().deepCopy();
                o.addProperty("id", col.isEmpty() ? 1 : col.lastKey() + 1);
                col.put(o.get("id").getAsInt(), o);
                return json(201, o);
            }
            case "PUT": case "PATCH": {
                if (id == null || !col.containsKey(id)) return json(404, new JsonObject());
                JsonObject o = r.method.equals("PUT") ? new JsonObject() : col.get(id).deepCopy();
                r.json().entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
                o.addProperty("id", id);
                col.put(id, o);
                return json(200, o);
            }
            case "DELETE":
                return id != null && col.remove(id) != null ? json(200, new JsonObject()) : json(404, new JsonObject());
            default: return json(405, new JsonObject());
        }
    }

    private Resp httpbin(Req r, String rest) {
        if (rest.startsWith("/base64/")) {
            try {
                String v = dec(rest.substring(8)).replace('-', '+').replace('_', '/');
                return new Resp(200, "text/html; charset=utf-8", Base64.getDecoder().decode(v));
            } catch (IllegalArgumentException e) {
                return new Resp(400, "text/plain; charset=utf-8", "Incorrect Base64 data".getBytes(StandardCharsets.UTF_8));
            }
        }
        boolean anything = rest.equals("/anything") || rest.startsWith("/anything/");
        if (!anything && !rest.equals("/post")) return json(404, new JsonObject());
        if (!anything && !r.method.equals("POST")) return json(405, new JsonObject());
        JsonObject args = new JsonObject(), formOut = new JsonObject(), filesOut = new JsonObject();
        r.params().forEach(args::addProperty);
        String ct = r.contentType.toLowerCase(Locale.ROOT), data = "";
        JsonElement json = null;
        if (ct.startsWith("multipart/")) {
            for (Part p : multipart(r)) (p.filename != null ? filesOut : formOut).addProperty(p.name, new String(p.data, StandardCharsets.UTF_8));
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            form(new String(r.body, StandardCharsets.UTF_8)).forEach(formOut::addProperty);
        } else {
            data = new String(r.body, StandardCharsets.UTF_8);
            try { json = data.isBlank() ? null : JsonParser.parseString(data); } catch (RuntimeException ignored) { }
        }
        JsonObject o = obj("args", args, "data", data, "files", filesOut, "form", formOut, "headers", r.headers,
                "json", json, "method", r.method, "origin", r.remote,
                "url", "http://" + r.host + r.path + (r.query == null ? "" : "?" + r.query));
        if (json == null) o.add("json", JsonNull.INSTANCE);
        return new Resp(200, "application/json", new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().create()
                .toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ fixed data

    private void seed() {
        newUser(1, null, "客服"); // the official customer-service account (the app's 客服 chats open user 1)
        String[][] people = {{"Ada Lovelace", "ada", "ada@mail.example"}, {"Alan Turing", "alan", "alan@mail.example"},
                {"Grace Hopper", "grace", "grace@mail.example"}};
        TreeMap<Integer, JsonObject> us = new TreeMap<>(), posts = new TreeMap<>();
        for (int i = 0; i < people.length; i++) {
            us.put(i + 1, obj("id", i + 1, "name", people[i][0], "username", people[i][1], "email", people[i][2]));
            posts.put(i + 1, obj("userId", i + 1, "id", i + 1, "title", "Notes by " + people[i][1],
                    "body", "First post of " + people[i][0] + "."));
        }
        demo.put("users", us);
        demo.put("posts", posts);
        String[][] items = { // name, description, price, old price, sales
                {"蓝牙对讲按键", "一键按住说话，挂在胸前或车把上", "99.00", "129.00", "1.2万"},
                {"磁吸充电线", "按键专用磁吸充电线，1米", "19.90", "29.90", "8千"},
                {"硅胶保护套", "防摔防水保护套，多色可选", "15.00", "25.00", "5千"}};
        for (int i = 0; i < items.length; i++) {
            String img = store("goods-" + (i + 1) + ".png", png(items[i][0].hashCode()));
            goods.add(obj("goodsName", items[i][0], "goodsDesc", items[i][1], "goodsImgs", List.of(img),
                    "price", items[i][2], "oldPrice", items[i][3], "saleNumStr", items[i][4],
                    "tbUrl", "https://shop.example/tb/" + (i + 1), "pddUrl", "https://shop.example/pdd/" + (i + 1),
                    "tkUrl", "https://shop.example/tk/" + (i + 1)));
        }
    }
}
