package com.sollatro.fang.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.sollatro.fang.api.LocationCenter;
import com.sollatro.fang.util.AmapUtils;
import com.sollatro.im.common.utils.ResUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.SplashActvt;

/**
 * Description : locationService
 *
 */
public class LocationService extends Service implements AMapLocationListener {
    /**
     * Created anew in every onStartCommand call and stopped in onDestroy. This service is its
     * listener.
     */
    private AMapLocationClient locationClient;
    /**
     * Counts the successful fixes received by this service instance. The count is shown in the
     * per-fix notification text.
     */
    private int index = 0;
    private Notification                 notification;
    private AMapLocationClientOption     mLocationOption;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override public void onCreate() {
        super.onCreate();
    }

    @Override public void onDestroy() {
        // The client exists only after onStartCommand has run, so it can still be null when the
        // service is destroyed.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        locationClient = null;
        super.onDestroy();
    }



    /**
     * Called by the location client for each update. Only an error code of 0 counts as a fix. Only
     * then is the location reported, the shared AmapUtils fields written and the in-package
     * broadcast sent.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        Intent intent = new Intent();
        intent.setAction("showdialog");
        //若要关闭定位，请调用SDK里面的stopLocation()函数结束定位
        LogUtils.e(location);
        if (null != location) {
            if (location.getErrorCode() == 0) {
                LocationCenter.reportLocation(location);
                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                Intent mainIntent = new Intent(this, SplashActvt.class);
                Intent sIntent = new Intent(this, SendReceiver.class);
                sIntent.putExtra("try", "i'm just have a try");
                // FLAG_UPDATE_CURRENT makes an existing pending broadcast with request code 2 take
                // the new extras instead of keeping the old ones.
                PendingIntent   sender1        = PendingIntent.getBroadcast(LocationService.this, 2, sIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent contentIntent = PendingIntent.getActivity(this, 0, mainIntent, 0);
                index++;
                AmapUtils.longitude = location.getLatitude();
                AmapUtils.latitude = location.getLongitude();
                Notification.Builder builder = new Notification.Builder(this).setAutoCancel(true)
                        .setContentTitle("locaion").setContentText(
                                "index:" + index + "　lat:" + location.getLatitude() + "　long:" + location.getLongitude())
                        .setContentIntent(contentIntent).setSmallIcon(R.mipmap.logo)
                        .setWhen(System.currentTimeMillis());
                Notification notify = builder.build();

                Intent intent2=new Intent();
                intent2.setAction("ACTION_WUKONG_LOCATION");
                // Setting the package limits delivery to receivers inside this app.
                intent2.setPackage(getPackageName());
                // Both coordinates travel as double extras under the keys "lng" and "lat".
                intent2.putExtra("lng",location.getLongitude());
                intent2.putExtra("lat",location.getLatitude());
                sendBroadcast(intent2);
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                LogUtils.e("AmapErrorlocation Error, ErrCode:" +
                        location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                AMapLocation mCurrentLocation = location;
                mCurrentLocation.setLatitude(0.0d);
                mCurrentLocation.setLongitude(0.0d);
            }
        } else {
            LogUtils.e("null locatiomn");
            AMapLocation mCurrentLocation = new AMapLocation("1");
            mCurrentLocation.setLatitude(0.0d);
            mCurrentLocation.setLongitude(0.0d);
        }
    }

    /**
     * The option, listener and settings are all applied before startLocation, so the first update
     * arrives at onLocationChanged with these settings.
     */
    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        mLocationOption = AmapUtils.createContinuousOption(mLocationOption);
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        locationClient.setLocationOption(mLocationOption);
        locationClient.startLocation();

        Intent mainIntent = new Intent(this, SplashActvt.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, mainIntent, 0);
        Notification.Builder builder = new Notification.Builder(this).setAutoCancel(true)
                .setContentTitle(ResUtils.getString2(R.string.app_name, DrawApp.get()))
                .setContentText(ResUtils.getString2(R.string.app_name, DrawApp.get()))
                .setContentIntent(contentIntent).setSmallIcon(R.mipmap.logo)
                .setWhen(System.currentTimeMillis());
        notification = builder.build();
        // START_STICKY asks the system to recreate the service after it is killed. On that restart
        // onStartCommand runs again with a null intent.
        return START_STICKY ;
    }
}
