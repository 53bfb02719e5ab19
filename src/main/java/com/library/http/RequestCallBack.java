/*
 * Subscribes to a stream of JsonResult and sends each result either to success with its data or to
 * fail with the server's code and message.
 */
package com.library.http;

import com.library.utils.LogUtil;

import rx.Subscriber;

/**
 * 订阅 Observable&lt;JsonResult&lt;T&gt;&gt;：返回码为成功时回调 success，否则和网络错误时回调 fail。
 */
public abstract class RequestCallBack<T> extends Subscriber<JsonResult<T>> {

    /**
     * 网络错误的返回码
     */
    public static final int NET_ERROR = -1;

    public abstract void success(T response);

    public abstract void fail(int code, String message);

    @Override
    public void onNext(JsonResult<T> result) {
        if (result.isSuccess()) {
            success(result.getData());
        } else {
            fail(result.getCode(), result.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Every stream error, whatever its cause, reaches fail as NET_ERROR with one fixed
        // message.
        LogUtil.e("RequestCallBack", "" + e);
        fail(NET_ERROR, "网络连接失败，请稍后重试");
    }

    @Override
    public void onCompleted() {

    }
}
