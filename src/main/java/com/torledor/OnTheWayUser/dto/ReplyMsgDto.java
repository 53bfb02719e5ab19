/*
 * One reply notification from the car circle: sender avatar and time, the post excerpt, the
 * comment being answered and the new text. The type string separates a reply to a post from a
 * reply to a comment, and invitationId must be parsed before the greater-than-zero check.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 车友圈评论回复消息
 */
@Data
public class ReplyMsgDto implements Serializable {

    private String title;

    /**
     * 1、一级评论(回复帖子) 其他、二级评论(回复评论)
     */
    private String type;

    /**
     * 帖子内容摘要
     */
    private String invitationContent;

    /**
     * 被回复的评论内容
     */
    private String primaryCommentContent;

    /**
     * 评论/回复内容
     */
    private String commentContent;

    private String userAvatar;

    private String time;

    /**
     * 帖子id,数字字符串,大于0时可打开帖子
     */
    private String invitationId;
}
