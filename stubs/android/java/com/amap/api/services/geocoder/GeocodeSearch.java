// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.GeocodeSearch (the real one asks the
// vendor's servers). Reverse geocoding answers, on the main thread, with the nearest place of the app's
// asset amap_places.json; rCode 1000 is success, 1800 means the place list is empty.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.AmapPlace;

public class GeocodeSearch {

    /** 高德坐标系 */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        AmapPlace place = AmapPlace.nearest(context, query.point.getLatitude(), query.point.getLongitude());
        RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(place));
        int rCode = place == null ? 1800 : AMapException.CODE_AMAP_SUCCESS;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, rCode);
            }
        });
    }
}
