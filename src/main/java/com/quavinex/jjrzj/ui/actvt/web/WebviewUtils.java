package com.quavinex.jjrzj.ui.actvt.web;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import com.quavinex.jjrzj.config.CustomConfig;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class WebviewUtils {

    /**
     * Sets up a page before its first load: scripts and storage on, the app's user-agent suffix,
     * the session cookies for the API domain and the background colour.
     *
     * @param cookie "name=value" pairs separated by ';'
     */
    public static void initWebView(WebView wv, Activity activity, int bgColorRes, String uaSuffix,
                                   String cookie, String domain, String token, String uid) {
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUserAgentString(settings.getUserAgentString() + uaSuffix);

        String url = CustomConfig.PROTOCOL + domain;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String pair : cookie.split(";")) {
            cookieManager.setCookie(url, pair);
        }
        cookieManager.setCookie(url, "token=" + token);
        cookieManager.setCookie(url, "uid=" + uid);
        cookieManager.flush();

        wv.setBackgroundColor(ContextCompat.getColor(activity, bgColorRes));
    }
}
