/*
 * Holds one post in a circle's friend feed: the author, time, counters, string flags for like and
 * favourite, and nested lists for user tags and post media. The counters arrive as text and must
 * be parsed before any arithmetic. Both nested beans implement Serializable, so their lists can be
 * serialized along with the post.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子首页的圈友动态(帖子)
 */
@Data
public class CircleFriendDynDto implements Serializable {

    private String invitationId;

    private String avatar;

    private String nickName;

    /**
     * 发帖时间
     */
    private String invitationTime;

    /**
     * 阅读数
     */
    private String readNum;

    /**
     * 点赞数
     */
    private String thumbsupNum;

    /**
     * 评论数
     */
    private String commentNum;

    /**
     * 是否已点赞 1:是
     */
    private String isThumbsup;

    /**
     * 是否已收藏 1:是
     */
    private String isCollect;

    /**
     * 用户标签
     */
    private List<UserTagsBean> userTags;

    /**
     * 帖子图片/视频
     */
    private List<InvitationPicsBean> invitationPics;

    @Data
    public static class UserTagsBean implements Serializable {

        private String tagsContent;
    }

    @Data
    public static class InvitationPicsBean implements Serializable {

        private String image;

        /**
         * 1:图片 其他:视频
         */
        private String type;
    }
}
