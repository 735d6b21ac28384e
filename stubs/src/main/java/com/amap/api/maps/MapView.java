// Stand-in for the Amap 3D map SDK: the map view. It draws no tiles: a plain background with the lines,
// my-location fix and markers of its AMap projected onto it, and the info window of one marker.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseArray<Bitmap> icons = new SparseArray<>();
    private final float density;
    private View infoWindow;
    private Marker infoMarker;
    private boolean loaded;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap.target")) {
            LatLng target = savedInstanceState.getParcelable("amap.target");
            map.camera = new CameraPosition(target, savedInstanceState.getFloat("amap.zoom"), 0, 0);
        }
    }

    public AMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("amap.target", map.camera.target);
        outState.putFloat("amap.zoom", map.camera.zoom);
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    void refresh() {
        requestLayout();
        invalidate();
    }

    void showInfoWindow(Marker marker, View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoMarker = marker;
        infoWindow = window;
        if (window != null) {
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null && infoMarker.getPosition() != null) {
            Point point = map.getProjection().toScreenLocation(infoMarker.getPosition());
            int width = infoWindow.getMeasuredWidth();
            int height = infoWindow.getMeasuredHeight();
            int y = point.y - iconHeight(infoMarker.getIcon()) - height;
            infoWindow.layout(point.x - width / 2, y, point.x - width / 2 + width, y + height);
        }
        if (!loaded && getWidth() > 0) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    map.onLoaded();
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.onTap(event.getX(), event.getY(), 24 * density);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xfff2efe9);
        Projection projection = map.getProjection();
        paint.setStyle(Paint.Style.STROKE);
        for (PolylineOptions line : map.polylines) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            Path path = new Path();
            for (LatLng latLng : line.getPoints()) {
                Point point = projection.toScreenLocation(latLng);
                if (path.isEmpty()) {
                    path.moveTo(point.x, point.y);
                } else {
                    path.lineTo(point.x, point.y);
                }
            }
            canvas.drawPath(path, paint);
        }
        if (map.myLocation != null) {
            Point point = projection.toScreenLocation(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            double metresPerPixel = 156543.034 * Math.cos(Math.toRadians(map.myLocation.getLatitude())) / Math.pow(2, map.camera.zoom);
            float radius = (float) (map.myLocation.getAccuracy() / metresPerPixel);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(map.myLocationStyle.getRadiusFillColor());
            canvas.drawCircle(point.x, point.y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(map.myLocationStyle.getStrokeColor());
            canvas.drawCircle(point.x, point.y, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xff3d8bff);
            canvas.drawCircle(point.x, point.y, 6 * density, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            if (marker.getPosition() == null) {
                continue;
            }
            Point point = projection.toScreenLocation(marker.getPosition());
            Bitmap bitmap = icon(marker.getIcon());
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2f, point.y - bitmap.getHeight(), null);
            } else {
                paint.setColor(Color.HSVToColor(new float[]{marker.getIcon().hue, 1, 1}));
                canvas.drawCircle(point.x, point.y - 12 * density, 8 * density, paint);
                canvas.drawLine(point.x, point.y - 12 * density, point.x, point.y, paint);
            }
        }
    }

    private Bitmap icon(BitmapDescriptor descriptor) {
        if (descriptor.resId != 0 && icons.indexOfKey(descriptor.resId) < 0) {
            icons.put(descriptor.resId, BitmapFactory.decodeResource(getResources(), descriptor.resId));
        }
        return icons.get(descriptor.resId);
    }

    private int iconHeight(BitmapDescriptor descriptor) {
        Bitmap bitmap = icon(descriptor);
        return bitmap != null ? bitmap.getHeight() : (int) (20 * density);
    }
}
