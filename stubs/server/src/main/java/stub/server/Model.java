// Stand-in for the app's backend server: the in-memory records it keeps.
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records of the stand-in. Non-transient fields are sent as they are (Gson names = field names),
 * so they follow the app's models: UserBase, TransOrderVO, BidVO, DriverVO, TransDiaryVO, ...
 * Dates are epoch milliseconds, money is integer cents, enums travel by name.
 */
final class Model {
    /** UserBase: "token", "sid", "appconfig" and the counters are added per reply (Store.userJson). */
    static final class User {
        long id;
        String username, mobile, nickname, realname = "", avatar = "", gender = "male", role = "user", status = "NORMAL";
        /** CarrierCert / SupplierCert names: NONE until submitted, then APPLIED, VERIFIED or DECLINED */
        String carrierCert = "NONE", supplierCert = "NONE";
        Long carrierCertId, supplierCertId, supplierCompany, supplierNode;
        /** wallet balance and frozen sum (cents) */
        long balance, finance;
        List<Boolean> checkStatus = new ArrayList<>(Arrays.asList(false, false, false, false, false));
        transient String password, umengToken;
        transient long created;
    }

    /** TransOrderVO; supplier, carrier, bidTimes, cheapBidList and cheapBids are added per reply. */
    static final class Order {
        long id;
        String sn, externalSn = "", status;
        Long creator, created, deliveryDate, deliveryEndDate, expectDate, expireTime;
        String startSpot, endSpot;
        double startSpotLat, startSpotLng, endSpotLat, endSpotLng;
        String content, vehicleSize, paymentType, weight = "", cubic = "";
        String deliveryContacts, deliveryMobile, deliveryAddress, receiveContacts, receiveMobile, receiveAddress;
        String memo, invoiceTitle;
        int fee, taxFee, premium, sumInsured, depositAmount;
        boolean invoice, deposit, vehicleInsurance, paperReceipt, electronicReceipt, cargoInsurance, deleted;
        long supplierCompany, contractId, handInPrice, predictFee;
        Long supplierNode;
        String driverName = "", driverMobile = "", driverPlate = "", signImageUrl, carrierMobile = "", supplierMobile = "";
        List<String> driverCert = new ArrayList<>(), receipts = new ArrayList<>();
        /** the winning bidder, the chosen bid, the insurance policy (its id is the PayWayVo objId) */
        transient Long carrierId, chosenBidId, insuranceId, breacher;
        transient boolean premiumPaid;
        /** GPS points {lat,lng,created}, oldest first */
        transient List<JsonObject> gps = new ArrayList<>();
    }

    /** BidVO (and BidMVO for cheapBidList); "user" is added per reply. */
    static final class Bid {
        Long id, transOrderId, creator, created, expireTime;
        String memo, status = "NORMAL";
        Integer amount;
        int taxAmount;
        long handInPrice;
        boolean invoice, vehicleInsurance, paperReceipt, electronicReceipt, cargoInsurance, onlineTrack;
        /** deposit owed for this bid (cents, 0 = none), paid (frozen), given back */
        transient int depositAmount;
        transient boolean depositPaid, depositBack;

        boolean effective() {
            return depositAmount <= 0 || depositPaid;
        }
    }

    /** DriverVO: "cert1" the first certificate, "cert" all of them as an array. */
    static final class Driver {
        long id;
        String name, mobile, plate, cert1 = "";
        List<String> cert = new ArrayList<>();
        Long created;
        transient long owner;
    }

    static final class Diary {
        Long id, transOrderId, creator, diaryDate;
        String author, content, status = "NORMAL";
    }

    static final class Accident {
        Long id, transOrderId, creator, created, occurTime;
        String type, carrier, description, driver, driverMobile, place, plate, status = "NORMAL";
        List<String> images = new ArrayList<>();
    }

    /** TransportVO; "user", "avatar", "realname" and "nickname" are added per reply. */
    static final class Transport {
        Long id, creator, created, startTime, startTimeEnd;
        String sn, status = "NORMAL", carrierMobile, startSpot, endSpot, vehicleSize, memo;
        List<String> content = new ArrayList<>();
        boolean invoice, cargoInsurance, vehicleInsurance, paperReceipt, electronicReceipt;
    }

    /** TradeVO: type is a TradeType name; balance is the wallet balance after the trade. */
    static final class Trade {
        Long id, objId, created;
        String type, memo;
        long amount, balance;
        transient long uid;
    }

    static final class BankCard {
        Long id;
        String realname, bankAccount, mobile, bank, bankBranch;
        transient String idCard;
        transient long uid;
    }

    static final class Cert {
        long id, uid, created;
        String type, status;
        Map<String, String> fields = new HashMap<>();
    }

    /** an image captcha or an SMS code */
    static final class Code {
        String code;
        long sent;
        boolean used;
    }

    static final class Session {
        long uid;
        String sid;
    }
}
