package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng U-Share's UMImage: an image given by URL (a share thumbnail).
 */
public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
