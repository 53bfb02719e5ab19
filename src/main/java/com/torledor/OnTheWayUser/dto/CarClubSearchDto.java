/*
 * Combined car-club search response with three independent lists: topics, posts and circles. Each
 * list has its own Serializable Lombok @Data bean, and any of the lists may be null when it is
 * absent from the data, since none is initialised here.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 车友圈首页搜索结果(话题、帖子、圈子)
 */
@Data
public class CarClubSearchDto implements Serializable {

    /**
     * Topic matches; joinNum is a String.
     */
    private List<HotTopicResultBean> hotTopicResult;

    private List<InvitationListResultListBean> invitationListResultList;

    /**
     * Circle matches; each carries an IM group id rather than a plain id.
     */
    private List<CircleListResultBean> circleListResult;

    /**
     * 话题
     */
    @Data
    public static class HotTopicResultBean implements Serializable {

        private String id;

        private String name;

        /**
         * 参与人数
         */
        private String joinNum;
    }

    /**
     * 帖子
     */
    @Data
    public static class InvitationListResultListBean implements Serializable {

        private String id;

        private String image;

        private String content;

        private String userName;

        private String userAvatar;

        /**
         * 阅读数
         */
        private String readNum;
    }

    /**
     * 圈子
     */
    @Data
    public static class CircleListResultBean implements Serializable {

        /**
         * Group identifier used for the circle's IM chat.
         */
        private String imGroupId;

        private String logo;

        private String name;

        private String introduce;
    }
}
