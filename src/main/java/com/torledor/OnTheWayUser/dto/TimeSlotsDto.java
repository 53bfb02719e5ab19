/*
 * One flash-sale time window; start, end and status all stay strings, so display code compares
 * status as text.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 秒杀时间段
 */
@Data
public class TimeSlotsDto implements Serializable {
    /**
     * 活动id
     */
    private String id;
    private String startTime;
    private String endTime;
    /**
     * 状态：2-抢购中，其他-即将开始
     */
    private String status;
}
