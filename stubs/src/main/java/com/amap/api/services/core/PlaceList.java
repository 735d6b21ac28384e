// Stand-in for the Amap search SDK: the stand-in's own place data (not an SDK class). The searches run over
// the small place list shipped as the resource /amap-places.json: places with their administrative names,
// each with a few POIs.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

public final class PlaceList {

    public static final class Place {
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final String neighborhood;
        public final LatLonPoint point;
        public final List<PoiItem> pois = new ArrayList<>();

        Place(JSONObject json) throws JSONException {
            province = json.getString("province");
            city = json.getString("city");
            district = json.getString("district");
            street = json.getString("street");
            neighborhood = json.getString("neighborhood");
            point = new LatLonPoint(json.getDouble("lat"), json.getDouble("lng"));
            JSONArray array = json.getJSONArray("pois");
            for (int i = 0; i < array.length(); i++) {
                JSONObject poi = array.getJSONObject(i);
                pois.add(new PoiItem("B0" + Math.abs(poi.getString("title").hashCode()),
                        new LatLonPoint(poi.getDouble("lat"), poi.getDouble("lng")), poi.getString("title"), province + city + district + street));
            }
        }
    }

    private static List<Place> places;

    public static synchronized List<Place> get() {
        if (places == null) {
            try (InputStream in = PlaceList.class.getResourceAsStream("/amap-places.json")) {
                JSONArray array = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("places");
                List<Place> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(new Place(array.getJSONObject(i)));
                }
                places = Collections.unmodifiableList(list);
            } catch (Exception e) {
                throw new IllegalStateException("amap-places.json", e);
            }
        }
        return places;
    }

    /** The place nearest to the point, or null when none lies within maxMetres. */
    public static Place nearest(LatLonPoint point, double maxMetres) {
        Place nearest = null;
        double best = maxMetres;
        for (Place place : get()) {
            double metres = distance(point, place.point);
            if (metres <= best) {
                best = metres;
                nearest = place;
            }
        }
        return nearest;
    }

    private static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
