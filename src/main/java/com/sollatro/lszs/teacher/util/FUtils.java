/*
 * Number and duration formatting helpers that round with Math.round before formatting to one
 * decimal place.
 */
package com.sollatro.lszs.teacher.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class FUtils {

    public static String formatDouble(double d) {
        DecimalFormat format = new DecimalFormat("0.0");
        // Rounds to two decimals first, then the "0.0" pattern rounds again to one: 3.456 becomes
        // 3.46, then "3.5".
        float decimal = Math.round(d * 100) / 100.0f;
        return format.format(decimal);
    }

    public static String formatFloat(float d) {
        DecimalFormat format = new DecimalFormat("0.0");
        float decimal = Math.round(d * 100) / 100.0f;
        return format.format(decimal);
    }


    public static String formatDuration(long mills) {
        String dur = "";
        mills = mills / 1000;
        // mills now holds whole seconds and the division is integer, so 90061000 ms gives 1 day, 1
        // hour and 1 minute; leftover seconds are dropped and anything under a minute yields an
        // empty string.
        int day = (int) Math.floor(mills / 60 / 60 / 24);
        int hour = (int) Math.floor((mills - day * 60L * 60 * 24) / 60d / 60);
        int minute = (int) Math.floor((mills - day * 60L * 60 * 24 - (hour * 60) * 60d) / 60d);
        if (day > 0) {
            dur += day + "天";
        }
        if (hour > 0) {
            dur += hour + "小时";
        }
        if (minute > 0) {
            dur += minute + "分钟";
        }
        return dur;
    }

    public static String valueOrDash(String value) {
        if (TextUtils.isEmpty(value)) {
            return "-";
        }
        return value;
    }

    public static float roundToTwoDecimals(float floatx) {
        return (float) Math.round(floatx * 100) / 100f;
    }

    public static String formatOneDecimal(float d) {
        DecimalFormat format = new DecimalFormat("0.0");
        float decimal = roundToTwoDecimals(d);
        return format.format(decimal);
    }

    /**
     * Scales by 10, rounds and scales back: 2.46 becomes 24.6, then 25, then 2.5.
     */
    public static float roundToOneDecimal(float floatx) {
        return (float) Math.round(floatx * 10) / 10f;
    }
}
