/*
 * Holds what the order confirmation page needs for one purchase: the shop, its invoice flag, the
 * default delivery address and the single SKU being bought. defaultAddress is null when the user
 * has none, so readers must check it before use. quantity and salesPrice are numeric strings, so a
 * total such as 2 × 19.90 = 39.80 needs both parsed first. isDiscount "1" means coupons may apply
 * to the SKU.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 商品确认订单
 */
@Data
public class GoodsOrderConfirmDto implements Serializable {

    private String shopId;

    private String shopName;

    private String shopLogo;

    /**
     * 是否可开发票 1:可开
     */
    private String invoiceStatus;

    /**
     * 默认收货地址,没有时为 null
     */
    private DefaultAddressBean defaultAddress;

    private GoodsSkuBean goodsSku;

    @Data
    public static class DefaultAddressBean implements Serializable {

        private String id;

        private String name;

        private String phone;

        private String areaId;

        private String areaName;

        private String address;

        /**
         * 是否默认地址 1:默认
         */
        private String status;
    }

    @Data
    public static class GoodsSkuBean implements Serializable {

        /**
         * sku id
         */
        private String id;

        private String goodsId;

        private String goodsName;

        private String image;

        private String specificationName;

        private String salesPrice;

        /**
         * 数量,数字字符串
         */
        private String quantity;

        /**
         * 是否可用优惠券 1:是
         */
        private String isDiscount;
    }
}
