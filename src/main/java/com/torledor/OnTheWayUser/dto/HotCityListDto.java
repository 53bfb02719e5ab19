/*
 * Holds one popular city: its adCode and display name.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 热门城市
 */
@Data
public class HotCityListDto implements Serializable {

    /**
     * 城市编码(adCode)
     */
    private String code;

    private String name;
}
