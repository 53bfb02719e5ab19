package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 售后寄回商品可选的物流公司
 */
@Data
public class AfterBackGoodsDto implements Serializable {

    /**
     * May be null if the data carries no company list, since nothing here initialises it.
     */
    private List<LogisticsCompanyBuildBean> logisticsCompanyBuild;

    @Data
    public static class LogisticsCompanyBuildBean implements Serializable {

        /**
         * 物流公司名称
         */
        private String name;

        /**
         * 物流公司编码
         */
        private String companyCode;
    }
}
