// Stand-in for the Amap 3D map SDK: a marker icon, either a drawable resource or a coloured default pin.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    /** Drawable resource id, or 0 for the default pin drawn in {@link #hue}. */
    public final int resId;
    public final float hue;

    BitmapDescriptor(int resId, float hue) {
        this.resId = resId;
        this.hue = hue;
    }
}
