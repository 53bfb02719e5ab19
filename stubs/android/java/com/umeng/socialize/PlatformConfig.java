package com.umeng.socialize;

/**
 * Stand-in for Umeng U-Share's PlatformConfig: keeps the platform keys the app sets. The stand-in
 * share and sign-in need none of them.
 */
public class PlatformConfig {
    public static String qqAppId;
    public static String qqAppKey;
    public static String qqFileProvider;
    public static String weixinAppId;
    public static String weixinAppSecret;

    public static void setQQZone(String appId, String appKey) {
        qqAppId = appId;
        qqAppKey = appKey;
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
