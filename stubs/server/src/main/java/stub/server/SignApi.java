// Stand-in for the app's backend server: sign-in, user, configs, wallet, certification and drivers.
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SignApi {
    static void install(BackendServer s) {
        final Store st = s.store;

        // ------------------------------------------------------------ captchas and sign-in
        s.on("GET", "sign/getImageCode", r -> {
            Model.Code c = new Model.Code();
            c.code = st.digits(4);
            c.sent = Store.now();
            String hash = st.randomHex(16);
            st.captchas.put(hash, c);
            return hash;
        });
        s.on("GET", "sign/imageCode/", r -> {
            Model.Code c = st.captchas.get(r.rest);
            if (c == null || Store.now() - c.sent > Store.CODE_TTL_MS) {
                return Media.html(404, "验证码已失效", "<p>captcha expired or unknown</p>");
            }
            return Media.captchaPng(c.code);
        });
        s.on("POST", "sign/sendRegisterCaptcha", r -> sendSms(r, "register"));
        s.on("POST", "sign/sendRecoverCaptcha", r -> sendSms(r, "recover"));
        s.on("POST", "wallet/sendWithdrawCaptcha", r -> sendSms(r, "withdraw"));
        s.on("POST", "sign/register", r -> {
            String mobile = mobile(r, "username");
            String password = password(r);
            String captcha = r.req("captcha", "短信验证码");
            if (st.userByName(mobile) != null) throw Req.fail("该手机号已注册");
            checkSms(st, "register", mobile, captcha);
            Model.User u = new Model.User();
            u.id = st.nextId();
            u.username = mobile;
            u.mobile = mobile;
            u.nickname = "用户" + mobile.substring(mobile.length() - 4);
            u.created = Store.now();
            u.password = password;
            st.users.put(u.id, u);
            return st.userJson(u, st.newSession(u));
        });
        s.on("POST", "sign/login", r -> {
            Model.User u = st.userByName(r.req("username", "用户名"));
            if (u == null || !u.password.equals(r.req("password", "密码"))) throw Req.fail("用户名或密码错误");
            return st.userJson(u, st.newSession(u));
        });
        s.on("POST", "sign/recoverPassword", r -> {
            String mobile = mobile(r, "username");
            String password = password(r);
            String captcha = r.req("captcha", "短信验证码");
            Model.User u = st.userByName(mobile);
            if (u == null) throw Req.fail("该手机号未注册");
            checkSms(st, "recover", mobile, captcha);
            u.password = password;
            // a new password ends the other sessions
            st.sessions.values().removeIf(x -> x.uid == u.id);
            return st.userJson(u, st.newSession(u));
        });

        // ------------------------------------------------------------ user
        s.on("GET", "user/get", r -> st.userJson(r.user(), r.token()));
        s.act("POST", "user/setUmengToken", r -> r.user().umengToken = r.req("umengToken", "umengToken"));
        s.on("POST", "user/editNickname", r -> {
            Model.User u = r.user();
            String nickname = r.req("nickname", "昵称");
            if (nickname.length() > 20) throw Req.fail("昵称不能超过20个字");
            u.nickname = nickname;
            return nickname;
        });
        s.on("POST", "user/editAvatar", r -> r.user().avatar = r.req("avatar", "头像"));

        // ------------------------------------------------------------ configs
        s.on("GET", "util/getConfigs", r -> st.configs);
        s.on("GET", "util/getCompanyConfigs/", r -> {
            if (!r.rest.matches("\\d{1,18}")) throw Req.fail("公司编号不正确");
            long id = Long.parseLong(r.rest);
            JsonObject o = st.obj("companyId", id);
            Map<String, String> cfg = st.companyConfigs.get(id);
            if (cfg != null) for (Map.Entry<String, String> e : cfg.entrySet()) o.addProperty(e.getKey(), e.getValue());
            return o;
        });
        s.on("GET", "getUpdateInfo", r -> st.updateInfo);

        // ------------------------------------------------------------ wallet
        s.on("GET", "user/getWallet", r -> st.obj("balance", r.user().balance, "amount", r.user().finance));
        s.on("GET", "user/getTradeList", r -> {
            long uid = r.user().id;
            return st.page(Store.newestFirst(st.filter(st.trades, t -> t.uid == uid), t -> t.id), r, st::tree);
        });
        s.on("GET", "wallet/getBankCardList", r -> {
            long uid = r.user().id;
            return st.page(st.filter(st.cards.values(), c -> c.uid == uid), r, st::tree);
        });
        s.on("POST", "wallet/recharge", r -> {
            Model.User u = r.user();
            long amount = r.lng("amount", 0);
            if (amount <= 0) throw Req.fail("充值金额不正确");
            long objId = st.nextId();
            st.recharges.put(objId, new long[]{u.id, amount});
            return r.base + "pay/union?kind=recharge&objId=" + objId + "&amount=" + amount;
        });
        s.act("POST", "wallet/withdrawByBankCard", r -> {
            Model.User u = r.user();
            long amount = amount(r, u);
            Model.BankCard card = st.cards.get(r.id("bankCardId"));
            if (card == null || card.uid != u.id) throw Req.fail("银行卡不存在");
            String mobile = r.has("mobile") ? r.str("mobile") : card.mobile;
            checkSms(st, "withdraw", mobile, r.req("captcha", "短信验证码"));
            st.trade(u, "WITHDRAW", -amount, 0, amount, "提现到 " + tail(card.bankAccount), card.id);
        });
        s.act("POST", "wallet/withdraw", r -> {
            Model.User u = r.user();
            long amount = amount(r, u);
            Model.BankCard card = new Model.BankCard();
            card.realname = r.req("realname", "姓名");
            card.idCard = r.req("idCard", "身份证号");
            card.bankAccount = r.req("cardNumber", "银行卡号");
            card.mobile = mobile(r, "mobile");
            card.bank = r.str("bank");
            card.bankBranch = r.str("bankBranch");
            checkSms(st, "withdraw", card.mobile, r.req("captcha", "短信验证码"));
            card.id = st.nextId();
            card.uid = u.id;
            st.cards.put(card.id, card);
            st.trade(u, "WITHDRAW", -amount, 0, amount, "提现到 " + tail(card.bankAccount), card.id);
        });
        s.on("GET", "pay/union", r -> {
            if (st.unionPaid.contains(r.id("objId"))) return Media.redirect(r.base + "pay/verify/success?objId=" + r.str("objId"));
            String kind = r.str("kind");
            String what = kind.equals("deposit") ? "保证金" : kind.equals("insurance") ? "保险费" : "充值";
            return Media.html(200, "银联支付", "<p>" + what + " ￥" + Media.esc(yuan(r.lng("amount", 0))) + "</p>"
                    + "<p id=\"status\">未支付 (not paid)</p><p>订单号 " + Media.esc(r.str("objId")) + "</p>");
        });
        s.on("GET", "pay/verify/success", r -> Media.html(200, "支付成功", "<p>订单号 " + Media.esc(r.str("objId")) + "</p>"));

        // ------------------------------------------------------------ certification
        s.on("POST", "carrierCert/add", r -> submitCert(r, "carrier", "realname", "mobile", "plate", "idCard", "cardFront",
                "cardBack", "driverLicense", "transportLicense", "businessLicense", "carLicense", "businessCard"));
        s.on("POST", "supplierCert/add", r -> submitCert(r, "supplier", "realname", "mobile", "idCard", "cardFront",
                "cardBack", "businessCard"));

        // ------------------------------------------------------------ drivers
        s.on("GET", "driver/getList", r -> {
            long uid = r.user().id;
            return st.page(Store.newestFirst(st.filter(st.drivers.values(), d -> d.owner == uid), d -> d.id), r, st::tree);
        });
        s.act("POST", "driver/add", r -> {
            Model.Driver d = new Model.Driver();
            d.owner = r.user().id;
            d.id = st.nextId();
            d.created = Store.now();
            fillDriver(r, d);
            st.drivers.put(d.id, d);
        });
        s.act("POST", "driver/edit", r -> fillDriver(r, ownDriver(r)));
        s.act("POST", "driver/delete", r -> st.drivers.remove(ownDriver(r).id));
    }

    // ---------------------------------------------------------------- helpers

    private static String mobile(Req r, String key) {
        String m = r.req(key, "手机号");
        if (!m.matches("1\\d{10}")) throw Req.fail("手机号格式不正确");
        return m;
    }

    private static String password(Req r) {
        String p = r.req("password", "密码");
        if (p.length() < 6 || p.length() > 32) throw Req.fail("密码长度应为6-32位");
        return p;
    }

    private static long amount(Req r, Model.User u) {
        long amount = r.lng("amount", 0);
        if (amount <= 0) throw Req.fail("金额不正确");
        if (amount > u.balance) throw Req.fail("余额不足");
        return amount;
    }

    private static String tail(String account) {
        return account == null || account.length() <= 4 ? String.valueOf(account) : "尾号" + account.substring(account.length() - 4);
    }

    static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    /**
     * Sends an SMS code: INTERVAL (errmsg = seconds left) within 60 s of the last one for the same
     * mobile and purpose, then the image captcha (hash, code) must match; it is used up either way.
     * Success data is the resend interval in seconds as a string ("60").
     */
    private static String sendSms(Req r, String purpose) {
        Store st = r.st;
        if (purpose.equals("withdraw")) r.user();
        String mobile = mobile(r, "mobile");
        String key = purpose + ":" + mobile;
        Model.Code last = st.sms.get(key);
        long now = Store.now();
        if (last != null && now - last.sent < Store.SMS_INTERVAL_MS) {
            throw new Req.Fail("INTERVAL", String.valueOf((Store.SMS_INTERVAL_MS - (now - last.sent) + 999) / 1000));
        }
        Model.Code c = st.captchas.remove(r.str("hash"));
        if (c == null || now - c.sent > Store.CODE_TTL_MS) throw Req.fail("图形验证码已失效，请刷新");
        if (!c.code.equalsIgnoreCase(r.req("code", "图形验证码"))) throw Req.fail("图形验证码错误");
        boolean known = st.userByName(mobile) != null;
        if (purpose.equals("register") && known) throw Req.fail("该手机号已注册");
        if (purpose.equals("recover") && !known) throw Req.fail("该手机号未注册");
        Model.Code sms = new Model.Code();
        sms.code = st.digits(6);
        sms.sent = now;
        st.sms.put(key, sms);
        st.lastSms.put(mobile, sms.code);
        return String.valueOf(Store.SMS_INTERVAL_MS / 1000);
    }

    private static void checkSms(Store st, String purpose, String mobile, String code) {
        Model.Code sms = st.sms.get(purpose + ":" + mobile);
        if (sms == null || sms.used || Store.now() - sms.sent > Store.CODE_TTL_MS || !sms.code.equals(code)) {
            throw Req.fail("短信验证码错误或已过期");
        }
        sms.used = true;
    }

    private static Object submitCert(Req r, String type, String... keys) {
        Model.User u = r.user();
        String status = type.equals("carrier") ? u.carrierCert : u.supplierCert;
        if ("VERIFIED".equals(status)) throw Req.fail("已通过认证，无需重复提交");
        r.req("realname", "姓名");
        r.req("idCard", "身份证号");
        r.req("cardFront", "身份证正面照片");
        r.req("cardBack", "身份证反面照片");
        Model.Cert c = new Model.Cert();
        c.id = r.st.nextId();
        c.uid = u.id;
        c.type = type;
        c.status = "APPLIED";
        c.created = Store.now();
        for (String k : keys) c.fields.put(k, r.str(k));
        r.st.certs.put(c.id, c);
        if (type.equals("carrier")) {
            u.carrierCert = "APPLIED";
            u.carrierCertId = c.id;
        } else {
            u.supplierCert = "APPLIED";
            u.supplierCertId = c.id;
        }
        return null;
    }

    /** The reviewer's part: VERIFIED or DECLINED for the user's latest certification of that type. */
    static Object decideCert(Store st, long uid, String type, String status) {
        Model.User u = st.users.get(uid);
        if (u == null) throw Req.fail("no such user: " + uid);
        if (!type.equals("carrier") && !type.equals("supplier")) throw Req.fail("type must be carrier or supplier");
        if (!status.equals("VERIFIED") && !status.equals("DECLINED")) throw Req.fail("status must be VERIFIED or DECLINED");
        Long certId = type.equals("carrier") ? u.carrierCertId : u.supplierCertId;
        Model.Cert c = certId == null ? null : st.certs.get(certId);
        if (c == null) throw Req.fail("no " + type + " certification submitted by " + uid);
        c.status = status;
        if (type.equals("carrier")) u.carrierCert = status;
        else u.supplierCert = status;
        if (status.equals("VERIFIED") && u.realname.isEmpty()) u.realname = c.fields.get("realname");
        return null;
    }

    /** The payer's part: a bank payment reached the wallet. */
    static Object credit(Store st, long uid, long cents) {
        Model.User u = st.users.get(uid);
        if (u == null) throw Req.fail("no such user: " + uid);
        if (cents <= 0) throw Req.fail("amount must be > 0");
        st.trade(u, "RECHARGE", cents, 0, cents, "充值", null);
        return null;
    }

    /**
     * The payer's part: the bank took union payment objId. A deposit makes its bid count (frozen, as
     * the wallet path freezes it), a premium signs the order, a recharge credits the wallet.
     */
    static Object payUnion(Store st, long objId) {
        if (st.unionPaid.contains(objId)) throw Req.fail("already paid: " + objId);
        Model.Bid b = st.bids.get(objId);
        Model.Order o = null;
        for (Model.Order x : st.orders.values()) if (Long.valueOf(objId).equals(x.insuranceId)) o = x;
        long[] recharge = st.recharges.get(objId);
        if (b != null && !b.effective()) {
            Model.Order x = st.orders.get(b.transOrderId);
            if (!"NORMAL".equals(x.status)) throw Req.fail("该货源已停止报价");
            st.trade(st.users.get(b.creator), "FREEZE", 0, b.depositAmount, b.depositAmount, "保证金 " + x.sn, b.id);
            b.depositPaid = true;
        } else if (o != null && !o.premiumPaid) {
            o.premiumPaid = true;
            if ("ASSIGNED".equals(o.status)) o.status = "SIGNED";
        } else if (recharge != null) {
            credit(st, recharge[0], recharge[1]);
        } else {
            throw Req.fail("no unpaid union payment " + objId);
        }
        st.unionPaid.add(objId);
        return null;
    }

    private static Model.Driver ownDriver(Req r) {
        Model.User u = r.user();
        Model.Driver d = r.st.drivers.get(r.id("driverId"));
        if (d == null || d.owner != u.id) throw Req.fail("司机不存在");
        return d;
    }

    private static void fillDriver(Req r, Model.Driver d) {
        d.name = r.req("name", "司机姓名");
        d.mobile = r.req("mobile", "司机电话");
        d.plate = r.str("plate");
        List<String> cert = new ArrayList<>(r.list("cert"));
        d.cert = cert;
        d.cert1 = cert.isEmpty() ? "" : cert.get(0);
    }
}
