/*
 * Animates every child of a container between the toggle button's centre and the child's laid-out
 * position. startAnimationsIn makes each child visible and clickable, then slides it out from the
 * origin with a fade-in and an overshoot. startAnimationsOut slides the visible children back with
 * a fade-out and an anticipation, hiding each one when its animation ends. The origin lies
 * originOffset from the container's right and bottom edges. originOffset is static state set by
 * initOffset, which must run before the first animation, or the origin sits at the corner itself.
 * getRotateAnimation is a separate helper for rotating a view in place.
 */
package com.torledor.OnTheWayUser.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 悬浮菜单展开/收起动画。
 * <p>
 * 菜单按钮是一个容器（如 RelativeLayout）的子 View，在布局里摆在展开后的位置，初始为 invisible；
 * 开关按钮放在容器右下角，展开时子 View 从开关按钮中心（容器右下角往里 28dp）飞出，收起时飞回并隐藏。
 */
public class MyAnimations {

    /**
     * 动画起点离容器右、下边的距离（px），即开关按钮中心
     */
    private static int originOffset;

    public static void initOffset(Context context) {
        // 28dp converted to pixels and rounded; for example, 77 at density 2.75.
        originOffset = (int) (28 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void startAnimationsIn(ViewGroup viewgroup, int durationMillis) {
        for (int i = 0; i < viewgroup.getChildCount(); i++) {
            final View child = viewgroup.getChildAt(i);
            child.setVisibility(View.VISIBLE);
            child.setClickable(true);
            AnimationSet set = new AnimationSet(true);
            // Translate deltas are relative to the child's laid-out place. Starting at the origin
            // offsets and ending at 0 brings the child to where the layout put it.
            set.addAnimation(new TranslateAnimation(originX(viewgroup, child), 0, originY(viewgroup, child), 0));
            set.addAnimation(new AlphaAnimation(0f, 1f));
            set.setDuration(durationMillis);
            set.setInterpolator(new OvershootInterpolator(2f));
            child.startAnimation(set);
        }
    }

    public static void startAnimationsOut(ViewGroup viewgroup, int durationMillis) {
        for (int i = 0; i < viewgroup.getChildCount(); i++) {
            final View child = viewgroup.getChildAt(i);
            // Children that are not visible are skipped, so collapsing twice does not animate
            // hidden buttons.
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            // Clicks are turned off at once, so taps during the collapse are ignored.
            child.setClickable(false);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(new TranslateAnimation(0, originX(viewgroup, child), 0, originY(viewgroup, child)));
            set.addAnimation(new AlphaAnimation(1f, 0f));
            set.setDuration(durationMillis);
            set.setInterpolator(new AnticipateInterpolator(2f));
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // INVISIBLE rather than GONE keeps the child's layout position, which originX
                    // and originY read on the next expand.
                    child.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            child.startAnimation(set);
        }
    }

    /**
     * 绕自身中心旋转，停在结束角度
     */
    public static Animation getRotateAnimation(float fromDegrees, float toDegrees, int durationMillis) {
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(durationMillis);
        // fillAfter keeps the final angle after the animation ends.
        rotate.setFillAfter(true);
        return rotate;
    }

    private static float originX(ViewGroup parent, View child) {
        // For example, a container 400 wide, originOffset 77, and a child with left 100 and width
        // 60: 400-77-130 = 193, so the child starts 193px to the right of its place.
        return parent.getWidth() - originOffset - (child.getLeft() + child.getWidth() / 2f);
    }

    private static float originY(ViewGroup parent, View child) {
        return parent.getHeight() - originOffset - (child.getTop() + child.getHeight() / 2f);
    }
}
