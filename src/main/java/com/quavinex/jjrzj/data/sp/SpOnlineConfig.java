/*
 * Stores a key-value config map as JSON in preferences behind a static cache. getConfig loads it
 * once on demand, setConfig replaces both cache and storage, and clearConfig removes both so the
 * next getConfig finds nothing. isConfigEnabled returns false regardless of the stored config.
 */
package com.quavinex.jjrzj.data.sp;

import android.text.TextUtils;

import com.sollatro.lszs.teacher.ui.cc.GsonUtils;
import com.sollatro.lszs.teacher.ui.cc.JSONUtils;
import com.sollatro.lszs.teacher.util.SpUtils;

import java.util.HashMap;

public class SpOnlineConfig {

    public static HashMap<String,Object> cachedConfig = null;

    public static final String ONLINE_CONFIG_KEY = "online_config";

    public static HashMap<String,Object> getConfig() {
        // Storage is read only while the cache is null, so after the first successful load,
        // changes made to preferences elsewhere are not seen.
        if (cachedConfig == null) {
            String s = (String) SpUtils.getPrefAs(ONLINE_CONFIG_KEY, "");
            if (!TextUtils.isEmpty(s)) {
                cachedConfig = JSONUtils.fromJson(s, HashMap.class);
            }
        }
        // The empty map returned here is new and not cached, so entries put into it are lost
        // unless passed to setConfig.
        if (cachedConfig == null) {
            return new HashMap<>();
        } else {
            return cachedConfig;
        }
    }
    public static void setConfig(HashMap config) {
        cachedConfig = config;
        SpUtils.putPref(ONLINE_CONFIG_KEY, GsonUtils.getDefaultGson().toJson(config, HashMap.class));
    }

    public static void clearConfig() {
        cachedConfig = null;
        SpUtils.removePref(ONLINE_CONFIG_KEY);
    }

    public static boolean isConfigEnabled() {
        return false;
    }

}
