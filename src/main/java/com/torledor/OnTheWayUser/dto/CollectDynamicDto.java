/*
 * Holds one favourited post. Its id names the favourite record, while invitationId names the post
 * itself, so the two ids point to different records and cannot stand in for each other. The rest
 * mirrors a feed post: author, brand, counters, a like flag and a Serializable media list whose
 * type is "1" for an image.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏的动态(帖子)
 */
@Data
public class CollectDynamicDto implements Serializable {

    /**
     * 收藏记录id
     */
    private String id;

    /**
     * 帖子id
     */
    private String invitationId;

    private String userName;

    private String userAvatar;

    /**
     * 车辆品牌
     */
    private String brandName;

    private String time;

    private String content;

    private String readNum;

    private String thumbsupNum;

    private String commentNum;

    /**
     * 是否已点赞 1:是
     */
    private String isThumbsup;

    private List<InvitationPicsBean> invitationPics;

    @Data
    public static class InvitationPicsBean implements Serializable {

        private String image;

        /**
         * 1:图片 其他:视频
         */
        private String type;
    }
}
