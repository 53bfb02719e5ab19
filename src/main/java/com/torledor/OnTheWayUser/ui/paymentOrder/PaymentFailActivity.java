/*
 * Shows a payment failure with two ways out. Retry closes only this page and reveals whichever
 * page opened it. Home starts MainActivity and then closes this page.
 */
package com.torledor.OnTheWayUser.ui.paymentOrder;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.ui.MainActivity;

/**
 * 支付失败页。选择支付方式、充值、购买会员卡的页面在支付失败时打开它，自己留在下面：
 * "重新支付" 关闭本页回到原来的支付页面再选一次；"返回首页" 回到首页（MainActivity 为 singleTask，
 * 其上的页面一并关闭，未支付的订单可在订单列表中继续支付）。
 */
public class PaymentFailActivity extends BaseActivity {

    private Button btnRetry;
    private Button btnHome;

    @Override
    protected int getViewId() {
        return R.layout.activity_payment_fail;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        btnRetry = findViewById(R.id.btn_retry);
        btnHome = findViewById(R.id.btn_home);
    }

    @Override
    protected void initListener() {
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed (null bundle); finish follows so this page does not stay in
                // the back stack.
                startActivity(null, MainActivity.class);
                finish();
            }
        });
    }
}
