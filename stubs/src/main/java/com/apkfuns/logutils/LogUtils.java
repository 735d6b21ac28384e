// Stand-in for LogUtils (com.apkfuns.logutils): prints the message through android.util.Log at error
// level, tagged with the configured prefix, while logging is allowed.
package com.apkfuns.logutils;

import android.util.Log;

import java.util.Arrays;

public class LogUtils {

    private static final LogConfig CONFIG = new LogConfig();

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    public static void e(Object msg) {
        if (CONFIG.allowLog) {
            Log.e(CONFIG.tagPrefix, msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg));
        }
    }

    /** A String first argument is a format for the rest; anything else logs all arguments. */
    public static void e(Object msg, Object... args) {
        e(msg instanceof String ? String.format((String) msg, args) : Arrays.deepToString(prepend(msg, args)));
    }

    private static Object[] prepend(Object first, Object[] rest) {
        Object[] all = new Object[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }
}
