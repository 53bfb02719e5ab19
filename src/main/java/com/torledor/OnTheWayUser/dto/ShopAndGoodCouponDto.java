/*
 * One claimable coupon. It has the same scope, discount, threshold and validity fields as a shared
 * coupon, plus an id and a claim status.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 可领取的优惠券（商家/商品优惠券、平台优惠券）
 */
@Data
public class ShopAndGoodCouponDto implements Serializable {
    private String id;
    /**
     * 1-全部商品可使用，其他-部分商品可使用
     */
    private String goodsType;
    /**
     * 优惠金额
     */
    private String discountPrice;
    /**
     * 1-无使用门槛，其他-订单金额满 conditionPrice 元可使用
     */
    private String conditionType;
    /**
     * Threshold amount, read only when conditionType is not "1".
     */
    private String conditionPrice;
    /**
     * 有效期开始/结束时间
     */
    private String startTime;
    private String endTime;
    /**
     * 领取状态，1-可领取（未领取），其他-已领取
     */
    private String receivestatus;
}
