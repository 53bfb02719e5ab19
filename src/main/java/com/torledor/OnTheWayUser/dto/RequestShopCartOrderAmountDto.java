/*
 * Request body for pricing a cart order: the delivery address, an optional platform coupon, and
 * groups per shop. Each group holds an optional shop coupon and the cart item ids it covers.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车下单金额计算的请求参数(转为JSON提交)
 */
@Data
public class RequestShopCartOrderAmountDto implements Serializable {

    /**
     * 收货地址id
     */
    private String addressId;

    /**
     * 平台优惠券id,未选为空
     */
    private String platformCouponId;

    /**
     * 按店铺分组的购物车条目
     */
    private List<ShopItemBean> shopItem;

    /**
     * One shop's part of the order; itemIds are cart entry ids, not goods ids.
     */
    @Data
    public static class ShopItemBean implements Serializable {

        private String shopId;

        /**
         * 店铺优惠券id,未选为空
         */
        private String couponId;

        /**
         * 购物车条目id
         */
        private List<String> itemIds;
    }
}
