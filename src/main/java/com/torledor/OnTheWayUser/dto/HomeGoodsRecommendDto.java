/*
 * Groups recommended home page goods under one category. The group's id also serves as the
 * third-level category id when more goods are opened. Each nested item holds a product id, name,
 * thumbnail and lowest price.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 首页商品推荐,按分类分组
 */
@Data
public class HomeGoodsRecommendDto implements Serializable {

    /**
     * 分类id,点击更多时作为三级分类id
     */
    private String id;

    private String name;

    private String image;

    private List<HomeGoodsResultListBean> homeGoodsResultList;

    @Data
    public static class HomeGoodsResultListBean implements Serializable {

        /**
         * 商品id
         */
        private String id;

        private String name;

        private String thumbnail;

        /**
         * 最低价
         */
        private String minPrice;
    }
}
