// Stand-in for the Qiniu Android SDK's com.qiniu.android.common.FixedZone (a storage region). The stand-in
// UploadManager always uploads to the backend stand-in, so the region is only a name.
package com.qiniu.android.common;

public final class FixedZone {

    /** 华南机房 */
    public static final FixedZone zone2 = new FixedZone("z2");

    private final String name;

    private FixedZone(String name) {
        this.name = name;
    }
}
