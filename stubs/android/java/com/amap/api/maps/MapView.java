// Stand-in for the AMap 3D map SDK's com.amap.api.maps.MapView (the real one renders with OpenGL and native
// code). A plain FrameLayout that holds one AMap; it draws nothing.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(getContext());
        }
        return map;
    }

    /** Nothing to restore: the stand-in keeps no drawing state. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Drops a my-location fix that has not been delivered yet. */
    public void onDestroy() {
        if (map != null) {
            map.destroy();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
