/*
 * Rebuilds the whole list from the service on every change, posting the reload to the main thread
 * when the change arrives on another thread. The service listener is added in initDefault and
 * again on each reattach, and removed on detach, so nothing loads or follows changes before
 * initDefault.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.LocalIMService;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent TUIKit's ConversationLayout: a title bar over the logged-in user's
 * conversation list from the local IM service, kept up to date while shown; pinning and deleting
 * go to the service.
 */
public class ConversationLayout extends LinearLayout {
    private final TitleBarLayout mTitleBar;
    private final ConversationListLayout mConversationList;
    private boolean mInitialized;

    private final LocalIMService.Listener mServiceListener = new LocalIMService.Listener() {
        @Override
        public void onChanged(V2TIMConversation conversation, V2TIMMessage message) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                loadConversations();
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        loadConversations();
                    }
                });
            }
        }
    };

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        mTitleBar.getMiddleTitle().setText("会话");
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mConversationList = new ConversationListLayout(context);
        addView(mConversationList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Shows the conversations and follows their changes. */
    public void initDefault() {
        mInitialized = true;
        LocalIMService.get().addListener(mServiceListener);
        loadConversations();
    }

    private void loadConversations() {
        List<ConversationInfo> list = new ArrayList<>();
        for (V2TIMConversation conversation : LocalIMService.get().getConversationList()) {
            list.add(new ConversationInfo(conversation));
        }
        mConversationList.setDataSource(list);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mInitialized) {
            LocalIMService.get().addListener(mServiceListener);
            loadConversations();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        LocalIMService.get().removeListener(mServiceListener);
        super.onDetachedFromWindow();
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public ConversationListLayout getConversationList() {
        return mConversationList;
    }

    /** Pins the conversation, or unpins it when it is pinned. */
    public void setConversationTop(int position, ConversationInfo conversation) {
        LocalIMService.get().setPinned(conversation.getType(), conversation.getId(), !conversation.isTop());
    }

    public void deleteConversation(int position, ConversationInfo conversation) {
        LocalIMService.get().deleteConversation(conversation.getType(), conversation.getId());
    }
}
