/*
 * Holds one favourited product or service; id names the favourite record and goodsId the product,
 * so the two cannot stand in for each other.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 收藏的商品/服务
 */
@Data
public class CollectGoodsDto implements Serializable {

    /**
     * 收藏记录id
     */
    private String id;

    private String goodsId;

    private String name;

    private String thumbnail;

    /**
     * 销量
     */
    private String salesNum;

    private String minPrice;
}
