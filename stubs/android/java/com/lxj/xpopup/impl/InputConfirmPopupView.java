// Stand-in for XPopup's com.lxj.xpopup.impl.InputConfirmPopupView: a one-line input dialog with a
// title and hint that passes the typed text to the listener on confirm.
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * Unlike XPopup's version, which extends CenterPopupView, this is no BasePopupView: show() builds
 * a platform AlertDialog and this class has no dismiss().
 */
public class InputConfirmPopupView {

    private final Context context;
    private final String title;
    private final String hint;
    private final OnInputConfirmListener listener;

    public InputConfirmPopupView(Context context, String title, String hint, OnInputConfirmListener listener) {
        this.context = context;
        this.title = title;
        this.hint = hint;
        this.listener = listener;
    }

    public InputConfirmPopupView show() {
        final EditText input = new EditText(context);
        input.setSingleLine(true);
        input.setHint(hint);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm(input.getText().toString());
                    }
                })
                .show();
        return this;
    }
}
