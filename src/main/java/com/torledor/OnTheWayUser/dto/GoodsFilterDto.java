/*
 * Holds the product filter options: brands and price ranges from the server, each paired with a
 * local choose flag whose Lombok getter is isChoose(). The price bounds arrive as text, so
 * comparing them against a price needs parsing first.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 商品筛选条件(品牌、价格区间)
 */
@Data
public class GoodsFilterDto implements Serializable {

    private List<GoodsBrandListBean> goodsBrandList;

    private List<PriceListBean> priceList;

    @Data
    public static class GoodsBrandListBean implements Serializable {

        private String id;

        private String name;

        /**
         * 本地选中状态
         */
        private boolean choose;
    }

    @Data
    public static class PriceListBean implements Serializable {

        private String minPrice;

        private String maxPrice;

        /**
         * 本地选中状态
         */
        private boolean choose;
    }
}
