/*
 * Holds a car-wash order's price breakdown: original price, coupon, member and high-member
 * discounts, total discount and the amount to pay, plus a high-member flag.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * Every amount is a plain String, so this class does no arithmetic, rounding or validation of any
 * of them.
 */
@Data
public class WashCarOrderTotalDto implements Serializable {
    /**
     * 原价
     */
    private String originalPrice;

    /**
     * 优惠券优惠价格
     */
    private String couponDiscount;

    /**
     * 会员优惠价格
     */
    private String memberDiscount;

    /**
     * 折扣金额
     */
    private String discountAmount;

    /**
     * 实际付款,需要付款金额
     */
    private String realAmount;

    /**
     * 高级折扣
     */
    private String highMemberDiscount;

    /**
     * 是否是高级会员
     */
    private String highMember;
}
