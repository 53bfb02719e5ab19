/*
 * Turns the pager's swiping on and off with one flag. While slide is false, both touch hooks
 * return false before the ViewPager sees the event, so drags neither intercept child touches nor
 * turn pages.
 */
package com.torledor.OnTheWayUser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可关闭左右滑动的 ViewPager，setSlide(false) 后只能用 setCurrentItem 切换。
 */
public class ViewPagerSlide extends ViewPager {

    private boolean slide = true;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because of the short-circuit, the superclass gets no events while sliding is off, so it
        // builds up no drag state from them.
        return slide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slide && super.onTouchEvent(ev);
    }
}
