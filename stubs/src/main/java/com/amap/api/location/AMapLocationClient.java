// Stand-in for the Amap location SDK: hands on to Android's LocationManager (GPS provider). The last known
// fix comes first, then each update; a once-only client stops after the first. Fixes are turned into
// AMapLocations (address from the reverse geocoder when asked for); a missing permission gives error 12 and
// a mock fix, when mocks are not allowed, error 15. All is delivered on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener gps = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0, gps, Looper.getMainLooper());
            final Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(last);
                    }
                });
            }
        } catch (SecurityException e) {
            final AMapLocation failed = new AMapLocation("");
            failed.errorCode = 12;
            failed.errorInfo = "缺少定位权限";
            handler.post(new Runnable() {
                @Override
                public void run() {
                    send(failed);
                }
            });
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        manager.removeUpdates(gps);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        location.locationType = AMapLocation.LOCATION_TYPE_GPS;
        if (!option.mockEnable && fix.isMock()) {
            location.errorCode = 15;
            location.errorInfo = "当前返回位置为模拟软件返回";
            location.setLatitude(0);
            location.setLongitude(0);
        } else if (option.needAddress) {
            location.address = new GeocodeSearch(context).getFromLocation(new RegeocodeQuery(
                    new LatLonPoint(fix.getLatitude(), fix.getLongitude()), 200, "autonavi")).getFormatAddress();
        }
        send(location);
    }

    private void send(AMapLocation location) {
        if (!started) {
            return;
        }
        if (option.onceLocation) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
