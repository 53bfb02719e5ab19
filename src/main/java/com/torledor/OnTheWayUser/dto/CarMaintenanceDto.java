/*
 * Holds one shop row of the maintenance, detailing and car-wash list as plain text fields, plus
 * two nested lists: the shop's discount activities and its recommended services. Lombok's @Data
 * generates the accessors, equals, hashCode and toString. Each nested bean is also Serializable,
 * so the whole row, lists included, can go through Java serialization.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 保养、美护、洗车门店列表的一家店
 */
@Data
public class CarMaintenanceDto implements Serializable {

    private String id;

    private String name;

    private String logo;

    /**
     * 综合评分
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
     * Latitude and longitude arrive as text, so any map or distance use must parse them first.
     */
    private String latitude;

    private String longitude;

    /**
     * 优惠活动
     */
    private List<MeetActivityListResultsBean> meetActivityListResults;

    /**
     * 推荐服务
     */
    private List<GoodsListResultsBean> goodsListResults;

    /**
     * Which of the condition and discount fields apply depends on type.
     */
    @Data
    public static class MeetActivityListResultsBean implements Serializable {

        /**
         * 1:满额减 2:满量减 3:满量折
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
         * 折扣
         */
        private String discount;
    }

    @Data
    public static class GoodsListResultsBean implements Serializable {

        private String id;

        private String name;

        private String thumbnail;

        private String minPrice;
    }
}
