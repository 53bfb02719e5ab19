/*
 * Holds one circle member's name and avatar, with circleLeader set to "1" for the leader.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 圈子成员
 */
@Data
public class CircleMemberDto implements Serializable {

    private String userName;

    private String userAvatar;

    /**
     * 是否圈主 1:是
     */
    private String circleLeader;
}
