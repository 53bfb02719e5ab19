/*
 * Holds one hot or used topic's name and its participant count as text.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 热门/用过的话题
 */
@Data
public class HotTopicDto implements Serializable {

    private String name;

    /**
     * 参与人数
     */
    private String joinNum;
}
