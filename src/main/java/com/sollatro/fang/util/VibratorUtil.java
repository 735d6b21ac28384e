/*
 * Thin wrappers around the system Vibrator service that do nothing when context is null.
 */
package com.sollatro.fang.util;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {

    /**
     * 设置手机震动
     * @param rate:震动的时间 (毫秒)
     */
    public static void vibrate2(Context context, long rate) {
        if (context != null) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(rate);
        }
    }

    /**
     * 设置震动，以特定的序列震动
     * @param context:上下文对象
     * @param pattern:震动节奏间隔，意味着开启和关闭震动的毫秒
     * @param isRepeat:是否重复
     */
    public static void vibratePattern(Context context, long[] pattern, boolean isRepeat) {
        // A repeat index of 1 restarts the pattern from its first on-period, so the leading delay
        // at index 0 plays once; -1 plays the pattern one time.
        if (context != null) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(pattern, isRepeat ? 1 : -1);
        }
    }

    /**
     * 取消震动
     */
    public static void cancelVibration(Context context) {
        // A repeating pattern keeps running until this cancel call.
        if (context != null) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).cancel();
        }
    }
}
