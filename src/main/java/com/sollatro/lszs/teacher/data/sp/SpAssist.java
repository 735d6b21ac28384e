package com.sollatro.lszs.teacher.data.sp;

import com.sollatro.lszs.teacher.data.entity.AssistInfo;
import com.sollatro.lszs.teacher.ui.cc.JSONUtils;
import com.sollatro.lszs.teacher.util.SpUtils;

/**
 * Keeps the AssistInfo (last login mobile) in the app preferences as JSON.
 */
public class SpAssist {

    public static final String ASSIST_INFO_KEY = "assist_info";

    /**
     * Never null: an empty AssistInfo when nothing was saved.
     */
    public static AssistInfo get() {
        AssistInfo info = JSONUtils.fromJson((String) SpUtils.getPrefAs(ASSIST_INFO_KEY, ""), AssistInfo.class);
        return info != null ? info : new AssistInfo();
    }

    public static void save(AssistInfo info) {
        SpUtils.putPref(ASSIST_INFO_KEY, JSONUtils.toJson(info));
    }
}
