/*
 * Shows a consent dialog whose message has two tappable titles and whose buttons report agree or
 * disagree to a listener. initView builds the message from fixed text pieces, giving each piece a
 * color span, and puts click spans on the two titles so that taps reach the listener. The chained
 * setters must run before the first show, because onCreate reads them once. Neither button closes
 * the dialog, and back or outside taps cannot cancel it, so the listener decides when it goes
 * away.
 */
package com.torledor.OnTheWayUser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torledor.OnTheWayUser.R;

/**
 * @Description: 隐私协议弹窗
 */

public class PrivacyDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private TextView submitTxt, cancelTxt, contentTxt, titleTxt,titleEm;
    /**
     * title decides whether the title views are shown at all; content is never displayed.
     */
    private String positiveName, negativeName,title,content;

    /**
     * 同意、不同意按钮及协议链接回调接口
     */
    public interface OnCloseListener {
        /**
         * Called with true from the agree button; onDisagree is called with false from the other
         * button.
         */
        void onAgree(Dialog dialog, boolean confirm);

        void onDisagree(Dialog dialog, boolean confirm);
        /**
         * These two callbacks fire from taps on the corresponding titles inside the message text,
         * not from buttons.
         */
        void onUserAgreement();
        void onPrivacyAgreement();
    }

    /**
     * When null, button and title taps are all ignored.
     */
    private OnCloseListener listener;

    public PrivacyDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public PrivacyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;

    }

    public PrivacyDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected PrivacyDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public PrivacyDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public PrivacyDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public PrivacyDialog setNegativeButton(String name) {

        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_privacy);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }


    private void initView() {
         contentTxt = findViewById(R.id.content);
         titleTxt = findViewById(R.id.title);
         titleEm = findViewById(R.id.title_em);
         submitTxt = findViewById(R.id.submit);
         submitTxt.setOnClickListener(this);
         cancelTxt = findViewById(R.id.cancel);
         cancelTxt.setOnClickListener(this);


        // Every span's start index is the total length of the pieces appended before it, and its
        // end is the builder length right after that piece. With P as the prefix length and each
        // bracketed title six characters long, the first title covers P to P+6, the joining
        // character P+6 to P+7, and the second title P+7 to P+13.
        SpannableStringBuilder spannableCombine = new SpannableStringBuilder("感谢您信任并使用顺路APP!我们非常重视您的个人信息和隐私保护,您可阅读");
        spannableCombine.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0,"感谢您信任并使用顺路APP!我们非常重视您的个人信息和隐私保护,您可阅读".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableCombine.append("《用户协议》");
        spannableCombine.setSpan(new ForegroundColorSpan(Color.parseColor("#4A8BF7")), "感谢您信任并使用顺路APP!我们非常重视您的个人信息和隐私保护,您可阅读".length(), spannableCombine.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableCombine.append("和");
        spannableCombine.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), "感谢您信任并使用顺路APP!我们非常重视您的个人信息和隐私保护,您可阅读".length()+"《用户协议》".length(), spannableCombine.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableCombine.append("《隐私政策》");
        spannableCombine.setSpan(new ForegroundColorSpan(Color.parseColor("#4A8BF7")), "感谢您信任并使用顺路APP!我们非常重视您的个人信息和隐私保护,您可阅读".length()+"《用户协议》".length()+"和".length(), spannableCombine.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableCombine.append("了解详细信息。如您同意，请点击“同意”开始接受我们的服务。");
        spannableCombine.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), "感谢您信任并使用顺路APP!我们非常重视您的个人信息和隐私保护,您可阅读".length()+"《用户协议》".length()+"和".length()+"《隐私政策》".length(), spannableCombine.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // This click span covers exactly P to P+6, the first title, apart from the color spans. It
        // only forwards the tap; opening the agreement is the listener's job.
        spannableCombine.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null){
                    listener.onUserAgreement();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default underline on link spans, so the title shows only its blue
                // color.
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, "感谢您信任并使用顺路APP!我们非常重视您的个人信息和隐私保护,您可阅读".length(), "感谢您信任并使用顺路APP!我们非常重视您的个人信息和隐私保护,您可阅读".length()+"《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Covers P+7 to P+13, the second title, using the same offset sums as its color span.
        spannableCombine.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null){
                    listener.onPrivacyAgreement();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, "感谢您信任并使用顺路APP!我们非常重视您的个人信息和隐私保护,您可阅读".length()+"《用户协议》".length()+"和".length(), "感谢您信任并使用顺路APP!我们非常重视您的个人信息和隐私保护,您可阅读".length()+"《用户协议》".length()+"和".length()+"《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        contentTxt.setMovementMethod(LinkMovementMethod.getInstance());
        contentTxt.setText(spannableCombine);
        // A fully transparent highlight hides the background that would otherwise flash over a
        // pressed link.
        contentTxt.setHighlightColor(Color.parseColor("#00000000"));

        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        // With no title set, both the title and its companion view are removed from the layout,
        // not left empty.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }else {
            titleTxt.setVisibility(View.GONE);
            titleEm.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Either button only notifies the listener, which must dismiss the dialog if it should
        // close.
        if (vId == R.id.cancel) {
            if (listener != null){
                listener.onDisagree(this,false);
            }
        } else if (vId == R.id.submit) {
            if (listener != null) {
                listener.onAgree(this,true);
            }
        }
    }
}
