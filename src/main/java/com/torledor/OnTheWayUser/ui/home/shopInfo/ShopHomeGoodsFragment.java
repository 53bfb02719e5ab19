/*
 * Shows one shop's goods as a banner above a sortable, paged product list, with a cart badge. init
 * builds the list adapter from the shopId argument, and initListener then fetches the banner and
 * the first page and wires pull-to-refresh, load-more and retry. Tapping a sort bar, refreshing,
 * or tapping retry resets pageNumber to 1, sets isRefresh to true and calls loadCommodity. Loading
 * more instead raises pageNumber and appends to the list. loadCommodity reads isRefresh,
 * pageNumber and loadSeq as shared state, so each caller sets isRefresh before the call, and stale
 * replies are dropped by comparing sequence numbers.
 */
package com.torledor.OnTheWayUser.ui.home.shopInfo;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.CommodityDto;
import com.torledor.OnTheWayUser.dto.SlideShowDto;
import com.torledor.OnTheWayUser.ui.home.CommonWebViewActivity;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.ui.home.shoppingCart.ShoppingCartActivity;
import com.torledor.OnTheWayUser.ui.home.spike.SpikeListActivity;
import com.torledor.OnTheWayUser.ui.login.LoginActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 功能描述:商店首页-商品
 */
public class ShopHomeGoodsFragment extends BaseAxLazyFragment implements OnRefreshListener, OnLoadMoreListener{
    @Bind(R.id.banner_view)
    BannerView bannerView;
    @Bind(R.id.txt_sales)
    TextView txtSales;
    @Bind(R.id.img_sales)
    ImageView imgSales;
    @Bind(R.id.ll_sales)
    LinearLayout llSales;
    @Bind(R.id.txt_price)
    TextView txtPrice;
    @Bind(R.id.img_price)
    ImageView imgPrice;
    @Bind(R.id.ll_price)
    LinearLayout llPrice;
    @Bind(R.id.txt_comment)
    TextView txtComment;
    @Bind(R.id.img_comment)
    ImageView imgComment;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;
    @Bind(R.id.rcy_goods)
    RecyclerView rcyGoods;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.img_cart)
    ImageView imgCart;
    @Bind(R.id.txt_cart_num)
    TextView txtCartNum;
    /**
     * Left raw so that setNewInstance and addData accept the List<CommodityDto> from the server
     * directly; items are cast back to CommodityDto on click.
     */
    private BaseQuickAdapter goodsAdapter;

    private String shopId = "";
    /**
     * A single direction is shared by all three sort columns, so switching columns flips whatever
     * direction the previous column left behind.
     */
    private String sort = "2";//1升序，2降序
    private String property = "month_sales";

    //    -评论量:evaluate_number,价格:min_price,销量:month_sales
    private boolean isRefresh;//是否刷新
    /**
     * 1-based page index sent to the server. It only grows on load-more and is stepped back when a
     * load-more request fails.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private int loadSeq;//每次刷新递增，用于丢弃旧排序的返回

    @Override
    protected int getViewId() {
        return R.layout.fragment_shop_home_goods;
    }

    /**
     * Stores shopId in the arguments Bundle rather than a field so it survives fragment
     * re-creation; init reads it back with "" as the default.
     */
    public static ShopHomeGoodsFragment newInstance(String shopId) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId",shopId);
        ShopHomeGoodsFragment homeGoodsFragment = new ShopHomeGoodsFragment();
        homeGoodsFragment.setArguments(bundle);
        return homeGoodsFragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading state covers the list until the first loadCommodity reply swaps it for
        // content, empty or error.
        msvStatusView.showLoading();
        shopId = getArguments().getString("shopId","");
        //商品
        goodsAdapter = new BaseQuickAdapter<CommodityDto, BaseViewHolder>(R.layout.item_shop_home_goods, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, CommodityDto item) {
                // Each row shows name, monthly sales, selling price and struck-through market
                // price. Prices go through ToolUtils.formatDecimal with a "¥" prefix added.
                Glide.with(context).load(item.getThumbnail()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.img_goods));
                helper.setText(R.id.tv_name, item.getName());//商品名称
                helper.setText(R.id.tv_count, "月销" + item.getMonthSales());//销量
                helper.setText(R.id.tv_minPrice, "¥" + ToolUtils.formatDecimal(item.getMinPrice()));// 销售价格
                helper.setText(R.id.tv_maxPrice, "¥" + ToolUtils.formatDecimal(item.getMaxPrice()));// 市场价格
                TextView tvPrice = helper.getView(R.id.tv_maxPrice);
                // Strike-through is added to the paint's existing flags.
                tvPrice.getPaint().setFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中横线
                // The per-row cart icon opens the goods detail screen for that item, the same
                // destination as tapping the row itself.
                helper.getView(R.id.img_cart).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId",item.getId());
                        startActivity(bundle,GoodsDetailActivity.class);
                    }
                });
            }
        };
        rcyGoods.setLayoutManager(new LinearLayoutManager(context));
        rcyGoods.setNestedScrollingEnabled(false);
        rcyGoods.setAdapter(goodsAdapter);
    }

    /**
     * Uses goodsAdapter, so init must have run first. The initial load sets isRefresh to true so
     * the reply replaces the list and decides between the empty view and content.
     */
    @Override
    protected void initListener() {
        loadSlideShow(shopId);
        pageNumber = 1;
        isRefresh = true;
        loadCommodity(pageNumber,pageSize,property,shopId,sort);
        // The fragment implements both listener interfaces, so these method references point at
        // its own onRefresh and onLoadMore.
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);
        // Retry from the empty state reloads only the first goods page. Retry from the error state
        // below also reloads the banner and the cart count.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                pageNumber = 1;
                isRefresh = true;
                loadCommodity(pageNumber,pageSize,property,shopId,sort);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                loadSlideShow(shopId);
                pageNumber = 1;
                isRefresh = true;
                loadCommodity(pageNumber,pageSize,property,shopId,sort);
                shoppingCarNum();
            }
        });
        //商品点击
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The cast is valid because the adapter only ever holds CommodityDto items.
                CommodityDto dto = (CommodityDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("goodsId",dto.getId());
                startActivity(bundle,GoodsDetailActivity.class);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Fetches the cart badge each time this runs and clears mHasLoadedOnce before doing so.
     */
    @Override
    protected void lazyLoad() {
        mHasLoadedOnce = false;
        shoppingCarNum();
        Timber.e(getClass().getSimpleName() + ":lazyLoad");
    }

    /**
     * Each sort bar highlights its own label, resets the other two arrows, sets property, and
     * flips sort between "1" and "2". It then reloads from page 1. For example, with sort "2", a
     * tap on sales sends month_sales with "1". A following tap on price then sends min_price with
     * "2", because the direction is shared.
     */
    @OnClick({R.id.ll_sales, R.id.ll_price, R.id.ll_comment, R.id.img_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sales:
                txtSales.setTextColor(Color.parseColor("#FFBA04"));
                txtPrice.setTextColor(Color.parseColor("#666666"));
                imgPrice.setImageResource(R.mipmap.jiageb);
                txtComment.setTextColor(Color.parseColor("#666666"));
                imgComment.setImageResource(R.mipmap.jiageb);
                property = "month_sales";
//                升序
                if (sort.equals("2")){
                    sort = "1";
                    imgSales.setImageResource(R.mipmap.jiagea);
                }else {
                    sort = "2";
                    imgSales.setImageResource(R.mipmap.jiagec);
                }
                pageNumber = 1;
                isRefresh = true;
                loadCommodity(pageNumber,pageSize,property,shopId,sort);
                break;
            case R.id.ll_price:
                txtSales.setTextColor(Color.parseColor("#666666"));
                imgSales.setImageResource(R.mipmap.jiageb);
                txtPrice.setTextColor(Color.parseColor("#FFBA04"));
                txtComment.setTextColor(Color.parseColor("#666666"));
                imgComment.setImageResource(R.mipmap.jiageb);
                property = "min_price";
                if (sort.equals("2")){
                    sort = "1";
                    imgPrice.setImageResource(R.mipmap.jiagea);
                }else {
                    sort = "2";
                    imgPrice.setImageResource(R.mipmap.jiagec);
                }
                pageNumber = 1;
                isRefresh = true;
                loadCommodity(pageNumber,pageSize,property,shopId,sort);
                break;
            case R.id.ll_comment:
                txtSales.setTextColor(Color.parseColor("#666666"));
                imgSales.setImageResource(R.mipmap.jiageb);
                txtPrice.setTextColor(Color.parseColor("#666666"));
                imgPrice.setImageResource(R.mipmap.jiageb);
                txtComment.setTextColor(Color.parseColor("#FFBA04"));
                property = "evaluate_number";
                if (sort.equals("2")){
                    sort = "1";
                    imgComment.setImageResource(R.mipmap.jiagea);
                }else {
                    sort = "2";
                    imgComment.setImageResource(R.mipmap.jiagec);
                }
                pageNumber = 1;
                isRefresh = true;
                loadCommodity(pageNumber,pageSize,property,shopId,sort);
                break;
            case R.id.img_cart:
                // The login flag is read from Hawk storage with false as the default, so a missing
                // entry counts as logged out.
                boolean isLogin = Hawk.get("has_login",false);
                if (isLogin) {
                    startActivity(null,ShoppingCartActivity.class);
                } else {
                    // The dialog is dismissed in both cases, and the login screen opens only when
                    // the user confirms.
                    new CommomDialog(context, R.style.dialog, "暂未登录，是否去登录？", (dialog, confirm) -> {
                        dialog.dismiss();
                        if (confirm) {
                            startActivity(null,LoginActivity.class);
                        }
                    }).show();
                }
                break;
        }
    }

    //加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNumber is raised before the request, so a failed request must step it back for the
        // next attempt to ask for the same page.
        pageNumber++;
        isRefresh = false;
        loadCommodity(pageNumber,pageSize,property,shopId,sort);
    }

    //刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Also reloads the banner and the cart badge, unlike the sort bars, which reload only the
        // list.
        loadSlideShow(shopId);
        pageNumber = 1;
        isRefresh = true;
        loadCommodity(pageNumber,pageSize,property,shopId,sort);
        shoppingCarNum();
    }

    //商品列表
    private void loadCommodity(int pageNumber, int pageSize,String property,String shopId,String sort) {
        // isRefresh is copied now because another call may change the field before this reply
        // arrives.
        final boolean refresh = isRefresh;
        // Only refreshes advance loadSeq. A refresh started while an older request is in flight
        // therefore makes that request's seq stale. For example, a sales-sort request with seq 3
        // is followed by a price tap that makes loadSeq 4, so the seq 3 reply is ignored.
        if (refresh) loadSeq++;
        final int seq = loadSeq;
        Http.http.createApi(HomeApi.class).commodity(pageNumber, pageSize,property,shopId,sort).compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<CommodityDto>>() {
                    @Override
                    public void success(List<CommodityDto> commodityDtoList) {
                        // A stale load-more reply still stops the footer spinner, but its items
                        // are not appended to a list that has since been replaced.
                        if (seq != loadSeq) {
                            if (!refresh) smartRefresh.finishLoadMore();
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page shows the empty view and turns load-more off.
                            // Any data on a first page replaces the adapter contents instead of
                            // appending.
                            if (commodityDtoList.size() == 0) {
                                msvStatusView.showEmpty();
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                msvStatusView.showContent();
                                smartRefresh.setEnableLoadMore(true);
                                goodsAdapter.setNewInstance(commodityDtoList);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            goodsAdapter.addData(commodityDtoList);
                        }
                        // A short page means the server has no more rows. With pageSize 10, a
                        // reply of 7 items shows the no-more-data footer, and a reply of 10
                        // re-enables further loading.
                        if (commodityDtoList.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        if (seq != loadSeq) {
                            if (!refresh) smartRefresh.finishLoadMore();
                            return;
                        }
                        // A failed first page turns load-more off and shows the error view until a
                        // refresh or retry. A failed later page keeps the list and steps the page
                        // back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            smartRefresh.setEnableLoadMore(false);
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // Qualified with the outer class because the pageNumber parameter
                            // shadows the field, and only the field holds the page counter.
                            ShopHomeGoodsFragment.this.pageNumber--;
                        }
                        context.showMessage(code, msg);
                    }
                });
    }

    //轮播图
    private void loadSlideShow(String shopId) {
        Http.http.createApi(HomeApi.class).slideshow(shopId).compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<SlideShowDto>>() {
                    @Override
                    public void success(List<SlideShowDto> slideShowDtos) {
                        // A null or empty reply becomes a single item built with empty strings, so
                        // the banner is always given at least one entry.
                        if (slideShowDtos == null || slideShowDtos.size() == 0) {
                            slideShowDtos = new ArrayList<>();
                            slideShowDtos.add(new SlideShowDto("", "", "", "", "", ""));
                        }
                        setSlideShow(slideShowDtos);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        context.showMessage(code, msg);
                    }
                });
    }

    //轮播图赋值
    private void setSlideShow(List<SlideShowDto> slideShowDtos) {
        // The title is left unbound. Images fall back to the same drawable while loading and on
        // error.
        bannerView.setAdapter(new BannerAdapter<SlideShowDto>(slideShowDtos) {
            @Override
            public void bindTitle(TextView titleText, SlideShowDto itemData) {

            }

            @Override
            public void bindImage(ImageView imageView, SlideShowDto itemData) {
                Glide.with(context).load(itemData.getImage()).apply(new RequestOptions()
                        .error(R.mipmap.e_ic_logistics)
                        .placeholder(R.mipmap.e_ic_logistics)).into(imageView);

            }

            @Override
            public void onItemClicked(int position, SlideShowDto itemData) {
                Bundle bundle = new Bundle();
                // The type string selects the target. "1" and "2" open the web view, with "2" also
                // passing id, location and a title. "3" opens goods detail with the linked object
                // id, and "4" opens the spike list. Any other type does nothing.
                switch (itemData.getType()) {
                    case "1"://外部链接
                        bundle.putString("type", itemData.getType());
                        bundle.putString("url", itemData.getUrl());
                        startActivity(bundle, CommonWebViewActivity.class);
                        break;
                    case "2"://富文本
                        bundle.putString("type", itemData.getType());
                        bundle.putString("url", itemData.getUrl());
                        bundle.putString("id", itemData.getId());
                        bundle.putString("location", "2");
                        bundle.putString("title", "详情");
                        startActivity(bundle, CommonWebViewActivity.class);
                        break;
                    case "3"://商品
                        bundle.putString("goodsId", itemData.getOjbId());
                        startActivity(bundle, GoodsDetailActivity.class);
                        break;
                    case "4"://秒杀
                        startActivity(null,SpikeListActivity.class);
                        break;
                }
            }
        });
    }

    //    查询购物车商品数量
    private void shoppingCarNum() {
        Http.http.createApi(HomeApi.class).shoppingCarNum()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String possible) {
                        // The count arrives as a string and is compared numerically. For example,
                        // "5" is shown as is, "120" shows "99+", and "0" hides the badge.
                        if (Double.parseDouble(possible) > 0) {
                            txtCartNum.setVisibility(View.VISIBLE);
                            txtCartNum.setText(Double.parseDouble(possible) > 99 ? "99+" : possible);
                        } else {
                            txtCartNum.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // On failure the badge is hidden rather than left showing an old count.
                        txtCartNum.setVisibility(View.GONE);
                    }
                });
    }
}
