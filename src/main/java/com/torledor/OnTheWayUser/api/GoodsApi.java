package com.torledor.OnTheWayUser.api;

import com.library.http.JsonResult;
import com.torledor.OnTheWayUser.dto.GoodsCommentDto;
import com.torledor.OnTheWayUser.dto.GoodsDetailDto;
import com.torledor.OnTheWayUser.dto.GoodsListDto;
import com.torledor.OnTheWayUser.dto.GoodsOrderConfirmDto;
import com.torledor.OnTheWayUser.dto.OptionalStoreDto;
import com.torledor.OnTheWayUser.dto.OrderAmountCalculationDto;
import com.torledor.OnTheWayUser.dto.ServiceAmountCalculationDto;
import com.torledor.OnTheWayUser.dto.ServiceOrderCodeDto;
import com.torledor.OnTheWayUser.dto.ServiceOrderConfirmDto;
import com.torledor.OnTheWayUser.dto.ShopAndGoodCouponDto;
import com.torledor.OnTheWayUser.dto.SubmitOrderDto;
import com.torledor.OnTheWayUser.dto.UseCouponDto;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GoodsApi {

    /**
     * 商品搜索
     *
     * @param pageNumber  页码
     * @param pageSize    一页显示多少条
     * @param categoryId  三级分类主键
     * @param brandId     品牌主键
     * @param goodsAvg    评价等级 1 好评(3.5以上) 2 中评(3.5 - 2) 3差评(2分以下)
     * @param keyWords    搜索关键字
     * @param latitude    纬度
     * @param longitude   经度
     * @param maxPrice    最大价格  格式 200 / 300-400
     * @param minPrice    最小价格
     * @param price       价格区间
     * @param salesNum    销量
     * @param shopId      本店内搜索,传店铺主键 否则不传
     * @param sort        排序方式  1 升序 2 降序
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/goods/goodsListCustom.json")
    Observable<JsonResult<List<GoodsListDto>>> goodsListCustom(
            @Field("pageNumber") Integer pageNumber,
            @Field("pageSize") Integer pageSize,
            @Field("threeCategoryId") String categoryId,
            @Field("brandId") String brandId,
            @Field("goodsAvg") String goodsAvg,
            @Field("keyWords") String keyWords,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("maxPrice") String maxPrice,
            @Field("minPrice") String minPrice,
            @Field("price") String price,
            @Field("salesNum") String salesNum,
            @Field("shopId") String shopId,
            @Field("sort") String sort);

    /**
     * 商品收藏
     *
     * @param goodsId 商品主键
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/goods/collectGoods.json")
    Observable<JsonResult<String>> collectGoods(@Field("goodsId") String goodsId);


    /**
     * 取消收藏
     * @param goodsId
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/goods/unCollectGoods.json")
    Observable<JsonResult<String>> unCollectGoods(@Field("goodsId") String goodsId);

    /**
     * 商品详情
     *
     * @param goodsId 商品主键
     * @param isSeckill 否是秒杀商品 0 1
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/goods/goodsDetail.json")
    Observable<JsonResult<GoodsDetailDto>> goodsDetail(@Field("goodsId") String goodsId,
                                                       @Field("isSeckill") String isSeckill);



    /**
     * 订单确认
     *
     * @param  quantity  商品数量
     * @param  skuId  商品编号
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/order/goodsOrderConfirm.json")
    Observable<JsonResult<GoodsOrderConfirmDto>> goodsOrderConfirm(@Field("quantity") String quantity,
                                                        @Field("skuId") String skuId);


    /**
     * 订单金额计算
     *
     * @param  quantity              商品数量
     * @param  skuId                 商品编号
     * @param  addressId             物流地址
     * @param  platformCouponId      平台优惠券ID
     * @param  shopCouponId          商家优惠券ID
     *
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/order/orderAmountCalculation.json")
    Observable<JsonResult<OrderAmountCalculationDto>> orderAmountCalculation(@Field("quantity") String quantity,
                                                                             @Field("skuId") String skuId,
                                                                             @Field("addressId") String addressId,
                                                                             @Field("platformCouponId") String platformCouponId,
                                                                             @Field("shopCouponId") String shopCouponId);



    /**
     * 提交订单 秒杀菜品
     * @param addressId  地址id
     * @param billType 发票类适
     * @param skuId  购物车id
     * @param source  订单来源
     * @param billHeader 发票抬头
     * @param billReceiverEmail 收票人邮箱
     * @param billReceiverName 收票人姓名
     * @param billReceiverPhone 收票人手机
     * @param billUnitTaxNum 单位税号
     * @param buyerNote 买家留言
     * @param shopCouponId 商家优惠券id
     *
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/order/seckillGoodsSubmit.json")
    Observable<JsonResult<SubmitOrderDto>> seckillGoodsSubmit(@Field("addressId") String addressId,
                                                              @Field("billType") String billType,
                                                              @Field("skuId") String skuId,
                                                              @Field("source") String source,
                                                              @Field("billHeader") String billHeader,
                                                              @Field("billReceiverEmail") String billReceiverEmail,
                                                              @Field("billReceiverName") String billReceiverName,
                                                              @Field("billReceiverPhone") String billReceiverPhone,
                                                              @Field("billUnitTaxNum") String billUnitTaxNum,
                                                              @Field("buyerNote") String buyerNote,
                                                              @Field("shopCouponId") String shopCouponId);


    /**
     * 秒杀菜品 订单确认
     *
     * @param  skuId  商品编号
     *
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/order/seckillConfirmOrder.json")
    Observable<JsonResult<GoodsOrderConfirmDto>> seckillConfirmOrder(@Field("skuId") String skuId);


    /**
     * 秒杀计算金额
     * @param skuId  购物车ID集合
     * @param addressId 地址id
     * @param shopCouponId 用户优惠券id
     *
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/order/seckillCaculateAmount.json")
    Observable<JsonResult<OrderAmountCalculationDto>> seckillCaculateAmount(@Field("skuId") String skuId,
                                                                        @Field("addressId") String addressId,
                                                                        @Field("shopCouponId") String shopCouponId);

    /**
     * 订单提交
     * @param addressId  地址id
     * @param billType 发票类适
     * @param quantity  购物车id
     * @param skuId  skuId
     * @param source  订单来源
     * @param billHeader 发票抬头
     * @param billReceiverEmail 收票人邮箱
     * @param billReceiverName 收票人姓名
     * @param billReceiverPhone 收票人手机
     * @param billUnitTaxNum 单位税号
     * @param buyerNote 买家留言
     * @param distributionUserId 分销上级用户id
     * @param platformCouponId 平台优惠券id
     * @param shopCouponId 商家优惠券id
     *
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/order/submitOrder.json")
    Observable<JsonResult<SubmitOrderDto>> submitOrder(@Field("addressId") String addressId,
                                                       @Field("billType") String billType,
                                                       @Field("quantity") String quantity,
                                                       @Field("skuId") String skuId,
                                                       @Field("source") String source,
                                                       @Field("billHeader") String billHeader,
                                                       @Field("billReceiverEmail") String billReceiverEmail,
                                                       @Field("billReceiverName") String billReceiverName,
                                                       @Field("billReceiverPhone") String billReceiverPhone,
                                                       @Field("billUnitTaxNum") String billUnitTaxNum,
                                                       @Field("buyerNote") String buyerNote,
                                                       @Field("distributionUserId") String distributionUserId,
                                                       @Field("platformCouponId") String platformCouponId,
                                                       @Field("shopCouponId") String shopCouponId);


    /**
     * 同城商品的适用门店
     *
     * @param pageNumber   页码
     * @param pageSize     一页显示多少条
     * @param areaId       区域id
     * @param distanceSort 距离排序
     * @param lat          纬度
     * @param lng          经度
     * @param serviceTags  服务标签
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/goods/passableStoreList.json")
    Observable<JsonResult<List<OptionalStoreDto>>> passableStoreList(@Field("pageNumber") Integer pageNumber,
                                                                @Field("pageSize") Integer pageSize,
                                                                @Field("areaId") String areaId,
                                                                @Field("distanceSort") String distanceSort,
                                                                @Field("lat") String lat,
                                                                @Field("lng") String lng,
                                                                @Field("serviceTags") String serviceTags);

    /**
     * 同城商品下单
     *
     * @param  goodsId  商品主键
     * @param  isSeckill  否是秒杀商品
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/order/serviceOrderConfirm.json")
    Observable<JsonResult<ServiceOrderConfirmDto>> serviceOrderConfirm(@Field("goodsId") String goodsId, @Field("isSeckill") String isSeckill);


    /**
     * 同城商品下单金额计算
     * @param goodsId 服务商品Id
     * @param shopCouponId 优惠券id
     * @param platformCouponId 平台券id
     * @param isSeckill 否是秒杀商品
     *
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/order/calculateServiceGoodsAmount.json")
    Observable<JsonResult<ServiceAmountCalculationDto>> calculateServiceGoodsAmount(@Field("goodsId") String goodsId,
                                                                                    @Field("shopCouponId") String shopCouponId,
                                                                                    @Field("platformCouponId") String platformCouponId,
                                                                                    @Field("isSeckill") String isSeckill);
    /**
     * 服务订单核销码
     * @param orderId 订单id
     *
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/mine/orderServiceCode.json")
    Observable<JsonResult<ServiceOrderCodeDto>> orderServiceCode(@Field("orderId") String orderId);


    /**
     * 同城商品提交订单
     * @param billType 发票类型
     * @param goodsId  购物车id
     * @param source  订单来源
     * @param billHeader 发票抬头
     * @param billReceiverEmail 收票人邮箱
     * @param billReceiverName 收票人姓名
     * @param billReceiverPhone 收票人手机
     * @param billUnitTaxNum 单位税号
     * @param buyerNote 买家留言
     * @param distributionUserId 分销上级用户id
     * @param platformCouponId 平台优惠券id
     * @param shopCouponId 商家优惠券id
     * @param isSeckill 是否秒杀
     *
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/order/submitServiceGoodsOrder.json")
    Observable<JsonResult<SubmitOrderDto>> submitServiceGoodsOrder(@Field("billType") String billType,
                                                                   @Field("goodsId") String goodsId,
                                                                   @Field("source") String source,
                                                                   @Field("billHeader") String billHeader,
                                                                   @Field("billReceiverEmail") String billReceiverEmail,
                                                                   @Field("billReceiverName") String billReceiverName,
                                                                   @Field("billReceiverPhone") String billReceiverPhone,
                                                                   @Field("billUnitTaxNum") String billUnitTaxNum,
                                                                   @Field("buyerNote") String buyerNote,
                                                                   @Field("distributionUserId") String distributionUserId,
                                                                   @Field("platformCouponId") String platformCouponId,
                                                                   @Field("shopCouponId") String shopCouponId,
                                                                   @Field("isSeckill") String isSeckill);


    /**
     * 优惠券包
     * @param pageNumber  页码
     * @param pageSize  一页显示多少条
     *
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/coupon/platformCoupon.json")
    Observable<JsonResult<List<ShopAndGoodCouponDto>>> platformCoupon(@Field("couponType") String couponType,
                                                            @Field("pageNumber") Integer pageNumber,
                                                            @Field("pageSize") Integer pageSize,
                                                            @Field("shopId") String shopId);


    /**
     * 领取优惠券
     * @param ids  优惠券Id
     *
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/coupon/receiveCoupon.json")
    Observable<JsonResult<String>> receiveCoupon(@Field("ids") String ids);

    /**
     * 商品和店铺优惠券
     * @param goodIds  商品集合 例如：[{"skuId":"1","quantity":"2"},{"skuId":"2","quantity":"3"}]
     * @param shopId  店铺id
     *
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/coupon/shopAndGoodCoupon.json")
    Observable<JsonResult<List<ShopAndGoodCouponDto>>> shopAndGoodCoupon(@Field("goodIds") String goodIds,
                                                               @Field("shopId") String shopId);

    /**
     * 选择优惠券
     * @param couponType   优惠券类型:1、平台优惠券 2、商家优惠券
     * @param shopGoodAmountJson
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/coupon/choiceCoupon.json")
    Observable<JsonResult<List<UseCouponDto>>> choiceCoupon(@Field("couponType") String couponType,
                                                            @Field("shopGoodAmountJson") String shopGoodAmountJson);


    /**
     * 商品评论列表
     * @param goodsId 商品id
     * @param level 1 好评(3.5以上) 2 中评(3.5 - 2) 3差评(2分以下) 4 有图 5或者空已完成
     * @param pageNumber 页码
     * @param pageSize 每一页多少条
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/goods/goodsCommentList.json")
    Observable<JsonResult<List<GoodsCommentDto>>> goodsCommentList(@Field("goodsId") String goodsId,
                                                     @Field("level") String level,
                                                     @Field("pageNumber") Integer pageNumber,
                                                     @Field("pageSize") Integer pageSize);



}
