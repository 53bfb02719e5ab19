/*
 * Holds one product review: the reviewer, the time, a rating as a numeric string, the text, and a
 * media list whose type is "1" for an image and anything else for a video. The media bean is
 * Serializable, so the list is serialized with the review.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 商品评价
 */
@Data
public class GoodsCommentDto implements Serializable {

    private String avatar;

    private String nickName;

    private String createTime;

    /**
     * 评分,数字字符串
     */
    private String rate;

    private String content;

    /**
     * 评价图片/视频
     */
    private List<GoodsCommentPicListBean> goodsCommentPicList;

    @Data
    public static class GoodsCommentPicListBean implements Serializable {

        private String image;

        /**
         * 1:图片 其他:视频
         */
        private String type;
    }
}
