/*
 * Shows a dialog with one text field and two buttons, and hands the typed text to a listener when
 * the confirm button is tapped. The caption setters only store strings; initView reads them once
 * from onCreate, which runs on the first show, so they must be called before the dialog is shown.
 * Cancel dismisses without telling the listener. Confirm does not dismiss: the listener receives
 * this dialog and must close it itself.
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

public class CreateLabelDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView submitTxt, cancelTxt;
    /**
     * Optional button captions; when null or empty, the captions defined in the layout are kept.
     */
    private String positiveName, negativeName;
    private EditText etContent;

    /**
     * 确认按钮回调接口
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, String s);
    }

    /**
     * Stays null unless the three-argument constructor is used, and then confirm taps do nothing.
     */
    private OnCloseListener listener;

    public CreateLabelDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public CreateLabelDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public CreateLabelDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    protected CreateLabelDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public CreateLabelDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CreateLabelDialog setNegativeButton(String name) {

        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_label);
        // Touch-outside and back-key cancelling are both off, so the dialog closes only through
        // the cancel button or a dismiss call from the listener.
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


        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }

        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }

    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id because this one handler is registered on both of
        // them.
        int vId = v.getId();
        if (vId == R.id.txt_cancel) {
            dismiss();
        } else if (vId == R.id.txt_ok) {
            if (listener != null) {
                // The text is passed exactly as typed, which can be empty; nothing here trims or
                // checks it.
                listener.onClick(this, etContent.getText().toString());
            }
        }
    }
}
