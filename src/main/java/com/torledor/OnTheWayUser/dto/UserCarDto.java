/*
 * One of the user's cars, carrying brand id, name and logo together with model, year and
 * displacement, all as strings.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 用户的车辆
 */
@Data
public class UserCarDto implements Serializable {
    private String id;
    private String brandId;
    private String brandName;
    private String logo;
    /**
     * 车型
     */
    private String model;
    /**
     * 年款
     */
    private String produceYear;
    /**
     * 排量
     */
    private String engineDisplacement;
    private String carType;
    /**
     * 是否默认车辆，1-是
     */
    private String status;
}
