/*
 * Gives every item the same fixed left, top, right and bottom insets in pixels, whatever its
 * position. Neighbouring items therefore end up right plus left pixels apart horizontally, and
 * bottom plus top pixels apart vertically.
 */
package com.torledor.OnTheWayUser.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式布局的间距（px），每个 item 四周各留给定的空白
 */
public class FlowSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public FlowSpacesItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // FlowLayoutManager's decorated measurements include these insets when it sizes and places
        // items.
        outRect.set(left, top, right, bottom);
    }
}
