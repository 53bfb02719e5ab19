/*
 * Shows one reusable prompt dialog on an activity, either as a spinning loading prompt or as a
 * success, error or warning icon that closes itself. Each public show method passes into show,
 * which builds the dialog on first use, swaps the visible views and the text, and for the icon
 * cases schedules a delayed dismiss on the main-thread handler. show reads the Builder returned by
 * getDefaultBuilder on every call, so changes to its settings apply from the next prompt on.
 */
package com.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.library.R;

/**
 * 提示框：加载中、成功、失败、警告。成功、失败和警告在 loadingDuration 毫秒后自动关闭。
 */
public class PromptDialog {

    private final Activity activity;
    private final Builder builder = new Builder();
    /**
     * Bound to the main looper so the delayed dismiss runs on the UI thread; show and dismiss both
     * clear it, so only the latest prompt's timer is pending.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private ProgressBar progress;
    private ImageView icon;
    private TextView text;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public Builder getDefaultBuilder() {
        return builder;
    }

    public void showLoading(String info) {
        show(info, 0);
    }

    public void showSuccess(String info) {
        show(info, R.drawable.prompt_success);
    }

    public void showError(String info) {
        show(info, R.drawable.prompt_error);
    }

    public void showWarn(String info) {
        show(info, R.drawable.prompt_warn);
    }

    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * iconId 为 0 时显示加载中
     */
    private void show(String info, int iconId) {
        // A finishing activity gets no dialog, and the call does nothing.
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.LibraryDialog);
            dialog.setContentView(R.layout.dialog_prompt);
            progress = dialog.findViewById(R.id.prompt_progress);
            icon = dialog.findViewById(R.id.prompt_icon);
            text = dialog.findViewById(R.id.prompt_text);
        }
        dialog.setCanceledOnTouchOutside(builder.touchAble);
        progress.setVisibility(iconId == 0 ? View.VISIBLE : View.GONE);
        icon.setVisibility(iconId == 0 ? View.GONE : View.VISIBLE);
        if (iconId != 0) {
            icon.setImageResource(iconId);
        }
        text.setText(info);
        // Clears any earlier timer first: if showLoading follows showSuccess within 1500 ms, the
        // old timer would otherwise close the loading prompt.
        handler.removeCallbacksAndMessages(null);
        dialog.show();
        if (iconId != 0) {
            handler.postDelayed(this::dismiss, builder.loadingDuration);
        }
    }

    public static class Builder {
        boolean touchAble;
        int round;
        long loadingDuration = 1500;

        /**
         * 点击外部是否关闭
         */
        public Builder touchAble(boolean touchAble) {
            this.touchAble = touchAble;
            return this;
        }

        /**
         * 圆角
         */
        public Builder round(int round) {
            this.round = round;
            return this;
        }

        /**
         * 成功、失败和警告提示显示的时长
         */
        public Builder loadingDuration(long loadingDuration) {
            this.loadingDuration = loadingDuration;
            return this;
        }
    }
}
