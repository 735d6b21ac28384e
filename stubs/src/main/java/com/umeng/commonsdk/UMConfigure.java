// Stand-in for the Umeng common SDK: start-up configuration. There is no Umeng service on the host, so
// init only takes the channel for analytics.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        AnalyticsConfig.setChannel(channel);
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
