/*
 * Shows the user's distribution screen: an avatar and three commission figures at the top, three
 * sort tabs, and a two-column paged list of goods with pull-to-refresh and load-more. Every fetch
 * goes through myDistribution, which sends the page, page size, sort and type. The tab handlers,
 * refresh, load-more and the empty and error retry buttons each set pageNumber and isRefresh
 * before calling it. A reply fills the header, then replaces or appends list rows and sets the
 * status view and load-more state. requestSeq lets only the latest request change the screen, so a
 * slow earlier reply cannot overwrite a newer one.
 */
package com.torledor.OnTheWayUser.ui.mine.myDistribution;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.torledor.OnTheWayUser.dto.MyDistributionDto;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.CircleImageView;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;

/**
 * Registers itself with smartRefresh in initListener, so the refresh layout's pull and load-more
 * gestures call onRefresh and onLoadMore.
 */
public class MyDistributionActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.img_user)
    CircleImageView imgUser;
    @Bind(R.id.txt_commissionBalance)
    TextView txtCommissionBalance;
    @Bind(R.id.txt_estimate_commission)
    TextView txtEstimateCommission;
    @Bind(R.id.txt_commission)
    TextView txtCommission;
    @Bind(R.id.ll_order)
    LinearLayout llOrder;
    @Bind(R.id.ll_withdraw)
    LinearLayout llWithdraw;
    @Bind(R.id.txt_sales)
    TextView txtSales;
    @Bind(R.id.img_sales)
    ImageView imgSales;
    @Bind(R.id.ll_sales)
    LinearLayout llSales;
    @Bind(R.id.txt_brokerage)
    TextView txtBrokerage;
    @Bind(R.id.img_brokerage)
    ImageView imgBrokerage;
    @Bind(R.id.ll_brokerage)
    LinearLayout llBrokerage;
    @Bind(R.id.txt_comment)
    TextView txtComment;
    @Bind(R.id.img_comment)
    ImageView imgComment;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;
    @Bind(R.id.rcy_goods)
    RecyclerView rcyGoods;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Created in init with an empty list. Its rows are replaced on refresh and appended to on
     * load-more.
     */
    private BaseQuickAdapter goodsAdapter;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    /**
     * The page the last request asked for, starting at 1. Load-more raises it before sending and a
     * failed load-more lowers it again, so it stays at the last page that loaded.
     */
    int pageNumber = 1;
    /**
     * Also the end-of-list threshold: a reply with fewer than 10 items marks that there is no more
     * data.
     */
    int pageSize = 10;

    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    /**
     * Each request captures this field when it is sent, and its success and fail callbacks use
     * that value. It decides whether the list is replaced and the refresh indicator closed,
     * or data is appended and load-more closed.
     */
    private boolean isRefresh;
    /**
     * Counts requests sent. Each call to myDistribution takes the next value, and its callbacks
     * act only if no later call has been made since.
     */
    private int requestSeq;
    /**
     * sort and type are sent with every request. sort flips between "2" and "1" on every tab tap,
     * whichever tab is tapped. type is set to "1", "2" or "3" by the sales, brokerage or comment
     * tab, and it starts at the value the sales tab sets.
     */
    private String sort = "2";
    private String type = "1";

    @Override
    protected void init(Bundle saveInstanceState) {
        // The status view shows loading until the first reply arrives. Success then switches it to
        // content or empty, and failure switches it to error.
        msvStatusView.showLoading();
        // Each row shows the thumbnail loaded with Glide and the name. The minimum price and
        // minimum distribution commission are formatted by ToolUtils.formatDecimal and follow
        // fixed prefixes, and the sales number is appended to a fixed prefix.
        goodsAdapter = new BaseQuickAdapter<MyDistributionDto.MyDistributionGoodsListResultBean, BaseViewHolder>(R.layout.item_my_distribution_goods, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MyDistributionDto.MyDistributionGoodsListResultBean item) {
                Glide.with(MyDistributionActivity.this.context).load(item.getThumbnail()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.img_goods));
                helper.setText(R.id.txt_title, item.getName());
                helper.setText(R.id.txt_minPrice, "¥" + ToolUtils.formatDecimal(item.getMinPrice()));
                helper.setText(R.id.txt_maxDistributionCommission, "分销可得¥"+ToolUtils.formatDecimal(item.getMinDistributionCommission()));
                helper.setText(R.id.txt_salesNum, "销量"+item.getSalesNum());
            }
        };
        // Lays the rows out in two vertical columns of staggered height. Nested scrolling is off,
        // so the list does not take part in nested scrolling with its parent.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcyGoods.setLayoutManager(staggeredGridLayoutManager);
        rcyGoods.setNestedScrollingEnabled(false);
        rcyGoods.setAdapter(goodsAdapter);
    }

    @Override
    protected void initListener() {
        // The first request is sent here as a refresh of page 1, before the listeners are set, so
        // the initial load does not wait for a pull gesture.
        pageNumber = 1;
        isRefresh = true;
        myDistribution(pageNumber, pageSize, sort, type);
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        // Empty retry and error retry both do a full restart: they show loading, mark the request
        // as a refresh and go back to page 1, keeping the current sort and type.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                myDistribution(pageNumber, pageSize, sort, type);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                myDistribution(pageNumber, pageSize, sort, type);
            }
        });
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes the adapter's current data, so the item is the row that was
                // tapped. Its id goes into the bundle under "goodsId" for the detail screen.
                MyDistributionDto.MyDistributionGoodsListResultBean item = (MyDistributionDto.MyDistributionGoodsListResultBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", item.getId());
                startActivity(bundle, GoodsDetailActivity.class);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from this activity's views, and the same binding gives the five
        // click containers their onViewClicked listeners.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_order, R.id.ll_withdraw, R.id.ll_sales, R.id.ll_brokerage, R.id.ll_comment})
    public void onViewClicked(View view) {
        // Order and withdraw only open another screen. The three sort tabs share one pattern:
        // highlight the tapped label, reset the other two labels and icons, toggle sort and show
        // jiagea or jiagec on the tapped icon. Each then sets type and reloads from page 1 as a
        // refresh.
        switch (view.getId()) {
            case R.id.ll_order:
                startActivity(null, DistributionOrderActivity.class);
                break;
            case R.id.ll_withdraw:
                startActivity(null, WithdrawActivity.class);
                break;
            case R.id.ll_sales:
                txtSales.setTextColor(Color.parseColor("#FFBA04"));
                txtBrokerage.setTextColor(Color.parseColor("#666666"));
                imgBrokerage.setImageResource(R.mipmap.jiageb);
                txtComment.setTextColor(Color.parseColor("#666666"));
                imgComment.setImageResource(R.mipmap.jiageb);
                // Because sort is shared, the toggle starts from whatever the last tab left. With
                // sort at "2", tapping brokerage after sales sends "1", and tapping brokerage
                // again sends "2".
                if (sort.equals("2")) {
                    sort = "1";
                    imgSales.setImageResource(R.mipmap.jiagea);
                } else {
                    sort = "2";
                    imgSales.setImageResource(R.mipmap.jiagec);
                }
                type = "1";
                pageNumber = 1;
                isRefresh = true;
                myDistribution(pageNumber, pageSize, sort, type);
                break;
            case R.id.ll_brokerage:
                txtSales.setTextColor(Color.parseColor("#666666"));
                imgSales.setImageResource(R.mipmap.jiageb);
                txtBrokerage.setTextColor(Color.parseColor("#FFBA04"));
                txtComment.setTextColor(Color.parseColor("#666666"));
                imgComment.setImageResource(R.mipmap.jiageb);
                if (sort.equals("2")) {
                    sort = "1";
                    imgBrokerage.setImageResource(R.mipmap.jiagea);
                } else {
                    sort = "2";
                    imgBrokerage.setImageResource(R.mipmap.jiagec);
                }
                type = "2";
                pageNumber = 1;
                isRefresh = true;
                myDistribution(pageNumber, pageSize, sort, type);
                break;
            case R.id.ll_comment:
                txtSales.setTextColor(Color.parseColor("#666666"));
                imgSales.setImageResource(R.mipmap.jiageb);
                txtBrokerage.setTextColor(Color.parseColor("#666666"));
                imgBrokerage.setImageResource(R.mipmap.jiageb);
                txtComment.setTextColor(Color.parseColor("#FFBA04"));
                if (sort.equals("2")) {
                    sort = "1";
                    imgComment.setImageResource(R.mipmap.jiagea);
                } else {
                    sort = "2";
                    imgComment.setImageResource(R.mipmap.jiagec);
                }
                type = "3";
                pageNumber = 1;
                isRefresh = true;
                myDistribution(pageNumber, pageSize, sort, type);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request so the next page is asked for. With page 2 shown this sends
        // page 3, and fail lowers it back to 2 if that request fails.
        pageNumber++;
        isRefresh = false;
        myDistribution(pageNumber, pageSize, sort, type);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts from page 1 with the current sort and type, and success then replaces the list
        // rather than appending to it.
        pageNumber = 1;
        isRefresh = true;
        myDistribution(pageNumber, pageSize, sort, type);
    }

    /**
     * The parameters carry the values to send and shadow the fields of the same names. That is why
     * fail writes through MyDistributionActivity.this.pageNumber.
     */
    private void myDistribution(int pageNumber, int pageSize, String sort, String type) {
        // Captured into finals so each callback uses the mode and sequence of its own request,
        // even if a tab tap or a pull changes the fields before the reply arrives.
        final boolean isRefresh = this.isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(MineApi.class).myDistribution(pageNumber, pageSize, sort, type).compose(context.applySchedulers()).subscribe(new RequestCallBack<MyDistributionDto>() {
            @Override
            public void success(MyDistributionDto myDistributionDto) {
                // A newer request has been sent, so this reply is dropped, but a dropped load-more
                // still closes the indicator it opened. For example, load-more sends seq 5 and a
                // tab tap then sends seq 6; the reply to 5 only ends the load-more spinner.
                if (seq != requestSeq) {
                    if (!isRefresh) {
                        smartRefresh.finishLoadMore();
                    }
                    return;
                }
                // The header is refilled from every current reply, whether it answers a refresh or
                // a load-more.
                Glide.with(context).load(myDistributionDto.getAvatar()).apply(GlideUtils.myRequestOptions()).into(imgUser);
                txtCommissionBalance.setText(ToolUtils.formatDecimal(myDistributionDto.getCommissionBalance()));
                txtEstimateCommission.setText("预估收益：" + ToolUtils.formatDecimal(myDistributionDto.getEstimate_commission()));
                txtCommission.setText("累计收益：" + ToolUtils.formatDecimal(myDistributionDto.getCommission()));
                if (isRefresh) {
                    smartRefresh.finishRefresh();
                    // An empty first page shows the empty view and turns load-more off. A page
                    // with items replaces the adapter's data and turns load-more on.
                    if (myDistributionDto == null || myDistributionDto.getMyDistributionGoodsListResult().size() == 0) {
                        msvStatusView.showEmpty();
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        msvStatusView.showContent();
                        smartRefresh.setEnableLoadMore(true);
                        goodsAdapter.setNewInstance(myDistributionDto.getMyDistributionGoodsListResult());
                    }
                } else {
                    smartRefresh.finishLoadMore();
                    if (myDistributionDto != null){
                        goodsAdapter.addData(myDistributionDto.getMyDistributionGoodsListResult());
                    }
                }

                // A page shorter than pageSize ends the list: with pageSize 10 and 7 items
                // returned, the refresh layout shows no more data. A full page of 10 resets that
                // state so load-more can run again.
                if (myDistributionDto != null && myDistributionDto.getMyDistributionGoodsListResult().size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefresh.resetNoMoreData();
                }
            }

            @Override
            public void fail(int code, String msg) {
                if (seq != requestSeq) {
                    if (!isRefresh) {
                        smartRefresh.finishLoadMore();
                    }
                    return;
                }
                // Closes whichever indicator this request opened. After a failed refresh, load-more
                // stays off until a refresh returns items; a failed load-more keeps the rows and
                // steps the page back.
                if (isRefresh) {
                    smartRefresh.finishRefresh();
                    smartRefresh.setEnableLoadMore(false);
                    msvStatusView.showError();
                } else {
                    smartRefresh.finishLoadMore();
                    MyDistributionActivity.this.pageNumber--;
                }
                // Shows the server's message, whether the failure was a refresh or a load-more.
                context.showMessage(code, msg);
            }
        });
    }

    /**
     * Supplies the layout resource through BaseActivity's getViewId hook.
     */
    @Override
    protected int getViewId() {
        return R.layout.activity_my_distribution;
    }
}
