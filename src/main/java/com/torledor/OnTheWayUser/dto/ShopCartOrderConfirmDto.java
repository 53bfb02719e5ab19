/*
 * Holds the cart checkout page: an optional default address and the items grouped by shop. Each
 * shop group mixes server fields with local state, namely amounts filled from the pricing call and
 * the user's coupon, invoice and note choices. That local state stays null or false until it is
 * set.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车确认订单信息
 */
@Data
public class ShopCartOrderConfirmDto implements Serializable {
    /**
     * 默认收货地址，没有时为 null
     */
    private DefaultAddressBean defaultAddress;
    /**
     * 按店铺分组的购物项
     */
    private List<ShoppingCarItemListBean> shoppingCarItemList;

    @Data
    public static class DefaultAddressBean implements Serializable {
        private String id;
        private String name;
        private String phone;
        private String areaId;
        private String areaName;
        private String address;
        private String status;
    }

    /**
     * One shop group on the checkout page.
     */
    @Data
    public static class ShoppingCarItemListBean implements Serializable {
        private String shopId;
        private String shopName;
        private String shopLogo;
        /**
         * 是否支持开票，1-支持
         */
        private String invoiceStatus;
        private List<ShoppingItemListBean> shoppingItemList;

        // 以下为本地数据：金额来自计算接口，其余为用户的选择
        private String couponAmount;
        /**
         * Freight for this shop, as a string.
         */
        private String freightAmount;
        /**
         * Activity discount for this shop, as a string.
         */
        private String activityDiscountAmount;
        /**
         * Member discount for this shop, as a string.
         */
        private String memberDiscountAmount;
        /**
         * 该店铺是否有活动优惠
         */
        private boolean activity;
        /**
         * 备注
         */
        private String remake;
        /**
         * Shop coupon the user picked; it stays null until one is chosen.
         */
        private UseCouponDto couponDtoShop;
        /**
         * Invoice details chosen for this shop. They are relevant only when invoiceStatus is "1".
         */
        private InvoicingDto invoicingDto;
    }

    /**
     * One cart item listed under a shop group, without the local selection flag.
     */
    @Data
    public static class ShoppingItemListBean implements Serializable {
        /**
         * 购物项id
         */
        private String id;
        private String goodsId;
        private String goodsName;
        private String goodsPic;
        private String specification;
        private String price;
        private String num;
    }
}
