/*
 * Holds one circle listed under a category; isJoinCircle is a string flag, so a joined check
 * compares it with "1".
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 分类下的圈子
 */
@Data
public class CategoryDto implements Serializable {

    private String imGroupId;

    private String name;

    private String logo;

    private String introduce;

    /**
     * 圈子人数
     */
    private String userNum;

    /**
     * 是否已加入 1:已加入
     */
    private String isJoinCircle;
}
