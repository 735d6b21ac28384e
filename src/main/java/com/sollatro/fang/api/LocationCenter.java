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

    public static void reportLocation(AMapLocation location) {
        // Throttle: no report goes out while one is in flight or until half the location fix
        // interval has passed since the last broadcast. For example, a 60000 ms interval allows one
        // report per 30000 ms.
        if (!reporting && System.currentTimeMillis() > (lastReportTime + CustomConfig.getLocationFixInterval() / 2)) {
            reporting = true;

            broadcastLocation(location);
        }
    }

    public static void uploadLocation(AMapLocation location) {
        // Nothing is sent while the uid is 0.
        if (0L != DrawApp.get().getUid()) {
            LogUtils.e("test-location%s", "in");
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("lng", location.getLongitude()));
            params.add(new ParamPair("lat", location.getLatitude()));
            // SET_POS_PATH is passed as given, without buildApiTag.
            VolleyUtils.addRequest(new JPost(SET_POS_PATH, params, new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair r) {
                    LogUtils.e("test-location%s", "result");
                }
            }, -23001));
        }
    }

    public static void reportToWukong(AMapLocation location) {
        if (0L != DrawApp.get().getUid()) {
            boolean noNet = NetUtils.isNetworkDisconnected();
            if (noNet) {

                // Without network this only reports an error; no location is sent.
                UmengUtils.reportError("wukong.error" + DrawApp.get().getUidStr() + "_no net");
            } else {
                AMapLocation toSend = location;
                if (null == toSend) {
                    // A null fix is replaced by a new AMapLocation, so the upload still happens.
                    toSend = new AMapLocation("1");
                }

                WukongCenter.uploadLocation(toSend.getLatitude(), toSend.getLongitude());
            }
        }
    }

    private static void broadcastLocation(AMapLocation location) {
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
            intent.putExtra("lat", location.getLatitude());
            intent.putExtra("lng", location.getLongitude());
            DrawApp.get().sendBroadcast(intent);


            reporting = false;
        }
    }

}
