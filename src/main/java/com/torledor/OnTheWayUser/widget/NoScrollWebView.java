/*
 * A WebView measured against an almost unlimited height, so it grows to its content height instead
 * of scrolling inside a fixed box.
 */
package com.torledor.OnTheWayUser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 放在 ScrollView 里的 WebView：高度按网页内容撑开，自身不滚动。
 */
public class NoScrollWebView extends WebView {

    public NoScrollWebView(Context context) {
        super(context);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 fits the MeasureSpec size bits, which leave the top two bits for the
        // mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
