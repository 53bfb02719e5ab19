/*
 * Shows one member card's details, fetched by id, and lets the user buy it with WeChat Pay or
 * Alipay. onGetBundle supplies the card id, initListener starts the detail request that fills the
 * views and memberMoney, and the pay button dispatches on payType, which the pay-type list's item
 * click sets. Alipay runs the SDK's payV2 on a worker thread and posts the result map to handler,
 * which maps the status code to a success screen, a message or a failure screen. WeChat Pay sends
 * a PayReq to the WeChat app and registers on EventBus; a WechatPaymentEvent then opens the
 * success screen, and onDestroy undoes the registration.
 */
package com.torledor.OnTheWayUser.ui.mine.memberCard;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.api.PaymentApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.AlipayResult;
import com.torledor.OnTheWayUser.dto.MemberCardDto;
import com.torledor.OnTheWayUser.dto.RechargeTypeDto;
import com.torledor.OnTheWayUser.dto.WeChatPayDto;
import com.torledor.OnTheWayUser.dto.eventBusDto.WechatPaymentEvent;
import com.torledor.OnTheWayUser.ui.paymentOrder.PaymentFailActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.PaymentSuccessOtherActivity;
import com.torledor.OnTheWayUser.utils.Constant;
import com.torledor.OnTheWayUser.widget.CircleImageView;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.NoScrollWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MemberCardDetailActivity extends BaseActivity {


    @Bind(R.id.img_avatar)
    CircleImageView imgAvatar;
    @Bind(R.id.txt_name)
    TextView txtName;
    @Bind(R.id.txt_price)
    TextView txtPrice;
    @Bind(R.id.txt_equity)
    TextView txtEquity;
    @Bind(R.id.txt_memberRule)
    TextView txtMemberRule;
    @Bind(R.id.txt_price1)
    TextView txtPrice1;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.rcy_pay_type)
    RecyclerView rcyPayType;
    @Bind(R.id.btn_payment)
    Button btnPayment;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.web_view)
    NoScrollWebView webView;
    /**
     * Stays empty until onGetBundle copies the extra; the detail request and both payment requests
     * receive it unchanged.
     */
    private String memberCardId = "";
    /**
     * Created in init without an app id; the id is registered only once a WeChat order arrives in
     * appMemberPay.
     */
    private IWXAPI api;
    private BaseQuickAdapter rechargeTypeAdapter;
    /**
     * Order matters: row 0 is WeChat and row 1 is Alipay, matching payType "1" and "2", which are
     * derived as position + 1.
     */
    private List<RechargeTypeDto> rechargeTypeList;
    /**
     * Holds the card's original price once the detail request succeeds, and stays "0.0" until
     * then; both success paths pass it as realAmount.
     */
    private String memberMoney = "0.0";
    /**
     * "1" selects WeChat Pay and "2" Alipay; the default "1" matches the first row being
     * pre-chosen in init.
     */
    private String payType = "1";
    /**
     * Set from the server's order string just before the pay thread starts; the thread reads this
     * field, not a local copy.
     */
    private String aliPayInfo = "";
    /**
     * Tags the Message that the pay thread posts, so handleMessage acts only on Alipay results.
     */
    private static final int SDK_PAY_FLAG = 1;


    /**
     * A Handler built without a Looper uses the creating thread's looper, here the main thread
     * that constructs the activity, so the result handling and screen changes below run on the UI
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Timber.e("Message===" + msg.toString());
            if (msg.what == SDK_PAY_FLAG) {
                // The cast holds because the only sender puts payV2's Map<String, String> result
                // into obj.
                AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                Timber.e("SelectPaywayActivity===" + msg.obj.toString());
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Success passes memberMoney as realAmount and order type "2", the same bundle
                    // that onGetMessage builds for WeChat Pay.
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("realAmount", memberMoney);
                    bundle2.putString("orderType", "2");
                    startActivity(bundle2, PaymentSuccessOtherActivity.class);
                    finishResult();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // Status "8000" counts as pending: the screen closes through finishResult
                    // without opening either result screen.
                    showMessage("支付结果确认中");
                    finishResult();
                } else {
                    // 支付宝支付失败
                    if (TextUtils.equals(resultStatus, "6001")) {
                        // Status "6001" only shows a message and keeps this screen open so the
                        // user can pay again; any other status opens the failure screen and also
                        // leaves this screen open.
                        showMessage("支付取消");
                    } else {
                        startActivity(null, PaymentFailActivity.class);
                    }
                }
            }
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_member_card_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Loading shows before any request; the detail request started in initListener replaces it
        // with content or the error view.
        msvStatusView.showLoading();
        api = WXAPIFactory.createWXAPI(context, null);
        rechargeTypeList = new ArrayList<>();
        // WeChat starts chosen, matching payType's default "1"; Alipay starts unchosen.
        rechargeTypeList.add(new RechargeTypeDto(true, R.mipmap.pay_wechat, "微信支付"));
        rechargeTypeList.add(new RechargeTypeDto(false, R.mipmap.zhifubao, "支付宝支付"));

        rechargeTypeAdapter = new BaseQuickAdapter<RechargeTypeDto, BaseViewHolder>(R.layout.item_recharge_pay_type, rechargeTypeList) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeTypeDto item) {
                helper.setImageResource(R.id.img_type, item.getTypeImg());
                helper.setText(R.id.txt_name, item.getTypeName());
                // The check icon follows isChoose, so changing the flags and refreshing the
                // adapter is all a selection change needs.
                helper.setImageResource(R.id.img_select, item.isChoose() ? R.mipmap.xuanzhong_81 : R.mipmap.weixuan);
            }
        };

        rcyPayType.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off so the short list scrolls with its parent instead of on its own.
        rcyPayType.setNestedScrollingEnabled(false);
        rcyPayType.setAdapter(rechargeTypeAdapter);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setBackgroundColor(getResources().getColor(R.color.white));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http content, and
            // setBlockNetworkImage(false) keeps remote images loading; the guard exists because
            // setMixedContentMode is only available from API 21.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.getSettings().setBlockNetworkImage(false);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the WebView load every link itself instead of handing it
                // to another app.
                return false;
            }
        });
    }

    @Override
    protected void initListener() {
        // Requests with whatever memberCardId holds at this point, which is the empty default if
        // onGetBundle has not set it.
        purchaseMemberCardDetails(memberCardId);
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry shows loading again before repeating the request, as init does for the
                // first load.
                msvStatusView.showLoading();
                purchaseMemberCardDetails(memberCardId);
            }
        });

        rechargeTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Position 0 gives "1" (WeChat) and position 1 gives "2" (Alipay); for example,
                // tapping the second row sets payType to "2".
                payType = (position + 1) + "";
                // Afterwards exactly one row is chosen, the tapped one, and every other row is
                // cleared.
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
    protected void onGetBundle(Bundle bundle) {
        // Falls back to "" when the extra is absent, so memberCardId is not null after this call.
        memberCardId = bundle.getString("memberCardId", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_payment:
                // Any other payType value does nothing; the item listener only ever sets "1" or
                // "2".
                if (payType.equals("1")) {
                    appMemberPay(memberCardId);
                } else if (payType.equals("2")) {
                    purchaseMembershipCardAlipayAppPay(memberCardId);
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens only after a WeChat order is sent, so the check skips unregistering
        // when no WeChat payment was started.
        if (EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().unregister(context);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(WechatPaymentEvent event) {
        Bundle bundle = new Bundle();
        bundle.putString("realAmount", memberMoney);
        bundle.putString("orderType", "2");
        startActivity(bundle, PaymentSuccessOtherActivity.class);
        finishResult();
    }


    /**
     * 会员卡购买详情
     */
    private void purchaseMemberCardDetails(String memberCardId) {
        Http.http.createApi(MineApi.class)
                .purchaseMemberCardDetails(memberCardId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<MemberCardDto>() {
                    @Override
                    public void success(MemberCardDto result) {
                        // Content replaces the loading view before the fields are filled; the
                        // price is shown twice, in the header and the bottom bar, both from
                        // getOriginalPrice.
                        msvStatusView.showContent();
                        // The price captured here is what both payment success paths report as
                        // realAmount.
                        memberMoney = result.getOriginalPrice();
                        Glide.with(context).load(result.getAvatar()).apply(GlideUtils.myRequestOptions()).into(imgAvatar);
                        txtName.setText(result.getName());
                        txtPrice.setText("¥" + result.getOriginalPrice());
                        txtEquity.setText("1、购物享优惠\n2、成长值提升至" + result.getScore());
                        // TextUtils.isEmpty treats null as empty, so a missing or blank rule shows
                        // "无".
                        txtMemberRule.setText(TextUtils.isEmpty(result.getMemberRule()) ? "无" : result.getMemberRule());
                        txtPrice1.setText("¥" + result.getOriginalPrice());
                        // The page is a fixed article under Constant.HTTP_HOST, the same for every
                        // card, and is loaded only after the details succeed.
                        webView.loadUrl(Constant.HTTP_HOST + "/api/common/article/view/6.jhtml");
                    }

                    @Override
                    public void fail(int code, String message) {
                        // The error view's click listener, set in initListener, retries this
                        // request.
                        msvStatusView.showError();
                        showMessage(code, message);
                    }
                });
    }

    /**
     * 购买会员卡（支付宝支付）
     */
    private void purchaseMembershipCardAlipayAppPay(String memberCardId) {
        // Loading is dismissed on both the success and the failure path.
        showLoading();
        Http.http.createApi(PaymentApi.class)
                .purchaseMembershipCardAlipayAppPay(memberCardId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        aliPayInfo = result.toString();
                        // payV2 blocks while the Alipay flow runs, so it is called on a separate
                        // thread; the true argument asks the SDK to show its own loading
                        // indicator.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(context);
                                Map<String, String> result = alipay.payV2(aliPayInfo, true);
                                Timber.e("result===" + result.toString());
                                // The result map goes to handler under SDK_PAY_FLAG so the UI work
                                // happens on the main thread.
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        showMessage(code, message);
                    }
                });
    }


    /**
     * 微信支付(appMemberPay)
     */
    private void appMemberPay(String memberCardId) {
        showLoading();
        Http.http.createApi(PaymentApi.class)
                .appMemberPay(memberCardId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<WeChatPayDto>() {
                    @Override
                    public void success(WeChatPayDto result) {
                        dismissLoading();
                        // Each PayReq field is copied from the server's order response; only
                        // extData is a fixed tag.
                        PayReq req = new PayReq();
                        req.appId = result.getAppid();
                        req.nonceStr = result.getNoncestr();
                        req.packageValue = result.getPackageX();
                        req.partnerId = result.getPartnerid();
                        req.prepayId = result.getPrepayid();
                        req.sign = result.getSign();
                        req.timeStamp = result.getTimestamp();
                        req.extData = "appdata";
                        // The app id comes from the server order and is registered right before
                        // sending, because api was created without one.
                        api.registerApp(req.appId);
                        api.sendReq(req);
                        // The guard stops a second tap from registering twice, which EventBus
                        // rejects; registering after sendReq still works because the result event
                        // arrives later.
                        if (!EventBus.getDefault().isRegistered(context)) {
                            EventBus.getDefault().register(context);
                        }
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        showMessage(code, message);
                    }
                });
    }
}
