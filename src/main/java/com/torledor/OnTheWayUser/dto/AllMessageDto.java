package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 车友圈消息(点赞、回复、入圈申请等)
 */
@Data
public class AllMessageDto implements Serializable {

    /**
     * 列表中的三种条目,CarClubMsgAdapter 按 type 选择
     */
    public static final int likeType = 1;
    public static final int replyType = 2;
    public static final int otherType = 3;

    /**
     * 消息类型 1:评论 2:回复 3:点赞 4:其他(入圈申请)
     */
    private String type;

    private String title;

    private String userId;

    private String userAvatar;

    private String time;

    /**
     * 点赞对象 1:帖子 2:评论 3:回复
     */
    private String thumbsupType;

    private String invitationId;

    /**
     * 帖子内容
     */
    private String invitationContent;

    /**
     * 评论内容
     */
    private String commentContent;

    /**
     * 被回复的评论内容
     */
    private String primaryCommentContent;

    /**
     * 回复内容
     */
    private String replyContent;

    private String circleId;

    private String circleName;

    /**
     * 入圈申请状态 1:待审核 2:已通过 3:不通过 4:已过期
     */
    private String auditStatus;
}
