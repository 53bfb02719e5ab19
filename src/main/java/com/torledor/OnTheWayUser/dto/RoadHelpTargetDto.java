/*
 * Destination of a road rescue, either a shop or a chosen area. targetAreaType decides which of
 * the shop or area fields are filled, and the other set stays empty.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 道路救援目的地(商铺或自选区域)
 */
@Data
public class RoadHelpTargetDto implements Serializable {

    /**
     * 目的地类型 1、商铺 2、区域
     */
    private String targetAreaType;

    /**
     * 目的地详细地址
     */
    private String targetAdress;

    /**
     * 区域编码,商铺时为空
     */
    private String targetAreaId;

    private String targetAreaName;

    /**
     * Coordinates are kept as strings.
     */
    private String targetLatitude;

    private String targetLongitude;

    /**
     * 商铺id,区域时为空
     */
    private String targetShopId;

    private String targetShopName;
}
