/*
 * Carries the parameters of one car-wash order item as four String fields, with accessors, equals,
 * hashCode and toString generated by Lombok's @Data.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class WashCarOrderItemParamsDto implements Serializable {


    /**
     * 用户车辆id
     */
    private String userCarId;
    /**
     * 洗车类型id
     */
    private String washCarTypeId;

    /**
     * 车牌号
     */
    private String carNum;
    /**
     * 洗车图片
     */
    private String washCarPics;


}
