/*
 * Collects a new payment password twice, checks it on the device, and sends both copies with the
 * incoming state to MineApi.editPayPassword. onGetBundle fills state, and the button handler reads
 * it when the request is built. The handler does the validation, and editPayPassword runs the
 * request and closes the page through finishResult only when it succeeds.
 */
package com.torledor.OnTheWayUser.ui.mine.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;

/**
 * 设置/修改支付密码：输入两次 6 位数字新密码，通过 MineApi.editPayPassword 保存。
 * "state" 由上一页传入并原样提交："1" 验证手机号后设置，"2" 验证原密码后修改。
 * 保存成功后以 RESULT_OK 关闭，上一页收到后一并关闭。
 */
public class NewPaymentPwdFirstActivity extends BaseActivity {

    private EditText etPwd;
    private EditText etPwdAgain;
    private Button btnOk;
    /**
     * Default "1" is also the fallback that onGetBundle uses when the key is absent.
     */
    private String state = "1";

    @Override
    protected int getViewId() {
        return R.layout.activity_new_payment_pwd_first;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        state = bundle.getString("state", "1");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        etPwd = findViewById(R.id.et_pwd);
        etPwdAgain = findViewById(R.id.et_pwd_again);
        btnOk = findViewById(R.id.btn_ok);
    }

    @Override
    protected void initListener() {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = etPwd.getText().toString();
                String pwd2 = etPwdAgain.getText().toString();
                // Only a minimum length of 6 is enforced here; this method does not check the
                // content or a maximum length.
                if (pwd.length() < 6 || pwd2.length() < 6) {
                    showMessage("请输入6位密码");
                    return;
                }
                // Runs after the length check, so a short pair that also differs shows the length
                // message first.
                if (!pwd.equals(pwd2)) {
                    showMessage("两次输入的密码不一致");
                    return;
                }
                // Both copies are sent even though they are equal here, because the API call takes
                // two password parameters.
                editPayPassword(pwd, pwd2, state);
            }
        });
    }

    /**
     * 设置/修改支付密码
     */
    private void editPayPassword(String payPassword, String payPassword2, String state) {
        // dismissLoading is called in both success and fail, so the loading view is closed on
        // every outcome of the request.
        showLoading();
        Http.http.createApi(MineApi.class)
                .editPayPassword(payPassword, payPassword2, state)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("设置成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        // The page closes only on success; on failure it stays open with the typed
                        // values so the user can try again.
                        finishResult();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }
}
