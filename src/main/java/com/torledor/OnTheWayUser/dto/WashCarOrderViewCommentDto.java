/*
 * Data for viewing a car wash review: the technician who served, the order address and amount, the
 * reviewer, the review text and reply, the cars covered, and the attached media.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 洗车订单查看评价
 */
@Data
public class WashCarOrderViewCommentDto implements Serializable {
    /**
     * 评价id，删除评价时使用
     */
    private String commentId;
    /**
     * 技师头像、昵称、工号
     */
    private String avatar;
    private String nickName;
    private String jobNum;
    private String realAmount;
    private String addressDetail;
    /**
     * 评价用户头像、昵称
     */
    private String userAvatar;
    private String userNickName;
    /**
     * 评价内容
     */
    private String content;
    /**
     * 技师回复内容，为空时不显示
     */
    private String replyContent;
    /**
     * Cars covered by the reviewed order, with brand, model and plate only.
     */
    private List<WashCarOrderItemListBean> washCarOrderItemList;
    /**
     * 评价图片/视频
     */
    private List<PicsBean> pics;

    /**
     * Brand, model and plate of one car, enough to label it in the review.
     */
    @Data
    public static class WashCarOrderItemListBean implements Serializable {
        private String brandName;
        private String model;
        private String carNum;
    }

    @Data
    public static class PicsBean implements Serializable {
        private String image;
        /**
         * 1-图片，其他-视频
         */
        private String type;
    }
}
