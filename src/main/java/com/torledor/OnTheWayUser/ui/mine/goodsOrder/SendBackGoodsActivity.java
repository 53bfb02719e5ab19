/*
 * Screen where the user ships returned goods back for an after-sale order. It loads the return
 * address for afterId and shows it, then collects a tracking number, typed or scanned with ZXing,
 * and a courier picked in SelectCourierCompanyActivity under request code 1001. Both picks come
 * back through onActivityResult: the courier into companyBuildBean and the scan into etCode. OK
 * checks for a tracking number and then a courier, calls goodsReturnedAfterSale, and on success
 * shows a confirmation and closes. afterId and shopId come from the starting bundle and default to
 * empty.
 */
package com.torledor.OnTheWayUser.ui.mine.goodsOrder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.AfterBackGoodsDto;
import com.torledor.OnTheWayUser.dto.AfterOrderAddressDto;

import timber.log.Timber;

public class SendBackGoodsActivity extends BaseActivity {
    @Bind(R.id.img_qr)
    ImageView imgQr;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.rl_company)
    RelativeLayout rlCompany;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.txt_detail)
    TextView txtDetail;
    @Bind(R.id.txt_info)
    TextView txtInfo;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.txt_company)
    TextView txtCompany;
    @Bind(R.id.txt_tip)
    TextView txtTip;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /**
     * Identifies the after-sale order for both the address lookup and the submission.
     */
    private String afterId = "";
    /**
     * Used only to pass on to the courier picker.
     */
    private String shopId= "";

    /**
     * Null until the picker returns; OK refuses to submit while it is null.
     */
    private AfterBackGoodsDto.LogisticsCompanyBuildBean companyBuildBean = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the earlier courier and tracking text stay.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 1001:
                    // Reads the picked courier under "companyBuildBean"; the picker must put it
                    // under the same key.
                    companyBuildBean = (AfterBackGoodsDto.LogisticsCompanyBuildBean) data.getSerializableExtra("companyBuildBean");
                    txtCompany.setText(companyBuildBean.getName());
                    break;
                // REQUEST_CODE is the code initiateScan uses, so the scanner's result lands here.
                case IntentIntegrator.REQUEST_CODE:
                    IntentResult result = IntentIntegrator.parseActivityResult(requestCode,resultCode,data);
                    // An empty or missing scan leaves the current tracking text unchanged.
                    if(result != null && !TextUtils.isEmpty(result.getContents())){
                        etCode.setText(result.getContents());
                    }
                    // Logs the whole scan result as JSON at error level.
                    Timber.e("result===" + JSON.toJSONString(result));
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_send_back_goods;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Loading stays until the address request succeeds or fails.
        msvStatusView.showLoading();
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        afterId = bundle.getString("afterId","");
        shopId = bundle.getString("shopId","");
    }

    @Override
    protected void initListener() {
        // Loads the address once; the error view's click handler below retries it.
        afterOrderAddress(afterId);

        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                afterOrderAddress(afterId);
            }
        });
    }

    @OnClick({R.id.img_qr, R.id.rl_company, R.id.btn_ok})
    public void onViewClicked(View view) {
        // Only the courier branch puts anything in this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.img_qr:
                // The scanner returns through onActivityResult with IntentIntegrator.REQUEST_CODE.
                IntentIntegrator integrator = new IntentIntegrator(context);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                        .setPrompt("请对准条码")
                        .setCameraId(0) // front-facing or back-facing
                        .setBeepEnabled(true)
                        .setBarcodeImageEnabled(false)
                        .initiateScan(); // start the scan;
                break;
            case R.id.rl_company:
                bundle.putString("shopId",shopId);
                // The picker's choice comes back in onActivityResult under request code 1001.
                startForResult(bundle,1001,SelectCourierCompanyActivity.class);
                break;
            case R.id.btn_ok:
                // The tracking number is checked before the courier, so with both missing only the
                // tracking prompt appears.
                if(TextUtils.isEmpty(etCode.getText().toString())){
                    showMessage("请输入快递单号");
                    return;
                }
                if(companyBuildBean == null){
                    showMessage("请选择物流公司");
                    return;
                }
                // Sends the picked courier's name and code with the tracking text as shown in
                // etCode.
                goodsReturnedAfterSale(afterId,companyBuildBean.getName(),etCode.getText().toString(),companyBuildBean.getCompanyCode());
                break;
        }
    }


    private void afterOrderAddress(String afterId){
        Http.http.createApi(MineApi.class)
                .afterOrderAddress(afterId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<AfterOrderAddressDto>() {
                    @Override
                    public void success(AfterOrderAddressDto result) {
                        msvStatusView.showContent();
                        // The first line holds the address.
                        txtDetail.setText(result.getAddress());
                        // Receiver and phone are joined by three spaces: "A" and "555" show as "A
                        // 555".
                        txtInfo.setText(result.getReceiver() + "   " + result.getPhone());
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // The error view's click reloads through the listener set in initListener.
                        msvStatusView.showError();
                        showMessage(code,msg);
                    }
                });
    }

    private void goodsReturnedAfterSale(String afterId,String companyName,String expressSheet,String companyCode){
        // A loading overlay that both callbacks dismiss before showing a message.
        showLoading();
        Http.http.createApi(MineApi.class)
                .goodsReturnedAfterSale(afterId, companyName, expressSheet,companyCode)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        // Shows a confirmation with an OK icon and white text, then closes without
                        // setting a result intent.
                        showMessage("已寄出", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        finish();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        // Leaves the screen open with the server's message so the user can try
                        // again.
                        showMessage(code,msg);
                    }
                });
    }
}
