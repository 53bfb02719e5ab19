/*
 * Holds a post's detail view: the author and the author's tags, follow, collect and like flags as
 * "1"-style strings, counters, the content and a media list. The type of the first media entry
 * decides whether the list is shown as pictures or as a video. Counters are strings, so they are
 * parsed before any arithmetic.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子详情
 */
@Data
public class PostDetailDto implements Serializable {

    /**
     * 发帖人
     */
    private String userId;

    private String userName;

    private String userAvatar;

    /**
     * 发帖人标签
     */
    private List<UserTagsBean> userTags;

    /**
     * 是否已关注发帖人 1、已关注
     */
    private String follow;

    /**
     * 是否已收藏 1、已收藏
     */
    private String isCollect;

    /**
     * 是否已点赞 1、已点赞
     */
    private String isThumbsup;

    /**
     * 点赞数
     */
    private String thumbsupNum;

    private String content;

    private String createTime;

    /**
     * 阅读数,数字字符串
     */
    private String readNum;

    /**
     * Comment count, kept as a string like the other counters.
     */
    private String commentNum;

    /**
     * 图片或视频,按第一项的type区分
     */
    private List<InvitationPicsBean> invitationPics;

    /**
     * Wraps one author tag text.
     */
    @Data
    public static class UserTagsBean implements Serializable {

        private String tagsContent;
    }

    @Data
    public static class InvitationPicsBean implements Serializable {

        /**
         * 图片/视频地址
         */
        private String image;

        /**
         * 1、图片 其他、视频
         */
        private String type;
    }
}
