/*
 * Retrofit endpoints for category lists: one POST sends no fields, the other sends a categoryId,
 * and each result comes back as a JsonResult in an RxJava Observable.
 */
package com.torledor.OnTheWayUser.api;

import com.library.http.JsonResult;
import com.torledor.OnTheWayUser.dto.HomeCategoryChildDto;
import com.torledor.OnTheWayUser.dto.HomeCategoryDto;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CategoryApi {

    @POST("api/user/category/category.json")
    Observable<JsonResult<List<HomeCategoryDto>>> category();


    @FormUrlEncoded
    @POST("api/user/category/childCategory.json")
    Observable<JsonResult<List<HomeCategoryChildDto>>> childCategory(@Field("categoryId") String categoryId);
}
