/*
 * Hosts one ChatFragment for a conversation. onGetBundle reads the serialized ChatInfo stored
 * under "chatInfo", and init passes it on unchanged in a new argument Bundle to the fragment it
 * puts in empty_view. If init runs before onGetBundle, the fragment receives null and ChatFragment
 * never builds its chat view.
 */
package com.torledor.OnTheWayUser.ui.chat;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseActivity;

public class ChatActivity extends BaseActivity {
    private static final String TAG = "ChatActivity";
    private ChatFragment mChatFragment;
    private ChatInfo mChatInfo;


    @Override
    protected int getViewId() {
        return R.layout.chat_activity;
    }

    @Override
    protected void init(Bundle bundle) {
        ImmersionBar.with(this).keyboardEnable(true).init();
        Bundle args = new Bundle();
        args.putSerializable("chatInfo", mChatInfo);
        mChatFragment = new ChatFragment();
        mChatFragment.setArguments(args);
        // replace swaps out whatever is already in empty_view. commitAllowingStateLoss lets the
        // commit go ahead even after the activity's state has been saved.
        getFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
    }

    @Override
    protected void initListener() {

    }
}
