/*
 * Holds the user's profile: avatar, nickname, gender code, a birth date string and a list of tag
 * texts.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 个人信息
 */
@Data
public class PersonalInfoDto implements Serializable {

    private String avatar;

    private String nickName;

    /**
     * 性别 0、未设置 1、女 2、男
     */
    private String gender;

    /**
     * 生日,可能带时间部分
     */
    private String birthTime;

    /**
     * 个人标签
     */
    private List<TagsListBean> tagsList;

    /**
     * Wraps a single tag string.
     */
    @Data
    public static class TagsListBean implements Serializable {

        private String tagsContent;
    }
}
