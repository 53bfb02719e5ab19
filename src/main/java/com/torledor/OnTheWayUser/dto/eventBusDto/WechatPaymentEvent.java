package com.torledor.OnTheWayUser.dto.eventBusDto;

/**
 * 微信支付完成 (订阅者不读取内容，收到即视为支付成功)
 */
public class WechatPaymentEvent {
}
