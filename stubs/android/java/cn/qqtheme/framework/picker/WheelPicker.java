// Stand-in for AndroidPicker's common picker base (cn.qqtheme.framework): shows the picker content
// in a platform AlertDialog with a title bar and submit/cancel buttons. Title bar and button
// settings are applied; wheel styling (text size/colour, divider, shadow, spacing) is only kept,
// since the platform widgets draw their own.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class WheelPicker {

    protected final Activity activity;
    private AlertDialog dialog;
    private TextView titleView;

    private CharSequence titleText;
    private int titleTextColor = Color.BLACK;
    private int titleTextSize = 16;
    private int topHeight = 40;
    private int topBackgroundColor = Color.WHITE;
    private CharSequence submitText;
    private CharSequence cancelText;
    private int submitTextSize;
    private int cancelTextSize;
    private Integer submitTextColor;
    private Integer cancelTextColor;
    private boolean canceledOnTouchOutside = true;
    /** 是否禁用循环滚动 */
    protected boolean cycleDisable = true;

    // Wheel styling kept as set (the platform widgets have their own look).
    protected boolean topLineVisible;
    protected int topLineColor;
    protected float lineSpaceMultiplier;
    protected int textSize;
    protected int textColor;
    protected int textPadding;
    protected int dividerColor;
    protected int shadowColor;
    protected boolean useWeight;

    public WheelPicker(Activity activity) {
        this.activity = activity;
        submitText = activity.getString(android.R.string.ok);
        cancelText = activity.getString(android.R.string.cancel);
    }

    /** The picker widgets shown in the dialog body. */
    protected abstract View makeCenterView();

    /** Called when the submit button is pressed; reports the picked values. */
    protected abstract void onSubmit();

    public void show() {
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topHeight,
                activity.getResources().getDisplayMetrics()));
        titleView.setBackgroundColor(topBackgroundColor);
        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        titleView.setText(titleText);
        dialog = new AlertDialog.Builder(activity)
                .setCustomTitle(titleView)
                .setView(makeCenterView())
                .setPositiveButton(submitText, (DialogInterface d, int which) -> onSubmit())
                .setNegativeButton(cancelText, null)
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        styleButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE), submitTextSize, submitTextColor);
        styleButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), cancelTextSize, cancelTextColor);
    }

    private void styleButton(Button button, int size, Integer color) {
        if (button == null) {
            return;
        }
        if (size > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        if (color != null) {
            button.setTextColor(color);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    public void setTopBackgroundColor(int topBackgroundColor) {
        this.topBackgroundColor = topBackgroundColor;
    }

    /**
     * Both top-line settings are only stored: no line is drawn under the title here, whereas the
     * library draws one below its title bar.
     */
    public void setTopLineVisible(boolean topLineVisible) {
        this.topLineVisible = topLineVisible;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setSubmitText(CharSequence submitText) {
        this.submitText = submitText;
    }

    public void setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * Stored only: neither DatePicker nor TimePicker here reads it, while in the library it
     * decides whether the wheels scroll round in a loop.
     */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setLineSpaceMultiplier(float lineSpaceMultiplier) {
        this.lineSpaceMultiplier = lineSpaceMultiplier;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** Two-digit text for a month, day, hour or minute, e.g. 3 → "03". */
    protected static String fillZero(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
