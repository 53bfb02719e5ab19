/*
 * Shows the amount of a successful top-up or purchase, with a title that matches the kind, and a
 * single button that closes the screen. onGetBundle stores realAmount and orderType. init formats
 * the amount and picks the title from orderType.
 */
package com.torledor.OnTheWayUser.ui.paymentOrder;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.Toolbar;

public class PaymentSuccessOtherActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    Toolbar toolbarTitle;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.txt_amount)
    TextView txtAmount;
    @Bind(R.id.btn_view_detail)
    Button btnViewDetail;


    /**
     * Bundle.getString with a default returns "" when the key is missing, so these fields are
     * never null.
     */
    private String realAmount = "";
    private String orderType = "";//1-充值，2-购买

    @Override
    protected int getViewId() {
        return R.layout.activity_payment_success_other;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing realAmount reaches formatDecimal as "".
        txtAmount.setText("¥" + ToolUtils.formatDecimal(realAmount));
        // Any other orderType, including "", keeps the title text set in the layout.
        if (orderType.equals("1")) {
            txtTitle.setText("充值成功！");
        } else if (orderType.equals("2")) {
            txtTitle.setText("购买成功！");
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        realAmount = bundle.getString("realAmount", "");
        orderType = bundle.getString("orderType", "");
    }


    /**
     * The only action is to finish, returning to whichever screen started this one.
     */
    @OnClick(R.id.btn_view_detail)
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_view_detail:
                finish();
                break;
        }
    }
}
