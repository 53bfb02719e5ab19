/*
 * Supplies the review page for a goods order: the item's name, picture, spec, amount and quantity,
 * plus suggested hot words the user can pick.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 商品订单发布评论页:待评价的商品和评价热词
 */
@Data
public class ReleaseCommentDto implements Serializable {

    private String goodsName;

    private String thumbnailPic;

    /**
     * 规格
     */
    private String specificationValue;

    /**
     * 金额
     */
    private String amount;

    private String goodsNum;

    /**
     * 评价热词
     */
    private List<HotWordsResultBean> hotWordsResult;

    /**
     * Wraps one suggested hot word.
     */
    @Data
    public static class HotWordsResultBean implements Serializable {

        private String wordsName;
    }
}
