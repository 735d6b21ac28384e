/*
 * Shows a transport order's route on an AMap map to the user who created the order, and lets that
 * user confirm it. initData reads the order from the hosting activity's intent and stops with a
 * message unless the current user is the creator. Otherwise it binds the driver info and the
 * confirm button, then starts the MapView and calls initMap. Once the map has loaded, the load and
 * unload markers are placed and GPS points are requested by order id. The reply arrives as a
 * MainEvent in handleEvent, which reverses the points and has drawTrack redraw the line and truck
 * marker; lifecycle callbacks are forwarded to the MapView.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.fang.entity.GpsPot;
import com.sollatro.fang.util.AmapUtils;
import com.sollatro.im.common.DensityUtils;
import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.WukongCenter;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapFragment;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;
import com.rafakob.drawme.DrawMeTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * @desc 货主端物流轨迹
 */
public class TrackFragForSupplierV2 extends BaseFragV2 implements AMap.InfoWindowAdapter, AMap.OnMyLocationChangeListener {
    public static final int DEFAULT_STATUS = 0;
    private static MapFragment mapFragment = null;
    @InjectView(R.id.btn_supplier_confirm)
    DrawMeTextView btnSupplierConfirm;
    /**
     * Set once in initData from the intent extra "obj"; when it is null, initData returns early
     * and the null checks elsewhere skip map work.
     */
    private TransOrderVO order;
    private MyLocationStyle myLocationStyle;
    /**
     * currentLat and currentLng hold the latest good location fix and are written only in
     * onMyLocationChange when errorCode is 0.
     */
    private double currentLat;
    @InjectView(R.id.ll_btn_con)
    LinearLayout llBtnCon;
    @InjectView(R.id.ll_driver_info)
    LinearLayout llDriverInfo;
    @InjectView(R.id.ll_track_action)
    LinearLayout llTrackAction;
    private double currentLng;
    private MapView mapView;
    /**
     * Taken from mapView on the first initMap call; the null check there keeps setupMyLocation
     * from running twice.
     */
    private AMap aMap;
    private View rootView2;
    @InjectView(R.id.tv_current_spot)
    TextView tvCurrentSpot;
    @InjectView(R.id.tv_delivery_spot)
    TextView tvDeliverySpot;
    @InjectView(R.id.tv_receive_spot)
    TextView tvReceiveSpot;
    //is current sender of order?
    private boolean isSender = false;
    /**
     * Replaced by each matching event's list; after reversal the newest point is last.
     */
    private List<GpsPot> gpsPots = new ArrayList<>();
    /**
     * Set only by drawTrack to the newest GPS point, so it stays null until the first track is
     * drawn.
     */
    private GpsPot lastPot = null;
    //has center map to location?
    private boolean hasCenteredOnLocation = false;

    /**
     * The arguments bundle is left empty because the order is read from the activity's intent, not
     * from the arguments.
     */
    public static TrackFragForSupplierV2 newInstance() {
        Bundle bundle = new Bundle();
        TrackFragForSupplierV2 frag = new TrackFragForSupplierV2();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_track_for_supplier_v2;
    }

