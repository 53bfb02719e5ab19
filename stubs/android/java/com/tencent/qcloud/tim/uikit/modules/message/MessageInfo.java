package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Stand-in for Tencent TUIKit's MessageInfo: one message row of the chat, around the IM message.
 */
public class MessageInfo {
    private final V2TIMMessage timMessage;

    public MessageInfo(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    /** the text shown for the message */
    public Object getExtra() {
        return timMessage.getTextElem().getText();
    }
}
