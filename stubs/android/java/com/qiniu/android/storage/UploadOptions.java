// Stand-in for the Qiniu Android SDK's com.qiniu.android.storage.UploadOptions: the app always passes null.
package com.qiniu.android.storage;

public final class UploadOptions {

    private UploadOptions() {
    }
}
