package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 上门洗车价格
 */
@Data
public class WashCarOrderPriceDto implements Serializable {
    /**
     * 原价
     */
    private String originalPrice;
    /**
     * 当前会员价
     */
    private String price;
    /**
     * 升级后会员价，为空或不大于0时不显示
     */
    private String newPrice;
}
