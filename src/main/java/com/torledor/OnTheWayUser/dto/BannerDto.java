/*
 * Banner entry as a Serializable Lombok @Data bean. Lombok also generates a no-argument
 * constructor and an all-arguments constructor taking id, type, image, url, goodId and title in
 * declaration order.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 广告(轮播图)
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BannerDto implements Serializable {

    private String id;

    /**
     * 跳转类型 1:链接 2:广告详情 3:商品详情 4:秒杀列表
     */
    private String type;

    private String image;

    private String url;

    /**
     * 商品id(type 为 3 时)
     */
    private String goodId;

    private String title;
}
