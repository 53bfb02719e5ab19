/*
 * Data for confirming a service order: the goods being bought and the shop that serves it, each as
 * a nested bean. The isDiscount and invoiceStatus flags are text codes compared against "1".
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 服务订单确认信息
 */
@Data
public class ServiceOrderConfirmDto implements Serializable {
    /**
     * Goods being ordered.
     */
    private GoodsDtoBean goodsDto;
    /**
     * Shop that will perform the service.
     */
    private ShopDtoBean shopDto;

    @Data
    public static class GoodsDtoBean implements Serializable {
        private String id;
        private String name;
        private String thumbnail;
        private String minPrice;
        /**
         * 是否参与打折，1-是
         */
        private String isDiscount;
    }

    @Data
    public static class ShopDtoBean implements Serializable {
        private String id;
        private String name;
        private String areaName;
        private String address;
        /**
         * 是否支持开票，1-支持
         */
        private String invoiceStatus;
    }
}
