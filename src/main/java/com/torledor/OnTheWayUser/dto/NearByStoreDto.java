/*
 * Holds one nearby store for the home page: business status, hours, rating, monthly sales and
 * distance, plus two nested lists of activity names and goods with a lowest price. Every value is
 * kept as a string, so callers parse ratings, distances and prices before any arithmetic. Lombok
 * @Data generates the accessors, equals, hashCode and toString for the outer class and for both
 * nested beans.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 首页附近门店
 */
@Data
public class NearByStoreDto implements Serializable {

    /**
     * 店铺id
     */
    private String id;

    private String name;

    private String logo;

    /**
     * 营业状态 1、营业中
     */
    private String businessStatus;

    /**
     * 营业开始时间
     */
    private String busineStartTime;

    /**
     * 营业结束时间
     */
    private String busineEndTime;

    /**
     * 评分,小数字符串
     */
    private String commentScore;

    /**
     * 月销量
     */
    private String monthSales;

    /**
     * 距离(km)
     */
    private String distance;

    /**
     * 店铺活动
     */
    private List<ActivityListBean> activityList;

    /**
     * 店铺商品/服务
     */
    private List<GoodsListBean> goodsList;

    /**
     * Each activity carries only a display name.
     */
    @Data
    public static class ActivityListBean implements Serializable {

        private String name;
    }

    @Data
    public static class GoodsListBean implements Serializable {

        /**
         * 商品id
         */
        private String id;

        private String name;

        private String thumbnail;

        /**
         * 最低价
         */
        private String minPrice;
    }
}
