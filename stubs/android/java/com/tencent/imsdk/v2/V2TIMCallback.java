package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM's V2TIMCallback: the result of a call to the local IM service
 * ({@link LocalIMService}).
 */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
