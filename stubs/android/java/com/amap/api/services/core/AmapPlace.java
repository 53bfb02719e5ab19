// Part of the stand-in for the AMap search SDK (com.amap.api.services) and location SDK: instead of the
// vendor's servers, places come from the app's asset amap_places.json (a JSON array of objects with name,
// address, province, city, cityCode, district, adCode, businessArea, latitude, longitude).
package com.amap.api.services.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AmapPlace {

    public static final String ASSET = "amap_places.json";

    private static List<AmapPlace> places;

    public final String name;
    /** 街道门牌 */
    public final String address;
    public final String province;
    public final String city;
    public final String cityCode;
    public final String district;
    public final String adCode;
    public final String businessArea;
    public final double latitude;
    public final double longitude;

    private AmapPlace(JSONObject json) throws JSONException {
        name = json.getString("name");
        address = json.getString("address");
        province = json.getString("province");
        city = json.getString("city");
        cityCode = json.getString("cityCode");
        district = json.getString("district");
        adCode = json.getString("adCode");
        businessArea = json.optString("businessArea", "");
        latitude = json.getDouble("latitude");
        longitude = json.getDouble("longitude");
    }

    /** 省 + 市 + 区 + 街道门牌；直辖市的省市同名，只写一次 */
    public String formatAddress() {
        return province + (province.equals(city) ? "" : city) + district + address;
    }

    public static synchronized List<AmapPlace> all(Context context) {
        if (places == null) {
            try (InputStream in = context.getAssets().open(ASSET)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                JSONArray array = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                List<AmapPlace> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(new AmapPlace(array.getJSONObject(i)));
                }
                places = Collections.unmodifiableList(list);
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("cannot read asset " + ASSET, e);
            }
        }
        return places;
    }

    /** The place closest to the point, or null when the list is empty. */
    public static AmapPlace nearest(Context context, double latitude, double longitude) {
        AmapPlace best = null;
        double bestDistance = Double.MAX_VALUE;
        for (AmapPlace place : all(context)) {
            double d = distance(latitude, longitude, place.latitude, place.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return best;
    }

    /**
     * Places whose name, address or district contains the keyword (empty: all), in the city given by name
     * ("杭州" or "杭州市"), cityCode or adCode (empty: any city).
     */
    public static List<AmapPlace> search(Context context, String keyword, String city) {
        List<AmapPlace> found = new ArrayList<>();
        for (AmapPlace place : all(context)) {
            boolean inCity = TextUtils.isEmpty(city) || place.city.contains(city)
                    || city.equals(place.cityCode) || city.equals(place.adCode);
            boolean matches = TextUtils.isEmpty(keyword) || place.name.contains(keyword)
                    || place.address.contains(keyword) || place.district.contains(keyword);
            if (inCity && matches) {
                found.add(place);
            }
        }
        return found;
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
