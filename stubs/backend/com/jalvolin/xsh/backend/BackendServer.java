// Stand-in for the app's backend HTTP API and its Aliyun OSS picture bucket (neither can be had here).
// A JDK com.sun.net.httpserver server on 127.0.0.1 (port chosen at start) speaking the app's protocol:
// every call is POST <ApiService path> with a JSON object of string fields (+ "userId"); the answer is HTTP 200
// {"data": Base64(AES/ECB/NoPadding("YOUR_16_CHAR_KEY", ResponseBean JSON padded with spaces))}.
// All data lives in memory (Store); what a call returns comes from what earlier calls stored. Payments stay
// unpaid, verifications are "not passed" and the one-click login is unavailable unless a test's own call
// (markOrderPaid, setVerifyResult) says otherwise. SMS codes are printed to this server's log only.
package com.jalvolin.xsh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    public static final String AES_KEY = "YOUR_16_CHAR_KEY";
    public static final String BUCKET = "example-bucket";
    private static final java.nio.charset.Charset UTF8 = StandardCharsets.UTF_8;

    private final Store db = new Store();
    private final Map<String, Function<Req, JsonElement>> routes = new HashMap<>();
    private final Random rnd = new Random();
    private HttpServer http;
    private ExecutorService pool;
    private String base = "";

    /** A non-200 answer: state and msg of the ResponseBean. */
    static final class Fail extends RuntimeException {
        final int state;
        Fail(int state, String msg) { super(msg, null, false, false); this.state = state; }
    }

    static final class Req {
        final String path;
        final Map<String, String> p;
        Store.User me;
        Req(String path, Map<String, String> p) { this.path = path; this.p = p; }
        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        boolean has(String k) { return !s(k).isEmpty(); }
    }

    private BackendServer() {
        r("/sys/sendSms.html", this::sendSms);
        r("/user/login.html", this::login);
        r("/user/regist.html", this::regist);
        r("/user/reverseBind.html", this::reverseBind);
        r("/user/simnum.html", this::simnum);
        r("/account/nickname.html", this::nickname);
        r("/account/edit.html", this::edit);
        r("/account/info.html", this::accountInfo);
        r("/normal/home.html", this::normalHome);
        r("/account/credits.html", this::credits);
        r("/account/logout.html", this::logout);
        r("/account/logoff.html", this::logoff);
        r("/main/loading.html", this::loading);
        r("/main/shows.html", this::shows);
        r("/main/index.html", this::newsList);
        r("/news/list.html", this::newsList);
        r("/news/detail.html", this::newsDetail);
        r("/news/comment.html", this::comments);
        r("/active/reply.html", this::reply);
        r("/active/do.html", this::doActive);
        r("/active/release.html", this::release);
        r("/active/burn.html", this::burnActive);
        r("/active/doFollow.html", this::doFollow);
        r("/active/doBlack.html", this::doBlack);
        r("/active/report.html", this::reportActive);
        r("/sys/report.html", this::reportSys);
        r("/sys/share.html", this::share);
        r("/mine/blacklist.html", this::blacklist);
        r("/mine/getImToken.html", this::imToken);
        r("/photo/list.html", this::photoList);
        r("/photo/do.html", this::doPhoto);
        r("/photo/del.html", this::deletePhoto);
        r("/photo/burn.html", this::burnPhoto);
        r("/impression/list.html", this::impressionList);
        r("/impression/add.html", this::impressionAdd);
        r("/main/visitor.html", this::visitors);
        r("/normal/list.html", this::normalList);
        r("/main/slide.html", this::mainSlide);
        r("/contact/slide.html", this::contactSlide);
        r("/contact/follow.html", this::contactFollow);
        r("/contact/list.html", this::contactFriends);
        r("/contact/history.html", this::contactHistory);
        r("/contact/unlock.html", this::unlockList);
        r("/contact/members.html", this::members);
        r("/contact/wechat.html", this::wechat);
        r("/wallet/recharge.html", this::recharge);
        r("/wallet/vip.html", this::vipPrivilege);
        r("/wallet/doRecharge.html", this::doRecharge);
        r("/wallet/doVip.html", this::doVip);
        r("/wallet/doBox.html", this::doBox);
        r("/order/info.html", this::orderInfo);
        r("/order/activity.html", this::orderActivity);
        r("/normal/box.html", this::normalBox);
        r("/wallet/openBox.html", this::openBox);
        r("/im/info.html", this::imInfo);
        r("/im/list.html", this::imList);
        r("/im/recommend.html", this::recommendIm);
        r("/im/sendContact.html", this::sendContact);
        r("/im/checkText.html", this::checkText);
        r("/apply/verify.html", this::applyVerify);
        r("/apply/verifyResult.html", this::verifyResult);
        r("/apply/quality.html", this::applyQuality);
        r("/apply/wechatInfo.html", this::wechatInfo);
    }

    private void r(String path, Function<Req, JsonElement> h) { routes.put(path, h); }

    // ------------------------------------------------------------------ lifecycle

    public static BackendServer start() { return start(0); }

    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.pool = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        s.base = "http://127.0.0.1:" + s.http.getAddress().getPort();
        return s;
    }

    /** e.g. "http://127.0.0.1:41234" (no trailing slash). */
    public String baseUrl() { return base; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The URL GET serves an uploaded object from, e.g. fileUrl("news/202401/05/1.jpg"). */
    public String fileUrl(String objectKey) {
        while (objectKey.startsWith("/")) objectKey = objectKey.substring(1);
        return base + "/" + BUCKET + "/" + objectKey;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ test-only API (same JVM)

    public Store store() { return db; }

    /** Adds an account. complete=true also gives it a birthday (1998-01-01) if it has none. */
    public Store.User seedUser(String id, String phone, String sex, String nickName, boolean complete) {
        synchronized (db) {
            Store.User u = new Store.User();
            u.id = id;
            u.phone = phone == null ? "" : phone;
            u.sex = sex == null ? "" : sex;
            u.nickName = nickName == null ? "" : nickName;
            if (complete) {
                u.complete = "1";
                u.birthDay = "1998-01-01";
            }
            db.users.put(id, u);
            return u;
        }
    }

    public void setBalance(String userId, int coins) { synchronized (db) { db.users.get(userId).balance = coins; } }

    /** vip=true: VIP level "1" for 30 days; false: not VIP. */
    public void setVip(String userId, boolean vip) {
        synchronized (db) {
            Store.User u = db.users.get(userId);
            u.vipLevel = vip ? "1" : "0";
            u.vipExpire = vip ? now() + 30L * 86400_000L : 0;
        }
    }

    /** What a completed payment would do: status "2" and the order's effect (coins, VIP time, or a box to open). */
    public void markOrderPaid(String orderNo) {
        synchronized (db) {
            Store.Order o = db.orders.get(orderNo);
            if (o == null) throw new IllegalArgumentException("no order " + orderNo);
            if ("2".equals(o.status)) return;
            o.status = "2";
            Store.User u = db.users.get(o.userId);
            if ("recharge".equals(o.kind)) {
                String[] p = product(o.productId);
                u.balance += Integer.parseInt(p[2]) + Integer.parseInt(p[3]);
            } else if ("vip".equals(o.kind)) {
                String[] plan = plan(o.vipLevel);
                long from = vip(u) ? Math.max(u.vipExpire, now()) : now();
                u.vipLevel = plan[0];
                u.vipExpire = from + Integer.parseInt(plan[4]) * 30L * 86400_000L;
            }
        }
    }

    /** verifyStatus as /apply/verifyResult.html reports it: "1" passed, "-1" not verified, "2" not passed. */
    public void setVerifyResult(String userId, String verifyStatus) {
        synchronized (db) {
            db.verifyPresets.put(userId, verifyStatus);
            for (Store.VerifyApp a : db.verifyApps.values()) if (a.userId.equals(userId)) a.result = verifyStatus;
        }
    }

    /** The last code /sys/sendSms.html issued for the phone (also after it was used), or null. */
    public String lastSmsCode(String phone) { synchronized (db) { return db.smsIssued.get(phone); } }

    public List<Store.Report> reports() { synchronized (db) { return new ArrayList<>(db.reports); } }

    public List<Store.Post> posts() { synchronized (db) { return new ArrayList<>(db.posts.values()); } }

    public List<Store.Order> orders() { synchronized (db) { return new ArrayList<>(db.orders.values()); } }

    public void setSlideLimit(int perDay) { synchronized (db) { db.slideLimit = perDay; } }

    public void setViewLimit(int perDay) { synchronized (db) { db.viewLimit = perDay; } }

    /** Moderation result of an album photo: "2" approved, "-1" rejected, "1" in review. */
    public void setPhotoVerify(String photoId, String verify) {
        synchronized (db) { for (Store.Photo p : db.photos) if (p.id.equals(photoId)) p.verify = verify; }
    }

    public Store.Post seedPost(String userId, String topic, String content, String... imagePaths) {
        synchronized (db) {
            Store.Post p = new Store.Post();
            p.id = nextId();
            p.userId = userId;
            p.topic = topic == null ? "" : topic;
            p.content = content == null ? "" : content;
            p.cityId = db.users.get(userId).cityId;
            for (String path : imagePaths) p.images.add(new String[]{nextId(), path});
            db.posts.put(p.id, p);
            return p;
        }
    }

    public void addShow(String position, String imagePath, String types, String link, String title) {
        synchronized (db) {
            Store.Show s = new Store.Show();
            s.position = position; s.imagePath = imagePath; s.types = types; s.link = link; s.title = title;
            db.shows.add(s);
        }
    }

    public String imTokenOwner(String token) {
        synchronized (db) {
            for (Store.User u : db.users.values()) if (!u.imToken.isEmpty() && u.imToken.equals(token)) return u.id;
            return null;
        }
    }

    public byte[] file(String objectKey) { synchronized (db) { return db.files.get(BUCKET + "/" + objectKey); } }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String m = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String host = ex.getRequestHeaders().getFirst("Host");
            String key = objectKey(path, host == null ? "" : host);
            // Only single PUTs, GETs and HEADs on an object key are served as storage, and the
            // query string is ignored. OSS also takes multipart uploads (a POST with ?uploads,
            // then PUTs with part numbers); here the POST gets 404 and each part PUT overwrites
            // the whole object.
            if ("PUT".equals(m) && key != null) putFile(ex, key, body);
            else if (("GET".equals(m) || "HEAD".equals(m)) && key != null) getFile(ex, key, "HEAD".equals(m));
            else if ("GET".equals(m) && path.startsWith("/h5/")) page(ex, path);
            else if ("POST".equals(m) && routes.containsKey(path)) api(ex, path, body);
            else send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF8));
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF8)); } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    private static String objectKey(String path, String host) {
        if (path.startsWith("/" + BUCKET + "/") && path.length() > BUCKET.length() + 2) return path.substring(BUCKET.length() + 2);
        if (host.startsWith(BUCKET + ".") && path.length() > 1 && !path.startsWith("/h5/")) return path.substring(1);
        return null;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }

    private void api(HttpExchange ex, String path, byte[] body) throws IOException {
        Req r = new Req(path, parse(new String(body, UTF8)));
        JsonObject out;
        synchronized (db) {
            r.me = user(r.s("userId"));
            if (r.me != null) r.me.lastActive = now();
            try {
                out = envelope(r, 200, "success", routes.get(path).apply(r));
            } catch (Fail f) {
                out = envelope(r, f.state, f.getMessage(), null);
            }
        }
        JsonObject wrap = new JsonObject();
        wrap.addProperty("data", encrypt(out.toString()));
        send(ex, 200, "application/json; charset=utf-8", wrap.toString().getBytes(UTF8));
    }

    private JsonObject envelope(Req r, int state, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("msg", msg == null ? "" : msg);
        if (data != null) o.add("data", data);
        o.addProperty("timestamp", now() / 1000);
        o.addProperty("channelId", "");
        o.addProperty("assistant", db.assistantId);
        Store.User u = r.me;
        if (u != null && !u.deleted) {
            o.addProperty("sex", u.sex);
            o.addProperty("vipLevel", vipLevel(u));
            o.addProperty("verify", u.verify);
            o.addProperty("identity", u.identity);
            o.addProperty("surplusNum", String.valueOf(viewsLeft(u)));
            o.addProperty("viewableNum", String.valueOf(db.viewLimit));
        }
        return o;
    }

    static Map<String, String> parse(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        s = s.trim();
        if (s.isEmpty()) return m;
        if (s.startsWith("{")) {
            try {
                @SuppressWarnings("deprecation")
                JsonObject o = new JsonParser().parse(s).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    JsonElement v = e.getValue();
                    m.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } catch (RuntimeException ignored) { }
            return m;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), UTF8), URLDecoder.decode(kv.substring(i + 1), UTF8));
        }
        return m;
    }

    /** AES/ECB/NoPadding with the app's key over the UTF-8 text right-padded with spaces, Base64 without wrap. */
    public static String encrypt(String text) {
        try {
            byte[] b = text.getBytes(UTF8);
            byte[] p = Arrays.copyOf(b, Math.max(16, (b.length + 15) / 16 * 16));
            Arrays.fill(p, b.length, p.length, (byte) ' ');
            Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.US_ASCII), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(p));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The inverse of encrypt (trimmed), as the app's AppUtils.decryptAes does it. */
    public static String decrypt(String b64) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.US_ASCII), "AES"));
            return new String(c.doFinal(Base64.getDecoder().decode(b64)), UTF8).trim();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ file storage (OSS bucket)

    private void putFile(HttpExchange ex, String key, byte[] body) throws Exception {
        // Any PUT is stored without looking at its Authorization header, whereas OSS checks a
        // request's signature and refuses a wrong one with 403 SignatureDoesNotMatch.
        synchronized (db) {
            db.files.put(BUCKET + "/" + key, body);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            db.fileTypes.put(BUCKET + "/" + key, type == null || type.isEmpty() ? "application/octet-stream" : type);
        }
        StringBuilder md5 = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(body)) md5.append(String.format("%02X", x));
        ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(rnd.nextLong()).toUpperCase());
        ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
        ex.getResponseHeaders().set("Content-Length", "0");
        ex.sendResponseHeaders(200, -1);
    }

    /**
     * The Range header is not read, so a GET always answers 200 with the whole object, whereas OSS
     * answers a range request with 206 and only those bytes. No ETag or Last-Modified is sent back
     * either, unlike OSS.
     */
    private void getFile(HttpExchange ex, String key, boolean head) throws IOException {
        byte[] b;
        String type;
        synchronized (db) {
            b = db.files.get(BUCKET + "/" + key);
            type = db.fileTypes.getOrDefault(BUCKET + "/" + key, "application/octet-stream");
        }
        ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(rnd.nextLong()).toUpperCase());
        if (b == null) {
            send(ex, 404, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message><Key>" + key + "</Key></Error>").getBytes(UTF8));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(b.length));
            ex.sendResponseHeaders(200, -1);
        } else {
            send(ex, 200, type, b);
        }
    }

    /** CRC-64/ECMA-182 as OSS reports it (reflected, init and xorout all ones). */
    static long crc64(byte[] b) {
        long crc = ~0L;
        for (byte x : b) {
            crc ^= (x & 0xFF);
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
        }
        return ~crc;
    }

    /** The share and invite pages the share config points at, and the user agreement and privacy policy. */
    private void page(HttpExchange ex, String path) throws IOException {
        boolean invite = path.contains("invite");
        String title = invite ? "邀请好友" : path.endsWith("/agreement.html") ? "用户协议" : path.endsWith("/privacy.html") ? "隐私政策" : "分享";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + (invite ? "<button id=\"invite\" onclick=\"window.Share&&Share.postMessage('invite')\">生成邀请海报</button>" : "")
                + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(UTF8));
    }

    // ------------------------------------------------------------------ helpers

    static long now() { return System.currentTimeMillis(); }

    static String fmt(long t, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()));
    }

    static String day(long t) { return fmt(t, "yyyy-MM-dd"); }

    static boolean today(long t) { return day(t).equals(day(now())); }

    static String timeStr(long t) {
        long d = (now() - t) / 1000;
        if (d < 60) return "刚刚";
        if (d < 3600) return d / 60 + "分钟前";
        if (d < 86400) return d / 3600 + "小时前";
        if (d < 7 * 86400) return d / 86400 + "天前";
        return day(t);
    }

    static String str(long n) { return String.valueOf(n); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Collection) o.add(k, arr((Collection<?>) v));
            else o.addProperty(k, v == null ? "" : String.valueOf(v));
        }
        return o;
    }

    static JsonArray arr(Collection<?> c) {
        JsonArray a = new JsonArray();
        for (Object x : c) {
            if (x instanceof JsonElement) a.add((JsonElement) x);
            else a.add(String.valueOf(x));
        }
        return a;
    }

    private String nextId() { return String.valueOf(db.nextId++); }

    /** Stored upload keys become URLs of this server's bucket; absolute URLs stay. */
    private String url(String path) {
        if (path == null || path.isEmpty()) return "";
        return path.startsWith("http://") || path.startsWith("https://") ? path : fileUrl(path);
    }

    private <T> List<T> pageOf(List<T> all, Req r) {
        int page = 1, size = db.pageSize;
        try { page = Math.max(1, Integer.parseInt(r.s("page"))); } catch (NumberFormatException ignored) { }
        int from = (page - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private Store.User user(String id) {
        Store.User u = id == null ? null : db.users.get(id);
        return u == null || u.deleted ? null : u;
    }

    private Store.User need(Req r) {
        if (r.me == null) throw new Fail(400, "请先登录");
        if (r.me.banned) throw new Fail(400, "账号已被封禁");
        return r.me;
    }

    private Store.User target(Req r, String key) {
        Store.User t = user(r.s(key));
        if (t == null || t.banned) throw new Fail(4000, "用户不存在或已被封禁");
        return t;
    }

    private boolean vip(Store.User u) {
        if (u.vip() && u.vipExpire > 0 && u.vipExpire < now()) u.vipLevel = "0";
        return u.vip();
    }

    private String vipLevel(Store.User u) { return vip(u) ? u.vipLevel : "0"; }

    private static String verifyType(Store.User u) { return "2".equals(u.verify) ? "2" : "1"; }

    private static Set<String> set(Map<String, Set<String>> m, String k) { return m.computeIfAbsent(k, x -> new LinkedHashSet<>()); }

    private boolean follows(String a, String b) { return set(db.follows, a).contains(b); }

    private boolean blocked(String a, String b) { return set(db.blacks, a).contains(b) || set(db.blacks, b).contains(a); }

    private Store.User byPhone(String phone) {
        for (Store.User u : db.users.values()) if (!u.deleted && !phone.isEmpty() && phone.equals(u.phone)) return u;
        return null;
    }

    private Store.User byBind(String type, String value) {
        if (value.isEmpty()) return null;
        for (Store.User u : db.users.values())
            if (!u.deleted && ("w".equals(type) ? u.bindW : "q".equals(type) ? u.bindQ : "").equals(value)) return u;
        return null;
    }

    private static LocalDate birth(String s) {
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})").matcher(s == null ? "" : s);
        if (!m.find()) return null;
        try {
            return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int age(Store.User u) {
        LocalDate b = birth(u.birthDay);
        return b == null ? -1 : Period.between(b, LocalDate.now()).getYears();
    }

    private static String ageStr(Store.User u) { int a = age(u); return a < 0 ? "" : str(a); }

    private static String horoscope(Store.User u) {
        LocalDate b = birth(u.birthDay);
        if (b == null) return "";
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        int m = b.getMonthValue();
        return b.getDayOfMonth() < starts[m - 1] ? names[m - 1] : names[m];
    }

    private static String online(Store.User u) { return now() - u.lastActive < 5 * 60_000L ? "5" : "0"; }

    private static String newest(Store.User u) {
        if ("5".equals(online(u))) return "在线";
        String t = timeStr(u.lastActive);
        return t + "活跃";
    }

    private static String more(Store.User u) {
        List<String> parts = new ArrayList<>();
        if (age(u) >= 0) parts.add(age(u) + "岁");
        if (!u.height.isEmpty()) parts.add(u.height + "cm");
        if (!u.career.isEmpty()) parts.add(u.career);
        return String.join(" · ", parts);
    }

    private static double km(Store.User a, Store.User b) {
        if (a == null || Double.isNaN(a.lat) || Double.isNaN(b.lat)) return Double.NaN;
        double p = Math.PI / 180, dLat = (b.lat - a.lat) * p, dLng = (b.lng - a.lng) * p;
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(a.lat * p) * Math.cos(b.lat * p) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    private static String distance(Store.User v, Store.User t) {
        if (v == null || v == t) return "";
        double d = km(v, t);
        if (!Double.isNaN(d)) return String.format("%.1fkm", d);
        return !v.cityId.isEmpty() && v.cityId.equals(t.cityId) ? "同城" : "";
    }

    private static String mask(String v, boolean show) { return v.isEmpty() ? "" : show ? v : "******"; }

    private static final String[] PROFILE = {"nickName", "avatar", "birthDay", "height", "weight", "career", "hobby", "hope",
            "resident", "brief", "purpose", "education", "disposition", "salary"};

    private static int completeness(Store.User u) {
        int n = 0;
        for (String k : PROFILE) if (!field(u, k).isEmpty()) n++;
        if (!u.sex.isEmpty()) n++;
        return n * 100 / (PROFILE.length + 1);
    }

    private static String field(Store.User u, String k) {
        try { return (String) Store.User.class.getField(k).get(u); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }

    private static void setField(Store.User u, String k, String v) {
        try { Store.User.class.getField(k).set(u, v); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }

    private boolean unlocked(Store.User v, Store.User t) {
        if (v == null) return false;
        if (v == t) return true;
        for (Store.Unlock x : db.unlocks) if (x.userId.equals(v.id) && x.targetId.equals(t.id)) return true;
        return false;
    }

    private int vipTimesLeft(Store.User u) {
        if (!vip(u)) return 0;
        int used = 0;
        for (Store.Unlock x : db.unlocks) if (x.userId.equals(u.id) && x.price == 0 && today(x.time)) used++;
        return Math.max(0, db.vipUnlockTimes - used);
    }

    private int viewsLeft(Store.User u) {
        if (vip(u)) return 999;
        Set<String> seen = new HashSet<>();
        for (Store.Visit x : db.visits) if (x.viewer.equals(u.id) && today(x.time)) seen.add(x.target);
        return Math.max(0, db.viewLimit - seen.size());
    }

    private int slidesLeft(Store.User u) {
        if (vip(u)) return 999;
        int used = 0;
        for (Store.Slide s : db.slides) if (s.userId.equals(u.id) && today(s.time)) used++;
        return Math.max(0, db.slideLimit - used);
    }

    private int commentsLeft(Store.User u) {
        if (vip(u)) return 999;
        int used = 0;
        for (Store.Comment c : db.comments) if (c.userId.equals(u.id) && today(c.created)) used++;
        return Math.max(0, db.commentFreeTimes - used);
    }

    private int chatsLeft(Store.User u) {
        if (vip(u) || "2".equals(u.verify)) return 999;
        return Math.max(0, db.chatFreeTimes - set(db.freeChats, u.id + "|" + day(now())).size());
    }

    /** chat permission of the viewer: "100" may chat, "0" needs VIP, "-1" needs real-person verification */
    private String tipstyle(Store.User v) {
        if (vip(v) || "2".equals(v.verify)) return "100";
        return "2".equals(v.sex) ? "-1" : "0";
    }

    private static boolean opposite(Store.User v, Store.User t) {
        return v == null || v.sex.isEmpty() || t.sex.isEmpty() || !v.sex.equals(t.sex);
    }

    /** The user filters the lists send: age "18|25", purpose, disposition, realVerify, nameVerify, educationVerify, vip, identity, sex, cityId. */
    private boolean passes(Store.User t, Req r, boolean withCity) {
        if (withCity && r.has("cityId") && !r.s("cityId").equals(t.cityId)) return false;
        if (r.has("age")) {
            Matcher m = Pattern.compile("\\d+").matcher(r.s("age"));
            int lo = m.find() ? Integer.parseInt(m.group()) : 0, hi = m.find() ? Integer.parseInt(m.group()) : 200, a = age(t);
            if (a < lo || a > hi) return false;
        }
        if (r.has("purpose") && !t.purpose.contains(r.s("purpose"))) return false;
        if (r.has("disposition") && !t.disposition.contains(r.s("disposition"))) return false;
        if ("1".equals(r.s("realVerify")) && !"2".equals(t.verify)) return false;
        if ("1".equals(r.s("nameVerify")) && !"2".equals(t.nameVerify)) return false;
        if ("1".equals(r.s("educationVerify")) && !"2".equals(t.educationVerify)) return false;
        if ("1".equals(r.s("vip")) && !vip(t)) return false;
        if ("1".equals(r.s("identity")) && !"2".equals(t.identity)) return false;
        return !r.has("sex") || r.s("sex").equals(t.sex);
    }

    /** Completed, active accounts the viewer may meet: not the viewer, other sex, no block either way, filters passed. */
    private List<Store.User> people(Store.User v, Req r, boolean withCity) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User t : db.users.values()) {
            if (t.deleted || t.banned || !"1".equals(t.complete) || t == v || !opposite(v, t)) continue;
            if (v != null && blocked(v.id, t.id)) continue;
            if (passes(t, r, withCity)) out.add(t);
        }
        return out;
    }

    private List<Store.Photo> photosOf(Store.User u, boolean self) {
        List<Store.Photo> out = new ArrayList<>();
        for (Store.Photo p : db.photos) if (p.userId.equals(u.id) && (self || !"-1".equals(p.verify))) out.add(p);
        out.sort(Comparator.comparing((Store.Photo p) -> !"1".equals(p.level)).thenComparing(p -> -p.created));
        return out;
    }

    private List<Store.Post> postsOf(String userId) {
        List<Store.Post> out = new ArrayList<>();
        for (Store.Post p : db.posts.values()) if (!p.deleted && p.userId.equals(userId)) out.add(p);
        out.sort(Comparator.comparingLong((Store.Post p) -> -p.created));
        return out;
    }

    private int fans(Store.User u) {
        int n = 0;
        for (Map.Entry<String, Set<String>> e : db.follows.entrySet()) if (e.getValue().contains(u.id) && user(e.getKey()) != null) n++;
        return n;
    }

    private int commentCount(Store.Post p) {
        int n = 0;
        for (Store.Comment c : db.comments) if (!c.deleted && c.newsId.equals(p.id)) n++;
        return n;
    }

    private String[] product(String id) {
        for (String[] p : db.products) if (p[0].equals(id)) return p;
        return null;
    }

    private String[] plan(String level) {
        for (String[] p : db.vipPlans) if (p[0].equals(level)) return p;
        return null;
    }

    // ------------------------------------------------------------------ bean builders

    private JsonObject account(Store.User v, Store.User t) {
        boolean self = v == t, open = unlocked(v, t);
        JsonArray photos = new JsonArray();
        for (Store.Photo p : photosOf(t, self))
            photos.add(obj("imagePath", url(p.imagePath), "photoId", p.id, "read", v != null && p.readBy.contains(v.id) ? "1" : "0"));
        JsonArray news = new JsonArray();
        for (Store.Post p : postsOf(t.id)) {
            if (news.size() == 3) break;
            if (!p.images.isEmpty()) news.add(obj("imagePath", url(p.images.get(0)[1])));
        }
        long added = 0;
        if (self) {
            Set<String> who = new HashSet<>();
            for (Store.Visit x : db.visits) if (x.target.equals(t.id) && x.time > t.visitorsSeen) who.add(x.viewer);
            added = who.size();
        }
        return obj("sex", t.sex, "userId", t.id, "nickName", t.nickName, "avatar", url(t.avatar), "age", ageStr(t),
                "career", t.career, "horoscope", horoscope(t), "addedVisitor", str(added), "news", news, "photos", photos,
                "photo", photos, "hope", t.hope, "hobby", t.hobby, "cityId", t.cityId, "height", t.height, "weight", t.weight,
                "birthDay", t.birthDay, "resident", t.resident, "brief", t.brief,
                "followed", v != null && follows(v.id, t.id) ? "1" : "0", "vipLevel", vipLevel(t), "verify", t.verify,
                "contact", "", "wechatId", mask(t.wechatId, open), "mobile", self ? (t.mobile.isEmpty() ? t.phone : t.mobile) : "",
                "identity", t.identity, "serviceInfo", db.serviceWechat, "times", v == null ? "0" : str(vipTimesLeft(v)),
                "unlockPrice", str(t.unlockPrice), "unlocked", open ? "1" : "0", "dialogue", "1",
                "balance", self ? str(t.balance) : "", "smoke", t.smoke, "drink", t.drink, "wechatVerify", t.wechatVerify,
                "expireTime", self && vip(t) && t.vipExpire > 0 ? day(t.vipExpire) : "", "qq", mask(t.qq, open),
                "purpose", t.purpose, "education", t.education, "disposition", t.disposition, "dispositionTa", t.dispositionTa,
                "salary", t.salary, "followNum", str(fans(t)), "newsNum", str(postsOf(t.id).size()),
                "tipstyle", v == null ? "0" : tipstyle(v), "verified", t.nameVerify, "educationVerify", t.educationVerify,
                "completeness", str(completeness(t)), "signal", self ? t.signal : "");
    }

    private JsonObject listBean(Store.User v, Store.Post p) {
        Store.User a = db.users.get(p.userId);
        boolean open = unlocked(v, a);
        JsonArray images = new JsonArray();
        List<String> urls = new ArrayList<>();
        for (String[] img : p.images) {
            urls.add(url(img[1]));
            images.add(obj("imagePath", url(img[1])));
        }
        List<String> joined = new ArrayList<>();
        for (String id : p.applicants) if (user(id) != null) joined.add(url(db.users.get(id).avatar));
        String date = p.date + (p.startTime.isEmpty() ? "" : " " + p.startTime + (p.endTime.isEmpty() ? "" : "-" + p.endTime));
        return obj("duration", "", "newsId", p.id, "cityId", p.cityId, "oppositeId", a.id, "position", p.position, "imageSize", "",
                "markNum", str(p.likes.size()), "comment", str(commentCount(p)), "content", p.content, "nickName", a.nickName,
                "imagePath", String.join(",", urls), "avatar", url(a.avatar),
                "marked", v != null && p.likes.contains(v.id) ? "1" : "0", "timeStr", timeStr(p.created), "distance", distance(v, a),
                "images", images, "filePath", url(p.filePath), "sex", a.sex, "age", ageStr(a), "newest", newest(a),
                "followed", v != null && follows(v.id, a.id) ? "1" : "0", "vipLevel", vipLevel(a), "topic", p.topic,
                "joinNum", str(p.applicants.size()), "date", date.trim(),
                "applied", v != null && p.applicants.contains(v.id) ? "1" : "0", "newsType", p.newsType, "joined", joined,
                "ext", card(p, a, open));
    }

    /**
     * The author card the feeds draw in place of pictures (a WeChat card when the author has a WeChat id,
     * else the real-person badge card when verified); posts with pictures or a video carry none.
     */
    private JsonObject card(Store.Post p, Store.User a, boolean open) {
        if (!p.images.isEmpty() || !p.filePath.isEmpty() || a.wechatId.isEmpty() && !"2".equals(a.verify)) return new JsonObject();
        return obj("wechatId", mask(a.wechatId, open), "avatar", url(a.avatar), "userId", a.id, "nickName", a.nickName,
                "verifyType", verifyType(a), "verifyChannel", "", "date", p.date);
    }

    private JsonObject userListData(Store.User t) {
        return obj("userId", t.id, "oppositeId", t.id, "avatar", url(t.avatar), "nickName", t.nickName, "horoscope", horoscope(t),
                "online", online(t), "cityId", t.cityId, "newest", newest(t), "brief", t.brief, "age", ageStr(t), "sex", t.sex,
                "verify", t.verify, "vipLevel", vipLevel(t), "identity", t.identity);
    }

    private JsonObject userList(List<Store.User> all, Req r) {
        JsonArray list = new JsonArray();
        for (Store.User t : pageOf(all, r)) list.add(userListData(t));
        return obj("count", all.size(), "list", list);
    }

    private List<String> vipRecords(int max) {
        List<String> out = new ArrayList<>();
        List<Store.Order> os = new ArrayList<>(db.orders.values());
        for (int i = os.size() - 1; i >= 0 && out.size() < max; i--) {
            Store.Order o = os.get(i);
            Store.User u = user(o.userId);
            String[] plan = plan(o.vipLevel);
            if ("vip".equals(o.kind) && "2".equals(o.status) && u != null && plan != null) out.add(o.userId + "\n" + u.nickName + " 开通了" + plan[1] + "会员");
        }
        return out;
    }

    // ------------------------------------------------------------------ accounts

    private JsonElement sendSms(Req r) {
        String phone = r.s("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(4000, "请输入正确的手机号");
        StringBuilder c = new StringBuilder();
        for (int i = 0; i < db.smsCodeLength; i++) c.append(rnd.nextInt(10));
        db.smsCodes.put(phone, c.toString());
        db.smsIssued.put(phone, c.toString());
        db.smsTimes.put(phone, now());
        System.out.println("[backend stand-in] SMS code for " + phone + (r.has("sendType") ? " (" + r.s("sendType") + ")" : "") + ": " + c);
        return obj("existId", byPhone(phone) != null ? "1" : "0");
    }

    private void checkCode(Req r, String phone) {
        String code = r.has("codes") ? r.s("codes") : r.s("code");
        String want = db.smsCodes.get(phone);
        Long at = db.smsTimes.get(phone);
        if (want == null || !want.equals(code) || now() - at > 10 * 60_000L) throw new Fail(4000, "验证码错误或已过期");
        db.smsCodes.remove(phone);
    }

    private void checkBind(String phone, String type, String value) {
        if (type.isEmpty() && value.isEmpty()) return;
        // Registering by phone (RegistActivity) names the phone itself as the binding: type "m".
        if ("m".equals(type) && value.equals(phone)) return;
        if (!"w".equals(type) && !"q".equals(type) || value.isEmpty()) throw new Fail(4000, "不支持的绑定方式");
        Store.User o = byBind(type, value);
        if (o != null && !o.phone.equals(phone)) throw new Fail(4000, "该第三方账号已绑定其他手机号");
    }

    private Store.User phoneUser(String phone, String type, String value) {
        Store.User u = byPhone(phone);
        if (u == null) {
            u = new Store.User();
            do { u.id = nextId(); } while (db.users.containsKey(u.id));
            u.phone = phone;
            db.users.put(u.id, u);
        }
        if ("w".equals(type)) u.bindW = value;
        if ("q".equals(type)) u.bindQ = value;
        return u;
    }

    private JsonElement loginBean(Req r, Store.User u) {
        if (u.banned) throw new Fail(4000, "账号已被封禁");
        r.me = u;
        u.lastActive = now();
        return obj("userId", u.id, "complete", u.complete);
    }

    private JsonElement login(Req r) {
        String phone = r.s("phone"), bt = r.s("bindType"), bv = r.s("bindValue");
        if (!phone.isEmpty()) {
            checkBind(phone, bt, bv);
            checkCode(r, phone);
            return loginBean(r, phoneUser(phone, bt, bv));
        }
        if (!bt.isEmpty() && !bv.isEmpty()) {
            Store.User u = byBind(bt, bv);
            if (u == null) throw new Fail(404, "请先绑定手机号");
            return loginBean(r, u);
        }
        throw new Fail(4000, "请输入手机号");
    }

    private JsonElement regist(Req r) {
        String phone = r.s("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(4000, "请输入正确的手机号");
        if (byPhone(phone) != null) throw new Fail(4000, "该手机号已注册，请直接登录");
        checkBind(phone, r.s("bindType"), r.s("bindValue"));
        checkCode(r, phone);
        return loginBean(r, phoneUser(phone, r.s("bindType"), r.s("bindValue")));
    }

    private JsonElement reverseBind(Req r) {
        String phone = r.s("phone"), bt = r.s("bindType"), bv = r.s("bindValue");
        if (phone.isEmpty() || bt.isEmpty() || bv.isEmpty()) throw new Fail(4000, "绑定信息不完整");
        checkBind(phone, bt, bv);
        checkCode(r, phone);
        return loginBean(r, phoneUser(phone, bt, bv));
    }

    private JsonElement simnum(Req r) {
        throw new Fail(4000, "本机号码一键登录不可用，请使用短信验证码登录");
    }

    private JsonElement nickname(Req r) {
        Set<String> used = new HashSet<>();
        for (Store.User u : db.users.values()) if (!u.deleted) used.add(u.nickName);
        List<String> free = new ArrayList<>();
        for (String n : db.nicknames) if (!used.contains(n)) free.add(n);
        String n = free.isEmpty() ? db.nicknames.get(rnd.nextInt(db.nicknames.size())) + (100 + rnd.nextInt(900)) : free.get(rnd.nextInt(free.size()));
        return obj("nickname", n);
    }

    private static final String[] EDITABLE = {"nickName", "avatar", "birthDay", "height", "weight", "career", "hobby", "hope",
            "resident", "brief", "smoke", "drink", "wechatId", "qq", "purpose", "education", "disposition", "dispositionTa",
            "salary", "cityId", "signal", "mobile"};

    private JsonElement edit(Req r) {
        Store.User u = need(r);
        if (r.p.containsKey("nickName") && (r.s("nickName").isEmpty() || r.s("nickName").length() > 16))
            throw new Fail(4000, "请输入1-16个字的昵称");
        if (r.has("sex")) {
            if (!"1".equals(r.s("sex")) && !"2".equals(r.s("sex"))) throw new Fail(4000, "性别不正确");
            if (!u.sex.isEmpty() && !u.sex.equals(r.s("sex"))) throw new Fail(4000, "性别设置后不可修改");
        }
        if (r.has("birthDay")) {
            LocalDate b = birth(r.s("birthDay"));
            if (b == null) throw new Fail(4000, "生日格式不正确");
            if (Period.between(b, LocalDate.now()).getYears() < 18) throw new Fail(4000, "未满18岁不能使用");
        }
        if (r.has("sex")) u.sex = r.s("sex");
        if (r.p.containsKey("wechatId") && !r.s("wechatId").equals(u.wechatId)) u.wechatVerify = "0";
        for (String k : EDITABLE) if (r.p.containsKey(k)) setField(u, k, r.s(k));
        if ("0".equals(u.complete) && !u.nickName.isEmpty() && !u.sex.isEmpty() && !u.birthDay.isEmpty()) u.complete = "1";
        return obj("complete", u.complete);
    }

    private JsonElement accountInfo(Req r) {
        Store.User u = need(r);
        // With oppositeId: that user's account as I see it (the unlock check of the topic, city and newest feeds).
        return account(u, r.has("oppositeId") ? target(r, "oppositeId") : u);
    }

    private JsonElement normalHome(Req r) {
        Store.User u = need(r);
        Store.User t = target(r, "oppositeId");
        if (t != u) {
            if (set(db.blacks, t.id).contains(u.id)) throw new Fail(4000, "对方已将你拉黑");
            boolean seenToday = false;
            for (Store.Visit x : db.visits) if (x.viewer.equals(u.id) && x.target.equals(t.id) && today(x.time)) seenToday = true;
            if (!seenToday && viewsLeft(u) <= 0) throw new Fail(4002, "今日查看次数已用完，开通会员可无限查看");
            Store.Visit x = new Store.Visit();
            x.viewer = u.id;
            x.target = t.id;
            db.visits.add(x);
        }
        return account(u, t);
    }

    private JsonElement credits(Req r) {
        Store.User u = need(r);
        int info = completeness(u) * 30 / 100;
        int home = Math.min(20, photosOf(u, true).size() * 5);
        int credit = "2".equals(u.verify) ? 30 : 0;
        int imp = 0;
        for (Store.Impression i : db.impressions) if (i.oppositeId.equals(u.id)) imp += 2;
        imp = Math.min(10, imp);
        int act = Math.min(10, postsOf(u.id).size() * 2);
        return obj("total", str(info + home + credit + imp + act), "userInfo", str(info), "home", str(home), "credit", str(credit),
                "impression", str(imp), "activity", str(act));
    }

    private JsonElement logout(Req r) {
        if (r.me != null) r.me.imToken = "";
        return null;
    }

    private JsonElement logoff(Req r) {
        Store.User u = need(r);
        u.deleted = true;
        u.imToken = "";
        db.follows.remove(u.id);
        for (Set<String> f : db.follows.values()) f.remove(u.id);
        return null;
    }

    // ------------------------------------------------------------------ start-up config

    private JsonElement loading(Req r) {
        Store.User u = r.me;
        JsonArray rec = new JsonArray();
        if (u != null) {
            List<Store.User> ps = people(u, new Req("", new HashMap<>()), false);
            ps.sort(Comparator.comparingLong((Store.User t) -> -t.lastActive));
            for (Store.User t : ps.subList(0, Math.min(6, ps.size()))) rec.add(obj("nickName", t.nickName, "avatar", url(t.avatar), "userId", t.id));
        }
        return obj("upInfo", db.upInfo, "upLink", db.upLink, "upLevel", db.upLevel, "version", db.version, "topic", db.topics,
                "normalTopic", db.normalTopics, "activityTheme", db.activityThemes, "noticeTitle", db.noticeTitle,
                "noticeContent", db.noticeContent, "noticeImage", db.noticeImage, "noticeLink", db.noticeLink,
                "noticeId", db.noticeId, "noticeType", db.noticeType, "noticeModel", db.noticeModel, "workId", "2",
                // the app's http client reads these as its fail-over settings: retries over the domain list,
                // seconds between tries, and the address to fall back to when every try fails
                "timeOut", "1", "times", "2", "spare", "",
                "isRecommend", u == null || u.recommendDone ? "1" : "0", "list", arr(List.of(obj("domain", base))),
                "dispositionWoman", db.dispositionWoman, "dispositionMan", db.dispositionMan, "impression", db.impressionTags,
                "recommend", rec);
    }

    private JsonElement shows(Req r) {
        Map<String, JsonArray> byPos = new LinkedHashMap<>();
        for (Store.Show s : db.shows)
            byPos.computeIfAbsent(s.position, k -> new JsonArray()).add(obj("imagePath", url(s.imagePath), "types", s.types,
                    "params", obj("link", s.link), "title", s.title));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byPos.entrySet()) list.add(obj("position", e.getKey(), "info", e.getValue()));
        return obj("list", list);
    }

    // ------------------------------------------------------------------ posts, comments, likes

    private Store.Post post(String id) {
        Store.Post p = db.posts.get(id);
        if (p == null || p.deleted) throw new Fail(4000, "动态不存在或已被删除");
        return p;
    }

    private JsonElement newsList(Req r) {
        Store.User v = r.me;
        String type = r.s("type");
        List<Store.Post> all = new ArrayList<>();
        for (Store.Post p : db.posts.values()) {
            Store.User a = user(p.userId);
            if (p.deleted || a == null || a.banned || v != null && blocked(v.id, a.id)) continue;
            if ("follow".equals(type) && (v == null || !follows(v.id, a.id))) continue;
            if ("activity".equals(type) && !"3".equals(p.newsType)) continue;
            if (r.has("topic") && !r.s("topic").equals(p.topic)) continue;
            if (r.has("oppositeId") && !r.s("oppositeId").equals(p.userId)) continue;
            // "我的动态" sends the key empty: the caller's own posts
            if (r.p.containsKey("oppositeId") && !r.has("oppositeId") && (v == null || !v.id.equals(p.userId))) continue;
            if (r.has("cityId") && !r.s("cityId").equals(p.cityId) && !r.s("cityId").equals(a.cityId)) continue;
            if (!passes(a, r, false)) continue;
            all.add(p);
        }
        all.sort(Comparator.comparingLong((Store.Post p) -> -p.created));
        // the topic page's "limit": "1" its 最热 tab (most liked first), "0" its 最新 tab
        if ("1".equals(r.s("limit"))) all.sort(Comparator.comparingInt((Store.Post p) -> -p.likes.size()));
        JsonArray list = new JsonArray();
        for (Store.Post p : pageOf(all, r)) list.add(listBean(v, p));
        Set<String> authors = new HashSet<>();
        String image = "";
        for (Store.Post p : all) {
            authors.add(p.userId);
            if (image.isEmpty() && !p.images.isEmpty()) image = url(p.images.get(0)[1]);
        }
        Store.User owner = r.has("oppositeId") ? user(r.s("oppositeId")) : null;
        boolean scoped = r.has("topic") || r.has("cityId");
        return obj("count", all.size(), "tabStr", "推荐,最新,关注", "completed", v == null ? "0" : v.complete,
                // NewsIndexBean.cityId is what the app stores as its VIP flag (MFApplication.cityId): "1" VIP, "0" not
                "cityId", v != null && vip(v) ? "1" : "0", "list", list, "times", v == null ? "0" : str(vipTimesLeft(v)),
                "tipstyle", v == null ? "0" : tipstyle(v), "unlockPrice", owner == null ? "0" : str(owner.unlockPrice),
                "unlocked", owner != null && unlocked(v, owner) ? "1" : "0", "topic", r.s("topic"),
                "topicInfo", r.has("topic") ? "#" + r.s("topic") + "#" : "", "topicNum", scoped ? str(authors.size()) : "0",
                "topicImage", scoped ? image : "", "hotTopic", hotTopics());
    }

    private JsonArray hotTopics() {
        Map<String, Integer> count = new HashMap<>();
        Map<String, String> image = new HashMap<>();
        for (Store.Post p : db.posts.values()) {
            if (p.deleted || p.topic.isEmpty()) continue;
            count.merge(p.topic, 1, Integer::sum);
            if (!p.images.isEmpty()) image.put(p.topic, url(p.images.get(0)[1]));
        }
        List<String> names = new ArrayList<>(count.keySet());
        names.sort(Comparator.comparingInt((String n) -> -count.get(n)).thenComparing(n -> n));
        JsonArray a = new JsonArray();
        for (String n : names.subList(0, Math.min(6, names.size()))) a.add(obj("name", n, "imagePath", image.getOrDefault(n, "")));
        return a;
    }

    private JsonElement newsDetail(Req r) {
        Store.User v = r.me;
        Store.Post p = post(r.s("newsId"));
        Store.User a = db.users.get(p.userId);
        JsonArray images = new JsonArray();
        for (String[] img : p.images)
            images.add(obj("id", img[0], "imagePath", url(img[1]), "read", v != null && db.readImages.contains(v.id + "|" + img[0]) ? "1" : "0"));
        return obj("topic", p.topic, "sex", a.sex, "oppositeId", a.id, "nickName", a.nickName, "avatar", url(a.avatar),
                "followed", v != null && follows(v.id, a.id) ? "1" : "0", "imageSize", "", "content", p.content,
                "dateStr", timeStr(p.created), "marked", v != null && p.likes.contains(v.id) ? "1" : "0", "cityId", p.cityId,
                "position", p.position, "markNum", str(p.likes.size()), "comment", str(commentCount(p)),
                "freeTimes", v == null ? "0" : str(commentsLeft(v)), "burn", p.burn, "realVerify", a.verify,
                "vipLevel", vipLevel(a), "weight", a.weight, "height", a.height, "images", images);
    }

    private JsonElement comments(Req r) {
        Store.User v = r.me;
        Store.Post p = post(r.s("newsId"));
        List<Store.Comment> cs = new ArrayList<>();
        for (Store.Comment c : db.comments) if (!c.deleted && c.newsId.equals(p.id) && user(c.userId) != null) cs.add(c);
        cs.sort(Comparator.comparingLong((Store.Comment c) -> -c.created));
        JsonArray list = new JsonArray();
        for (Store.Comment c : pageOf(cs, r)) {
            Store.User a = db.users.get(c.userId);
            String content = c.content;
            // remindId: the user replied to (the app sends the tapped comment's author)
            Store.User to = c.remindId.isEmpty() ? null : user(c.remindId);
            if (to != null) content = "回复 " + to.nickName + "：" + content;
            list.add(obj("replyId", c.id, "oppositeId", a.id, "nickName", a.nickName, "avatar", url(a.avatar), "content", content,
                    "likeNum", str(c.likes.size()), "liked", v != null && c.likes.contains(v.id) ? "1" : "0", "timeStr", timeStr(c.created)));
        }
        return obj("list", list);
    }

    private Store.Comment comment(String id, boolean required) {
        for (Store.Comment c : db.comments) if (c.id.equals(id) && !c.deleted) return c;
        if (required) throw new Fail(4000, "评论不存在或已被删除");
        return null;
    }

    private JsonElement reply(Req r) {
        Store.User u = need(r);
        Store.Post p = post(r.s("newsId"));
        if (!r.has("content")) throw new Fail(4000, "请输入评论内容");
        if (commentsLeft(u) <= 0) throw new Fail(4000, "今日免费评论次数已用完，开通会员可无限评论");
        if (r.has("remindId")) target(r, "remindId");
        Store.Comment c = new Store.Comment();
        c.id = nextId();
        c.newsId = p.id;
        c.userId = u.id;
        c.content = r.s("content");
        c.remindId = r.s("remindId");
        db.comments.add(c);
        return obj("replyId", c.id);
    }

    private JsonElement doActive(Req r) {
        Store.User u = need(r);
        String type = r.s("type");
        if (r.has("replyId")) {
            Store.Comment c = comment(r.s("replyId"), true);
            switch (type) {
                case "mark": c.likes.add(u.id); break;
                case "unmark": c.likes.remove(u.id); break;
                case "del":
                    Store.Post p = db.posts.get(c.newsId);
                    if (!c.userId.equals(u.id) && (p == null || !p.userId.equals(u.id))) throw new Fail(4000, "无权删除该评论");
                    c.deleted = true;
                    break;
                default: throw new Fail(4000, "不支持的操作");
            }
            return null;
        }
        Store.Post p = post(r.s("newsId"));
        switch (type) {
            case "mark": p.likes.add(u.id); break;
            case "unmark": p.likes.remove(u.id); break;
            case "del":
                if (!p.userId.equals(u.id)) throw new Fail(4000, "只能删除自己的动态");
                p.deleted = true;
                break;
            case "": case "activity": case "join": case "apply":
                join(u, p);
                break;
            default: throw new Fail(4000, "不支持的操作");
        }
        return null;
    }

    private void join(Store.User u, Store.Post p) {
        if (!"3".equals(p.newsType)) throw new Fail(4000, "该动态不是活动");
        if (p.userId.equals(u.id)) throw new Fail(4000, "不能报名自己发布的活动");
        Store.User a = db.users.get(p.userId);
        if (!u.sex.isEmpty() && u.sex.equals(a.sex)) throw new Fail(4000, "本活动仅限异性参与");
        if (!vip(u) && !"2".equals(u.verify)) throw new Fail(4000, "开通会员或完成真人认证后才能报名");
        if (blocked(u.id, a.id)) throw new Fail(4000, "无法报名该活动");
        p.applicants.add(u.id);
    }

    private JsonElement release(Req r) {
        Store.User u = need(r);
        if (!"1".equals(u.complete)) throw new Fail(4000, "请先完善资料");
        Store.Post p = new Store.Post();
        p.userId = u.id;
        p.topic = r.s("topic");
        p.content = r.s("content");
        p.position = r.s("position");
        if (r.has("date") || r.has("startTime")) {
            if ("1".equals(u.sex) && !vip(u)) throw new Fail(4000, "开通会员后才能发布活动");
            if ("2".equals(u.sex) && !"2".equals(u.verify)) throw new Fail(4000, "完成真人认证后才能发布活动");
            if (!r.has("topic") || !r.has("cityId") || !r.has("date")) throw new Fail(4000, "请选择活动主题、城市和日期");
            p.newsType = "3";
            p.cityId = r.s("cityId");
            p.date = r.s("date");
            p.startTime = r.s("startTime");
            p.endTime = r.s("endTime");
        } else {
            if (!r.has("content") && !r.has("imagePath") && !r.has("filePath")) throw new Fail(4000, "请输入内容或选择图片");
            p.newsType = r.has("filePath") ? "2" : "1";
            p.filePath = r.s("filePath");
            p.cityId = r.has("cityId") ? r.s("cityId") : db.cityIds.getOrDefault(r.s("position"), u.cityId);
        }
        p.id = nextId();
        // the post screen joins its picture keys with '|', other callers with ','
        for (String path : r.s("imagePath").split("[,|]")) if (!path.isBlank()) p.images.add(new String[]{nextId(), path.trim()});
        db.posts.put(p.id, p);
        return obj("newsId", p.id);
    }

    private JsonElement burnActive(Req r) {
        Store.User u = need(r);
        Store.Post p = post(r.s("newsId"));
        Set<String> ids = new HashSet<>(Arrays.asList(r.s("id").split(",")));
        for (String[] img : p.images) if (ids.contains(img[0])) db.readImages.add(u.id + "|" + img[0]);
        return null;
    }

    // ------------------------------------------------------------------ follows, slides, blacklist

    private JsonElement doFollow(Req r) {
        Store.User u = need(r);
        Store.User t = target(r, "oppositeId");
        if (t == u) throw new Fail(4000, "不能关注自己");
        if (r.has("slideType")) return slide(r, u, t);
        Set<String> f = set(db.follows, u.id);
        if (!f.remove(t.id)) {
            if (blocked(u.id, t.id)) throw new Fail(4000, "无法关注该用户");
            f.add(t.id);
        }
        return obj("followed", f.contains(t.id) ? "1" : "0");
    }

    private Fail slideFail(Store.User u) {
        return completeness(u) >= 100 ? new Fail(4003, "今日滑卡次数已用完") : new Fail(4002, "今日滑卡次数已用完");
    }

    private JsonElement slide(Req r, Store.User u, Store.User t) {
        String type = r.s("slideType");
        if ("-2".equals(type)) {
            for (int i = db.slides.size() - 1; i >= 0; i--) {
                Store.Slide s = db.slides.get(i);
                if (s.userId.equals(u.id) && s.targetId.equals(t.id)) {
                    db.slides.remove(i);
                    if ("1".equals(s.type)) set(db.follows, u.id).remove(t.id);
                    break;
                }
            }
        } else if ("1".equals(type) || "-1".equals(type)) {
            if (slidesLeft(u) <= 0) throw slideFail(u);
            if (blocked(u.id, t.id)) throw new Fail(4000, "无法操作该用户");
            Store.Slide s = new Store.Slide();
            s.userId = u.id;
            s.targetId = t.id;
            s.type = type;
            db.slides.add(s);
            if ("1".equals(type)) set(db.follows, u.id).add(t.id);
        } else {
            throw new Fail(4000, "不支持的操作");
        }
        boolean matched = false;
        if ("1".equals(type)) for (Store.Slide s : db.slides) if (s.userId.equals(t.id) && s.targetId.equals(u.id) && "1".equals(s.type)) matched = true;
        return obj("matched", matched ? "1" : "0", "surplusNum", str(slidesLeft(u)), "slidelimit", str(slidesLeft(u)));
    }

    private JsonElement mainSlide(Req r) {
        Store.User u = need(r);
        if (slidesLeft(u) <= 0) throw slideFail(u);
        Set<String> done = new HashSet<>();
        for (Store.Slide s : db.slides) if (s.userId.equals(u.id)) done.add(s.targetId);
        List<Store.User> deck = new ArrayList<>();
        for (Store.User t : people(u, r, true)) if (!done.contains(t.id)) deck.add(t);
        deck.sort(Comparator.comparingLong((Store.User t) -> -t.lastActive));
        JsonArray list = new JsonArray();
        for (Store.User t : deck.subList(0, Math.min(10, deck.size()))) {
            JsonArray photos = new JsonArray();
            for (Store.Photo p : photosOf(t, false)) photos.add(obj("imagePath", url(p.imagePath)));
            list.add(obj("userId", t.id, "nickName", t.nickName, "distance", distance(u, t), "age", ageStr(t), "gender", t.sex,
                    "info", t.brief, "vipLevel", vipLevel(t), "sign", more(t), "verifyType", verifyType(t),
                    "disposition", t.disposition, "purpose", t.purpose, "imagePath", url(t.avatar), "photo", photos));
        }
        return obj("cityId", u.cityId, "slidelimit", str(slidesLeft(u)), "totalNum", str(deck.size()), "list", list);
    }

    private JsonElement contactSlide(Req r) {
        Store.User u = need(r);
        Map<String, Store.Slide> likers = new LinkedHashMap<>();
        for (int i = db.slides.size() - 1; i >= 0; i--) {
            Store.Slide s = db.slides.get(i);
            if ("1".equals(s.type) && s.targetId.equals(u.id) && user(s.userId) != null && !blocked(u.id, s.userId)) likers.putIfAbsent(s.userId, s);
        }
        List<Store.Slide> all = new ArrayList<>(likers.values());
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        Map<String, Long> firstTime = new HashMap<>();
        for (Store.Slide s : pageOf(all, r)) {
            Store.User a = db.users.get(s.userId);
            byDay.computeIfAbsent(day(s.time), k -> new JsonArray()).add(obj("title", "喜欢了你", "nickName", a.nickName,
                    "imagePath", url(a.avatar), "userId", a.id, "distance", distance(u, a)));
            firstTime.putIfAbsent(day(s.time), s.time);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byDay.entrySet()) {
            String d = e.getKey();
            String label = d.equals(day(now())) ? "今天" : d.equals(day(now() - 86400_000L)) ? "昨天" : d;
            list.add(obj("time", label, "date", d, "data", e.getValue()));
        }
        return obj("count", str(all.size()), "list", list);
    }

    private JsonElement doBlack(Req r) {
        Store.User u = need(r);
        Store.User t = target(r, "oppositeId");
        if (t == u) throw new Fail(4000, "不能拉黑自己");
        set(db.blacks, u.id).add(t.id);
        set(db.follows, u.id).remove(t.id);
        set(db.follows, t.id).remove(u.id);
        return null;
    }

    private JsonElement blacklist(Req r) {
        Store.User u = need(r);
        List<String> ids = new ArrayList<>(set(db.blacks, u.id));
        java.util.Collections.reverse(ids);
        JsonArray list = new JsonArray();
        for (String id : pageOf(ids, r)) {
            Store.User t = db.users.get(id);
            list.add(obj("userId", t.id, "nickName", t.nickName, "avatar", url(t.avatar)));
        }
        return obj("list", list);
    }

    // ------------------------------------------------------------------ people lists

    private JsonElement visitors(Req r) {
        String want = "1".equals(r.s("sex")) ? "2" : "2".equals(r.s("sex")) ? "1" : "";
        List<Store.User> us = new ArrayList<>();
        for (Store.User t : db.users.values())
            if (!t.deleted && !t.banned && "1".equals(t.complete) && (want.isEmpty() || want.equals(t.sex))) us.add(t);
        us.sort(Comparator.comparingLong((Store.User t) -> -t.lastActive));
        JsonArray list = new JsonArray();
        for (Store.User t : us.subList(0, Math.min(20, us.size())))
            list.add(obj("nickName", t.nickName, "avatar", url(t.avatar), "more", more(t), "online", online(t), "verify", t.verify));
        return obj("list", list);
    }

    /** The list types /normal/list.html serves, as the legacy meet page builds its tabs from them ("title|type,..."). */
    private static final String LIST_TABS = "活跃|active,附近|nearby,新人|new";

    private JsonElement normalList(Req r) {
        Store.User u = need(r);
        String type = r.s("type");
        List<Store.User> ps = people(u, r, true);
        if ("new".equals(type)) ps.sort(Comparator.comparingLong((Store.User t) -> -t.created));
        else if ("nearby".equals(type))
            ps.sort(Comparator.comparingDouble((Store.User t) -> {
                double d = km(u, t);
                return !Double.isNaN(d) ? d : !u.cityId.isEmpty() && u.cityId.equals(t.cityId) ? 1e6 : 2e6;
            }).thenComparingLong(t -> -t.lastActive));
        else ps.sort(Comparator.comparingLong((Store.User t) -> -t.lastActive));
        JsonArray list = new JsonArray();
        for (Store.User t : pageOf(ps, r)) {
            List<Store.Post> tp = postsOf(t.id);
            Store.Post last = tp.isEmpty() ? null : tp.get(0);
            list.add(obj("userId", t.id, "avatar", url(t.avatar), "nickName", t.nickName, "sex", t.sex, "age", ageStr(t),
                    "distance", distance(u, t), "more", more(t), "identity", t.identity, "newest", newest(t),
                    "verifyType", verifyType(t), "vipLevel", vipLevel(t), "followed", follows(u.id, t.id) ? "1" : "0",
                    "joined", new JsonArray(), "newsId", last == null ? "" : last.id, "newsType", last == null ? "" : last.newsType,
                    "markNum", last == null ? "0" : str(last.likes.size()),
                    "marked", last != null && last.likes.contains(u.id) ? "1" : "0"));
        }
        List<String> tips = new ArrayList<>();
        for (String rec : vipRecords(5)) tips.add(rec.substring(rec.indexOf('\n') + 1));
        return obj("count", ps.size(), "tabStr", LIST_TABS, "list", list, "tips", tips);
    }

    private JsonElement contactFollow(Req r) {
        Store.User u = need(r);
        List<Store.User> us = new ArrayList<>();
        if ("fans".equals(r.s("type"))) {
            for (Map.Entry<String, Set<String>> e : db.follows.entrySet())
                if (e.getValue().contains(u.id) && user(e.getKey()) != null) us.add(db.users.get(e.getKey()));
        } else {
            List<String> ids = new ArrayList<>(set(db.follows, u.id));
            java.util.Collections.reverse(ids);
            for (String id : ids) if (user(id) != null) us.add(db.users.get(id));
        }
        return userList(us, r);
    }

    /** Friends: users who follow each other with the caller, newest follow first. */
    private JsonElement contactFriends(Req r) {
        Store.User u = need(r);
        List<Store.User> us = new ArrayList<>();
        List<String> ids = new ArrayList<>(set(db.follows, u.id));
        java.util.Collections.reverse(ids);
        for (String id : ids) if (user(id) != null && set(db.follows, id).contains(u.id)) us.add(db.users.get(id));
        return userList(us, r);
    }

    private JsonElement contactHistory(Req r) {
        Store.User u = need(r);
        boolean mine = "1".equals(r.s("type"));
        Map<String, Store.User> us = new LinkedHashMap<>();
        for (int i = db.visits.size() - 1; i >= 0; i--) {
            Store.Visit x = db.visits.get(i);
            String other = mine ? (x.viewer.equals(u.id) ? x.target : null) : (x.target.equals(u.id) ? x.viewer : null);
            if (other != null && user(other) != null) us.putIfAbsent(other, db.users.get(other));
        }
        if (!mine) u.visitorsSeen = now();
        return userList(new ArrayList<>(us.values()), r);
    }

    private JsonElement unlockList(Req r) {
        Store.User u = need(r);
        boolean woman = "2".equals(u.sex);   // a woman's list: who unlocked her; a man's: whom he unlocked
        List<Store.Unlock> mine = new ArrayList<>();
        for (int i = db.unlocks.size() - 1; i >= 0; i--) {
            Store.Unlock x = db.unlocks.get(i);
            if ((woman ? x.targetId : x.userId).equals(u.id) && user(woman ? x.userId : x.targetId) != null) mine.add(x);
        }
        JsonArray list = new JsonArray();
        for (Store.Unlock x : pageOf(mine, r)) {
            Store.User t = db.users.get(woman ? x.userId : x.targetId);
            list.add(obj("orderId", x.id, "userId", t.id, "nickName", t.nickName, "avatar", url(t.avatar), "brief", t.brief,
                    "wechatId", t.wechatId, "qq", t.qq, "unlockTime", fmt(x.time, "yyyy-MM-dd HH:mm"), "cityId", t.cityId, "age", ageStr(t)));
        }
        return obj("list", list);
    }

    private JsonElement members(Req r) {
        Store.User u = need(r);
        Map<String, Store.Order> first = new LinkedHashMap<>();
        long paid = 0;
        for (Store.Order o : db.orders.values()) {
            if (!u.id.equals(o.inviteId) || user(o.userId) == null) continue;
            first.putIfAbsent(o.userId, o);
            if ("2".equals(o.status)) paid += o.amount;
        }
        JsonArray list = new JsonArray();
        for (Store.Order o : pageOf(new ArrayList<>(first.values()), r)) {
            Store.User t = db.users.get(o.userId);
            list.add(obj("avatar", url(t.avatar), "oppositeId", t.id, "nickName", t.nickName, "timeStr", timeStr(o.created)));
        }
        return obj("count", str(first.size()), "income", String.format("%.2f", paid * 0.1), "list", list);
    }

    // ------------------------------------------------------------------ unlocking contacts

    private void addUnlock(Store.User u, Store.User t, int price) {
        Store.Unlock x = new Store.Unlock();
        x.id = nextId();
        x.userId = u.id;
        x.targetId = t.id;
        x.price = price;
        db.unlocks.add(x);
    }

    private JsonElement wechat(Req r) {
        Store.User u = need(r);
        Store.User t = target(r, "oppositeId");
        String type = r.s("type");
        boolean open = unlocked(u, t);
        // No type: a look only. Type "" is a member's free view, "1" pays coins (a member's free views go first either way).
        if (!open && r.p.containsKey("type") && !"0".equals(type) && !(t.wechatId.isEmpty() && t.qq.isEmpty())) {
            if (blocked(u.id, t.id)) throw new Fail(4000, "无法查看该用户的联系方式");
            if (vipTimesLeft(u) > 0) addUnlock(u, t, 0);
            else if (u.balance >= t.unlockPrice) {
                u.balance -= t.unlockPrice;
                addUnlock(u, t, t.unlockPrice);
            } else throw new Fail(4001, "金币余额不足，请先充值");
            open = true;
        }
        return obj("times", str(vipTimesLeft(u)), "wechatId", open ? t.wechatId : "", "qq", open ? t.qq : "",
                "unlocked", open ? "1" : "0", "unlockPrice", str(t.unlockPrice), "avatar", url(t.avatar),
                "nickName", t.nickName, "userId", t.id, "balance", str(u.balance));
    }

    // ------------------------------------------------------------------ IM

    private Store.User chatTarget(Req r) {
        Store.User t = user(r.s("oppositeId"));
        if (t == null || t.banned) throw new Fail(404, "对方因违规已被封号");
        return t;
    }

    private JsonElement imInfo(Req r) {
        Store.User u = need(r);
        Store.User t = chatTarget(r);
        return obj("freeTimes", str(chatsLeft(u)), "sendImg", vip(u) || "2".equals(u.verify) ? "1" : "0", "userId", t.id,
                "nickName", t.nickName, "avatar", url(t.avatar), "age", ageStr(t), "career", t.career, "hobby", t.hobby,
                "cityId", t.cityId, "unlocked", unlocked(u, t) ? "1" : "0", "unlockPrice", str(t.unlockPrice),
                "times", str(vipTimesLeft(u)), "disposition", t.disposition, "vipLevel", vipLevel(t), "height", t.height,
                "weight", t.weight, "brief", t.brief, "online", online(t), "newest", newest(t), "sex", t.sex, "verify", t.verify,
                "identity", t.identity, "shortcutList", db.shortcuts);
    }

    private JsonElement imList(Req r) {
        JsonArray list = new JsonArray();
        for (String id : r.s("idStr").split(",")) {
            Store.User t = user(id.trim());
            if (t != null) list.add(obj("userId", t.id, "nickName", t.nickName, "avatar", url(t.avatar), "identity", t.identity, "vipLevel", vipLevel(t)));
        }
        return obj("list", list);
    }

    private JsonElement recommendIm(Req r) {
        Store.User u = need(r);
        String type = r.s("type");
        if ("send".equals(type)) {
            List<Store.User> ps = people(u, new Req("", new HashMap<>()), false);
            ps.sort(Comparator.comparingLong((Store.User t) -> -t.lastActive));
            for (Store.User t : ps.subList(0, Math.min(6, ps.size()))) db.greetings.add(new String[]{u.id, t.id});
        } else if (type.isEmpty() && !r.s("oppositeId").isEmpty()) {
            // a greeting to one user (the older home page's 打招呼)
            db.greetings.add(new String[]{u.id, target(r, "oppositeId").id, r.s("content")});
            return null;
        } else if (!"down".equals(type)) {
            throw new Fail(4000, "不支持的操作");
        }
        u.recommendDone = true;
        return null;
    }

    private JsonElement sendContact(Req r) {
        Store.User u = need(r);
        Store.User t = chatTarget(r);
        if (!vip(u)) throw new Fail(4031, "开通会员后才能发送联系方式");
        String type = r.s("sendType");
        String v;
        switch (type) {
            case "mobile": v = u.mobile.isEmpty() ? u.phone : u.mobile; break;
            case "wechatId": v = u.wechatId; break;
            case "qq": v = u.qq; break;
            default: throw new Fail(4000, "不支持的联系方式");
        }
        if (v.isEmpty()) throw new Fail(4000, "请先填写你的联系方式");
        if (!unlocked(t, u)) addUnlock(t, u, -1); // shared: the receiver now sees this contact
        return obj("contact", v, "sendType", type);
    }

    /** 200 = may chat; 4034 = free chat (counted per day); 4031 verify needed; 4032 verification rejected; 4033 in review. */
    private JsonElement checkText(Req r) {
        Store.User u = need(r);
        Store.User t = chatTarget(r);
        if (!r.has("content")) throw new Fail(4000, "消息内容不能为空");
        if (blocked(u.id, t.id)) throw new Fail(4000, "你们之间存在拉黑关系，无法发送消息");
        if (vip(u) || "2".equals(u.verify)) return null;
        Set<String> todays = set(db.freeChats, u.id + "|" + day(now()));
        if (todays.contains(t.id) || todays.size() < db.chatFreeTimes) {
            todays.add(t.id);
            throw new Fail(4034, "免费聊天");
        }
        if ("1".equals(u.verify)) throw new Fail(4033, "真人认证审核中");
        if ("-1".equals(u.verify)) throw new Fail(4032, "真人认证未通过");
        throw new Fail(4031, "完成真人认证后才能继续聊天");
    }

    private JsonElement imToken(Req r) {
        Store.User u = need(r);
        // the IM stand-in (stubs/libs/io/rong) takes the token as the user id, as its server would map it
        if (u.imToken.isEmpty()) u.imToken = u.id;
        return obj("token", u.imToken, "avatar", url(u.avatar), "nickName", u.nickName);
    }

    // ------------------------------------------------------------------ photos, impressions

    private JsonElement photoList(Req r) {
        Store.User u = need(r);
        List<Store.Photo> ps = photosOf(u, true);
        Set<String> readers = new HashSet<>();
        for (Store.Photo p : ps) readers.addAll(p.readBy);
        JsonArray list = new JsonArray();
        for (Store.Photo p : pageOf(ps, r)) list.add(obj("photoId", p.id, "level", p.level, "verify", p.verify, "imagePath", url(p.imagePath)));
        return obj("count", readers.size(), "list", list);
    }

    private Store.Photo myPhoto(Store.User u, String id) {
        for (Store.Photo p : db.photos) if (p.id.equals(id) && p.userId.equals(u.id)) return p;
        throw new Fail(4000, "照片不存在");
    }

    private JsonElement doPhoto(Req r) {
        Store.User u = need(r);
        if (r.has("photoId")) {
            Store.Photo p = myPhoto(u, r.s("photoId"));
            if (!"2".equals(p.verify)) throw new Fail(4000, "照片审核通过后才能设为封面");
            for (Store.Photo o : db.photos) if (o.userId.equals(u.id)) o.level = "0";
            p.level = "1";
            return null;
        }
        int n = 0;
        for (String path : r.s("imagePath").split(",")) {
            if (path.isBlank()) continue;
            Store.Photo p = new Store.Photo();
            p.id = nextId();
            p.userId = u.id;
            p.imagePath = path.trim();
            db.photos.add(p);
            n++;
        }
        if (n == 0) throw new Fail(4000, "请选择照片");
        return null;
    }

    private JsonElement deletePhoto(Req r) {
        Store.User u = need(r);
        db.photos.remove(myPhoto(u, r.s("photoId")));
        return null;
    }

    private JsonElement burnPhoto(Req r) {
        Store.User u = need(r);
        Set<String> ids = new HashSet<>(Arrays.asList(r.s("id").split(",")));
        for (Store.Photo p : db.photos) if (p.userId.equals(r.s("oppositeId")) && ids.contains(p.id)) p.readBy.add(u.id);
        return null;
    }

    private JsonElement impressionList(Req r) {
        Store.User u = need(r);
        Store.User t = r.has("oppositeId") ? target(r, "oppositeId") : u;
        List<Store.Impression> is = new ArrayList<>();
        boolean added = false;
        for (int i = db.impressions.size() - 1; i >= 0; i--) {
            Store.Impression x = db.impressions.get(i);
            if (!x.oppositeId.equals(t.id) || user(x.userId) == null) continue;
            is.add(x);
            if (x.userId.equals(u.id)) added = true;
        }
        JsonArray list = new JsonArray();
        for (Store.Impression x : pageOf(is, r)) {
            Store.User a = db.users.get(x.userId);
            list.add(obj("impressionId", x.id, "userId", a.id, "nickName", a.nickName, "avatar", url(a.avatar), "tags", x.tags,
                    "oppositeId", x.oppositeId, "creationDate", day(x.created)));
        }
        return obj("unlocked", unlocked(u, t) ? "1" : "0", "unimpression", added ? "0" : "1", "list", list);
    }

    private JsonElement impressionAdd(Req r) {
        Store.User u = need(r);
        Store.User t = target(r, "oppositeId");
        if (!r.has("tags")) throw new Fail(4000, "请选择印象标签");
        if (!unlocked(u, t)) throw new Fail(4000, "解锁联系方式后才能添加印象");
        for (Store.Impression x : db.impressions)
            if (x.userId.equals(u.id) && x.oppositeId.equals(t.id)) {
                x.tags = r.s("tags");
                x.created = now();
                return null;
            }
        Store.Impression x = new Store.Impression();
        x.id = nextId();
        x.userId = u.id;
        x.oppositeId = t.id;
        x.tags = r.s("tags");
        db.impressions.add(x);
        return null;
    }

    // ------------------------------------------------------------------ reports, shares

    private Store.Report report(Req r, Store.User u, String kind) {
        if (!r.has("title")) throw new Fail(4000, "请选择举报原因");
        Store.Report x = new Store.Report();
        x.kind = kind;
        x.reporterId = u.id;
        x.title = r.s("title");
        x.content = r.s("content");
        x.imagePath = r.s("imagePath");
        db.reports.add(x);
        return x;
    }

    private JsonElement reportSys(Req r) {
        Store.User u = need(r);
        Store.User t = target(r, "oppositeId");
        report(r, u, "user").oppositeId = t.id;
        return null;
    }

    private JsonElement reportActive(Req r) {
        Store.User u = need(r);
        Store.Post p = db.posts.get(r.s("newsId"));
        if (p == null) throw new Fail(4000, "动态不存在");
        Store.Report x = report(r, u, "news");
        x.newsId = p.id;
        x.oppositeId = p.userId;
        return null;
    }

    private JsonElement share(Req r) {
        Store.User u = r.me;
        String type = r.s("type");
        String me = u == null ? "" : u.id;
        if (u != null) {
            Store.Share s = new Store.Share();
            s.userId = u.id;
            s.type = type;
            db.shares.add(s);
        }
        String invite = base + "/h5/invite.html?inviteId=" + me;
        return obj("openUrl", "home".equals(type) ? invite : "", "openTitle", "home".equals(type) ? "邀请好友" : "",
                "title", u == null ? "来认识新朋友吧" : u.nickName + "邀请你一起来认识新朋友", "describe", "真实交友，遇见对的人",
                "shareUrl", "invite".equals(type) || "home".equals(type) ? invite : base + "/h5/share.html?type=" + type + "&inviteId=" + me,
                "shareImg", u == null ? "" : url(u.avatar));
    }

    // ------------------------------------------------------------------ verification and review

    private JsonElement applyVerify(Req r) {
        Store.User u = need(r);
        if ("2".equals(u.verify)) throw new Fail(4000, "你已完成真人认证");
        if (!r.has("imagePath1")) throw new Fail(4000, "请上传本人照片");
        Store.VerifyApp a = new Store.VerifyApp();
        a.verifyId = "V" + nextId();
        a.token = Long.toHexString(rnd.nextLong() & Long.MAX_VALUE);
        a.userId = u.id;
        a.imagePath = r.s("imagePath1");
        a.result = db.verifyPresets.getOrDefault(u.id, "2");
        db.verifyApps.put(a.verifyId, a);
        u.verify = "1";
        return obj("verifyToken", a.token, "verifyId", a.verifyId);
    }

    private JsonElement verifyResult(Req r) {
        Store.User u = need(r);
        Store.VerifyApp a = db.verifyApps.get(r.has("VerifyId") ? r.s("VerifyId") : r.s("verifyId"));
        if (a == null || !a.userId.equals(u.id)) throw new Fail(4000, "认证记录不存在");
        u.verify = "1".equals(a.result) ? "2" : "-1";
        return obj("verifyStatus", a.result);
    }

    private JsonElement applyQuality(Req r) {
        Store.User u = need(r);
        boolean box = r.has("qq") || r.has("signal");   // the box popup's fields; the WeChat verification sends wechatId alone
        Store.Application a = new Store.Application();
        a.kind = r.p.isEmpty() || r.p.keySet().equals(Set.of("userId")) ? "review" : "contact";
        a.userId = u.id;
        for (String k : new String[]{"wechatId", "qq", "mobile", "signal"}) {
            if (!r.p.containsKey(k)) continue;
            a.fields.put(k, r.s(k));
            if ("wechatId".equals(k) && !box && !r.s(k).equals(u.wechatId)) u.wechatVerify = r.s(k).isEmpty() ? "0" : "1";
            setField(u, k, r.s(k));
        }
        if (box) u.inBox = true;
        db.applications.add(a);
        return null;
    }

    private JsonElement wechatInfo(Req r) {
        Store.User u = need(r);
        String msg = "2".equals(u.wechatVerify) ? "微信已认证" : "1".equals(u.wechatVerify) ? "审核中，请耐心等待"
                : "-1".equals(u.wechatVerify) ? "认证未通过，请修改后重新提交" : u.wechatId.isEmpty() ? "未填写微信号" : "未认证";
        return obj("wechatId", u.wechatId, "wechatVerify", u.wechatVerify, "message", msg, "code", db.serviceWechat);
    }

    // ------------------------------------------------------------------ wallet, orders, boxes

    private JsonElement recharge(Req r) {
        Store.User u = need(r);
        JsonArray list = new JsonArray();
        for (String[] p : db.products) list.add(obj("productId", p[0], "amount", p[1], "realAmount", p[2], "giveAmount", p[3], "default", p[4]));
        return obj("payMethod", db.payMethods, "balance", str(u.balance), "tips", db.rechargeTips, "list", list);
    }

    private JsonElement vipPrivilege(Req r) {
        JsonArray list = new JsonArray();
        for (String[] p : db.vipPlans) list.add(obj("name", p[1], "vipLevel", p[0], "amount", p[2], "price", p[3], "default", p[5]));
        JsonArray record = new JsonArray();
        for (String rec : vipRecords(10)) {
            Store.User a = db.users.get(rec.substring(0, rec.indexOf('\n')));
            record.add(obj("avatar", url(a.avatar), "title", rec.substring(rec.indexOf('\n') + 1)));
        }
        return obj("payMethod", db.payMethods, "wechatNum", db.serviceWechat, "list", list, "record", record);
    }

    private JsonObject newOrder(Store.User u, String kind, Req r, int amount) {
        if (!r.has("payMethod")) throw new Fail(4000, "请选择支付方式");
        Store.Order o = new Store.Order();
        o.orderNo = fmt(now(), "yyyyMMddHHmmss") + nextId();
        o.userId = u.id;
        o.kind = kind;
        o.payMethod = r.s("payMethod");
        o.inviteId = r.s("inviteId");
        o.productId = r.s("productId");
        o.vipLevel = r.s("vipLevel");
        o.amount = amount;
        db.orders.put(o.orderNo, o);
        // WeChat ("3") takes the app-pay parameters as JSON. The stand-in has no merchant account: appId and
        // partnerId are placeholders and the request is unsigned (no WeChat app here could pay it anyway).
        String orderStr = "3".equals(o.payMethod)
                ? obj("appId", "YOUR_WECHAT_APP_ID", "partnerId", "YOUR_WECHAT_MCH_ID", "prepayId", "wx" + o.orderNo,
                        "nonceStr", Long.toHexString(rnd.nextLong() & Long.MAX_VALUE), "timeStamp", String.valueOf(now() / 1000),
                        "sign", "UNSIGNED").toString()
                : "orderNo=" + o.orderNo + "&kind=" + kind + "&amount=" + amount + "&payMethod=" + o.payMethod;
        return obj("orderStr", orderStr, "orderNo", o.orderNo, "islink", "0");
    }

    private JsonElement doRecharge(Req r) {
        Store.User u = need(r);
        String[] p = product(r.s("productId"));
        if (p == null) throw new Fail(4000, "请选择充值金额");
        return newOrder(u, "recharge", r, Integer.parseInt(p[1]));
    }

    private JsonElement doVip(Req r) {
        Store.User u = need(r);
        String[] plan = plan(r.s("vipLevel"));
        if (plan == null) throw new Fail(4000, "请选择会员套餐");
        return newOrder(u, "vip", r, Integer.parseInt(plan[2]));
    }

    private JsonElement doBox(Req r) {
        return newOrder(need(r), "box", r, db.boxPrice);
    }

    private Store.Order myOrder(Store.User u, String orderNo) {
        Store.Order o = db.orders.get(orderNo);
        if (o == null || !o.userId.equals(u.id)) throw new Fail(4000, "订单不存在");
        return o;
    }

    private JsonElement orderInfo(Req r) {
        Store.Order o = myOrder(need(r), r.s("orderNo"));
        return obj("status", o.status, "orderNo", o.orderNo);
    }

    private JsonElement orderActivity(Req r) {
        Store.User u = need(r);
        JsonArray list = new JsonArray();
        for (Store.Order o : db.orders.values())
            if (o.userId.equals(u.id)) list.add(obj("orderNo", o.orderNo, "kind", o.kind, "amount", str(o.amount), "status", o.status,
                    "date", fmt(o.created, "yyyy-MM-dd HH:mm")));
        return obj("list", list);
    }

    private JsonElement normalBox(Req r) {
        JsonArray record = new JsonArray();
        for (int i = db.boxOpens.size() - 1; i >= 0 && record.size() < 10; i--) {
            Store.User a = user(db.boxOpens.get(i).userId);
            if (a != null) record.add(obj("avatar", url(a.avatar), "content", a.nickName + " 拆开了一个盲盒"));
        }
        return obj("record", record);
    }

    private JsonElement openBox(Req r) {
        Store.User u = need(r);
        Store.Order o = myOrder(u, r.s("orderNo"));
        if (!"box".equals(o.kind)) throw new Fail(4000, "该订单不是盲盒订单");
        if (!"2".equals(o.status)) throw new Fail(4000, "订单未支付");
        if (o.used) throw new Fail(4000, "该订单已拆过盲盒");
        Set<String> opened = new HashSet<>();
        for (Store.BoxOpen b : db.boxOpens) if (b.userId.equals(u.id)) opened.add(b.targetId);
        List<Store.User> pool = new ArrayList<>();
        for (Store.User t : db.users.values())
            if (t.inBox && !t.deleted && !t.banned && t != u && opposite(u, t) && !opened.contains(t.id) && !blocked(u.id, t.id)) pool.add(t);
        if (pool.isEmpty()) throw new Fail(4000, "盲盒已被拆完，请稍后再试");
        Store.User t = pool.get(rnd.nextInt(pool.size()));
        o.used = true;
        Store.BoxOpen b = new Store.BoxOpen();
        b.userId = u.id;
        b.targetId = t.id;
        b.orderNo = o.orderNo;
        db.boxOpens.add(b);
        return obj("userId", t.id, "avatar", url(t.avatar), "nickName", t.nickName, "purpose", t.purpose, "wechatId", t.wechatId,
                "qq", t.qq, "brief", t.brief.isEmpty() ? t.signal : t.brief, "sex", t.sex);
    }
}
