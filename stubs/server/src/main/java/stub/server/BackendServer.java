// Stand-in for the app's backend server (the real one can't be had): JDK HttpServer + Gson, in-memory state.
package stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's backend server. Listens on 127.0.0.1 only and serves every endpoint that
 * the app's Retrofit services (com.sollatro.wukong.api) call, in the form the app's Ret, Page and
 * entity classes read: HTTP 200, compact JSON in the Ret envelope
 * {"ret":"SUCCESS"|"FAIL"|"LOGIN"|"INTERVAL","errmsg":..,"data":..}, auth by the apitoken/apiuid
 * headers (ret LOGIN when missing or bad), 1-based pages {content,totalElements}, dates as epoch
 * ms, money in cents, enums by name. Nothing is canned: replies come from what was posted. A path
 * is served at the root ("/sign/login") and under any prefix ("/api/sign/login").
 * Raw replies: the captcha image (PNG), the union pay page (HTML, unpaid until /_admin/payUnion
 * pays it; then a 302 to pay/verify/success, the mark the app's web page watches for), contract and
 * agreement files (PDF), the contract page (HTML).
 *
 * <p>Start: {@code java stub.server.BackendServer PORT} or {@code BackendServer.start(port)}
 * (0 = a free port). The static admin helpers act on the server started last.
 *
 * <p>Stand-in-only admin calls (a reviewer's and a payer's part; only tests and runs make them),
 * each answering in the Ret envelope:
 * <pre>
 *   GET  /_admin/sms?mobile=M            data = the last SMS code "sent" to M
 *   GET  /_admin/captcha?hash=H          data = the code behind image captcha H
 *   GET  /_admin/user?mobile=M           data = the uid registered with mobile M
 *   POST /_admin/cert?uid=U&amp;type=carrier|supplier&amp;status=VERIFIED|DECLINED
 *                                        decide a submitted (APPLIED) certification
 *   POST /_admin/credit?uid=U&amp;amount=CENTS   credit a wallet as a bank payment would (trade RECHARGE)
 *   POST /_admin/payUnion?objId=N        pay the union payment N (its pay page's objId) as the bank would:
 *                                        a deposit makes the bid count, a premium signs the order, a
 *                                        recharge credits the wallet (trade RECHARGE)
 *   POST /_admin/config?key=K&amp;value=V        set a util/getConfigs entry (splash_img, taxRate, ...)
 *   POST /_admin/companyConfig?companyId=C&amp;key=K&amp;value=V   set a util/getCompanyConfigs entry
 *   POST /_admin/update?version_name=..&amp;version_code=..&amp;update_url=..&amp;...   set getUpdateInfo
 * </pre>
 */
public final class BackendServer {
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    interface Action {
        void run(Req r) throws Exception;
    }

    private static volatile BackendServer last;

    final Store store = new Store();
    /** path → handler; a path ending in "/" is a prefix route; methods: path → GET, POST or * */
    private final Map<String, Handler> exact = new LinkedHashMap<>(), prefixed = new LinkedHashMap<>();
    private final Map<String, String> methods = new LinkedHashMap<>();
    private HttpServer http;

    private BackendServer() {
        SignApi.install(this);
        OrderApi.install(this);
        installAdmin();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        System.out.println("listening on " + s.baseUrl());
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        BackendServer s = new BackendServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        s.http.createContext("/", s::serve);
        s.http.start();
        last = s;
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        if (last == this) last = null;
    }

    // ---------------------------------------------------------------- static admin helpers

    private static <T> T admin(Function<Store, T> f) {
        BackendServer s = last;
        if (s == null) throw new IllegalStateException("no BackendServer running");
        synchronized (s.store) {
            return f.apply(s.store);
        }
    }

    /** The last SMS code sent to mobile, or null. */
    public static String smsCode(String mobile) {
        return admin(st -> st.lastSms.get(mobile));
    }

    /** The code behind an image captcha hash, or null when unknown or used. */
    public static String captchaCode(String hash) {
        return admin(st -> st.captchas.containsKey(hash) ? st.captchas.get(hash).code : null);
    }

    /** The uid registered with mobile, or 0. */
    public static long userId(String mobile) {
        return admin(st -> st.userByName(mobile) == null ? 0L : st.userByName(mobile).id);
    }

    /** The push token the app last sent for uid (user/setUmengToken), or null. */
    public static String umengToken(long uid) {
        return admin(st -> st.users.containsKey(uid) ? st.users.get(uid).umengToken : null);
    }

    /** Approves the submitted certification of type "carrier" or "supplier" (→ VERIFIED). */
    public static void approveCert(long uid, String type) {
        decideCert(uid, type, "VERIFIED");
    }

    /** Declines the submitted certification of type "carrier" or "supplier" (→ DECLINED). */
    public static void declineCert(long uid, String type) {
        decideCert(uid, type, "DECLINED");
    }

    /** Decides the submitted certification: status VERIFIED or DECLINED. */
    public static void decideCert(long uid, String type, String status) {
        admin(st -> SignApi.decideCert(st, uid, type, status));
    }

    /** Credits a wallet as a bank payment would (trade RECHARGE). */
    public static void credit(long uid, long cents) {
        admin(st -> SignApi.credit(st, uid, cents));
    }

    /** Pays the union payment objId (a deposit, premium or recharge) as the bank would. */
    public static void payUnion(long objId) {
        admin(st -> SignApi.payUnion(st, objId));
    }

    private void installAdmin() {
        on("*", "_admin/sms", r -> store.lastSms.get(r.req("mobile", "mobile")));
        on("*", "_admin/captcha", r -> store.captchas.containsKey(r.str("hash")) ? store.captchas.get(r.str("hash")).code : null);
        on("*", "_admin/user", r -> store.userByName(r.req("mobile", "mobile")) == null ? null : store.userByName(r.str("mobile")).id);
        on("*", "_admin/cert", r -> SignApi.decideCert(store, r.id("uid"), r.req("type", "type"), r.req("status", "status")));
        on("*", "_admin/credit", r -> SignApi.credit(store, r.id("uid"), r.lng("amount", 0)));
        on("*", "_admin/payUnion", r -> SignApi.payUnion(store, r.id("objId")));
        on("*", "_admin/config", r -> {
            store.configs.put(r.req("key", "key"), r.str("value"));
            return store.configs;
        });
        on("*", "_admin/companyConfig", r -> {
            long id = r.id("companyId");
            if (!store.companyConfigs.containsKey(id)) store.companyConfigs.put(id, new LinkedHashMap<String, String>());
            store.companyConfigs.get(id).put(r.req("key", "key"), r.str("value"));
            return store.companyConfigs.get(id);
        });
        on("*", "_admin/update", r -> {
            for (String k : store.updateInfo.keySet()) if (r.params.containsKey(k)) store.updateInfo.put(k, r.str(k));
            return store.updateInfo;
        });
    }

    // ---------------------------------------------------------------- routing

    /** Registers a route; a path ending in "/" matches everything below it (the rest goes to Req.rest). */
    void on(String method, String path, Handler h) {
        (path.endsWith("/") ? prefixed : exact).put(path, h);
        methods.put(path, method);
    }

    /** Registers a route whose success reply has no data. */
    void act(String method, String path, Action a) {
        on(method, path, r -> {
            a.run(r);
            return null;
        });
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = new Req(ex, store, baseUrl());
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath().replace("+", "%2B"), "UTF-8");
            List<String> segs = new ArrayList<>();
            for (String s : path.split("/")) if (!s.isEmpty()) segs.add(s);
            String key = null;
            for (int i = 0; i < segs.size() && key == null; i++) {
                String p = String.join("/", segs.subList(i, segs.size()));
                if (exact.containsKey(p)) key = p;
                for (String k : prefixed.keySet()) {
                    if (key == null && p.startsWith(k) && p.length() > k.length()) {
                        key = k;
                        r.rest = p.substring(k.length());
                    }
                }
            }
            String method = key == null ? null : methods.get(key);
            if (key == null) {
                out = envelope("FAIL", "接口不存在: " + path, null);
            } else if (!method.equals("*") && !method.equals(r.method)) {
                out = envelope("FAIL", "请求方法错误: " + path + " 需要 " + method, null);
            } else {
                synchronized (store) {
                    try {
                        Object data = (exact.containsKey(key) ? exact : prefixed).get(key).handle(r);
                        out = data instanceof Media.Raw ? data : envelope("SUCCESS", "", data);
                    } catch (Req.Fail f) {
                        out = envelope(f.ret, f.getMessage(), null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = envelope("FAIL", "服务器错误: " + e, null);
        }
        Media.Raw raw = out instanceof Media.Raw ? (Media.Raw) out
                : new Media.Raw(200, "application/json;charset=UTF-8", store.gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        if (raw.location != null) ex.getResponseHeaders().set("Location", raw.location);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
        ex.close();
    }

    private JsonObject envelope(String ret, String errmsg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("errmsg", errmsg == null ? "" : errmsg);
        if (data != null) o.add("data", store.gson.toJsonTree(data));
        return o;
    }
}
