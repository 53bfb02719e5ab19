/*
 * Retrofit endpoints for shared app services: an upload token, goods filter conditions and a
 * version check; each returns a JsonResult in an RxJava Observable, so no request is sent until it
 * is subscribed.
 */
package com.torledor.OnTheWayUser.api;

import com.library.http.JsonResult;
import com.torledor.OnTheWayUser.dto.GoodsFilterDto;
import com.torledor.OnTheWayUser.dto.QiNiuDto;
import com.torledor.OnTheWayUser.dto.UpdateAppDto;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CommonApi {

    /**
     * 上传文件获取token接口
     *
     * @return
     */
    @POST("api/common/qiniu/getToken.json")
    Observable<JsonResult<QiNiuDto>> getToken();


    @POST("api/user/goods/filterConditionList.json")
    Observable<JsonResult<GoodsFilterDto>> filterConditionList();

    /**
     * 版本更新
     *
     * @param type        平台类型 1、android 2、ios
     * @param versionName 当前用户的版本号
     * @return
     */
    @FormUrlEncoded
    @POST("api/common/appUpdate.json")
    Observable<JsonResult<UpdateAppDto>> appUpdate(@Field("type") String type,
                                                   @Field("versionName") String versionName);


}
