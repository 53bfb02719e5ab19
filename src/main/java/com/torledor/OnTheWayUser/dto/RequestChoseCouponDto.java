/*
 * Request body for choosing coupons: one shop id and, for each goods, its amount as quantity times
 * unit price in a string. For example, 2 items at 15 give "30".
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 选择优惠券时提交的店铺商品金额(转为JSON作为shopGoodAmountJson)
 */
@Data
public class RequestChoseCouponDto implements Serializable {

    private String shopId;

    private List<GoodAmountListBean> goodAmountList;

    @Data
    public static class GoodAmountListBean implements Serializable {

        /**
         * 商品id
         */
        private String goodId;

        /**
         * 商品金额,数量*单价
         */
        private String goodAmount;
    }
}
