/*
 * Holds one row of the order list: the shop with its IM account, the status, the paid amount and
 * the ordered goods. Each goods line carries a price, a spec and an integer-string count, and
 * commentStatus "3" marks a follow-up review.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 商品/服务订单列表项
 */
@Data
public class MyGoodsOrderDto implements Serializable {

    /**
     * 订单id
     */
    private String id;

    private String shopName;

    /**
     * 店铺logo
     */
    private String shopLoge;

    /**
     * 店铺客服IM账号
     */
    private String shopIm;

    /**
     * 订单状态,见GoodsOrderStatusEnum/ServiceOrderStatusEnum
     */
    private String orderStatus;

    /**
     * 实付金额
     */
    private String actualAmount;

    private List<OrderGoodsBean> orderGoods;

    @Data
    public static class OrderGoodsBean implements Serializable {

        /**
         * 订单商品id
         */
        private String id;

        private String goodsId;

        private String goodsName;

        private String thumbnailPic;

        /**
         * 规格
         */
        private String specificationValue;

        /**
         * price and goodsNum are text; for example, "19.90" and "2" give 39.80 only after both are
         * parsed.
         */
        private String price;

        /**
         * 数量,整数字符串
         */
        private String goodsNum;

        /**
         * 评价状态 3、已追评
         */
        private String commentStatus;
    }
}
