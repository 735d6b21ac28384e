// Stand-in for the Umeng analytics SDK: page statistics. There is no analytics service on the host, so
// these record nothing.
package com.umeng.analytics;

public class MobclickAgent {

    public static void setDebugMode(boolean debug) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
