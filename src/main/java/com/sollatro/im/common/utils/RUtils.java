package com.sollatro.im.common.utils;

import android.content.Context;

/**
 * Resource values by id.
 */
public class RUtils {

    public static int getColor(int colorRes, Context context) {
        return context.getResources().getColor(colorRes);
    }

    public static int getDimenOffset(int dimenRes, Context context) {
        return context.getResources().getDimensionPixelOffset(dimenRes);
    }
}
