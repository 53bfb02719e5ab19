/*
 * Declares, as a Retrofit service interface, the HTTP calls the user app makes for its home feed,
 * messages, car selection, product and shop browsing, coupons, car washing, on-site maintenance
 * and road rescue. Retrofit builds the implementation at runtime, and each method sends a POST to
 * a path relative to the base URL of the Retrofit instance that created it. Every reply is decoded
 * into a JsonResult wrapping the payload type named in the signature, and is handed back through
 * an RxJava Observable. The methods share no state, so any order between calls is left to the
 * callers.
 */
package com.torledor.OnTheWayUser.api;

import com.library.http.JsonResult;
import com.torledor.OnTheWayUser.dto.BannerDto;
import com.torledor.OnTheWayUser.dto.CarBrandDto;
import com.torledor.OnTheWayUser.dto.CarInfoDto;
import com.torledor.OnTheWayUser.dto.CarMaintenanceDto;
import com.torledor.OnTheWayUser.dto.CarOrnamentDto;
import com.torledor.OnTheWayUser.dto.CategoryAndAdDto;
import com.torledor.OnTheWayUser.dto.CommodityDto;
import com.torledor.OnTheWayUser.dto.HelpOrWashUseCouponDto;
import com.torledor.OnTheWayUser.dto.HomeGoodsRecommendDto;
import com.torledor.OnTheWayUser.dto.HomeMsgDto;
import com.torledor.OnTheWayUser.dto.HomeSpikeDto;
import com.torledor.OnTheWayUser.dto.HotCarBrandDto;
import com.torledor.OnTheWayUser.dto.HotCityListDto;
import com.torledor.OnTheWayUser.dto.HotWordDto;
import com.torledor.OnTheWayUser.dto.HotWordsDto;
import com.torledor.OnTheWayUser.dto.LngLatByAddressDto;
import com.torledor.OnTheWayUser.dto.NearByStoreDto;
import com.torledor.OnTheWayUser.dto.PopupviewItemDto;
import com.torledor.OnTheWayUser.dto.RecommendGoodsDto;
import com.torledor.OnTheWayUser.dto.RecommendModuleDto;
import com.torledor.OnTheWayUser.dto.RoadRescueDto;
import com.torledor.OnTheWayUser.dto.RoadRescueOrderTotalDto;
import com.torledor.OnTheWayUser.dto.RoadRescuePriceDto;
import com.torledor.OnTheWayUser.dto.ShareReceiveCouponDto;
import com.torledor.OnTheWayUser.dto.ShopCategoryDto;
import com.torledor.OnTheWayUser.dto.ShopChildCategoryDto;
import com.torledor.OnTheWayUser.dto.ShopCommentDto;
import com.torledor.OnTheWayUser.dto.ShopDetailDto;
import com.torledor.OnTheWayUser.dto.ShopListDto;
import com.torledor.OnTheWayUser.dto.SlideShowDto;
import com.torledor.OnTheWayUser.dto.SpikeGoodsDto;
import com.torledor.OnTheWayUser.dto.StoreCollectionDto;
import com.torledor.OnTheWayUser.dto.SubmitRoadOrWashOrderDto;
import com.torledor.OnTheWayUser.dto.TimeSlotsDto;
import com.torledor.OnTheWayUser.dto.UserCarDto;
import com.torledor.OnTheWayUser.dto.WashCarOrderPriceDto;
import com.torledor.OnTheWayUser.dto.WashCarOrderTotalDto;
import com.torledor.OnTheWayUser.dto.WashCarTypeDto;
import com.torledor.OnTheWayUser.dto.YouLikeGoodsDto;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface HomeApi {

    /**
     * Fetches the banner list for one placement, chosen by the position and moduleId strings, and
     * decodes it into BannerDto items. Both values go as form fields, so a null leaves that key
     * out of the request rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("api/user/home/adList.json")
    Observable<JsonResult<List<BannerDto>>> adList(@Field("position") String position,
                                                   @Field("moduleId") String moduleId);

    /**
     * Sends page and scene as form fields and gets back a single String payload whose format is
     * set by the server, not parsed here. Callers must read it from the JsonResult themselves.
     */
    @FormUrlEncoded
    @POST("api/user/home/getShareQRCode.json")
    Observable<JsonResult<String>> getShareQRCode(@Field("page") String page,
                                                  @Field("scene")String scene);

    /**
     * 消息
     * @param type 1系统通知 2我的通知
     */
    @FormUrlEncoded
    @POST("api/user/home/message.json")
    Observable<JsonResult<List<HomeMsgDto>>> message(@Field("type") String type,
                                                     @Field("pageNumber") Integer pageNumber,
                                                     @Field("pageSize") Integer pageSize);

    /**
     * 消息数量
     */
    @POST("api/user/home/messageNum.json")
    Observable<JsonResult<String>> messageNum();

    /**
     * 修改消息状态
     * @param id 消息id
     */
    @FormUrlEncoded
    @POST("api/user/home/updateMessageStatus.json")
    Observable<JsonResult<String>> updateMessageStatus(@Field("id")String id);


    /**
     * 附近商家
     */
    @FormUrlEncoded
    @POST("api/user/home/nearbyShops.json")
    Observable<JsonResult<List<NearByStoreDto>>> nearbyShops(@Field("lat") String lat,
                                                             @Field("lng") String lng,
                                                             @Field("pageNumber")Integer pageNumber,
                                                             @Field("pageSize")Integer pageSize);

    /**
     * 商品推荐Banner
     */
    @FormUrlEncoded
    @POST("api/user/home/goodsRecommend.json")
    Observable<JsonResult<List<HomeGoodsRecommendDto>>> goodsRecommend(@Field("carBrandId") String carBrandId);

    /**
     * 秒杀时间段
     */
    @POST("api/user/home/timeSlots.json")
    Observable<JsonResult<List<TimeSlotsDto>>> timeSlots();

    /**
     * 秒杀商品
     * @param activitySettingId 活动id
     */
    @FormUrlEncoded
    @POST("api/user/home/secondKillGoodsList.json")
    Observable<JsonResult<List<SpikeGoodsDto>>> secondKillGoodsList(@Field("activitySettingId")String activitySettingId);

    /**
     * 秒杀
     */
    @POST("api/user/home/secondKillInfo.json")
    Observable<JsonResult<HomeSpikeDto>> secondKillInfo();

    /**
     * 商品推荐模块
     */
    @POST("api/user/home/recommendModuleList.json")
    Observable<JsonResult<List<RecommendModuleDto>>> recommendModuleList();

    /**
     * 推荐商品
     * @param moduleId 推荐部分id
     * @param lat 纬度
     * @param lng 经度
     */
    @FormUrlEncoded
    @POST("api/user/home/recommendGoodsList.json")
    Observable<JsonResult<List<RecommendGoodsDto>>> recommendGoodsList(@Field("moduleId")String moduleId,
                                                                           @Field("lat") String lat,
                                                                           @Field("lng") String lng,
                                                                           @Field("pageNumber")Integer pageNumber,
                                                                           @Field("pageSize")Integer pageSize);

    /**
     * 猜你喜欢
     * @param lat 纬度
     * @param lng 经度
     */
    @FormUrlEncoded
    @POST("api/user/home/guessYouLike.json")
    Observable<JsonResult<List<YouLikeGoodsDto>>> guessYouLike(@Field("lat") String lat,
                                                               @Field("lng") String lng,
                                                               @Field("pageNumber")Integer pageNumber,
                                                               @Field("pageSize")Integer pageSize);

    /**
     * 热门品牌
     */
    @POST("api/user/home/hotCarBrand.json")
    Observable<JsonResult<List<HotCarBrandDto>>> hotCarBrand();

    /**
     * 车品牌首字母列表
     */
    @POST("api/user/home/carBrand.json")
    Observable<JsonResult<List<CarBrandDto>>> carBrand();

    /**
     * 搜索车品牌
     * @param keyWord 关键字
     */
    @FormUrlEncoded
    @POST("api/user/home/searchCarBrand.json")
    Observable<JsonResult<List<CarBrandDto.CarBrandsBean>>> searchCarBrand(@Field("keyWord") String keyWord);

    /**
     * 品牌分类
     * brandId品牌表Id
     */
    @FormUrlEncoded
    @POST("api/user/home/brandChildList.json")
    Observable<JsonResult<CarInfoDto>> brandChildList(@Field("brandId") String brandId);

    /**
     * 首页热词搜索
     * @param location 定位地址
     */
    @FormUrlEncoded
    @POST("api/user/home/hotWordList.json")
    Observable<JsonResult<List<HotWordsDto>>> hotWordList(@Field("location") String location,
                                                          @Field("pageNumber") Integer pageNumber,
                                                          @Field("pageSize") Integer pageSize);

    /**
     * 商品分类,广告位
     */
    @POST("api/user/home/categoryAndAd.json")
    Observable<JsonResult<CategoryAndAdDto>> categoryAndAd();

    /**
     * 养车美容列表
     * @param name 全局搜索关键字
     */
    @FormUrlEncoded
    @POST("api/user/home/carMaintenance.json")
    Observable<JsonResult<List<CarMaintenanceDto>>> carMaintenance(@Field("latitude") String latitude,
                                                                   @Field("longitude") String longitude,
                                                                   @Field("pageNumber") Integer pageNumber,
                                                                   @Field("pageSize") Integer pageSize,
                                                                   @Field("threeCategoryId") String threeCategoryId,
                                                                   @Field("areaId") String areaId,
                                                                   @Field("brandId")String brandId,
                                                                   @Field("name") String name,
                                                                   @Field("type") String type);

    /**
     * 车饰列表
     * @param desc "asc" 升序 "desc"降序
     * @param threeCategoryId 三级分类
     * @param name 全局搜索关键字
     */
    @FormUrlEncoded
    @POST("api/user/home/carOrnament.json")
    Observable<JsonResult<List<CarOrnamentDto>>> carOrnament(@Field("desc") String desc,
                                                             @Field("pageNumber")Integer pageNumber,
                                                             @Field("pageSize") Integer pageSize,
                                                             @Field("threeCategoryId") String threeCategoryId,
                                                             @Field("type") String type,
                                                             @Field("name") String name);

    /**
     * 车美容列表
     * @param threeCategoryId 三级分类
     * @param shopName 全局搜索关键字
     */
    @FormUrlEncoded
    @POST("api/user/home/carBeauty.json")
    Observable<JsonResult<List<CarMaintenanceDto>>> carBeauty(@Field("latitude") String latitude,
                                                              @Field("longitude") String longitude,
                                                              @Field("pageNumber")Integer pageNumber,
                                                              @Field("pageSize") Integer pageSize,
                                                              @Field("threeCategoryId") String threeCategoryId,
                                                              @Field("areaId") String areaId,
                                                              @Field("shopName") String shopName,
                                                              @Field("type") String type);

    /**
     * 用户车选项
     */
    @POST("api/user/home/userCarTypeList.json")
    Observable<JsonResult<List<UserCarDto>>> userCarTypeList();

    /**
     * 车选项修改
     * @param userCarId 用户车表Id
     */
    @FormUrlEncoded
    @POST("api/user/home/setDefaultUserCar.json")
    Observable<JsonResult<String>> setDefaultUserCar(@Field("userCarId")String userCarId);


    /**
     * 车选项添加
     * @param carTypeId 车型id
     */
    @FormUrlEncoded
    @POST("api/user/home/addMyCar.json")
    Observable<JsonResult<String>> addMyCar(@Field("carTypeId")String carTypeId);

    /**
     * 删除车选项
     * @param userCarId 用户车表Id
     */
    @FormUrlEncoded
    @POST("api/user/home/deleteUserCar.json")
    Observable<JsonResult<String>> deleteUserCar(@Field("userCarId")String userCarId);

    /**
     * 热门城市
     */
    @POST("api/user/home/hotCityList.json")
    Observable<JsonResult<List<HotCityListDto>>> hotCityList();

    /**
     * 地址查询经纬度
     * @param address 详细地址
     */
    @FormUrlEncoded
    @POST("api/common/getLngLatByAddress.json")
    Observable<JsonResult<LngLatByAddressDto>> getLngLatByAddress(@Field("address")String address);

    /**
     * 返回购物车商品数量
     */
    @POST("api/user/shop/shoppingCarNum.json")
    Observable<JsonResult<String>> shoppingCarNum();

    /**
     * 分享领取优惠券
     * @param id 优惠券Id
     */
    @FormUrlEncoded
    @POST("api/user/coupon/couponView.json")
    Observable<JsonResult<ShareReceiveCouponDto>> couponView(@Field("id")String id);

    /**
     * 可用优惠券
     * @param originalPrice 订单原价
     */
    @FormUrlEncoded
    @POST("api/user/order/userCoupon.json")
    Observable<JsonResult<List<HelpOrWashUseCouponDto>>> userCoupon(@Field("originalPrice")String originalPrice);


    /*****************  店铺  **********/

    /**
     * 店铺列表
     */
    @FormUrlEncoded
    @POST("api/user/order/shopList.json")
    Observable<JsonResult<List<ShopListDto>>> shopList(@Field("latitude")String latitude,
                                                       @Field("longitude")String longitude,
                                                       @Field("pageNumber")Integer pageNumber,
                                                       @Field("pageSize")Integer pageSize,
                                                       @Field("areaId")String areaId,
                                                       @Field("type")String type);

    /**
     * 店铺详情
     */
    @FormUrlEncoded
    @POST("api/user/shop/shopDetails.json")
    Observable<JsonResult<ShopDetailDto>> shopDetails(@Field("shopId")String shopId);

    /**
     * 店铺轮播图
     */
    @FormUrlEncoded
    @POST("api/user/shop/slideshow.json")
    Observable<JsonResult<List<SlideShowDto>>> slideshow(@Field("shopId")String shopId);

    /**
     * 店铺分类
     */
    @FormUrlEncoded
    @POST("api/user/shop/category.json")
    Observable<JsonResult<List<ShopCategoryDto>>> category(@Field("shopId")String shopId);

    /**
     * 店铺子分类
     */
    @FormUrlEncoded
    @POST("api/user/shop/childCategory.json")
    Observable<JsonResult<List<ShopChildCategoryDto>>> childCategory(@Field("categoryId")String categoryId,
                                                                     @Field("shopId")String shopId);

    /**
     * 店铺商品
     */
    @FormUrlEncoded
    @POST("api/user/shop/commodity.json")
    Observable<JsonResult<List<CommodityDto>>> commodity(@Field("pageNumber")Integer pageNumber,
                                                         @Field("pageSize")Integer pageSize,
                                                         @Field("property")String property,
                                                         @Field("shopId")String shopId,
                                                         @Field("sort")String sort);

    /**
     * 店铺评价
     */
    @FormUrlEncoded
    @POST("api/user/shop/shopComment.json")
    Observable<JsonResult<List<ShopCommentDto>>> shopComment(@Field("pageNumber")Integer pageNumber,
                                                             @Field("pageSize")Integer pageSize,
                                                             @Field("shopId")String shopId,
                                                             @Field("hotWord")String hotWord);

    /**
     * 店铺评价热词
     */
    @FormUrlEncoded
    @POST("api/user/shop/shopHotWord.json")
    Observable<JsonResult<HotWordDto>> shopHotWord(@Field("shopId")String shopId);

    /**
     * 店铺投诉
     */
    @FormUrlEncoded
    @POST("api/user/shop/shopComplain.json")
    Observable<JsonResult<String>> shopComplain(@Field("cause")String cause,
                                                @Field("fileAddress")String fileAddress,
                                                @Field("shopId")String shopId);

    /**
     * 店铺是否收藏
     */
    @FormUrlEncoded
    @POST("api/user/shop/shopIsEnshrine.json")
    Observable<JsonResult<StoreCollectionDto>> shopIsEnshrine(@Field("shopId")String shopId);

    /**
     * 店铺资质
     */
    @FormUrlEncoded
    @POST("api/user/shop/shopQualificationList.json")
    Observable<JsonResult<List<String>>> shopQualificationList(@Field("shopId")String shopId);


    /*****************  洗车  **********/

    /**
     * 洗车类型
     */
    @POST("api/user/order/washCarType.json")
    Observable<JsonResult<List<WashCarTypeDto>>> washCarType();

    /**
     * 洗车金额
     */
    @POST("api/user/order/washCarOrderPrice.json")
    Observable<JsonResult<WashCarOrderPriceDto>> washCarOrderPrice();

    /**
     * 洗车预算
     * @param carTypeId 洗车类型
     * @param couponRecordId 优惠券记录Id
     */
    @FormUrlEncoded
    @POST("api/user/order/washCarOrderTotal.json")
    Observable<JsonResult<WashCarOrderTotalDto>> washCarOrderTotal(@Field("carTypeId")String carTypeId,
                                                                   @Field("couponRecordId")String couponRecordId);

    /**
     * 洗车下单
     * @param addressDetail 详细地址
     * @param areaId 省市区表Id
     * @param areaName 省市区字符串
     * @param billHeader 发票抬头
     * @param billReceiverEmail 发票收件人邮箱
     * @param billReceiverName 发票收货人姓名
     * @param billReceiverPhone 发票收货人电话
     * @param billType 发票类型
     * @param billUnitTaxNum 单位税号
     * @param buyerNote 留言
     * @param couponRecordId 优惠券领取记录表主键Id
     * @param latitude 纬度
     * @param longitude 经度
     * @param payType 支付方式
     * @param serviceTime 服务时间
     * @param source 使用下单来源
     * @param userName 联系人
     * @param userPhone 联系人电话
     * @param washCarOrderItemParams json数组
     */
    @FormUrlEncoded
    @POST("api/user/order/washCarOrderAdd.json")
    Observable<JsonResult<SubmitRoadOrWashOrderDto>> washCarOrderAdd(@Field("addressDetail")String addressDetail,
                                                                     @Field("areaId")String areaId,
                                                                     @Field("areaName")String areaName,
                                                                     @Field("billHeader")String billHeader,
                                                                     @Field("billReceiverEmail")String billReceiverEmail,
                                                                     @Field("billReceiverName")String billReceiverName,
                                                                     @Field("billReceiverPhone")String billReceiverPhone,
                                                                     @Field("billType")String billType,
                                                                     @Field("billUnitTaxNum")String billUnitTaxNum,
                                                                     @Field("buyerNote")String buyerNote,
                                                                     @Field("couponRecordId")String couponRecordId,
                                                                     @Field("latitude")String latitude,
                                                                     @Field("longitude")String longitude,
                                                                     @Field("payType")String payType,
                                                                     @Field("serviceTime")String serviceTime,
                                                                     @Field("source")String source,
                                                                     @Field("userName")String userName,
                                                                     @Field("userPhone")String userPhone,
                                                                     @Field("washCarOrderItemParams")String washCarOrderItemParams);


    /*****************  上门保养  **********/
    /**
     * 上门保养列表
     * @param latitude 纬度
     * @param longitude 经度
     * @param areaId 省市区表Id
     * @param name 搜索关键字
     * @param serviceTags 服务标签 多个用逗号隔开
     */
    @FormUrlEncoded
    @POST("api/user/home/maintenance.json")
    Observable<JsonResult<List<CarMaintenanceDto>>> maintenance(@Field("latitude")String latitude,
                                                                @Field("longitude")String longitude,
                                                                @Field("pageNumber")Integer pageNumber,
                                                                @Field("pageSize")Integer pageSize,
                                                                @Field("threeCategoryId")String threeCategoryId,
                                                                @Field("type")String type,
                                                                @Field("areaId")String areaId,
                                                                @Field("name")String name,
                                                                @Field("serviceTags")String serviceTags);

    /**
     * 服务标签
     */
    @POST("api/user/goods/serviceTagList.json")
    Observable<JsonResult<List<PopupviewItemDto>>> serviceTagList();


    /*****************  道路救援  **********/
    /**
     * 道路救援类型
     */
    @POST("api/user/order/roadRescue.json")
    Observable<JsonResult<List<RoadRescueDto>>> roadRescue();


    /**
     * 道路救援预算
     * @param originalPrice 原价
     * @param typeId 救援类型Id
     * @param couponRecordId 优惠券领取记录表主键Id
     */
    @FormUrlEncoded
    @POST("api/user/order/roadRescueOrderTotal.json")
    Observable<JsonResult<RoadRescueOrderTotalDto>> roadRescueOrderTotal(@Field("originalPrice")String originalPrice,
                                                                         @Field("typeId")String typeId,
                                                                         @Field("couponRecordId")String couponRecordId);

    /**
     * 拖车查询里程和费用
     * @param typeId 类型Id
     * @param latitude 纬度
     * @param longitude 经度
     * @param shopId 店铺id
     * @param targetLatitude 目标纬度
     * @param targetLongitude 目标经度
     */
    @FormUrlEncoded
    @POST("api/user/order/roadRescueOrderTowTruck.json")
    Observable<JsonResult<RoadRescuePriceDto>> roadRescueOrderTowTruck(@Field("typeId")String typeId,
                                                                       @Field("latitude")String latitude,
                                                                       @Field("longitude")String longitude,
                                                                       @Field("shopId")String shopId,
                                                                       @Field("targetLatitude")String targetLatitude,
                                                                       @Field("targetLongitude")String targetLongitude);

    /**
     * 道路救援下单
     * @param addressDetail 详细地址
     * @param areaId 省市区表Id
     * @param areaName 省市区名字
     * @param billHeader 发票抬头
     * @param billReceiverEmail 发票收件人邮箱
     * @param billReceiverName 发票收货人姓名
     * @param billReceiverPhone 发票收货人电话
     * @param billType 发票类型
     * @param billUnitTaxNum 单位税号
     * @param buyerNote 留言
     * @param carNum 车牌号码
     * @param carTypeId 车型Id
     * @param couponRecordId 优惠券领取记录表主键Id
     * @param image 图片
     * @param latitude 纬度
     * @param longitude 经度
     * @param phone 联系人电话
     * @param roadRescueId 救援类型Id
     * @param roadRescueName 救援名字
     * @param shopId 店铺Id
     * @param source 使用下单来源
     * @param targetAdress 目标详细地址
     * @param targetAreaId 目标地址表Id
     * @param targetAreaName 目标地址
     * @param targetAreaType 省市区类型
     * @param targetLatitude 目标纬度
     * @param targetLongitude 目标经度
     * @param targetShopId 目标店铺Id
     * @param userCarId 用户车表Id
     * @param userName 联系人
     */
    @FormUrlEncoded
    @POST("api/user/order/roadRescueOrderAdd.json")
    Observable<JsonResult<SubmitRoadOrWashOrderDto>> roadRescueOrderAdd(@Field("addressDetail")String addressDetail,
                                                                        @Field("areaId")String areaId,
                                                                        @Field("areaName")String areaName,
                                                                        @Field("billHeader")String billHeader,
                                                                        @Field("billReceiverEmail")String billReceiverEmail,
                                                                        @Field("billReceiverName")String billReceiverName,
                                                                        @Field("billReceiverPhone")String billReceiverPhone,
                                                                        @Field("billType")String billType,
                                                                        @Field("billUnitTaxNum")String billUnitTaxNum,
                                                                        @Field("buyerNote")String buyerNote,
                                                                        @Field("carNum")String carNum,
                                                                        @Field("carTypeId")String carTypeId,
                                                                        @Field("couponRecordId")String couponRecordId,
                                                                        @Field("image")String image,
                                                                        @Field("latitude")String latitude,
                                                                        @Field("longitude")String longitude,
                                                                        @Field("phone")String phone,
                                                                        @Field("roadRescueId")String roadRescueId,
                                                                        @Field("roadRescueName")String roadRescueName,
                                                                        @Field("shopId")String shopId,
                                                                        @Field("source") String source,
                                                                        @Field("targetAdress")String targetAdress,
                                                                        @Field("targetAreaId")String targetAreaId,
                                                                        @Field("targetAreaName")String targetAreaName,
                                                                        @Field("targetAreaType")String targetAreaType,
                                                                        @Field("targetLatitude")String targetLatitude,
                                                                        @Field("targetLongitude")String targetLongitude,
                                                                        @Field("targetShopId")String targetShopId,
                                                                        @Field("userCarId")String userCarId,
                                                                        @Field("userName")String userName);


}
