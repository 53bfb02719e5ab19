// Stand-in for the Qiniu Android SDK's com.qiniu.android.http.ResponseInfo: the outcome of one upload.
package com.qiniu.android.http;

public final class ResponseInfo {

    /** 读不到本地文件 */
    public static final int FILE_ERROR = -3;
    /** 连接失败或超时 */
    public static final int NETWORK_ERROR = -1;

    /** HTTP status, or one of the negative codes above */
    public final int statusCode;
    /** 失败原因；成功时为 null */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
