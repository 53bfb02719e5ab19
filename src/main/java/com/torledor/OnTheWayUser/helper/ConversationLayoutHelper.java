/*
 * Restyles the conversation list inside a TUIKit ConversationLayout: a white background and a
 * light gray divider. The method is static and holds no state.
 */
package com.torledor.OnTheWayUser.helper;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

/**
 * 会话列表的外观，在 ConversationLayout.initDefault() 之后调用
 */
public class ConversationLayoutHelper {

    public static void customizeConversation(final ConversationLayout layout) {
        ConversationListLayout listLayout = layout.getConversationList();
        // 白底、细分割线
        listLayout.setBackgroundColor(Color.WHITE);
        listLayout.setDivider(new ColorDrawable(Color.parseColor("#EEEEEE")));
        // The height is passed as 1 with no density scaling, unlike the dp-based padding in
        // ChatLayoutHelper.
        listLayout.setDividerHeight(1);
    }
}
