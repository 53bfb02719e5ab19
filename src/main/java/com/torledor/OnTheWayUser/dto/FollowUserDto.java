/*
 * Groups users under one initial letter in index; children holds each user's id, name, avatar and
 * a flag where "1" marks a circle leader.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 按首字母分组的用户
 */
@Data
public class FollowUserDto implements Serializable {

    /**
     * 首字母
     */
    private String index;

    private List<ChildrenBean> children;

    @Data
    public static class ChildrenBean implements Serializable {

        private String id;

        private String name;

        private String avatar;

        /**
         * 是否圈主 1:是
         */
        private String isCircleLeader;
    }
}
