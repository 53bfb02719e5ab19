/*
 * Holds a road rescue order's full detail: status and auto-close time, technician, rescue type
 * with start point and destination, contact, car, on-site pictures, invoice type and the money
 * breakdown. The destination applies only when roadRescueId marks towing. All amounts and codes
 * are strings, so callers parse amounts before arithmetic and compare codes as text.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 道路救援订单详情
 */
@Data
public class RoadRescueOrderDetailDto implements Serializable {

    /**
     * 订单状态,见RoadRescueOrderStatusEnum
     */
    private String orderStatus;

    /**
     * 待付款订单自动关闭时间
     */
    private String autoPayFinishTime;

    /**
     * Order number shown to the user.
     */
    private String orderSn;

    private String shopId;

    /**
     * 技师
     */
    private String riderName;

    /**
     * 技师工号,为空时不显示技师信息
     */
    private String jobNum;

    /**
     * 技师IM账号
     */
    private String riderIm;

    /**
     * 救援类型 1、拖车(有目的地)
     */
    private String roadRescueId;

    private String roadRescueName;

    /**
     * 救援地址
     */
    private String addressDetail;

    /**
     * 目的地
     */
    private String targetAdress;

    /**
     * 联系人
     */
    private String name;

    private String phone;

    /**
     * 车辆品牌logo
     */
    private String logo;

    private String brandName;

    private String model;

    private String carNum;

    /**
     * 现场图片
     */
    private List<RoadRescuePicResultsBean> roadRescuePicResults;

    /**
     * Coupon part of the discount.
     */
    private String couponDiscount;

    /**
     * 发票类型 1、不开发票 2、电子发票 3、纸质发票
     */
    private String billType;

    /**
     * Member part of the discount.
     */
    private String memberDiscount;

    /**
     * Total discount, shown beside the two parts above.
     */
    private String discountAmount;

    /**
     * 实付金额
     */
    private String realAmount;

    private String buyerNote;

    private String orderTime;

    private String payTime;

    /**
     * Wraps one on-site picture address.
     */
    @Data
    public static class RoadRescuePicResultsBean implements Serializable {

        private String image;
    }
}
