package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.LocalIMService;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Tencent TUIKit's TUIKit entry point: login and logout go to the local IM service
 * ({@link LocalIMService}, which also documents the sig check and error codes); messages from
 * other users and the server's sign-out of the user are passed on to the added
 * {@link IMEventListener}s.
 */
public class TUIKit {
    private static final String MODULE = "TUIKit";
    private static final List<IMEventListener> sIMEventListeners = new CopyOnWriteArrayList<>();

    static {
        LocalIMService.get().addListener(new LocalIMService.Listener() {
            @Override
            public void onChanged(V2TIMConversation conversation, V2TIMMessage message) {
                if (message != null && !message.isSelf()) {
                    for (IMEventListener listener : sIMEventListeners) {
                        listener.onNewMessage(message);
                    }
                }
            }

            @Override
            public void onSignedOut(boolean elsewhere) {
                for (IMEventListener listener : sIMEventListeners) {
                    if (elsewhere) {
                        listener.onForceOffline();
                    } else {
                        listener.onUserSigExpired();
                    }
                }
            }
        });
    }

    /**
     * The local service needs no app id, and the configs are read through
     * TUIKitConfigs.getConfigs(). A newly started app is signed out and has no listeners yet, as
     * with the real SDK.
     */
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        LocalIMService.get().logout();
        sIMEventListeners.clear();
    }

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        int code = LocalIMService.get().login(userid, usersig);
        if (callback == null) {
            return;
        }
        if (code == 0) {
            callback.onSuccess(null);
        } else {
            callback.onError(MODULE, code, "userSig is expired or not valid for " + userid);
        }
    }

    public static void logout(IUIKitCallBack callback) {
        LocalIMService.get().logout();
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public static void unInit() {
        LocalIMService.get().logout();
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !sIMEventListeners.contains(listener)) {
            sIMEventListeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        sIMEventListeners.remove(listener);
    }
}
