/*
 * The profile of the signed-in user as mapped by Gson, with account, domain, identity and
 * certificate fields plus counters. Several JSON keys are renamed by @SerializedName, for example
 * token to apitoken and checkStatus to readList. The domain getters fall back to an empty string
 * when no domain object is present. readList holds five read flags: updateReadList replaces it
 * from a comma string, getReadList1 pads it to five, and markRead and needRead address it by
 * index.
 */
package com.sollatro.lszs.teacher.data.table;

import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.data.entity.Domain;
import com.sollatro.lszs.teacher.helper.parser.StringParser;
import com.sollatro.wukong.entity.CarrierCert;
import com.sollatro.wukong.entity.SupplierCert;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户基本信息
 */

public class UserBase implements Serializable {

    public Long supplierNode;
    public Long carrierCertId;

    /**
     * These defaults remain whenever Gson builds the object through its no-arg constructor and the
     * key is absent.
     */
    public long id = 0;
    public long account = 0;
    public long domain = 0;
    public String mobile = "";
    public String realname = "";
    public String gender = "male";
    public String avatar = "";
    public String wxopenid = "";
    public String sid = "";
    public String fip; // 正面照
    public String lip; // 背面照
    public SupplierCert supplierCert;
    public Long supplierCertId;
    public Long supplierCompany;
    public CarrierCert carrierCert; // 驾驶证信息

    /** 全局的token, 用于指定身份的调用权限认证 */
    @SerializedName("token")
    public String apitoken = "";

    public String captcha = "";
    public Domain domainobj = null;
    public int iscs = 0;
    public String name = "";
    public String imdomain = "";
    public long balance = 0;
    public long finance = 0;
    public int monthly = 0;
    public String status = "";
    public int haspaypwd = 0;
    public String nickname;

    @SerializedName("appconfig")
    public HashMap<String, String> appConfig = new HashMap<>();

    /** "company","carrier","shipper" */
    public String role = "user";
    public int orderReleaseTimes = 0; // 发货次数
    public int orderTransferTimes = 0; // 承运次数
    public int orderBreachTimes = 0; // 失约次数
    public String username = "";

    @SerializedName("myDrivers")
    public int driverNum = 0; // 运力个数

    @SerializedName("myOrders")
    public int myTransOrderNum = 0; // 进行中运输


    @SerializedName("checkStatus")
    public List<Boolean> readList = new ArrayList<>();


    public String getApitoken() {
        return apitoken;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the numeric domain as text, "0" when unset.
     */
    public String getDomain() {
        return String.valueOf(domain);
    }

    public String getDomainAddress() {
        return domainobj != null ? StringParser.parse(domainobj.addressdetail) : "";
    }

    public String getDomainMobile() {
        return domainobj != null ? StringParser.parse(domainobj.mobile) : "";
    }

    public String getDomainName() {
        return domainobj != null ? StringParser.parse(domainobj.name) : "";
    }

    public String getGender() {
        return gender;
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public List<Boolean> getReadList1() {
        if (readList == null || readList.isEmpty()) {
            readList = new ArrayList<>();
        }

        // pad the list up to five entries
        if (RvHelper.sizeOf(readList) < 5) {
            // The size is taken once, before the loop adds items, so the pad count stays fixed:
            // [true, false] gains three falses and becomes [true, false, false, false, false].
            // Lists of five or more are left alone.
            int size = RvHelper.sizeOf(readList);
            for (int i = 0; i < 5 - size; i++) {
                readList.add(false);
            }
        }
        return readList;
    }

    public String getSid() {
        return sid;
    }

    /**
     * Pads first, so indexes 0 to 4 are always valid; an index past the list size throws
     * IndexOutOfBoundsException.
     */
    public void markRead(int index) {
        getReadList1();
        readList.set(index, false);
    }

    public boolean needRead(int index) {
        // Reads the padded list, so it never sees fewer than five entries.
        return ArrayUtils.getItemOrFirst(getReadList1(), index);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void updateReadList(String values) {
        // Needs exactly five comma-separated parts, otherwise the list is kept. "1" becomes true
        // and any other part false, so "1,0,0,1,0" gives [true, false, false, true, false].
        // String.split drops trailing empty parts, so "1,0,0,0," yields four parts and is ignored.
        String[] arr = values.split(",");
        if (arr == null || arr.length != 5) {
            return;
        }

        List<Boolean> newList = new ArrayList<>();
        for (String item : arr) {
            newList.add("1".equalsIgnoreCase(item));
        }
        readList = newList;
    }
}
