/*
 * Declares two shop endpoints that each post a shopId and get back a String result.
 */
package com.torledor.OnTheWayUser.api;

import com.library.http.JsonResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ShopApi {



    /**
     * 店铺咨询记录
     * @return
     */
    @POST("api/user/shop/shopConsultationRecord.json")
    @FormUrlEncoded
    Observable<JsonResult<String>> shopConsultationRecord(@Field("shopId") String shopId);

    /**
     * 店铺是否收藏
     * @return
     */
    @POST("api/user/shop/shopIsEnshrine.json")
    @FormUrlEncoded
    Observable<JsonResult<String>> shopIsEnshrine(@Field("shopId") String shopId);
}
