// Stand-in for the Amap search SDK: the result of a forward geocode (none is made; only named by the listener).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
