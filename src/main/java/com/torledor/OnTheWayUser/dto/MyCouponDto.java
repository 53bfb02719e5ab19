package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 我的优惠券
 */
@Data
public class MyCouponDto implements Serializable {

    /**
     * 状态 1、未使用 2、已使用 3、已过期
     */
    private String status;

    /**
     * 优惠券类型 1、平台券 其他、店铺券
     */
    private String couponType;

    /**
     * 店铺券所属店铺
     */
    private String shopId;

    /**
     * 1、全部商品可使用 其他、部分商品可使用
     */
    private String goodsType;

    /**
     * 1、无使用门槛 其他、订单金额满conditionPrice可使用
     */
    private String conditionType;

    private String conditionPrice;

    /**
     * 优惠金额
     */
    private String discountPrice;

    private String startTime;

    private String endTime;
}
