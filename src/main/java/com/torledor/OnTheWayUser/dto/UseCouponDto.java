/*
 * A coupon offered at checkout, with server-set rules on scope, threshold, validity and stacking
 * held as string codes, plus the local choose flag the UI toggles; because Lombok @Data puts every
 * field into equals and hashCode, toggling choose changes a coupon's equality.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 下单时可选择的优惠券（商家/平台）
 */
@Data
public class UseCouponDto implements Serializable {
    private String id;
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
    /**
     * Threshold amount as text, read only together with conditionType.
     */
    private String conditionPrice;
    /**
     * 有效期开始/结束时间
     */
    private String startTime;
    private String endTime;
    /**
     * 是否可用，1-可用
     */
    private String useType;
    /**
     * 是否可与满减活动叠加，1-是
     */
    private String meetSuperposition;
    /**
     * 1-只有在原价购买商品时才能使用
     */
    private String isOriginal;
    /**
     * 是否可与门店优惠券叠加：0否，1是
     */
    private String shopCouponSuperposition;
    /**
     * 本地选中状态，不来自服务器
     */
    private boolean choose;
}
