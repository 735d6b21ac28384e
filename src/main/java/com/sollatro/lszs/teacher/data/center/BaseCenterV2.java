package com.sollatro.lszs.teacher.data.center;

import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.cc.ApiUtils;
import com.quavinex.jjrzj.R;

/**
 * Base of the API centers: posts results and no-network failures as MainEvents and turns API
 * paths into URLs.
 */
public class BaseCenterV2 {

    /**
     * Posts a FAIL event with the no_net text under code. Always returns false, so a request
     * method can return it as "not sent".
     */
    public static boolean postNoNetOnly(int code) {
        new MainEvent(code, "FAIL", R.string.no_net).post();
        return false;
    }

    /**
     * Same as postNoNetOnly, with the tag set on the event.
     */
    public static void postNoNetFail(int code, String tag) {
        new MainEvent(code, "FAIL", R.string.no_net).withTag(tag).post();
    }

    /**
     * status becomes the event type and msg its message.
     */
    public static void postEventMsg(int code, String status, String msg) {
        new MainEvent(code, status, msg).post();
    }

    public static boolean isSuccess(String status) {
        return "SUCCESS".equalsIgnoreCase(status);
    }

    public static boolean isInterval(String status) {
        return "INTERVAL".equalsIgnoreCase(status);
    }

    /**
     * "/register" becomes the full URL under the API prefix, which ends with "/".
     */
    public static String buildApiTag(String path) {
        return ApiUtils.getSuffixedBaseUrl() + path.substring(1);
    }
}
