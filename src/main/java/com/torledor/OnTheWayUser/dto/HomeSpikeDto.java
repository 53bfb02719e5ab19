/*
 * Holds the home page flash sale: a name, a time slot, an end time for the countdown, and the
 * goods on sale. Stock figures are integer strings. For example, realRepertory "30" against
 * activityRepertory "100" leaves 30 of 100, so 70 are gone; any such ratio needs both values
 * parsed first.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 首页秒杀
 */
@Data
public class HomeSpikeDto implements Serializable {

    /**
     * 秒杀名称,为空时显示"天天秒杀"
     */
    private String name;

    /**
     * 时间段
     */
    private String timeQuantum;

    /**
     * 结束时间,用于倒计时
     */
    private String endTime;

    private List<GoodsResultListBean> goodsResultList;

    @Data
    public static class GoodsResultListBean implements Serializable {

        private String goodsId;

        private String goodsName;

        private String goodsImg;

        /**
         * 剩余库存,整数字符串
         */
        private String realRepertory;

        /**
         * 活动库存,整数字符串
         */
        private String activityRepertory;

        /**
         * 秒杀价
         */
        private String acticityPrice;

        /**
         * 划线价
         */
        private String linePrice;
    }
}
