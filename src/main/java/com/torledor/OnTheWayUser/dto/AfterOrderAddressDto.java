/*
 * Return-shipping address for after-sales as a Serializable Lombok @Data bean with receiver, phone
 * and address strings.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 售后寄回地址
 */
@Data
public class AfterOrderAddressDto implements Serializable {

    /**
     * 收货人
     */
    private String receiver;

    private String phone;

    private String address;
}
