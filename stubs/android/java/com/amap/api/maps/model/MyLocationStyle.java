// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.MyLocationStyle.
package com.amap.api.maps.model;

public final class MyLocationStyle {

    /** 定位一次，并把视野移到定位点 */
    public static final int LOCATION_TYPE_LOCATE = 1;

    private int myLocationType = LOCATION_TYPE_LOCATE;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
