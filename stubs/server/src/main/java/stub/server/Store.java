// Stand-in for the app's backend server: the in-memory state and the replies built from it.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/** All state of one server. Handlers run one at a time, holding this object's lock. */
final class Store {
    static final long SMS_INTERVAL_MS = 60 * 1000L;
    static final long CODE_TTL_MS = 10 * 60 * 1000L;
    static final List<String> IN_PROGRESS = Arrays.asList("ASSIGNED", "SIGNED", "TRANSFER", "ARRIVED", "RECEIPT");

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    private long seq = 10000;

    final Map<Long, Model.User> users = new LinkedHashMap<>();
    final Map<String, Model.Session> sessions = new LinkedHashMap<>();
    final Map<Long, Model.Order> orders = new LinkedHashMap<>();
    final Map<Long, Model.Bid> bids = new LinkedHashMap<>();
    final Map<Long, Model.Driver> drivers = new LinkedHashMap<>();
    final List<Model.Diary> diaries = new ArrayList<>();
    final List<Model.Accident> accidents = new ArrayList<>();
    final Map<Long, Model.Transport> transports = new LinkedHashMap<>();
    final List<Model.Trade> trades = new ArrayList<>();
    final Map<Long, Model.BankCard> cards = new LinkedHashMap<>();
    final Map<Long, Model.Cert> certs = new LinkedHashMap<>();
    /** union recharges asked for by wallet/recharge: objId → {uid, cents}; and the union objIds paid */
    final Map<Long, long[]> recharges = new LinkedHashMap<>();
    final Set<Long> unionPaid = new HashSet<>();
    final Map<String, Model.Code> captchas = new LinkedHashMap<>();
    /** key purpose + ":" + mobile */
    final Map<String, Model.Code> sms = new LinkedHashMap<>();
    final Map<String, String> lastSms = new LinkedHashMap<>();
    /** util/getConfigs: taxRate in ten-thousandths, cargoInsured (sum insured) in cents */
    final Map<String, String> configs = new LinkedHashMap<>();
    final Map<Long, Map<String, String>> companyConfigs = new LinkedHashMap<>();
    final Map<String, String> updateInfo = new LinkedHashMap<>();

    Store() {
        String[] cfg = {"splash_img", "", "splash_url", "", "taxRate", "600", "cargoInsured", "10000000", "insuranceRate", "3"};
        for (int i = 0; i < cfg.length; i += 2) configs.put(cfg[i], cfg[i + 1]);
        String[] upd = {"version_name", "1.0.0", "version_code", "1", "update_url", "", "market_url", "", "changelog", "", "size", ""};
        for (int i = 0; i < upd.length; i += 2) updateInfo.put(upd[i], upd[i + 1]);
    }

    long nextId() {
        return ++seq;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    Model.User userByName(String username) {
        for (Model.User u : users.values()) if (u.username.equals(username)) return u;
        return null;
    }

    /** A new session for u: the reply carries its token ("token" = UserBase.apitoken) and sid. */
    String newSession(Model.User u) {
        Model.Session s = new Model.Session();
        s.uid = u.id;
        s.sid = randomHex(12);
        String token = randomHex(20);
        sessions.put(token, s);
        return token;
    }

    // ---------------------------------------------------------------- replies

    <T> List<T> filter(Iterable<T> all, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : all) if (p.test(t)) out.add(t);
        return out;
    }

    /** 1-based page {content:[...],totalElements:N}; past the end content is []. */
    <T> JsonObject page(List<T> all, Req r, Function<T, JsonElement> f) {
        int size = r.pageSize();
        long from = (long) (r.page() - 1) * size;
        JsonArray content = new JsonArray();
        for (long i = from; i < Math.min(all.size(), from + size); i++) content.add(f.apply(all.get((int) i)));
        return obj("content", content, "totalElements", all.size());
    }

    /** {k1:v1,k2:v2,...}; null values are left out */
    JsonObject obj(Object... kv) {
        return with(new JsonObject(), kv);
    }

    /** o with k1:v1,k2:v2,... added */
    JsonObject with(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }

    JsonObject tree(Object o) {
        return gson.toJsonTree(o).getAsJsonObject();
    }

    /** UserMVO {id, nickname, avatar} */
    JsonObject mvo(Long uid) {
        Model.User u = uid == null ? null : users.get(uid);
        return u == null ? null : obj("id", u.id, "nickname", u.nickname, "avatar", u.avatar);
    }

