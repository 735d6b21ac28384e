package com.sollatro.im.common.utils;

import java.math.BigDecimal;

/**
 * Safe number parsing: surrounding blanks are ignored, decimals are accepted for the integer
 * types (truncated, so "600.0" gives 600), and null or unparseable text gives 0.
 */
public class NumUtils {

    private static BigDecimal parse(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    public static int parseInt(String text) {
        return parse(text).intValue();
    }

    public static long parseLong(String text) {
        return parse(text).longValue();
    }

    public static float parseFloat(String text) {
        return parse(text).floatValue();
    }

    public static double parseDouble(String text) {
        return parse(text).doubleValue();
    }
}
