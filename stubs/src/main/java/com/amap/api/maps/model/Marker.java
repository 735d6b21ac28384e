// Stand-in for the Amap 3D map SDK: a marker on the map; changes are redrawn by the map it belongs to.
package com.amap.api.maps.model;

public final class Marker {
    /** Told when the marker changes or asks for its info window (set by the map that adds it). */
    public interface Host {
        void onMarkerChanged(Marker marker);

        void showInfoWindow(Marker marker);
    }

    private final Host host;
    private final BitmapDescriptor icon;
    private LatLng position;
    private String title;
    private String snippet;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.icon = options.icon;
        this.position = options.position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        host.onMarkerChanged(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setTitle(String title) {
        this.title = title;
        host.onMarkerChanged(this);
    }

    public String getTitle() {
        return title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
        host.onMarkerChanged(this);
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }
}
