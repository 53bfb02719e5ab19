/*
 * One shop carousel slide, whose type selects whether url or ojbId is used. Lombok adds a
 * no-argument constructor and an all-argument constructor, and the latter takes the fields in
 * declaration order.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 店铺轮播图
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SlideShowDto implements Serializable {
    private String id;
    private String title;
    private String image;
    /**
     * 类型：1-外部链接，2-富文本，3-商品，4-秒杀
     */
    private String type;
    /**
     * 外部链接/富文本地址
     */
    private String url;
    /**
     * 关联对象id（类型 3 时为商品id）
     */
    private String ojbId;
}
