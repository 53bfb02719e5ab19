package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 道路救援类型
 */
@Data
public class RoadRescueDto implements Serializable {

    /**
     * 类型id 1、拖车 2、搭电 ...
     */
    private String id;

    private String name;

    /**
     * 1、开通
     */
    private String status;

    /**
     * 价格
     */
    private String price;

    /**
     * 收费方式 1、按次 其他、按次并超出公里数另计
     */
    private String chargType;

    /**
     * 包含公里数
     */
    private String kilometre;

    /**
     * 超出部分每公里价格
     */
    private String overstepPrice;
}
