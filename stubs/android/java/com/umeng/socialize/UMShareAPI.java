package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng U-Share's UMShareAPI (WeChat / QQ sign-in). There is no WeChat or QQ app
 * here and nothing goes over the network: getPlatformInfo signs in with the stand-in's account
 * below and hands its profile to onComplete under the keys "iconurl", "name", "openid", "gender"
 * and "unionid"; deleteOauth just completes.
 *
 * <p>The stand-in account is the public static fields: a local test user named "微信用户", gender
 * "男", no avatar (""), openid "o" + the device's ANDROID_ID and unionid "u" + the same id (or
 * "local-device" when the device has none). A test sets another account by assigning the fields,
 * e.g. {@code UMShareAPI.accountOpenId = "o123"}; a null openid or unionid means the derived one.
 */
public class UMShareAPI {
    public static String accountName = "微信用户";
    public static String accountIconUrl = "";
    public static String accountGender = "男";
    public static String accountOpenId;
    public static String accountUnionId;

    /** action code given to onComplete by deleteOauth */
    private static final int ACTION_DELETE = 1;
    /** action code given to onComplete by getPlatformInfo */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context);
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = "local-device";
        }
        Map<String, String> data = new HashMap<>();
        data.put("iconurl", accountIconUrl);
        data.put("name", accountName);
        data.put("gender", accountGender);
        data.put("openid", accountOpenId != null ? accountOpenId : "o" + deviceId);
        data.put("unionid", accountUnionId != null ? accountUnionId : "u" + deviceId);
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
    }

    /** No platform app returns here, so there is nothing to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
