// Stand-in for the Amap location SDK: a geofence POI (only named as a list element type).
package com.amap.api.fence;

public class PoiItem {
}
