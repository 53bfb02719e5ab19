// Stand-in for the AMap search SDK's com.amap.api.services.core.PoiItem: one place of amap_places.json.
package com.amap.api.services.core;

public class PoiItem {

    private final AmapPlace place;

    /**
     * Takes an AmapPlace, unlike AMap's PoiItem(id, point, title, snippet) constructor.
     */
    public PoiItem(AmapPlace place) {
        this.place = place;
    }

    public String getTitle() {
        return place.name;
    }

    /** 街道门牌 */
    public String getSnippet() {
        return place.address;
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(place.latitude, place.longitude);
    }

    public String getProvinceName() {
        return place.province;
    }

    public String getCityName() {
        return place.city;
    }

    /** 区县名 */
    public String getAdName() {
        return place.district;
    }

    public String getBusinessArea() {
        return place.businessArea;
    }
}
