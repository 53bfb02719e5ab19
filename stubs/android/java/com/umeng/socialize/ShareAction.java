package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for Umeng U-Share's ShareAction. There is no WeChat or QQ app here: share() keeps the
 * link as the last share (readable with getLastSharedWeb / getLastSharedPlatform) and reports
 * success to the listener; without a platform or link it reports an error.
 */
public class ShareAction {
    private static UMWeb sLastSharedWeb;
    private static SHARE_MEDIA sLastSharedPlatform;

    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        if (platform == null || web == null) {
            if (listener != null) {
                listener.onError(platform, new IllegalStateException("no platform or nothing to share"));
            }
            return;
        }
        synchronized (ShareAction.class) {
            sLastSharedWeb = web;
            sLastSharedPlatform = platform;
        }
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    /** The link of the last successful share in this process, or null. */
    public static synchronized UMWeb getLastSharedWeb() {
        return sLastSharedWeb;
    }

    public static synchronized SHARE_MEDIA getLastSharedPlatform() {
        return sLastSharedPlatform;
    }
}
