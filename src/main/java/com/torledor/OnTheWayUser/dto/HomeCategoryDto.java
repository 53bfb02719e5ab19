/*
 * Pairs a top-level category with a local isChoose flag; Lombok's accessors for it are isChoose()
 * and setChoose().
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 一级分类
 */
@Data
public class HomeCategoryDto implements Serializable {

    private String id;

    private String name;

    /**
     * 本地选中状态
     */
    private boolean isChoose;
}