    JsonObject userJson(Model.User u, String token) {
        int release = 0, transfer = 0, breach = 0, active = 0;
        for (Model.Order x : orders.values()) {
            if (x.deleted) continue;
            boolean mine = u.id == x.creator, carried = x.carrierId != null && x.carrierId == u.id;
            if (mine) release++;
            if (carried) transfer++;
            if (x.breacher != null && x.breacher == u.id) breach++;
            if ((mine || carried) && IN_PROGRESS.contains(x.status)) active++;
        }
        Model.Session s = sessions.get(token);
        return with(tree(u), "token", token, "sid", s == null ? "" : s.sid, "account", u.id, "orderReleaseTimes", release,
                "orderTransferTimes", transfer, "orderBreachTimes", breach, "myOrders", active,
                "myDrivers", filter(drivers.values(), d -> d.owner == u.id).size(),
                "appconfig", obj("splash_img", configs.get("splash_img"), "splash_url", configs.get("splash_url")));
    }

    List<Model.Bid> effectiveBids(long orderId) {
        List<Model.Bid> out = filter(bids.values(), b -> b.transOrderId == orderId && b.effective());
        out.sort(Comparator.comparing((Model.Bid b) -> b.amount).thenComparing(b -> b.created));
        return out;
    }

    JsonObject bidJson(Model.Bid b) {
        return with(tree(b), "user", mvo(b.creator));
    }

    JsonObject orderJson(Model.Order x) {
        List<Model.Bid> list = effectiveBids(x.id);
        JsonArray cheap = new JsonArray();
        StringBuilder amounts = new StringBuilder();
        for (Model.Bid b : list.subList(0, Math.min(3, list.size()))) {
            cheap.add(obj("id", b.id, "amount", b.amount, "taxAmount", b.taxAmount, "created", b.created,
                    "creator", b.creator, "handInPrice", b.handInPrice, "user", mvo(b.creator)));
            amounts.append(amounts.length() > 0 ? "," : "").append(b.amount);
        }
        return with(tree(x), "supplier", mvo(x.creator), "carrier", mvo(x.carrierId), "bidTimes", list.size(),
                "cheapBidList", cheap, "cheapBids", amounts.toString());
    }

    JsonObject transportJson(Model.Transport t) {
        Model.User u = users.get(t.creator);
        return with(tree(t), "user", mvo(t.creator), "carrier", mvo(t.creator), "avatar", u.avatar,
                "nickname", u.nickname, "realname", u.realname.isEmpty() ? u.nickname : u.realname);
    }

    static <T> List<T> newestFirst(List<T> list, Function<T, Long> created) {
        List<T> out = new ArrayList<>(list);
        out.sort(Comparator.comparing(created, Comparator.nullsLast(Comparator.<Long>naturalOrder())));
        Collections.reverse(out);
        return out;
    }

    // ---------------------------------------------------------------- money

    /** Changes balance and frozen sum of u and records a trade (TradeType name, cents). */
    void trade(Model.User u, String type, long balanceDelta, long frozenDelta, long amount, String memo, Long objId) {
        if (u.balance + balanceDelta < 0) throw Req.fail("余额不足");
        u.balance += balanceDelta;
        u.finance += frozenDelta;
        Model.Trade t = new Model.Trade();
        t.id = nextId();
        t.uid = u.id;
        t.type = type;
        t.amount = amount;
        t.balance = u.balance;
        t.memo = memo;
        t.objId = objId;
        t.created = now();
        trades.add(t);
    }

    /** Gives frozen deposits of an order's bids back (except keep), trade DEFREEZE. */
    void defreeze(Model.Order x, Long keep) {
        for (Model.Bid b : bids.values()) {
            if (b.transOrderId != x.id || !b.depositPaid || b.depositBack || b.id.equals(keep)) continue;
            b.depositBack = true;
            Model.User u = users.get(b.creator);
            if (u != null) trade(u, "DEFREEZE", b.depositAmount, -b.depositAmount, b.depositAmount, "保证金退回 " + x.sn, b.id);
        }
    }

    /** PaymentSelect: exactly one WALLET_PAY and one UNION_PAY way (PayDialog needs both). */
    JsonObject paymentSelect(Model.User u, long amount, long objId, String kind, String base) {
        JsonArray ways = new JsonArray();
        ways.add(obj("type", "WALLET_PAY", "balance", u.balance, "objId", objId));
        ways.add(obj("type", "UNION_PAY", "balance", 0, "objId", objId,
                "payUrl", base + "pay/union?kind=" + kind + "&objId=" + objId + "&amount=" + amount));
        return obj("amount", amount, "payments", ways);
    }
}
