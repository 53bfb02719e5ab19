/*
 * Lets the user pay an order passed in through the bundle, by account balance, WeChat or Alipay,
 * and sends each outcome to a success or failure screen. init builds a two-entry list of payment
 * ways shown in a RecyclerView. Taps on a list row or on the balance row set payType and keep a
 * single selection visible, and the confirm button dispatches on payType. Balance and password
 * state come from findBalance, which reruns on every resume, and balancePay runs only after the
 * password screen returns. WeChat results arrive later as an EventBus event and Alipay results
 * through the handler, and a success leads to PaymentSuccessActivity with the same five order
 * extras.
 */
package com.torledor.OnTheWayUser.ui.paymentOrder;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.library.utils.StringUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.PaymentApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.AlipayResult;
import com.torledor.OnTheWayUser.dto.FindBalanceDto;
import com.torledor.OnTheWayUser.dto.PayWay;
import com.torledor.OnTheWayUser.dto.WeChatPayDto;
import com.torledor.OnTheWayUser.dto.eventBusDto.WechatPaymentEvent;
import com.torledor.OnTheWayUser.ui.mine.settings.NewPaymentPwdPhoneActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * @describe 选择支付方式
 */

public class SelectPaywayActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    Toolbar toolbarTitle;
    @Bind(R.id.img_balance)
    ImageView imgBalance;
    @Bind(R.id.rl_balance)
    RelativeLayout rlBalance;
    @Bind(R.id.rcy_payway)
    RecyclerView rcyPayway;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.txt_orderMoney)
    TextView txtOrderMoney;

    /**
     * Payment ways shown in the RecyclerView; position 0 is WeChat and position 1 is Alipay, an
     * order that initListener relies on to derive payType.
     */
    private List<PayWay> list;
    private BaseQuickAdapter adapter;
    /**
     * Selected method code, which onViewClicked checks before paying: empty until the user picks
     * one, "1" for balance, "2" for WeChat, "3" for Alipay.
     */
    private String payType = "";
    private String orderId = "";
    /**
     * Amount to pay, as text; it is parsed with Double.parseDouble in several places, so it has to
     * hold a number, and a value at or below zero turns off list selection.
     */
    private String realAmount = "";

    private String orderType = "";
    private String goodsType = "";
    private String goodsId = "";
    @Bind(R.id.txt_balance)
    TextView txtBalance;

    @Override
    protected int getViewId() {
        return R.layout.activity_select_payway;
    }

    /**
     * WeChat API handle created in init; wxAppPay uses it to register the app id and send the
     * payment request.
     */
    private IWXAPI api;

    @Override
    protected void onGetBundle(Bundle b) {
        // Each extra defaults to an empty string when absent; all five are passed on unchanged to
        // PaymentSuccessActivity after a successful payment.
        orderId = b.getString("orderId", "");//订单Id
        realAmount = b.getString("realAmount", "");//支付金额
        orderType = b.getString("orderType", "");//订单类型
        goodsType = b.getString("goodsType", "");//商品类型
        goodsId = b.getString("goodsId", "");//商品Id
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(context, null);
        list = new ArrayList<>();
        // Both entries start unselected, so nothing is chosen until a tap sets payType.
        list.add(new PayWay(R.mipmap.pay_wechat, "微信", false));
        list.add(new PayWay(R.mipmap.zhifubao, "支付宝", false));
        adapter = new BaseQuickAdapter<PayWay, BaseViewHolder>(R.layout.item_pay_way, list) {
            @Override
            protected void convert(BaseViewHolder helper, PayWay item) {
                Glide.with(SelectPaywayActivity.this.context).load(item.getImage()).into((ImageView) helper.getView(R.id.item_pay_way_image));
                helper.setText(R.id.item_pay_way_name, item.getName());
                // For a zero or negative amount the selection mark is hidden, which matches the
                // click listener ignoring taps in that case.
                helper.setGone(R.id.item_pay_way_chick, Double.parseDouble(realAmount) <= 0);
                if (item.isChoose()) {
                    helper.setImageResource(R.id.item_pay_way_chick, R.mipmap.xuanzhong_81);
                } else {
                    helper.setImageResource(R.id.item_pay_way_chick, R.mipmap.weixuan);
                }
            }
        };
        rcyPayway.setLayoutManager(new LinearLayoutManager(context));
        rcyPayway.setAdapter(adapter);

        txtOrderMoney.setText("¥" + ToolUtils.formatDecimal(realAmount));

    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {

                // Taps do nothing when the amount is zero or less, and payType keeps its previous
                // value.
                if (Double.parseDouble(realAmount) <= 0) {
                    return;
                }
                // Marks only the tapped row as chosen, so at most one list entry is selected.
                for (int j = 0; j < list.size(); j++) {
                    if (j == i) {
                        list.get(j).setChoose(true);
                    } else {
                        list.get(j).setChoose(false);
                    }
                }
                // Clears the balance mark, because a list choice replaces a balance choice.
                imgBalance.setImageResource(R.mipmap.weixuan);
                adapter.notifyDataSetChanged();
                // Maps the row position to the codes onViewClicked expects: 0 gives "2" (WeChat)
                // and 1 gives "3" (Alipay).
                payType = i + 2 + "";
            }
        });
    }


    /**
     * Starts as an empty DTO and is replaced when findBalance succeeds; onViewClicked reads its
     * balance, password state and phone.
     */
    private FindBalanceDto balanceDto = new FindBalanceDto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the balance on every resume, so returning from the password setup screen shows
        // the current balance and password state.
        findBalance();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the password screen opened with request code 1001 leads to a
        // balance payment.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1001 && resultCode == -1) {
            // The password screen returns the entered password in the paymentPwd extra, which goes
            // to balancePay with the stored order id and type.
            String pwd = data.getStringExtra("paymentPwd");
            balancePay(orderId, orderType, pwd);
        }

    }

    @OnClick({R.id.rl_balance, R.id.btn_ok})
    public void onViewClicked(View view) {
        Bundle b = new Bundle();

        switch (view.getId()) {
            case R.id.rl_balance:
                // The balance row can be chosen only when the fetched balance covers the amount:
                // for example, balance 50 against amount 30 selects it, while balance 20 leaves
                // payType unchanged.
                if (Double.parseDouble(balanceDto.getBalance()) >= Double.parseDouble(realAmount)) {
                    payType = "1";//余额支付
                    imgBalance.setImageResource(R.mipmap.xuanzhong_81);
                    // Unchecks every list entry so that balance is the only selection.
                    for (int i = 0;i<list.size();i++){
                        list.get(i).setChoose(false);
                    }

                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_ok:
                // Confirming with no choice yet only shows a prompt asking the user to choose a
                // payment method.
                if (StringUtil.isEmpty(payType)) {
                    showMessage("请选择支付方式");
                    return;
                }
                if (payType.equals("1")) {//余额支付
                    if (balanceDto.getPayPasswordState().equals("1")) {//已设置支付密码
                        // Opens the password screen for result 1001, which onActivityResult turns
                        // into a balancePay call.
                        startForResult(null, 1001, PaymentPwdActivity.class);
                    } else {//未设置支付密码
                        // On confirm, the dialog opens the password setup screen with the account
                        // phone; coming back triggers onResume, which refetches the password
                        // state.
                        new CommomDialog(context, R.style.dialog, "您还未设置支付密码，是否立即去设置？", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (confirm) {
                                    b.putString("phone", balanceDto.getPhone());
                                    startActivity(b, NewPaymentPwdPhoneActivity.class);
                                }
                            }
                        }).setPositiveButton("去设置").show();
                    }
                } else if (payType.equals("2")) {//微信支付
                    wxAppPay(orderId, orderType);
                } else if (payType.equals("3")) {//支付宝支付
                    alipayAppPay(orderId, orderType);
                } else if (payType.equals("4")) {//银联支付

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens only in wxAppPay after a WeChat request is sent, so unregistering
        // is guarded by the same check.
        if (EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().unregister(context);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(WechatPaymentEvent event) {
        // Any WechatPaymentEvent, whatever its content, opens the success screen with the order
        // extras and closes this one; delivery is on the main thread.
        Bundle b = new Bundle();
        b.putString("orderId", orderId);
        b.putString("orderType", orderType);
        b.putString("realAmount", realAmount);
        b.putString("goodsType", goodsType);
        b.putString("goodsId", goodsId);
        startActivity(b, PaymentSuccessActivity.class);
        finish();
    }


    /**
     * 余额支付
     *
     * @param orderId
     * @param orderType
     * @param paymentPwd
     */
    private void balancePay(String orderId, String orderType, String paymentPwd) {
        // Each callback dismisses the loading view before doing anything else.
        showLoading();
        Http.http.createApi(PaymentApi.class).balancePay(orderId, orderType, paymentPwd)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        Bundle b = new Bundle();
                        b.putString("orderId", orderId);
                        b.putString("orderType", orderType);
                        b.putString("realAmount", realAmount);
                        b.putString("goodsType", goodsType);
                        b.putString("goodsId", goodsId);
                        startActivity(b, PaymentSuccessActivity.class);
                        finish();
                    }

                    @Override
                    public void fail(int code, String error) {
                        dismissLoading();
                        showMessage(error);
                        // On failure the error is shown and the failure screen opens, but this
                        // activity is not finished.
                        startActivity(null, PaymentFailActivity.class);
                    }
                });

    }

    /**
     * Fetches the balance and password state; on success it stores the DTO and either shows the
     * balance with its selection mark or hides the mark and appends the insufficient-balance note.
     * On failure it only hides the loading view and keeps the previous balanceDto.
     */
    private void findBalance() {
        showLoading();
        Http.http.createApi(PaymentApi.class).findBalance()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<FindBalanceDto>() {
                    @Override
                    public void success(FindBalanceDto result) {
                        dismissLoading();
                        balanceDto = result;
                        // Same test as the balance row click: a balance at or above the amount,
                        // for example 100 against 80, keeps the mark visible.
                        if (Double.parseDouble(result.getBalance()) >= Double.parseDouble(realAmount)) {
                            imgBalance.setVisibility(View.VISIBLE);
                            txtBalance.setText("¥" + ToolUtils.formatDecimal(result.getBalance()));


                        } else {
                            imgBalance.setVisibility(View.GONE);
                            txtBalance.setText("¥" + ToolUtils.formatDecimal(result.getBalance()) + "（余额不足）");
                        }

                    }

                    @Override
                    public void fail(int code, String error) {
                        dismissLoading();
                    }
                });

    }


    private String aliPayInfo = "";

    /**
     * Tag on messages carrying Alipay results from the pay thread to the handler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created during construction on the main thread, so handleMessage runs there and may update
     * views and start activities.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Timber.e("Message===" + msg.toString());
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2, wrapped so its resultStatus
                    // can be read.
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    Timber.e("SelectPaywayActivity===" + msg.obj.toString());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                        Bundle b = new Bundle();
                        b.putString("orderId", orderId);
                        b.putString("orderType", orderType);
                        b.putString("realAmount", realAmount);
                        b.putString("goodsType", goodsType);
                        b.putString("goodsId", goodsId);
                        startActivity(b, PaymentSuccessActivity.class);
                        finish();
                    } else if (TextUtils.equals(resultInfo, "8000")) {
                        showMessage("支付结果确认中");
                        finish();
                    } else if (TextUtils.equals(resultInfo, "6001")) {
                        // 如果用户取消操作，则告诉用户
                        showMessage("支付取消");
                    } else {
                        // Any other status opens the failure screen and keeps this activity open.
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
     * Requests signed order info from the server, then runs Alipay's PayTask on a new thread
     * because payV2 blocks; the result comes back through the handler.
     */
    private void alipayAppPay(String orderId, String orderType) {
        showLoading();
        Http.http.createApi(PaymentApi.class).alipayAppPay(orderId, orderType)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        // Stored in a field so the runnable can read it on the pay thread.
                        aliPayInfo = result.toString();
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(context);
                                // payV2 blocks until the Alipay flow ends; passing true asks the
                                // SDK to show its own loading indicator.
                                Map<String, String> result = alipay.payV2(aliPayInfo, true);
                                Timber.e("result===" + result.toString());
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void fail(int code, String error) {
                        dismissLoading();
                        showMessage(code, error);
                    }
                });
    }

    /**
     * Requests prepay parameters from the server, copies them into a PayReq and sends it through
     * the WeChat API; the outcome is not read here but arrives as a WechatPaymentEvent handled by
     * onGetMessage.
     */
    private void wxAppPay(String orderId, String orderType) {
        showLoading();
        Http.http.createApi(PaymentApi.class).wxAppPay(orderId, orderType)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<WeChatPayDto>() {
                    @Override
                    public void success(WeChatPayDto result) {
                        dismissLoading();
                        PayReq req = new PayReq();
                        req.appId = result.getAppid();
                        req.nonceStr = result.getNoncestr();
                        req.packageValue = result.getPackageX();
                        req.partnerId = result.getPartnerid();
                        req.prepayId = result.getPrepayid();
                        req.sign = result.getSign();
                        req.timeStamp = result.getTimestamp();
                        req.extData = "appdata";
                        // Registers the app id returned by the server before the request is sent.
                        api.registerApp(req.appId);
                        api.sendReq(req);
                        // Registration is skipped if already done, so repeated confirms do not
                        // register twice.
                        if (!EventBus.getDefault().isRegistered(context)) {
                            EventBus.getDefault().register(context);
                        }
                    }

                    @Override
                    public void fail(int code, String error) {
                        dismissLoading();
                        showMessage(code, error);
                    }
                });
    }

}
