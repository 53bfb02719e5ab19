/*
 * Shows a shared coupon's details and lets the user claim it. The coupon id arrives in the launch
 * bundle, and initListener fetches the coupon through HomeApi and fills the text views from the
 * reply. A tap on the receive button posts the claim through GoodsApi, shows a loading indicator
 * until the reply arrives, and closes the screen on success. Both requests read the shared
 * couponId field, so it has to be set before either one runs.
 */
package com.torledor.OnTheWayUser.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.GoodsApi;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.ShareReceiveCouponDto;
import com.torledor.OnTheWayUser.widget.Toolbar;

public class ShareReceiveCouponActivity extends BaseActivity {


    @Bind(R.id.toolbar_title)
    Toolbar toolbarTitle;
    @Bind(R.id.txt_tip)
    TextView txtTip;
    @Bind(R.id.txt_discount)
    TextView txtDiscount;
    @Bind(R.id.txt_name)
    TextView txtName;
    @Bind(R.id.txt_conditionType)
    TextView txtConditionType;
    @Bind(R.id.txt_time)
    TextView txtTime;
    @Bind(R.id.btn_receive)
    Button btnReceive;
    @Bind(R.id.ll_coupon)
    LinearLayout llCoupon;

    /**
     * Stays empty if the bundle carries no "couponId" entry, and that empty id is then sent to
     * both requests as is.
     */
    private String couponId = "";

    @Override
    protected int getViewId() {
        return R.layout.activity_share_receive_coupon;
    }

    @Override
    protected void init(Bundle savedInstanceState) {


    }

    @Override
    protected void initListener() {
        // The coupon is loaded here rather than in init. The request uses whatever couponId
        // onGetBundle has stored, or the empty default if that has not happened yet.
        couponView(couponId);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        couponId = bundle.getString("couponId", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the receive-button handler only after super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_receive)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_receive:
                receiveCoupon(couponId);
                break;
        }

    }

    private void couponView(String id) {
        Http.http.createApi(HomeApi.class)
                .couponView(id)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<ShareReceiveCouponDto>() {

                    @Override
                    public void success(ShareReceiveCouponDto response) {
                        // A goodsType of "1" selects the all-goods label, and any other value
                        // selects the some-goods label.
                        txtName.setText(response.getGoodsType().equals("1") ? "全部商品可使用" : "部分商品可使用");
                        txtDiscount.setText(response.getDiscountPrice());
                        // A conditionType of "1" shows that there is no minimum spend; otherwise
                        // the minimum is spliced into the text, so a conditionPrice of "50" gives
                        // 订单金额满50元可使用.
                        txtConditionType.setText(response.getConditionType().equals("1") ? "无使用门槛" : "订单金额满" + response.getConditionPrice() + "元可使用");
                        txtTime.setText("有效期：" + response.getStartTime() + "至" + response.getEndTime());
                    }

                    @Override
                    public void fail(int code, String msg) {
                        showMessage(code, msg);

                    }
                });
    }

    private void receiveCoupon(String id) {
        // dismissLoading is called in both success and fail, so the indicator is closed on either
        // reply.
        showLoading();
        Http.http.createApi(GoodsApi.class)
                .receiveCoupon(id)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {

                    @Override
                    public void success(String response) {
                        dismissLoading();
                        ShareReceiveCouponActivity.this.showMessage("领取成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        // Closing the screen after a successful claim means the button cannot be
                        // tapped again for the same coupon from here.
                        finish();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);

                    }
                });
    }

}
