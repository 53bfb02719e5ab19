/*
 * Pairs a circle category's id and name with a choose flag kept on the device; Lombok names its
 * getter isChoose().
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 圈子分类
 */
@Data
public class CircleCategoryDto implements Serializable {

    private String id;

    private String name;

    /**
     * 本地选中状态
     */
    private boolean choose;
}
