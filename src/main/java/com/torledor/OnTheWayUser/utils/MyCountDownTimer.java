/*
 * Counts down 60 seconds in 1-second ticks on a verification-code button, keeping it disabled and
 * showing the seconds left, then re-enables it when done.
 */
package com.torledor.OnTheWayUser.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取短信验证码按钮的 60 秒倒计时：计时中按钮不可点并显示剩余秒数，结束后显示 "重新获取"
 */
public class MyCountDownTimer extends CountDownTimer {

    private Button btnCode;

    public MyCountDownTimer(Button btnCode) {
        super(60 * 1000, 1000);
        this.btnCode = btnCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btnCode.setEnabled(false);
        // Integer division floors the remaining milliseconds, so 59400 shows as "59s".
        btnCode.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        btnCode.setEnabled(true);
        btnCode.setText("重新获取");
    }
}
