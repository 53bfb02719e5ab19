// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocation: a fix with the address of the
// nearest place in assets/amap_places.json, or an error code (0 = success).
package com.amap.api.location;

import com.amap.api.services.core.AmapPlace;

public class AMapLocation {

    /** 缺少定位权限 */
    static final int ERROR_NO_PERMISSION = 12;
    /** 没有可用的定位结果 */
    static final int ERROR_NO_FIX = 13;

    private final int errorCode;
    private final String errorInfo;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String district;
    private final String adCode;
    private final String address;

    AMapLocation(double latitude, double longitude, AmapPlace place) {
        this.errorCode = 0;
        this.errorInfo = "success";
        this.latitude = latitude;
        this.longitude = longitude;
        // When the place table gives no place, the result still has error code 0 but empty city,
        // district, adCode and address; the real SDK fills these from its own address lookup.
        this.city = place == null ? "" : place.city;
        this.district = place == null ? "" : place.district;
        this.adCode = place == null ? "" : place.adCode;
        this.address = place == null ? "" : place.formatAddress();
    }

    AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.latitude = 0;
        this.longitude = 0;
        this.city = "";
        this.district = "";
        this.adCode = "";
        this.address = "";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    /** 完整地址：省 + 市 + 区 + 街道门牌 */
    public String getAddress() {
        return address;
    }
}
