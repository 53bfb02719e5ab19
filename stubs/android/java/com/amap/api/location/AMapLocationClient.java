// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClient (the real one needs a
// device and the vendor's servers). startLocation() answers once, on the main thread, from the platform
// LocationManager's last known fix (see AmapLastFix), its address taken from the nearest place in
// assets/amap_places.json. Without permission or without a fix it answers with a non-zero error code.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AmapPlace;

public class AMapLocationClient {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable deliver = this::deliver;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** One answer, after the caller's current main-thread work. */
    public void startLocation() {
        mainHandler.removeCallbacks(deliver);
        mainHandler.post(deliver);
    }

    /** Drops an answer not yet delivered; the client is not used afterwards. */
    public void onDestroy() {
        mainHandler.removeCallbacks(deliver);
        listener = null;
    }

    private void deliver() {
        if (listener != null) {
            listener.onLocationChanged(locate());
        }
    }

    private AMapLocation locate() {
        Location fix;
        try {
            fix = AmapLastFix.get(context);
        } catch (SecurityException e) {
            return new AMapLocation(AMapLocation.ERROR_NO_PERMISSION, "缺少定位权限");
        }
        if (fix == null) {
            return new AMapLocation(AMapLocation.ERROR_NO_FIX, "定位失败，没有可用的定位结果");
        }
        AmapPlace place = AmapPlace.nearest(context, fix.getLatitude(), fix.getLongitude());
        return new AMapLocation(fix.getLatitude(), fix.getLongitude(), place);
    }
}
