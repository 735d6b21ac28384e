/*
 * Provides static checks on the platform version, on whether two activities share a class name,
 * and on whether strings are empty by the app's rules. Under those rules the text "null", in any
 * case, counts as empty.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.app.Activity;
import android.os.Build;

public class JudgeUtils {
    public static boolean isLollipopOrLater() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        return false;
    }

    public static boolean isSameActivityName(Activity activityA, Activity activityB) {
        boolean result = false;

        // getLocalClassName gives the class name relative to the app package, and the
        // case-insensitive compare treats "ui.Main" and "ui.main" as the same.
        if (activityA != null && activityB != null && activityA.getLocalClassName() != null && activityB.getLocalClassName() != null) {
            String name0 = activityA.getLocalClassName();
            String name1 = activityB.getLocalClassName();
            result = name0.equalsIgnoreCase(name1);
        }
        return result;
    }

    public static boolean isSameActivityClass(Class<?> clazz, Activity activity) {
        boolean result = false;

        // Compares simple names only, so two activity classes with the same simple name in
        // different packages count as the same.
        if (clazz != null && activity != null && clazz.getSimpleName() != null && activity.getClass() != null && activity.getClass().getSimpleName() != null) {
            String name0 = clazz.getSimpleName();
            String name1 = activity.getClass().getSimpleName();
            result = name0.equalsIgnoreCase(name1);
        }
        return result;
    }

    public static boolean isEmptyOrZero(String str) {
        // Also true for "0" and "-", while a single space is false.
        return str == null || "null".equalsIgnoreCase(str) || "".equalsIgnoreCase(str) || "0".equalsIgnoreCase(str) || "-".equalsIgnoreCase(str);
    }

    public static boolean isEmpty(String str) {
        return str == null || "null".equalsIgnoreCase(str) || "".equalsIgnoreCase(str);
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isNotEmptyString(String str) {
        return isNotEmpty(str);
    }

    public static boolean isHttpUrl(String url) {
        return isNotEmpty(url) && url.startsWith("http");
    }

    public static boolean isEmptyOrBadSuffix(String suffix) {
        // "".endsWith(suffix) is true only when suffix is "", so this returns true for null or ""
        // and false for ".jpg".
        return suffix == null || "".endsWith(suffix);
    }
}
