// Stand-in for the app's backend server: cargo orders, bids, payments, GPS, diaries, accidents, trucks, files.
package stub.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Order status chain: NORMAL → ASSIGNED → SIGNED → TRANSFER → ARRIVED → RECEIPT → CONFIRMED, and
 * CANCELED (recall). A bid on an order with a deposit counts (bid list, bidTimes, assign) once its
 * deposit is paid; signing an order with cargo insurance completes (SIGNED) once the premium is paid.
 */
final class OrderApi {
    static final String[] CONTENTS = {"NORMAL", "EXPRESS", "GIGGIT", "FROZEN"};
    static final String[] SIZES = {"DM42", "DM52", "DM76", "DM96", "DM125", "DM150", "DM175"};

    static void install(BackendServer s) {
        final Store st = s.store;

        // ------------------------------------------------------------ market and detail
        s.on("GET", "transOrder/getList", r -> {
            long now = Store.now();
            String start = r.str("startSpot"), end = r.str("endSpot"), size = r.str("vehicleSize");
            Long day = r.date("deliveryDate");
            List<Model.Order> list = st.filter(st.orders.values(), o -> !o.deleted && "NORMAL".equals(o.status)
                    && (o.expireTime == null || o.expireTime > now) && spot(start, o.startSpot) && spot(end, o.endSpot)
                    && (size.isEmpty() || size.equals(o.vehicleSize)) && inDays(day, o.deliveryDate, o.deliveryEndDate));
            return st.page(Store.newestFirst(list, o -> o.created), r, st::orderJson);
        });
        s.on("GET", "transOrder/get", r -> st.orderJson(order(r)));

        // ------------------------------------------------------------ the shipper's part
        s.on("POST", "transOrder/add", r -> {
            Model.User u = r.user();
            if (!"VERIFIED".equals(u.supplierCert)) throw Req.fail("请先通过货主认证");
            Model.Order o = new Model.Order();
            o.startSpot = r.req("startSpot", "起始地");
            o.endSpot = r.req("endSpot", "目的地");
            o.deliveryDate = r.date("deliveryDate");
            if (o.deliveryDate == null) throw Req.fail("装车时间不能为空");
            o.paymentType = r.req("paymentType", "付款模式");
            o.content = r.oneOf("content", "货物", CONTENTS);
            o.vehicleSize = r.oneOf("vehicleSize", "车型", SIZES);
            o.weight = r.req("weight", "重量");
            o.cubic = r.req("cubic", "体积");
            r.fill(o, "deliveryEndDate", "expectDate", "expireTime", "deliveryContacts", "deliveryMobile", "deliveryAddress",
                    "receiveContacts", "receiveMobile", "receiveAddress", "memo", "invoiceTitle", "startSpotLat", "startSpotLng",
                    "endSpotLat", "endSpotLng", "invoice", "fee", "deposit", "depositAmount", "vehicleInsurance", "paperReceipt",
                    "electronicReceipt", "cargoInsurance");
            long now = Store.now();
            if (o.expireTime == null) o.expireTime = now + 24 * 3600 * 1000L;
            if (o.expireTime <= now) throw Req.fail("报价截止时间不能早于当前时间");
            if (o.fee < 0 || o.depositAmount < 0) throw Req.fail("金额不正确");
            o.predictFee = o.fee;
            o.id = st.nextId();
            o.sn = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(now)) + o.id;
            o.externalSn = r.str("sn");
            o.status = "NORMAL";
            o.creator = u.id;
            o.created = now;
            o.supplierMobile = u.mobile;
            o.supplierCompany = u.supplierCompany == null ? 0 : u.supplierCompany;
            o.supplierNode = u.supplierNode;
            st.orders.put(o.id, o);
            return st.orderJson(o);
        });
        s.act("POST", "transOrder/cancelTransOrder", r -> {
            Model.Order o = own(r, true, "NORMAL", "ASSIGNED");
            if ("ASSIGNED".equals(o.status)) o.breacher = o.creator;
            o.status = "CANCELED";
            st.defreeze(o, null);
        });
        s.act("POST", "transOrder/delayExpireTime", r -> {
            Model.Order o = own(r, true, "NORMAL");
            Long t = r.date("expireTime");
            if (t == null) throw Req.fail("截止时间不能为空");
            if (t <= Store.now()) throw Req.fail("截止时间不能早于当前时间");
            o.expireTime = t;
        });
        s.act("POST", "transOrder/assign", r -> {
            Model.Order o = own(r, true, "NORMAL");
            Model.Bid b = st.bids.get(r.id("bidId"));
            if (b == null || b.transOrderId != o.id || !b.effective()) throw Req.fail("报价不存在或保证金未支付");
            // contacts and coordinates picked while assigning replace the posted ones (0 = not picked)
            for (String k : new String[]{"deliveryContacts", "deliveryMobile", "deliveryAddress", "receiveContacts",
                    "receiveMobile", "receiveAddress", "startSpotLat", "startSpotLng", "endSpotLat", "endSpotLng"}) {
                if (r.has(k) && !r.str(k).matches("0(\\.0*)?")) r.fill(o, k);
            }
            o.status = "ASSIGNED";
            o.chosenBidId = b.id;
            o.carrierId = b.creator;
            Model.User carrier = st.users.get(b.creator);
            o.carrierMobile = carrier == null ? "" : carrier.mobile;
            o.fee = b.amount;
            o.taxFee = b.taxAmount;
            o.handInPrice = b.handInPrice;
            o.contractId = st.nextId();
            st.defreeze(o, b.id);
        });
        s.act("POST", "transOrder/supplierConfirm", r -> {
            Model.Order o = own(r, true, "ARRIVED", "RECEIPT");
            o.status = "CONFIRMED";
            st.defreeze(o, null);
        });
        s.act("POST", "transOrder/delete", r -> {
            Model.Order o = own(r, true, "NORMAL", "CANCELED", "CONFIRMED", "FAILED", "EDIT");
            o.deleted = true;
            st.defreeze(o, null);
        });

