/*
 * EventBus message carrying a car club search query fixed at construction.
 */
package com.torledor.OnTheWayUser.dto.eventBusDto;

/**
 * 车友会搜索关键字，空字符串表示清空搜索
 */
public class CarClubSearchEvent {
    private String query;

    public CarClubSearchEvent(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
