package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 道路救援下单金额计算结果
 */
@Data
public class RoadRescueOrderTotalDto implements Serializable {

    /**
     * 优惠券优惠金额
     */
    private String couponDiscount;

    /**
     * 会员优惠金额
     */
    private String memberDiscount;

    /**
     * 优惠合计
     */
    private String discountAmount;

    /**
     * 实际付款金额
     */
    private String realAmount;
}
