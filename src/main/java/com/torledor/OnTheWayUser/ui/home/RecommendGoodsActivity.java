/*
 * Shows an ad banner and a paged list of recommended goods for a module and location taken from
 * the bundle passed to onGetBundle, with pull-to-refresh and load-more. initListener requests the
 * banner and the first page, then wires the refresh, load-more, empty-view, error-view and
 * item-click handlers. Every list request goes through recommendGoodsList, which reads the shared
 * isRefresh flag set by its caller. Each request carries a sequence number, so only the newest
 * response changes the list or the status view. A refresh replaces the adapter's data, a load-more
 * appends to it, and the size of each page decides whether more can be loaded.
 */
package com.torledor.OnTheWayUser.ui.home;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lany.banner.BannerAdapter;
import com.lany.banner.BannerView;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.BannerDto;
import com.torledor.OnTheWayUser.dto.RecommendGoodsDto;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.ui.home.spike.SpikeListActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.GlideRoundTransform;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐商品
 */
public class RecommendGoodsActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * These four views are assigned by the generated binder when ButterKnife.bind runs in
     * onCreate.
     */
    @Bind(R.id.banner_view)
    BannerView bannerView;
    @Bind(R.id.rcy_goods)
    RecyclerView rcyGoods;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    /**
     * Query values sent with both requests; they stay empty unless onGetBundle copies them from
     * its bundle.
     */
    private String moduleId = "";
    private String latitude = "";
    private String longitude = "";
    private BaseQuickAdapter goodsAdapter;
    /**
     * One-based page counter shared by every paging path: refresh and the retry handlers reset it
     * to 1, onLoadMore increments it, and a failed load-more steps it back.
     */
    int pageNumber = 1;
    /**
     * Sent as the page size, and also compared with each response's item count to detect the last
     * page.
     */
    int pageSize = 10;
    /**
     * True when the next request's response should replace the list, false when it should be
     * appended to it.
     */
    private boolean isRefresh;
    /**
     * Incremented for every list request. A response whose captured number no longer equals this
     * belongs to a superseded request and must not touch the list.
     */
    private int requestSeq;

    @Override
    protected int getViewId() {
        return R.layout.activity_recommend_goods;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading view stays up until the first list response switches it to content, empty or
        // error.
        msvStatusView.showLoading();
        goodsAdapter = new BaseQuickAdapter<RecommendGoodsDto, BaseViewHolder>(R.layout.item_recommend_goods, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, RecommendGoodsDto recommendGoodsDto) {
                // Rows alternate by adapter position: position 0 is white, position 1 uses
                // color_f8, position 2 is white again, and so on.
                if (baseViewHolder.getAdapterPosition() % 2 == 0) {
                    baseViewHolder.setBackgroundResource(R.id.rl_bg, R.color.white);
                } else {
                    baseViewHolder.setBackgroundResource(R.id.rl_bg, R.color.color_f8);
                }
                Glide.with(context)
                        .load(recommendGoodsDto.getThumbnail())
                        .apply(GlideUtils.myRequestOptions())
                        .into((ImageView) baseViewHolder.getView(R.id.img_goods));
                baseViewHolder.setText(R.id.txt_goodsName, recommendGoodsDto.getGoodsName());
                // For example, a monthly sales value of 12 and a distance of 1.5 give "月销12
                // 1.5km".
                baseViewHolder.setText(R.id.txt_info, "月销" + recommendGoodsDto.getMonthSales() + "   " + recommendGoodsDto.getDistance() + "km");
                // The minimum price is the current price, and the maximum price below it is shown
                // struck through as the line price.
                baseViewHolder.setText(R.id.txt_price, "¥" + ToolUtils.formatDecimal(recommendGoodsDto.getMinPrice()));
                baseViewHolder.setText(R.id.txt_linePrice, "¥" + ToolUtils.formatDecimal(recommendGoodsDto.getMaxPrice()));
                // setFlags below adds strike-through to the paint's existing flags.
                TextView txtLinePrice = baseViewHolder.getView(R.id.txt_linePrice);
                //设置中划线
                txtLinePrice.getPaint().setFlags(txtLinePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        };
        // A vertical linear list; the adapter starts with an empty list and is filled by
        // recommendGoodsList.
        rcyGoods.setLayoutManager(new LinearLayoutManager(context));
        rcyGoods.setAdapter(goodsAdapter);
    }

    @Override
    protected void initListener() {
        //广告图
        adList("5", moduleId);
        //推荐商品列表
        pageNumber = 1;
        // isRefresh must be set before every recommendGoodsList call, because the method captures
        // it at call time; true here so the first page replaces the empty list.
        isRefresh = true;
        recommendGoodsList(moduleId, latitude, longitude, pageNumber, pageSize);

        // Both handlers are this activity's own onRefresh and onLoadMore methods.
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);
        //空页面事件
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view behaves like a refresh but shows the loading view
                // first, because the list area is hidden.
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                recommendGoodsList(moduleId, latitude, longitude, pageNumber, pageSize);
            }
        });
        //错误事件
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as the empty-view retry: after a failed refresh the list starts again
                // from page 1.
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                recommendGoodsList(moduleId, latitude, longitude, pageNumber, pageSize);
            }
        });
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped row's goodsId is the only value passed to the detail screen.
                RecommendGoodsDto dto = (RecommendGoodsDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", dto.getGoodsId());
                startActivity(bundle, GoodsDetailActivity.class);
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing key falls back to an empty string, so the requests always get non-null values.
        moduleId = bundle.getString("moduleId", "");
        latitude = bundle.getString("latitude", "");
        longitude = bundle.getString("longitude", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here assigns the @Bind fields that init and initListener use.
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before requesting; for example, after page 2 has loaded this asks for page 3.
        pageNumber++;
        isRefresh = false;
        recommendGoodsList(moduleId, latitude, longitude, pageNumber, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 1 with isRefresh true, so the response replaces the whole list.
        pageNumber = 1;
        isRefresh = true;
        recommendGoodsList(moduleId, latitude, longitude, pageNumber, pageSize);
    }

    /**
     * 查询推荐商品列表
     *
     * @param moduleId
     * @param latitude
     * @param longitude
     * @param pageNumber
     * @param pageSize
     */
    private void recommendGoodsList(String moduleId, String latitude,
                                    String longitude, int pageNumber, int pageSize) {
        // Copied now because isRefresh can be changed by a later call before this response
        // arrives.
        final boolean refresh = isRefresh;
        // Taking a new number marks every earlier request still in flight as stale.
        final int seq = ++requestSeq;
        Http.http.createApi(HomeApi.class)
                .recommendGoodsList(moduleId, latitude, longitude, pageNumber, pageSize)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<RecommendGoodsDto>>() {
                    @Override
                    public void success(List<RecommendGoodsDto> data) {
                        // A newer request has been issued since this one, so this result is
                        // dropped.
                        if (seq != requestSeq) {
                            // A stale load-more still has to stop the footer's loading state; the
                            // list itself is left to the newer request.
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            //判断是否为空
                            if (data.size() == 0) {
                                // On an empty first page the adapter is not reset, so it keeps
                                // whatever items it already held beneath the empty view.
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                // Replaces all rows with page 1.
                                goodsAdapter.setNewInstance(data);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            // Appends this page below the rows already shown.
                            goodsAdapter.addData(data);
                        }
                        //判断当前请求的是否是最后一页
                        if (data.size() < RecommendGoodsActivity.this.pageSize) {
                            // Fewer items than the page size means the last page: for example, 7
                            // of 10 disables further loading, while a full 10 re-enables it.
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int errCode, String errMsg) {
                        // Same staleness rule as success: only the load-more footer is finished.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // A failed refresh switches to the error view; a failed load-more keeps
                        // the list and steps back so the same page is requested again.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // For example, if loading page 3 fails, the counter returns to 2, so
                            // the next load-more asks for page 3 again.
                            RecommendGoodsActivity.this.pageNumber--;
                        }
                        // The error code and message are shown whether a refresh or a load-more
                        // failed.
                        showMessage(errCode, errMsg);
                    }
                });
    }

    /**
     * 广告位列表
     *
     * @param adType
     * @param moduleId
     */
    private void adList(String adType, String moduleId) {
        Http.http.createApi(HomeApi.class)
                .adList(adType, moduleId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<BannerDto>>() {
                    @Override
                    public void success(List<BannerDto> data) {
                        // An empty or missing ad list is replaced by a single blank entry, so the
                        // banner still shows one slide with the fallback image.
                        if (data == null || data.size() == 0) {
                            data = new ArrayList<>();
                            data.add(new BannerDto("", "", "", "", "", ""));
                        }
                        // Each successful response installs a new adapter built from that
                        // response's list.
                        bannerView.setAdapter(new BannerAdapter<BannerDto>(data) {
                            @Override
                            public void bindImage(ImageView imageView, BannerDto data) {
                                // The same logo image is the placeholder while loading and the
                                // error image when the URL is empty or fails, with a
                                // rounded-corner transform.
                                Glide.with(context)
                                        .load(data.getImage())
                                        .apply(new RequestOptions()
                                                .error(R.mipmap.e_ic_logistics)
                                                .placeholder(R.mipmap.e_ic_logistics)
                                                .transform(new GlideRoundTransform(10)))
                                        .into(imageView);
                            }

                            @Override
                            public void onItemClicked(int positon, BannerDto data) {
                                Bundle bundle = new Bundle();
                                // The ad type selects the destination: 1 and 2 open the web view,
                                // 3 opens goods detail, 4 opens the spike list, and any other
                                // value does nothing.
                                switch (data.getType()) {
                                    case "1":
                                        bundle.putString("type", data.getType());
                                        bundle.putString("url", data.getUrl());
                                        startActivity(bundle, CommonWebViewActivity.class);
                                        break;
                                    case "2":
                                        bundle.putString("type", data.getType());
                                        bundle.putString("url", data.getUrl());
                                        bundle.putString("id", data.getId());
                                        // Type 2 also passes the ad id, a location value and a
                                        // fixed "详情" title to the web view.
                                        bundle.putString("location", "1");
                                        bundle.putString("title", "详情");
                                        startActivity(bundle, CommonWebViewActivity.class);
                                        break;
                                    case "3":
                                        bundle.putString("goodsId", data.getGoodId());
                                        startActivity(bundle, GoodsDetailActivity.class);
                                        break;
                                    case "4":
                                        // The spike list is opened without any bundle.
                                        startActivity(null, SpikeListActivity.class);
                                        break;
                                    // Unknown types ignore the tap.
                                    default:
                                        break;
                                }
                            }

                            // Left empty, so the banner shows no titles.
                            @Override
                            public void bindTitle(TextView textView, BannerDto data) {
                            }
                        });
                    }

                    // A failed ad request is ignored, so the banner keeps its current contents.
                    @Override
                    public void fail(int errCode, String errMsg) {

                    }
                });
    }
}
