// Part of the stand-in for the AMap location SDK (com.amap.api.location): instead of the vendor's fused
// location it reads the platform LocationManager's last known fix (GPS, then NETWORK, then any provider).
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AmapLastFix {

    private AmapLastFix() {
    }

    /**
     * A copy of the last known fix, or null when no provider has one.
     *
     * @throws SecurityException without ACCESS_FINE_LOCATION / ACCESS_COARSE_LOCATION
     */
    public static Location get(Context context) {
        if (!granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && !granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            throw new SecurityException("缺少定位权限");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        List<String> providers = new ArrayList<>(Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER));
        for (String provider : manager.getAllProviders()) {
            if (!providers.contains(provider)) {
                providers.add(provider);
            }
        }
        for (String provider : providers) {
            Location fix;
            try {
                fix = manager.getLastKnownLocation(provider);
            } catch (IllegalArgumentException e) {
                // provider not present on this device
                continue;
            }
            if (fix != null) {
                return new Location(fix);
            }
        }
        return null;
    }

    private static boolean granted(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
