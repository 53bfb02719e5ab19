/*
 * Draws a grey band with the group letter above each row whose tag differs from the tag of the row
 * before it. getItemOffsets reserves the band's height above such rows and onDraw paints into that
 * gap; both ask isGroupStart, which reads tags through getTag. Subclasses pass no list and
 * override getTag to read their own. Sizes are fixed at a 30 dp band height, a 15 dp text indent
 * and 14 sp text.
 */
package com.torledor.OnTheWayUser.adapter.brandWaveSideBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 字母分组标题：每组第一行上方画出首字母。读的是传入的列表本身，列表换了要重建。
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only the public constructor sets this; subclasses that use the protected constructor leave
     * it null and must override getTag.
     */
    private List<SortBrandModel> mData;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private final int mTextLeft;

    public TitleItemDecoration(Context context, List<SortBrandModel> data) {
        this(context);
        this.mData = data;
    }

    protected TitleItemDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (30 * density);
        mTextLeft = (int) (15 * density);
        mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 第 position 行的首字母，越界时为 null
     */
    protected String getTag(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position).getLetters() : null;
    }

    private boolean isGroupStart(int position) {
        String tag = getTag(position);
        // Expects rows sorted by tag: tags A, A, B give headers at rows 0 and 2, while A, B, A
        // would give three headers.
        return tag != null && (position == 0 || !tag.equals(getTag(position - 1)));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isGroupStart(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !isGroupStart(position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band sits directly above the child's top margin, in the space that
            // getItemOffsets reserved.
            int bottom = child.getTop() - params.topMargin;
            int top = bottom - mTitleHeight;
            mPaint.setColor(Color.parseColor("#F5F5F5"));
            c.drawRect(left, top, right, bottom, mPaint);
            mPaint.setColor(Color.parseColor("#999999"));
            // Centres the text vertically, since font-metric top is negative and bottom positive;
            // for example, a 60 px band with top -30 and bottom 8 puts the baseline 41 px below
            // the band's top.
            float baseline = top + (mTitleHeight - metrics.bottom - metrics.top) / 2f;
            c.drawText(getTag(position), left + mTextLeft, baseline, mPaint);
        }
    }
}
