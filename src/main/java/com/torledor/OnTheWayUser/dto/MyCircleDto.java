/*
 * Holds one circle of the current or another user, keyed by its IM group id, with name, logo and
 * introduction.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 我的(他人的)圈子
 */
@Data
public class MyCircleDto implements Serializable {

    /**
     * 圈子对应的IM群组id
     */
    private String imGroupId;

    private String name;

    private String logo;

    /**
     * 圈子简介
     */
    private String introduce;
}
