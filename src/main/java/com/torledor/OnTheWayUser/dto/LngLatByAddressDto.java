/*
 * Holds the latitude and longitude for an address, both as text.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 地址对应的经纬度
 */
@Data
public class LngLatByAddressDto implements Serializable {

    private String latitude;

    private String longitude;
}
