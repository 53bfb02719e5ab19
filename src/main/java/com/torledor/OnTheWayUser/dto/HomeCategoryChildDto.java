/*
 * Holds a second-level category name with its third-level categories, each carrying an id, name
 * and image; the nested bean is Serializable so the list serializes with it.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 二级分类,带三级分类列表
 */
@Data
public class HomeCategoryChildDto implements Serializable {

    private String name;

    /**
     * 三级分类
     */
    private List<ChildCategorysBean> childCategorys;

    @Data
    public static class ChildCategorysBean implements Serializable {

        private String id;

        private String name;

        private String image;
    }
}
