/*
 * Sets grid item offsets so spacing is even and every column keeps the same width. An item's
 * column is its adapter position modulo spanCount, which holds only when each item takes one span.
 * With includeEdge, the outer edges get spacing too and every row gets bottom spacing. Without it,
 * only the gaps between items are spaced, and the first row gets no top offset.
 */
package com.torledor.OnTheWayUser.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格等间距（px）。includeEdge 为 true 时四周边缘也留同样的间距；每列宽度保持相等。
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position keep the offsets they were passed.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // 列 i 左边留 spacing*(n-i)/n，右边留 spacing*(i+1)/n，相邻两列合起来正好 spacing
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // For example, spanCount 3 and spacing 30: column 0 gets left 0 and right 20, column 1
            // gets 10 and 10, and column 2 gets 20 and 0, so each item gives up 20px.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
