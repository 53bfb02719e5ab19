// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.GeocodeResult (only named by the
// listener: the app makes no forward geocode request).
package com.amap.api.services.geocoder;

public class GeocodeResult {

    private GeocodeResult() {
    }
}
