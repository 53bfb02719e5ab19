/*
 * Holds one entry of the hot topic ranking: the topic category id, name, read count and
 * participant count.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 热门话题榜
 */
@Data
public class MoreHotTopicDto implements Serializable {

    /**
     * 话题分类id
     */
    private String id;

    private String name;

    /**
     * 阅读数
     */
    private String readNum;

    /**
     * 参与人数
     */
    private String joinNum;
}
