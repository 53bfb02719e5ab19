/*
 * Describes one home-page recommendation module; its id is the key used to fetch that module's
 * goods.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 首页商品推荐模块
 */
@Data
public class RecommendModuleDto implements Serializable {

    /**
     * 模块id,查询推荐商品时作为moduleId
     */
    private String id;

    private String moduleName;

    /**
     * 模块描述
     */
    private String description;

    private String image;
}
