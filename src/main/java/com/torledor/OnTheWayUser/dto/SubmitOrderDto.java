package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 提交订单结果
 */
@Data
public class SubmitOrderDto implements Serializable {
    /**
     * 订单ID（商品/服务订单）
     */
    private String orderId;
    /**
     * 实际支付金额（商品/服务订单）
     */
    private String realAmount;
    /**
     * 购物车支付单号（购物车订单）
     */
    private String shoppingCarPayNo;
    /**
     * 需支付金额（购物车订单）
     */
    private String needAmount;
}
