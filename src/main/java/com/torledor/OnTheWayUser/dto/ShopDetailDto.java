/*
 * Holds a shop's detail page: identity and IM account, rating and review count, business status
 * and hours, location and phone, whether the user has collected it, and its threshold promotions.
 * Every value is a string, so callers parse ratings, hours and coordinates themselves.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺详情
 */
@Data
public class ShopDetailDto implements Serializable {
    private String name;
    private String logo;
    /**
     * IM 账号，用于联系商家
     */
    private String im;
    /**
     * 评分（数字字符串）
     */
    private String commentScore;
    /**
     * 评价数量
     */
    private String evaluateNumber;
    /**
     * 营业状态：1-营业中
     */
    private String businessStatus;
    /**
     * 营业开始/结束时间
     */
    private String busineStartTime;
    private String busineEndTime;
    private String address;
    private String serviceTel;
    /**
     * Coordinates are decimal strings.
     */
    private String latitude;
    private String longitude;
    /**
     * 是否已收藏，1-是
     */
    private String isAttention;
    /**
     * 店铺满减活动
     */
    private List<MeetActivityNameBean> meetActivityName;

    /**
     * One promotion, where type picks which of the other fields apply: type 1 uses conditionPrice
     * and discountPrice, type 2 uses conditionNum and discountPrice, and type 3 uses conditionNum
     * and discount.
     */
    @Data
    public static class MeetActivityNameBean implements Serializable {
        /**
         * 1为满减、2为满件减、3为满件折
         */
        private String type;
        /**
         * 满多少元
         */
        private String conditionPrice;
        /**
         * 满多少件
         */
        private String conditionNum;
        /**
         * 减多少元
         */
        private String discountPrice;
        /**
         * 打几折
         */
        private String discount;
    }
}
