/*
 * One row of the after-sales list as a Serializable Lombok @Data bean: shop details, status code
 * and refund amount as Strings, plus one nested goods bean.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 售后列表的一条售后单
 */
@Data
public class AfterOrderDto implements Serializable {

    private String id;

    /**
     * 店铺logo
     */
    private String shopLoge;

    private String shopName;

    /**
     * 店铺客服的IM账号
     */
    private String shopIm;

    /**
     * 售后状态,见 AfterOrderStatusEnum
     */
    private String status;

    /**
     * 退款金额
     */
    private String refundPrice;

    /**
     * 售后的商品(每个售后单一件)
     */
    private OrderGoodsBean orderGoods;

    /**
     * The goods snapshot for the record; price and goodsNum are Strings.
     */
    @Data
    public static class OrderGoodsBean implements Serializable {

        private String thumbnailPic;

        private String goodsName;

        private String specificationValue;

        private String price;

        private String goodsNum;
    }
}
