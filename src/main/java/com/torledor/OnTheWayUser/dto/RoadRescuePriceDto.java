package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 道路救援按位置计算的价格
 */
@Data
public class RoadRescuePriceDto implements Serializable {

    /**
     * 原价
     */
    private String originalPrice;

    /**
     * 距离(km)
     */
    private String distance;

    /**
     * 当前会员价
     */
    private String price;

    /**
     * 升级后会员价,为空时不显示
     */
    private String newPrice;
}
