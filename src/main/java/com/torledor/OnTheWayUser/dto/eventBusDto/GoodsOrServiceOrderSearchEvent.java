/*
 * EventBus message carrying a goods or service order search query, fixed at construction.
 */
package com.torledor.OnTheWayUser.dto.eventBusDto;

/**
 * 商品订单/服务订单搜索关键字，空字符串表示清空搜索
 */
public class GoodsOrServiceOrderSearchEvent {
    private String query;

    public GoodsOrServiceOrderSearchEvent(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
