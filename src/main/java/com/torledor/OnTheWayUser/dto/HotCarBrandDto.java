/*
 * Holds one popular car brand: id, name and logo.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 热门汽车品牌
 */
@Data
public class HotCarBrandDto implements Serializable {

    /**
     * 品牌id
     */
    private String id;

    private String name;

    private String logo;
}
