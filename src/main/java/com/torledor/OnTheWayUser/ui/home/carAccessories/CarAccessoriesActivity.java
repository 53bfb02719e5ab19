/*
 * Lists car ornament goods from HomeApi.carOrnament with a search box, three sortable columns,
 * pull-to-refresh and paging, plus an ad banner and a cart-count badge. init builds the goods
 * adapter and styles the search box, and initListener, which needs that adapter, loads the banner
 * and first page and wires refresh, load-more, search, status-view retries and item taps. Every
 * list request goes through carOrnament using the shared fields sort, type, name, threeCategoryId,
 * pageNumber and isRefresh, and a sequence counter lets only the newest request change the list.
 * The cart badge is fetched by shoppingCarNum on resume, on pull-to-refresh and on an error-view
 * retry.
 */
package com.torledor.OnTheWayUser.ui.home.carAccessories;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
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
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.BannerDto;
import com.torledor.OnTheWayUser.dto.CarOrnamentDto;
import com.torledor.OnTheWayUser.ui.home.CommonWebViewActivity;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.ui.home.shoppingCart.ShoppingCartActivity;
import com.torledor.OnTheWayUser.ui.home.spike.SpikeListActivity;
import com.torledor.OnTheWayUser.ui.login.LoginActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 车饰精品
 */

