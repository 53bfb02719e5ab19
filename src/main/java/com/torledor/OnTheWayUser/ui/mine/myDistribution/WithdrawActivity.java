/*
 * Screen for withdrawing distribution commission: it shows the withdrawable balance and a paged
 * history of withdrawal records, lets the user pick WeChat, Alipay or a saved bank card as the
 * destination, and submits an application. Every onResume reloads page 1 of the history and the
 * account-binding state. Pull-to-refresh, load-more and the status view's retry buttons all go
 * through userWithdraw, which uses requestSeq to drop replies that a newer request has overtaken.
 * The destination is held in receiverMode and bankCardDto, and the type list, the bank-card result
 * and the confirm click all update them. If the chosen wallet is not bound, confirm offers a
 * third-party login whose result is posted by accountBinding, after which the binding state is
 * fetched again.
 */
package com.torledor.OnTheWayUser.ui.mine.myDistribution;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.AliUserInfoDto;
import com.torledor.OnTheWayUser.dto.AlipayResult;
import com.torledor.OnTheWayUser.dto.BankCardDto;
import com.torledor.OnTheWayUser.dto.RechargeTypeDto;
import com.torledor.OnTheWayUser.dto.UserSetUpDto;
import com.torledor.OnTheWayUser.dto.UserWithdrawDto;
import com.torledor.OnTheWayUser.dto.enumDto.WithdrawDetailEnum;
import com.torledor.OnTheWayUser.dto.enumDto.WithdrawDetailStatusEnum;
import com.torledor.OnTheWayUser.ui.mine.settings.ManageBankActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Implements both refresh-layout listeners itself. Each one resets or advances pageNumber and sets
 * isRefresh before calling userWithdraw.
 */
