/*
 * Builds the server URLs and request cookie. The host is read from default shared preferences,
 * falling back to CustomConfig.HOST. Each base-URL getter adds CustomConfig.PROTOCOL in front of
 * the host, so a changed preference affects every URL built after it.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.sollatro.lszs.teacher.util.SpUtils;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.config.CustomConfig;
import com.quavinex.jjrzj.ui.DrawApp;

public class ApiUtils {

    /**
     * CustomConfig.HOST is used both when the key is missing and when the stored value is empty,
     * so the host is never blank.
     */
    public static String getDomain() {
        String host = PreferenceManager.getDefaultSharedPreferences(DrawApp.get())
                .getString("config_domain_preinstall", CustomConfig.HOST);
        LogUtils.e(host);
        return TextUtils.isEmpty(host) ? CustomConfig.HOST : host;
    }

    /**
     * Null or empty becomes "". Any string containing "http" anywhere is returned unchanged.
     * Otherwise the string is joined to the base URL with a slash, so "a/b.png" becomes PROTOCOL +
     * host + "/a/b.png".
     */
    public static String resolveUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        } else if (!url.contains("http")) {
            url = getBaseUrl() + "/" + url;
        }
        return url;
    }

    public static String getBaseUrl() {
        return CustomConfig.PROTOCOL + getDomain();
    }

    public static String getWebUrl() {
        return getBaseUrl().replace("test.", "www.");
    }

    public static String getSuffixedBaseUrl() {
        return CustomConfig.PROTOCOL + getDomain() + CustomConfig.PATH_PREFIX;
    }

    public static String getMessageHost() {
        return "m1.app.example";
    }

    public static int getXmppPort() {
        return 5222;
    }

    public static String getDocImageHost() {
        return "http://doc-images.example";
    }

    /**
     * Produces "apiuid=<uid>;apitoken=<token>" with no space after the semicolon.
     */
    public static String getAuthCookie() {
        String cookie = "";
        cookie += "apiuid=" + DrawApp.get().getUid();
        cookie += ";";
        cookie += "apitoken=" + SpUtils.getToken();
        return cookie;
    }

    public static String getCaptchaUrl() {
        return getBaseUrl() + "/openapi/captcha?v=";
    }

    public static String getCaptchaUrlNoCache() {
        // Appending the current millisecond time makes each captcha URL different.
        return getCaptchaUrl() + System.currentTimeMillis();
    }

}
