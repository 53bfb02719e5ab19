/*
 * Car type choice for washing; choose is local state, and with @Data it takes part in equals and
 * hashCode.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 洗车车辆类型
 */
@Data
public class WashCarTypeDto implements Serializable {
    private String id;
    private String name;
    /**
     * 本地选中状态，不来自服务器
     */
    private boolean choose;
}
