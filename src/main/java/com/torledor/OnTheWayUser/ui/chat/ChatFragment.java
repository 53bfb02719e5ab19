/*
 * Builds and drives the IM UIKit chat screen for a single conversation. onCreateView only inflates
 * the layout and clears mChatLayout. The first onResume after that reads ChatInfo from the
 * arguments, wires up the ChatLayout in initView and then applies ChatLayoutHelper; a non-null
 * mChatLayout marks that this work is done. Group chats get a title-bar link to the group detail
 * screen and an @-member picker, whose pick comes back through onActivityResult. onPause stops
 * shared audio playback, and onDestroy exits the chat only if a layout was built.
 */
package com.torledor.OnTheWayUser.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.StartGroupMemberSelectActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.AppApplication;
import com.torledor.OnTheWayUser.helper.ChatLayoutHelper;
import com.torledor.OnTheWayUser.ui.carClub.circleClub.CircleChatDetailActivity;

import java.util.List;

public class ChatFragment extends BaseFragment {
    private static final String TAG = "ChatFragment";
    private View mBaseView;
    private TitleBarLayout mTitleBar;
    private ChatLayout mChatLayout;
    private ChatInfo mChatInfo;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.chat_fragment, container, false);
        // Clearing the field means a recreated view is wired up again, because onResume treats
        // null as "not yet built".
        mChatLayout = null;
        return mBaseView;
    }

    private void initView() {
        // 从布局文件中获取聊天面板组件
        mChatLayout = mBaseView.findViewById(R.id.chat_layout);
        mChatLayout.initDefault();

        // 传入单聊或者群聊的id，以及聊天的类型
        mChatLayout.setChatInfo(mChatInfo);


        // 获取聊天面板标题栏
        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setLeftIcon(R.mipmap.icon_back_black);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });


        // INVISIBLE keeps the right group's space in the title bar for one-to-one chats. Types
        // other than C2C and GROUP get no right-click listener here.
        if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
            mTitleBar.getRightGroup().setVisibility(View.INVISIBLE);
        } else if (mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 群详情
                    Intent groupDetail = new Intent(getActivity(), CircleChatDetailActivity.class);
                    // The group detail screen receives the IM group id under "imGroupId".
                    groupDetail.putExtra("imGroupId", mChatInfo.getId());
                    startActivity(groupDetail);
                }
            });
        }


        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (null == messageInfo) {
                    return;
                }
            }
        });

        mChatLayout.getInputLayout().setStartActivityListener(new InputLayout.onStartActivityListener() {
            @Override
            public void onStartGroupMemberSelectActivity() {
                // Request code 1 must match the check in onActivityResult. The GroupInfo carries
                // only the id and chat name.
                Intent intent = new Intent(AppApplication.instance(), StartGroupMemberSelectActivity.class);
                GroupInfo group = new GroupInfo();
                group.setId(mChatInfo.getId());
                group.setChatName(mChatInfo.getChatName());
                intent.putExtra("groupInfo", group);
                ChatFragment.this.startActivityForResult(intent, 1);
            }
        });

    }

    private void updateAtInfoLayout() {
        // Maps the code from getAtInfoType to banner text. Any value outside 0 to 3 hides the
        // banner, as 0 does.
        int status = getAtInfoType(mChatInfo.getAtInfoList());
        switch (status) {
            case 0:
                mChatLayout.getAtInfoLayout().setVisibility(View.GONE);
                break;
            case 1:
                mChatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                mChatLayout.getAtInfoLayout().setText("[有人@我]");
                break;
            case 2:
                mChatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                mChatLayout.getAtInfoLayout().setText("[@所有人]");
                break;
            case 3:
                mChatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                mChatLayout.getAtInfoLayout().setText("[有人@我][@所有人]");
                break;
            default:
                mChatLayout.getAtInfoLayout().setVisibility(View.GONE);
        }
    }

    /**
     * 获取@消息的类型
     *
     * @return 0 无@消息；1 有人@我；2 @所有人；3 有人@我并且@所有人
     */
    private int getAtInfoType(List<V2TIMGroupAtInfo> atInfoList) {
        // A null or empty list means no @ notice, so 0 is returned.
        if (atInfoList == null || atInfoList.isEmpty()) {
            return 0;
        }
        boolean atMe = false;
        boolean atAll = false;
        // Only the two flags matter, so repeated entries change nothing and entries of other
        // at-types are ignored.
        for (V2TIMGroupAtInfo atInfo : atInfoList) {
            if (atInfo.getAtType() == V2TIMGroupAtInfo.AT_TYPE_AT_ME) {
                atMe = true;
            } else if (atInfo.getAtType() == V2TIMGroupAtInfo.AT_TYPE_AT_ALL) {
                atAll = true;
            }
        }
        // Combines the flags. For example, [AT_ME, AT_ALL] gives 3, [AT_ALL, AT_ALL] gives 2, and
        // [AT_ME] gives 1.
        if (atMe) {
            if (atAll) {
                return 3;
            } else {
                return 1;
            }
        } else if (atAll) {
            return 2;
        } else {
            return 0;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a member-picker result (request 1) that arrives with result code 3 is handled.
        // Everything else is passed to super and otherwise ignored, and data is read only in this
        // case.
        if (requestCode == 1 && resultCode == 3) {
            String id = data.getStringExtra("user_id_select");
            String name = data.getStringExtra("user_namecard_select");
            // Inserts the chosen member's name card and user id into the input as an @ mention.
            mChatLayout.getInputLayout().updateInputText(name, id);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // initView and the helper customisation are applied once per created view, not again
        // each time the screen comes back.
        if (mChatLayout != null) {
            return;
        }
        // If ChatInfo is missing, mChatLayout stays null, so each later onResume tries again.
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        if (mChatInfo == null) {
            return;
        }

        initView();
        // 自定义消息界面
        ChatLayoutHelper helper = new ChatLayoutHelper(getActivity());
        helper.customizeChatLayout(mChatLayout);

    }

    @Override
    public void onPause() {
        super.onPause();
        // AudioPlayer is a shared singleton; stopping it here ends any voice message still playing
        // when the screen is left.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mChatLayout != null) {
            // The guard skips exitChat when the layout was never built, for example when ChatInfo
            // was null.
            mChatLayout.exitChat();
        }
    }


}