public class WithdrawActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static String TAG = "WithdrawActivity";
    /**
     * These fields are filled by the generated view binder when ButterKnife.bind runs in onCreate,
     * and they are set back to null by its unbind.
     */
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.txt_commissionBalance)
    TextView txtCommissionBalance;
    @Bind(R.id.txt_all)
    TextView txtAll;
    @Bind(R.id.rcy_pay_type)
    RecyclerView rcyPayType;
    @Bind(R.id.txt_name)
    TextView txtName;
    @Bind(R.id.txt_bank_code)
    TextView txtBankCode;
    @Bind(R.id.img_select)
    ImageView imgSelect;
    @Bind(R.id.rl_bank)
    RelativeLayout rlBank;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.rcy_details)
    RecyclerView rcyDetails;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    // 可提现金额
    private String commissionBalance = "0.00";

    /**
     * 提现方式
     */
    private List<RechargeTypeDto> withdrawTypeList;
    /**
     * Renders withdrawTypeList. Selection is changed by flipping the choose flags on the existing
     * items and asking the adapter to redraw, not by replacing the items.
     */
    private BaseQuickAdapter withdrawTypeAdapter;

    /**
     * Holds the withdrawal history rows. A refresh replaces its data and a load-more appends to
     * it.
     */
    private BaseQuickAdapter detailsAdapter;

    /**
     * Message code for the Alipay auth result that the worker thread in getInfoStr posts to
     * mHandler.
     */
    private static final int SDK_AUTH_FLAG = 1;

    /**
     * Set by every caller just before userWithdraw. True means page 1, which replaces the list,
     * and false means a further page to append.
     */
    private boolean isRefresh;
    /**
     * Incremented for each history request. A reply is applied only if its captured number still
     * equals this field. For example, a refresh sends 5 and a load-more then sends 6, so the reply
     * for 5 is dropped.
     */
    private int requestSeq;

    private String aliPayInfo ="";

    /**
     * Built with the no-arg constructor during activity construction, so it is tied to the main
     * thread's looper. handleMessage therefore runs the auth follow-up on the main thread instead
     * of on the auth worker thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Timber.e("Message===" + msg.toString());
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    // msg.obj is the map returned by AuthTask.authV2. AlipayResult reads the
                    // status, the result code and the auth code from it.
                    AlipayResult alipayResult = new AlipayResult((Map<String, String>) msg.obj, true);
                    String resultStatus = alipayResult.getResultStatus();
                    Timber.e("ThirdBindActivity===" + msg.obj.toString());
                    // resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(alipayResult.getResultCode(), "200")) {
                        // Only the auth code is passed on. getAliUserInfo sends it to the server
                        // and binds the account it returns.
                        getAliUserInfo(alipayResult.getAuthCode());
                    } else {
                        // “6001”代表用户取消
                        if (TextUtils.equals(resultStatus, "6001")) {
                            showMessage("授权取消喽~");
                        } else {
                            // 其他值视为授权失败
                            showMessage("授权失败喽~");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_withdraw;
    }

    /**
     * pageNumber is 1-based. It is reset to 1 on refresh, incremented before a load-more and
     * decremented again if that load fails. pageSize also serves as the full-page test: a page
     * with fewer rows ends load-more.
     */
    int pageNumber = 1;
    int pageSize = 10;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading view stays up until the first history reply chooses content, empty or error.
        msvStatusView.showLoading();

        // WeChat is listed first and preselected, which matches receiverMode's initial "1". On
        // tap, list position plus one becomes receiverMode, so the order of these two rows fixes
        // their codes.
        withdrawTypeList = new ArrayList<>();
        withdrawTypeList.add(new RechargeTypeDto(true, 0, "提现到微信"));
        withdrawTypeList.add(new RechargeTypeDto(false, 0, "提现到支付宝"));
        withdrawTypeAdapter = new BaseQuickAdapter<RechargeTypeDto, BaseViewHolder>(R.layout.item_withdraw_pay_type, withdrawTypeList) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeTypeDto item) {
                helper.setText(R.id.txt_name, item.getTypeName());
                helper.setImageResource(R.id.img_select, item.isChoose() ? R.mipmap.xuanzhong_81 : R.mipmap.weixuan);
            }
        };
        rcyPayType.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, this list moves with the surrounding scrolling parent instead
        // of scrolling on its own.
        rcyPayType.setNestedScrollingEnabled(false);
        rcyPayType.setAdapter(withdrawTypeAdapter);

        // Starts empty. userWithdraw later replaces or appends its rows.
        detailsAdapter = new BaseQuickAdapter<UserWithdrawDto.UserDistributionWithdrawDetailsResultBean, BaseViewHolder>(R.layout.item_withdraw_details, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, UserWithdrawDto.UserDistributionWithdrawDetailsResultBean item) {
                // The enum helpers turn the business type and status codes into display text. The
                // amount gets a currency sign and is formatted by ToolUtils.
                helper.setText(R.id.txt_title, WithdrawDetailEnum.of(item.getBizType()));
                helper.setText(R.id.txt_status, WithdrawDetailStatusEnum.of(item.getStatus()));
                helper.setText(R.id.txt_amount, "¥" + ToolUtils.formatDecimal(item.getAmount()));
                helper.setText(R.id.txt_time, item.getCreateTime());
            }
        };
        rcyDetails.setLayoutManager(new LinearLayoutManager(context));
        rcyDetails.setNestedScrollingEnabled(false);
        rcyDetails.setAdapter(detailsAdapter);
    }

    @Override
    protected void initListener() {
        // Method references to the listener methods this class already implements.
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);

        // Both retry buttons do what a pull-to-refresh does, and also put the loading view back.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                userWithdraw(pageNumber, pageSize);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                userWithdraw(pageNumber, pageSize);
            }
        });

        withdrawTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Position 0 gives "1" (WeChat) and position 1 gives "2" (Alipay). Choosing a
                // wallet clears any picked card and its label, so no stale card id is sent with
                // the application.
                receiverMode = (position + 1) + "";
                bankCardDto = null;
                txtBankCode.setText("");

                // Exactly one row ends up chosen: the tapped one.
                for (int i = 0; i < withdrawTypeList.size(); i++) {
                    if (i == position) {
                        withdrawTypeList.get(i).setChoose(true);
                    } else {
                        withdrawTypeList.get(i).setChoose(false);
                    }
                }
                withdrawTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the @OnClick handler through the generated
        // WithdrawActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on first display and on every return from another screen, such as the bank list or
        // a third-party login. The balance, history and binding state are therefore fetched again
        // each time.
        pageNumber = 1;
        isRefresh = true;
        userWithdraw(pageNumber, pageSize);

        userSetUp();
    }

    /**
     * The card picked from the bank list. It is non-null only while receiverMode is "3". Its id
     * goes with the application, and an empty string is sent when no card is picked.
     */
    private BankCardDto bankCardDto =null;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the current destination unchanged.
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }

        // 1001 is the request code rl_bank uses when it opens the bank list in select mode.
        if (requestCode == 1001) {
            bankCardDto = (BankCardDto)data.getSerializableExtra("bankCardDto");
            receiverMode = "3";
            // Shows the bank name and the last four digits of the card. For example, a number
            // ending 6789 shows as the bank name followed by " 6789".
            txtBankCode.setText(bankCardDto.getBankName() + " " +bankCardDto.getCardNum().substring(bankCardDto.getCardNum().length() - 4,bankCardDto.getCardNum().length()));

            // Unticks both wallet rows, because the card is now the destination.
            for (int i = 0; i < withdrawTypeList.size(); i++) {
                withdrawTypeList.get(i).setChoose(false);
            }
            withdrawTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * "1" means WeChat and "2" means Alipay, both set from the type list. "3" means bank card, set
     * in onActivityResult. The value is sent as the application's receiver mode.
     */
    private String receiverMode ="1";
    @OnClick({R.id.txt_all, R.id.rl_bank, R.id.btn_ok})
    public void onViewClicked(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.txt_all:
                etMoney.setText(commissionBalance);
                break;
            case R.id.rl_bank:
                bundle = new Bundle();
                bundle.putString("intentType", "select");
                startForResult(bundle, 1001, ManageBankActivity.class);
                break;
            case R.id.btn_ok:
                // The checks run in order: empty, not a number, then not positive. For example,
                // "abc" fails the second check, and "0" or "-5" fails the third.
                if (TextUtils.isEmpty(etMoney.getText().toString())) {
                    showMessage("请输入提现金额");
                } else if (!isNumber(etMoney.getText().toString())) {
                    showMessage("请输入正确的提现金额");
                } else if (Double.parseDouble(etMoney.getText().toString()) <= 0) {
                    showMessage("提现金额不能小于0");
                } else {

                    // Binding state comes from userSetUp's last successful reply. Only modes "1"
                    // and "2" are checked, so a bank card goes straight to submission.
                    if (receiverMode.equals("1")){// 微信
                        if (!userSetUpDto.getAccountBindingStateMap().getWeChatState().equals("1")){
                            new CommomDialog(context, R.style.dialog, "您暂未绑定微信，是否去绑定？", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                    if (confirm) {
                                        // Both calls are asynchronous. The login starts at once
                                        // without waiting for the authorization removal to
                                        // complete.
                                        umengDeleteOauth(SHARE_MEDIA.WEIXIN);
                                        shareLoginUmeng(context, SHARE_MEDIA.WEIXIN);
                                    }
                                }
                            }).setPositiveButton("去绑定").show();
                            // Returning skips the submission, so after binding the user has to
                            // press confirm again.
                            return;
                        }
                    }else if (receiverMode.equals("2")){// 支付宝

                        if (!userSetUpDto.getAccountBindingStateMap().getAliState().equals("1")){
                            new CommomDialog(context, R.style.dialog, "您暂未绑定支付宝，是否去绑定？", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                    if (confirm) {
                                        // Alipay binding starts by fetching the auth info string
                                        // from the server.
                                        getInfoStr();
                                    }
                                }
                            }).setPositiveButton("去绑定").show();
                            return;
                        }
                    }
                    // Submits the raw text of the amount box together with the current mode and
                    // the card id, or an empty string when no card is picked.
                    preservationWithdrawalApplication(etMoney.getText().toString(), receiverMode,null != bankCardDto ?bankCardDto.getId():"");
                }
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, and fail steps it back if the load does not
        // succeed.
        pageNumber++;
        isRefresh = false;
        userWithdraw(pageNumber, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        userWithdraw(pageNumber, pageSize);
    }

    private void userWithdraw(int pageNumber, int pageSize) {
        // Both values are captured now because the callbacks run later, when isRefresh and
        // requestSeq may already have changed.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(MineApi.class)
                .userWithdraw(pageNumber, pageSize)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<UserWithdrawDto>() {
                    @Override
                    public void success(UserWithdrawDto result) {
                        // A stale reply is dropped. A stale load-more still ends its footer
                        // spinner, because no newer load-more reply will end it. A stale refresh
                        // is left to the newer request.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // The balance is taken from every accepted page, including load-more
                        // pages.
                        commissionBalance = result.getCommissionBalance();
                        txtCommissionBalance.setText("可提现金额：¥" + ToolUtils.formatDecimal(result.getCommissionBalance()));
                        // isRefresh, as it was when the request was sent, decides whether the page
                        // replaces the list or is appended to it. An empty first page shows the
                        // empty view and turns off load-more.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            if (null == result || result.getUserDistributionWithdrawDetailsResult().size() == 0) {
                                msvStatusView.showEmpty();
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                msvStatusView.showContent();
                                smartRefresh.setEnableLoadMore(true);
                                detailsAdapter.setNewInstance(result.getUserDistributionWithdrawDetailsResult());
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            if (null != result) {
                                detailsAdapter.addData(result.getUserDistributionWithdrawDetailsResult());
                            }
                        }
                        // With pageSize 10, a page of 7 rows marks the end of the data. A full
                        // page of 10 allows further load-more.
                        if (null != result && result.getUserDistributionWithdrawDetailsResult().size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // A failed first page turns off load-more and shows the error view.
                        // Retrying from that view restarts at page 1. A failed load-more keeps
                        // the rows and steps the page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            smartRefresh.setEnableLoadMore(false);
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // Undoes onLoadMore's increment, so the next load-more asks for the
                            // same page again. The qualifier is needed because the method
                            // parameter has the same name.
                            WithdrawActivity.this.pageNumber--;
                        }
                        context.showMessage(code, msg);
                    }
                });
    }

    /**
     * 提交提现申请
     */
    private void preservationWithdrawalApplication(String amount, String receiverMode, String bankCardId) {
        // The loading overlay is dismissed in both callbacks.
        showLoading();
        Http.http.createApi(MineApi.class)
                .preservationWithdrawalApplication(amount, receiverMode, bankCardId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("提现申请已提交，请等待审核~");
                        // On success the screen closes. The next screen shown does not see the
                        // pending application unless it reloads.
                        finish();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

    /**
     * 第三方授权
     */
    private void shareLoginUmeng(Activity activity, SHARE_MEDIA shareMedia) {
        //调用友盟授权方法
        UMShareAPI.get(activity).getPlatformInfo(activity, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                //授权开始的回调
                Timber.e(TAG + "onStart授权开始: ");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {

                String avatar = map.get("iconurl");
                String nickName = map.get("name");
                String openId = map.get("openid");
                String gender = map.get("gender");
                String unionId = map.get("unionid");
                Timber.e("第三方信息===" + map.toString());
                accountBinding("1", openId, unionId, avatar, nickName);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                //授权出错的回调
                Toast.makeText(activity, "授权失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                //授权取消的回调
                Toast.makeText(activity, "授权取消", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 删除第三方授权
     */
    private void umengDeleteOauth(SHARE_MEDIA shareMedia) {
        // Removes the stored authorization for the platform. Every callback only logs.
        UMShareAPI.get(this).deleteOauth(this, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Timber.e(TAG + "onStart: ");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                Timber.e(TAG + "onComplete: ");
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Timber.e(TAG + "onError: ");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Timber.e(TAG + "onCancel: ");
            }
        });
    }

    /**
     * Starts as an empty object and is replaced by each successful userSetUp reply. Confirm reads
     * the binding map from it.
     */
    private UserSetUpDto userSetUpDto = new UserSetUpDto();

    /**
     * 查询绑定情况
     */
    private void userSetUp() {
        // A failure only shows the message, and the previous binding state is kept.
        Http.http.createApi(MineApi.class)
                .userSetUp()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<UserSetUpDto>() {
                    @Override
                    public void success(UserSetUpDto result) {
                        userSetUpDto = result;
                    }

                    @Override
                    public void fail(int code, String msg) {
                        showMessage(code, msg);
                    }
                });
    }

    // accountType 1微信 6支付宝
    private void accountBinding(String accountType, String openId, String unionId, String userImg, String userName) {
        showLoading();
        Http.http.createApi(MineApi.class)
                .accountBinding(accountType, openId, unionId, userImg, userName)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("绑定成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        // Fetches the binding state again, so the next confirm sees the new
                        // binding.
                        userSetUp();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

    private void getInfoStr() {
        Http.http.createApi(MineApi.class)
                .getInfoStr()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        String authInfo = result;
                        Runnable authRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // 构造AuthTask 对象
                                AuthTask authTask = new AuthTask(context);
                                // 调用授权接口，获取授权结果
                                Map<String, String> result = authTask.authV2(authInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_AUTH_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);

                            }
                        };
                        // 在子线程中执行授权
                        Thread authThread = new Thread(authRunnable);
                        // authV2 blocks while the Alipay flow runs, so it is called on a new
                        // thread. Its result is handed back through mHandler.
                        authThread.start();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        showMessage(code, msg);
                    }
                });
    }

    /**
     * 获取支付宝用户信息并绑定
     */
    private void getAliUserInfo(String tokenCode) {
        Http.http.createApi(MineApi.class)
                .getAliUserInfo(tokenCode)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<AliUserInfoDto>() {
                    @Override
                    public void success(AliUserInfoDto result) {
                        // Alipay accounts are bound with type "6": the Alipay user id goes in the
                        // openId slot, and the unionId is left empty.
                        accountBinding("6", result.getAliUserId(), "", result.getAliAvatar(), result.getAliNickName());
                    }

                    @Override
                    public void fail(int code, String msg) {
                        showMessage(code, msg);
                    }
                });
    }

    /**
     * Accepts any text Double.parseDouble accepts, for example "12.5" or "1e2". Empty input is
     * rejected by confirm before this is called.
     */
    private static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
