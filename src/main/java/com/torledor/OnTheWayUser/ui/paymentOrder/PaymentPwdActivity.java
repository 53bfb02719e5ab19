/*
 * Hands a payment password back to the caller as the "paymentPwd" extra. It submits on its own
 * once the field holds exactly six characters, or when the button is pressed with at least six.
 * Both paths go through returnPwd, which ignores calls once the page is finishing.
 */
package com.torledor.OnTheWayUser.ui.paymentOrder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseActivity;

/**
 * 输入支付密码（6 位数字）。由 SelectPaywayActivity 以请求码 1001 打开，
 * 输满 6 位或点确定后以 RESULT_OK 关闭，密码放在 "paymentPwd" 中交回，由上一页调用余额支付。
 */
public class PaymentPwdActivity extends BaseActivity {

    /**
     * Used both as the auto-submit trigger (exact equality) and as the button's minimum length.
     */
    private static final int PWD_LENGTH = 6;

    private EditText etPwd;
    private Button btnOk;

    @Override
    protected int getViewId() {
        return R.layout.activity_payment_pwd;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        etPwd = findViewById(R.id.et_pwd);
        btnOk = findViewById(R.id.btn_ok);
    }

    @Override
    protected void initListener() {
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输满 6 位直接提交
                if (s.length() == PWD_LENGTH) {
                    returnPwd(s.toString());
                }
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = etPwd.getText().toString();
                // A longer entry passes this check and is returned exactly as typed.
                if (pwd.length() < PWD_LENGTH) {
                    showMessage("请输入6位支付密码");
                    return;
                }
                returnPwd(pwd);
            }
        });
    }

    private void returnPwd(String pwd) {
        // The text watcher and the button can both fire for the same entry; once the page is
        // finishing, later calls return without building a second result.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("paymentPwd", pwd);
        finishResult(intent);
    }
}
