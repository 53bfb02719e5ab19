/*
 * Supplies city initials to the shared title decoration, which draws a letter header above each
 * group start in the city list.
 */
package com.torledor.OnTheWayUser.adapter.addressWaveSideBar;

import android.content.Context;

import com.torledor.OnTheWayUser.adapter.brandWaveSideBar.TitleItemDecoration;

import java.util.List;

/**
 * 城市列表的字母分组标题
 */
public class AddressTitleItemDecoration extends TitleItemDecoration {

    private final List<SortAddressModel> mData;

    public AddressTitleItemDecoration(Context context, List<SortAddressModel> data) {
        super(context);
        this.mData = data;
    }

    @Override
    protected String getTag(int position) {
        // Returning null for an out-of-range position makes that row count as no group start.
        return position >= 0 && position < mData.size() ? mData.get(position).getLetters() : null;
    }
}
