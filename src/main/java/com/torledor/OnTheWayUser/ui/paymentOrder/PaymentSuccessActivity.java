/*
 * Shows the amount just paid for an order and offers two follow-ups: order again, or view the
 * order. onGetBundle copies the launch extras into string fields, and init and onViewClicked read
 * them. init formats the amount and hides the order-again row for order type "4". onViewClicked
 * branches on orderType, and on goodsType for type "1", to choose the next screen and the extra
 * key that carries the order id.
 */
package com.torledor.OnTheWayUser.ui.paymentOrder;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.utils.AppManager;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.ui.home.carWash.CarWashActivity;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.ui.home.roadHelp.RoadHelpActivity;
import com.torledor.OnTheWayUser.ui.mine.carwashOrder.CarwashOrderDetailActivity;
import com.torledor.OnTheWayUser.ui.mine.goodsOrder.GoodsOrderDetailActivity;
import com.torledor.OnTheWayUser.ui.mine.goodsOrder.GoodsOrderListActivity;
import com.torledor.OnTheWayUser.ui.mine.roadhelpOrder.RoadHelpOrderDetailActivity;
import com.torledor.OnTheWayUser.ui.mine.serviceOrder.ServiceOrderDetailActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.Toolbar;

public class PaymentSuccessActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    Toolbar toolbarTitle;
    @Bind(R.id.txt_amount)
    TextView txtAmount;
    @Bind(R.id.btn_again)
    Button btnAgain;
    @Bind(R.id.btn_view_detail)
    Button btnViewDetail;
    @Bind(R.id.ll_again)
    LinearLayout llAgain;


    /**
     * Bundle.getString with a default returns "" for a missing or null value, so these fields are
     * never null and the equals calls below cannot throw.
     */
    private String orderId = "";
    private String realAmount = "";
    /**
     * Read only when orderType is "1": "1" opens the goods order detail, "2" the service order
     * detail.
     */
    private String goodsType = "";
    private String orderType = "";//1-商品订单，2-洗车订单
    private String goodsId = "";

    @Override
    protected int getViewId() {
        return R.layout.activity_payment_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the view binder; a required id missing from the layout
        // makes this throw.
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // If realAmount was not passed, formatDecimal receives "".
        txtAmount.setText("¥" + ToolUtils.formatDecimal(realAmount));
        // Type "4" has no order-again target in onViewClicked, so the row is hidden; every other
        // value, including "", shows it.
        if (orderType.equals("4")) {
            llAgain.setVisibility(View.GONE);
        } else {
            llAgain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        orderId = bundle.getString("orderId", "");
        realAmount = bundle.getString("realAmount", "");
        orderType = bundle.getString("orderType", "");
        goodsType = bundle.getString("goodsType", "");
        goodsId = bundle.getString("goodsId", "");
    }


    @OnClick({R.id.btn_again, R.id.btn_view_detail})
    public void onViewClicked(View view) {
        // A fresh bundle per click; screens that need no extras get null instead.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Types "1" to "3" open the screen for ordering again, and only goods detail receives
            // an id. This screen is not finished, so back returns here. Any other type does
            // nothing.
            case R.id.btn_again:
                if (orderType.equals("1")) {
                    //1-商品订单，2-洗车订单
                    bundle.putString("goodsId", goodsId);
                    startActivity(bundle, GoodsDetailActivity.class);
                } else if (orderType.equals("2")) {
                    startActivity(null, CarWashActivity.class);
                } else if (orderType.equals("3")) {
                    startActivity(null, RoadHelpActivity.class);
                }
                break;
            case R.id.btn_view_detail:
                // Each branch closes any open detail screen of the target class through
                // AppManager, opens a new one and then finishes this screen, so back skips the
                // success page. The id key depends on the type: "orderId", "washCarOrderId" or
                // "roadRescueOrderId".
                if (orderType.equals("1")) {
                    if (goodsType.equals("1")) {
                        AppManager.get().finishActivity(GoodsOrderDetailActivity.class);
                        bundle.putString("orderId", orderId);
                        startActivity(bundle, GoodsOrderDetailActivity.class);
                        finish();
                    } else if (goodsType.equals("2")) {
                        AppManager.get().finishActivity(ServiceOrderDetailActivity.class);
                        bundle.putString("orderId", orderId);
                        startActivity(bundle, ServiceOrderDetailActivity.class);
                        finish();
                    }
                } else if (orderType.equals("2")) {
                    AppManager.get().finishActivity(CarwashOrderDetailActivity.class);
                    bundle.putString("washCarOrderId", orderId);
                    startActivity(bundle, CarwashOrderDetailActivity.class);
                    finish();
                } else if (orderType.equals("3")) {
                    AppManager.get().finishActivity(RoadHelpOrderDetailActivity.class);
                    bundle.putString("roadRescueOrderId", orderId);
                    startActivity(bundle, RoadHelpOrderDetailActivity.class);
                    finish();
                } else if (orderType.equals("4")) {
                    // Type "4" opens the goods order list with no extras instead of a single
                    // order.
                    AppManager.get().finishActivity(GoodsOrderListActivity.class);
                    startActivity(null, GoodsOrderListActivity.class);
                    finish();
                }
                break;
        }
    }
}
