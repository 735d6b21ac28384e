package com.sollatro.lszs.teacher.ui.cc;

import android.support.v4.content.ContextCompat;

import com.quavinex.jjrzj.ui.DrawApp;

/**
 * Resource helpers bound to the application context.
 */
public class WrapUtils {

    public static int dp2px(float dp) {
        return (int) (dp * DrawApp.get().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(DrawApp.get(), colorRes);
    }
}
