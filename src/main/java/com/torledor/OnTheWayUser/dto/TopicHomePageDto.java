/*
 * Topic home page response: the topic name and counts at the top level, plus one page of posts
 * whose items hold only what a list card shows.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 话题主页
 */
@Data
public class TopicHomePageDto implements Serializable {
    /**
     * 话题名称
     */
    private String name;
    /**
     * 浏览人数
     */
    private String readNum;
    /**
     * 参与人数
     */
    private String joinNum;
    /**
     * 话题下的帖子（当前页）
     */
    private List<InvitationListResultBean> invitationListResult;

    /**
     * One post card in the topic list, carrying its author's avatar and name alongside the post
     * id, cover and text.
     */
    @Data
    public static class InvitationListResultBean implements Serializable {
        private String id;
        private String image;
        /**
         * 媒体类型：1-图片，其他-视频
         */
        private String mediaType;
        private String userAvatar;
        private String userName;
        private String content;
        private String readNum;
    }
}
