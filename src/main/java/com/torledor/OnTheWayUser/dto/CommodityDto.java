/*
 * Holds one product from a shop's catalogue; monthSales, minPrice (the sale price) and maxPrice
 * (the market price) all arrive as text.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 店铺商品
 */
@Data
public class CommodityDto implements Serializable {

    private String id;

    /**
     * 商品名称
     */
    private String name;

    private String thumbnail;

    /**
     * 月销量
     */
    private String monthSales;

    /**
     * 销售价格
     */
    private String minPrice;

    /**
     * 市场价格
     */
    private String maxPrice;
}
