// Stand-in for the Amap 3D map SDK: the map controller. It keeps the camera, markers, lines and my-location
// fix in fields, tells its listeners, and has its MapView draw them; the my-location layer takes its fixes
// from the location client (and so from Android's LocationManager).
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<PolylineOptions> polylines = new ArrayList<>();
    CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    Location myLocation;
    private AMapLocationClient locationClient;
    private OnMapLoadedListener mapLoadedListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    private final Marker.Host markerHost = new Marker.Host() {
        @Override
        public void onMarkerChanged(Marker marker) {
            mapView.refresh();
        }

        @Override
        public void showInfoWindow(Marker marker) {
            View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
            if (window == null && infoWindowAdapter != null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
            if (window == null) {
                TextView text = new TextView(mapView.getContext());
                String snippet = marker.getSnippet();
                text.setText(snippet == null || snippet.isEmpty() ? marker.getTitle() : marker.getTitle() + "\n" + snippet);
                text.setBackgroundColor(0xffffffff);
                window = text;
            }
            mapView.showInfoWindow(marker, window);
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target, Math.max(3, Math.min(20, update.zoom)), camera.tilt, camera.bearing);
        mapView.refresh();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    public Projection getProjection() {
        return new Projection(camera, mapView.getWidth(), mapView.getHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markerHost, options);
        markers.add(marker);
        mapView.refresh();
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
        mapView.refresh();
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        mapView.showInfoWindow(null, null);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        mapView.refresh();
    }

    /**
     * Turns the my-location layer on or off. Each fix is passed on with the extras errorCode,
     * errorInfo and locationType; the styles that follow the user (types 1 to 4) move the camera.
     * Types 0 (show) and 1 (locate) locate once, the others continuously.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && locationClient == null) {
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setNeedAddress(false);
            option.setOnceLocation(myLocationStyle.getMyLocationType() <= 1);
            locationClient = new AMapLocationClient(mapView.getContext());
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    Bundle extras = new Bundle();
                    extras.putInt("errorCode", location.getErrorCode());
                    extras.putString("errorInfo", location.getErrorInfo());
                    extras.putInt("locationType", location.getLocationType());
                    location.setExtras(extras);
                    boolean first = myLocation == null;
                    if (location.getErrorCode() == 0) {
                        myLocation = location;
                        int type = myLocationStyle.getMyLocationType();
                        if (type == 1 && first || type >= 2 && type <= 4) {
                            moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom));
                        }
                        mapView.refresh();
                    }
                    if (myLocationChangeListener != null) {
                        myLocationChangeListener.onMyLocationChange(location);
                    }
                }
            });
            locationClient.startLocation();
        } else if (!enabled && locationClient != null) {
            locationClient.stopLocation();
            locationClient = null;
            myLocation = null;
            mapView.refresh();
        }
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    void onLoaded() {
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    /** A tap on the view: the top marker within reach gets the click, then its info window unless the click was consumed. */
    void onTap(float x, float y, float reach) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.getPosition() == null) {
                continue;
            }
            Point point = projection.toScreenLocation(marker.getPosition());
            if (Math.abs(point.x - x) < reach && y <= point.y + reach / 2 && y >= point.y - 2 * reach) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
    }
}
