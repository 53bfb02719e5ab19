/*
 * EventBus message carrying a car wash order search query fixed at construction.
 */
package com.torledor.OnTheWayUser.dto.eventBusDto;

/**
 * 洗车订单搜索关键字，空字符串表示清空搜索
 */
public class WashCarOrderSearchEvent {
    private String query;

    public WashCarOrderSearchEvent(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
