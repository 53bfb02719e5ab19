package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM's V2TIMOfflinePushManager. There is no push server here: going to the
 * background or foreground only succeeds.
 */
public class V2TIMOfflinePushManager {

    V2TIMOfflinePushManager() {
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void doForeground(V2TIMCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
