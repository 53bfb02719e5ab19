// Stand-in for the Qiniu Android SDK's com.qiniu.android.storage.UploadManager (the real one uploads only
// to the vendor's hosts). put() POSTs the file's bytes (okhttp, on its own thread) to the backend stand-in at
// <ontheway.host>/qiniu/upload?key=..&token=.. (system property ontheway.host, default http://127.0.0.1:8080,
// as utils.Constant.HTTP_HOST) and calls the handler on the main thread with the server's JSON answer.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    /** options: not used by the stand-in (the app passes null). */
    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            ResponseInfo info = new ResponseInfo(ResponseInfo.FILE_ERROR, "file not found: " + filePath);
            mainHandler.post(() -> handler.complete(key, info, null));
            return;
        }
        // A null or malformed token is sent as is for the server to judge, whereas the Qiniu SDK
        // rejects a token it cannot parse before any request.
        HttpUrl url = HttpUrl.get(System.getProperty("ontheway.host", "http://127.0.0.1:8080") + "/qiniu/upload")
                .newBuilder()
                .addQueryParameter("key", key == null ? "" : key)
                .addQueryParameter("token", token == null ? "" : token)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.get("application/octet-stream"), file))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ResponseInfo info = new ResponseInfo(ResponseInfo.NETWORK_ERROR, e.toString());
                mainHandler.post(() -> handler.complete(key, info, null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int status = response.code();
                String text = response.body() == null ? "" : response.body().string();
                response.close();
                JSONObject json;
                try {
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    json = null;
                }
                String error = null;
                if (status != 200) {
                    error = json != null ? json.optString("error", text) : text;
                    if (error.isEmpty()) {
                        error = "HTTP " + status;
                    }
                }
                ResponseInfo info = new ResponseInfo(status, error);
                JSONObject answer = json;
                mainHandler.post(() -> handler.complete(key, info, answer));
            }
        });
    }
}
