package com.torledor.OnTheWayUser.dto.eventBusDto;

/**
 * 车友会“更多圈子”，查看我的全部圈子
 */
public class MoreMyCircleEvent {
}