    @Override
    public int getToolbarLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    /**
     * Shows each spot button only when its coordinates pass AmapUtils.isValidLocation, then binds
     * one click listener to all three buttons that moves the camera to the chosen point at zoom
     * 14. Runs from onMapLoaded, so aMap is already set.
     */
    private void setupSpotViews() {
        if (order != null) {
            if (AmapUtils.isValidLocation(order.startSpotLat, order.startSpotLng)) {
                tvDeliverySpot.setVisibility(View.VISIBLE);
            } else {
                tvDeliverySpot.setVisibility(View.GONE);
            }
            if (AmapUtils.isValidLocation(order.endSpotLat, order.endSpotLng)) {
                tvReceiveSpot.setVisibility(View.VISIBLE);
            } else {
                tvReceiveSpot.setVisibility(View.GONE);
            }
            BindHelper.bindClicks(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (order != null && aMap != null) {
                        LatLng latLng = new LatLng(0, 0);
                        switch (view.getId()) {
                            case R.id.tv_delivery_spot:
                                latLng = new LatLng(order.startSpotLat, order.startSpotLng);
                                break;
                            case R.id.tv_receive_spot:
                                latLng = new LatLng(order.endSpotLat, order.endSpotLng);
                                break;
                            case R.id.tv_current_spot:
                                // Before GPS points arrive, lastPot is still null, so the
                                // current-spot button shows a message instead of a position.
                                if (lastPot != null) {
                                    latLng = new LatLng(lastPot.lat, lastPot.lng);
                                } else {
                                    SMsg.show("未知的坐标点");
                                }
                                break;
                            default:
                                SMsg.show("未知的坐标点");
                                break;
                        }
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
                    }
                }
            }, tvDeliverySpot, tvReceiveSpot, tvCurrentSpot);
        }
    }

    /**
     * Adds the load marker at the start spot and the unload marker at the end spot, titled with
     * the delivery and receive addresses. It is called on map load and again from drawTrack,
     * because drawTrack's clear removes them.
     */
    private void addOrderMarkers() {
        if (order != null) {
            //装货点
            MarkerOptions startMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory
                    .defaultMarker(30))
                    .position(new LatLng(order.startSpotLat, order.startSpotLng))
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.marker_load_lg))
                    .draggable(false);
            Marker startMarker = aMap.addMarker(startMarkerOptions);
            startMarker.setTitle(order.deliveryAddress);

            MarkerOptions endMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory
                    .defaultMarker(30))
                    .position(new LatLng(order.endSpotLat, order.endSpotLng))
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.marker_unload_lg))
                    .draggable(false);
            Marker endMarker = aMap.addMarker(endMarkerOptions);
            endMarker.setTitle(order.receiveAddress);
        }
    }

    /**
     * Redraws the whole overlay from gpsPots. With start spot S and points P1, P2, P3 (oldest
     * first after reversal), the line runs S-P1-P2-P3, lastPot becomes P3 and the car marker sits
     * at P3.
     */
    private void drawTrack() {
        // The current-spot button appears once a track is drawn, even though lastPot is only set
        // when points exist.
        tvCurrentSpot.setVisibility(View.VISIBLE);
        if (aMap != null) {
            // Removes every marker and line, which is why addOrderMarkers is called again below.
            aMap.clear();
            if (RvHelper.sizeOf(gpsPots) > 0) {
                List<LatLng> latLngList = new ArrayList<>();
                // The line starts at the load spot so that it joins the start marker even when the
                // first GPS fix is elsewhere.
                latLngList.add(new LatLng(order.startSpotLat, order.startSpotLng));

                lastPot = gpsPots.get(RvHelper.sizeOf(gpsPots) - 1);

                for (GpsPot pot : gpsPots) {
                    latLngList.add(new LatLng(pot.lat, pot.lng));
                }
                MarkerOptions carMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory
                        .defaultMarker(30))
                        .position(new LatLng(lastPot.lat, lastPot.lng))
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.marker_car_sm))
                        .draggable(false);

                // The width is 2 dp converted to pixels for this device; geodesic makes segments
                // follow the earth's curve.
                aMap.addPolyline(new PolylineOptions().addAll(latLngList).width(DensityUtils.dp2px(DrawApp.get(), 2)).geodesic(true)
                        .color(ResUtils.getColor2(R.color.v2_main, DrawApp.get())));

                addOrderMarkers();
                aMap.addMarker(carMarkerOptions);
            }

        }
    }

    /**
     * The map is fetched, and location set up, only on the first call, while the listeners are
     * registered on every call.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMyLocation();
        }
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            // 对marker标注点点击响应事件
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true marks the click as handled, so the map's default marker-click
                // handling does not run.
                return true;
            }
        });
        // Camera changes are only logged.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                LogUtils.e(cameraPosition);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                LogUtils.e(cameraPosition);
            }
        });
    }

    /**
     * Enables the my-location layer and its button, and defers the order overlays and the GPS
     * request until the map reports it has loaded.
     */
    private void setupMyLocation() {
        myLocationStyle = AmapUtils.createLocationStyle();
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                setupSpotViews();
                addOrderMarkers();
                // The reply comes back as a MainEvent tagged with this order id and is handled in
                // handleEvent.
                WukongCenter.loadGpsPots(order.id);
            }
        });
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        order = (TransOrderVO) getActivity().getIntent().getSerializableExtra("obj");
        // True only when an order exists and its creator equals the signed-in user's uid.
        isSender = order != null && order.creator == DrawApp.get().getUid();
        if (order == null) {
            SMsg.show("获取信息失败");
            return;
        }
        // Returning here leaves mapView and aMap unset, so no map, markers or track are set up for
        // a user who did not create the order.
        if (!isSender) {
            SMsg.show("您不是发货方");
            return;
        }

        //bindDriver
        new DriverHolder(llDriverInfo).bindData(order);
        if (isSender) {
            llTrackAction.setVisibility(View.VISIBLE);
            BindHelper.bindClicks(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The confirmation result arrives as a MainEvent and is handled in
                    // handleEvent.
                    showProgress(true);
                    WukongCenter.confirmBySupplier(order.id);
                }
            }, btnSupplierConfirm);
        } else {
            llTrackAction.setVisibility(View.GONE);
        }

        // Looked up by id in the inflated root view; mapView stays null if the layout lacks it,
        // and the lifecycle forwarding checks for that.
        mapView = ButterKnife.findById(rootView, R.id.map);
        if (mapView != null) {
            // Passes no saved state. This must run before initMap, which obtains the map from this
            // view.
            mapView.onCreate(null);
        }
        initMap();
    }

    @Override
    public void onEventMainThread(MainEvent mainEvent) {
        dispatchEvent(mainEvent);
    }

    @Override
    public void handleEvent(MainEvent e) {
        // Handles two event codes: the GPS point reply and the confirmation result.
        switch (e.code) {
            case -31025:
                // The tag must match this order's id, so replies for other orders are ignored; -1
                // is used when there is no order.
                if (BusUtils.matchesTag(e, order != null ? order.id : -1L)) {
                    this.gpsPots = e.list;
                    // Reverses the event's list in place, since gpsPots and e.list are the same
                    // list. drawTrack then treats the last element as the truck's current
                    // position.
                    Collections.reverse(gpsPots);
                    // An empty reply draws nothing, so any previously drawn track stays on the
                    // map.
                    if (RvHelper.sizeOf(gpsPots) > 0) {
                        drawTrack();
                    }
                }
                break;
            case -31023:
                // On success, posts a further event for other listeners and closes the activity;
                // on failure, shows the server's message.
                if (e.isSuccess()) {
                    SMsg.show("确认成功");
                    new MainEvent(-36004).post();
                    getActivity().finish();
                } else {
                    SMsg.show(e.msg);
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        LogUtils.e("sysmf onDestroy");
        super.onDestroy();
        // The null check covers the case where initData returned before mapView was found.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        LogUtils.e(Arrays.asList("wukong.location.onchange", location));
        // 定位回调监听
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型
                int locationType = bundle.getInt("locationType");

                if (errorCode == 0) {
                    currentLat = location.getLatitude();
                    currentLng = location.getLongitude();

                    // The camera is centred only on the first good fix that carries an extras
                    // bundle. Later fixes only update currentLat and currentLng.
                    if (!hasCenteredOnLocation) {
                        LogUtils.e("wukong.location.movepoint");
                        hasCenteredOnLocation = true;
                        // Uses zoom 14, the same level the spot buttons use.
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLat, currentLng), 14));
                    }
                }

                Log.e("amap", "定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType);
            } else {
                Log.e("amap", "定位信息， bundle is null ");
            }

        } else {
            Log.e("amap", "定位失败");
        }
    }


    @Override
    public void onPause() {
        // MapView needs its host's pause, resume and save callbacks forwarded to manage its
        // rendering and state.
        LogUtils.e("sysmf onPause");
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        LogUtils.e("sysmf onResume");
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtils.e("sysmf onSaveInstanceState");
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            // Stores the map's own state in the fragment's outState.
            mapView.onSaveInstanceState(outState);
        }
    }


}
