/*
 * Car model catalogue for one brand, as nested Serializable Lombok @Data beans five levels deep.
 * Reaching a single car type means walking vendorList, then modeList, then displacementList, then
 * produceYearList, then carTypeList. Each level holds one label string plus the list for the next
 * level, and only the innermost bean has an id. A null list at any level ends the path, because
 * nothing here initialises the lists.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌下的车型数据:厂商 > 车系 > 排量 > 年款 > 车型
 */
@Data
public class CarInfoDto implements Serializable {

    /**
     * 品牌名称
     */
    private String name;

    private String logo;

    /**
     * Top level of the tree; each vendor owns its series.
     */
    private List<VendorListBean> vendorList;

    /**
     * 厂商
     */
    @Data
    public static class VendorListBean implements Serializable {

        private String vendor;

        /**
         * Series under this vendor.
         */
        private List<ModeListBean> modeList;

        /**
         * 车系
         */
        @Data
        public static class ModeListBean implements Serializable {

            private String model;

            private List<DisplacementListBean> displacementList;

            /**
             * 排量
             */
            @Data
            public static class DisplacementListBean implements Serializable {

                private String engineDisplacement;

                /**
                 * Model years under this displacement.
                 */
                private List<ProduceYearListBean> produceYearList;

                /**
                 * 年款
                 */
                @Data
                public static class ProduceYearListBean implements Serializable {

                    private String produceYear;

                    /**
                     * Leaf level: the selectable car types.
                     */
                    private List<CarTypeListBean> carTypeList;

                    /**
                     * 车型
                     */
                    @Data
                    public static class CarTypeListBean implements Serializable {

                        /**
                         * The only identifier in the tree; the outer levels are grouped by label
                         * text alone.
                         */
                        private String id;

                        private String carType;
                    }
                }
            }
        }
    }
}
