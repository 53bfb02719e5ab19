// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.RegeocodeQuery. The stand-in answers
// with the nearest place whatever the radius; all points are taken as in AMap's own coordinates.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    final LatLonPoint point;
    private final float radius;
    private final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }
}
