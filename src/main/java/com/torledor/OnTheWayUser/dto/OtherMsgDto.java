/*
 * One circle join-request message: who applied, to which circle, and an audit status code kept as
 * text rather than an enum.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 车友圈其他消息:用户申请加入圈子
 */
@Data
public class OtherMsgDto implements Serializable {

    /**
     * 申请人id
     */
    private String userId;

    private String userName;

    private String userAvatar;

    private String circleId;

    private String circleName;

    /**
     * 审核状态 1、待审核 2、已通过 3、不通过 4、已过期
     */
    private String auditStatus;
}
