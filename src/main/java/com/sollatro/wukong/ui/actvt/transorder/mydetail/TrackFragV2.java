/*
 * Shows one transport order on a map, for both the order's creator and other users. initData reads
 * the order from the host activity's intent, fills the driver panel and shows or hides the action
 * buttons depending on ownership, then creates the map view and configures it. Once the map has
 * loaded, it binds the spot buttons, places the load and unload markers and requests the order's
 * GPS track. The track comes back as event -31025 and is drawn as a polyline with a car marker.
 * Location fixes store the user's position, which the report button uploads, and the outcome comes
 * back as event -37008.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.fang.entity.GpsPot;
import com.sollatro.fang.util.AmapUtils;
import com.sollatro.fang.util.RouteUtilV1;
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
 * Registers itself with aMap as the info-window adapter in setupMyLocation and as the my-location
 * listener in initMap.
 */
public class TrackFragV2 extends BaseFragV2 implements AMap.InfoWindowAdapter, AMap.OnMyLocationChangeListener {

    //region layouts

    @InjectView(R.id.ll_btn_con)
    LinearLayout llBtnCon;
    @InjectView(R.id.iv_req)
    ImageView ivReq;
    @InjectView(R.id.ll_track_action)
    LinearLayout llTrackAction;
    @InjectView(R.id.btn_driver_add_accident)
    DrawMeTextView btnDriverAddAccident;
    @InjectView(R.id.btn_driver_return_receipt)
    DrawMeTextView btnDriverRenturnReceipt;
    @InjectView(R.id.ll_driver_info)
    LinearLayout llDriverInfo;
    //endregion

    //region view
    private MapView mapView;
    private View contentView;
    private TransOrderVO transOrder;
    /**
     * True when the order's creator is the logged-in user. When true, the track actions and the
     * report button are hidden.
     */
    private boolean isOwnOrder = false;
    /**
     * Replaced by the list from event -31025, which is then reversed in place, so the element that
     * arrived first ends up last and becomes lastPot.
     */
    private List<GpsPot> gpsPots = new ArrayList<>();
    /**
     * Stays null until drawTrack runs with a non-empty track. The current-spot button zooms to
     * this point.
     */
    private GpsPot lastPot = null;


    //endregion

    //region map
    private AMap aMap;
    private MyLocationStyle locationStyle;
    /**
     * Stays 0 until a fix arrives with error code 0. The report button does nothing while both
     * coordinates are 0.
     */
    private double currentLat;
    private double currentLng;
    /**
     * Makes sure only the first successful fix moves the camera, so later fixes do not pull the
     * view away from where the user panned.
     */
    private boolean hasMovedCamera = false;
    public static final int DEFAULT_FLAG = 0;
    private static MapFragment mapFragment = null;

