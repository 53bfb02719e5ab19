/*
 * Wraps a content layout in a FrameLayout that adds loading, error and empty layouts as extra
 * children and switches visibility so that one state shows at a time. The status layouts are
 * inflated once, by onFinishInflate or lazily by the first show or listener call, and each show
 * call walks all the children. The setView methods look up views by id anywhere in this tree,
 * including inside the status layouts.
 */
package com.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.R;

/**
 * 多状态布局：内容（布局里的子 View）、加载中、出错、空数据，同时只显示一种。
 */
public class MultiStatusView extends FrameLayout {

    private View loadingView;
    private View errorView;
    private View emptyView;

    public MultiStatusView(Context context) {
        this(context, null);
    }

    public MultiStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initStatusViews();
    }

    /**
     * The loadingView check lets this run repeatedly; a view built in code without inflation gets
     * its status layouts here. Because they are added after the XML children, they draw on top of
     * them.
     */
    private void initStatusViews() {
        if (loadingView != null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        loadingView = inflater.inflate(R.layout.msv_loading, this, false);
        errorView = inflater.inflate(R.layout.msv_error, this, false);
        emptyView = inflater.inflate(R.layout.msv_empty, this, false);
        addView(loadingView);
        addView(errorView);
        addView(emptyView);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showError() {
        show(errorView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    /**
     * status 为 null 时显示内容
     */
    private void show(View status) {
        initStatusViews();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStatus = child == loadingView || child == errorView || child == emptyView;
            // When status is null, the status layouts hide and every other child shows; otherwise
            // only status shows. For example, with children content, loading, error and empty,
            // showError leaves only error visible.
            child.setVisibility(status == null ? (isStatus ? GONE : VISIBLE) : (child == status ? VISIBLE : GONE));
        }
    }

    public void setErrorClickListener(OnClickListener listener) {
        initStatusViews();
        errorView.findViewById(R.id.btn_retry_error).setOnClickListener(listener);
    }

    public void setEmptyClickListener(OnClickListener listener) {
        initStatusViews();
        emptyView.findViewById(R.id.btn_retry_empty).setOnClickListener(listener);
    }

    public void setViewTextColor(int viewId, int color) {
        ((TextView) findViewById(viewId)).setTextColor(color);
    }

    public void setViewImage(int viewId, int resId) {
        ((ImageView) findViewById(viewId)).setImageResource(resId);
    }

    public void setViewBg(int viewId, int resId) {
        findViewById(viewId).setBackgroundResource(resId);
    }
}
