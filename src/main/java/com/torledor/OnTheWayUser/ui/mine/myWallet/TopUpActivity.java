/*
 * Wallet top-up screen where the user picks a pay method, types an amount and presses confirm,
 * which validates the amount and asks the server for a WeChat or Alipay order. On the WeChat path
 * the returned fields go to the WeChat SDK, and context is registered with EventBus so that a
 * later WechatPaymentEvent opens the success screen. On the Alipay path the SDK payment runs on a
 * background thread and its result map is posted to handler, which chooses success, pending,
 * cancel or failure. payType, set by the pay-method list, decides which path runs.
 */
package com.torledor.OnTheWayUser.ui.mine.myWallet;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.PaymentApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.AlipayResult;
import com.torledor.OnTheWayUser.dto.RechargeTypeDto;
import com.torledor.OnTheWayUser.dto.TopUpDto;
import com.torledor.OnTheWayUser.dto.WeChatPayDto;
import com.torledor.OnTheWayUser.dto.eventBusDto.WechatPaymentEvent;
import com.torledor.OnTheWayUser.ui.paymentOrder.PaymentFailActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.PaymentSuccessOtherActivity;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 充值
 */
public class TopUpActivity extends BaseActivity {

    @Bind(R.id.rcy_recommend)
    RecyclerView rcyRecommend;
    @Bind(R.id.rcy_pay_type)
    RecyclerView rcyPayType;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.et_amount)
    EditText etAmount;

    /**
     * Six default entries built in init. Only their choose flag is ever changed, by the grid click
     * listener, and convert uses that flag to pick the background and text colors.
     */
    private List<TopUpDto> topupList;
    private BaseQuickAdapter topupAdapter;
    private BaseQuickAdapter rechargeTypeAdapter;
    /**
     * Holds two entries in a fixed order, WeChat then Alipay. A list position plus one gives the
     * payType value, so reordering the entries would change which payment path each row starts.
     */
    private List<RechargeTypeDto> rechargeTypeList;
    //微信支付
    private IWXAPI api;
    //1是微信支付 2支付宝支付
    private String payType = "1";
    /**
     * Order string returned by the server, kept in a field so the background Runnable can read it
     * after the success callback returns.
     */
    private String aliPayInfo = "";

    @Override
    protected int getViewId() {
        return R.layout.activity_top_up;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The API is created without an app id. RechargeApp registers the app id that the server
        // returns before it sends the payment request.
        api = WXAPIFactory.createWXAPI(context, null);
        topupList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            TopUpDto dto = new TopUpDto();
            topupList.add(dto);
        }
        topupAdapter = new BaseQuickAdapter<TopUpDto, BaseViewHolder>(R.layout.item_top_up_recommend, topupList) {
            @Override
            protected void convert(BaseViewHolder helper, TopUpDto item) {

                if (item.isChoose()) {
                    helper.setBackgroundResource(R.id.ll_bg, R.drawable.bg_btn_10);
                    helper.setTextColor(R.id.txt_money, Color.parseColor("#333333"));
                    helper.setTextColor(R.id.txt_up_value, Color.parseColor("#333333"));
                } else {
                    helper.setBackgroundResource(R.id.ll_bg, R.drawable.bg_round_white_10_e5e5e5);
                    helper.setTextColor(R.id.txt_money, Color.parseColor("#999999"));
                    helper.setTextColor(R.id.txt_up_value, Color.parseColor("#FFBF0F"));
                }
            }
        };
        // Three columns. The decoration below uses the same column count with a spacing of 20.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        rcyRecommend.setLayoutManager(manager);
        rcyRecommend.setNestedScrollingEnabled(false);
        rcyRecommend.setAdapter(topupAdapter);

        //设置分割线
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, 20, true);
        // The count check keeps a second spacing decoration from being added if init runs again on
        // the same RecyclerView.
        if (rcyRecommend.getItemDecorationCount() == 0) {
            rcyRecommend.addItemDecoration(itemDecoration);
        }

        rechargeTypeList = new ArrayList<>();
        // WeChat starts chosen, which matches the default payType of "1".
        rechargeTypeList.add(new RechargeTypeDto(true, R.mipmap.pay_wechat, "微信支付"));
        rechargeTypeList.add(new RechargeTypeDto(false, R.mipmap.zhifubao, "支付宝支付"));
        rechargeTypeAdapter = new BaseQuickAdapter<RechargeTypeDto, BaseViewHolder>(R.layout.item_recharge_pay_type, rechargeTypeList) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeTypeDto item) {
                helper.setImageResource(R.id.img_type, item.getTypeImg());
                helper.setText(R.id.txt_name, item.getTypeName());
                helper.setImageResource(R.id.img_select, item.isChoose() ? R.mipmap.xuanzhong_81 : R.mipmap.weixuan);
            }
        };
        rcyPayType.setLayoutManager(new LinearLayoutManager(context));
        rcyPayType.setNestedScrollingEnabled(false);
        rcyPayType.setAdapter(rechargeTypeAdapter);
    }

    @Override
    protected void initListener() {
        topupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Single selection: the clicked position gets choose=true, every other entry gets
                // false, and then the whole grid is redrawn. For example, tapping position 2
                // leaves only the third tile highlighted. Nothing here touches etAmount.
                for (int i = 0; i < topupList.size(); i++) {
                    if (i == position) {
                        topupList.get(i).setChoose(true);
                    } else {
                        topupList.get(i).setChoose(false);
                    }
                }
                topupAdapter.notifyDataSetChanged();
            }
        });
        rechargeTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Position 0 gives "1" (WeChat) and position 1 gives "2" (Alipay), which are the
                // two values onViewClicked dispatches on.
                payType = (position + 1) + "";
                for (int i = 0; i < rechargeTypeList.size(); i++) {
                    if (i == position) {
                        rechargeTypeList.get(i).setChoose(true);
                    } else {
                        rechargeTypeList.get(i).setChoose(false);
                    }
                }
                rechargeTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated binder, which fills the @Bind fields and attaches the debounced click
        // listener to btn_ok.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_ok) {
            // The checks run in this order: empty text, then unparsable text, then a value that is
            // not positive. For example, "abc" fails the parse, "0" and "-5" parse but stop at the
            // <= 0 check, and "12.5" passes. The server receives the raw text, not the parsed
            // double.
            if (TextUtils.isEmpty(etAmount.getText().toString())) {
                showMessage("请输入充值金额");
                return;
            }
            double amountValue;
            try {
                amountValue = Double.parseDouble(etAmount.getText().toString());
            } catch (NumberFormatException e) {
                showMessage("请输入正确的充值金额");
                return;
            }
            if (amountValue <= 0) {
                showMessage("充值金额不能小于0");
                return;
            }
            if (payType.equals("1")) {
                RechargeApp(etAmount.getText().toString());
            } else if (payType.equals("2")) {
                alipayRecharge(etAmount.getText().toString());
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens only inside RechargeApp, so an Alipay-only visit reaches this point
        // unregistered. That is why the registration is checked before unregistering.
        if (EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().unregister(context);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(WechatPaymentEvent event) {
        Bundle bundle = new Bundle();
        bundle.putString("realAmount", etAmount.getText().toString());
        bundle.putString("orderType", "1");
        startActivity(bundle, PaymentSuccessOtherActivity.class);
        finish();
    }

    private static final int SDK_ALIPAY_FLAG = 1;
    /**
     * A Handler built with no Looper attaches to the Looper of the thread constructing the
     * activity. This lets the pay thread post its result and have handleMessage run the UI calls
     * on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Timber.e("Message===" + msg.toString());
            // SDK_ALIPAY_FLAG is the only what value acted on; any other message is only logged.
            switch (msg.what) {
                case SDK_ALIPAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    Timber.e("SelectPaywayActivity===" + msg.obj.toString());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("realAmount", etAmount.getText().toString());
                        bundle.putString("orderType", "1");
                        startActivity(bundle, PaymentSuccessOtherActivity.class);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        showMessage("支付结果确认中");
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        showMessage("支付取消");
                    } else {
                        startActivity(null, PaymentFailActivity.class);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝充值
     *
     * @param amount
     */
    private void alipayRecharge(String amount) {
        // The loading indicator stays up until one of the two callbacks dismisses it.
        showLoading();
        Http.http.createApi(PaymentApi.class)
                .alipayRecharge(amount)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String info) {
                        dismissLoading();
                        aliPayInfo = info.toString();

                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // payV2 blocks until the Alipay flow finishes, so it runs on
                                // payThread instead of the thread that delivered the success
                                // callback.
                                PayTask alipay = new PayTask(context);
                                Map<String, String> result = alipay.payV2(aliPayInfo, true);
                                Timber.e("result===" + result.toString());
                                // The result map travels in msg.obj under SDK_ALIPAY_FLAG, which
                                // is the case handleMessage casts back to Map<String, String>.
                                Message msg = new Message();
                                msg.what = SDK_ALIPAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

    private void RechargeApp(String amount) {
        showLoading();
        Http.http.createApi(PaymentApi.class).RechargeApp(amount).compose(context.applySchedulers()).subscribe(new RequestCallBack<WeChatPayDto>() {
            @Override
            public void success(WeChatPayDto dto) {
                dismissLoading();
                // Every signed field comes unchanged from the server response; only extData is set
                // locally.
                PayReq request = new PayReq();
                //微信开放平台审核通过的应用APPID
                request.appId = dto.getAppid();
                request.nonceStr = dto.getNoncestr();
                request.packageValue = dto.getPackageX();
                request.partnerId = dto.getPartnerid();
                request.prepayId = dto.getPrepayid();
                request.sign = dto.getSign();
                request.timeStamp = dto.getTimestamp();
                request.extData = "appdata"; // optional
                // The app id from this response is registered just before sendReq, because the API
                // was created without one in init.
                api.registerApp(request.appId);
                api.sendReq(request);

                // Registration follows sendReq so that the later payment event reaches
                // onGetMessage. The check avoids registering twice when confirm is pressed again.
                if (!EventBus.getDefault().isRegistered(context)) {
                    EventBus.getDefault().register(context);
                }
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoading();
                // On failure, the server's code and message are shown and no SDK call is made.
                showMessage(code, msg);
            }
        });
    }
}
