/*
 * Collects the amounts for a service purchase as Strings: activity, member, original, platform
 * coupon, shop coupon, total discount, quantity and need amount. Each has a plain getter and
 * setter. No value is computed from another here.
 */
package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;

public class ServiceAmountCalculationDto implements Serializable {


    private String activityAmount;

    private String memberAmount;

    private String originalAmount;

    private String platformCouponAmount;

    private String shopCouponAmount;

    /**
     * This total is stored as given, so setting the individual discount amounts leaves it
     * unchanged.
     */
    private String totalDiscountAmount;

    /**
     * The quantity is text like the amounts, so counting logic must parse it.
     */
    private String totalQuantity;
    /**
     * needAmount is declared last, but its accessors come first in the class; their order has no
     * effect on behaviour.
     */
    private String needAmount;

    public String getNeedAmount() {
        return needAmount;
    }
    public void setNeedAmount(String needAmount) {
        this.needAmount = needAmount;
    }

    public String getActivityAmount() {
        return activityAmount;
    }

    public void setActivityAmount(String activityAmount) {
        this.activityAmount = activityAmount;
    }

    public String getMemberAmount() {
        return memberAmount;
    }

    public void setMemberAmount(String memberAmount) {
        this.memberAmount = memberAmount;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public void setOriginalAmount(String originalAmount) {
        this.originalAmount = originalAmount;
    }

    public String getPlatformCouponAmount() {
        return platformCouponAmount;
    }

    public void setPlatformCouponAmount(String platformCouponAmount) {
        this.platformCouponAmount = platformCouponAmount;
    }

    public String getShopCouponAmount() {
        return shopCouponAmount;
    }

    public void setShopCouponAmount(String shopCouponAmount) {
        this.shopCouponAmount = shopCouponAmount;
    }

    public String getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    public void setTotalDiscountAmount(String totalDiscountAmount) {
        this.totalDiscountAmount = totalDiscountAmount;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }
}
