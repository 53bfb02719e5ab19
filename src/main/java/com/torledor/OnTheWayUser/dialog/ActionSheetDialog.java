/*
 * Shows a full-width option list anchored to the bottom of the screen, configured through a
 * Builder. The Builder collects the context, the cancelable flag, the item texts and the click
 * listener, and its show() creates the dialog and displays it. The dialog keeps that Builder and
 * reads it in onCreate, adding one centred TextView per item into ll_items, with a 1-pixel divider
 * before every item except the first. Tapping an item dismisses the dialog and then reports the
 * item's index and text, while txt_cancel only dismisses.
 */
package com.torledor.OnTheWayUser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torledor.OnTheWayUser.R;

/**
 * 底部弹出的选项列表（拍照/相册、导航方式等），最下方为“取消”
 * <pre>
 * new ActionSheetDialog.Builder(context).setCancelable(false)
 *         .addSheetItem(new String[]{"拍照", "相册"})
 *         .setOnItemClickListener(...).show();
 * </pre>
 */
public class ActionSheetDialog extends Dialog {

    /**
     * Read when onCreate builds the content, so the items, flag and listener must be set before
     * show().
     */
    private final Builder builder;

    /**
     * Private, so Builder.show() is the only way to create one, and it always uses the
     * bottom-dialog style.
     */
    private ActionSheetDialog(Builder builder) {
        super(builder.context, R.style.AppTheme_BottomDialog);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_action_sheet);
        // The same flag controls both the back key and outside touches, so with false only an item
        // or txt_cancel can close the sheet.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Bottom gravity plus MATCH_PARENT width makes the sheet span the bottom edge; this is
            // skipped when there is no window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        LinearLayout llItems = findViewById(R.id.ll_items);
        // 50 dp converted to pixels for the current screen density, e.g. 150 px at density 3.0.
        int itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getContext().getResources().getDisplayMetrics());
        for (int i = 0; i < builder.items.length; i++) {
            // Copies of the loop values, captured by this row's click listener.
            final int position = i;
            final String text = builder.items[i];
            // Dividers go only between rows, so n items give n-1 lines; an empty array adds
            // nothing and leaves only the cancel action.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(Color.parseColor("#EEEEEE"));
                llItems.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView item = new TextView(getContext());
            item.setText(text);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setTextColor(Color.parseColor("#333333"));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 先关闭再回调，回调里可以再弹出别的页面
                    dismiss();
                    if (builder.listener != null) {
                        builder.listener.onItemClick(position, text);
                    }
                }
            });
            llItems.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static class Builder {

        private final Context context;
        private boolean cancelable = true;
        /**
         * Empty by default, so the onCreate loop runs zero times if addSheetItem is never called;
         * addSheetItem stores the array it is given.
         */
        private String[] items = new String[0];
        private OnItemClickListener listener;

        /**
         * 选项点击回调，position 为 addSheetItem 数组中的下标
         */
        public interface OnItemClickListener {
            void onItemClick(int position, String text);
        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * false：返回键和点击外部不关闭，只能选一项或点“取消”
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder addSheetItem(String[] items) {
            this.items = items;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call creates and shows a new dialog that shares this Builder's settings.
         */
        public ActionSheetDialog show() {
            ActionSheetDialog dialog = new ActionSheetDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
