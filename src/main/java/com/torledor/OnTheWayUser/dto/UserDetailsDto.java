/*
 * Another user's profile as the viewer sees it: avatar, nickname, follow and fan counts as
 * strings, whether the viewer already follows them, and a list of tags.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 车友用户信息
 */
@Data
public class UserDetailsDto implements Serializable {
    private String avatar;
    private String nickName;
    /**
     * 关注数
     */
    private String followNum;
    /**
     * 粉丝数
     */
    private String fansNum;
    /**
     * 是否已关注，0-未关注
     */
    private String isFollow;
    /**
     * Each bean wraps one tag's text.
     */
    private List<UserTagsBean> userTags;

    /**
     * 用户标签
     */
    @Data
    public static class UserTagsBean implements Serializable {
        private String tagsContent;
    }
}
