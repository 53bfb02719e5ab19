/*
 * Car brands grouped under one initial letter, as a Serializable Lombok @Data bean with one nested
 * brand bean per entry.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 按首字母分组的汽车品牌
 */
@Data
public class CarBrandDto implements Serializable {

    /**
     * 首字母
     */
    private String initial;

    private List<CarBrandsBean> carBrands;

    /**
     * One brand: an id and a display name.
     */
    @Data
    public static class CarBrandsBean implements Serializable {

        private String id;

        private String name;
    }
}
