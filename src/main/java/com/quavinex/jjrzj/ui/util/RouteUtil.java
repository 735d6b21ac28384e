package com.quavinex.jjrzj.ui.util;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebConfig;
import com.sollatro.im.common.utils.NumUtils;

/**
 * Opens pages: native pages by page type (hosted by SimpleActvt) and web pages (WebActvt). A
 * link "jjrzj://<pagetype>?key=value" inside a web page opens the native page, with the query
 * parameters as string extras.
 */
public class RouteUtil {

    private static final String NATIVE_SCHEME = "jjrzj";

    /**
     * Request code of a payment page opened from a fragment; RESULT_OK means paid.
     */
    private static final int REQUEST_PAY = 1017;

    public static class Route {
        public boolean isNative;
        public int pagetype;
        public Bundle extras = new Bundle();
    }

    public static Route parse(String url) {
        Route route = new Route();
        Uri uri = Uri.parse(url);
        route.isNative = NATIVE_SCHEME.equals(uri.getScheme());
        if (route.isNative) {
            route.pagetype = NumUtils.parseInt(uri.getHost());
            for (String key : uri.getQueryParameterNames()) {
                route.extras.putString(key, uri.getQueryParameter(key));
            }
        }
        return route;
    }

    public static void open(Activity activity, String url, String title) {
        Route route = parse(url);
        if (route.isNative) {
            SimpleActvt.openPage(route.pagetype, activity, route.extras);
        } else {
            openWebPage(activity, url, title);
        }
    }

    public static void openPageById(Activity activity, int pagetype) {
        SimpleActvt.openPage(pagetype, activity);
    }

    public static void gotoPage(Activity activity, int pagetype, Bundle bundle) {
        SimpleActvt.openPage(pagetype, activity, bundle);
    }

    public static void gotoPageForResult(Fragment fragment, int pagetype, Bundle bundle, int requestCode) {
        SimpleActvt.openPage(pagetype, fragment, bundle, requestCode);
    }

    public static void openWebPage(Activity activity, String url, String title) {
        WebActvt.openPage(activity, webBundle(url, title));
    }

    /**
     * The result comes back to the fragment under REQUEST_PAY.
     */
    public static void openPayPage(Fragment fragment, String url, String title) {
        WebActvt.openPageFromFrag(fragment, webBundle(url, title), REQUEST_PAY);
    }

    private static Bundle webBundle(String url, String title) {
        WebConfig config = new WebConfig();
        config.url = url;
        config.title = title;
        Bundle bundle = new Bundle();
        bundle.putSerializable("web_config", config);
        return bundle;
    }
}
