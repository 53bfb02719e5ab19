/*
 * A first-level shop category with a local selection flag, which is false on each new instance.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 店铺一级分类
 */
@Data
public class ShopCategoryDto implements Serializable {
    private String id;
    private String name;
    /**
     * 本地选中状态，不来自服务器
     */
    private boolean choose;
}
