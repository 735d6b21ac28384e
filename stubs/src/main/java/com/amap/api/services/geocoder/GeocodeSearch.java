// Stand-in for the Amap search SDK: reverse geocoding over the shipped place list. A point gets the
// address of the nearest place within 100 km (an empty address beyond); the asynchronous form answers on
// the main looper with code 1000, as the SDK does.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        PlaceList.Place place = PlaceList.nearest(query.getPoint(), 100000);
        return place == null ? new RegeocodeAddress("", "", "", "", "")
                : new RegeocodeAddress(place.province, place.city, place.district, place.street, place.neighborhood);
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, getFromLocation(query)), 1000);
                }
            }
        });
    }
}
