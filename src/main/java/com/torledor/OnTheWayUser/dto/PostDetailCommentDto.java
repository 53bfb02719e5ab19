/*
 * Models the comment section of a post: a hot list and a paged full list that share one comment
 * bean, plus a total count. Each comment nests its replies, so the data is three levels deep:
 * response, comment, reply. Like flags are "1"/"0" strings and counts are integer strings, so
 * callers compare text and parse numbers before any arithmetic.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子评论:热门评论与全部评论(分页)
 */
@Data
public class PostDetailCommentDto implements Serializable {

    /**
     * Highlighted comments, in the same shape as allComments.
     */
    private List<CommentsBean> hotComments;

    /**
     * One page of comments; the total across pages comes from allCommentsNumber, not from this
     * list's size.
     */
    private List<CommentsBean> allComments;

    /**
     * 评论总数
     */
    private String allCommentsNumber;

    /**
     * 一条评论,带回复列表
     */
    @Data
    public static class CommentsBean implements Serializable {

        /**
         * 评论id
         */
        private String id;

        /**
         * 帖子id
         */
        private String invitationId;

        /**
         * 评论人
         */
        private String userId;

        private String userName;

        private String userAvatar;

        private String content;

        private String createTime;

        /**
         * 是否已点赞 1、已点赞 0、未点赞
         */
        private String isThumbsup;

        /**
         * 点赞数,整数字符串
         */
        private String thumbsupNum;

        /**
         * 回复数
         */
        private String replyNumber;

        /**
         * Replies attached to this comment; each reply's commentId points back to this comment's
         * id.
         */
        private List<CommentReplyBean> commentReply;

        /**
         * 评论下的回复
         */
        @Data
        public static class CommentReplyBean implements Serializable {

            /**
             * 回复id
             */
            private String id;

            /**
             * 所属评论id
             */
            private String commentId;

            /**
             * Post id, repeated on each reply.
             */
            private String invitationId;

            /**
             * 回复类型 1、回复评论 其他、回复某条回复
             */
            private String replyType;

            /**
             * 回复人
             */
            private String fromUserId;

            /**
             * Nickname and avatar of the user who wrote the reply.
             */
            private String fromNickName;

            private String fromAvatar;

            /**
             * 被回复人昵称
             */
            private String nickName;

            private String content;

            private String createTime;

            /**
             * 是否已点赞 1、已点赞 0、未点赞
             */
            private String isReplyThumbsup;

            /**
             * 点赞数,整数字符串
             */
            private String replyThumbNumber;
        }
    }
}
