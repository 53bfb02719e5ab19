/*
 * Holds a circle's home page header; isJoin and circleLeader are string flags where "1" means
 * joined and leader, and userNum is the member count as text.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 圈子主页信息
 */
@Data
public class CircleHomeDto implements Serializable {

    private String imGroupId;

    private String name;

    private String logo;

    private String introduce;

    /**
     * 圈子分类名称
     */
    private String circleCategoryName;

    /**
     * 成员人数
     */
    private String userNum;

    /**
     * 是否已加入 1:已加入
     */
    private String isJoin;

    /**
     * 当前用户是否圈主 1:是
     */
    private String circleLeader;
}
