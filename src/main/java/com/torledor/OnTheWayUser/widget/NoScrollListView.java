/*
 * A ListView that measures itself at the full height of all its rows, so it can sit inside a row
 * of another scrolling list.
 */
package com.torledor.OnTheWayUser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在列表行里的 ListView：按全部子项的高度测量，不自己滚动（购物车每个店铺的商品）。
 */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge size makes ListView measure every row. Shifting right by 2
        // keeps the value inside MeasureSpec's size bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
