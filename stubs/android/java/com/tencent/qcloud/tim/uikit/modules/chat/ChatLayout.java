package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.v2.LocalIMService;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

/**
 * Stand-in for Tencent TUIKit's ChatLayout: the chat panel of one conversation, built in code (title
 * bar, "@" notice line, message list, input line). Sending stores a text message in the local IM
 * service's conversation for the ChatInfo (one-to-one or group) and shows it; messages that arrive
 * while the chat is open show too and count as read.
 */
public class ChatLayout extends LinearLayout {
    private final TitleBarLayout mTitleBar;
    private final TextView mAtInfoLayout;
    private final MessageLayout mMessageLayout;
    private final InputLayout mInputLayout;
    private ChatInfo mChatInfo;
    private boolean mListening;

    private final LocalIMService.Listener mServiceListener = new LocalIMService.Listener() {
        @Override
        public void onChanged(V2TIMConversation conversation, V2TIMMessage message) {
            if (mChatInfo != null && conversation.getType() == mChatInfo.getType()
                    && TextUtils.equals(mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP ? conversation.getGroupID() : conversation.getUserID(), mChatInfo.getId())) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    loadMessages();
                } else {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            loadMessages();
                        }
                    });
                }
            }
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mAtInfoLayout = new TextView(context);
        mAtInfoLayout.setVisibility(GONE);
        addView(mAtInfoLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMessageLayout = new MessageLayout(context);
        addView(mMessageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mInputLayout = new InputLayout(context);
        addView(mInputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Wires the send button to the local IM service. */
    public void initDefault() {
        mInputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(String text) {
                if (mChatInfo == null) {
                    return;
                }
                if (LocalIMService.get().sendText(mChatInfo.getType(), mChatInfo.getId(), mChatInfo.getChatName(), text) == null) {
                    Toast.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        mTitleBar.getMiddleTitle().setText(chatInfo.getChatName());
        mInputLayout.setChatInfo(chatInfo);
        if (!mListening) {
            LocalIMService.get().addListener(mServiceListener);
            mListening = true;
        }
        loadMessages();
    }

    private void loadMessages() {
        if (mChatInfo == null) {
            return;
        }
        LocalIMService.get().markRead(mChatInfo.getType(), mChatInfo.getId());
        mMessageLayout.setDataSource(mChatInfo, LocalIMService.get().getMessages(mChatInfo.getType(), mChatInfo.getId()));
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    public TextView getAtInfoLayout() {
        return mAtInfoLayout;
    }

    /** Leaves the chat: stops following the conversation. */
    public void exitChat() {
        LocalIMService.get().removeListener(mServiceListener);
        mListening = false;
    }
}
