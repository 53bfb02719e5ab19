/*
 * A single instance, created when the class loads, subscribes to the service. It pushes the unread
 * total to every watcher on each service change and on each loadConversation. Watchers are kept
 * once each in a copy-on-write list.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.LocalIMService;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Tencent TUIKit's ConversationManagerKit: the logged-in user's conversations and
 * unread total from the local IM service; the watchers hear the new total on every change.
 */
public class ConversationManagerKit {
    private static final ConversationManagerKit sInstance = new ConversationManagerKit();
    private final List<MessageUnreadWatcher> mUnreadWatchers = new CopyOnWriteArrayList<>();

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private ConversationManagerKit() {
        LocalIMService.get().addListener(new LocalIMService.Listener() {
            @Override
            public void onChanged(V2TIMConversation conversation, V2TIMMessage message) {
                notifyUnread();
            }
        });
    }

    public static ConversationManagerKit getInstance() {
        return sInstance;
    }

    /** Hands the conversation list (List of ConversationInfo) to callBack, which may be null. */
    public void loadConversation(IUIKitCallBack callBack) {
        List<ConversationInfo> list = new ArrayList<>();
        for (V2TIMConversation conversation : LocalIMService.get().getConversationList()) {
            list.add(new ConversationInfo(conversation));
        }
        notifyUnread();
        if (callBack != null) {
            callBack.onSuccess(list);
        }
    }

    public int getUnreadTotal() {
        return LocalIMService.get().getUnreadTotal();
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher != null && !mUnreadWatchers.contains(watcher)) {
            mUnreadWatchers.add(watcher);
        }
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        mUnreadWatchers.remove(watcher);
    }

    private void notifyUnread() {
        int total = getUnreadTotal();
        for (MessageUnreadWatcher watcher : mUnreadWatchers) {
            watcher.updateUnread(total);
        }
    }
}
