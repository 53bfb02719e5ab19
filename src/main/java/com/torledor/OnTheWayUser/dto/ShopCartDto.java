/*
 * One shop block in the shopping cart, with its items. Both the shop and each item carry a local
 * choose flag that does not come from the server, so a freshly built instance starts at false
 * unless the caller copies the earlier state back.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车中的一个店铺及其商品
 */
@Data
public class ShopCartDto implements Serializable {
    private String shopId;
    private String shopName;
    private String shopLogo;
    private List<ShopCartGoodsDto> shoppingItemList;
    /**
     * 本地选中状态（店铺块是否选中），不来自服务器
     */
    private boolean choose;

    /**
     * One cart line; price and num give its subtotal, so a price of "12.5" with a num of "2" is 25
     * after parsing.
     */
    @Data
    public static class ShopCartGoodsDto implements Serializable {
        /**
         * 购物车项id
         */
        private String id;
        private String goodsId;
        private String goodsName;
        private String goodsPic;
        /**
         * 规格
         */
        private String specification;
        /**
         * 单价
         */
        private String price;
        /**
         * 购买数量（整数字符串）
         */
        private String num;
        /**
         * 本地选中状态，不来自服务器
         */
        private boolean choose;
    }
}
