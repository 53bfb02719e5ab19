/*
 * Declares the authentication calls as a Retrofit interface: requesting an SMS code, logging in
 * with that code, logging in with a third-party app identity, binding or logging in with a phone
 * number, and fetching a user signature for an im value. Each call is a form-encoded POST whose
 * reply comes back in a JsonResult through an RxJava Observable.
 */
package com.torledor.OnTheWayUser.api;

import com.library.http.JsonResult;
import com.torledor.OnTheWayUser.dto.LoginDto;
import com.torledor.OnTheWayUser.dto.UserSigDto;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The SMS login sends code and mobile, while bindPhone and phoneLogin send phone and sms, so the
 * keys must match each endpoint exactly. All four login calls decode to LoginDto.
 */
public interface LoginApi {

    /**
     * 获取短信
     */
    @FormUrlEncoded
    @POST("api/common/msg.json")
    Observable<JsonResult<String>> phoneMsg(@Field("mobile") String mobile,
                                            @Field("sendType") String sendType,
                                            @Field("userType") String userType);

    /**
     * 短信登陆
     */
    @FormUrlEncoded
    @POST("api/user/auths/loginByMsg.json")
    Observable<JsonResult<LoginDto>> login(@Field("code") String code,
                                           @Field("mobile") String mobile);

    /**
     * 微信登陆
     */
    @FormUrlEncoded
    @POST("api/user/auths/wxAppLogin.json")
    Observable<JsonResult<LoginDto>> wxAppLogin(@Field("avatarUrl") String avatarUrl,
                                                @Field("nickname") String nickname,
                                                @Field("openId") String openId,
                                                @Field("sex") String sex,
                                                @Field("unionId") String unionId);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("api/user/auths/bindPhone.json")
    Observable<JsonResult<LoginDto>> bindPhone(@Field("phone") String phone,
                                               @Field("sms") String sms);

    /**
     * 手机号登陆
     */
    @FormUrlEncoded
    @POST("api/user/auths/phoneLogin.json")
    Observable<JsonResult<LoginDto>> phoneLogin(@Field("phone") String phone,
                                                @Field("sms") String sms);

    /**
     * 获取后台用户sig
     */
    @FormUrlEncoded
    @POST("api/common/getBackGroundUserSig.json")
    Observable<JsonResult<UserSigDto>> getBackGroundUserSig(@Field("im") String im);
}
