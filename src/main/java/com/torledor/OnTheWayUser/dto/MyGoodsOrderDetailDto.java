/*
 * Holds a product or service order's detail: status and auto-close time, the shop and its IM
 * account, the order number and paid amount, the ordered goods, and a sub-object with invoice,
 * freight, discounts, buyer note and times. Every amount is a string, so checking the breakdown
 * needs parsing first.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 商品/服务订单详情
 */
@Data
public class MyGoodsOrderDetailDto implements Serializable {

    /**
     * 订单状态,见GoodsOrderStatusEnum/ServiceOrderStatusEnum
     */
    private String orderStatus;

    /**
     * 待付款订单自动关闭时间
     */
    private String autoPayFinishTime;

    private String shopId;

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
     * 订单编号
     */
    private String orderSn;

    /**
     * 实付金额
     */
    private String actualAmount;

    /**
     * 商品总件数
     */
    private String goodsNums;

    private List<OrderGoodsListResultsBean> orderGoodsListResults;

    private OrderSubResultBean orderSubResult;

    /**
     * For each line, status "0" means no after-sale request was made, afterSaleTimeStatus "1"
     * means a request can still be made, and afterOrderId names the after-sale order.
     * commentStatus "1" awaits a review, while "2" and "3" are reviewed, with "3" also followed
     * up.
     */
    @Data
    public static class OrderGoodsListResultsBean implements Serializable {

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

        private String price;

        private String goodsNum;

        /**
         * 售后状态 0、未申请售后
         */
        private String status;

        /**
         * 评价状态 1、待评价 2、3、已评价(3、已追评)
         */
        private String commentStatus;

        /**
         * 1、在可申请售后时间内
         */
        private String afterSaleTimeStatus;

        /**
         * 售后单id
         */
        private String afterOrderId;
    }

    /**
     * 订单金额与下单信息
     */
    @Data
    public static class OrderSubResultBean implements Serializable {

        /**
         * billType "1" means no invoice, "2" an electronic one and "3" a paper one; the coupon,
         * activity and member discounts sit beside discountAmount, which holds the total discount.
         */
        private String couponDiscount;

        /**
         * 发票类型 1、不开发票 2、电子发票 3、纸质发票
         */
        private String billType;

        /**
         * 运费
         */
        private String freightAmount;

        private String activityDiscount;

        private String memberDiscount;

        /**
         * 优惠合计
         */
        private String discountAmount;

        /**
         * 买家备注
         */
        private String buyerNote;

        private String orderTime;

        private String payTime;
    }
}
