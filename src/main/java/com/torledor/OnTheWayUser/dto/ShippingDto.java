/*
 * Logistics trace for an order: a list of steps, newest first, each with a description, a status
 * and a date-time string whose date and time parts are separated by the single space.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 物流信息
 */
@Data
public class ShippingDto implements Serializable {
    /**
     * 物流轨迹，最新的一条在最前面
     */
    private List<DataDto> data;

    @Data
    public static class DataDto implements Serializable {
        /**
         * 物流描述
         */
        private String context;
        /**
         * 物流状态
         */
        private String status;
        /**
         * 时间，格式 "yyyy-MM-dd HH:mm:ss"（日期与时间以空格分隔）
         */
        private String ftime;
    }
}
