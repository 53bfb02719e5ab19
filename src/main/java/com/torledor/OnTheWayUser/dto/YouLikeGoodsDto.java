/*
 * One recommended product card: id, name, thumbnail, monthly sales, distance and lowest price, all
 * kept as strings.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 首页“您可能喜欢”的商品
 */
@Data
public class YouLikeGoodsDto implements Serializable {
    private String id;
    private String name;
    private String thumbnail;
    /**
     * 月销量
     */
    private String monthSales;
    /**
     * 距离（km）
     */
    private String distance;
    private String minPrice;
}
