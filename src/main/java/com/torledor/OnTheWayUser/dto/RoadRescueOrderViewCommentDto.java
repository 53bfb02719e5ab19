/*
 * Combines a finished road rescue order with its review: technician, rescue type and route, car,
 * paid amount, reviewer, review text with media, and an optional reply. For towing, addressDetail
 * and targetAdress are the two ends of the route; other types use only addressDetail.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 道路救援订单查看评价
 */
@Data
public class RoadRescueOrderViewCommentDto implements Serializable {

    /**
     * 评论id
     */
    private String commentId;

    /**
     * 技师头像
     */
    private String avatar;

    /**
     * 技师昵称
     */
    private String nickName;

    /**
     * 技师工号
     */
    private String jobNum;

    /**
     * 救援类型 1、拖车(显示起点和终点)
     */
    private String roadRescueId;

    private String roadRescueName;

    /**
     * Amount actually paid, as a string.
     */
    private String realAmount;

    /**
     * 救援地址(拖车时为起点)
     */
    private String addressDetail;

    /**
     * 拖车终点
     */
    private String targetAdress;

    private String brandName;

    private String model;

    private String carNum;

    /**
     * 评价人
     */
    private String userAvatar;

    private String userNickName;

    /**
     * 评价内容
     */
    private String content;

    /**
     * 评价图片/视频
     */
    private List<PicsBean> pics;

    /**
     * 回复内容,为空时不显示回复
     */
    private String replyContent;

    /**
     * One review media entry; its type separates pictures from video.
     */
    @Data
    public static class PicsBean implements Serializable {

        private String image;

        /**
         * 1、图片 其他、视频
         */
        private String type;
    }
}
