/*
 * Notice dialog with a message and a single submit button that the back key and outside taps
 * cannot close. The message and an optional button label are stored first and applied in onCreate.
 * A submit click reports true to the listener, which must dismiss the dialog, or dismisses the
 * dialog directly when there is no listener.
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
 * @Description: 只有一个确定按钮的提示弹窗（登录失效、账号被禁用等）
 */
public class CommomDialog2 extends Dialog implements View.OnClickListener {

    private TextView contentTxt, submitTxt;
    private String content, positiveName;
    private OnCloseListener listener;

    /**
     * 按钮回调，confirm 总是 true；弹窗由回调自己关闭
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public CommomDialog2(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * 在第一次 show 之前设置
     */
    public CommomDialog2 setPositiveButton(String name) {
        // Only stored; onCreate copies it to the button, so later calls have no visible effect.
        this.positiveName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom2);
        // 只能通过按钮关闭
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        contentTxt = findViewById(R.id.content);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        contentTxt.setText(content);
        // A null or empty name keeps the layout's default label.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks from any view other than submit.
        if (v.getId() == R.id.submit) {
            if (listener != null) {
                listener.onClick(this, true);
            } else {
                // With no listener, the only way out is this dismiss.
                dismiss();
            }
        }
    }
}
