/*
 * One flash-sale item, with activity stock and remaining stock as integer strings, a sale price
 * and a struck-through list price for display.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 秒杀商品
 */
@Data
public class SpikeGoodsDto implements Serializable {
    private String goodsId;
    private String goodsName;
    private String goodsImg;
    /**
     * 活动库存（整数字符串）
     */
    private String activityRepertory;
    /**
     * 剩余库存（整数字符串）
     */
    private String realRepertory;
    /**
     * 秒杀价
     */
    private String acticityPrice;
    /**
     * 划线价
     */
    private String linePrice;
}
