/*
 * Holds map defaults and shared static fields for the last reverse-geocoded address.
 * applyRegeocodeResult checks a reply, splits it into province, city, district and a
 * street-plus-neighbourhood string, and writes these into the static fields; the activity reads
 * them right after a true return. The fields are shared by all callers and are only overwritten on
 * success, so after a failure they still hold the previous address.
 */
package com.sollatro.wukong.ui.actvt.map;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.apkfuns.logutils.LogUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class MapUtils {
    // 配置的apikey

    public static final String API_KEY = "YOUR_AMAP_API_KEY";

    // 聚焦时缩放等级
    public static final float FOCUS_ZOOM_LEVEL = 14f;

    // GPS定位
    public static final String GPS_TYPE = "gps";

    // 基站定位
    public static final String LBS_TYPE = "lbs";

    // 默认中心点坐标
    public static final double DEFAULT_LAT = 30.256704;

    public static final double DEFAULT_LNG = 120.207858;

    public static final String DEFAULT_LAT_TEXT = "30.256704";

    public static final float DEFAULT_LAT_FLOAT = 30.256704f;

    public static final float DEFAULT_LNG_FLOAT = 120.207855f;

    public static final String DEFAULT_LNG_TEXT = "120.207858";

    public static final LatLng DEFAULT_LATLNG = new LatLng(DEFAULT_LAT, DEFAULT_LNG);

    /**
     * Centred on the default coordinates at zoom 18 with no rotation.
     */
    public static final CameraPosition DEFAULT_CAMERA_POSITION = new CameraPosition.Builder()
            .target(DEFAULT_LATLNG)  //设置地图中心点
            .zoom(18f)    //设置地图缩放级别
            .bearing(0)   //设置地图的旋转角度
            .build();

    public static final String SIMAGE_TYPE = "simage";

    public static final int SEARCH_RANGE_METERS = 50000;

    public static final int SEARCH_ZOOM_LEVEL = 16;

    // 用户的位置参数
    public static String city;

    public static String district;

    public static String neighborhood;

    public static String formatAddress;

    public static String province;

    /**
     * Accepts rCode 0 or 1000. Any other code, a null result, or a missing address or formatted
     * address returns false and leaves every field untouched.
     */
    public static boolean applyRegeocodeResult(RegeocodeResult result, int rCode) {

        LogUtils.e(result);

        if (rCode == 0 || rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
            } else {
                return false;
            }
            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();


            // 四个直辖市的city
            String province = regeocodeAddress.getProvince();

            String[] arr = {"上海市", "北京市", "重庆市", "天津市"};

            HashSet<String> set = new HashSet<>();
            set.addAll(Arrays.asList(arr));


            String city;

            String district;

            // For the four listed municipalities the city takes the province name; elsewhere it
            // comes from getCity.
            if (set.contains(province)) {
                MapUtils.province = regeocodeAddress.getProvince();
                city = regeocodeAddress.getProvince();
                district = regeocodeAddress.getDistrict();
            } else {
                MapUtils.province = regeocodeAddress.getProvince();
                city = regeocodeAddress.getCity();
                district = regeocodeAddress.getDistrict();
            }

            // 路
            String road = "" + regeocodeAddress.getStreetNumber().getStreet();

            // 小区名
            String neighborhood = road + regeocodeAddress.getNeighborhood();


            // For the province 台湾省, the district becomes the formatted address minus its first
            // three characters, so 台湾省台北市信义区 gives 台北市信义区.
            if ("台湾省".equalsIgnoreCase(province)) {
                city = "台湾";
                // 三个字
                district = regeocodeAddress.getFormatAddress().substring(3);
            }

            MapUtils.city = city;
            MapUtils.district = district;
            MapUtils.neighborhood = neighborhood;

            // Set last; this is the field the activity copies into its address.
            formatAddress = result.getRegeocodeAddress().getFormatAddress();

            LogUtils.e(Arrays.asList(MapUtils.city, MapUtils.district, MapUtils.neighborhood, MapUtils.formatAddress));

            return true;

        } else {
            return false;
        }

    }


}
