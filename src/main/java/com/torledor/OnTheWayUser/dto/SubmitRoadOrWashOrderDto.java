/*
 * Result of submitting a wash or rescue order: the new order id and the amount to pay.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 提交洗车/道路救援订单结果
 */
@Data
public class SubmitRoadOrWashOrderDto implements Serializable {
    private String orderId;
    /**
     * 需支付金额
     */
    private String price;
}
