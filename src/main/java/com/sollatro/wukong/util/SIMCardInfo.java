/*
 * Wraps TelephonyManager to read the line number and to map a subscriber id prefix to a carrier
 * display name.
 */
package com.sollatro.wukong.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SIMCardInfo {
    private TelephonyManager telephonyManager;
    /**
     * Overwritten by each getCarrierName call and read only there.
     */
    private String subscriberId;

    public SIMCardInfo(Context context) {
        this.telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getPhoneNumber() {
        return telephonyManager.getLine1Number();
    }


    /**
     * 获取SIM卡运营商名称
     */
    public String getCarrierName() {
        String carrierName = null;
        subscriberId = telephonyManager.getSubscriberId();
        System.out.println(this.subscriberId);
        // A null id gives "unknown", and an id matching none of the listed prefixes leaves
        // carrierName null. Prefixes 46000 and 46002 map to the same name.
        if (this.subscriberId == null)
            carrierName = "unknown";
        else if (this.subscriberId.startsWith("46000")
                || this.subscriberId.startsWith("46002")) {
            carrierName = "中国移动";
        } else if (this.subscriberId.startsWith("46001")) {
            carrierName = "中国联通";
        } else if (this.subscriberId.startsWith("46003")) {
            carrierName = "中国电信";
        }
        return carrierName;
    }
}
