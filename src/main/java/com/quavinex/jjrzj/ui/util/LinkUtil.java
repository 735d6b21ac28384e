package com.quavinex.jjrzj.ui.util;

import android.net.Uri;

import com.sollatro.lszs.teacher.ui.cc.ApiUtils;

/**
 * Web links of the app. A web flow (payment, verification) ends by loading a URL that contains
 * one of the markers; the web page then closes with RESULT_OK.
 */
public class LinkUtil {

    public static final String markWebForVerifySuccess = "/verify/success";
    public static final String markWebForPaySuccess = "/pay/success";

    /**
     * The contract page of an order, by its number.
     */
    public static String buildContractUrl(String sn) {
        return ApiUtils.getSuffixedBaseUrl() + "transOrder/contract?sn=" + Uri.encode(sn);
    }

    /**
     * A relative link is resolved against the API host; an absolute one is kept.
     */
    public static String normalizeUrl(String url) {
        return ApiUtils.resolveUrl(url);
    }
}
