package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Stand-in for Tencent TUIKit's IMEventListener: told of each message another user sends to the
 * logged-in user, and of the server signing that user out (see TUIKit.addIMEventListener).
 */
public abstract class IMEventListener {

    public void onNewMessage(V2TIMMessage msg) {
    }

    /** the same user signed in on another device */
    public void onForceOffline() {
    }

    /** the user's sig is no longer valid */
    public void onUserSigExpired() {
    }
}
