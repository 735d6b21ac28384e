/*
 * Key-value persistence over a single SharedPreferences file named by KEY_PREFS_NAME, opened in
 * multi-process mode. Overloads without a Context use DrawApp.get(), and typed reads and writes
 * pick the accessor from the runtime type of the value or default. putPref, removePref and
 * clearAll write through SharedPreferencesCompat, which uses apply when it can and commit
 * otherwise, while commitPref commits synchronously. The login token is also cached in a static
 * field so repeated reads skip the preferences.
 */
package com.sollatro.lszs.teacher.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quavinex.jjrzj.ui.DrawApp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SpUtils {
    public static final String KEY_PREFS_NAME = "wukong111";
    public static final String KEY_GESTURE = "gesture";

    public static final String KEY_EVENT_NUM = "event_num";
    public static final String KEY_SWITCH_GESTURE = "switch_gesture";
    public static final String KEY_TEST_MODE = "testmode";
    public static final String KEY_USER_OBJ = "user_obj";

    public static final String KEY_USER_PWD = "user_pwd";
    public static final String KEY_ACCOUNT_INFO = "account_info";
    public static final String KEY_PROFIT_INFO = "profit_info";

    public static final String KEY_COMMISSION = "commission";

    /**
     * Equal to Context.MODE_MULTI_PROCESS and passed each time the file is opened.
     */
    public static final int MODE_MULTI_PROCESS = 4;

    /**
     * Cache for getToken; null means not loaded yet, and setToken stores an empty string for a
     * null token.
     */
    public static String cachedToken = null;

    public static SharedPreferences getPrefs() {
        Context context = DrawApp.get();

        return context.getSharedPreferences(KEY_PREFS_NAME,
                MODE_MULTI_PROCESS);
    }

    public static Object getPref(String key) {
        return getPref(DrawApp.get(), key, "");
    }

    public static void clearAllPrefs() {
        clearAll(DrawApp.get());
    }

    public static void clearAll(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY_PREFS_NAME,
                MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        SharedPreferencesCompat.applyEditor(editor);
    }

    public static void removePref(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(KEY_PREFS_NAME,
                MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        SharedPreferencesCompat.applyEditor(editor);
    }

    public static void putPref(Context context, String key, Object value) {
        SharedPreferences pref = context.getSharedPreferences(KEY_PREFS_NAME,
                MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        // Passing null to putString removes the key, so a null value deletes the entry.
        if (value == null) {
            editor.putString(key, null);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types, such as Double or a custom object, are stored as their toString text
            // and must be read back with a String default.
            editor.putString(key, value.toString());
        }

        SharedPreferencesCompat.applyEditor(editor);
    }

    public static void putPref(String key, Object value) {
        putPref(DrawApp.get(), key, value);
    }

    public static Map<String, ?> getAllPrefs() {
        return getAllPrefs(DrawApp.get());
    }

    public static Map<String, ?> getAllPrefs(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                KEY_PREFS_NAME, MODE_MULTI_PROCESS);
        return pref.getAll();
    }

    public static void commitPref(Context context, String key, Object value) {
        SharedPreferences pref = context.getSharedPreferences(
                KEY_PREFS_NAME, MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        // commit blocks until the write reaches disk, unlike the apply path used by putPref.
        editor.commit();
    }

    public static void removePref(String key) {
        removePref(DrawApp.get(), key);
    }

    public static void commitPref(String key, Object value) {
        commitPref(DrawApp.get(), key, value);
    }

    public static boolean hasPref(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(KEY_PREFS_NAME,
                MODE_MULTI_PROCESS);
        return pref.contains(key);
    }

    /**
     * The getter is chosen by the default's type, not by what is stored; a null or unsupported
     * default returns null without reading. A stored type that differs from the default's, such as
     * an Integer read with a String default, makes SharedPreferences throw ClassCastException.
     */
    public static Object getPref(Context context, String key, Object defValue) {
        SharedPreferences pref = context.getSharedPreferences(
                KEY_PREFS_NAME, MODE_MULTI_PROCESS);
        if (defValue instanceof String) {
            return pref.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return pref.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return pref.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return pref.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return pref.getLong(key, (Long) defValue);
        } else {
            return null;
        }
    }

    public static Object getPref(String key, Object defValue) {
        return getPref(DrawApp.get(), key, defValue);
    }

    public static String getGesture() {
        return String.valueOf(getPref(KEY_GESTURE, ""));
    }

    public static boolean hasPref(String key) {
        return hasPref(DrawApp.get(), key);
    }


    /**
     * The cast is unchecked, so a type mismatch surfaces as ClassCastException where the caller
     * assigns the result.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getPrefAs(String key, Object defValue) {
        return (T) getPref(DrawApp.get(), key, defValue);
    }

    public static void clearGesture() {
        removePref(KEY_GESTURE);
    }


    public static void setGesture(String ges) {
        putPref(KEY_GESTURE, ges);
    }

    /**
     * The token is cached and written with commit, so getToken sees it at once and it reaches disk
     * before this returns.
     */
    public static void setToken(String token) {
        if (token == null) {
            token = "";
        }
        cachedToken = token;
        commitPref("token", token);
    }

    public static boolean hasGesture() {
        // A missing gesture reads as the empty default, so this is false until setGesture stores a
        // non-empty value.
        return !"".equalsIgnoreCase(getGesture());
    }

    public static String getToken() {
        if (cachedToken == null) {
            String token = getPrefAs("token", "");
            // An empty stored token is not cached, so each call rereads the preferences until a
            // non-empty token is saved.
            if (!TextUtils.isEmpty(token)) {
                cachedToken = token;
            }
        }
        if (cachedToken == null) {
            return "";
        }
        return cachedToken;
    }

    public static void clearToken() {
        // Resetting the cache makes the next getToken reread the preferences, where the key has
        // been removed.
        cachedToken = null;
        removePref("token");
    }

    /**
     * Looks up Editor.apply by reflection once, when the class is first used, and falls back to
     * commit if it is missing or the call fails.
     */
    private static class SharedPreferencesCompat {
        private static final Method APPLY_METHOD = findApplyMethod();


        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (APPLY_METHOD != null) {
                    // apply updates memory at once and writes to disk in the background; returning
                    // here skips the commit below.
                    APPLY_METHOD.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
            // Reached when apply was not found or its invocation threw one of the three caught
            // exceptions.
            editor.commit();
        }
    }
}
