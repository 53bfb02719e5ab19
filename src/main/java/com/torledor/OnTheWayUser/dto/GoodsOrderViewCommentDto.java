/*
 * Holds a product order's review as its author sees it: the order number, the goods line with spec
 * and count, the reviewer, the text, a media list, and the shop's reply with its logo and name. An
 * empty replyContent means no reply is shown. Media type "1" is an image and anything else a
 * video, and the media bean is Serializable so the list serializes with the review.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 查看商品订单评价
 */
@Data
public class GoodsOrderViewCommentDto implements Serializable {

    /**
     * 评价id
     */
    private String id;

    /**
     * 订单编号
     */
    private String sn;

    private String thumbnailPic;

    private String goodsName;

    private String specificationValue;

    private String goodsNum;

    private String avatar;

    private String nickName;

    private String content;

    private List<GoodsCommentPicListBean> goodsCommentPicList;

    /**
     * 商家回复,为空时不显示
     */
    private String replyContent;

    private String shopLogo;

    private String shopName;

    @Data
    public static class GoodsCommentPicListBean implements Serializable {

        private String image;

        /**
         * 1:图片 其他:视频
         */
        private String type;
    }
}
