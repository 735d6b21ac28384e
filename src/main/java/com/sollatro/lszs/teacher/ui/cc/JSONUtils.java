/*
 * Wraps Gson from GsonUtils and the org.json classes so that parse and lookup failures are logged
 * and turned into null or an empty string instead of exceptions. The Gson-based readers catch only
 * JsonSyntaxException, while the writers catch any Throwable and return "". The String-input
 * lookups first go through parseObject, so malformed text and a missing key end in the same
 * fallback value.
 */
package com.sollatro.lszs.teacher.ui.cc;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {
    /**
     * Treats a null array as length 0, so callers can loop without a null check.
     */
    public static int getArrayLength(JSONArray jsonArray) {
        int result = 0;
        if (jsonArray != null) {
            result = jsonArray.length();
        }
        return result;
    }

    /**
     * Gson returns null for null input, and malformed JSON is logged and also gives null, so a
     * null result cannot tell the two apart.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        T result = null;
        try {
            result = GsonUtils.getDefaultGson().fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            LogUtils.e(e);
        }

        return result;
    }

    /**
     * Builds a new Gson for each call with format as the Date pattern, instead of using the
     * default Gson's fixed pattern and Date deserializer.
     */
    public static <T> T fromJsonWithFormat(String json, Class<T> clazz, String format) {
        T result = null;
        try {
            result = GsonUtils.createFormattedGson(format).fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            LogUtils.e(e);
        }

        return result;
    }

    public static <T> T fromJsonType(String json, Type typeOfT) {
        T result = null;
        try {
            result = GsonUtils.getDefaultGson().fromJson(json, typeOfT);
        } catch (JsonSyntaxException e) {
            LogUtils.e(e);
        }

        return result;
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException where the caller uses the
     * value, not here. An index outside the array gives JSONException and null.
     */
    public static <T> T getItem(JSONArray jsonArray, int index) {
        T result = null;
        try {
            result = (T) jsonArray.get(index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A successful result is never empty, since even null is written as "null", so "" marks a
     * failure.
     */
    public static <T> String toJson(T src) {
        String result;
        try {
            result = GsonUtils.getDefaultGson().toJson(src);
        } catch (Throwable e) {
            LogUtils.e(e);
            result = "";
        }
        return result;
    }

    public static <T> String toJsonType(T src, Type typeOfSrc) {
        String result;
        try {
            result = GsonUtils.getDefaultGson().toJson(src, typeOfSrc);
        } catch (Throwable e) {
            LogUtils.e(e);
            result = "";
        }
        return result;
    }

    public static <T> String toJsonWithFormat(T src, Type type, String format) {
        String result;
        try {
            result = GsonUtils.createFormattedGson(format).toJson(src, type);
        } catch (Throwable e) {
            LogUtils.e(e);
            result = "";
        }
        return result;
    }

    /**
     * Returns "" for unparsable text or a missing key. A number comes back as its text, so {"n":5}
     * with key n gives "5".
     */
    public static String getJsonString(String json, String key) {
        String result;
        JSONObject jsonObject = parseObject(json);
        if (jsonObject == null) {
            result = "";
        } else {
            try {
                result = jsonObject.getString(key);
            } catch (JSONException e) {
                result = "";
                LogUtils.e(e);
            }
        }

        return result;
    }

    /**
     * type must describe a List, for example a TypeToken of List<Foo>, because the result is cast
     * to List<T> without a check.
     */
    public static <T> List<T> parseList(String json, Type type, String format) {
        List<T> result = null;
        try {
            result = GsonUtils.createFormattedGson(format).fromJson(json, type);
        } catch (JsonSyntaxException e) {
            LogUtils.e(e);
        }

        return result;
    }

    public static JSONArray getJsonArray(JSONObject jsonObject, String key) {
        JSONArray result = null;
        if (jsonObject != null) {
            try {
                result = jsonObject.getJSONArray(key);
            } catch (JSONException e) {
                LogUtils.e(e);
            }
        }
        return result;
    }

    /**
     * Text that is not a JSON object, such as "[1,2]", throws JSONException and gives null.
     */
    public static JSONObject parseObject(String json) {
        JSONObject result;
        try {
            result = new JSONObject(json);
        } catch (JSONException e) {
            result = null;
            LogUtils.e(e);
        }
        return result;
    }

    /**
     * Same as parseList but with the default Gson, so Dates can also come as epoch milliseconds.
     */
    public static <T> List<T> parseListOf(String json, Type type) {
        List<T> result = null;
        try {
            result = GsonUtils.getDefaultGson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            LogUtils.e(e);
        }

        return result;
    }

    /**
     * Returns null for unparsable text, a missing key, or a value that is not an array.
     */
    public static JSONArray getJsonArrayFrom(String json, String key) {
        JSONArray result = null;
        JSONObject jsonObject = parseObject(json);
        if (jsonObject != null) {
            try {
                result = jsonObject.getJSONArray(key);
            } catch (JSONException e) {
                LogUtils.e(e);
            }
        }
        return result;
    }

    /**
     * Returns null for a null object, a missing key, or a value that is not a JSON object.
     */
    public static JSONObject getJsonObject(JSONObject jsonObject, String key) {
        JSONObject result = null;
        if (jsonObject != null) {
            try {
                result = jsonObject.getJSONObject(key);
            } catch (JSONException e) {
                LogUtils.e(e);
            }
        }

        return result;
    }

    public static JSONObject getJsonObjectFrom(String json, String key) {
        JSONObject result = null;
        JSONObject jsonObject = parseObject(json);
        if (jsonObject != null) {
            try {
                result = jsonObject.getJSONObject(key);
            } catch (JSONException e) {
                LogUtils.e(e);
            }
        }
        return result;
    }
}
