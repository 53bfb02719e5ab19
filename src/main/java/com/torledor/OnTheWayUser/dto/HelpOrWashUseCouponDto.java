/*
 * Holds one coupon usable on a road-rescue or car-wash order.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 道路救援/洗车下单可用的优惠券
 */
@Data
public class HelpOrWashUseCouponDto implements Serializable {

    private String id;

    /**
     * 1、可使用
     */
    private String status;

    /**
     * 1、全部商品可使用 其他、部分商品可使用
     */
    private String goodsType;

    /**
     * 优惠金额
     */
    private String discountPrice;

    /**
     * 1、无使用门槛 其他、订单金额满conditionPrice可使用
     */
    private String conditionType;

    /**
     * conditionPrice matters only when conditionType is not "1". With conditionPrice "100", for
     * example, an order of 80 falls short while an order of 120 qualifies.
     */
    private String conditionPrice;

    private String startTime;

    private String endTime;

    /**
     * 本地选中状态
     */
    private boolean isChoose;
}
