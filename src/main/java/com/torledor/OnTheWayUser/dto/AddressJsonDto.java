/*
 * Serializable region tree read from local data: one province holds its cities, and each city
 * holds its counties. Lombok @Data generates the accessors, equals, hashCode and toString for
 * every level.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区数据中的一个省(本地地区数据)
 */
@Data
public class AddressJsonDto implements Serializable {

    private String areaId;

    private String areaName;

    private List<CitiesBean> cities;

    /**
     * 市
     */
    @Data
    public static class CitiesBean implements Serializable {

        private String areaId;

        private String areaName;

        /**
         * 下属区县
         */
        private List<CountiesBean> counties;

        /**
         * 区县
         */
        @Data
        public static class CountiesBean implements Serializable {

            private String areaId;

            private String areaName;

            /**
             * 本地选中状态
             */
            private boolean choose;
        }
    }
}
