/*
 * One after-sales record merged with the goods it concerns, as a Serializable Lombok @Data bean.
 * Status, type, goodsStatus and the amounts are all Strings, so callers compare codes such as "1"
 * as text rather than as numbers. Proof images arrive as a list of single-URL beans.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 售后详情(同时带有售后商品的信息)
 */
@Data
public class AfterOrderDetailDto implements Serializable {

    private String id;

    private String shopId;

    /**
     * 售后状态,见 AfterOrderDetailStatusEnum
     */
    private String status;

    /**
     * 剩余处理时间
     */
    private String responseTime;

    /**
     * 审核不通过原因
     */
    private String auditCause;

    /**
     * 售后类型 1:仅退款 2:退货退款
     */
    private String type;

    /**
     * 退款金额
     */
    private String refundPrice;

    /**
     * 货物状态 1:已收到货 其他:未收到货
     */
    private String goodsStatus;

    /**
     * 退款原因
     */
    private String cause;

    private String applyTime;

    /**
     * 售后编号
     */
    private String sn;

    /**
     * 物流单号
     */
    private String logisticsSn;

    private String refundTime;

    private String thumbnailPic;

    private String goodsName;

    private String specificationValue;

    private String amount;

    private String num;

    /**
     * 售后凭证图片
     */
    private List<AfterPicListBean> afterPicList;

    /**
     * Each entry wraps exactly one image URL.
     */
    @Data
    public static class AfterPicListBean implements Serializable {

        private String url;
    }
}
