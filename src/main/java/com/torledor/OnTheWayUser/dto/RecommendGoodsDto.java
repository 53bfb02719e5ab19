/*
 * One goods item inside a home recommendation module. Sales, distance and both ends of the price
 * range are strings meant for direct display.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 推荐模块下的商品
 */
@Data
public class RecommendGoodsDto implements Serializable {

    private String goodsId;

    private String goodsName;

    private String thumbnail;

    /**
     * 月销量
     */
    private String monthSales;

    /**
     * 距离(km)
     */
    private String distance;

    /**
     * 最低价
     */
    private String minPrice;

    /**
     * 最高价,作为划线价显示
     */
    private String maxPrice;
}
