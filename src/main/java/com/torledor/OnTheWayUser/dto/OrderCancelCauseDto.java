package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 订单取消原因,由CancelCausePopup列出供选择
 */
@Data
public class OrderCancelCauseDto implements Serializable {

    /**
     * 原因id,取消订单时提交
     */
    private String id;

    /**
     * 原因内容,列表中显示的文字
     */
    private String name;
}
