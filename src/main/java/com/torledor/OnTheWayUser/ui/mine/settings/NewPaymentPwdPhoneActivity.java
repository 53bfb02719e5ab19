/*
 * Reuses the parent activity's phone verification step under a different title. After verification
 * it opens the new-password page in set mode ("1") with request code 1001.
 */
package com.torledor.OnTheWayUser.ui.mine.settings;

import android.os.Bundle;

import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.Toolbar;

/**
 * 设置支付密码前验证手机号：与换绑手机号的第一步相同（短信验证码发到 phone），
 * 验证通过后去设置新密码（state "1"：设置）。
 */
public class NewPaymentPwdPhoneActivity extends EditBindPhoneFirstActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        // super.init runs first so the parent's views exist before the toolbar title is replaced.
        super.init(savedInstanceState);
        ((Toolbar) findViewById(R.id.toolbar_title)).setTitle("设置支付密码");
    }

    @Override
    protected void nextStep() {
        Bundle bundle = new Bundle();
        bundle.putString("state", "1");
        startForResult(bundle, 1001, NewPaymentPwdFirstActivity.class);
    }
}
