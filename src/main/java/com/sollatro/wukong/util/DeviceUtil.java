/*
 * Reads device build fields and the current connection type, and logs them together with the MAC
 * address, carrier name and line number. getNetworkTypeName turns getNetworkType's numeric code
 * into a label. logDeviceInfo gathers its values through MacUtil and SIMCardInfo.
 */
package com.sollatro.wukong.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceUtil {
    // Returns 1 for wifi, 0 for mobile, 8 when no connection is found
    public static int getNetworkType(Application app) {
        int netType = 8;

        ConnectivityManager connMgr = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            netType = 8;
        } else {

            // The first connected entry that is wifi or mobile wins, so array order decides when
            // both are up; connected entries of other types are skipped and leave 8.
            NetworkInfo[] networkInfos = connMgr.getAllNetworkInfo();
            if (networkInfos != null) {
                for (int i = 0; i < networkInfos.length; i++) {
                    if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        if (networkInfos[i].getType() == ConnectivityManager.TYPE_WIFI) {
                            netType = 1;
                            break;
                        } else if (networkInfos[i].getType() == ConnectivityManager.TYPE_MOBILE) {
                            netType = 0;
                            break;
                        }
                    }
                }
            }
        }
        return netType;
    }

    /**
     * Joins seven Build values with "#" in a fixed order (brand, model, product, manufacturer,
     * ABI, release, SDK level), so a reader splitting on "#" gets positional fields.
     */
    public static String getDeviceInfo() {
        List<String> info = new ArrayList<>();
        info.add(Build.BRAND);
        info.add(Build.MODEL);
        info.add(Build.PRODUCT);
        info.add(Build.MANUFACTURER);
        info.add(Build.CPU_ABI);
        info.add(Build.VERSION.RELEASE);
        info.add(Build.VERSION.SDK_INT + "");

        return TextUtils.join("#", info);
    }

    /**
     * The network label uses the Application from DrawApp.get(), not the passed context; the
     * context only feeds SIMCardInfo. The whole list is logged as one error-level entry.
     */
    public static void logDeviceInfo(Context context) {
        List<String> infos = Arrays.asList(getDeviceInfo(), getNetworkTypeName(DrawApp.get()),
                MacUtil.getMacAddress2(), new SIMCardInfo(context).getCarrierName(),
                new SIMCardInfo(context).getPhoneNumber());

        LogUtils.e(infos);
    }

    /**
     * Code 8, and any other value besides 1 and 0, maps to an empty string.
     */
    public static String getNetworkTypeName(Application app) {
        String dc = "";
        int net = getNetworkType(app);
        if (net == 1) {
            dc = "wifi";
        } else if (net == 0) {
            dc = "mobile";
        }

        return dc;
    }
}
