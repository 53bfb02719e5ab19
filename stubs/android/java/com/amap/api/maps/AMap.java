// Stand-in for the AMap 3D map SDK's com.amap.api.maps.AMap: keeps markers, camera and the my-location
// settings. Enabling my location takes the platform LocationManager's last known fix once (no GPU, no
// vendor service) and hands it to OnMyLocationChangeListener on the main thread, with the nearest place
// of assets/amap_places.json as the "AoiName" extra.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AmapLastFix;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AmapPlace;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final Runnable locateOnce = this::locateOnce;
    /** 初始视野：北京，缩放 10 */
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private OnMyLocationChangeListener onMyLocationChangeListener;

    AMap(Context context) {
        this.context = context;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /** Turning it on asks for one fix, delivered after the caller's current main-thread work. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mainHandler.removeCallbacks(locateOnce);
        if (enabled) {
            mainHandler.post(locateOnce);
        }
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
    }

    /** No animation here: the camera goes straight to its new position. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    /** The my-location dot is not a marker here, so both values remove every marker. */
    public void clear(boolean keepMyLocationOverlay) {
        markers.clear();
    }

    void destroy() {
        mainHandler.removeCallbacks(locateOnce);
        onMyLocationChangeListener = null;
    }

    private void locateOnce() {
        if (!myLocationEnabled) {
            return;
        }
        Location fix;
        try {
            fix = AmapLastFix.get(context);
        } catch (SecurityException e) {
            fix = null;
        }
        // 没有权限或没有定位结果：不回调
        if (fix == null) {
            return;
        }
        AmapPlace place = AmapPlace.nearest(context, fix.getLatitude(), fix.getLongitude());
        Bundle extras = new Bundle();
        extras.putString("AoiName", place == null ? "" : place.name);
        fix.setExtras(extras);
        if (myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATE) {
            moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(fix.getLatitude(), fix.getLongitude()), cameraPosition.zoom, 0, 0)));
        }
        if (onMyLocationChangeListener != null) {
            onMyLocationChangeListener.onMyLocationChange(fix);
        }
    }
}
