/*
 * Lays out every adapter item in one pass, left to right, wrapping to a new row when needed, and
 * scrolls them all as one block. onLayoutChildren places every view, records totalHeight, and
 * reapplies the previous scroll offset through scrollVerticallyBy. scrollVerticallyBy clamps
 * verticalOffset to between 0 and totalHeight minus the view height, then shifts all children by
 * the amount consumed. No views are recycled while scrolling.
 */
package com.torledor.OnTheWayUser.widget;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：item 从左到右排列，一行放不下时换行。高度可 wrap_content，超出时可上下滚动。
 * 标签类的短列表用，所有 item 一次排好。
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * 已上滑的距离
     */
    private int verticalOffset;
    /**
     * 所有行加起来的高度（含上下 padding）
     */
    private int totalHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every attached view is scrapped first, so the loop can add all items again from position
        // 0.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            verticalOffset = 0;
            totalHeight = 0;
            return;
        }
        int lineLeft = getPaddingLeft();
        int lineRight = getWidth() - getPaddingRight();
        int x = lineLeft;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            // 宽度未知（<= 0）时不换行
            if (x + w > lineRight && x > lineLeft && lineRight > lineLeft) {
                x = lineLeft;
                // The new row starts below the tallest item of the row just finished.
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(view, x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // For example, rows 40 and 50 tall with 10px top and bottom padding: y ends at 50, so
        // totalHeight is 50+50+10 = 110.
        totalHeight = y + lineHeight + getPaddingBottom();
        // 数据变少后偏移不能超过可滚动范围
        int offset = verticalOffset;
        // Children were just laid out at offset 0, so the old offset is reapplied from zero and
        // clamped by scrollVerticallyBy.
        verticalOffset = 0;
        scrollVerticallyBy(offset, recycler, state);
    }

    @Override
    public boolean canScrollVertically() {
        return totalHeight > getHeight();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, totalHeight - getHeight());
        // For example, totalHeight 500, height 300, offset 150 and dy 100: the target is clamped
        // to 200, so only 50 is consumed.
        int target = Math.max(0, Math.min(maxOffset, verticalOffset + dy));
        int consumed = target - verticalOffset;
        verticalOffset = target;
        // Children move opposite to the scroll direction.
        offsetChildrenVertical(-consumed);
        // Returning less than dy tells RecyclerView that the scroll reached an edge.
        return consumed;
    }
}
