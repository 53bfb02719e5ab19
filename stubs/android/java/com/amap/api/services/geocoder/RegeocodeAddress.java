// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.RegeocodeAddress: the address of the
// nearest place in amap_places.json (empty strings when there is none).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.AmapPlace;

public class RegeocodeAddress {

    private final AmapPlace place;

    RegeocodeAddress(AmapPlace place) {
        this.place = place;
    }

    public String getFormatAddress() {
        return place == null ? "" : place.formatAddress();
    }

    public String getProvince() {
        return place == null ? "" : place.province;
    }

    /** 直辖市返回空串（省名即市名） */
    public String getCity() {
        return place == null || place.province.equals(place.city) ? "" : place.city;
    }

    public String getDistrict() {
        return place == null ? "" : place.district;
    }

    public String getAdCode() {
        return place == null ? "" : place.adCode;
    }
}
