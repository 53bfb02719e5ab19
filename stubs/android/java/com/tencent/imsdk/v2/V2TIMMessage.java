package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM's V2TIMMessage: a text message kept by the local IM service
 * ({@link LocalIMService}). userID is set in one-to-one chats, groupID in group chats.
 */
public class V2TIMMessage {
    private final String msgID;
    private final String sender;
    private final String nickName;
    private final String userID;
    private final String groupID;
    private final V2TIMTextElem textElem;
    private final long timestamp;
    private final boolean self;

    V2TIMMessage(String msgID, String sender, String nickName, String userID, String groupID, String text, boolean self) {
        this.msgID = msgID;
        this.sender = sender;
        this.nickName = nickName;
        this.userID = userID;
        this.groupID = groupID;
        this.textElem = new V2TIMTextElem(text);
        this.timestamp = System.currentTimeMillis() / 1000;
        this.self = self;
    }

    public String getMsgID() {
        return msgID;
    }

    /** 发送者的用户 id */
    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    /** 秒 */
    public long getTimestamp() {
        return timestamp;
    }

    /** true when the logged-in user sent it */
    public boolean isSelf() {
        return self;
    }
}
