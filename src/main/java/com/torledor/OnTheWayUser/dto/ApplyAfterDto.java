/*
 * Goods shown when applying for after-sales, as a Serializable Lombok @Data bean, with a nested
 * bean for a selectable after-sales reason that carries a local choose flag.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 申请售后的商品
 */
@Data
public class ApplyAfterDto implements Serializable {

    private String thumbnailPic;

    private String goodsName;

    private String amount;

    private String goodsNum;

    /**
     * 售后原因
     */
    @Data
    public static class AfterCauseResultBean implements Serializable {

        /**
         * Identifier of the reason; cause holds its display text.
         */
        private String id;

        private String cause;

        /**
         * 本地选中状态
         */
        private boolean choose;
    }
}
