package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.imsdk.v2.LocalIMService;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Tencent TUIKit's StartGroupMemberSelectActivity: picks one member of the group in
 * the "groupInfo" extra to "@". The local IM service has no member lists, so the members offered
 * are the other senders seen in the group's messages. The pick is returned with result code 3 and
 * the extras "user_id_select" and "user_namecard_select".
 */
public class StartGroupMemberSelectActivity extends Activity {
    private static final int RESULT_MEMBER_SELECTED = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GroupInfo groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        final Map<String, String> members = new LinkedHashMap<>();
        if (groupInfo != null) {
            for (V2TIMMessage message : LocalIMService.get().getMessages(V2TIMConversation.V2TIM_GROUP, groupInfo.getId())) {
                if (!message.isSelf()) {
                    String name = message.getNickName() == null || message.getNickName().isEmpty() ? message.getSender() : message.getNickName();
                    members.put(message.getSender(), name);
                }
            }
        }
        final List<String> ids = new ArrayList<>(members.keySet());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>(members.values())));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                result.putExtra("user_id_select", ids.get(position));
                result.putExtra("user_namecard_select", members.get(ids.get(position)));
                setResult(RESULT_MEMBER_SELECTED, result);
                finish();
            }
        });
        setContentView(list);
        setTitle(groupInfo == null ? "" : groupInfo.getChatName());
    }
}
