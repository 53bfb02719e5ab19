/*
 * Confirmation dialog with a message and submit and cancel buttons that the back key and outside
 * taps cannot close. The message and an optional submit label are stored first and applied in
 * onCreate. Both buttons route to onClick, which tells the listener which button was pressed and
 * leaves dismissing to it, or simply dismisses when there is no listener.
 */
package com.torledor.OnTheWayUser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torledor.OnTheWayUser.R;

/**
 * @Description: 取消/确定两个按钮的确认弹窗（删除、退出登录、去登录等）
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private TextView contentTxt, submitTxt, cancelTxt;
    private String content, positiveName;
    private OnCloseListener listener;

    /**
     * 按钮回调，confirm：点的是确定；弹窗由回调自己关闭
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * 确定按钮的文字，在第一次 show 之前设置
     */
    public CommomDialog setPositiveButton(String name) {
        // Only stored; onCreate applies it, so a call after the first show does not change the
        // button text.
        this.positiveName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // 只能通过按钮关闭
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        contentTxt = findViewById(R.id.content);
        submitTxt = findViewById(R.id.submit);
        cancelTxt = findViewById(R.id.cancel);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        contentTxt.setText(content);
        // A null or empty name keeps the label defined in the layout.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
    }

    @Override
    public void onClick(View v) {
        // Only submit and cancel use this handler, so any id other than submit means cancel.
        boolean confirm = v.getId() == R.id.submit;
        if (listener != null) {
            listener.onClick(this, confirm);
        } else {
            // Without a listener, either button just closes the dialog.
            dismiss();
        }
    }
}
