/*
 * Restyles an existing TUIKit chat layout: the title text color, the message area background, and
 * the @-mention bar's colors and padding. The context is kept only to turn dp into pixels for that
 * padding.
 */
package com.torledor.OnTheWayUser.helper;

import android.content.Context;
import android.graphics.Color;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

/**
 * 聊天界面的外观（标题栏、消息区背景、@提示条），在 ChatFragment 初始化 ChatLayout 之后调用
 */
public class ChatLayoutHelper {

    private Context mContext;

    public ChatLayoutHelper(Context context) {
        mContext = context;
    }

    public void customizeChatLayout(final ChatLayout layout) {
        TitleBarLayout titleBar = layout.getTitleBar();
        titleBar.getMiddleTitle().setTextColor(Color.parseColor("#333333"));
        // 消息区浅灰底
        layout.getMessageLayout().setBackgroundColor(Color.parseColor("#F5F5F5"));
        // @提示条：浅黄底、橙字
        layout.getAtInfoLayout().setBackgroundColor(Color.parseColor("#FFF6DD"));
        layout.getAtInfoLayout().setTextColor(Color.parseColor("#FFBA04"));
        // 10 dp in pixels, truncated; at a density of 2.75 this gives 27.
        int padding = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        // Horizontal padding is the full value and vertical padding is half, so 27 becomes 27 by
        // 13 with integer division.
        layout.getAtInfoLayout().setPadding(padding, padding / 2, padding, padding / 2);
    }
}
