/*
 * One row of the car wash order list: id, order and review status, paid amount, technician, and a
 * short summary of each car with its image, plate and price.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 洗车订单列表项
 */
@Data
public class WashCarOrderDto implements Serializable {
    private String id;
    /**
     * 订单状态，见 WashCarOrderStatusEnum
     */
    private String orderStatus;
    /**
     * 评价状态，3-评价已删除
     */
    private String commentStatus;
    private String realAmount;
    /**
     * 技师姓名、头像
     */
    private String riderName;
    private String riderAvatar;
    /**
     * 洗车的车辆
     */
    private List<WashCarOrderItemResultsBean> washCarOrderItemResults;

    /**
     * Per-car line shown inside the order row.
     */
    @Data
    public static class WashCarOrderItemResultsBean implements Serializable {
        private String carImage;
        private String brandName;
        private String model;
        private String carNum;
        private String price;
    }
}
