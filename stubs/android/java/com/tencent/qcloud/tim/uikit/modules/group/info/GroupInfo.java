package com.tencent.qcloud.tim.uikit.modules.group.info;

import java.io.Serializable;

/**
 * Stand-in for Tencent TUIKit's GroupInfo: the id and name of an IM group.
 */
public class GroupInfo implements Serializable {
    private String id;
    private String chatName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}
