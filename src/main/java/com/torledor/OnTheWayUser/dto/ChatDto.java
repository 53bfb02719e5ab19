/*
 * Holds a circle topic or group chat entry: id, name and a user avatar.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 车友圈话题/群聊
 */
@Data
public class ChatDto implements Serializable {

    private String id;

    private String name;

    private String userAvatar;
}
