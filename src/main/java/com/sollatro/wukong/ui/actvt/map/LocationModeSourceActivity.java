/*
 * Lets the user pick a point on an AMap map and returns it with a street address. A centre marker
 * follows the camera. Each time the camera stops, its target is reverse-geocoded, the result is
 * written into MapUtils' shared fields, and the formatted address becomes both the marker's
 * info-window title and the value of address. The confirm button hands the camera target and
 * address back through setResult. Keyword searches run a POI search whose results go out as event
 * -36005, and a POI arriving as event -36006 recentres the camera. initStage must run first, since
 * it finds the map view and calls init.
 */
package com.sollatro.wukong.ui.actvt.map;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.fang.util.AmapUtils;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.wukong.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.core.v2.log.SMsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xyz.sahildave.widget.SearchViewLayout;

public class LocationModeSourceActivity extends BaseActivityV1 implements AdapterView.OnItemSelectedListener,
        AMap.InfoWindowAdapter,
        AMap.OnMarkerClickListener,
        AMap.OnMyLocationChangeListener,
        GeocodeSearch.OnGeocodeSearchListener,
        Inputtips.InputtipsListener,
        PoiSearch.OnPoiSearchListener {

    private SearchViewLayout searchViewLayout;

    private PoiSearch poiSearch;
    /**
     * Rebuilt on every submitted keyword; only the latest query is kept.
     */
    private PoiSearch.Query query;// Poi查询条件类

    // 8个定位类型
    private String[] itemLocationTypes = {
            "展示",
            "定位",
            "追随",
            "旋转",
            "旋转位置",
            "追随不移动到中心点",
            "旋转不移动到中心点",
            "旋转位置不移动到中心点",};

    /**
     * Its labels are the itemLocationTypes strings in order, and onItemSelected turns the chosen
     * position into a location type.
     */
    private Spinner spinnerGps;

    private MapView mapView;// 声明一个地图
    private MyLocationStyle myLocationStyle;// 声明地图样式类
    private AMap aMap;// 声明一个地图对象
    private MarkerOptions markerOption;
    private MarkerOptions markerOptionMid;
    private Marker marker;// 声明一个图标
    /**
     * Last fix that came with error code 0, read by addMarkersToMap; both stay 0 until
     * onMyLocationChange stores one.
     */
    private double mLat = 00.0;
    private double mLng = 00.0;

    /**
     * Created once in init. The camera listener moves it and onRegeocodeSearched sets its title,
     * so it must exist before either of them runs.
     */
    private Marker midMarker;

    /**
     * Camera target stored at each camera stop before its reverse-geocode request goes out;
     * onRegeocodeSearched drops replies whose query point differs from it.
     */
    private double currentLat;
    private double currentLng;

    /**
     * The first call adds a non-draggable marker at the current camera target. Later calls move
     * that same marker to the last fix shifted 0.2 degrees each way, so a fix at 30.0, 120.0
     * places it at 30.2, 120.2.
     */
    private void addMarkersToMap() {// 通过添加Marker，添加标点
        if (marker == null) {
            LogUtils.e("11");
            markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(30)).position(aMap.
                    getCameraPosition().target).draggable(false);
            marker = aMap.addMarker(markerOption);

        } else {
            LogUtils.e("22");
            marker.setPosition(new LatLng(mLat + 0.2, mLng + 0.2));

        }

    }

    /**
     * Adds a new marker at the camera target on every call, so init calls it once. The empty title
     * and snippet let showInfoWindow open the window before any address is known, and later titles
     * fill it through getInfoWindow.
     */
    private void addMarkersToMapMid() {
        markerOptionMid = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(30)).position(aMap.
                getCameraPosition().target).draggable(false);
        midMarker = aMap.addMarker(markerOptionMid);
        midMarker.setTitle("");
        midMarker.setSnippet("");
        midMarker.showInfoWindow();

    }

    /**
     * Only code -36006 is acted on, and its data must be a PoiItem or the cast throws. The search
     * panel collapses and the camera moves to the POI at zoom 14. That move fires the camera
     * listener set in init, which moves the centre marker and requests the address of the new
     * spot. A POI without coordinates only collapses the panel.
     */
    @Override
    public void dealEvent(MainEvent event) {
        switch (event.code) {
            case -36006:

                PoiItem poiItem = (PoiItem) event.data;
                searchViewLayout.collapse();

                if (aMap != null) {
                    LatLonPoint point = poiItem.getLatLonPoint();
                    if (point != null) {
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude(), point.getLongitude()), 14));
                    }

                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView must receive each lifecycle call of its activity; these four methods forward
        // resume, pause, state saving and destruction.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    // 指定适配器
    @Override
    public View getInfoContents(Marker arg0) {
        return null;
    }

    // 指定信息窗口，可以自定义复杂样式
    @Override
    public View getInfoWindow(Marker marker) {
        // Inflates a fresh marker_info view on each call and shows only the marker's title, so any
        // snippet is not displayed. For the centre marker, that title is set by
        // onRegeocodeSearched.
        View infoContent = LayoutInflater.from(this).inflate(R.layout.marker_info, null);
        TextView tvTitle = ButterKnife.findById(infoContent, R.id.tv_title);
        tvTitle.setText(marker.getTitle());
        return infoContent;
    }


    /**
     * 监听spinner选项选择变化
     **/
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {
        // Positions 0 to 4 pass their own index as the location type, while 5, 6 and 7 pass 6, 7
        // and 5, because the three no-centre labels are listed in a different order from AMap's
        // type numbers. For example, the sixth label (pos 5) sets type 6. The same style object is
        // changed and applied again each time.
        switch (pos) {
            case 0:
                aMap.setMyLocationStyle(myLocationStyle.myLocationType(0));
                break;
            case 1:
                aMap.setMyLocationStyle(myLocationStyle.myLocationType(1));
                break;
            case 2:
                aMap.setMyLocationStyle(myLocationStyle.myLocationType(2));
                break;
            case 3:
                aMap.setMyLocationStyle(myLocationStyle.myLocationType(3));
                break;
            case 4:
                aMap.setMyLocationStyle(myLocationStyle.myLocationType(4));
                break;
            case 5:
                aMap.setMyLocationStyle(myLocationStyle.myLocationType(6));
                break;
            case 6:
                aMap.setMyLocationStyle(myLocationStyle.myLocationType(7));
                break;
            case 7:
                aMap.setMyLocationStyle(myLocationStyle.myLocationType(5));
                break;

            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /***
     * 初始化
     */
    private void init() {
        // getMap and setUpMap run only while aMap is unset; everything after this block runs on
        // every call.
        if (aMap == null) {
            aMap = mapView.getMap();// 实例化各个属性
            setUpMap();
        }
        // The centre marker must exist before the camera listener below is registered, since both
        // callbacks use midMarker without a null check.
        addMarkersToMapMid();
        spinnerGps = findViewById(R.id.spinner_gps);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                itemLocationTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerGps.setAdapter(adapter);
        spinnerGps.setOnItemSelectedListener(this);
        // Fixes from the location layer enabled in setUpMap arrive in onMyLocationChange, and
        // marker info windows are built by getInfoWindow.
        aMap.setOnMyLocationChangeListener(this);
        aMap.setInfoWindowAdapter(this);

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                // Fires repeatedly while the camera moves, keeping the centre marker on the target
                // without starting any geocoding.
                LogUtils.e(position);

                midMarker.setPosition(position == null ? null : position.target);


            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                LogUtils.e(position);


                LogUtils.e(Arrays.asList(MapUtils.city, MapUtils.district, MapUtils.neighborhood, MapUtils.formatAddress));

                midMarker.setPosition(position == null ? null : position.target);

                // The target is read from the map rather than from position. It is stored in
                // currentLat and currentLng before the request is sent, so that the reply's query
                // point can be compared with it.
                CameraPosition cp = aMap.getCameraPosition();
                currentLat = cp.target.latitude;
                currentLng = cp.target.longitude;

                // Each camera stop sends its own request, and address keeps only the result for
                // the latest camera stop.
                attemptConvertToAddress(cp);


            }
        });


    }

    /**
     * Builds a new GeocodeSearch with this activity as listener on every call. The query covers
     * 1000 metres around the camera target in AMap's own coordinate type, and the reply arrives
     * later in onRegeocodeSearched.
     */
    private void attemptConvertToAddress(CameraPosition cp) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        LatLonPoint latLonPoint = new LatLonPoint(cp.target.latitude, cp.target.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000, "autonavi");

        // 异步查询
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 设置一些ampa的属性
     */
    private void setUpMap() {

        // The style comes from AmapUtils. Enabling the location layer is what lets
        // onMyLocationChange receive fixes, and the load listener only logs the camera position.
        if (aMap != null) {

            myLocationStyle = AmapUtils.createLocationStyle();
            aMap.setMyLocationStyle(myLocationStyle);

            aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {

                @Override
                public void onMapLoaded() {

                    LogUtils.e(aMap.getCameraPosition());
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_spot_pick;
    }

    @Override
    protected void initStage() {

        ImageView ivBack = ButterKnife.findById(this, R.id.iv_left);// 标题栏的返回按钮
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, ivBack);
        // The map view must be found before onCreate and init, since init calls mapView.getMap.
        mapView = findViewById(R.id.map);
        setupTbA(R.mipmap.arrow_left, "选点", "确定");
        // Must run before getMap in init; passing null means no saved map state is handed to the
        // view here.
        mapView.onCreate(null);
        init();// 初始化,控制地图header的一些控件

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the camera target as "position" and the current address as "address".
                // The address is empty until a reverse geocode succeeds, and after a failed or
                // dropped reply it keeps the previous address.
                Intent intent = new Intent();
                intent.putExtra("position", aMap.getCameraPosition().target);
                intent.putExtra("address", address);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, ButterKnife.findById(this, R.id.tv_right));

        // Expanding the layout shows a SearchFrag, and submitted keywords start a POI search in
        // onFinished.
        searchViewLayout = findViewById(R.id.search_view_container);
        //set expanded fragment.
        searchViewLayout.setExpandedContentSupportFragment(this, new SearchFrag());
        searchViewLayout.handleToolbarAnimation(toolbar);//optional

        //设置过渡背景
        ColorDrawable collapsedColor = new ColorDrawable(ContextCompat.getColor(this, R.color.v2_trans));
        ColorDrawable expandedColor = new ColorDrawable(ContextCompat.getColor(this, R.color.default_color_expanded));
        searchViewLayout.setTransitionDrawables(collapsedColor, expandedColor);

        searchViewLayout.setSearchListener(new SearchViewLayout.SearchListener() {
            @Override
            public void onFinished(String keyword) {
                // Handle search from here.
                query = new PoiSearch.Query(keyword, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
                query.setPageSize(100);// 设置每页最多返回多少条poiitem
                query.setPageNum(1);// 设置查第一页

                // A new PoiSearch is made per submitted keyword, and its reply goes to
                // onPoiSearched.
                poiSearch = new PoiSearch(LocationModeSourceActivity.this, query);
                poiSearch.setOnPoiSearchListener(LocationModeSourceActivity.this);
                poiSearch.searchPOIAsyn();


            }
        });


        searchViewLayout.setSearchBoxListener(new SearchViewLayout.SearchBoxListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // These text callbacks only log, so typing alone never starts a search.
                LogUtils.e("afterTextChanged: " + s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.e("beforeTextChanged: " + s + "," + start + "," + count + "," + after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.e("onTextChanged: " + s + "," + start + "," + before + "," + count);
            }
        });


// optional hint.
        searchViewLayout.setCollapsedHint("搜索");
        searchViewLayout.setExpandedHint("搜索");
        searchViewLayout.setHint("搜索");
    }

    @Override
    protected void initTb() {
        setToolbar(0);

    }

    /**
     * 点跳一下
     **/
    public void jumpPoint(final Marker marker) {
        // The Handler binds to the calling thread, so jumpPoint must be called on a thread with a
        // Looper, such as the main thread.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        Point markerPoint = proj.toScreenLocation(markerLatlng);
        // The start point is 100 screen pixels above the marker, converted back to map coordinates
        // through the projection as it stands at call time.
        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final long duration = 1500;

        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {

            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Each frame blends the two points linearly: t = 0 puts the marker at the raised
                // start and t = 1 at its own position. BounceInterpolator makes it land and
                // rebound several times before settling.
                float t = interpolator.getInterpolation((float) elapsed / duration);
                double lng = t * markerLatlng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    // Re-posts itself roughly every 16 ms while t is below 1; the interpolator
                    // input passes 1 once 1500 ms have elapsed.
                    handler.postDelayed(this, 16);
                }
            }
        });

    }

    /**
     * 监听定位信息发生变化时
     **/
    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: "
                    + location.getLongitude());
            // A fix is stored and the camera recentred only when extras are present. A nonzero
            // error code is logged and stops the move.
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型
                int locationType = bundle.getInt("locationType");
                if (errorCode == 0) {
                    // The stored fix is what addMarkersToMap reads. The camera move also fires the
                    // camera listener, so the centre marker follows and the new spot is geocoded.
                    mLat = location.getLatitude();
                    mLng = location.getLongitude();
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLat, mLng), 14));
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
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // Tips go out under the same event code -36005 as POI results, so a receiver of that code
        // may get either a Tip list or a PoiItem list.
        new MainEvent(-36005).withList(list).post();

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        //rCode表示错误返回码，rCode为1000代表请求成功
        LogUtils.e(Arrays.asList(result, rCode));
        // Only 1000 counts as success, and the list holds at most the 100 items set in onFinished.
        // Any other code shows an error message and posts nothing.
        if (rCode == 1000) {

            ArrayList<PoiItem> poiItems = result.getPois();// 取得poiitem数据
            new MainEvent(-36005).withList(poiItems).post();


        } else {
            SMsg.show("搜索出现错误");

        }

    }

    // 处理标记点击事件
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;

    }

    /**
     * Last accepted formatted address. It starts empty and is what the confirm button returns.
     */
    private String address = "";

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        LogUtils.e(Arrays.asList(regeocodeResult, rCode));
        // Drops late replies: if the query point differs from the last stored camera target, a
        // newer request has replaced this one. A reply without a result or query passes on to
        // applyRegeocodeResult, which returns false for a null result.
        if (regeocodeResult != null && regeocodeResult.getRegeocodeQuery() != null) {
            LatLonPoint p = regeocodeResult.getRegeocodeQuery().getPoint();
            if (p != null && (p.getLatitude() != currentLat || p.getLongitude() != currentLng)) {
                return;
            }
        }
        // On success, address takes the formatted address just written to MapUtils. On failure it
        // keeps its last value, and the centre marker shows that value either way.
        boolean b = MapUtils.applyRegeocodeResult(regeocodeResult, rCode);
        if (b) {
            address = MapUtils.formatAddress;
        }
        address = "".equalsIgnoreCase(address) ? "" : address;
        midMarker.setTitle(address);

        midMarker.showInfoWindow();


    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Only logs the reply.
        LogUtils.e(Arrays.asList(geocodeResult, i));

    }
}