        // ------------------------------------------------------------ bids and payments
        s.on("GET", "bid/getList", r -> st.page(st.effectiveBids(order(r).id), r, st::bidJson));
        s.on("POST", "transOrder/bid", r -> {
            Model.User u = r.user();
            Model.Order o = order(r);
            if (!"VERIFIED".equals(u.carrierCert)) throw Req.fail("请先通过运力认证");
            if (o.creator == u.id) throw Req.fail("不能对自己发布的货源报价");
            if (!"NORMAL".equals(o.status) || (o.expireTime != null && o.expireTime <= Store.now())) {
                throw Req.fail("该货源已停止报价");
            }
            long amount = r.lng("amount", 0);
            if (amount < 100) throw Req.fail("报价不能低于1元");
            Model.Bid b = null;
            for (Model.Bid x : st.bids.values()) if (x.transOrderId == o.id && x.creator == u.id) b = x;
            if (b == null) {
                b = new Model.Bid();
                b.id = st.nextId();
                b.transOrderId = o.id;
                b.creator = u.id;
                b.depositAmount = o.deposit && o.depositAmount > 0 ? o.depositAmount : 0;
                st.bids.put(b.id, b);
            }
            b.created = Store.now();
            b.amount = (int) amount;
            r.fill(b, "expireTime", "memo", "taxAmount", "handInPrice", "invoice", "vehicleInsurance", "paperReceipt",
                    "electronicReceipt", "cargoInsurance", "onlineTrack");
            return b.effective() ? null : st.paymentSelect(u, b.depositAmount, b.id, "deposit", r.base);
        });
        s.act("POST", "pay/walletPayDeposit", r -> {
            Model.User u = r.user();
            Model.Bid b = st.bids.get(r.id("bidId"));
            if (b == null || b.creator != u.id) throw Req.fail("报价不存在");
            if (b.effective()) throw Req.fail("保证金已支付");
            Model.Order o = st.orders.get(b.transOrderId);
            if (!"NORMAL".equals(o.status)) throw Req.fail("该货源已停止报价");
            st.trade(u, "FREEZE", -b.depositAmount, b.depositAmount, b.depositAmount, "保证金 " + o.sn, b.id);
            b.depositPaid = true;
        });
        s.on("GET", "transOrder/getChosenBid", r -> {
            Model.Order o = order(r);
            Model.Bid b = o.chosenBidId == null ? null : st.bids.get(o.chosenBidId);
            if (b == null) throw Req.fail("该货源尚未选定报价");
            return st.bidJson(b);
        });

