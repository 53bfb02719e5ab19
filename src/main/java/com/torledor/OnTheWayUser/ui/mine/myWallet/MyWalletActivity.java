/*
 * Shows the wallet balance and a paged list of payment records, filtered by type "1" or "2"
 * through the two tab rows. Every entry point (onResume, a tab click, pull-to-refresh, load-more,
 * a tap on the empty or error view) sets pageNumber and isRefresh and then calls accountDetails.
 * Each response is applied only if its request is still the newest one: a refresh replaces the
 * list and picks the content or empty view, and a load-more appends rows. isRefresh must be set
 * before accountDetails is called, because the value is captured when the request is sent.
 */
package com.torledor.OnTheWayUser.ui.mine.myWallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.torledor.OnTheWayUser.dto.WalletDto;
import com.torledor.OnTheWayUser.dto.enumDto.WalletDetailEnum;
import com.torledor.OnTheWayUser.dto.enumDto.WalletDetailStatusEnum;
import com.torledor.OnTheWayUser.utils.ToolUtils;

import java.util.ArrayList;

/**
 * @Describe 钱包
 */

public class MyWalletActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    @Bind(R.id.txt_balance)
    TextView txtBalance;
    @Bind(R.id.btn_recharge)
    Button btnRecharge;
    @Bind(R.id.view_shouru)
    View viewShouru;
    @Bind(R.id.ll_shouru)
    LinearLayout llShouru;
    @Bind(R.id.view_zhichu)
    View viewZhichu;
    @Bind(R.id.ll_zhichu)
    LinearLayout llZhichu;
    @Bind(R.id.rcy_details)
    RecyclerView rcyDetails;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Holds WalletDto.UserPaymentBean rows, replaced on refresh and appended to on load-more.
     */
    private BaseQuickAdapter detailsAdapter;
    private boolean isRefresh;
    /**
     * Increases with every request; only the response of the latest request is applied.
     */
    private int requestSeq;

    /**
     * Pages start at 1 and are reset to 1 on every refresh path. Load-more raises the page before
     * its request, and a failed load-more lowers it again, so the next attempt asks for the same
     * page.
     */
    int pageNumber = 1;
    /**
     * Also the end-of-list test: a page with fewer rows than this means there is no more data.
     */
    int pageSize = 10;
    /**
     * Sent as the filter for the request; "1" matches the first tab's initial indicator state.
     */
    private String type = "1";

    @Override
    protected int getViewId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // The loading state stays until the first response shows content, empty or error.
        msvStatusView.showLoading();

        // Each row shows the biz type and status through their enum lookups, and the amount
        // formatted with a "¥" prefix.
        detailsAdapter = new BaseQuickAdapter<WalletDto.UserPaymentBean, BaseViewHolder>(R.layout.item_wallet_details, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder holder, WalletDto.UserPaymentBean userPaymentBean) {
                holder.setText(R.id.txt_title, WalletDetailEnum.of(userPaymentBean.getBizType()));
                holder.setText(R.id.txt_amount, "¥" + ToolUtils.formatDecimal(userPaymentBean.getAmount()));
                holder.setText(R.id.txt_time, userPaymentBean.getCreateTime());
                holder.setText(R.id.txt_status, WalletDetailStatusEnum.of(userPaymentBean.getStatus()));
            }
        };

        rcyDetails.setLayoutManager(new LinearLayoutManager(context));
        rcyDetails.setNestedScrollingEnabled(false);
        rcyDetails.setAdapter(detailsAdapter);

    }

    @Override
    protected void initListener() {
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        // Tapping the empty view and tapping the error view both restart from page 1 with the
        // current type.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                accountDetails(pageNumber, pageSize, type);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                accountDetails(pageNumber, pageSize, type);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs MyWalletActivity$$ViewBinder.bind on this activity, filling the @Bind fields and
        // attaching the click forwarding.
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the activity returns to the front, for example after
        // TopUpActivity closes, so the balance and list are current.
        pageNumber = 1;
        isRefresh = true;
        accountDetails(pageNumber, pageSize, type);
    }

    /**
     * A tab click moves the indicator, switches type and restarts at page 1. Any request still
     * pending becomes stale, so its rows are never mixed into the new tab.
     */
    @OnClick({R.id.ll_shouru, R.id.ll_zhichu, R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shouru:
                //收入
                viewShouru.setVisibility(View.VISIBLE);
                viewZhichu.setVisibility(View.INVISIBLE);
                type = "1";
                pageNumber = 1;
                isRefresh = true;
                accountDetails(pageNumber, pageSize, type);
                break;
            case R.id.ll_zhichu:
                //支出
                viewShouru.setVisibility(View.INVISIBLE);
                viewZhichu.setVisibility(View.VISIBLE);
                type = "2";
                pageNumber = 1;
                isRefresh = true;
                accountDetails(pageNumber, pageSize, type);
                break;
            case R.id.btn_recharge:
                //充值
                startActivity(null, TopUpActivity.class);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNumber++;
        isRefresh = false;
        accountDetails(pageNumber, pageSize, type);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        accountDetails(pageNumber, pageSize, type);
    }

    /**
     * 账户明细
     */
    private void accountDetails(int pageNumber, int pageSize, String type) {
        // Both values are fixed when the request is sent, so a later click cannot change how this
        // response is handled.
        final boolean refresh = isRefresh;
        // For example, if the user taps the second tab while request 3 is pending, requestSeq
        // becomes 4. When 3 returns, the seq check fails and only its spinner is stopped.
        final int seq = ++requestSeq;
        Http.http.createApi(MineApi.class).accountDetails(pageNumber, pageSize, type)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<WalletDto>() {
                    @Override
                    public void success(WalletDto walletDto) {
                        // A stale response still ends its own refresh or load-more animation but
                        // leaves the data untouched.
                        if (seq != requestSeq) {
                            if (refresh) {
                                smartRefresh.finishRefresh();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // The balance is rewritten by every response with data, including load-more pages.
                        if (walletDto != null) {
                            txtBalance.setText("¥" + ToolUtils.formatDecimal(walletDto.getBalance()));
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();

                            // With no rows, the empty view is shown and load-more is disabled, so
                            // the user cannot page through an empty list.
                            if (walletDto == null || walletDto.getUserPayment().size() == 0) {
                                msvStatusView.showEmpty();
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                msvStatusView.showContent();
                                smartRefresh.setEnableLoadMore(true);
                                detailsAdapter.setNewInstance(walletDto.getUserPayment());
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            if (walletDto != null) {
                                detailsAdapter.addData(walletDto.getUserPayment());
                            }
                        }

                        // For example, with pageSize 10, a response of 7 rows marks the list as
                        // finished, while 10 rows re-enables pulling for another page. The field
                        // is named explicitly because the parameter shadows it.
                        if (walletDto != null && walletDto.getUserPayment().size() < MyWalletActivity.this.pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();//恢复上拉状态
                        }
                    }

                    @Override
                    public void fail(int errorCode, String error) {
                        // The indicator is stopped before the stale check, so even an obsolete
                        // failure ends its animation.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                        if (seq != requestSeq) {
                            return;
                        }

                        // After a failed refresh, load-more stays off until a later successful
                        // refresh turns it back on. The error view's click restarts from page 1. A
                        // failed load-more keeps the rows and steps the page back.
                        if (refresh) {
                            smartRefresh.setEnableLoadMore(false);
                            msvStatusView.showError();
                        } else {
                            // Writes the field, not the shadowing parameter: a failed request for
                            // page 3 sets the page back to 2.
                            MyWalletActivity.this.pageNumber--;
                        }

                        context.showMessage(errorCode, error);
                    }
                });
    }
}
