// Stand-in for the AMap 3D map SDK's com.amap.api.maps.CameraUpdate: a zoom change or a whole new position.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    private final CameraPosition position;
    private final float zoom;

    CameraUpdate(CameraPosition position, float zoom) {
        this.position = position;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        if (position != null) {
            return position;
        }
        return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
    }
}
