/*
 * Checks the current phone number by SMS code as the first step of changing the bound phone. The
 * number arrives in the bundle and is shown masked. The code button asks for an SMS and starts a
 * countdown on btnCode, and the next button sends the typed code to the server. On success it
 * opens EditBindPhoneSecondActivity with request code 1001, and when that step returns RESULT_OK
 * this screen closes too, so both steps leave together.
 */
package com.torledor.OnTheWayUser.ui.mine.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.LoginApi;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.utils.MyCountDownTimer;
import com.torledor.OnTheWayUser.utils.ToolUtils;

/**
 * 绑定手机号页面验证（第一步）
 */
public class EditBindPhoneFirstActivity extends BaseActivity {
    @Bind(R.id.btn_code)
    Button btnCode;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.txt_phone)
    TextView txtPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    private String phone = "";
    /**
     * The countdown is tied to btnCode and created in init. It starts only after a code was sent
     * and is cancelled in onDestroy, so it does not run on after the screen is gone.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected int getViewId() {
        return R.layout.activity_edit_bind_phone_first;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing key leaves phone empty, and it is still masked, shown and sent to phoneMsg.
        phone = bundle.getString("phone","");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the screen being destroyed before init created the timer.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        myCountDownTimer = new MyCountDownTimer(btnCode);
        txtPhone.setText("请输入"+ToolUtils.hidePhone(phone)+"收到的短信验证码");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out of the second step, keep this screen
        // open so the user can try again.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 1001 matches the request code used in nextStep.
            case 1001:
                finish();
                break;
        }
    }

    @OnClick({R.id.btn_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                // The message type and platform are fixed values passed unchanged. The countdown
                // starts only in the success callback, so a failed send does not start it.
                phoneMsg(phone, "4", "1");
                break;
            case R.id.btn_next:
                // Only emptiness is checked here; the server decides in verificationPhoneNumber
                // whether the code is right.
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    showMessage("请输入验证码");
                    return;
                }
               verificationPhoneNumber(etCode.getText().toString());
                break;
        }
    }


    // 发送验证码
    private void phoneMsg(String phone, String msgType, String platform) {
        showLoading();
        Http.http.createApi(LoginApi.class).phoneMsg(phone, msgType, platform).compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("验证码发送成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        myCountDownTimer.start();
                    }

                    @Override
                    public void fail(int errorCode, String msg) {
                        dismissLoading();
                        showMessage(errorCode, msg);
                    }
                });
    }


    /**
     * 验证通过后的下一步：换绑新手机号（NewPaymentPwdPhoneActivity 换成设置支付密码）
     */
    protected void nextStep() {
        // Opens the second step with no extras and request code 1001, which onActivityResult
        // watches to close this screen as well.
        startForResult(null,1001,EditBindPhoneSecondActivity.class);
    }

    // 验证原手机号码是否正确
    private void verificationPhoneNumber(String code){
        showLoading();
        // Only the typed code is sent. Success moves on to nextStep, while failure shows the
        // message and leaves the input for another try.
        Http.http.createApi(MineApi.class).verificationPhoneNumber(code).compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>(){
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        nextStep();
                    }

                    @Override
                    public void fail(int errorCode, String msg) {
                        dismissLoading();
                        showMessage(errorCode,msg);
                    }
                });
    }
}
