/*
 * Checks request parameter maps against required keys and tests an order's expiry time and a
 * transport's presence. The two validators return an empty string when every check passes, or the
 * first error message otherwise, so callers test the result for emptiness rather than catching
 * exceptions.
 */
package com.sollatro.wukong.util;

import android.text.TextUtils;

import com.sollatro.lszs.teacher.data.net.pair.ParamPair;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.api.transport.model.TransportVO;

import java.util.HashMap;
import java.util.List;

public class CheckUtil {
    /**
     * Each key in required maps to a display label. The first required key that is missing or
     * empty in params returns label + "不能为空". HashMap iteration order decides which label is
     * reported when several are missing. An empty or null required map returns "" even when params
     * is null.
     */
    public static String validateRequiredParams(HashMap<String, String> params, HashMap<String, String> required) {
        String result = "";

        if (null == required || required.isEmpty()) {
            return result;
        }

        if (null == params || params.isEmpty()) {
            return "参数缺失";
        }

        for (String k : required.keySet()) {
            if (!params.containsKey(k) || TextUtils.isEmpty(params.get(k))) {
                return required.get(k) + "不能为空";
            }
        }

        return result;
    }

    /**
     * Same check as validateRequiredParams, but labels come from a list, so the first missing key
     * in list order is reported; e.g. pairs [(a,A),(b,B)] with params {b:"x"} returns "A不能为空".
     */
    public static String validateRequiredPairs(HashMap<String, String> params, List<ParamPair> pairs) {
        String result = "";

        if (null == pairs || pairs.isEmpty()) {
            return result;
        }

        if (null == params || params.isEmpty()) {
            return "参数缺失";
        }

        for (ParamPair p : pairs) {
            String k = p.getKey();
            String name = p.getValue();
            if (!params.containsKey(k) || TextUtils.isEmpty(params.get(k))) {
                return name + "不能为空";
            }
        }

        return result;
    }

    /**
     * A null order or null expireTime counts as expired; otherwise millisecond timestamps are
     * compared, so an expireTime equal to now is expired.
     */
    public static boolean isOrderNotExpired(TransOrderVO orderVO) {
        if (null == orderVO || null == orderVO.expireTime) {
            return false;
        }

        long expired = orderVO.expireTime.getTime();
        long current = System.currentTimeMillis();
        return expired > current;
    }

    public static boolean isTransportPresent(TransportVO transportVO) {
        return null != transportVO;
    }
}
