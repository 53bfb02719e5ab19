/*
 * Shows the tire special page and sends the user to BuyTriesActivity from either of its two buy
 * buttons. ButterKnife.bind in onCreate attaches the click handler, while the BaseActivity hooks
 * are left empty.
 */
package com.torledor.OnTheWayUser.ui.home.tireSpecial;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseActivity;

public class TireSpecialActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_tire_special;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.btn_go_buy, R.id.btn_go_buy_1})
    public void onViewClicked(View view) {
        // Both ids open the same screen with no extras passed, so the branches differ only in
        // which button was tapped.
        switch (view.getId()) {
            case R.id.btn_go_buy:
                startActivity(null, BuyTriesActivity.class);
                break;
            case R.id.btn_go_buy_1:
                startActivity(null, BuyTriesActivity.class);
                break;
        }
    }
}
