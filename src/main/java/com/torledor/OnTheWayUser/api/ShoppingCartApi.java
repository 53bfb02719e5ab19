/*
 * Declares the Retrofit calls that change the user's shopping cart on the server, read it back,
 * price a selection of items and turn items into a confirmed and submitted order. Each method
 * returns an rx Observable of JsonResult wrapping the payload, and the request is made when the
 * Observable is subscribed. BaseActivity.applySchedulers matches these return types: it runs the
 * request on an IO thread and delivers the result on the main thread.
 */
package com.torledor.OnTheWayUser.api;

import com.library.http.JsonResult;
import com.torledor.OnTheWayUser.dto.ShopCartAmountCalculationDto;
import com.torledor.OnTheWayUser.dto.ShopCartDto;
import com.torledor.OnTheWayUser.dto.ShopCartOrderConfirmDto;
import com.torledor.OnTheWayUser.dto.SubmitOrderDto;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ShoppingCartApi {

    /**
     * 向购物车添加
     */
    @FormUrlEncoded
    @POST("api/user/shoppingCar/addShoppingCar.json")
    Observable<JsonResult<String>> addShoppingCar(@Field("goodsDetailId") String goodsDetailId,
                                                  @Field("goodsId") String goodsId,
                                                  @Field("num") String num,
                                                  @Field("shopId") String shopId);

    /**
     * 删除购物车
     */
    @FormUrlEncoded
    @POST("api/user/shoppingCar/deleteShoppingCar.json")
    Observable<JsonResult<String>> deleteShoppingCar(@Field("ids") String ids);

    /**
     * 购物车列表
     */
    @POST("api/user/shoppingCar/shoppingCarList.json")
    Observable<JsonResult<List<ShopCartDto>>> shoppingCarList();

    /**
     * 改变商品数目
     */
    @FormUrlEncoded
    @POST("api/user/shoppingCar/updateShoppingCarNum.json")
    Observable<JsonResult<String>> updateShoppingCarNum(@Field("id") String id, @Field("num") String num);

    /**
     * 移入收藏夹
     */
    @FormUrlEncoded
    @POST("api/user/shoppingCar/moveToCollect.json")
    Observable<JsonResult<String>> moveToCollect(@Field("ids") String ids);

    /**
     * 计算购物车金额
     */
    @FormUrlEncoded
    @POST("api/user/shoppingCar/calculateShoppingCarAmount.json")
    Observable<JsonResult<ShopCartAmountCalculationDto>> calculateShoppingCarAmount(@Field("params") String params);

    /**
     * 加减商品
     */
    @FormUrlEncoded
    @POST("api/user/shoppingCar/addOrSubQuantity.json")
    Observable<JsonResult<String>> addOrSubQuantity(@Field("itemId") String itemId, @Field("opt") String opt);

    /**
     * 购物车订单确认
     */
    @FormUrlEncoded
    @POST("api/user/shoppingCar/shoppingCarOrderConfirm.json")
    Observable<JsonResult<ShopCartOrderConfirmDto>> shoppingCarOrderConfirm(@Field("shoppingItemIds") String ids);

    /**
     * 购物车提交订单
     */
    @FormUrlEncoded
    @POST("api/user/shoppingCar/submitShoppingCarOrder.json")
    Observable<JsonResult<SubmitOrderDto>> submitShoppingCarOrder(@Field("paramJsonStr") String paramJsonStr);
}
