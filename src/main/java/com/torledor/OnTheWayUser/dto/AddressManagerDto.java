/*
 * One saved delivery address as a Serializable Lombok @Data bean; every field, including the
 * default flag in status, is a String compared as text.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 收货地址
 */
@Data
public class AddressManagerDto implements Serializable {

    private String id;

    /**
     * 收货人
     */
    private String name;

    private String phone;

    private String areaId;

    /**
     * 地区名称
     */
    private String areaName;

    /**
     * 详细地址
     */
    private String address;

    /**
     * 是否默认地址 1:默认
     */
    private String status;
}
