// Stand-in for the Amap 3D map SDK: the map's on-screen controls (the plain map view draws none).
package com.amap.api.maps;

public final class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
