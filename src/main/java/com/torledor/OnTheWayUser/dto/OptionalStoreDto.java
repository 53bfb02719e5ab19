/*
 * Describes a service store a user may pick for a goods item: name, logo, distance, address,
 * phone, coordinates and a list of tag names. The coordinates stay decimal strings, so a map
 * caller must parse them before use.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 商品可选的服务门店
 */
@Data
public class OptionalStoreDto implements Serializable {

    private String name;

    private String logo;

    /**
     * 距离(km)
     */
    private String distance;

    private String address;

    /**
     * 客服电话
     */
    private String serviceTel;

    /**
     * 纬度,小数字符串
     */
    private String latitude;

    /**
     * 经度,小数字符串
     */
    private String longitude;

    /**
     * 门店标签
     */
    private List<TagListBean> tagList;

    @Data
    public static class TagListBean implements Serializable {

        private String name;
    }
}
