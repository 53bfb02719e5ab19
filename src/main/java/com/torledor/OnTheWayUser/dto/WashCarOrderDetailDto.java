/*
 * Full detail of one car wash order: order and payment status, the technician, the address and
 * appointment, the contact, the invoice type, discounts and totals, and the cars washed, each with
 * its own photos. Amounts and times are all strings, so callers parse them for display or
 * comparison.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 洗车订单详情
 */
@Data
public class WashCarOrderDetailDto implements Serializable {
    private String orderSn;
    private String shopId;
    /**
     * 订单状态，见 WashCarOrderStatusEnum（1-待支付）
     */
    private String orderStatus;
    /**
     * 未支付自动关闭时间
     */
    private String autoPayFinishTime;
    /**
     * 技师姓名、工号、IM 账号
     */
    private String riderName;
    private String jobNum;
    private String riderIm;
    private String addressDetail;
    /**
     * 预约服务时间
     */
    private String serviceTime;
    /**
     * 联系人姓名、电话
     */
    private String name;
    private String phone;
    /**
     * 发票类型：1-不开发票，2-电子发票，3-纸质发票
     */
    private String billType;
    /**
     * Discount parts and the final paid amount arrive separately; this object does not add them
     * up.
     */
    private String couponDiscount;
    private String memberDiscount;
    private String discountAmount;
    private String realAmount;
    private String buyerNote;
    private String orderTime;
    private String payTime;
    /**
     * 洗车的车辆
     */
    private List<WashCarOrderItemsBean> washCarOrderItems;

    /**
     * One washed car: brand logo and name, model, wash type and plate, with its photos nested
     * below.
     */
    @Data
    public static class WashCarOrderItemsBean implements Serializable {
        private String logo;
        private String brandName;
        private String model;
        private String washCarTypeName;
        private String carNum;
        /**
         * 车辆照片
         */
        private List<WashCarPicResultsBean> washCarPicResults;

        /**
         * Wraps one photo of that car.
         */
        @Data
        public static class WashCarPicResultsBean implements Serializable {
            private String image;
        }
    }
}
