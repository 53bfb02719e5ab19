package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 地图上选择的地址(定位点或POI搜索结果)
 */
@Data
public class PoiAddressDto implements Serializable {

    /**
     * 名称
     */
    private String title;

    /**
     * 详细地址
     */
    private String snippet;

    /**
     * 纬度,未定位时为0
     */
    private double latitude;

    /**
     * 经度,未定位时为0
     */
    private double longitude;

    /**
     * 区域编码(adCode)
     */
    private String areaId;

    /**
     * 省市区名称
     */
    private String areaName;

    /**
     * 区县名称
     */
    private String district;

    /**
     * 是否是当前定位位置
     */
    private boolean isCurrent;

    /**
     * 是否选中
     */
    private boolean isChoose;
}
