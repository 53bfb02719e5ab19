package com.torledor.OnTheWayUser.dto.eventBusDto;

/**
 * 首页分类“更多”，切换到分类页
 */
public class MoreCategoryEvent {
}
