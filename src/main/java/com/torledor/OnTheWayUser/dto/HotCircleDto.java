/*
 * Holds one recommended circle, keyed by its IM group id, with name, logo and introduction.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 推荐圈子
 */
@Data
public class HotCircleDto implements Serializable {

    /**
     * 圈子对应的IM群组id,圈子主页以它打开
     */
    private String imGroupId;

    private String name;

    private String logo;

    /**
     * 圈子简介
     */
    private String introduce;
}
