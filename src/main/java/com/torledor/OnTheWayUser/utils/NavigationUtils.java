/*
 * Builds route-planning deep links for the Gaode and Baidu map apps and starts each one limited to
 * that app's package. Callers check isGdMapInstalled or isBaiduMapInstalled first. Both open
 * methods leave out the origin when the start latitude or longitude is 0, encode the names, and
 * share startNavi, which turns a missing handler into a Toast.
 */
package com.torledor.OnTheWayUser.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.torledor.OnTheWayUser.base.AppApplication;

/**
 * 调起已安装的高德地图 / 百度地图导航到目的地（未安装时由调用方提示）
 */
public class NavigationUtils {

    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    public static boolean isGdMapInstalled() {
        return isInstalled(GAODE_PACKAGE);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstalled(BAIDU_PACKAGE);
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package; NullPointerException is
     * also caught, so a null application context reports not installed.
     */
    private static boolean isInstalled(String packageName) {
        try {
            AppApplication.context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return false;
        }
    }

    /**
     * 高德地图路线规划（驾车）。起点经纬度为 0 时以“我的位置”为起点；坐标为高德（GCJ-02）坐标
     */
    public static void openGaoDeNavi(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(Uri.encode(context.getPackageName()));
        // Either coordinate being exactly 0 drops the whole origin, so a real start on the equator
        // or prime meridian is treated as unknown.
        if (sLat != 0 && sLng != 0) {
            uri.append("&slat=").append(sLat).append("&slon=").append(sLng)
                    .append("&sname=").append(Uri.encode(sName == null ? "" : sName));
        }
        // The destination is always included, and a null name becomes an empty encoded value.
        uri.append("&dlat=").append(dLat).append("&dlon=").append(dLng)
                .append("&dname=").append(Uri.encode(dName == null ? "" : dName))
                .append("&dev=0&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        // setPackage keeps any other app registered for the same scheme from handling the link.
        intent.setPackage(GAODE_PACKAGE);
        startNavi(context, intent);
    }

    /**
     * 百度地图路线规划（驾车）。起点经纬度为 0 时以当前位置为起点；coord_type=gcj02 说明坐标为高德坐标
     */
    public static void openBaiDuNavi(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        if (sLat != 0 && sLng != 0) {
            // The whole origin value, including the latlng and name separators, is encoded as one
            // query value; the trailing & separates it from destination.
            uri.append("origin=").append(Uri.encode("latlng:" + sLat + "," + sLng + "|name:" + (sName == null ? "" : sName))).append("&");
        }
        uri.append("destination=").append(Uri.encode("latlng:" + dLat + "," + dLng + "|name:" + (dName == null ? "" : dName)))
                .append("&coord_type=gcj02&mode=driving&src=").append(Uri.encode(context.getPackageName()));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        intent.setPackage(BAIDU_PACKAGE);
        startNavi(context, intent);
    }

    private static void startNavi(Context context, Intent intent) {
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Starting an activity from a non-activity context requires NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "无法打开地图", Toast.LENGTH_SHORT).show();
        }
    }
}
