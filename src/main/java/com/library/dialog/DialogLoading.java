/*
 * Shows a loading dialog that uses the library dialog style and the dialog_loading layout, and
 * that a tap outside does not close.
 */
package com.library.dialog;

import android.app.Dialog;
import android.content.Context;

import com.library.R;

/**
 * 加载中的对话框
 */
public class DialogLoading extends Dialog {

    public DialogLoading(Context context) {
        super(context, R.style.LibraryDialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