        // ------------------------------------------------------------ the carrier's part
        s.on("POST", "transOrder/driverSign4New", r -> {
            Model.User u = r.user();
            Model.Order o = own(r, false, "ASSIGNED");
            Model.Driver d = st.drivers.get(r.id("driverId"));
            if (d == null || d.owner != u.id) throw Req.fail("司机不存在");
            o.signImageUrl = r.req("signImageUrl", "签名");
            o.driverName = d.name;
            o.driverMobile = d.mobile;
            o.driverPlate = d.plate;
            o.driverCert = new ArrayList<>(d.cert);
            if (!o.cargoInsurance) {
                o.status = "SIGNED";
                return null;
            }
            if (o.insuranceId == null) {
                o.insuranceId = st.nextId();
                o.sumInsured = (int) Math.min(Integer.MAX_VALUE, num(st.configs.get("cargoInsured")));
                o.premium = (int) Math.max(100, o.sumInsured * num(st.configs.get("insuranceRate")) / 10000);
            }
            return st.paymentSelect(u, o.premium, o.insuranceId, "insurance", r.base);
        });
        s.act("POST", "pay/walletPayInsurance", r -> {
            Model.User u = r.user();
            long id = r.id("insuranceId");
            Model.Order o = null;
            for (Model.Order x : st.orders.values()) if (Long.valueOf(id).equals(x.insuranceId)) o = x;
            if (o == null || o.carrierId != u.id) throw Req.fail("保单不存在");
            if (o.premiumPaid) throw Req.fail("保险费已支付");
            st.trade(u, "SPEND", -o.premium, 0, o.premium, "保险费 " + o.sn, id);
            o.premiumPaid = true;
            if ("ASSIGNED".equals(o.status)) o.status = "SIGNED";
        });
        s.on("POST", "transOrder/transfer", r -> step(own(r, false, "SIGNED"), "TRANSFER"));
        s.on("POST", "transOrder/confirm", r -> step(own(r, false, "TRANSFER"), "ARRIVED"));
        s.on("POST", "transOrder/returnReceipt", r -> {
            Model.Order o = own(r, false, "ARRIVED", "TRANSFER");
            List<String> images = r.list("receiptImages");
            if (images.isEmpty()) throw Req.fail("请上传回单照片");
            o.receipts = images;
            return step(o, "RECEIPT");
        });

        // ------------------------------------------------------------ my lists
        myList(s, "getMyNormalList", (u, o) -> "NORMAL".equals(o.status) && (o.creator == u.id || hasBid(st, o, u)));
        myList(s, "getMyAssignList", (u, o) -> in(o, "ASSIGNED", "SIGNED") && party(o, u));
        myList(s, "getMyTransferList", (u, o) -> in(o, "TRANSFER") && party(o, u));
        myList(s, "getMyDoneList", (u, o) -> in(o, "ARRIVED", "RECEIPT", "CONFIRMED") && party(o, u));
        myList(s, "getMyList4Accident", (u, o) -> in(o, "TRANSFER", "RECEIPT", "CONFIRMED") && party(o, u));
        myList(s, "getMyPreList", (u, o) -> in(o, "EDIT") && o.creator == u.id);
        myList(s, "getMyOrderList", (u, o) -> o.creator == u.id);
        myList(s, "getMyDriverList", (u, o) -> o.carrierId != null && o.carrierId == u.id);
        myList(s, "getMyBreachList", (u, o) -> o.breacher != null && o.breacher == u.id);

        // ------------------------------------------------------------ GPS, diary, accident
        s.act("POST", "transOrder/addGps", r -> {
            Model.User u = r.user();
            double lat = r.dbl("lat"), lng = r.dbl("lng");
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw Req.fail("坐标不正确");
            for (Model.Order o : st.orders.values()) {
                if (in(o, "TRANSFER") && o.carrierId != null && o.carrierId == u.id) o.gps.add(st.obj("lat", lat, "lng", lng, "created", Store.now()));
            }
        });
        s.on("GET", "transOrder/getGpsList", r -> {
            Model.User u = r.user();
            Model.Order o = order(r);
            if (!party(o, u)) throw Req.fail("无权查看该运单");
            List<JsonObject> list = new ArrayList<>(o.gps);
            Collections.reverse(list);
            return st.page(list, r, x -> x);
        });
        s.act("POST", "diary/add", r -> {
            Model.User u = r.user();
            Model.Order o = order(r);
            if (!party(o, u)) throw Req.fail("无权操作该运单");
            Model.Diary d = new Model.Diary();
            d.id = st.nextId();
            d.transOrderId = o.id;
            d.content = r.req("content", "内容");
            d.creator = u.id;
            d.author = u.nickname;
            d.diaryDate = Store.now();
            st.diaries.add(d);
        });
        s.on("GET", "diary/getList", r -> {
            Model.User u = r.user();
            Model.Order o = order(r);
            if (!party(o, u)) throw Req.fail("无权查看该运单");
            return st.page(Store.newestFirst(st.filter(st.diaries, d -> d.transOrderId == o.id), d -> d.id), r, st::tree);
        });
        s.act("POST", "accident/add", r -> {
            Model.User u = r.user();
            Model.Order o = order(r);
            if (!party(o, u)) throw Req.fail("无权操作该运单");
            if (in(o, "NORMAL", "ASSIGNED", "CANCELED", "FAILED", "EDIT")) throw Req.fail("该运单尚未开始运输");
            Model.Accident a = new Model.Accident();
            a.type = r.oneOf("type", "事故类型", "LOSS", "LATE");
            a.id = st.nextId();
            a.transOrderId = o.id;
            a.creator = u.id;
            a.created = Store.now();
            r.fill(a, "occurTime", "carrier", "description", "driver", "driverMobile", "place", "plate", "images");
            st.accidents.add(a);
        });

