package com.sollatro.im.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Resource values by id.
 */
public class ResUtils {

    public static int getColor2(int colorRes, Context context) {
        return context.getResources().getColor(colorRes);
    }

    public static String getString2(int stringRes, Context context) {
        return context.getString(stringRes);
    }

    public static int getDimenOffset(int dimenRes, Context context) {
        return context.getResources().getDimensionPixelOffset(dimenRes);
    }

    public static Drawable getDrawable2(int drawableRes, Context context) {
        return context.getResources().getDrawable(drawableRes);
    }
}
