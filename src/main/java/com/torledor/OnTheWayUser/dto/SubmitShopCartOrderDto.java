/*
 * Request body for submitting a shopping cart order: the address, platform coupon and source apply
 * to the whole order, and each ShopItemBean carries one shop's coupon, note, invoice details and
 * the cart item ids bought there.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 提交购物车订单的参数（转成 JSON 提交）
 */
@Data
public class SubmitShopCartOrderDto implements Serializable {
    private String addressId;
    private String platformCouponId;
    /**
     * 订单来源，2-App
     */
    private String source;
    /**
     * One entry per shop in the order; the nested beans are static, so they can be built without
     * an outer instance.
     */
    private List<ShopItemBean> shopItem;

    @Data
    public static class ShopItemBean implements Serializable {
        private String shopId;
        private String couponId;
        /**
         * 买家备注
         */
        private String buyerNote;
        /**
         * Invoice details for this shop's part of the order.
         */
        private BillDtoBean billDto;
        /**
         * 购物项id
         */
        private List<String> itemIds;

        @Data
        public static class BillDtoBean implements Serializable {
            private String billType;
            private String billHeader;
            private String billReceiverEmail;
            private String billReceiverName;
            private String billReceiverPhone;
            private String billUnitTaxNum;
        }
    }
}
