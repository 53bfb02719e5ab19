package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * Stand-in for Tencent TUIKit's InputLayout: a text line and a send button, built in code. In a
 * group chat, typing "@" asks for a group member (onStartGroupMemberSelectActivity); the picked
 * name then comes back through updateInputText.
 */
public class InputLayout extends LinearLayout {

    public interface onStartActivityListener {
        void onStartGroupMemberSelectActivity();
    }

    /** Takes the text to send; the chat layout sets it. */
    public interface MessageHandler {
        void sendMessage(String text);
    }

    private final EditText mTextInput;
    private onStartActivityListener mStartActivityListener;
    private MessageHandler mMessageHandler;
    private ChatInfo mChatInfo;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTextInput = new EditText(context);
        mTextInput.setHint("请输入消息");
        addView(mTextInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mTextInput.getText().toString();
                if (text.trim().isEmpty() || mMessageHandler == null) {
                    return;
                }
                mMessageHandler.sendMessage(text);
                mTextInput.setText("");
            }
        });
        mTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && mStartActivityListener != null
                        && mChatInfo != null && mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
                    mStartActivityListener.onStartGroupMemberSelectActivity();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    public void setStartActivityListener(onStartActivityListener listener) {
        mStartActivityListener = listener;
    }

    /** Completes the "@" just typed with the picked member's name. */
    public void updateInputText(String name, String id) {
        if (name == null || name.isEmpty()) {
            name = id;
        }
        mTextInput.getText().insert(mTextInput.getSelectionEnd() < 0 ? mTextInput.length() : mTextInput.getSelectionEnd(), name + " ");
    }
}
