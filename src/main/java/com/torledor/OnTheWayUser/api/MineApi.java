/*
 * Declares the Retrofit endpoints behind the user's personal-center screens: profile and settings,
 * wallet, withdrawals and bank cards, addresses, coupons, collections, comments, after-sale
 * service, and the goods, car-wash, road-rescue and chauffeur order lists. Each method maps to one
 * relative POST path, which Retrofit resolves against the base URL of the instance that creates
 * this interface. Each call returns an RxJava 1 Observable of JsonResult, with a DTO type for
 * queries and String for most actions. Retrofit builds the request only when the Observable is
 * subscribed. The methods keep no state and need no fixed call order.
 */
package com.torledor.OnTheWayUser.api;

import com.library.http.JsonResult;
import com.torledor.OnTheWayUser.dto.AddressManagerDto;
import com.torledor.OnTheWayUser.dto.AfterBackGoodsDto;
import com.torledor.OnTheWayUser.dto.AfterOrderAddressDto;
import com.torledor.OnTheWayUser.dto.AfterOrderDetailDto;
import com.torledor.OnTheWayUser.dto.AfterOrderDto;
import com.torledor.OnTheWayUser.dto.AliUserInfoDto;
import com.torledor.OnTheWayUser.dto.ApplyAfterDto;
import com.torledor.OnTheWayUser.dto.BankCardDto;
import com.torledor.OnTheWayUser.dto.ChooseLabelDto;
import com.torledor.OnTheWayUser.dto.CollectDynamicDto;
import com.torledor.OnTheWayUser.dto.CollectGoodsDto;
import com.torledor.OnTheWayUser.dto.CollectStoreDto;
import com.torledor.OnTheWayUser.dto.DistributionOrderDetailDto;
import com.torledor.OnTheWayUser.dto.GoodsOrderViewCommentDto;
import com.torledor.OnTheWayUser.dto.GoodsRemakeDto;
import com.torledor.OnTheWayUser.dto.IdentifyBanksDto;
import com.torledor.OnTheWayUser.dto.MemberCardDto;
import com.torledor.OnTheWayUser.dto.MineInfoDto;
import com.torledor.OnTheWayUser.dto.MyCouponDto;
import com.torledor.OnTheWayUser.dto.MyDistributionDto;
import com.torledor.OnTheWayUser.dto.MyGoodsOrderDetailDto;
import com.torledor.OnTheWayUser.dto.MyGoodsOrderDto;
import com.torledor.OnTheWayUser.dto.OrderCancelCauseDto;
import com.torledor.OnTheWayUser.dto.PersonalInfoDto;
import com.torledor.OnTheWayUser.dto.ReleaseCommentDto;
import com.torledor.OnTheWayUser.dto.RoadRescueOrderDetailDto;
import com.torledor.OnTheWayUser.dto.RoadRescueOrderDto;
import com.torledor.OnTheWayUser.dto.RoadRescueOrderViewCommentDto;
import com.torledor.OnTheWayUser.dto.ShippingDto;
import com.torledor.OnTheWayUser.dto.UserGrowthDetailDto;
import com.torledor.OnTheWayUser.dto.UserGrowthDto;
import com.torledor.OnTheWayUser.dto.UserSetUpDto;
import com.torledor.OnTheWayUser.dto.UserWithdrawDto;
import com.torledor.OnTheWayUser.dto.WalletDto;
import com.torledor.OnTheWayUser.dto.WashCarOrRoadReleaseCommentDto;
import com.torledor.OnTheWayUser.dto.WashCarOrderDetailDto;
import com.torledor.OnTheWayUser.dto.WashCarOrderDto;
import com.torledor.OnTheWayUser.dto.WashCarOrderViewCommentDto;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MineApi {

    /**
     * Sends the five strings as form fields. For example, content "late", orderSn "A1", shopId
     * "7", type "2" and image null become the body content=late&orderSn=A1&shopId=7&type=2. The
     * image pair is left out because its argument is null. On success the result wraps a String
     * payload.
     */
    @FormUrlEncoded
    @POST("api/user/mine/complaintOrder.json")
    Observable<JsonResult<String>> complaintOrder(@Field("content") String content,@Field("image") String image,
                                                  @Field("orderSn") String orderSn,@Field("shopId") String shopId,
                                                  @Field("type")String type);
    /**
     * Paging uses boxed Integers, which Retrofit turns into decimal text. For example, pageNumber
     * 1 and pageSize 10 send pageNumber=1&pageSize=10, followed by status if it is non-null.
     * Because the parameters are boxed, a null page value is left out of the body instead of being
     * sent as zero. The body of the result is a list of MyCouponDto and may be empty.
     */
    @FormUrlEncoded
    @POST("api/user/mine/userCouponRecord.json")
    Observable<JsonResult<List<MyCouponDto>>> userCouponRecord(@Field("pageNumber")Integer pageNumber, @Field("pageSize") Integer pageSize,
                                                                     @Field("status") String status);
    /**
     * 个人信息
     * @return
     */
    @POST("api/user/mine/findAppUser.json")
    Observable<JsonResult<PersonalInfoDto>> findAppUser();


    /**
     * 更新用户信息
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/updateUser.json")
    Observable<JsonResult<String>> updateUser(@Field("avatar") String avatar,@Field("birthTime") String birthTime,
                                              @Field("gender")String gender,@Field("nickName")String nickName,
                                              @Field("tagsId")String tagsId);

    /**
     * 我（个人中心）
     * @return
     */
    @POST("api/user/mine/findUser.json")
    Observable<JsonResult<MineInfoDto>> mineInfo();


    /**
     * 用户成长
     * @return
     */
    @POST("api/user/mine/userGrowth.json")
    Observable<JsonResult<UserGrowthDto>> userGrowth();

    /**
     * 用户成长详情
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/userGrowthDetails.json")
    Observable<JsonResult<UserGrowthDetailDto>> userGrowthDetails(@Field("pageNumber")Integer pageNumber, @Field("pageSize") Integer pageSize);


    /**
     * 用户提现明细
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/userWithdraw.json")
    Observable<JsonResult<UserWithdrawDto>> userWithdraw(@Field("pageNumber")Integer pageNumber, @Field("pageSize") Integer pageSize);

    /**
     * 账户详情
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/accountDetails.json")
    Observable<JsonResult<WalletDto>> accountDetails(@Field("pageNumber")Integer pageNumber,
                                                     @Field("pageSize") Integer pageSize,
                                                     @Field("type")String type);

    /**
     * 账户解绑
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/accountUnbind.json")
    Observable<JsonResult<String>> accountUnbind(@Field("type")String type);


    /**
     * 个人中心设置页面
     * @return
     */
    @POST("api/user/mine/userSetUp.json")
    Observable<JsonResult<UserSetUpDto>> userSetUp();

    /**
     * 验证原手机号
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/verificationPhoneNumber.json")
    Observable<JsonResult<String>> verificationPhoneNumber(@Field("verificationCode")String verificationCode);

    /**
     * 设置/修改支付密码
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/editPayPassword.json")
    Observable<JsonResult<String>> editPayPassword(@Field("payPassword") String payPassword,@Field("payPassword2") String payPassword2,@Field("state") String state);

    /**
     * 修改手机号码
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/updateUserPhone.json")
    Observable<JsonResult<String>> updateUserPhone(@Field("code") String code,@Field("mobile") String mobile);

    /**
     * 验证原密码
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/verificationOriginalPassword.json")
    Observable<JsonResult<String>> verificationOriginalPassword(@Field("originalPassword")String originalPassword);

    /**
     * 用户反馈
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/userFeedBack.json")
    Observable<JsonResult<String>> userFeedBack(@Field("content")String content,@Field("image")String image);

    /**
     * 选择标签
     * @return
     */
    @POST("api/user/mine/selectTags.json")
    Observable<JsonResult<List<ChooseLabelDto>>> selectTags();


    /**
     * 订单取消原因
     * @return
     */
    @POST("api/user/mine/orderCancelCause.json")
    Observable<JsonResult<List<OrderCancelCauseDto>>> orderCancelCause();



    /**
     * 保存订单取消原因
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/saveOrderCancelCause.json")
    Observable<JsonResult<String>> saveOrderCancelCause(@Field("orderId")String orderId,@Field("orderCancelCauseId")String orderCancelCauseId);


    /**
     * 购买会员卡
     * @return
     */
    @POST("api/user/mine/purchaseMemberCard.json")
    Observable<JsonResult<List<MemberCardDto>>> purchaseMemberCard();


    /**
     * 购买会员卡详情
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/purchaseMemberCardDetails.json")
    Observable<JsonResult<MemberCardDto>> purchaseMemberCardDetails(@Field("memberCardId")String memberCardId);


    /**
     * 获取信息封装数据
     * @return
     */
    @POST("api/user/mine/getInfoStr.json")
    Observable<JsonResult<String>> getInfoStr();

    /**
     * 我的代驾单
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/myDistribution.json")
    Observable<JsonResult<MyDistributionDto>> myDistribution(@Field("pageNumber") Integer pageNumber, @Field("pageSize") Integer pageSize,
                                                   @Field("sort") String sort, @Field("type") String type);

    /**
     * 代驾单详情列表
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/distributionOrderDetails.json")
    Observable<JsonResult<List<DistributionOrderDetailDto>>> distributionOrderDetails(@Field("pageNumber") Integer pageNumber, @Field("pageSize") Integer pageSize,
                                                                                      @Field("status") String status);

    /**
     * 完成或者取消订单
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/finishOrCancelOrder.json")
    Observable<JsonResult<String>> finishOrCancelOrder(@Field("orderId") String orderId);


    /**
     * 我的商品订单
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/myOrderGoods.json")
    Observable<JsonResult<List<MyGoodsOrderDto>>> myOrderGoods(@Field("pageNumber") Integer pageNumber, @Field("pageSize") Integer pageSize,
                                                               @Field("type") String type, @Field("orderStatus") String orderStatus, @Field("searchContent") String searchContent);


    /**
     * 售后保存退货物流信息
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/goodsReturnedAfterSale.json")
    Observable<JsonResult<String>> goodsReturnedAfterSale(@Field("id")String id,@Field("logisticsCompany")String logisticsCompany,
                                                          @Field("logisticsSn")String logisticsSn,@Field("logisticsNumber")String logisticsNumber);



    /**
     * 我的商品订单详情
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/myOrderGoodsDetails.json")
    Observable<JsonResult<MyGoodsOrderDetailDto>> myOrderGoodsDetails(@Field("orderId") String orderId);

    /**
     * 修改备注
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/editRemarks.json")
    Observable<JsonResult<GoodsRemakeDto>> editRemarks(@Field("orderId") String orderId);

    /**
     * 保存备注
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/saveRemarks.json")
    Observable<JsonResult<String>> saveRemarks(@Field("id") String id, @Field("buyerNote") String buyerNote);

    /**
     * 我的洗车订单
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/myWashCarOrder.json")
    Observable<JsonResult<List<WashCarOrderDto>>> myWashCarOrder(@Field("pageNumber") Integer pageNumber, @Field("pageSize") Integer pageSize,
                                                                 @Field("orderStatus") String orderStatus, @Field("addressDetail") String addressDetail);

    /**
     * 我的洗车订单详情
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/myWashCarOrderDetails.json")
    Observable<JsonResult<WashCarOrderDetailDto>> myWashCarOrderDetails(@Field("washCarOrderId") String washCarOrderId);

    /**
     * 我的道路订单
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/myRoadRescueOrder.json")
    Observable<JsonResult<List<RoadRescueOrderDto>>> myRoadRescueOrder(@Field("pageNumber") Integer pageNumber, @Field("pageSize") Integer pageSize,
                                                                 @Field("orderStatus") String orderStatus, @Field("roadRescueName") String roadRescueName);


    /**
     * 我的道路订单详情
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/myRoadRescueOrderDetails.json")
    Observable<JsonResult<RoadRescueOrderDetailDto>> myRoadRescueOrderDetails(@Field("roadRescueOrderId") String roadRescueOrderId);

    /**
     * 取消洗车订单
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/cancelWashCarOrder.json")
    Observable<JsonResult<String>> cancelWashCarOrder(@Field("washCarOrderCancelCauseId") String washCarOrderCancelCauseId, @Field("washCarOrderId") String washCarOrderId);

    /**
     * 取消道路救援订单
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/cancelRoadRescueOrder.json")
    Observable<JsonResult<String>> cancelRoadRescueOrder(@Field("roadRescueOrderCancelCauseId") String roadRescueOrderCancelCauseId, @Field("roadRescueOrderId") String roadRescueOrderId);

    /**
     * 删除道路订单
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/roadRescueOrderDelete.json")
    Observable<JsonResult<String>> roadRescueOrderDelete(@Field("roadRescueOrderId") String roadRescueOrderId);

    /**
     * 删除洗车订单
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/washCarOrderDelete.json")
    Observable<JsonResult<String>> washCarOrderDelete(@Field("washCarOrderId") String washCarOrderId);

    /**
     * 洗车订单查看评论
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/washCarOrderViewComments.json")
    Observable<JsonResult<WashCarOrderViewCommentDto>> washCarOrderViewComments(@Field("washCarOrderId") String washCarOrderId);


    /**
     * 洗车、道路救援订单删除评论
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/carWashingOrRescueDeleteComments.json")
    Observable<JsonResult<String>> carWashingOrRescueDeleteComments(@Field("commentId") String commentId);

    /**
     * 商品订单删除评论
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/commodityOrderDeleteComments.json")
    Observable<JsonResult<String>> commodityOrderDeleteComments(@Field("goodsCommentId") String goodsCommentId);

    /**
     * 道路救援订单查看评论
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/roadRescueOrderViewComments.json")
    Observable<JsonResult<RoadRescueOrderViewCommentDto>> roadRescueOrderViewComments(@Field("roadRescueOrderId") String roadRescueOrderId);



    /**
     * 保存洗车、道路救援发布评论
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/saveWashCarReleaseComments.json")
    Observable<JsonResult<String>> saveWashCarReleaseComments(@Field("content") String content, @Field("orderId") String orderId,
                                                              @Field("orderType") String orderType, @Field("image") String image,
                                                              @Field("mediaType") String mediaType,
                                                              @Field("rate") String rate);



    /**
     * 洗车、道路救援发布评论
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/washCarOrRoadRescueReleaseComments.json")
    Observable<JsonResult<WashCarOrRoadReleaseCommentDto>> washCarOrRoadRescueReleaseComments(@Field("orderId") String orderId, @Field("type") String type);

    /**
     * 新增银行卡
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/addBankCard.json")
    Observable<JsonResult<String>> addBankCard(@Field("bankName") String bankName, @Field("cardNum") String cardNum,@Field("type")String type,
                                                 @Field("systemBankId")String systemBankId,@Field("userName")String userName);



    /**
     * 查询当前用户下绑定银行卡信息
     * @return
     */
    @POST("api/user/mine/findUserBankCard.json")
    Observable<JsonResult<List<BankCardDto>>> findUserBankCard();

    /**
     * 提现申请保存
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/preservationWithdrawalApplication.json")
    Observable<JsonResult<String>> preservationWithdrawalApplication(@Field("amount") String amount, @Field("receiverMode") String receiverMode,@Field("cardId")String cardId);


    /**
     * 商品订单评论
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/releaseComments.json")
    Observable<JsonResult<ReleaseCommentDto>> releaseComments(@Field("orderGoodsId") String orderGoodsId);


    /**
     *  保存订单商品评论
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/saveReleaseComments.json")
    Observable<JsonResult<String>> saveReleaseComments(@Field("content") String content, @Field("orderId") String orderId,@Field("image") String image,
                                                       @Field("mediaType") String mediaType,@Field("orderGoodsId") String orderGoodsId,
                                                       @Field("rate") String rate);


    /**
     * 商品订单查看评论
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/viewComments.json")
    Observable<JsonResult<GoodsOrderViewCommentDto>> viewComments(@Field("orderGoodsId") String orderGoodsId, @Field("orderId") String orderId);


    /**
     * 查看物流
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/viewLogistics.json")
    Observable<JsonResult<ShippingDto>> viewLogistics(@Field("orderId") String orderId);






    /**
     * 三方登录绑定
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/accountBinding.json")
    Observable<JsonResult<String>> accountBinding(@Field("type") String type,@Field("openId")String openId,@Field("unionId")String unionId,
                                                  @Field("aliAvatar")String aliAvatar,@Field("aliNickName")String aliNickName);



    /**
     * 支付宝个人信息
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/getAliUserInfo.json")
    Observable<JsonResult<AliUserInfoDto>> getAliUserInfo(@Field("authCode")String authCode);


    /**
     * 售后 申请退款详情
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/refundDetails.json")
    Observable<JsonResult<AfterOrderDetailDto>> refundDetails(@Field("afterOrderId")String afterOrderId);


    /**
     * 售后原因列表
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/afterSaleReason.json")
    Observable<JsonResult<List<ApplyAfterDto.AfterCauseResultBean>>> afterSaleReason(@Field("status")String status);


    /**
     * 提醒发货
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/shipmentRemind.json")
    Observable<JsonResult<String>> shipmentRemind(@Field("orderId")String orderId);


    /**
     * 查询当前用户下绑定地址信息
     * @return
     */
    @POST("api/user/mine/findUserAddress.json")
    Observable<JsonResult<List<AddressManagerDto>>> findUserAddress();


    /**
     * 查询单个用户地址
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/findAddress.json")
    Observable<JsonResult<AddressManagerDto>> findAddress(@Field("addressId")String addressId);


    /**
     * 新增用户地址
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/addUserAddress.json")
    Observable<JsonResult<String>> addUserAddress(@Field("address")String address,@Field("areaId")String areaId,@Field("areaName")String areaName,
                                                  @Field("name")String name,@Field("phone")String phone,@Field("status")String status);

    /**
     * 修改用户地址
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/updateUserAddress.json")
    Observable<JsonResult<String>> updateUserAddress(@Field("id")String id,@Field("address")String address,@Field("areaId")String areaId,@Field("areaName")String areaName,
                                                  @Field("name")String name,@Field("phone")String phone,@Field("status")String status);

    /**
     * 解绑银行卡
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/unbindBankCard.json")
    Observable<JsonResult<String>> unbindBankCard(@Field("bankCardId")String bankCardId);

    /**
     * 删除用户地址
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/deleteUserAddress.json")
    Observable<JsonResult<String>> deleteUserAddress(@Field("addressId")String addressId);

    /**
     * 用户资料查询昵称重复
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/findName.json")
    Observable<JsonResult<String>> findName(@Field("nickName")String nickName);

    /**
     * app银行卡识别
     * @return
     */
    @FormUrlEncoded
    @POST("api/common/identifyBanks.json")
    Observable<JsonResult<IdentifyBanksDto>> identifyBanks(@Field("bankCardNo")String bankCardNo);

    /**
     * 售后查看物流
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/afterViewLogistics.json")
    Observable<JsonResult<ShippingDto>> afterViewLogistics(@Field("orderId")String orderId);

    /**
     * 删除商品订单
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/commodityOrderDelete.json")
    Observable<JsonResult<String>> commodityOrderDelete(@Field("orderId")String orderId);

    /**
     * 申请售后
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/applyAfter.json")
    Observable<JsonResult<ApplyAfterDto>> applyAfter(@Field("orderGoodsId")String orderGoodsId);

    /**
     * 保存申请售后信息
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/saveApplyAfter.json")
    Observable<JsonResult<String>> saveApplyAfter(@Field("afterCauseId") String afterCauseId, @Field("goodsStatus") String goodsStatus,
                                                  @Field("image") String image, @Field("mediaType") String mediaType,
                                                  @Field("orderGoodsId") String orderGoodsId, @Field("type") String type);

    /**
     * 申请售后地址
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/afterOrderAddress.json")
    Observable<JsonResult<AfterOrderAddressDto>> afterOrderAddress(@Field("afterOrderId")String afterOrderId);

    /**
     * 售后订单列表
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/afterOrder.json")
    Observable<JsonResult<List<AfterOrderDto>>> afterOrder(@Field("pageNumber")Integer pageNumber,@Field("pageSize")Integer pageSize);

    /**
     *  售后物流公司等列表
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/afterSaleExpressCompany.json")
    Observable<JsonResult<AfterBackGoodsDto>> afterSaleExpressCompany(@Field("shopId") String shopId);

    /**
     * 取消收藏
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/cancelCollection.json")
    Observable<JsonResult<String>> cancelCollection(@Field("collectionId") String collectionId,@Field("type") String type);

    /**
     * 我的收藏店铺
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/myCollectionShop.json")
    Observable<JsonResult<List<CollectStoreDto>>> myCollectionShop(@Field("pageNumber") Integer pageNumber, @Field("pageSize") Integer pageSize);

    /**
     * 我的收藏商品
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/myCollectionGoods.json")
    Observable<JsonResult<List<CollectGoodsDto>>> myCollectionGoods(@Field("pageNumber") Integer pageNumber,@Field("pageSize") Integer pageSize,
                                                                    @Field("type")String type);

    /**
     * 我的收藏动态
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/mine/myCollectionInvitation.json")
    Observable<JsonResult<List<CollectDynamicDto>>> myCollectionInvitation(@Field("pageNumber") Integer pageNumber,
                                                                           @Field("pageSize") Integer pageSize);

}
