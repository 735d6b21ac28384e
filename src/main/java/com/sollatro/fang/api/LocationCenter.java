package com.sollatro.fang.api;

import android.content.Intent;

import com.sollatro.lszs.teacher.data.net.VolleyUtils;
import com.sollatro.lszs.teacher.data.net.pair.ParamPair;
import com.sollatro.lszs.teacher.data.net.pair.ResultPair;
import com.sollatro.lszs.teacher.data.net.request.JPost;
import com.sollatro.lszs.teacher.helper.umeng.UmengUtils;
import com.sollatro.lszs.teacher.ui.cc.NetUtils;
import com.sollatro.wukong.api.WukongCenter;
import com.amap.api.location.AMapLocation;
import com.android.volley.Response;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.config.CustomConfig;
import com.quavinex.jjrzj.ui.DrawApp;

import java.util.ArrayList;
import java.util.List;

public class LocationCenter {

    /*--------------------------------------常量-------------------------------------*/
    public static final String SET_POS_PATH = "/setpos";

    /*--------------------------------------字段-------------------------------------*/
    private static long lastReportTime = 0L;
    public static boolean reporting = false;


    /*--------------------------------------处理逻辑-------------------------------------*/

    public static void reportLocation(AMapLocation aMap) {
        // Throttle: no report goes out while one is in flight or until half the configured timeout
        // has passed since the last broadcast. For example, a 60000 ms timeout allows one report
        // per 30000 ms.
        if (!reporting && System.currentTimeMillis() > (lastReportTime + CustomConfig.getTimeout() / 2)) {
            reporting = true;

            broadcastLocation(aMap);
        }
    }

    public static void uploadLocation(AMapLocation aMap) {
        // Nothing is sent while the uid is 0.
        if (0L != DrawApp.get().getUid()) {
            LogUtils.e("test-location%s", "in");
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("lng", aMap.getLongitude()));
            params.add(new ParamPair("lat", aMap.getLatitude()));
            // SET_POS_PATH is passed as given, without buildApiTag.
            VolleyUtils.addRequest(new JPost(SET_POS_PATH, params, new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair r) {
                    LogUtils.e("test-location%s", "result");
                }
            }, -23001));
        }
    }

    public static void reportToWukong(AMapLocation aMap) {
        if (0L != DrawApp.get().getUid()) {
            boolean noNet = NetUtils.isNetworkDisconnected();
            if (noNet) {

                // Without network this only reports an error; no location is sent.
                UmengUtils.reportError("wukong.error" + DrawApp.get().getUidStr() + "_no net");
            } else {
                AMapLocation location = aMap;
                if (null == location) {
                    // A null fix is replaced by a new AMapLocation, so the upload still happens.
                    location = new AMapLocation("1");
                }

                WukongCenter.uploadLocation(location.getLatitude(), location.getLongitude());
            }
        }
    }

    private static void broadcastLocation(AMapLocation aMap) {
        boolean noNet = NetUtils.isNetworkDisconnected();
        if (noNet) {
            // Without network the flag is cleared but lastReportTime is left alone, so the next
            // fix can retry at once.
            reporting = false;
        } else {
            // The stamp is set before sending, so the throttle window starts from this broadcast.
            lastReportTime = System.currentTimeMillis();
            Intent intent = new Intent();
            intent.setAction("ACTION_WUKONG_REPORT");
            intent.putExtra("lat", aMap.getLatitude());
            intent.putExtra("lng", aMap.getLongitude());
            DrawApp.get().sendBroadcast(intent);


            reporting = false;
        }
    }

}
