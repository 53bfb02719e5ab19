/*
 * One shop row used when picking a road rescue destination: rating, sales, distance, address and
 * coordinates, all as strings that are parsed for map use.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 店铺列表（道路救援选择终点）
 */
@Data
public class ShopListDto implements Serializable {
    private String id;
    private String name;
    private String logo;
    /**
     * 评分（数字字符串）
     */
    private String commentScore;
    /**
     * 月销量
     */
    private String monthSales;
    /**
     * 距离
     */
    private String shopDistance;
    private String address;
    private String latitude;
    private String longitude;
}
