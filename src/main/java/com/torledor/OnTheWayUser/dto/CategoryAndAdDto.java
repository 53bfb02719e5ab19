/*
 * Bundles the home page's single ad, which reuses BannerDto, with the list of category entries;
 * each entry carries an id, name and image.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 首页分类与广告
 */
@Data
public class CategoryAndAdDto implements Serializable {

    /**
     * 广告,跳转规则与轮播图相同
     */
    private BannerDto ad;

    private List<CategorysBean> categorys;

    @Data
    public static class CategorysBean implements Serializable {

        private String id;

        private String name;

        private String image;
    }
}
