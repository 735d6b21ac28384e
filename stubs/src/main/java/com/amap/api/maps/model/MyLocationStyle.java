// Stand-in for the Amap 3D map SDK: how the my-location layer is drawn.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int myLocationType = 1;
    private int radiusFillColor = 0x180000ff;
    private int strokeColor = 0xff0000ff;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }
}
