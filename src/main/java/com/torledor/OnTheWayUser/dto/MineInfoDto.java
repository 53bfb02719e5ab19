package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 我(个人中心)的头部信息
 */
@Data
public class MineInfoDto implements Serializable {

    /**
     * 用户id
     */
    private String id;

    /**
     * 头像
     */
    private String avatar;

    /**
     * 昵称
     */
    private String nickName;
}
