/*
 * Shows one distribution-order status as a paged list with pull-to-refresh and load-more.
 * newInstance stores the status in the arguments, and init reads it back. init also builds an
 * order adapter whose rows each get a nested adapter for their goods. lazyLoad, refresh, load-more
 * and the empty and error retry clicks all set pageNumber and isRefresh, then call
 * distributionOrderDetails. Its callback uses a request sequence number to drop responses that a
 * newer request has overtaken. It then replaces or appends rows and switches the status view
 * between loading, empty, content and error.
 */
package com.torledor.OnTheWayUser.ui.mine.myDistribution;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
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
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.dto.DistributionOrderDetailDto;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DistributionOrderListFragment extends BaseAxLazyFragment implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.rcy_order)
    RecyclerView rcyOrder;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;


    /**
     * Outer list adapter of DistributionOrderDetailDto rows. A refresh replaces its data and a
     * load-more appends to it.
     */
    private BaseQuickAdapter orderAdapter;
    private BaseQuickAdapter orderItemAdapter;


    /**
     * Set by each caller just before distributionOrderDetails, which copies it at send time.
     */
    private boolean isRefresh;
    /**
     * Incremented once per request. Only the response carrying the latest number updates the list.
     * For example, if a refresh sends #3 while load-more #2 is still pending, #2's reply is
     * dropped when it arrives.
     */
    private int requestSeq;
    /**
     * Used until init reads the argument, which also falls back to "2".
     */
    private String orderStatus = "2"; //已分佣

    /**
     * Pages are numbered from 1. pageSize is also the threshold that decides whether more pages
     * may exist.
     */
    int pageNumber = 1;
    int pageSize = 10;


    /**
     * The status travels in the arguments bundle, so the fragment is expected to be created
     * through this factory.
     */
    public static DistributionOrderListFragment newInstance(String orderStatus) {
        Bundle bundle = new Bundle();
        bundle.putString("orderStatus", orderStatus);
        DistributionOrderListFragment fragment = new DistributionOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Loading stays visible until the first response switches the view to content, empty or
        // error.
        msvStatusView.showLoading();
        orderStatus = getArguments().getString("orderStatus","2");
        orderAdapter = new BaseQuickAdapter<DistributionOrderDetailDto, BaseViewHolder>(R.layout.item_distribution_order_list, new ArrayList<>()) {

            @Override
            protected void convert(BaseViewHolder helper, DistributionOrderDetailDto item) {
                // Status "2" gets one commission label. Any other status gets the other label.
                helper.setText(R.id.txt_title,orderStatus.equals("2")?"佣金：":"预计佣金：");
                helper.setText(R.id.txt_name, "来源：" + item.getUsername());
                helper.setText(R.id.txt_commission, "+¥" + ToolUtils.formatDecimal(item.getCommission()));
                // A new goods adapter is built on every bind from this order's goods list. The
                // row's nested RecyclerView then gets a fresh layout manager and this adapter.
                orderItemAdapter = new BaseQuickAdapter<DistributionOrderDetailDto.DistributionOrderGoodsResultBean, BaseViewHolder>(R.layout.item_distribution_order_list_iv, item.getDistributionOrderGoodsResult()) {

                    @Override
                    protected void convert(BaseViewHolder helper, DistributionOrderDetailDto.DistributionOrderGoodsResultBean item) {
                        // Hides the divider only on the last goods row. With 3 goods at positions
                        // 0 to 2, it is hidden at position 2.
                        helper.setGone(R.id.view_line, helper.getAdapterPosition() == getData().size() - 1);
                        Glide.with(context).load(item.getThumbnailPic()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.img_iv));
                        helper.setText(R.id.txt_goodsName, item.getGoodsName());
                        helper.setText(R.id.txt_amount, "¥" + ToolUtils.formatDecimal(item.getAmount()));
                        helper.setText(R.id.txt_goodsNum, "x" + item.getGoodsNum());
                    }
                };
                ((RecyclerView) helper.getView(R.id.rcy_goods)).setLayoutManager(new LinearLayoutManager(context));
                ((RecyclerView) helper.getView(R.id.rcy_goods)).setAdapter(orderItemAdapter);
            }
        };
        rcyOrder.setLayoutManager(new LinearLayoutManager(context));
        rcyOrder.setAdapter(orderAdapter);
    }

    @Override
    protected void initListener() {
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);


        //空数据视图
        msvStatusView.setViewImage(R.id.iv_empty, R.mipmap.no_order);
        msvStatusView.setViewBg(R.id.btn_retry_empty, R.drawable.bg_no_order);
        msvStatusView.setViewTextColor(R.id.btn_retry_empty, Color.parseColor("#B8CBF0"));
        // An empty-view retry shows loading again and reloads page 1 in refresh mode, so the
        // result replaces the list.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                distributionOrderDetails(pageNumber, pageSize, orderStatus);
            }
        });
        //错误视图
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                distributionOrderDetails(pageNumber, pageSize, orderStatus);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Records the inherited mHasLoadedOnce flag, then fetches page 1 in refresh mode.
     */
    @Override
    protected void lazyLoad() {
        mHasLoadedOnce = true;
        pageNumber = 1;
        isRefresh = true;
        distributionOrderDetails(pageNumber, pageSize, orderStatus);
        Timber.e(this.getClass().getSimpleName() + ":lazyLoad");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is advanced before the request and is rolled back on failure.
        pageNumber++;
        // False makes the reply append to the list and finish the load-more spinner instead of the
        // refresh one.
        isRefresh = false;
        distributionOrderDetails(pageNumber, pageSize, orderStatus);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh always restarts at page 1 and replaces the rows.
        pageNumber = 1;
        isRefresh = true;
        distributionOrderDetails(pageNumber, pageSize, orderStatus);
    }

    /**
     * 函数描述 获取分销订单列表
     **/
    private void distributionOrderDetails(int pageNumber, int pageSize, String orderStatus) {
        // Both values are copied, because another refresh or load-more can change the fields
        // before this response arrives.
        final boolean refresh = isRefresh;
        // Pre-increment, so the first request is number 1 and requestSeq always holds the newest
        // number.
        final int seq = ++requestSeq;
        Http.http.createApi(MineApi.class)
                .distributionOrderDetails(pageNumber, pageSize, orderStatus)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<DistributionOrderDetailDto>>() {
                    @Override
                    public void success(@NonNull List<DistributionOrderDetailDto> result) {
                        // A stale load-more reply still stops its own spinner. A stale refresh
                        // leaves its spinner to the newer request.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // isRefresh, as it was when the request was sent, decides whether the
                        // result replaces the list or is appended, and which spinner is finished.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page shows the empty view, whose retry reloads page
                            // 1.
                            if (result.size() == 0) {
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                orderAdapter.setNewInstance(result);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            orderAdapter.addData(result);
                        }
                        // A short page marks the end. For example, 7 rows out of 10 disables
                        // load-more, while exactly 10 re-enables it, even if the next page turns
                        // out empty.
                        if (result.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // Stale failures are dropped in the same way as stale successes, so the
                        // page number is left alone.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // A first-page failure switches to the error view, whose retry restarts
                        // from page 1. A load-more failure keeps the rows and steps the page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // The qualified name reaches the field, which the method parameter
                            // pageNumber shadows. If page 3 fails, the field drops back to 2, so
                            // the next load-more asks for page 3 again.
                            DistributionOrderListFragment.this.pageNumber--;
                        }
                        // The failure message is shown for both first-page and load-more failures.
                        context.showMessage(code, msg);
                    }
                });
    }

    @Override
    protected int getViewId() {
        // This layout must provide rcy_order, smart_refresh and msv_status_view for the binder's
        // required lookups.
        return R.layout.fragment_distribution_order_list;
    }
}
