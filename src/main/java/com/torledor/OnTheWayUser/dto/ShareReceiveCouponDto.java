/*
 * Details of a shared coupon: scope, discount, threshold and validity. conditionPrice matters only
 * when conditionType is not "1"; for example, a conditionPrice of "100" means the order must reach
 * 100 yuan.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 分享的优惠券详情
 */
@Data
public class ShareReceiveCouponDto implements Serializable {
    /**
     * 1-全部商品可使用，其他-部分商品可使用
     */
    private String goodsType;
    /**
     * 优惠金额
     */
    private String discountPrice;
    /**
     * 1-无使用门槛，其他-订单金额满 conditionPrice 元可使用
     */
    private String conditionType;
    private String conditionPrice;
    /**
     * 有效期开始/结束时间
     */
    private String startTime;
    private String endTime;
}
