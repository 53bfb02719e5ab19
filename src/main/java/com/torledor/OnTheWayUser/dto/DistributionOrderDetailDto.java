/*
 * Holds one distribution order: the user who placed it, the commission earned, and the ordered
 * goods with thumbnail, name, amount and count. Amounts and counts are text, so any total must be
 * parsed first.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 分销订单
 */
@Data
public class DistributionOrderDetailDto implements Serializable {

    /**
     * 下单用户(来源)
     */
    private String username;

    /**
     * 佣金
     */
    private String commission;

    private List<DistributionOrderGoodsResultBean> distributionOrderGoodsResult;

    @Data
    public static class DistributionOrderGoodsResultBean implements Serializable {

        private String thumbnailPic;

        private String goodsName;

        private String amount;

        private String goodsNum;
    }
}
