/*
 * Holds the money figures for an order as Strings: several kinds of discount, freight, the order
 * amount and the paid amount. Each has a plain getter and setter. None of the figures is computed
 * from the others, so whoever fills the object decides whether the totals agree.
 */
package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;

public class OrderAmountCalculationDto implements Serializable {



    /**
     * Because amounts are text, arithmetic needs a numeric parse, and a null or malformed value
     * will make that parse fail.
     */
    private String activityDiscount;
    private String couponDiscount;
    /**
     * discountTotal is stored independently; setting the separate discounts does not update it.
     */
    private String discountTotal;
    private String freightAmount;
    private String memberDiscount;
    private String orderAmount;
    private String paidAmount;
    /**
     * The platform and shop coupon discounts sit alongside couponDiscount with no link between
     * them, so a change to one does not change the others.
     */
    private String platformCouponDiscount;
    private String shopCouponDiscount;

    public String getPlatformCouponDiscount() {
        return platformCouponDiscount;
    }

    public void setPlatformCouponDiscount(String platformCouponDiscount) {
        this.platformCouponDiscount = platformCouponDiscount;
    }

    public String getShopCouponDiscount() {
        return shopCouponDiscount;
    }

    public void setShopCouponDiscount(String shopCouponDiscount) {
        this.shopCouponDiscount = shopCouponDiscount;
    }

    public String getActivityDiscount() {
        return activityDiscount;
    }

    public void setActivityDiscount(String activityDiscount) {
        this.activityDiscount = activityDiscount;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getDiscountTotal() {
        return discountTotal;
    }

    public void setDiscountTotal(String discountTotal) {
        this.discountTotal = discountTotal;
    }

    public String getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(String freightAmount) {
        this.freightAmount = freightAmount;
    }

    public String getMemberDiscount() {
        return memberDiscount;
    }

    public void setMemberDiscount(String memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }
}
