/*
 * Helpers for MainEvent: one reads data as a positive integer, one joins objects into a tag
 * string, and one compares a tag against such a string.
 */
package com.sollatro.lszs.teacher.helper.bus;

import com.sollatro.im.common.utils.NumUtils;
import com.apkfuns.logutils.LogUtils;

public class BusUtils {

    public static int parseEventInt(MainEvent event) {
        try {
            int x = NumUtils.parseInt(String.valueOf(event.getData()));
            // Only results above zero are returned, so data "12" gives 12, while 0, negatives and
            // any exception during parsing all give -1.
            if (x > 0) return x;
        } catch (Throwable e) {
        }
        return -1;
    }

    public static String concat(Object... dest) {
        try {
            StringBuilder sb = new StringBuilder("");
            for (Object obj : dest) {
                // append writes "null" for a null element, so concat with a single null argument
                // gives "null".
                sb.append(obj);
            }
            return sb.toString();
        } catch (Throwable e) {
            LogUtils.e(e);
            return "-1";
        }
    }

    public static boolean matchesTag(MainEvent event, Object target) {
        // The target goes through concat, so non-string targets compare by their text form without
        // regard to case, and tag "42" matches Integer 42.
        return event.getTag().equalsIgnoreCase(concat(target));
    }
}
