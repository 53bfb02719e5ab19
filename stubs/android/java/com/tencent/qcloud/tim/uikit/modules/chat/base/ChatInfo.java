package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent TUIKit's ChatInfo: which chat to open. type is
 * V2TIMConversation.V2TIM_C2C (1, id = the other user) or V2TIM_GROUP (2, id = the group id).
 */
public class ChatInfo implements Serializable {
    private int type = V2TIMConversation.V2TIM_C2C;
    private String id;
    private String chatName;
    private List<V2TIMGroupAtInfo> atInfoList = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    /** The unread "@" mentions of a group chat; the stand-in service keeps none, so it is empty. */
    public List<V2TIMGroupAtInfo> getAtInfoList() {
        return atInfoList;
    }
}
