/*
 * Summarises a shopping cart's totals as Strings: the platform coupon amount, total quantity,
 * total discount and total to pay. It also holds a list of per-shop ShopAmountListBean breakdowns.
 * Every accessor only reads or replaces a field, so the cart totals are never recomputed from the
 * shop entries.
 */
package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;
import java.util.List;

public class ShopCartAmountCalculationDto implements Serializable {



    /**
     * Only the platform coupon appears at cart level; shop coupons are kept per entry in
     * couponAmount.
     */
    private String platformCouponAmount;
    private String totalBuyQuantity;
    private String totalDiscountAmount;
    /**
     * totalNeedPay is stored as given and is not derived from the shop totals or discounts.
     */
    private String totalNeedPay;
    /**
     * The list reference is kept exactly as set and is null until setShopAmountList is called.
     */
    private List<ShopAmountListBean> shopAmountList;

    public String getPlatformCouponAmount() {
        return platformCouponAmount;
    }

    public void setPlatformCouponAmount(String platformCouponAmount) {
        this.platformCouponAmount = platformCouponAmount;
    }

    public String getTotalBuyQuantity() {
        return totalBuyQuantity;
    }

    public void setTotalBuyQuantity(String totalBuyQuantity) {
        this.totalBuyQuantity = totalBuyQuantity;
    }

    public String getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    public void setTotalDiscountAmount(String totalDiscountAmount) {
        this.totalDiscountAmount = totalDiscountAmount;
    }

    public String getTotalNeedPay() {
        return totalNeedPay;
    }

    public void setTotalNeedPay(String totalNeedPay) {
        this.totalNeedPay = totalNeedPay;
    }

    public List<ShopAmountListBean> getShopAmountList() {
        return shopAmountList;
    }

    public void setShopAmountList(List<ShopAmountListBean> shopAmountList) {
        this.shopAmountList = shopAmountList;
    }

    /**
     * Each entry is a static nested bean identified by shopId; nothing here prevents two entries
     * from sharing the same shopId.
     */
    public static class ShopAmountListBean {

        private String activityDiscountAmount;
        private String couponAmount;
        private String freightAmount;
        private String memberDiscountAmount;
        private String shopId;
        /**
         * This per-shop discount total is stored on its own and is not summed from the activity,
         * coupon and member amounts.
         */
        private String shopOrderDiscountTotalAmount;
        /**
         * shopTotalAmount and freightAmount are independent Strings; whether freight is included
         * in the total is not determined here.
         */
        private String shopTotalAmount;
        /**
         * Per-shop quantities are not checked against the cart-level totalBuyQuantity.
         */
        private String totalQuantity;

        public String getActivityDiscountAmount() {
            return activityDiscountAmount;
        }

        public void setActivityDiscountAmount(String activityDiscountAmount) {
            this.activityDiscountAmount = activityDiscountAmount;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public String getFreightAmount() {
            return freightAmount;
        }

        public void setFreightAmount(String freightAmount) {
            this.freightAmount = freightAmount;
        }

        public String getMemberDiscountAmount() {
            return memberDiscountAmount;
        }

        public void setMemberDiscountAmount(String memberDiscountAmount) {
            this.memberDiscountAmount = memberDiscountAmount;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopOrderDiscountTotalAmount() {
            return shopOrderDiscountTotalAmount;
        }

        public void setShopOrderDiscountTotalAmount(String shopOrderDiscountTotalAmount) {
            this.shopOrderDiscountTotalAmount = shopOrderDiscountTotalAmount;
        }

        public String getShopTotalAmount() {
            return shopTotalAmount;
        }

        public void setShopTotalAmount(String shopTotalAmount) {
            this.shopTotalAmount = shopTotalAmount;
        }

        public String getTotalQuantity() {
            return totalQuantity;
        }

        public void setTotalQuantity(String totalQuantity) {
            this.totalQuantity = totalQuantity;
        }
    }
}
