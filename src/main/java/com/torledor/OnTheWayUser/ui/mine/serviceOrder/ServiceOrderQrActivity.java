/*
 * Fetches the service code for one order and shows it three ways: as a barcode, as plain text and
 * as a QR code. The order id read from the launch bundle is the only state, and both the first
 * request and every retry use it. The status view moves between loading, content and error; the
 * error state carries a click listener that shows loading again and repeats the same request. All
 * three displays are built from the single code string in the response.
 */
package com.torledor.OnTheWayUser.ui.mine.serviceOrder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.GoodsApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.ServiceOrderCodeDto;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.utils.ZxingUtils;

/**
 * 服务订单-- 二维码
 */
public class ServiceOrderQrActivity extends BaseActivity {
    @Bind(R.id.img_bar_code)
    ImageView imgBarCode;
    @Bind(R.id.txt_service_code)
    TextView txtServiceCode;
    @Bind(R.id.img_qr_code)
    ImageView imgQrCode;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /**
     * Starts empty, and getString with a default keeps it non-null when the bundle has no
     * "orderId" key.
     */
    private String orderId = "";

    @Override
    protected int getViewId() {
        return R.layout.activity_service_order_qr;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        orderId = bundle.getString("orderId", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ServiceOrderQrActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();
    }

    @Override
    protected void initListener() {
        // Fires the first fetch; the error listener below repeats it with the same orderId.
        orderServiceCode(orderId);
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching back to loading before retrying hides the error view until the new
                // response arrives.
                msvStatusView.showLoading();
                orderServiceCode(orderId);
            }
        });
    }

    private void orderServiceCode(String orderId) {

        Http.http.createApi(GoodsApi.class).orderServiceCode(orderId)
                .compose(context.<ServiceOrderCodeDto>applySchedulers())
                .subscribe(new RequestCallBack<ServiceOrderCodeDto>() {
                    @Override
                    public void success(ServiceOrderCodeDto dto) {
                        msvStatusView.showContent();
                        // dip2px turns dp into pixels, so the barcode is 300 by 60 dp and the QR
                        // code below a 130 dp square at any screen density.
                        imgBarCode.setImageBitmap(ZxingUtils.encodeAsBarCode(dto.getServiceCode(), ToolUtils.dip2px(context, 300), ToolUtils.dip2px(context, 60)));
                        txtServiceCode.setText(dto.getServiceCode());
                        imgQrCode.setImageBitmap(ZxingUtils.encodeAsQrCode(dto.getServiceCode(), ToolUtils.dip2px(context, 130), ToolUtils.dip2px(context, 130)));
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // The error state is what makes the retry listener set in initListener
                        // reachable.
                        msvStatusView.showError();
                        showMessage(code, msg);
                    }
                });
    }
}
