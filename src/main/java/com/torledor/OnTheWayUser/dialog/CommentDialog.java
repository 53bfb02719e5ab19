/*
 * Full-width input dialog at the bottom of the screen with one text field and a send action. Send
 * passes the trimmed text to onOkClick and leaves the dialog open, so the listener decides whether
 * empty input is acceptable and when to dismiss.
 */
package com.torledor.OnTheWayUser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.torledor.OnTheWayUser.R;

/**
 * 底部的评论/回复输入框，点“发送”把输入的文字交给回调（空内容由回调判断，弹窗由回调关闭）
 */
public class CommentDialog extends Dialog {

    private EditText edtContent;
    private OnCloseListener listener;

    public interface OnCloseListener {
        void onOkClick(String str);
    }

    public CommentDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // edtContent is assigned only here, and onCreate runs on the first show, so the field
        // stays null before that.
        edtContent = findViewById(R.id.edt_content);
        TextView txtSend = findViewById(R.id.txt_send);
        txtSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Trimmed before delivery: "  hi " becomes "hi", and whitespace-only input
                    // becomes "".
                    listener.onOkClick(edtContent.getText().toString().trim());
                }
            }
        });
        // Puts the cursor in the field as soon as the content is created.
        edtContent.requestFocus();
    }

    /**
     * 输入框提示文字，如“回复 xxx：”，在 show 之后调用
     */
    public void updateEdit(String hint) {
        // Does nothing before the first show, because the field does not exist yet.
        if (edtContent != null) {
            edtContent.setHint(hint);
        }
    }
}
