/*
 * Holds one popular post: its id, a cover image whose mediaType is "1" for a picture and anything
 * else for a video, the text, the author and the read count.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 热门帖子
 */
@Data
public class HotInvitationDto implements Serializable {

    /**
     * 帖子id
     */
    private String id;

    /**
     * 封面
     */
    private String image;

    /**
     * 媒体类型 1、图片 其他、视频
     */
    private String mediaType;

    private String content;

    private String userAvatar;

    private String userName;

    /**
     * 阅读数
     */
    private String readNum;
}
