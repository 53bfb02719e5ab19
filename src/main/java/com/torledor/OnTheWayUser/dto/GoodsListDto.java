/*
 * Holds one product in a goods list: id, name, thumbnail, lowest price and monthly sales as text.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 商品列表的一个商品
 */
@Data
public class GoodsListDto implements Serializable {

    private String id;

    private String name;

    private String thumbnail;

    private String minPrice;

    /**
     * 月销量
     */
    private String monthSales;
}
