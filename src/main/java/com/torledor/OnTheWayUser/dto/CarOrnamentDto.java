/*
 * Holds one car-accessory product as text fields, with minPrice as the sale price and maxPrice as
 * the market price; Lombok's @Data supplies the accessors.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 汽车配件商品
 */
@Data
public class CarOrnamentDto implements Serializable {

    private String id;

    private String name;

    private String thumbnail;

    /**
     * 销量
     */
    private String salesNum;

    /**
     * 销售价格
     */
    private String minPrice;

    /**
     * 市场价格
     */
    private String maxPrice;
}
