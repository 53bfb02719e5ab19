/*
 * Declares the Retrofit payment endpoints under api/payment/. They read the user's balance, pay an
 * order from the balance, from WeChat or from Alipay, top up the balance, and buy a member card.
 * The WeChat calls return a WeChatPayDto, while the Alipay calls return a String payload. Order
 * payments identify the order by the orderId and orderType pair. Top-ups send only an amount, and
 * member-card purchases send only a memberId. Each call is a cold Observable that posts when it is
 * subscribed.
 */
package com.torledor.OnTheWayUser.api;

import com.library.http.JsonResult;
import com.torledor.OnTheWayUser.dto.FindBalanceDto;
import com.torledor.OnTheWayUser.dto.WeChatPayDto;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * findBalance has no arguments, so it is a bare POST. Every other method is form-encoded.
 * balancePay passes payPassword as a plain form field, exactly as given. Amounts are Strings, so
 * the caller formats them before the call. The capitalised RechargeApp name matches its path
 * segment.
 */
public interface PaymentApi {
    /**
     * 获取用户余额
     * @return
     */
    @POST("api/payment/findBalance.json")
    Observable<JsonResult<FindBalanceDto>> findBalance();

    /**
     *余额支付
     * @return
     */
    @FormUrlEncoded
    @POST("api/payment/balancePay.json")
    Observable<JsonResult<String>> balancePay(@Field("orderId") String orderId,@Field("orderType") String orderType,@Field("payPassword") String payPassword);


    /**
     * 微信支付（统一下单生成支付签名）
     * @return
     */
    @FormUrlEncoded
    @POST("api/payment/wxAppPay.json")
    Observable<JsonResult<WeChatPayDto>> wxAppPay(@Field("orderId") String orderId, @Field("orderType") String orderType);


    /**
     *阿里支付
     * @return
     */
    @FormUrlEncoded
    @POST("api/payment/alipayAppPay.json")
    Observable<JsonResult<String>> alipayAppPay(@Field("orderId") String orderId, @Field("orderType") String orderType);

    /**
     * 微信充值接口
     * @return
     */
    @FormUrlEncoded
    @POST("api/payment/RechargeApp.json")
    Observable<JsonResult<WeChatPayDto>> RechargeApp(@Field("amount") String amount);

    /**
     *支付宝充值接口
     * @return
     */
    @FormUrlEncoded
    @POST("api/payment/alipayRecharge.json")
    Observable<JsonResult<String>> alipayRecharge(@Field("amount") String amount);

    /**
     * 购买会员卡接口微信支付
     * @return
     */
    @FormUrlEncoded
    @POST("api/payment/appMemberPay.json")
    Observable<JsonResult<WeChatPayDto>> appMemberPay(@Field("memberId") String memberId);

    /**
     *购买会员卡接口支付宝支付
     * @return
     */
    @FormUrlEncoded
    @POST("api/payment/purchaseMembershipCardAlipayAppPay.json")
    Observable<JsonResult<String>> purchaseMembershipCardAlipayAppPay(@Field("memberId") String memberId);
}
