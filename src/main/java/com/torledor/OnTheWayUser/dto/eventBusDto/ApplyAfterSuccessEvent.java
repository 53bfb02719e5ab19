package com.torledor.OnTheWayUser.dto.eventBusDto;

/**
 * 售后申请提交成功 (ApplyAfterSaleActivity 发送，GoodsOrderListActivity 接收)
 */
public class ApplyAfterSuccessEvent {
}
