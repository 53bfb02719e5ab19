/*
 * A title bar that inflates its layout into this RelativeLayout. The constructor reads
 * android:text and android:title from XML into the right-hand label and the title, and falls back
 * to a white background. It also wires the back icon to finish the hosting Activity, found by
 * walking the chain of context wrappers. setTitle, setRightText and setRightListener change the
 * bar later; setRightText also hides the right label when given empty text.
 */
package com.torledor.OnTheWayUser.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torledor.OnTheWayUser.R;

/**
 * 标题栏：左侧返回（关闭所在页面），中间标题，右侧可选的文字按钮。
 * <p>
 * XML 中用 android:title 写标题，android:text 写右侧文字（不写则不显示）。
 */
public class Toolbar extends RelativeLayout {

    // obtainStyledAttributes 要求属性 id 升序：text(0x0101014f) < title(0x010101e1)
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.title};

    private TextView txtTitle;
    private TextView txtRight;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_toolbar, this, true);
        // White is applied only when neither XML nor a style supplied a background.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        ImageView ivBack = findViewById(R.id.iv_toolbar_back);
        txtTitle = findViewById(R.id.txt_toolbar_title);
        txtRight = findViewById(R.id.txt_toolbar_right);

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // The indexes follow ATTRS order: 0 is android:text and 1 is android:title.
        CharSequence right = a.getText(0);
        CharSequence title = a.getText(1);
        a.recycle();
        txtTitle.setText(title);
        // Missing text becomes an empty string, which setRightText turns into a hidden right
        // label.
        setRightText(right == null ? "" : right.toString());

        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Activity is looked up at click time from the current context rather than
                // cached.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    /**
     * 右侧文字，空字符串时隐藏（不可点击）
     */
    public void setRightText(String text) {
        txtRight.setText(text);
        // GONE rather than INVISIBLE, so the hidden label takes no space and cannot be clicked.
        txtRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRightListener(OnClickListener listener) {
        txtRight.setOnClickListener(listener);
    }

    /**
     * Unwraps ContextWrapper layers until one is an Activity. An application context ends at a
     * base that is not a wrapper, so it yields null and the back tap does nothing.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
