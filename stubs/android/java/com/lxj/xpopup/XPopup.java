// Stand-in for XPopup's com.lxj.xpopup.XPopup: the builder that shows a custom popup (under an
// anchor view when atView is set) or a one-line input confirm dialog.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        /** 依附于该控件下方显示 */
        public Builder atView(View view) {
            this.atView = view;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo.atView = atView;
            return popupView;
        }

        public InputConfirmPopupView asInputConfirm(String title, String hint, OnInputConfirmListener listener) {
            return new InputConfirmPopupView(context, title, hint, listener);
        }
    }
}
