// Stand-in for XPopup's com.lxj.xpopup.impl.PartShadowPopupView: a drop-down shown right under the
// anchor view (popupInfo.atView) in a PopupWindow, with a dim shadow over the screen below it;
// touching the shadow closes it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {

    private PopupWindow window;

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void showContent() {
        View anchor = popupInfo.atView;
        if (anchor == null) {
            super.showContent();
            return;
        }
        FrameLayout shadow = new FrameLayout(getContext());
        shadow.setBackgroundColor(Color.parseColor("#80000000"));
        shadow.setOnClickListener(v -> dismiss());
        // Clicks inside the content must not reach the shadow.
        setClickable(true);
        shadow.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int height = anchor.getRootView().getHeight() - location[1] - anchor.getHeight();
        window = new PopupWindow(shadow, ViewGroup.LayoutParams.MATCH_PARENT, Math.max(height, 0), true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(() -> {
            window = null;
            detachFromParent();
        });
        window.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        if (window != null) {
            window.dismiss();
        } else {
            super.dismiss();
        }
    }
}
