/*
 * Shows the user's conversation list inside a ConversationLayout and handles taps and long presses
 * on its items. A tap packs the conversation's id, title and group flag into a ChatInfo and opens
 * the chat screen. A long press opens a popup menu anchored under the pressed item. The menu's
 * actions are built in init and kept in mConversationPopActions, whose order is the order of the
 * popup's rows, so a row index picks the action to run. Each action receives the list position and
 * ConversationInfo of the pressed conversation and calls back into the layout to pin or delete it.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.helper.ConversationLayoutHelper;
import com.torledor.OnTheWayUser.ui.chat.ChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：聊天消息
 */
public class ChatMessageActivity extends BaseActivity {
    @Bind(R.id.conversation_layout)
    ConversationLayout mConversationLayout;

    /**
     * Besides holding the page content, this view anchors the popup and runs the popup's
     * auto-dismiss timer.
     */
    @Bind(R.id.base_view)
    LinearLayout mBaseView;
    /**
     * Popup actions in display order; initPopMenuAction fills it, and showItemPopMenu reads it
     * both for the row labels and to map a clicked row back to its action.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private PopDialogAdapter mConversationPopAdapter;
    /**
     * Window of the most recently shown popup; an item click dismisses whatever window this holds
     * at that moment.
     */
    private PopupWindow mConversationPopWindow;
    private ListView mConversationPopList;

    @Override
    protected int getViewId() {
        return R.layout.activity_chat_message;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The layout is given its defaults first, then its own title bar is hidden and the app's
        // customisation applied, before the item listeners are attached.
        mConversationLayout.initDefault();
        mConversationLayout.getTitleBar().setVisibility(View.GONE);
        ConversationLayoutHelper.customizeConversation(mConversationLayout);
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                ChatInfo chatInfo = new ChatInfo();
                // 2：群聊，1：单聊
                chatInfo.setType(messageInfo.isGroup() ? 2 : 1);
                chatInfo.setId(messageInfo.getId());
                chatInfo.setChatName(messageInfo.getTitle());
                Bundle bundle = new Bundle();
                // The ChatInfo travels as a Serializable under the key "chatInfo", so the
                // receiving screen has to read that same key.
                bundle.putSerializable("chatInfo", chatInfo);
                startActivity(bundle, ChatActivity.class);
            }
        });
        mConversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                startPopShow(view, position, messageInfo);
            }
        });
        // The actions are built once here; every later long press reuses the same action objects.
        initPopMenuAction();
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    /**
     * Builds the two long-press actions, pin first and delete second, then swaps them into
     * mConversationPopActions; clearing first means a repeat call replaces the actions instead of
     * duplicating them. The pin label "置顶聊天" (pin chat) is also the text showItemPopMenu matches
     * on when relabelling this action.
     */
    private void initPopMenuAction() {
        List<PopMenuAction> conversationPopList = new ArrayList<>();
        PopMenuAction action;
        action = new PopMenuAction();
        action.setActionName("置顶聊天");
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // Both the "pin" and the "unpin" label run this same call with the pressed
                // conversation's position and info.
                mConversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        conversationPopList.add(action);

        action = new PopMenuAction();
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                mConversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        action.setActionName("删除聊天");
        conversationPopList.add(action);
        mConversationPopActions.clear();
        mConversationPopActions.addAll(conversationPopList);
    }

    private void showItemPopMenu(final int position, final ConversationInfo messageInfo, float x, float y) {
        // With no actions, no popup is shown at all.
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }

        // A fresh view, list and adapter are made on every long press; only the action list
        // carries over between popups.
        View itemPop = LayoutInflater.from(context).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = itemPop.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos is the row in the popup and indexes mConversationPopActions directly, while
                // position is the conversation's place in the list, captured from the long press.
                PopMenuAction menuAction = mConversationPopActions.get(pos);
                if (menuAction.getActionClickListener() != null) {
                    menuAction.getActionClickListener().onActionClick(position, messageInfo);
                }
                mConversationPopWindow.dismiss();
            }
        });
        // Relabels the shared pin action to match this conversation: a pinned one shows "取消置顶"
        // (unpin), an unpinned one "置顶聊天" (pin chat). Because the same action object is reused,
        // the else branch is what undoes a label left behind by an earlier pinned conversation.
        for (int i = 0; i < mConversationPopActions.size(); ++i) {
            PopMenuAction action = mConversationPopActions.get(i);
            if (messageInfo.isTop()) {
                if (action.getActionName().equals("置顶聊天")) {
                    action.setActionName("取消置顶");
                }
            } else {
                if (action.getActionName().equals("取消置顶")) {
                    action.setActionName("置顶聊天");
                }
            }
        }
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        // The returned window is kept in a field so item clicks can dismiss it; the timer below
        // dismisses the window it was posted for.
        final PopupWindow popWindow = PopWindowUtil.popupWindow(itemPop, mBaseView, (int) x, (int) y);
        mConversationPopWindow = popWindow;
        // 10秒后自动关闭弹窗
        mBaseView.postDelayed(new Runnable() {
            @Override
            public void run() {
                popWindow.dismiss();
            }
        }, 10000);
    }

    /**
     * 长按事件Pop展示
     */
    private void startPopShow(View v, int position, ConversationInfo messageInfo) {
        // Places the popup at the pressed item's left edge and halfway down its height, in the
        // item's parent coordinates; for example, an item at y 300 with height 120 gives y 360.
        showItemPopMenu(position, messageInfo, v.getX(), v.getY() + v.getHeight() / 2);
    }
}
