package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 服务订单核销码
 */
@Data
public class ServiceOrderCodeDto implements Serializable {
    /**
     * 核销码，同时生成条形码和二维码
     */
    private String serviceCode;
}
