// Stand-in for the Amap 3D map SDK: what a new marker looks like and where it stands.
package com.amap.api.maps.model;

public final class MarkerOptions {
    BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker(0);
    LatLng position;
    boolean draggable;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
