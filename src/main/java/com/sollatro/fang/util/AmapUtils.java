/*
 * Location helpers built on the AMap SDK: a spherical distance in metres and its display text,
 * three location-client option presets, a map style with an invisible accuracy circle, coordinate
 * checks and an installed-app check. The static longitude, latitude and address start at the -1
 * sentinels and empty text, which isCompleteLocation reports as incomplete.
 */
package com.sollatro.fang.util;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.MyLocationStyle;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.config.CustomConfig;
import com.quavinex.jjrzj.ui.DrawApp;

import java.text.DecimalFormat;
import java.util.Arrays;

public class AmapUtils {
    public static final String EMPTY_TEXT = "";
    public static final double NO_COORD_LAT = -1;
    public static final double NO_COORD_LNG = -1;
    public static double longitude = NO_COORD_LNG;
    public static double latitude = NO_COORD_LAT;
    public static String address = EMPTY_TEXT;

    /**
     * Logs both points as [lng, lat] pairs on each call, turns each point into a unit vector,
     * takes the straight chord between them, converts it to the central angle 2·asin(chord/2) and
     * scales by a radius of 6371000.79 m. E.g. (0,0) and (0,90): vectors (1,0,0) and (0,1,0),
     * chord √2, angle π/2, about 10,007,543 m.
     */
    public static float distanceBetween(double lat1, double lng1, double lat2, double lng2) {
        LogUtils.e(Arrays.asList( Arrays.asList(lng1, lat1), Arrays.asList(lng2, lat2) ));
        // 角度转弧度
        double radLng1 = 0.01745329251994329 * lng1;
        double radLat1 = 0.01745329251994329 * lat1;
        double radLng2 = 0.01745329251994329 * lng2;
        double radLat2 = 0.01745329251994329 * lat2;

        double t1 = Math.sin(radLng1);
        double t2 = Math.sin(radLat1);
        double t3 = Math.cos(radLng1);
        double t4 = Math.cos(radLat1);
        double t5 = Math.sin(radLng2);
        double t6 = Math.sin(radLat2);
        double t7 = Math.cos(radLng2);
        double t8 = Math.cos(radLat2);
        double[] tt1 = new double[3];
        // Components are (cos lat·cos lng, cos lat·sin lng, sin lat); identical points give ts = 0
        // and a distance of 0.
        tt1[0] = t3 * t4;
        tt1[1] = t4 * t1;
        tt1[2] = t2;
        double[] tt2 = new double[3];
        tt2[0] = t7 * t8;
        tt2[1] = t8 * t5;
        tt2[2] = t6;

        double ts = 0.0;
        for (int i = 0; i < tt1.length; i++) {
            ts += (tt1[i] - tt2[i]) * (tt1[i] - tt2[i]);
        }

        double dis = 2 * Math.asin(Math.sqrt(ts) / 2);
        dis = dis * 6371000.7899272;

        return (float) dis;
    }

    /**
     * Single-fix preset with high accuracy and address lookup; mock locations are disallowed and
     * the interval comes from CustomConfig.
     */
    public static AMapLocationClientOption createOnceLocationOption(AMapLocationClientOption temp) {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        option.setWifiActiveScan(true);
        option.setMockEnable(false);
        option.setInterval(CustomConfig.getLocationFixInterval());

        return option;
    }

    /**
     * Same as the single-fix preset but repeating and without address lookup; createTrackingOption
     * sets identical values.
     */
    public static AMapLocationClientOption createContinuousOption(AMapLocationClientOption temp) {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(false);
        option.setOnceLocation(false);
        option.setWifiActiveScan(true);
        option.setMockEnable(false);
        option.setInterval(CustomConfig.getLocationFixInterval());

        return option;
    }

    public static AMapLocationClientOption createTrackingOption(AMapLocationClientOption temp) {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(false);
        option.setOnceLocation(false);
        option.setWifiActiveScan(true);
        option.setMockEnable(false);
        option.setInterval(CustomConfig.getLocationFixInterval());
        return option;
    }

    /**
     * Fill and stroke of the accuracy circle are transparent, so that circle is not visibly drawn.
     */
    public static MyLocationStyle createLocationStyle() {
        return new MyLocationStyle()
                .myLocationType(0)
                .radiusFillColor(Color.TRANSPARENT)
                .strokeColor(Color.TRANSPARENT);
    }


    /**
     * 格式化两地之间的距离
     */
    public static String formatDistance(double distance) {
        // Negative input gives "-"; otherwise the value is rounded to whole metres first, so 999.6
        // becomes 1000 and prints "1公里", 999.4 prints "999米", and 2340 prints "2.3公里" with one
        // optional decimal.
        String dis = "";
        if (distance < 0) {
            dis = "-";
        } else {
            int distanceMeters = (int) Math.round(distance);

            if (distanceMeters < 1000) {
                dis = distanceMeters + "米";
            } else {
                dis = new DecimalFormat("#.#").format(distanceMeters / 1000F) + "公里";
            }
        }

        return dis;
    }


    /**
     * 判断是否是有效坐标点
     * 目前仅判断横纵，未作其他判断
     */
    public static boolean isValidLocation(double lat, double lng) {
        // Only exactly (0, 0) is rejected; the -1 sentinels count as valid here.
        return !(lat == 0 && lng == 0);
    }

    /**
     * 判断是否是完整的地理坐标信息
     * 目前仅判断横纵坐标和地址，未作其他判断
     */
    public static boolean isCompleteLocation(double lat, double lng, String address) {
        // Incomplete when either coordinate equals the -1 sentinel or address is null or empty.
        return (lat != -1 && lng != -1 && !TextUtils.isEmpty(address));
    }


    /**
     * 检查对应包名的APP是否已安装
     */
    public static boolean isAppInstalled(String packageName) {
        // Asks the package manager, as other apps' data folders can't be read.
        try {
            // A missing package raises NameNotFoundException, mapped to false; any other exception
            // propagates.
            DrawApp.get().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