        // ------------------------------------------------------------ trucks (transports)
        s.on("GET", "transport/getList", r -> {
            String start = r.str("startSpot"), end = r.str("endSpot"), size = r.str("vehicleSize");
            Long day = r.date("startTime");
            List<Model.Transport> list = st.filter(st.transports.values(), t -> "NORMAL".equals(t.status)
                    && spot(start, t.startSpot) && spot(end, t.endSpot) && (size.isEmpty() || size.equals(t.vehicleSize))
                    && inDays(day, t.startTime, t.startTimeEnd));
            return st.page(Store.newestFirst(list, t -> t.created), r, st::transportJson);
        });
        s.on("POST", "transport/add", r -> {
            Model.User u = r.user();
            if (!"VERIFIED".equals(u.carrierCert)) throw Req.fail("请先通过运力认证");
            Model.Transport t = new Model.Transport();
            t.startSpot = r.req("startSpot", "起始地");
            t.endSpot = r.req("endSpot", "目的地");
            t.startTime = r.date("startTime");
            t.startTimeEnd = r.date("startTimeEnd");
            if (t.startTime == null || t.startTimeEnd == null) throw Req.fail("装货时间不能为空");
            if (t.startTimeEnd < t.startTime) throw Req.fail("装货时间不正确");
            t.content = r.list("content");
            if (t.content.isEmpty()) throw Req.fail("货物不能为空");
            for (String c : t.content) if (!Arrays.asList(CONTENTS).contains(c)) throw Req.fail("货物不正确: " + c);
            t.vehicleSize = r.oneOf("vehicleSize", "车型", SIZES);
            r.fill(t, "memo", "invoice", "cargoInsurance", "vehicleInsurance", "paperReceipt", "electronicReceipt");
            t.id = st.nextId();
            t.sn = "C" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + t.id;
            t.creator = u.id;
            t.created = Store.now();
            t.carrierMobile = u.mobile;
            st.transports.put(t.id, t);
            return st.transportJson(t);
        });
        s.act("POST", "transport/cancel", r -> {
            Model.Transport t = ownTransport(r);
            if (!"NORMAL".equals(t.status)) throw Req.fail("该车源已撤销");
            t.status = "CANCELED";
        });
        s.act("POST", "transport/delete", r -> st.transports.remove(ownTransport(r).id));

