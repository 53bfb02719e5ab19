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

import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.LoginApi;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.utils.MyCountDownTimer;
import com.torledor.OnTheWayUser.utils.ToolUtils;

/**
 * 设置支付密码（第一步）：用短信验证码验证绑定的手机号，通过后进入 NewPaymentPwdFirstActivity 输入新密码。
 * 调用方（设置页、选择支付方式页）通过 "phone" 传入绑定的手机号。
 */
public class NewPaymentPwdPhoneActivity extends BaseActivity implements View.OnClickListener {

    private TextView txtPhone;
    private EditText etCode;
    private Button btnCode;
    private Button btnNext;
    private String phone = "";
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected int getViewId() {
        return R.layout.activity_new_payment_pwd_phone;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        phone = bundle.getString("phone", "");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        txtPhone = findViewById(R.id.txt_phone);
        etCode = findViewById(R.id.et_code);
        btnCode = findViewById(R.id.btn_code);
        btnNext = findViewById(R.id.btn_next);
        myCountDownTimer = new MyCountDownTimer(btnCode);
        txtPhone.setText("请输入" + ToolUtils.hidePhone(phone) + "收到的短信验证码");
    }

    @Override
    protected void initListener() {
        btnCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 新密码设置成功后关闭本页
        if (requestCode == 1001) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                phoneMsg(phone, "4", "1");
                break;
            case R.id.btn_next:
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

    // 验证手机号验证码，通过后设置新密码（state "1"：设置）
    private void verificationPhoneNumber(String code) {
        showLoading();
        Http.http.createApi(MineApi.class).verificationPhoneNumber(code).compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        Bundle bundle = new Bundle();
                        bundle.putString("state", "1");
                        startForResult(bundle, 1001, NewPaymentPwdFirstActivity.class);
                    }

                    @Override
                    public void fail(int errorCode, String msg) {
                        dismissLoading();
                        showMessage(errorCode, msg);
                    }
                });
    }
}
