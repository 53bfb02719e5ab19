/*
 * Holds one post a user published: its id, text, time, counters, and a media list where type "1"
 * is an image and anything else a video. readNum is a numeric string, and the media bean is
 * Serializable so the list serializes with the post.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 用户动态(发布的帖子)
 */
@Data
public class MyDynamicDto implements Serializable {

    /**
     * 帖子id
     */
    private String invitationId;

    private String content;

    /**
     * 发帖时间
     */
    private String invitationTime;

    /**
     * 阅读数,数字字符串
     */
    private String readNum;

    /**
     * 点赞数
     */
    private String thumbsupNum;

    private String commentNum;

    private List<InvitationPicsBean> invitationPics;

    @Data
    public static class InvitationPicsBean implements Serializable {

        private String image;

        /**
         * 1、图片 其他、视频
         */
        private String type;
    }
}
