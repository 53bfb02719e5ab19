/*
 * Holds MessageInfo wrappers rebuilt on each setDataSource call and feeds them to an inner adapter
 * that builds a fresh row for every getView call without reusing convertView. Long-clicks on a row
 * and taps on a sender name both go to the one listener. showItemPopMenu's delete only acts once
 * setDataSource has stored a chat.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.tencent.imsdk.v2.LocalIMService;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent TUIKit's MessageLayout: the messages of one chat, oldest first, one row
 * "sender: text" each, built in code. As in the kit's list, whose row 0 is a header, the position
 * given to the listener is the message index + 1.
 */
public class MessageLayout extends ListView {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private final List<MessageInfo> mMessages = new ArrayList<>();
    private final MessageAdapter mAdapter = new MessageAdapter();
    private OnItemClickListener mOnItemClickListener;
    private ChatInfo mChatInfo;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setTranscriptMode(TRANSCRIPT_MODE_ALWAYS_SCROLL);
        setAdapter(mAdapter);
        super.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onMessageLongClick(view, position + 1, mMessages.get(position));
                }
                return true;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Shows the messages of the chat. */
    public void setDataSource(ChatInfo chatInfo, List<V2TIMMessage> messages) {
        mChatInfo = chatInfo;
        mMessages.clear();
        for (V2TIMMessage message : messages) {
            mMessages.add(new MessageInfo(message));
        }
        mAdapter.notifyDataSetChanged();
        if (!mMessages.isEmpty()) {
            setSelection(mMessages.size() - 1);
        }
    }

    /** The menu of one message: copy its text or delete it from the chat. */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        if (messageInfo == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add("复制");
        menu.getMenu().add("删除");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if ("复制".contentEquals(item.getTitle())) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(messageInfo.getExtra())));
                } else if (mChatInfo != null) {
                    LocalIMService.get().deleteMessage(mChatInfo.getType(), mChatInfo.getId(), messageInfo.getTimMessage());
                }
                return true;
            }
        });
        menu.show();
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public MessageInfo getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setPadding(padding, padding, padding, padding);
            final MessageInfo info = getItem(position);
            V2TIMMessage message = info.getTimMessage();

            TextView name = new TextView(context);
            name.setTextColor(Color.GRAY);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            String sender = message.getNickName() == null || message.getNickName().isEmpty() ? message.getSender() : message.getNickName();
            name.setText((info.isSelf() ? "我" : sender) + "：");
            name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onUserIconClick(v, position + 1, info);
                    }
                }
            });
            row.addView(name);

            TextView text = new TextView(context);
            text.setTextColor(Color.BLACK);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setText(String.valueOf(info.getExtra()));
            row.addView(text);
            return row;
        }
    }
}
