/*
 * Gives the shared title decoration the user list's initials so it draws a letter header above
 * each group start.
 */
package com.torledor.OnTheWayUser.adapter.inviteUserWaveSideBar;

import android.content.Context;

import com.torledor.OnTheWayUser.adapter.brandWaveSideBar.TitleItemDecoration;

import java.util.List;

/**
 * 用户列表的字母分组标题
 */
public class InviteUserTitleItemDecoration extends TitleItemDecoration {

    private final List<SortInviteUserModel> mData;

    public InviteUserTitleItemDecoration(Context context, List<SortInviteUserModel> data) {
        super(context);
        this.mData = data;
    }

    @Override
    protected String getTag(int position) {
        // An out-of-range position gives null, which isGroupStart treats as no header.
        return position >= 0 && position < mData.size() ? mData.get(position).getLetters() : null;
    }
}
