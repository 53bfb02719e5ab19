/*
 * A second-level shop category, given by name, that holds its third-level children. Each child has
 * an id, a name and an image.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺二级分类及其三级分类
 */
@Data
public class ShopChildCategoryDto implements Serializable {
    private String name;
    private List<ChildCategorysBean> childCategorys;

    /**
     * 三级分类
     */
    @Data
    public static class ChildCategorysBean implements Serializable {
        private String id;
        private String name;
        private String image;
    }
}
