package com.sollatro.lszs.teacher.data.center;

import com.sollatro.lszs.teacher.ui.cc.ApiUtils;

public class DataCenter {

    /**
     * A full URL is kept; a relative API tag is resolved against the base URL.
     */
    public static String normalizeApiTag(String apiTag) {
        return ApiUtils.resolveUrl(apiTag);
    }
}
