package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Stand-in for Tencent TUIKit's IMEventListener: told of each message another user sends to the
 * logged-in user (see TUIKit.addIMEventListener).
 */
public abstract class IMEventListener {

    public void onNewMessage(V2TIMMessage msg) {
    }
}
