package com.sollatro.im.common.utils;

import android.util.Log;

/**
 * Debug log of any values on one line; a Throwable is written with its stack trace.
 */
public class SLog {

    private static final String TAG = "SLog";

    public static void log(Object... values) {
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            sb.append(value instanceof Throwable ? Log.getStackTraceString((Throwable) value) : String.valueOf(value))
                    .append(' ');
        }
        Log.d(TAG, sb.toString());
    }
}
