/*
 * One like notification from the server; every field, even the type and post id, is a string, so
 * callers compare or parse it themselves.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 点赞消息
 */
@Data
public class ThumbsupMsgDto implements Serializable {
    private String title;
    private String content;
    /**
     * 点赞类型：1-帖子，其他-评论/回复
     */
    private String thumbsupType;
    private String userAvatar;
    private String time;
    /**
     * 帖子id，大于0时可跳转帖子详情
     */
    private String invitationId;
}
