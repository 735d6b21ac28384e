package com.quavinex.jjrzj.config;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import com.quavinex.jjrzj.data.table.Ad;
import com.quavinex.jjrzj.ui.DrawApp;

import java.util.Arrays;
import java.util.List;

/**
 * Build configuration of the production app. The default-shared-preference
 * "config_domain_preinstall" (edited on the debug settings page) overrides HOST.
 */
public class CustomConfig {

    public static final String HOST = "api.app.example";
    public static final String PROTOCOL = "http://";
    // Ends with "/" so Retrofit paths resolve below it.
    public static final String PATH_PREFIX = "/";

    static final String KEY_DOMAIN = "config_domain_preinstall";

    private static final int DB_VERSION = 1;

    public static boolean enableLocation = true;

    public static boolean isDebugEnabled() {
        return false;
    }

    /**
     * Stores HOST as the preinstalled domain on first start, so the settings page shows it.
     */
    public static void initDomain() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(DrawApp.get());
        if (!prefs.contains(KEY_DOMAIN)) {
            prefs.edit().putString(KEY_DOMAIN, HOST).apply();
        }
    }

    /**
     * Version of the local database; a change drops and recreates the tables.
     */
    public static int getDbVersion() {
        return DB_VERSION;
    }

    public static List<Class<?>> getModelClasses() {
        return Arrays.<Class<?>>asList(Ad.class);
    }

    /**
     * Period of the location alarm, in ms.
     */
    public static long getLocationInterval() {
        return DateUtils.MINUTE_IN_MILLIS;
    }

    /**
     * Location fix interval, in ms; reports are sent at most once per half of it.
     */
    public static long getLocationFixInterval() {
        return DateUtils.MINUTE_IN_MILLIS;
    }
}