    /**
     * Called from onMapLoaded. Does nothing when no order was read. Each spot label is visible
     * only if AmapUtils accepts its coordinates.
     */
    private void bindClickListeners() {
        if (transOrder != null) {
            if (AmapUtils.isValidLocation(transOrder.startSpotLat, transOrder.startSpotLng)) {
                tvDeliverySpot.setVisibility(View.VISIBLE);
            } else {
                tvDeliverySpot.setVisibility(View.GONE);
            }

            if (AmapUtils.isValidLocation(transOrder.endSpotLat, transOrder.endSpotLng)) {
                tvReceiveSpot.setVisibility(View.VISIBLE);
            } else {
                tvReceiveSpot.setVisibility(View.GONE);
            }

            // A single listener serves all three labels and picks the target position by view id.
            BindHelper.bindClicks(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (transOrder != null && aMap != null) {
                        LatLng latLng = new LatLng(0, 0);
                        switch (v.getId()) {
                            case R.id.tv_delivery_spot:
                                latLng = new LatLng(transOrder.startSpotLat, transOrder.startSpotLng);
                                break;
                            case R.id.tv_receive_spot:
                                latLng = new LatLng(transOrder.endSpotLat, transOrder.endSpotLng);
                                break;
                            case R.id.tv_current_spot:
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
                        // Uses zoom 14, the same level as the camera move on the first location
                        // fix.
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f));
                    }
                }
            }, tvDeliverySpot, tvReceiveSpot, tvCurrentSpot);

            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentLat == 0f && currentLng == 0f) return;
                    // handleEvent hides this progress again when event -37008 arrives.
                    showProgress(true);
                    // the result comes back as event -37008
                    WukongCenter.uploadLocationWithCode(currentLat, currentLng, -37008);
                }
            }, ivReq);
        }
    }


    /**
     * Adds a fixed load marker at the start spot, titled with the delivery address, and an unload
     * marker at the end spot, titled with the receive address. drawTrack calls this again because
     * aMap.clear() removes these markers.
     */
    private void addDeliveryMarkers() {
        if (transOrder != null) {
            MarkerOptions startMarkerOption = new MarkerOptions().icon(BitmapDescriptorFactory
                    .defaultMarker(30))
                    .position(new LatLng(transOrder.startSpotLat, transOrder.startSpotLng)).icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.marker_load_lg)).draggable(false);
            Marker startMarker = aMap.addMarker(startMarkerOption);
            startMarker.setTitle(transOrder.deliveryAddress);

            MarkerOptions endMarkerOption = new MarkerOptions().icon(BitmapDescriptorFactory
                    .defaultMarker(30))
                    .position(new LatLng(transOrder.endSpotLat, transOrder.endSpotLng)).icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.marker_unload_lg)).draggable(false);
            Marker endMarker = aMap.addMarker(endMarkerOption);
            endMarker.setTitle(transOrder.receiveAddress);
        }
    }


    /**
     * Rebuilds every overlay from scratch. The line starts at the order's start spot and then
     * follows the track in list order. Example: for gpsPots [A, B, C], the line runs start→A→B→C,
     * lastPot becomes C and the car marker sits at C.
     */
    private void drawTrack() {
        tvCurrentSpot.setVisibility(View.VISIBLE);
        if (aMap != null) {
            // Removes the previous line and all markers, so a repeated track event redraws the map
            // instead of stacking overlays.
            aMap.clear();
            if (RvHelper.sizeOf(gpsPots) > 0) {

                List<LatLng> latLngs = new ArrayList<>();

                latLngs.add(new LatLng(transOrder.startSpotLat, transOrder.startSpotLng));

                // Set before the loop so the car marker and the current-spot button both use the
                // final list element.
                lastPot = gpsPots.get(RvHelper.sizeOf(gpsPots) - 1);

                for (GpsPot pot : gpsPots) {
                    latLngs.add(new LatLng(pot.lat, pot.lng));
                }


                MarkerOptions locationMarkerOption = new MarkerOptions().icon(BitmapDescriptorFactory
                        .defaultMarker(30))
                        .position(new LatLng(lastPot.lat, lastPot.lng)).icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.marker_car_sm)).draggable(false);


                // Width is 2dp converted to pixels. geodesic(true) draws each segment along the
                // earth's surface.
                PolylineOptions mPolylineOptions = new PolylineOptions()
                        .addAll(latLngs)
                        .width(DensityUtils.dp2px(DrawApp.get(), 2))
                        .geodesic(true)
                        .color(ResUtils.getColor2(R.color.v2_main, DrawApp.get()));
                aMap.addPolyline(mPolylineOptions);


                // Puts back the load and unload markers that clear() removed.
                addDeliveryMarkers();
                aMap.addMarker(locationMarkerOption);
            }

        }

    }


    /**
     * Takes the map from mapView and runs setupMyLocation only the first time. The listeners below
     * are set again on each call. mapView must already be assigned.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMyLocation();
        }

        aMap.setOnMyLocationChangeListener(this);

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true marks the marker click as handled, so the map's own marker-click
                // handling does not run.
                return true;
            }
        });


        // Only logs camera positions.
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
     * Turns on the my-location layer and its button, so the map starts sending fixes to
     * onMyLocationChange.
     */
    private void setupMyLocation() {
        locationStyle = AmapUtils.createLocationStyle();
        aMap.setMyLocationStyle(locationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                bindClickListeners();
                addDeliveryMarkers();
                // The track is requested only once the map is ready. The reply arrives as event
                // -31025, tagged with this order id.
                WukongCenter.loadGpsPots(transOrder.id);
            }
        });

        aMap.setInfoWindowAdapter(this);
    }

    //endregion

    public static TrackFragV2 newInstance() {
        // The bundle stays empty. The order comes from the host activity's intent, not from these
        // arguments.
        Bundle args = new Bundle();
        TrackFragV2 fragment = new TrackFragV2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public int getToolbarLayoutId() {
        return 0;
    }


    @Override
    public void initData() {
        // The activity must carry the order as a serialized TransOrderVO under the key "obj".
        transOrder = (TransOrderVO) getActivity().getIntent().getSerializableExtra("obj");
        isOwnOrder = transOrder != null && transOrder.creator.longValue() == DrawApp.get().getUid();

        // Returning here leaves mapView null, so the lifecycle forwards below do nothing.
        if (transOrder == null) {
            SMsg.show("获取信息失败");
            return;
        } else {
            DriverHolder holder = new DriverHolder(llDriverInfo);
            holder.bindData(transOrder);

            // Users other than the creator see the track actions and the report button. The
            // creator sees neither.
            if (!isOwnOrder) {
                llTrackAction.setVisibility(View.VISIBLE);
                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteUtilV1.openDirectOrder(getActivity(), transOrder);
                    }
                }, btnDriverAddAccident);
                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteUtilV1.openOrderStatus(getActivity(), transOrder);
                    }
                }, btnDriverRenturnReceipt);
                ivReq.setVisibility(View.VISIBLE);
            } else {
                llTrackAction.setVisibility(View.GONE);
                ivReq.setVisibility(View.GONE);
            }


            // The map view is looked up here, not injected. onCreate gets null, so no saved map
            // state is restored.
            mapView = ButterKnife.findById(rootView, R.id.map);
            if (mapView != null) {
                mapView.onCreate(null);
            }

            // Must run after mapView is set, because initMap calls mapView.getMap().
            initMap();
        }
    }

    @Override
    public void handleEvent(MainEvent mainEvent) {
        switch (mainEvent.code) {
            // location upload result
            case -37008:
                showProgress(false);
                if (mainEvent.isSuccess()) {
                    SMsg.show("上报成功");
                } else {
                    SMsg.show(mainEvent.msg);
                }
                break;
            // gps track of an order loaded
            case -31025:
                // Accepts only the track tagged with this order's id. -1 is used when there is no
                // order.
                if (BusUtils.matchesTag(mainEvent, transOrder != null ? transOrder.id : -1L)) {
                    gpsPots = mainEvent.list;
                    // Reverses the event's own list. Example: [p1, p2, p3] becomes [p3, p2, p1],
                    // so p1 becomes lastPot.
                    Collections.reverse(gpsPots);
                    // An empty track leaves the markers from map load in place, because drawTrack,
                    // which clears the map, is never called.
                    if (RvHelper.sizeOf(gpsPots) > 0) {
                        drawTrack();
                    }
                }

                break;
            case -31011:
                if (mainEvent.isSuccess()) {
                    // Closes the host activity only when the event reports success.
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_track_v2;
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


    /**
     * Forwards destruction to the map view after the fragment's own teardown.
     */
    @Override
    public void onDestroy() {
        LogUtils.e("sysmf onDestroy");
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }


    @Override
    public void onEventMainThread(MainEvent event) {
        // Passes each received event on to dispatchEvent on the main thread.
        dispatchEvent(event);
    }


    @Override
    public void onMyLocationChange(Location location) {
        LogUtils.e(Arrays.asList("wukong.location.onchange", location));
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: "
                    + location.getLongitude());
            // The coordinates are stored only when the fix carries extras and error code 0. Any
            // other fix is logged and ignored.
            Bundle bundle = location.getExtras();
            // Coordinates are kept only when the fix carries extras with error code 0. Other fixes
            // are logged and ignored.
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型
                int locationType = bundle.getInt("locationType");

                if (errorCode == 0) {
                    currentLat = location.getLatitude();
                    currentLng = location.getLongitude();
                    // On the first good fix, centres the camera on the user at zoom 14.
                    if (!hasMovedCamera) {
                        LogUtils.e("wukong.location.movepoint");
                        hasMovedCamera = true;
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
        LogUtils.e("sysmf onPause");
        super.onPause();
        // Pauses the map view with the fragment.
        if (mapView != null) {
            mapView.onPause();
        }
    }


    @Override
    public void onResume() {
        LogUtils.e("sysmf onResume");
        super.onResume();
        // Resumes the map view with the fragment.
        if (mapView != null) {
            mapView.onResume();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtils.e("sysmf onSaveInstanceState");
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            // Lets the map view add its own state to the same bundle.
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * drawTrack makes this label visible. Clicking it zooms to lastPot.
     */
    @InjectView(R.id.tv_current_spot)
    TextView tvCurrentSpot;


    @InjectView(R.id.tv_delivery_spot)
    TextView tvDeliverySpot;
    @InjectView(R.id.tv_receive_spot)
    TextView tvReceiveSpot;
}
