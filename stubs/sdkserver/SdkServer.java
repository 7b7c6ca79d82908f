// Stand-in for the game's SDK servers (account, pay, gamesdk and hot-update hosts), which are not
// rebuilt here. It listens on 127.0.0.1 only and keeps everything in memory: accounts, captchas,
// tokens, real names, QR logins, roles, orders, cdkeys and registered updates. Each answer is
// computed from the request and that state. Tests and the example start it with
// `new SdkServer().start(port)`; `main` starts it on the port of the host setting
// (src/main/res/values/hosts.xml sdk_server_url, 28765) or on args[0].
//
// Wire form: a body that arrives gzipped (UTF-8 JSON, byte pairs swapped, then gzip) is answered
// the same way; a plain body (header `debug: 1`, or the unencrypted diff-update check) is answered
// in plain JSON. Every answer is {code, msg, data}; 200 is success. Business errors use the codes
// the client reads (4032, 4117, 104033, 104049, 104100, 104204, 104205, 4100, 4101, 4103) and
// otherwise 4xxx codes, outside the 400-599 range that makes the client switch hosts.
// Only a test's own call marks an order paid (markPaid); until then orders stay unpaid. The config
// switches for screen-record videos and the Douyin account migration stay off until a call sets them.
package sdkserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class SdkServer {

    /** Port of the one host setting (hosts.xml sdk_server_url). */
    public static final int DEFAULT_PORT = 28765;
    static final long TOKEN_TTL = 7200, CAPTCHA_TTL = 300, QR_TTL = 60;
    static final int CAPTCHA_LIMIT = 5;
    static final String PATCH_PATH = "/diff-update/package/";
    /** The anti-addiction rule a minor is told once real-named. */
    public static final String MINOR_NOTICE = "你的账号已纳入防沉迷系统：仅可在周五、周六、周日和法定节假日的20时至21时登录游戏，且每月充值有上限。";

    static final class Biz extends RuntimeException {
        final int code;
        Biz(int code, String msg) { super(msg); this.code = code; }
    }

    static final class User {
        long id; int type; String account, email, pwd, identity, idName, idNo;
        boolean deleted, activated, douyinAgree;
        final long created = System.currentTimeMillis();
        long phoneChanged = created;                          // when the bound phone last changed
        final Map<String, Long> games = new HashMap<>();      // gameId -> first join time
        final Set<String> channels = new HashSet<>();         // channel ids it verified on
        final Set<String> passed = new HashSet<>();           // finished first steps of two-step jobs
        final Map<String, Map<String, Object>> roles = new LinkedHashMap<>();
        JsonObject risk;
    }

    static final class Session { long userId; String token, refreshToken; long expiresAt; }

    static final class Order {
        String id, outOrderId, sign, timestamp, roleId; long userId; int amount; boolean paid; Integer reported;
    }

    static final class Qr { String code, tempToken, scanToken; long expiresAt; int status; Long userId; Session login; }

    static final class Update { String fromVersion, path, md5; byte[] patch; boolean force; }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final String secret = newToken();
    private final Map<String, BiFunction<JsonObject, HttpExchange, Object>> routes = new HashMap<>();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>(), refreshes = new HashMap<>();
    private final Map<String, String[]> captchas = new HashMap<>();      // account -> {code, expiresAt}
    private final Map<String, List<Long>> captchaTimes = new HashMap<>();
    private final Map<String, Qr> qrs = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Long> cdkeys = new HashMap<>();             // code -> user who used it
    private final Map<Long, Long> migrations = new HashMap<>();           // old userId -> new userId
    private final Map<String, Set<Long>> found = new HashMap<>();         // deviceId -> old users find-user found
    private final List<Update> updates = new ArrayList<>();
    private long nextUserId = 10000001, nextOrder = 1;
    private boolean videoShareSwitch, showDouyinAccountMigration;
    private String lastOrderId;
    private HttpServer server;
    private ExecutorService executor;

    public SdkServer() {
        routes();
    }

    public static void main(String[] args) throws Exception {
        SdkServer s = new SdkServer().start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("SDK server stand-in on http://127.0.0.1:" + s.port());
        new CountDownLatch(1).await();
    }

    // ---- public API for tests and the example driver -----------------------------------------

    /** Starts listening on 127.0.0.1:[port] (0 picks a free port). */
    public synchronized SdkServer start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "sdkserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized int port() {
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** The code last sent to [account] (phone number or email) by /mobile/captcha or /email/captcha/send. */
    public synchronized String lastCaptcha(String account) {
        String[] c = captchas.get(account);
        return c == null ? null : c[0];
    }

    /** Marks an order paid, with the order it is linked to (gamesdk order <-> pay order). */
    public synchronized boolean markPaid(String orderId) {
        boolean found = false;
        for (Order o : orders.values()) {
            if (o.id.equals(orderId) || orderId.equals(o.outOrderId)) {
                o.paid = found = true;
                if (o.outOrderId != null && orders.containsKey(o.outOrderId)) orders.get(o.outOrderId).paid = true;
            }
        }
        return found;
    }

    /** The id of the order placed last (gamesdk or pay host), or null. */
    public synchronized String lastOrderId() {
        return lastOrderId;
    }

    /** The status the client last uploaded for an order, or null. */
    public synchronized Integer reportedPayStatus(String orderId) {
        Order o = orders.get(orderId);
        return o == null ? null : o.reported;
    }

    /** Issues a cdkey; once any is issued, users must activate one before login completes. */
    public synchronized void addCdkey(String code) {
        cdkeys.putIfAbsent(code, null);
    }

    /** The /sdk/init switch that lets the client record screen videos (off until set). */
    public synchronized void setVideoShareSwitch(boolean on) {
        videoShareSwitch = on;
    }

    /** The /sdk/init switch that shows the Douyin account migration entry (off until set). */
    public synchronized void setShowDouyinAccountMigration(boolean on) {
        showDouyinAccountMigration = on;
    }

    /**
     * Offers [patch] as the diff update for clients on [fromVersion] (null: any version). Returns
     * the path it is served from on the hot-update host.
     */
    public synchronized String registerUpdate(String fromVersion, byte[] patch, boolean forceUpdate) {
        Update u = new Update();
        u.fromVersion = fromVersion;
        u.patch = patch.clone();
        u.force = forceUpdate;
        u.md5 = md5(patch);
        u.path = PATCH_PATH + "patch-" + (updates.size() + 1) + ".patch";
        updates.add(u);
        return u.path;
    }

    // ---- transport ---------------------------------------------------------------------------

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(PATCH_PATH)) {
                servePatch(ex, path);
                return;
            }
            BiFunction<JsonObject, HttpExchange, Object> route = routes.get(path);
            if (route == null || !"POST".equals(ex.getRequestMethod())) {
                send(ex, route == null ? 404 : 405, new byte[0], null);
                return;
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            boolean debug = "1".equals(ex.getRequestHeaders().getFirst("debug"));
            boolean encoded = !debug && raw.length > 1 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b;
            String json = new String(encoded ? swap(gunzip(raw)) : raw, StandardCharsets.UTF_8);
            Map<String, Object> result = new LinkedHashMap<>();
            try {
                JsonElement body = json.isBlank() ? new JsonObject() : JsonParser.parseString(json);
                Object data;
                synchronized (this) {
                    data = route.apply(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), ex);
                }
                result.put("code", 200);
                result.put("msg", "ok");
                result.put("data", data);
            } catch (Biz e) {
                result.put("code", e.code);
                result.put("msg", e.getMessage());
            } catch (RuntimeException e) {
                result.put("code", 4001);
                result.put("msg", "请求参数错误: " + e.getMessage());
            }
            byte[] out = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
            send(ex, 200, encoded ? gzip(swap(out)) : out, "application/json; charset=utf-8");
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    /** Serves a registered patch (GET or HEAD), resuming from a "Range: bytes=N-[M]" header. */
    private void servePatch(HttpExchange ex, String path) throws IOException {
        Update up = null;
        synchronized (this) {
            for (Update u : updates) if (u.path.equals(path)) up = u;
        }
        if (up == null) {
            send(ex, 404, new byte[0], null);
            return;
        }
        int len = up.patch.length, from = 0, to = len - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] p = range.substring(6).split("-", -1);
            from = Integer.parseInt(p[0].trim());
            if (p.length > 1 && !p[1].isBlank()) to = Math.min(to, Integer.parseInt(p[1].trim()));
            if (from >= len || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                send(ex, 416, new byte[0], null);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        byte[] part = java.util.Arrays.copyOfRange(up.patch, from, to + 1);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(part.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        send(ex, status, part, "application/octet-stream");
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /** Swaps bytes 0/1, 2/3, ... in place (a trailing odd byte stays); its own inverse. */
    static byte[] swap(byte[] b) {
        for (int i = 0; i + 1 < b.length; i += 2) {
            byte t = b[i];
            b[i] = b[i + 1];
            b[i + 1] = t;
        }
        return b;
    }

    static byte[] gzip(byte[] b) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(b);
        }
        return out.toByteArray();
    }

    static byte[] gunzip(byte[] b) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(b))) {
            return in.readAllBytes();
        }
    }

    // ---- routes ------------------------------------------------------------------------------

    private void routes() {
        // Both the account side (SdkServerConfig) and the gamesdk side (InitResultInfo) read /sdk/init.
        routes.put("/sdk/init", (b, ex) -> sdkConfig(b, ex));

        // Captchas and image verification.
        routes.put("/mobile/captcha", (b, ex) -> {
            String phone = str(b, "account");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Biz(4001, "手机号格式不正确");
            return sendCaptcha(phone);
        });
        routes.put("/email/captcha/send", (b, ex) -> {
            String email = str(b, "email");
            if (email == null || email.isEmpty()) email = auth(b).email;
            if (email == null || !email.contains("@")) throw new Biz(4001, "邮箱格式不正确");
            return sendCaptcha(email);
        });
        routes.put("/mobile/imageCaptcha/verify", (b, ex) -> {
            // The image puzzle is solved in the captcha web page; only its ticket pair comes here.
            if (isEmpty(str(b, "ticket")) || isEmpty(str(b, "randStr"))) throw new Biz(104205, "图形验证失败，请重试");
            captchaTimes.remove(str(b, "account"));
            return null;
        });

        // Logins and tokens.
        routes.put("/mobile/login", (b, ex) -> {
            String phone = str(b, "account");
            checkCaptcha(phone, str(b, "captcha"));
            User u = byPhone(phone);
            boolean created = u == null;
            if (created) u = newUser(2, phone);
            return login(u, bool(b, "reactivate"), created);
        });
        routes.put("/login/cellphone/register", (b, ex) -> {
            String phone = str(b, "cellphoneNo");
            checkCaptcha(phone, str(b, "captcha"));
            User u = byPhone(phone);
            if (u != null && u.deleted) throw deleted(u);
            if (u != null) throw new Biz(4005, "该手机号已注册");
            if (isEmpty(str(b, "pwd"))) throw new Biz(4001, "请设置密码");
            u = newUser(2, phone);
            u.pwd = str(b, "pwd");
            return login(u, false, true);
        });
        routes.put("/login/cellphone", (b, ex) -> pwdLogin(str(b, "cellphoneNo"), str(b, "pwd"), false));
        routes.put("/login/pwd", (b, ex) -> pwdLogin(str(b, "account"), str(b, "pwd"), bool(b, "reactivate")));
        routes.put("/login/cellphone/onekey", (b, ex) -> {
            // The number-auth token is resolved by the carrier's server, which has no stand-in.
            throw new Biz(4006, "本机号码一键登录不可用，请使用验证码登录");
        });
        routes.put("/login/autologin", (b, ex) -> {
            User u = auth(b);
            return userInfo(u, sessions.get(str(b, "token")), false);
        });
        routes.put("/token/refresh", (b, ex) -> {
            Session s = refreshes.get(str(b, "refreshToken"));
            Long userId = lng(b, "userId");
            checkNotDeleted(userId);
            if (s == null || userId == null || s.userId != userId) throw new Biz(104033, "登录已过期，请重新登录");
            sessions.remove(s.token);
            s.token = newToken();
            s.expiresAt = System.currentTimeMillis() + TOKEN_TTL * 1000;
            sessions.put(s.token, s);
            return map("token", s.token, "expiresIn", TOKEN_TTL);
        });
        routes.put("/visitor/login", (b, ex) -> {
            Long userId = lng(b, "userId");
            String identity = str(b, "identity");
            User u;
            boolean created = userId == null || userId == 0 || identity == null;
            if (created) {
                u = newUser(1, null);
                u.account = "游客" + u.id;
                u.identity = newToken();
            } else {
                u = users.get(userId);
                if (u == null || u.type != 1 || !identity.equals(u.identity)) throw new Biz(4004, "游客账号不存在");
            }
            return login(u, false, created);
        });

        // Real name.
        routes.put("/user/realname", (b, ex) -> {
            User u = auth(b);
            if (u.idNo != null) throw new Biz(104049, "账号已实名");
            setRealName(u, str(b, "idCardName"), str(b, "idCardNo"));
            return realNameInfo(u);
        });

        // Passwords.
        routes.put("/pwd/cellphone/create", (b, ex) -> {
            User u = auth(b);
            if (u.pwd != null) throw new Biz(4006, "已设置过密码");
            u.pwd = required(str(b, "pwd"), "请设置密码");
            return null;
        });
        routes.put("/pwd/v2/cellphone/prepare", (b, ex) -> {
            verifyOwner(forgotUser(b), b);
            return null;
        });
        routes.put("/pwd/v2/cellphone/update", (b, ex) -> {
            User u = forgotUser(b);
            verifyOwner(u, b);
            u.pwd = required(str(b, "pwd"), "请设置密码");
            return null;
        });
        routes.put("/pwd/v2/modify/prepare", (b, ex) -> {
            verifyOwner(auth(b), b);
            return null;
        });
        routes.put("/pwd/v2/cellphone/modify", (b, ex) -> {
            User u = auth(b);
            verifyOwner(u, b);
            u.pwd = required(str(b, "pwd"), "请设置密码");
            return null;
        });

        // Email binding.
        routes.put("/email/bind/prepare", (b, ex) -> {
            User u = auth(b);
            checkCaptcha(u.account, str(b, "mobileCaptcha"));
            u.passed.add(Integer.valueOf(2).equals(integer(b, "operationType")) ? "unbind" : "bind");
            return null;
        });
        routes.put("/email/bind", (b, ex) -> {
            User u = auth(b);
            String email = str(b, "email");
            if (!u.passed.contains("bind")) throw new Biz(4006, "请先完成手机验证");
            if (email == null || !email.contains("@")) throw new Biz(4001, "邮箱格式不正确");
            if (byEmail(email) != null) throw new Biz(4005, "该邮箱已被绑定");
            checkCaptcha(email, str(b, "captcha"));
            u.email = email;
            u.passed.remove("bind");
            return map("email", email);
        });
        routes.put("/email/unbind/pre-check", (b, ex) -> {
            if (auth(b).email == null) throw new Biz(4006, "未绑定邮箱");
            return null;
        });
        routes.put("/email/unbind", (b, ex) -> {
            User u = auth(b);
            if (u.email == null) throw new Biz(4006, "未绑定邮箱");
            if (!u.passed.contains("unbind")) throw new Biz(4006, "请先完成手机验证");
            checkCaptcha(u.email, str(b, "captcha"));
            u.email = null;
            u.passed.remove("unbind");
            return null;
        });

        // Changing the bound phone number.
        routes.put("/user/v2/changemobilecheckbefore", (b, ex) -> {
            User u = auth(b);
            if (u.type != 2) throw new Biz(4006, "该账号不能更换手机号");
            return time(u.phoneChanged);
        });
        routes.put("/user/v2/changemobilecheckold", (b, ex) -> {
            User u = auth(b);
            verifyOwner(u, b);
            u.passed.add("changeOld");
            return null;
        });
        routes.put("/user/v2/changemobileconfirm", (b, ex) -> {
            User u = auth(b);
            String phone = str(b, "newMobileNum");
            if (!u.passed.contains("changeOld")) throw new Biz(4006, "请先验证原账号");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Biz(4001, "手机号格式不正确");
            if (byPhone(phone) != null) throw new Biz(4005, "该手机号已注册");
            checkCaptcha(phone, str(b, "captcha"));
            u.account = phone;
            u.phoneChanged = System.currentTimeMillis();
            u.passed.remove("changeOld");
            return null;
        });

        // Game accounts and account deletion.
        routes.put("/user/usergameinfo", (b, ex) -> {
            User u = auth(b);
            Map<String, Map<String, Object>> games = new LinkedHashMap<>();
            for (Map<String, Object> r : u.roles.values()) {
                Map<String, Object> g = games.computeIfAbsent((String) r.get("gameId"), id ->
                        map("gameId", id, "gameName", r.get("gameName"), "userGameInfo", new ArrayList<>()));
                @SuppressWarnings("unchecked") List<Object> list = (List<Object>) g.get("userGameInfo");
                list.add(map("accountId", String.valueOf(u.id), "appChannelId", r.get("channelId"),
                        "appSubChannelId", r.get("subChannelId"), "roleId", r.get("roleId"), "roleName", r.get("roleName"),
                        "serverName", r.get("serverName"), "currentLevel", r.get("currentLevel")));
            }
            return new ArrayList<>(games.values());
        });
        routes.put("/user/delete/idcardvalidate", (b, ex) -> {
            User u = auth(b);
            if (u.idNo == null) throw new Biz(4117, "未实名，不允许申请注销，请先进行实名认证");
            if (!u.idNo.equalsIgnoreCase(String.valueOf(str(b, "idCardNo"))) || !u.idName.equals(str(b, "idCardName"))) {
                throw new Biz(4007, "身份信息不匹配");
            }
            u.passed.add("delete");
            return null;
        });
        routes.put("/user/delete/confirm", (b, ex) -> {
            User u = auth(b);
            if (!u.passed.remove("delete")) throw new Biz(4006, "请先完成身份验证");
            u.deleted = true;
            sessions.values().removeIf(s -> s.userId == u.id);
            refreshes.values().removeIf(s -> s.userId == u.id);
            return null;
        });

        // Second real-name: moving to a new phone account.
        routes.put("/user/migrate/check-account", (b, ex) -> {
            String phone = str(b, "account");
            checkCaptcha(phone, str(b, "captcha"));
            if (byPhone(phone) != null) throw new Biz(4005, "该手机号已注册");
            return null;
        });
        routes.put("/user/migrate/create-account-and-realname", (b, ex) -> {
            String phone = str(b, "account");
            checkCaptcha(phone, str(b, "captcha"));
            if (byPhone(phone) != null) throw new Biz(4005, "该手机号已注册");
            checkRealName(str(b, "idCardName"), str(b, "idCardNo"));
            User u = newUser(2, phone);
            setRealName(u, str(b, "idCardName"), str(b, "idCardNo"));
            return login(u, false, true);
        });

        // PC QR login: create -> (scan -> login sure|cancel) -> query.
        routes.put("/qrcode/create", (b, ex) -> {
            Qr q = new Qr();
            q.code = newToken();
            q.expiresAt = System.currentTimeMillis() + QR_TTL * 1000;
            qrs.put(q.code, q);
            return map("qrCode", q.code, "expiresIn", QR_TTL);
        });
        routes.put("/qrcode/query", (b, ex) -> {
            Qr q = liveQr(str(b, "qrCode"), 104100);
            String[] desc = {"已生成", "已扫码", "登录成功", "已取消"};
            return map("status", q.status, "desc", desc[q.status],
                    "loginResponse", q.login == null ? null : userInfo(users.get(q.userId), q.login, false));
        });
        routes.put("/qrcode/scan", (b, ex) -> {
            User u = auth(b);
            Qr q = liveQr(str(b, "qrCode"), 4100);
            if (q.status >= 2) throw new Biz(4100, "二维码已失效");
            q.status = 1;
            q.userId = u.id;
            q.scanToken = str(b, "token");
            q.tempToken = newToken();
            q.expiresAt = System.currentTimeMillis() + QR_TTL * 1000;
            return q.tempToken;
        });
        routes.put("/qrcode/login", (b, ex) -> {
            Qr q = liveQr(str(b, "qrCode"), 4100);
            if (q.status != 1 || q.tempToken == null || !q.tempToken.equals(str(b, "tempToken"))
                    || !q.userId.equals(lng(b, "userId"))) {
                throw new Biz(4101, "扫码信息不存在，请重新扫码");
            }
            Session scan = sessions.get(q.scanToken);
            if (scan == null || scan.expiresAt < System.currentTimeMillis()) throw new Biz(4103, "登录已失效，请重新登录");
            if (Integer.valueOf(1).equals(integer(b, "loginType"))) {
                q.status = 2;
                q.login = issue(users.get(q.userId));
            } else {
                q.status = 3;
            }
            return null;
        });

        // Activation (account and gamesdk side send the same path).
        routes.put("/activationcode/active", (b, ex) -> {
            User u = auth(b);
            String code = str(b, "code");
            if (code == null || !cdkeys.containsKey(code)) throw new Biz(4010, "激活码无效");
            Long usedBy = cdkeys.get(code);
            if (usedBy != null && usedBy != u.id) throw new Biz(4011, "激活码已被使用");
            cdkeys.put(code, u.id);
            u.activated = true;
            return null;
        });

        // gamesdk host.
        routes.put("/login/verify", (b, ex) -> {
            User u = auth(b);
            String game = gameId(b, ex), channel = appPackage(b, "channelId");
            boolean first = !u.games.containsKey(game);
            // The join counts once the login completes, not while a cdkey is still owed.
            if (!needActivate(u)) u.games.putIfAbsent(game, System.currentTimeMillis());
            if (channel != null) u.channels.add(channel);
            Session s = issue(u);
            int age = u.idNo == null ? 0 : ageOf(u.idNo);
            boolean paid = orders.values().stream().anyMatch(o -> o.userId == u.id && o.paid);
            Map<String, Object> info = map("channelId", channel == null ? null : Integer.valueOf(channel),
                    "userId", String.valueOf(u.id), "realNameStatus", u.idNo != null, "isPayAccount", paid,
                    "age", age, "adult", age >= 18, "firstJoin", first, "firstJoinTime", time(u.games.get(game)),
                    "registerTime", time(u.created), "needActivate", needActivate(u));
            return map("userInfo", info, "token", s.token, "expiresIn", TOKEN_TTL, "refreshToken", s.refreshToken,
                    "sessionId", md5((s.token + secret).getBytes(StandardCharsets.UTF_8)));
        });
        routes.put("/user/userinfo/role/upload", (b, ex) -> {
            User u = user(lng(b, "userId"));
            String roleId = required(str(b, "roleId"), "roleId为空"), game = gameId(b, ex);
            Map<String, Object> role = u.roles.computeIfAbsent(game + "/" + roleId, k -> map("gameId", game,
                    "roleId", roleId, "serverName", "", "currentLevel", ""));
            role.put("roleName", str(b, "roleName"));
            role.put("gameName", appPackage(b, "gameName"));
            role.put("channelId", appPackage(b, "channelId"));
            role.put("subChannelId", appPackage(b, "subChannelId"));
            return null;
        });
        routes.put("/user/userinfo/upload", (b, ex) -> {
            user(lng(b, "userId")).risk = b.deepCopy();
            return null;
        });
        routes.put("/user/migrate/find-user", (b, ex) -> {
            User old = users.get(lng(b, "code"));   // no channel auth here: the code names the old userId
            if (old == null || !old.channels.contains(str(b, "fromChannelId"))) throw new Biz(4004, "未找到可迁移的账号");
            found.computeIfAbsent(deviceId(b), k -> new HashSet<>()).add(old.id);
            Map<String, Object> role = null;
            for (Map<String, Object> r : old.roles.values()) role = r;
            return map("userId", String.valueOf(old.id), "hasMigrated", migrations.containsKey(old.id),
                    "roleId", role == null ? "" : role.get("roleId"), "roleName", role == null ? "" : role.get("roleName"),
                    "roleLevel", role == null ? "" : role.get("currentLevel"));
        });
        routes.put("/user/migrate/start", (b, ex) -> {
            User to = auth(b, lng(b, "newUserId"));
            User old = user(lng(b, "oldUserId"));
            if (old.id == to.id || migrations.containsKey(old.id)) throw new Biz(4006, "账号已迁移");
            if (!found.getOrDefault(deviceId(b), Set.of()).contains(old.id)) throw new Biz(4004, "未找到可迁移的账号");
            to.roles.putAll(old.roles);
            old.roles.clear();
            migrations.put(old.id, to.id);
            return null;
        });
        routes.put("/user/migrate/status", (b, ex) -> {
            User to = auth(b, lng(b, "newUserId"));
            return map("status", Long.valueOf(to.id).equals(migrations.get(lng(b, "oldUserId"))) ? 0 : 1);
        });
        routes.put("/douyin/auth/callback", (b, ex) -> {
            User u = auth(b);
            u.douyinAgree = bool(b, "agree");
            return map("agree", u.douyinAgree);
        });
        routes.put("/trade/order", (b, ex) -> {
            User u = auth(b);
            Order o = newOrder(u, b);
            o.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            o.sign = orderSign(o);
            o.roleId = str(b, "roleId");
            Map<String, Object> role = u.roles.get(gameId(b, ex) + "/" + o.roleId);
            if (role != null) {
                if (str(b, "serverName") != null) role.put("serverName", str(b, "serverName"));
                if (integer(b, "currentLevel") != null) role.put("currentLevel", String.valueOf(integer(b, "currentLevel")));
            }
            return map("orderId", o.id, "payNotifyUrl", str(b, "notifyUrl"),
                    "extParams", gson.toJson(map("sign", o.sign, "timestamp", o.timestamp)));
        });
        routes.put("/trade/update/status", (b, ex) -> uploadStatus(b));

        // Pay host.
        routes.put("/common/payChannel/list", (b, ex) -> {
            user(lng(b, "userId"));
            return List.of(map("payChannelId", 1, "payChannelName", "微信支付"),
                    map("payChannelId", 2, "payChannelName", "支付宝支付"),
                    map("payChannelId", 4, "payChannelName", "QQ钱包支付"));
        });
        routes.put("/pay/trade/order", (b, ex) -> {
            User u = auth(b);
            Integer channel = integer(b, "payChannelId");
            if (channel == null || (channel != 1 && channel != 2 && channel != 4)) throw new Biz(4001, "不支持的支付方式");
            Order game = orders.get(String.valueOf(str(b, "outOrderId")));
            if (game != null && (game.userId != u.id || !Integer.valueOf(game.amount).equals(integer(b, "amount"))
                    || !game.sign.equals(str(b, "sign")) || !game.timestamp.equals(str(b, "timestamp")))) {
                throw new Biz(4008, "订单签名校验失败");
            }
            Order o = newOrder(u, b);
            o.outOrderId = str(b, "outOrderId");
            return map("payChannelId", channel, "orderId", o.id, "payInfo", payInfo(o, channel, str(b, "tradeType")));
        });
        routes.put("/pay/trade/query/status", (b, ex) -> {
            Order o = ownOrder(auth(b), str(b, "orderId"));
            if (!o.paid) throw new Biz(4301, "订单未支付");
            return map("orderId", o.id, "paid", true);
        });
        routes.put("/pay/trade/update/status", (b, ex) -> uploadStatus(b));

        // Hot-update host (plain JSON).
        routes.put("/diff-update/resource", (b, ex) -> {
            String version = str(b, "currentVersion");
            String signed = str(b, "gameId") + "_" + str(b, "osType") + "_" + str(b, "envType") + "_"
                    + str(b, "channelId") + "_" + str(b, "subChannelId") + "_" + version;
            if (!md5(signed.getBytes(StandardCharsets.UTF_8)).equalsIgnoreCase(String.valueOf(str(b, "sign")))) {
                throw new Biz(4008, "签名校验失败");
            }
            Update up = null;
            for (Update u : updates) if (u.fromVersion == null || u.fromVersion.equals(version)) up = u;
            if (up == null) return map("forceUpdate", false);
            String url = "http://" + ex.getRequestHeaders().getFirst("Host") + up.path;
            return map("forceUpdate", up.force, "diffPackage", map("packageUrls", List.of(url), "packageMd5", up.md5,
                    "packageRealSize", up.patch.length, "packageSize", up.patch.length,
                    "packageJson", gson.toJson(map("fromVersion", version, "md5", up.md5)), "downloadType", 1));
        });
    }

    // ---- jobs --------------------------------------------------------------------------------

    private Object sdkConfig(JsonObject b, HttpExchange ex) {
        String game = gameId(b, ex), channel = appPackage(b, "channelId");
        String[] titles = {"账号信息", "实名信息", "联系客服", "隐私政策", "自助服务", "注销账号", "常见问题"};
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) items.add(map("type", i + 1, "iconName", "", "labTitle", titles[i]));
        String appId = channel == null ? game : game + "_" + channel;
        return map(
                // account side: SdkServerConfig
                "isVistorNeedUpgrad", false, "tokenRefreshMins", TOKEN_TTL / 60 / 2, "isUserCenterHelp", true,
                "userCenterItems", items,
                "clientRateLimitConfig", map("openLoginLimit", true, "loginNumLimit", 5, "effectSeconds", 60),
                "isShowDouyinAccountMigration", showDouyinAccountMigration, "videoShareSwitch", videoShareSwitch,
                "showButtons", map("ScanCode", true, "Notice", true, "PrivacyPolicy", true, "Logout", true, "Repair", true),
                // gamesdk side: InitResultInfo
                "gameChannel", map("appId", appId, "appKey", md5((appId + secret).getBytes(StandardCharsets.UTF_8)),
                        "cpName", "game " + game, "isRecordDebug", false, "gameId", Integer.valueOf(game),
                        "channelId", channel == null ? null : Integer.valueOf(channel),
                        "callInterval", 600, "reloginInterval", 60, "reloginTimes", 5),
                "bizSwitch", map("openRealNameWindow", true, "forceRealNameAuth", false),
                "privacyAgreementVersion", "1", "isIgnoreFileMissing", false, "isUnsupportChangeVolume", false,
                "crashReportTarget", 1);
    }

    private Object sendCaptcha(String account) {
        long now = System.currentTimeMillis();
        List<Long> times = captchaTimes.computeIfAbsent(account, k -> new ArrayList<>());
        times.removeIf(t -> t < now - 600_000);
        if (times.size() >= CAPTCHA_LIMIT) throw new Biz(104204, "请先完成图形验证");
        times.add(now);
        // The code is only stored in captchas, where a test reads it with lastCaptcha. No SMS or
        // mail goes out here, whereas the servers this imitates must deliver the code to the phone
        // or mailbox it is typed from.
        String code = String.format("%06d", random.nextInt(1_000_000));
        captchas.put(account, new String[]{code, String.valueOf(now + CAPTCHA_TTL * 1000)});
        return null;
    }

    private void checkCaptcha(String account, String code) {
        String[] c = account == null ? null : captchas.get(account);
        if (c == null || code == null || !c[0].equals(code) || Long.parseLong(c[1]) < System.currentTimeMillis()) {
            throw new Biz(4002, "验证码错误或已过期");
        }
    }

    private Object pwdLogin(String account, String pwd, boolean reactivate) {
        User u = account == null ? null : account.contains("@") ? byEmail(account) : byPhone(account);
        if (u == null) throw new Biz(4004, "账号不存在");
        if (u.pwd == null) throw new Biz(4003, "账号未设置密码，请使用验证码登录");
        if (!u.pwd.equals(pwd)) throw new Biz(4003, "账号或密码错误");
        return login(u, reactivate, false);
    }

    private Map<String, Object> login(User u, boolean reactivate, boolean created) {
        if (u.deleted) {
            if (!reactivate) throw deleted(u);
            u.deleted = false;
        }
        return userInfo(u, issue(u), created);
    }

    /** The user whose password is being reset: by phone (verifyType 1) or bound email (2). */
    private User forgotUser(JsonObject b) {
        User u = Integer.valueOf(2).equals(integer(b, "verifyType")) ? byEmail(str(b, "email")) : byPhone(str(b, "cellphoneNo"));
        if (u == null) throw new Biz(4004, "账号不存在");
        if (u.deleted) throw deleted(u);
        return u;
    }

    /** Captcha of the phone (verifyType 1) or bound email (2), plus the id card once real-named. */
    private void verifyOwner(User u, JsonObject b) {
        boolean byEmail = Integer.valueOf(2).equals(integer(b, "verifyType"));
        String target = byEmail ? u.email : u.account;
        if (target == null || (!byEmail && u.type != 2)) throw new Biz(4006, byEmail ? "未绑定邮箱" : "未绑定手机号");
        checkCaptcha(target, str(b, "captcha"));
        if (u.idNo != null && !u.idNo.equalsIgnoreCase(String.valueOf(str(b, "idCardNo")))) {
            throw new Biz(4007, "身份证号不匹配");
        }
    }

    /**
     * Checks only that the name has two or more characters and that the number passes ageOf (form,
     * check digit, birth date). Real-name checks under China's anti-addiction system match the
     * name and number against national identity records; this stub does not, so any well-formed
     * number passes, whatever the name.
     */
    private void checkRealName(String name, String no) {
        if (name == null || name.trim().length() < 2) throw new Biz(4001, "请输入真实姓名");
        if (ageOf(no) < 0) throw new Biz(4001, "身份证号不正确");
    }

    private void setRealName(User u, String name, String no) {
        checkRealName(name, no);
        u.idName = name.trim();
        u.idNo = no.toUpperCase();
    }

    private Object uploadStatus(JsonObject b) {
        Integer status = integer(b, "status");
        if (status == null || status < 1 || status > 4) throw new Biz(4001, "订单状态不正确");
        ownOrder(auth(b), str(b, "orderId")).reported = status;
        return null;
    }

    private Order newOrder(User u, JsonObject b) {
        Integer amount = integer(b, "amount");
        if (amount == null || amount <= 0) throw new Biz(4001, "金额不正确");
        Order o = new Order();
        o.id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%06d", nextOrder++);
        o.userId = u.id;
        o.amount = amount;
        orders.put(o.id, o);
        lastOrderId = o.id;
        return o;
    }

    private Order ownOrder(User u, String orderId) {
        Order o = orderId == null ? null : orders.get(orderId);
        if (o == null || o.userId != u.id) throw new Biz(4004, "订单不存在");
        return o;
    }

    private String orderSign(Order o) {
        return md5((o.id + "_" + o.amount + "_" + o.timestamp + "_" + secret).getBytes(StandardCharsets.UTF_8));
    }

    /** What the pay channel's SDK or QR page is handed for this order. */
    private String payInfo(Order o, int channel, String tradeType) {
        String nonce = newToken().substring(0, 16), ts = String.valueOf(System.currentTimeMillis() / 1000);
        String sig = md5((o.id + nonce + ts + secret).getBytes(StandardCharsets.UTF_8));
        if (channel == 1 && "QRCODE".equals(tradeType)) return "weixin://wxpay/bizpayurl?pr=" + o.id;
        if (channel == 1) {
            // appId and partnerId are the fixed text "standin", and prepayId is built from the
            // order id. A real WeChat Pay app payload has an appId registered with WeChat and a
            // prepayId that WeChat itself issues, so the WeChat SDK can read this one but cannot
            // pay it.
            return gson.toJson(map("appId", "standin", "partnerId", "standin", "prepayId", "wx" + o.id,
                    "nonceStr", nonce, "timestamp", ts, "packageStr", "Sign=WXPay", "sign", sig));
        }
        // This order string has a fixed app_id, only four fields, and an MD5 signature made with
        // the server's own secret. The Alipay SDK needs a registered app id and an RSA-signed
        // order string, so it cannot pay this one.
        if (channel == 2) return "app_id=standin&out_trade_no=" + o.id + "&total_amount=" + o.amount / 100.0 + "&sign=" + sig;
        return gson.toJson(map("tokenId", o.id, "pubAcc", "", "pubAccHint", "", "nonce", nonce, "timeStamp", Long.parseLong(ts),
                "bargainorId", "standin", "sigType", "HMAC-SHA1", "sig", sig));
    }

    // ---- accounts, sessions ------------------------------------------------------------------

    private User newUser(int type, String phone) {
        User u = new User();
        u.id = nextUserId++;
        u.type = type;
        u.account = phone;
        users.put(u.id, u);
        return u;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (u.type == 2 && u.account != null && u.account.equals(phone)) return u;
        return null;
    }

    private User byEmail(String email) {
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private User user(Long userId) {
        User u = userId == null ? null : users.get(userId);
        if (u == null) throw new Biz(4004, "用户不存在");
        return u;
    }

    private Session issue(User u) {
        Session s = new Session();
        s.userId = u.id;
        s.token = newToken();
        s.refreshToken = newToken();
        s.expiresAt = System.currentTimeMillis() + TOKEN_TTL * 1000;
        sessions.put(s.token, s);
        refreshes.put(s.refreshToken, s);
        return s;
    }

    private User auth(JsonObject b) {
        return auth(b, lng(b, "userId"));
    }

    /** The user of a live token; 4032 when the token is unknown, replaced or expired. */
    private User auth(JsonObject b, Long userId) {
        checkNotDeleted(userId);
        Session s = sessions.get(String.valueOf(str(b, "token")));
        if (s == null || userId == null || s.userId != userId || s.expiresAt < System.currentTimeMillis()) {
            throw new Biz(4032, "登录已失效，请重新登录");
        }
        return users.get(userId);
    }

    /** A deleted account is answered as such (4117) before its token is looked at. */
    private void checkNotDeleted(Long userId) {
        User u = userId == null ? null : users.get(userId);
        if (u != null && u.deleted) throw deleted(u);
    }

    /** 4117: the account is deleted; the client hands msg (the userId) to customer service. */
    private static Biz deleted(User u) {
        return new Biz(4117, String.valueOf(u.id));
    }

    private boolean needActivate(User u) {
        return !cdkeys.isEmpty() && !u.activated;
    }

    private Qr liveQr(String code, int invalidCode) {
        Qr q = code == null ? null : qrs.get(code);
        if (q == null || q.expiresAt < System.currentTimeMillis()) throw new Biz(invalidCode, "二维码已失效");
        return q;
    }

    private Map<String, Object> userInfo(User u, Session s, boolean firstJoin) {
        return map("userId", u.id, "token", s.token, "refreshToken", s.refreshToken,
                "expiresIn", Math.max(0, (s.expiresAt - System.currentTimeMillis()) / 1000), "userType", u.type,
                "account", u.account, "identity", u.identity, "email", u.email, "cipherMark", u.pwd != null,
                "firstJoin", firstJoin, "needActivate", needActivate(u), "realNameInfo", realNameInfo(u));
    }

    private Map<String, Object> realNameInfo(User u) {
        if (u.idNo == null) return map("needRealName", true, "realNameStatus", false, "adult", false, "age", 0);
        int age = ageOf(u.idNo);
        return map("needRealName", false, "realNameStatus", true, "adult", age >= 18, "age", age,
                "msg", age >= 18 ? null : MINOR_NOTICE,
                "idCardName", u.idName.charAt(0) + "*".repeat(u.idName.length() - 1),
                "idCardNo", u.idNo.substring(0, 3) + "*".repeat(11) + u.idNo.substring(14));
    }

    /** Age from an 18-character id card number (birth date + check digit), or -1 if it is not one. */
    static int ageOf(String no) {
        if (no == null || !no.matches("\\d{17}[\\dXx]")) return -1;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (no.charAt(i) - '0') * w[i];
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(no.charAt(17))) return -1;
        try {
            LocalDate birth = LocalDate.parse(no.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(LocalDate.now()) ? -1 : Period.between(birth, LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            return -1;
        }
    }

    // ---- small helpers -----------------------------------------------------------------------

    private String gameId(JsonObject b, HttpExchange ex) {
        String query = ex.getRequestURI().getQuery();
        if (query != null) {
            for (String kv : query.split("&")) if (kv.startsWith("gameId=")) return kv.substring(7);
        }
        String id = appPackage(b, "gameId");
        return id == null ? "0" : id;
    }

    private static String deviceId(JsonObject b) {
        JsonElement d = b.get("deviceInfo");
        return d != null && d.isJsonObject() ? String.valueOf(str(d.getAsJsonObject(), "deviceId")) : "null";
    }

    private static String appPackage(JsonObject b, String key) {
        JsonElement p = b.get("appPackageInfo");
        return p != null && p.isJsonObject() ? str(p.getAsJsonObject(), key) : null;
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static Long lng(JsonObject b, String key) {
        String s = str(b, key);
        try {
            return s == null || s.isEmpty() ? null : Long.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Integer integer(JsonObject b, String key) {
        Long l = lng(b, key);
        return l == null ? null : l.intValue();
    }

    private static boolean bool(JsonObject b, String key) {
        return "true".equals(str(b, key));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String required(String s, String msg) {
        if (isEmpty(s)) throw new Biz(4001, msg);
        return s;
    }

    private static String time(Long millis) {
        return millis == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
