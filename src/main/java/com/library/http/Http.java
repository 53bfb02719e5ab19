/*
 * Holds one shared Retrofit instance, built by initHttp, from which createApi makes the API
 * interfaces. Requests go through an OkHttp client with a 15 s connect timeout and a 30 s read
 * timeout, Gson body conversion and RxJava call adaptation. An interceptor adds the current
 * user_session header to each request.
 */
package com.library.http;

import android.content.Context;

import com.torledor.OnTheWayUser.utils.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求：initHttp 之后用 Http.http.createApi(XxxApi.class) 创建接口。
 * 每个请求都带上请求头 user_session（登录后的会话）。
 */
public class Http {

    public static Http http;
    /**
     * 服务器地址，以 "/" 结尾
     */
    public static String baseUrl;
    /**
     * 登录会话，未登录为空
     */
    public static String user_session = "";

    private final Retrofit retrofit;

    private Http() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // Reads the static user_session as each request is sent, so setting it after
                    // login affects later calls without a rebuild; a null value is sent as an
                    // empty header.
                    Request request = chain.request().newBuilder()
                            .header("user_session", user_session == null ? "" : user_session)
                            .build();
                    return chain.proceed(request);
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static void initHttp(Context context) {
        // Retrofit requires a base URL that ends in a slash.
        baseUrl = Constant.HTTP_HOST + "/";
        http = new Http();
    }

    public <T> T createApi(Class<T> service) {
        return retrofit.create(service);
    }
}