public class CarAccessoriesActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    @Bind(R.id.search_view)
    SearchView searchView;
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
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.img_cart)
    ImageView imgCart;
    @Bind(R.id.txt_cart_num)
    TextView txtCartNum;
    /**
     * Built once in init and kept for the activity's life; a current refresh replaces its rows
     * with setNewInstance and a current load-more appends with addData.
     */
    private BaseQuickAdapter goodsAdapter;


    /**
     * Category filter sent with every list request; stays empty unless onGetBundle finds
     * threeCategoryId in the launch bundle.
     */
    private String threeCategoryId = "";
    /**
     * 1销量2价格3评论
     */
    private String type = "1";
    /**
     * Only ever "1" or "2". It starts at "2", so the first tap on any column sends "1", and each
     * later tap flips it.
     */
    private String sort = "2";
    /**
     * Search filter: the submitted query, or empty after the box is cleared.
     */
    private String name = "";
    /**
     * Page numbers start at 1. Every request path sets pageNumber and isRefresh first, because
     * carOrnament captures isRefresh when the request is sent to choose between replacing and
     * appending.
     */
    private int pageNumber = 1;
    /**
     * Also the end-of-data test: a returned page shorter than this stops load-more.
     */
    private int pageSize = 10;
    private boolean isRefresh;
    /**
     * Raised by one in each carOrnament call; a callback acts only if the number it captured still
     * equals this, so responses to a search, sort or refresh that a newer request has overtaken
     * are dropped.
     */
    private int requestSeq;

    @Override
    protected int getViewId() {
        return R.layout.activity_car_accessories;
    }

    /**
     * Shows the loading state until the first page arrives. The request itself is sent from
     * initListener, which also sets the item-tap listener on the adapter built here, so this must
     * run first.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();

        //设置搜索框的属性
        initSearchView();
        goodsAdapter = new BaseQuickAdapter<CarOrnamentDto, BaseViewHolder>(R.layout.item_car_accessories_goods, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, CarOrnamentDto goodsDto) {
                Glide.with(context).load(goodsDto.getThumbnail()).apply(GlideUtils.myRequestOptions()).into((ImageView) baseViewHolder.getView(R.id.img_goods));
                baseViewHolder.setText(R.id.tv_name, goodsDto.getName());
                baseViewHolder.setText(R.id.tv_salesNum, "月销" + goodsDto.getSalesNum());
                // Both prices pass through ToolUtils.formatDecimal and get a yuan-sign prefix; the
                // monthly sales count is shown as received.
                baseViewHolder.setText(R.id.tv_minPrice, "¥" + ToolUtils.formatDecimal(goodsDto.getMinPrice()));
                baseViewHolder.setText(R.id.tv_maxPrice, "¥" + ToolUtils.formatDecimal(goodsDto.getMaxPrice()));
                TextView tvMaxPrice = baseViewHolder.getView(R.id.tv_maxPrice);
                // This runs on every bind, so a recycled row always gets the strike-through again.
                // The strike-through is added to the paint's existing flags.
                tvMaxPrice.getPaint().setFlags(tvMaxPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

        };
        // A vertical LinearLayoutManager, the default for this constructor, lays out one goods row
        // per line.
        rcyGoods.setLayoutManager(new LinearLayoutManager(context));
        rcyGoods.setAdapter(goodsAdapter);

    }

    //设置搜索框
    private void initSearchView() {
        //通过findViewById的形式找到SearchView里面 TextView的对象
        TextView txt_search = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        txt_search.setTextSize(14);//搜索框字体大小
        txt_search.setTextColor(Color.parseColor("#333333"));//字体颜色
        txt_search.setHintTextColor(Color.parseColor("#999999"));//默认的字体颜色
        // Clearing the query-plate and submit-area backgrounds removes the SearchView's default
        // background drawables, leaving the layout's own look.
        searchView.findViewById(androidx.appcompat.R.id.search_plate).setBackground(null);
        searchView.findViewById(androidx.appcompat.R.id.submit_area).setBackground(null);

        ImageView closeButton = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        if (closeButton.isClickable()) {//判断是否可以点击
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text also reaches onQueryTextChange with an empty string, which
                    // resets name and reloads page one.
                    txt_search.setText("");//清空搜索框内容
                    searchView.clearFocus();//清除焦点，隐藏键盘
                }
            });
        }
    }


    @Override
    protected void initListener() {
        // The banner and first-page requests run independently. The first list request reads
        // threeCategoryId now, so the bundle value must already be set for that request to be
        // filtered.
        loadAdList();
        //车饰精品列表
        pageNumber = 1;
        isRefresh = true;
        carOrnament(sort, pageNumber, pageSize, threeCategoryId, type, name);
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        // Tapping the empty view retries page one with the same filters; the error view's handler
        // below does the same and also refreshes the cart badge.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                carOrnament(sort, pageNumber, pageSize, threeCategoryId, type, name);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                carOrnament(sort, pageNumber, pageSize, threeCategoryId, type, name);
                shoppingCarNum();
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                //点击搜索时会回调该方法
                name = query;
                // A submitted query restarts at page one and keeps the current sort, type and
                // category; returning false leaves the SearchView's default submit handling in
                // place.
                pageNumber = 1;
                isRefresh = true;
                carOrnament(sort, pageNumber, pageSize, threeCategoryId, type, name);
                searchView.clearFocus();

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                //输入框中的字符串会实时改变时会回调该方法
                if (TextUtils.isEmpty(newText)) {
                    // Only a box that has become empty reloads; typing alone sends nothing until
                    // submit. Both backspacing to empty and the close button land here.
                    name = "";
                    pageNumber = 1;
                    isRefresh = true;
                    carOrnament(sort, pageNumber, pageSize, threeCategoryId, type, name);
                    searchView.clearFocus();
                }
                return false;
            }
        });
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The tapped position is read from the adapter's current rows, and that item's id
                // opens GoodsDetailActivity under the key goodsId.
                CarOrnamentDto item = (CarOrnamentDto) baseQuickAdapter.getItem(i);
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", item.getId());
                startActivity(bundle, GoodsDetailActivity.class);
            }
        });
    }

    //上拉加载
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before sending, and a current failure steps it back. After pages 1 and 2 this
        // asks for 3; if 3 fails, pageNumber returns to 2 and the next pull asks for 3 again.
        pageNumber++;
        isRefresh = false;
        carOrnament(sort, pageNumber, pageSize, threeCategoryId, type, name);
    }

    //下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts at page one with all current filters and refreshes the cart badge alongside.
        pageNumber = 1;
        isRefresh = true;
        carOrnament(sort, pageNumber, pageSize, threeCategoryId, type, name);
        shoppingCarNum();
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing key gives an empty category filter.
        threeCategoryId = bundle.getString("threeCategoryId", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and the onViewClicked click handlers through
        // CarAccessoriesActivity$$ViewBinder; the view fields are null before this call.
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity comes back to the foreground, so the badge catches changes
        // made in the cart or after logging in.
        shoppingCarNum();
    }

    @OnClick({R.id.ll_sales, R.id.ll_price, R.id.ll_comment, R.id.img_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sales:
                // The tapped column's text turns #FFBA04 and the other two turn #666666 with icon
                // jiageb; the tapped column's icon then follows the new sort value.
                txtSales.setTextColor(Color.parseColor("#FFBA04"));
                txtPrice.setTextColor(Color.parseColor("#666666"));
                imgPrice.setImageResource(R.mipmap.jiageb);
                txtComment.setTextColor(Color.parseColor("#666666"));
                imgComment.setImageResource(R.mipmap.jiageb);
                // sort is shared by all three columns and flips on every tap, whichever column was
                // last active: tapping sales sends "1", then tapping price sends "2".
                if (sort.equals("2")) {
                    sort = "1";
                    imgSales.setImageResource(R.mipmap.jiagea);
                } else {
                    sort = "2";
                    imgSales.setImageResource(R.mipmap.jiagec);
                }
                // type and sort stay set for later refreshes, load-mores and searches until
                // another column is tapped.
                type = "1";
                pageNumber = 1;
                isRefresh = true;
                carOrnament(sort, pageNumber, pageSize, threeCategoryId, type, name);
                break;
            case R.id.ll_price:
                txtSales.setTextColor(Color.parseColor("#666666"));
                imgSales.setImageResource(R.mipmap.jiageb);
                txtPrice.setTextColor(Color.parseColor("#FFBA04"));
                txtComment.setTextColor(Color.parseColor("#666666"));
                imgComment.setImageResource(R.mipmap.jiageb);
                if (sort.equals("2")) {
                    sort = "1";
                    imgPrice.setImageResource(R.mipmap.jiagea);
                } else {
                    sort = "2";
                    imgPrice.setImageResource(R.mipmap.jiagec);
                }
                type = "2";
                pageNumber = 1;
                isRefresh = true;
                carOrnament(sort, pageNumber, pageSize, threeCategoryId, type, name);
                break;
            case R.id.ll_comment:
                txtSales.setTextColor(Color.parseColor("#666666"));
                imgSales.setImageResource(R.mipmap.jiageb);
                txtPrice.setTextColor(Color.parseColor("#666666"));
                imgPrice.setImageResource(R.mipmap.jiageb);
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
                carOrnament(sort, pageNumber, pageSize, threeCategoryId, type, name);
                break;
            // Hawk's has_login defaults to false when the key was never stored, so a missing key
            // counts as logged out and opens the login prompt instead of the cart.
            case R.id.img_cart:
                //跳转到购物车
                if (!Hawk.get("has_login", false)) {
                    //暂未登录
                    new CommomDialog(context, R.style.dialog, "暂未登录，是否去登录？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // The dialog closes either way; only confirm opens LoginActivity, and
                            // the return below keeps the cart closed in both cases.
                            dialog.dismiss();
                            if (confirm) {
                                startActivity(null, LoginActivity.class);
                            }
                        }
                    }).show();
                    return;
                }
                startActivity(null, ShoppingCartActivity.class);
                break;
        }
    }

    /**
     * 获取车饰精品列表
     */
    private void carOrnament(String sort, int pageNum, int pageSize, String threeLevelId,
                             String type, String name) {
        // Both are captured at send time because isRefresh and requestSeq are shared fields that a
        // later request may overwrite before this one answers.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(HomeApi.class)
                .carOrnament(sort, pageNum, pageSize, threeLevelId, type, name)
                .compose(context.<List<CarOrnamentDto>>applySchedulers())
                .subscribe(new RequestCallBack<List<CarOrnamentDto>>() {
                    @Override
                    public void success(List<CarOrnamentDto> result) {
                        // Uses isRefresh as it was when the request was sent; responses
                        // superseded by a newer request leave the list alone.
                        if (seq != requestSeq) {
                            // An overtaken load-more still closes the load-more footer so it does
                            // not keep spinning; its rows are discarded.
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page shows the empty view, whose tap handler retries
                            // page one.
                            if (result.size() == 0) {
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();

                                goodsAdapter.setNewInstance(result);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            goodsAdapter.addData(result);
                        }
                        // Runs after refreshes too. With pageSize 10, a page of 10 rows re-enables
                        // load-more, while 7 or 0 rows mark the end so further pulls show no more
                        // data.
                        if (result.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // An overtaken failure shows no message and leaves pageNumber unchanged.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // A failed first page shows the error view; a failed load-more keeps the
                        // list and steps the page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            pageNumber--;
                        }
                        // The message appears for refresh and load-more failures alike, after the
                        // view state is set.
                        showMessage(code, msg);

                    }
                });
    }

    /**
     * 获取轮播图
     */
    private void loadAdList() {
        Http.http.createApi(HomeApi.class)
                .adList("3", "")
                .compose(context.<List<BannerDto>>applySchedulers())
                .subscribe(new RequestCallBack<List<BannerDto>>() {
                    @Override
                    public void success(List<BannerDto> result) {
                        // A null or empty list becomes one item with empty fields, so the banner
                        // always gets at least one page.
                        if (result == null) {
                            result = new ArrayList<>();
                        }
                        if (result.size() == 0) {
                            result.add(new BannerDto("", "", "", "", "", ""));
                        }
                        bannerView.setAdapter(new BannerAdapter<BannerDto>(result) {
                            @Override
                            public void bindImage(ImageView imageView, BannerDto dto) {
                                // e_ic_logistics serves as both placeholder and load-error image.
                                Glide.with(context).load(dto.getImage()).apply(new RequestOptions().error(R.mipmap.e_ic_logistics).placeholder(R.mipmap.e_ic_logistics)).into(imageView);
                            }

                            @Override
                            public void bindTitle(TextView titleView, BannerDto dto) {

                            }

                            @Override
                            public void onItemClicked(int pos, BannerDto dto) {
                                Bundle bundle = new Bundle();
                                // Type 1 opens CommonWebViewActivity with type and url; 2 adds id,
                                // location "1" and a title; 3 opens GoodsDetailActivity with
                                // goodId; 4 opens SpikeListActivity; any other type does nothing.
                                switch (dto.getType()) {
                                    case "1":
                                        //url
                                        bundle.putString("type", dto.getType());
                                        bundle.putString("url", dto.getUrl());
                                        startActivity(bundle, CommonWebViewActivity.class);
                                        break;
                                    case "2":
                                        bundle.putString("type", dto.getType());
                                        bundle.putString("url", dto.getUrl());
                                        bundle.putString("id", dto.getId());
                                        bundle.putString("location", "1");
                                        bundle.putString("title", "详情");
                                        startActivity(bundle, CommonWebViewActivity.class);
                                        break;
                                    case "3":
                                        //商品id
                                        bundle.putString("goodsId", dto.getGoodId());
                                        startActivity(bundle, GoodsDetailActivity.class);
                                        break;
                                    case "4":
                                        //秒杀
                                        startActivity(null, SpikeListActivity.class);
                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // On failure only the message is shown and no adapter is set on the
                        // banner.
                        showMessage(code, msg);
                    }
                });
    }

    //购物车数量
    private void shoppingCarNum() {
        Http.http.createApi(HomeApi.class)
                .shoppingCarNum()
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        // The count arrives as a string and is compared as a number: "0" hides the
                        // badge, "5" shows 5, "120" shows 99+.
                        if (Double.parseDouble(result) > 0) {
                            txtCartNum.setVisibility(View.VISIBLE);
                            txtCartNum.setText(Double.parseDouble(result) > 99 ? "99+" : result);
                        } else {
                            txtCartNum.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void fail(int code, String msg) {
                        // A failed count request hides the badge rather than leave an old number
                        // showing.
                        txtCartNum.setVisibility(View.GONE);
                    }
                });
    }


}
