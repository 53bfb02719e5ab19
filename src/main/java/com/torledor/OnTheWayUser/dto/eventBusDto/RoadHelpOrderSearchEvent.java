/*
 * EventBus message carrying a road rescue order search query, fixed at construction.
 */
package com.torledor.OnTheWayUser.dto.eventBusDto;

/**
 * 道路救援订单搜索关键字，空字符串表示清空搜索
 */
public class RoadHelpOrderSearchEvent {
    private String query;

    public RoadHelpOrderSearchEvent(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
