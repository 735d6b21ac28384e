package com.sollatro.wukong.ci.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sollatro.fang.api.LocationCenter;
import com.sollatro.fang.util.AmapUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.quavinex.jjrzj.config.CustomConfig;

/**
 * Keeps location reporting alive while the app is away from the main screen: one continuous
 * client, started on the first start command, reports each valid fix to the server.
 */
public class Service1 extends Service implements AMapLocationListener {

    private AMapLocationClient locationClient = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Started again on every resume of the main screen; only the first start creates the client.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (CustomConfig.enableLocation && locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(AmapUtils.createContinuousOption(null));
            locationClient.startLocation();
        }
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null && location.getErrorCode() == 0) {
            LocationCenter.reportToWukong(location);
        }
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient = null;
        }
        super.onDestroy();
    }
}