        // ------------------------------------------------------------ files and pages
        s.on("GET", "fang/aa.pdf", r -> agreement());
        s.on("GET", "files/", r -> {
            if (r.rest.equals("agreement.pdf")) return agreement();
            if (r.rest.startsWith("contract/") && r.rest.endsWith(".pdf")) {
                Model.Order o = bySn(st, r.rest.substring(9, r.rest.length() - 4));
                if (o != null && o.carrierId != null) return Media.pdf(contract(st, o));
            }
            return Media.html(404, "文件不存在", "<p>no such file: " + Media.esc(r.rest) + "</p>");
        });
        s.on("GET", "contract", r -> {
            Model.Order o = bySn(st, r.str("sn"));
            if (o == null || o.carrierId == null) return Media.html(404, "合同", "<p>合同不存在 (no contract)</p>");
            StringBuilder body = new StringBuilder();
            for (String line : contract(st, o)) body.append("<p>").append(Media.esc(line)).append("</p>");
            body.append("<p><a href=\"").append(r.base).append("files/contract/").append(Media.esc(o.sn)).append(".pdf\">PDF</a></p>");
            return Media.html(200, "运输合同", body.toString());
        });
    }

    // ---------------------------------------------------------------- helpers

    private interface UserOrder {
        boolean test(Model.User u, Model.Order o);
    }

    private static void myList(BackendServer s, String name, UserOrder p) {
        final Store st = s.store;
        s.on("GET", "transOrder/" + name, r -> {
            Model.User u = r.user();
            Predicate<Model.Order> f = o -> !o.deleted && p.test(u, o);
            return st.page(Store.newestFirst(st.filter(st.orders.values(), f), o -> o.created), r, st::orderJson);
        });
    }

    private static Model.Order order(Req r) {
        Model.Order o = r.st.orders.get(r.id("transOrderId"));
        if (o == null || o.deleted) throw Req.fail("运单不存在");
        return o;
    }

    /** The caller's order (as its creator, or as its carrier) in one of the given statuses. */
    private static Model.Order own(Req r, boolean creator, String... statuses) {
        Model.User u = r.user();
        Model.Order o = order(r);
        boolean mine = creator ? o.creator == u.id : o.carrierId != null && o.carrierId == u.id;
        if (!mine) throw Req.fail(creator ? "只有货主可以操作该运单" : "只有承运方可以操作该运单");
        if (!in(o, statuses)) throw Req.fail("运单状态不允许该操作: " + o.status);
        return o;
    }

    private static Object step(Model.Order o, String status) {
        o.status = status;
        return null;
    }

    private static boolean in(Model.Order o, String... statuses) {
        return Arrays.asList(statuses).contains(o.status);
    }

    private static boolean party(Model.Order o, Model.User u) {
        return o.creator == u.id || (o.carrierId != null && o.carrierId == u.id);
    }

    private static boolean hasBid(Store st, Model.Order o, Model.User u) {
        for (Model.Bid b : st.bids.values()) if (b.transOrderId == o.id && b.creator == u.id) return true;
        return false;
    }

    private static Model.Transport ownTransport(Req r) {
        Model.User u = r.user();
        Model.Transport t = r.st.transports.get(r.id("transportId"));
        if (t == null || t.creator != u.id) throw Req.fail("车源不存在");
        return t;
    }

    private static Model.Order bySn(Store st, String sn) {
        for (Model.Order o : st.orders.values()) if (o.sn.equals(sn) && !o.deleted) return o;
        return null;
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Region filter: a 6-digit region code matches the codes below it ("110100" matches "110105"),
     * other text matches by substring; "" matches all.
     */
    static boolean spot(String filter, String spot) {
        if (filter.isEmpty()) return true;
        if (spot == null) return false;
        if (filter.matches("\\d{6}")) {
            String p = filter;
            while (p.length() > 2 && p.endsWith("00")) p = p.substring(0, p.length() - 2);
            return spot.startsWith(p);
        }
        return spot.contains(filter) || filter.contains(spot);
    }

    /** Whether the day of `day` falls within the days of [from, to] (to may be null); null day = no filter. */
    static boolean inDays(Long day, Long from, Long to) {
        if (day == null) return true;
        if (from == null) return false;
        LocalDate d = day(day);
        return !d.isBefore(day(from)) && !d.isAfter(day(to == null ? from : to));
    }

    private static LocalDate day(long t) {
        return Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static Media.Raw agreement() {
        return Media.pdf(Arrays.asList("Freight marketplace - platform agreement",
                "1. Shippers post cargo orders; carriers bid; the shipper picks one bid.",
                "2. A deposit, when the order asks for one, is frozen until the order ends.",
                "3. The carrier signs with a driver, picks up, delivers and returns receipts.",
                "4. Amounts are in yuan; the platform keeps the deposit of a carrier in breach."));
    }

    private static List<String> contract(Store st, Model.Order o) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        Model.User shipper = st.users.get(o.creator), carrier = st.users.get(o.carrierId);
        return Arrays.asList("Transport contract No. " + o.contractId, "Order SN: " + o.sn,
                "Shipper: uid " + o.creator + ", mobile " + (shipper == null ? "" : shipper.mobile),
                "Carrier: uid " + o.carrierId + ", mobile " + (carrier == null ? "" : carrier.mobile),
                "From " + o.startSpot + " to " + o.endSpot + ", loading " + f.format(new Date(o.deliveryDate)),
                "Cargo " + o.content + ", weight " + o.weight + ", volume " + o.cubic + ", vehicle " + o.vehicleSize,
                "Freight: " + SignApi.yuan(o.fee) + " yuan (tax " + SignApi.yuan(o.taxFee) + "), payment " + o.paymentType,
                "Driver plate: " + o.driverPlate + ", driver mobile " + o.driverMobile, "Status: " + o.status);
    }
}
