/*
 * Data for the page where a user rates a car wash or road rescue order: who served them, which
 * service it was, the amount paid, and hot words to pick from.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 洗车/道路救援订单评价页信息
 */
@Data
public class WashCarOrRoadReleaseCommentDto implements Serializable {
    /**
     * 服务人员头像、昵称、工号
     */
    private String avatar;
    private String nickName;
    private String jobNum;
    /**
     * 服务类型：1-上门洗车，其他-道路救援
     */
    private String type;
    private String realAmount;
    /**
     * 评价热词
     */
    private List<HotWordsResultBean> hotWordsResult;

    @Data
    public static class HotWordsResultBean implements Serializable {
        /**
         * Text of one hot word.
         */
        private String wordsName;
    }
}
