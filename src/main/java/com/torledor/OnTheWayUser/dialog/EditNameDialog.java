/*
 * Shows a dialog whose text field starts with a given string, and returns the edited text to a
 * listener when confirm is tapped. The constructors store the initial text and the listener. The
 * chained setters store captions that initView applies once from onCreate, so they must be set
 * before the first show. Cancel only dismisses. Confirm leaves closing to the listener, which is
 * handed this dialog.
 */
package com.torledor.OnTheWayUser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torledor.OnTheWayUser.R;

public class EditNameDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private TextView submitTxt, cancelTxt;
    private String positiveName, negativeName;
    private EditText etContent;
    /**
     * Starting text for the field; stays null when built with a constructor that takes no content.
     */
    private String content;
    /**
     * 确认按钮回调接口
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, String s);
    }

    /**
     * Null for the one-argument and protected constructors, and then a confirm tap is ignored.
     */
    private OnCloseListener listener;

    public EditNameDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public EditNameDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;

    }

    public EditNameDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected EditNameDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }


    public EditNameDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public EditNameDialog setNegativeButton(String name) {

        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_edit_name);
        // Outside taps and the back key cannot close the dialog, so it closes only through cancel
        // or the listener.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }


    private void initView() {
        submitTxt = findViewById(R.id.txt_ok);
        cancelTxt = findViewById(R.id.txt_cancel);
        etContent = findViewById(R.id.et_content);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        // The field is filled only here, on creation, so changing content afterwards has no effect
        // on a dialog that was already shown.
        etContent.setText(content);

        // Captions are applied only when not null or empty; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.txt_cancel) {
            dismiss();
        } else if (vId == R.id.txt_ok) {
            if (listener != null) {
                // The listener gets the field's current text, which still equals the starting
                // content if the user changed nothing.
                listener.onClick(this, etContent.getText().toString());
            }
        }
    }
}
