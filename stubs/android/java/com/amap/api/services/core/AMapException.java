// Stand-in for the AMap search SDK's com.amap.api.services.core.AMapException: the result code that
// GeocodeSearch and PoiSearch hand their listeners on success.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
}
