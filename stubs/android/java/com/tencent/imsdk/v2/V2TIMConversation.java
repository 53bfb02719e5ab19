package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent IM's V2TIMConversation: one one-to-one (C2C) or group conversation of the
 * logged-in user, kept by the local IM service ({@link LocalIMService}) together with its messages.
 */
public class V2TIMConversation {
    /** 单聊 */
    public static final int V2TIM_C2C = 1;
    /** 群聊 */
    public static final int V2TIM_GROUP = 2;

    final int type;
    final String id;
    String showName;
    int unreadCount;
    boolean pinned;
    /** order of the last activity, newest highest */
    long lastActivity;
    final List<V2TIMMessage> messages = new ArrayList<>();

    V2TIMConversation(int type, String id, String showName) {
        this.type = type;
        this.id = id;
        this.showName = showName;
    }

    static String conversationID(int type, String id) {
        return (type == V2TIM_GROUP ? "group_" : "c2c_") + id;
    }

    public String getConversationID() {
        return conversationID(type, id);
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return type == V2TIM_GROUP ? null : id;
    }

    public String getGroupID() {
        return type == V2TIM_GROUP ? id : null;
    }

    public String getShowName() {
        return showName;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isPinned() {
        return pinned;
    }

    /** null while the conversation has no message */
    public V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
