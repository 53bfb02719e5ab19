/*
 * Screen for binding a new phone number: the user types a number, requests a verification code,
 * then submits the number together with the code. The code button checks the number and calls
 * LoginApi.phoneMsg; if that succeeds, a countdown starts on the same button. The OK button
 * repeats the phone checks, requires a non-empty code, and calls MineApi.updateUserPhone; success
 * shows a confirmation and calls finishResult. Each request shows a loading indicator and
 * dismisses it on both success and failure.
 */
package com.torledor.OnTheWayUser.ui.mine.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

public class EditBindPhoneSecondActivity extends BaseActivity {

    @Bind(R.id.btn_code)
    Button btnCode;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;

    /**
     * Countdown shown on btnCode. It is created in init and started only after a code request
     * succeeds, so it is null until init has run, which is why onDestroy checks it.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills btnCode, btnOk, etPhone and etCode and attaches the click handler; these fields
        // stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops further countdown ticks from updating btnCode
        // after the screen is torn down.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getViewId() {
        // The layout must contain btn_code, btn_ok, et_phone and et_code, because the binder
        // requires all four.
        return R.layout.activity_edit_bind_phone_second;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The timer is tied to btnCode, the same button whose click sends the code request.
        myCountDownTimer = new MyCountDownTimer(btnCode);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @OnClick({R.id.btn_code, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                // Checks run in order and stop at the first failure. For example, empty text shows
                // the "enter phone number" message, while "123" passes this check, fails
                // checkPhone with "+86", and shows the format error.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showMessage("请输入手机号");
                    return;
                }
                if (!ToolUtils.checkPhone("+86", etPhone.getText().toString())) {
                    showMessage("手机号格式错误");
                    return;
                }
                // The second and third arguments are fixed values passed through unchanged as
                // templateCode and mold.
                phoneMsg(etPhone.getText().toString(),"6","1");
                break;
            case R.id.btn_ok:
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showMessage("请输入手机号");
                    return;
                }
                if (!ToolUtils.checkPhone("+86", etPhone.getText().toString())) {
                    showMessage("手机号格式错误");
                    return;
                }
                // The phone checks are repeated because the field is read again at submit time and
                // may differ from the number the code was sent to.
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    showMessage("请输入验证码");
                    return;
                }
                // The code goes first and the phone second, matching updateUserPhone's parameter
                // order.
                updateUserPhone(etCode.getText().toString(), etPhone.getText().toString());
                break;
        }
    }

    /**
     * 获取手机号验证码
     */
    private void phoneMsg(String phone, String templateCode, String mold) {
        showLoading();
        Http.http.createApi(LoginApi.class)
                .phoneMsg(phone, templateCode, mold)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String response) {
                        dismissLoading();
                        showMessage("验证码发送成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        // The countdown starts only on a successful send; after a failure btnCode
                        // has no countdown running, so the user can retry.
                        myCountDownTimer.start();
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        // The server's code and message are passed to showMessage unchanged.
                        showMessage(code, message);
                    }
                });
    }

    /**
     * 修改绑定手机号
     *
     * @param phoneMsg 验证码
     * @param newPhone 新手机号
     */
    private void updateUserPhone(String phoneMsg, String newPhone) {
        showLoading();
        Http.http.createApi(MineApi.class)
                .updateUserPhone(phoneMsg, newPhone)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String response) {
                        dismissLoading();
                        showMessage("修改成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        // finishResult is reached only after the server accepts the change; on
                        // failure the screen stays open with its inputs intact.
                        finishResult();
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        showMessage(code, message);
                    }
                });
    }
}
