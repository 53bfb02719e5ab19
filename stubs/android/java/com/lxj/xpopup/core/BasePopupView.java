// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView: a view whose content comes from
// getImplLayoutId(). Shown in a centred Dialog, or, for PartShadowPopupView, under the anchor.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private boolean contentInitialized;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /** 弹窗内容布局 */
    protected abstract int getImplLayoutId();

    /** Inflates the content layout; subclasses call super first, then look up their views. */
    protected void initPopupContent() {
        if (getChildCount() == 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
    }

    public BasePopupView show() {
        if (!contentInitialized) {
            contentInitialized = true;
            initPopupContent();
        }
        detachFromParent();
        showContent();
        return this;
    }

    /** Shows the popup centred in a dialog; anchored popups override this. */
    protected void showContent() {
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setOnDismissListener(d -> dialog = null);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    protected void detachFromParent() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
