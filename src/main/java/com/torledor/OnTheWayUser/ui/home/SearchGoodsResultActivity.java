/*
 * Shows a two-column grid of goods that match a keyword, optionally within one shop, with paging,
 * a choice of ordering (sort popup, sales or price) and a right-side drawer of brand and price
 * filters. Every change ends in goodsListCustom, which sends the current field values. pageNumber
 * and isRefresh decide whether the reply replaces the list or is appended to it, and a request
 * counter lets only the newest reply take effect. filterConditionList loads the filter options
 * into brandList and priceRangeList, and the adapters read each entry's choose flag to highlight
 * chips. A one-shot location fix fills latitude and longitude for requests sent after it arrives.
 */
package com.torledor.OnTheWayUser.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.CommonApi;
import com.torledor.OnTheWayUser.api.GoodsApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.SortListVerticalPopupView;
import com.torledor.OnTheWayUser.dto.GoodsFilterDto;
import com.torledor.OnTheWayUser.dto.GoodsListDto;
import com.torledor.OnTheWayUser.dto.PopupviewItemDto;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;
import com.torledor.OnTheWayUser.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SearchGoodsResultActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, AMapLocationListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.txt_query)
    TextView txtQuery;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.txt_sort)
    TextView txtSort;
    @Bind(R.id.ll_sort)
    LinearLayout llSort;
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
    @Bind(R.id.txt_filter)
    TextView txtFilter;
    @Bind(R.id.ll_filter)
    LinearLayout llFilter;
    @Bind(R.id.ll_sort_top)
    LinearLayout llSortTop;
    @Bind(R.id.rcy_goods)
    RecyclerView rcyGoods;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.img_all_brand)
    ImageView imgAllBrand;
    @Bind(R.id.ll_all_brand)
    LinearLayout llAllBrand;
    @Bind(R.id.rcy_brand)
    RecyclerView rcyBrand;
    @Bind(R.id.img_all_price_range)
    ImageView imgAllPriceRange;
    @Bind(R.id.ll_all_price_range)
    LinearLayout llAllPriceRange;
    @Bind(R.id.et_min_price)
    EditText etMinPrice;
    @Bind(R.id.et_max_price)
    EditText etMaxPrice;
    @Bind(R.id.rcy_price_range)
    RecyclerView rcyPriceRange;
    @Bind(R.id.btn_reset)
    Button btnReset;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.msv_status_view_right)
    MultiStatusView msvStatusViewRight;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * goodsAdapter shows search results. The two filter adapters show chips and may hold only the
     * first six entries of their lists, depending on the expand toggles.
     */
    private BaseQuickAdapter goodsAdapter;
    private BaseQuickAdapter brandAdapter;
    private BaseQuickAdapter priceRangeAdapter;
    /**
     * Tells goodsListCustom whether the next request is a first-page load that replaces the list
     * or a load-more that appends. Every caller sets it just before the call.
     */
    private boolean isRefresh;
    /**
     * Whether the brand grid shows every brand; while false, it shows at most six.
     */
    private boolean isOpenBrand = false;
    /**
     * Same as isOpenBrand, for the price-range grid.
     */
    private boolean isOpenPriceRange = false;
    /**
     * Set when a price chip is tapped or a price field's text changes, and cleared by OK and
     * Reset. onDrawerClosed reloads only while it is set, so prices edited and then dismissed by
     * closing the drawer still take effect, while OK, which reloads by itself, does not cause a
     * second reload when it closes the drawer.
     */
    private boolean isEditPrice;

    private List<PopupviewItemDto> itemDtos;
    private List<GoodsFilterDto.GoodsBrandListBean> brandList;
    private List<GoodsFilterDto.PriceListBean> priceRangeList;

    /**
     * Pages count from 1. Load-more raises pageNumber before its request, and a failed load-more
     * lowers it again.
     */
    int pageNumber = 1;
    int pageSize = 10;

    /**
     * These strings go into every goods request as they are; an empty string is sent for a
     * criterion that has not been chosen. threeCategoryId is never reassigned on this screen.
     */
    private String threeCategoryId = "";
    private String selectBrands = "";
    private String minPrice = "";
    private String maxPrice = "";
    /**
     * price and salesNum hold "1" or "2" as toggled by their tabs, or "" otherwise. After any tab
     * action, at most one of price, salesNum and sort is non-empty.
     */
    private String price = "";
    private String salesNum = "";
    private String sort = "1";    //1综合2最近
    private String latitude = "";
    private String longitude = "";
    private String keyWords = "";
    private String shopId = "";
    private boolean isReset;
    /**
     * Raised once per goods request; a reply whose captured number no longer equals it is ignored.
     */
    private int goodsRequestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the bound fields and attaches the click listeners that lead to onViewClicked.
        ButterKnife.bind(this);

    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Missing extras fall back to "", so a caller that passes neither key gets a search with
        // no keyword and no shop.
        shopId = bundle.getString("shopId", "");
        keyWords = bundle.getString("query", "");
    }

    /**
     * 初始化高德地图定位
     */
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading view stays until the first goods reply switches it to content, empty or
        // error.
        msvStatusView.showLoading();
        // The fix arrives later through onLocationChanged, so requests sent before then carry
        // empty coordinates.
        initLocation();
        txtQuery.setText(keyWords);
        // The goods adapter starts empty and receives pages from goodsListCustom.
        goodsAdapter = new BaseQuickAdapter<GoodsListDto, BaseViewHolder>(R.layout.item_category_goods, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, GoodsListDto item) {
                Glide.with(SearchGoodsResultActivity.this.context).load(item.getThumbnail()).apply(GlideUtils
                        .myRequestOptions()).into((ImageView) holder.getView(R.id.img_goods));
                holder.setText(R.id.txt_title, item.getName());
                // The minimum price is shown through ToolUtils.formatDecimal, after the currency
                // sign.
                holder.setText(R.id.txt_price, "¥" + ToolUtils.formatDecimal(item.getMinPrice()));
                holder.setText(R.id.txt_salesNum, "销量" + item.getMonthSales());
            }
        };
        // Two columns, vertical; nested scrolling is turned off for this list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        rcyGoods.setLayoutManager(staggeredGridLayoutManager);
        rcyGoods.setNestedScrollingEnabled(false);
        rcyGoods.setAdapter(goodsAdapter);

        // Three sort options with ids "1" to "3". The first starts selected, which matches sort's
        // initial "1"; the picked option's id becomes sort.
        itemDtos = new ArrayList();
        itemDtos.add(new PopupviewItemDto(true, "综合排序", "1"));
        itemDtos.add(new PopupviewItemDto(false, "距离最近", "2"));
        itemDtos.add(new PopupviewItemDto(false, "好评优先", "3"));

        brandList = new ArrayList();
        // brandAdapter first wraps brandList itself. filterConditionList later replaces both the
        // list and the adapter's contents.
        brandAdapter = new BaseQuickAdapter<GoodsFilterDto.GoodsBrandListBean, BaseViewHolder>(R.layout.item_sx_rcy_iv, brandList) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsFilterDto.GoodsBrandListBean item) {
                helper.setText(R.id.txt_name, item.getName());
                // A chip's look depends only on isChoose, so code that changes flags must notify
                // the adapter before the change shows.
                helper.setBackgroundResource(R.id.txt_name, item.isChoose() ? R.drawable.bg_round_ffbd0b_15 :
                        R.drawable.bg_round_white_15);
                helper.setTextColor(R.id.txt_name, Color.parseColor(item.isChoose() ? "#FFFFFF" : "#666666"));
            }
        };
        GridLayoutManager brandGridLayoutManager = new GridLayoutManager(context,
                3);
        rcyBrand.setLayoutManager(brandGridLayoutManager);
        GridSpacingItemDecoration brandGridSpacingItemDecoration = new GridSpacingItemDecoration(3, 20, true);
        // The decoration is added only when none exists, so running this setup again on the same
        // view does not double the spacing.
        if (rcyBrand.getItemDecorationCount() == 0) {
            rcyBrand.addItemDecoration(brandGridSpacingItemDecoration);
        }
        rcyBrand.setNestedScrollingEnabled(false);
        rcyBrand.setAdapter(brandAdapter);

        priceRangeList = new ArrayList();
        priceRangeAdapter = new BaseQuickAdapter<GoodsFilterDto.PriceListBean, BaseViewHolder>(R.layout.item_sx_rcy_iv, priceRangeList) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsFilterDto.PriceListBean item) {
                // The label joins the server's minimum and maximum strings with "~", unformatted.
                helper.setText(R.id.txt_name, item.getMinPrice() + "~" + item.getMaxPrice());
                helper.setBackgroundResource(R.id.txt_name, item.isChoose() ? R.drawable.bg_round_ffbd0b_15 :
                        R.drawable.bg_round_white_15);
                helper.setTextColor(R.id.txt_name, Color.parseColor(item.isChoose() ? "#FFFFFF" : "#666666"));
            }
        };
        GridLayoutManager priceRangeGridLayoutManager = new GridLayoutManager(context,
                3);
        rcyPriceRange.setLayoutManager(priceRangeGridLayoutManager);
        GridSpacingItemDecoration priceRangeGridSpacingItemDecoration = new GridSpacingItemDecoration(3, 20, true);
        if (rcyPriceRange.getItemDecorationCount() == 0) {
            rcyPriceRange.addItemDecoration(priceRangeGridSpacingItemDecoration);
        }
        rcyPriceRange.setNestedScrollingEnabled(false);
        rcyPriceRange.setAdapter(priceRangeAdapter);
    }

    /**
     * 定位方法
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(this::onLocationChanged);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void initListener() {
        // Filter options and the first goods page are requested at once. Neither waits for the
        // location fix, so this first request uses whatever coordinates are held at that moment.
        filterConditionList();
        pageNumber = 1;
        isRefresh = true;
        goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords,
                latitude, longitude, maxPrice, minPrice, price, salesNum, shopId, sort);

        // Locked closed, the drawer cannot be opened by an edge swipe; ll_filter unlocks it while
        // open, and close locks it again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {
            }


            @Override
            public void onDrawerOpened(@NonNull View view) {
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
                // Reloads only if prices were edited since the last OK or Reset.
                if (isEditPrice) {
                    isEditPrice = false;
                    if (!TextUtils.isEmpty(etMinPrice.getText().toString()) && !TextUtils.isEmpty(etMaxPrice.getText().toString())) {
                        // When both bounds are given they are ordered by value: typing 50 as
                        // minimum and 20 as maximum sends min 20 and max 50.
                        if (isMinNotAbove(etMinPrice.getText().toString(), etMaxPrice.getText().toString())) {
                            minPrice = etMinPrice.getText().toString();
                            maxPrice = etMaxPrice.getText().toString();
                        } else {
                            minPrice = etMaxPrice.getText().toString();
                            maxPrice = etMinPrice.getText().toString();
                        }
                    } else if (TextUtils.isEmpty(etMinPrice.getText().toString()) && !TextUtils.isEmpty(etMaxPrice.getText().toString())) {
                        minPrice = "";
                        maxPrice = etMaxPrice.getText().toString();
                    } else if (!TextUtils.isEmpty(etMinPrice.getText().toString()) && TextUtils.isEmpty(etMaxPrice.getText().toString())) {
                        minPrice = etMinPrice.getText().toString();
                        maxPrice = "";
                    } else {
                        minPrice = "";
                        maxPrice = "";
                    }
                    // Any price change restarts from page 1 with the list replaced.
                    pageNumber = 1;
                    isRefresh = true;
                    goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords,
                            latitude, longitude, maxPrice, minPrice, price, salesNum, shopId, sort);
                }
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }
        });

        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        // Tapping the empty or error view reloads page 1 with the current filters.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "",
                        keyWords, latitude, longitude, maxPrice, minPrice, price, salesNum, shopId, sort);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords,
                        latitude, longitude, maxPrice, minPrice, price, salesNum, shopId, sort);
            }
        });
        // The drawer's error view retries only the filter options, not the goods.
        msvStatusViewRight.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusViewRight.showLoading();
                filterConditionList();
            }
        });
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Opens the detail screen for the tapped item, passing its id as goodsId.
                GoodsListDto item = (GoodsListDto) baseQuickAdapter.getItem(i);
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", item.getId());
                startActivity(bundle, GoodsDetailActivity.class);
            }
        });
        brandAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Only the tapped brand flips, and the others keep their flags, so several brands
                // can be chosen. Position i matches brandList because the adapter shows either
                // brandList or its first six entries in the same order.
                for (int j = 0; j < brandList.size(); j++) {
                    if (j == i) {
                        if (brandList.get(j).isChoose()) {
                            brandList.get(j).setChoose(false);
                        } else {
                            brandList.get(j).setChoose(true);
                        }
                    }
                }
                brandAdapter.notifyDataSetChanged();
                // Rebuilds the comma list from every flagged brand: ids 3 and 7 chosen give "3,7,"
                // and then "3,7" after the trailing comma is cut; none chosen gives "".
                selectBrands = "";
                for (int j = 0; j < brandList.size(); j++) {
                    if (brandList.get(j).isChoose()) {
                        selectBrands += brandList.get(j).getId() + ",";
                    }
                }
                selectBrands = TextUtils.isEmpty(selectBrands) ? "" : selectBrands.substring(0, selectBrands.length() - 1);
                // Brand taps reload at once, unlike price edits, which wait for OK or the drawer
                // closing.
                pageNumber = 1;
                isRefresh = true;
                goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords,
                        latitude, longitude, maxPrice, minPrice, price, salesNum, shopId, sort);
            }
        });
        priceRangeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // A tap on the chosen chip clears both fields; a tap on another chip fills the
                // fields with its bounds and clears every other chip. No request is sent here.
                isEditPrice = true;
                GoodsFilterDto.PriceListBean item = (GoodsFilterDto.PriceListBean) baseQuickAdapter.getItem(i);
                for (int j = 0; j < priceRangeList.size(); j++) {
                    if (j == i) {
                        if (priceRangeList.get(j).isChoose()) {
                            priceRangeList.get(j).setChoose(false);
                            etMinPrice.setText("");
                            etMaxPrice.setText("");
                            minPrice = "";
                            maxPrice = "";
                        } else {
                            priceRangeList.get(j).setChoose(true);
                            // Each setText fires the text watchers, which recompute every chip's
                            // flag from the field contents. Once both fields hold this chip's
                            // bounds, it ends up flagged.
                            etMinPrice.setText(item.getMinPrice());
                            etMaxPrice.setText(item.getMaxPrice());
                            minPrice = item.getMinPrice();
                            maxPrice = item.getMaxPrice();
                        }
                    } else {
                        priceRangeList.get(j).setChoose(false);
                    }
                }
                priceRangeAdapter.notifyDataSetChanged();
            }
        });
        etMinPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any typed change counts as a pending price edit.
                isEditPrice = true;
                for (int index = 0; index < priceRangeList.size(); index++) {
                    // A chip is highlighted only when both fields equal its bounds as text, so
                    // "10" and "10.0" do not match.
                    if (etMinPrice.getText().toString().equals(priceRangeList.get(index).getMinPrice()) &&
                            etMaxPrice.getText().toString().equals(priceRangeList.get(index).getMaxPrice())) {
                        priceRangeList.get(index).setChoose(true);
                    } else {
                        priceRangeList.get(index).setChoose(false);
                    }
                }
                priceRangeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });
        etMaxPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the minimum field's watcher, so the highlight follows whichever field
                // changes.
                isEditPrice = true;
                for (int index = 0; index < priceRangeList.size(); index++) {
                    if (etMinPrice.getText().toString().equals(priceRangeList.get(index).getMinPrice()) &&
                            etMaxPrice.getText().toString().equals(priceRangeList.get(index).getMaxPrice())) {
                        priceRangeList.get(index).setChoose(true);
                    } else {
                        priceRangeList.get(index).setChoose(false);
                    }
                }
                priceRangeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_search_goods_result;
    }


    /**
     * Handles every tap that the binder routes here; each branch that changes the query resets to
     * page 1 and replaces the list.
     */
    @OnClick({R.id.ll_search, R.id.ll_sort, R.id.ll_sales, R.id.ll_price, R.id.ll_filter, R.id.ll_all_brand, R.id.ll_all_price_range, R.id.btn_reset, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                // The search bar closes this screen, going back to where the search was entered.
                finish();
                break;
            case R.id.ll_sort:
                // The popup opens anchored to the sort bar and lists itemDtos.
                new XPopup.Builder(context).atView(llSortTop).asCustom(new SortListVerticalPopupView
                        (context, itemDtos, new SortListVerticalPopupView.OnSelectListener() {
                    @Override
                    public void onSelect(int position, PopupviewItemDto entity) {
                        // Picking an option clears price and salesNum, so only sort orders the
                        // results, and it puts the sales and price arrows back to their neutral
                        // icon.
                        price = "";
                        salesNum = "";
                        sort = entity.getId();
                        txtSort.setText(entity.getName());
                        txtSort.setTextColor(Color.parseColor("#FFBA04"));
                        txtSales.setTextColor(Color.parseColor("#666666"));
                        imgSales.setImageResource(R.mipmap.jiageb);
                        txtPrice.setTextColor(Color.parseColor("#666666"));
                        imgPrice.setImageResource(R.mipmap.jiageb);
                        txtFilter.setTextColor(Color.parseColor("#666666"));
                        pageNumber = 1;
                        isRefresh = true;
                        goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "",
                                keyWords, latitude, longitude, maxPrice, minPrice, price, salesNum, shopId, sort);
                    }
                })).show();
                break;
            case R.id.ll_sales:
                txtSales.setTextColor(Color.parseColor("#FFBA04"));
                txtSort.setTextColor(Color.parseColor("#666666"));
                txtPrice.setTextColor(Color.parseColor("#666666"));
                imgPrice.setImageResource(R.mipmap.jiageb);
                txtFilter.setTextColor(Color.parseColor("#666666"));
                // Toggles the sales order: "" or "2" becomes "1", and "1" becomes "2". The first
                // tap always gives "1", and the arrow icon follows the value.
                if (salesNum.equals("1")) {
                    salesNum = "2";
                    imgSales.setImageResource(R.mipmap.jiagea);
                } else {
                    salesNum = "1";
                    imgSales.setImageResource(R.mipmap.jiagec);
                }
                // Clearing the other two keeps sales as the only ordering sent.
                price = "";
                sort = "";
                pageNumber = 1;
                isRefresh = true;
                goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "",
                        keyWords, latitude, longitude, maxPrice, minPrice, price, salesNum, shopId, sort);
                break;
            case R.id.ll_price:
                txtPrice.setTextColor(Color.parseColor("#FFBA04"));
                txtSort.setTextColor(Color.parseColor("#666666"));
                txtSales.setTextColor(Color.parseColor("#666666"));
                imgSales.setImageResource(R.mipmap.jiageb);
                txtFilter.setTextColor(Color.parseColor("#666666"));
                // Same toggle as sales, on price: "" or "2" becomes "1", and "1" becomes "2".
                if (price.equals("1")) {
                    price = "2";
                    imgPrice.setImageResource(R.mipmap.jiagea);
                } else {
                    price = "1";
                    imgPrice.setImageResource(R.mipmap.jiagec);
                }
                salesNum = "";
                sort = "";
                pageNumber = 1;
                isRefresh = true;
                goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "",
                        keyWords, latitude, longitude, maxPrice, minPrice, price, salesNum, shopId, sort);
                break;
            case R.id.ll_filter:
                // The drawer is unlocked while open so it can be swiped shut; onDrawerClosed locks
                // it again.
                drawerLayout.openDrawer(Gravity.RIGHT);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
                break;
            case R.id.ll_all_brand:
                // Switches between the whole brand list and its first six. A sublist shares its
                // elements with brandList, so choose flags carry over either way.
                if (!isOpenBrand) {
                    imgAllBrand.setImageResource(R.mipmap.ic_arrow_up_gray);
                    brandAdapter.setNewInstance(brandList);
                    isOpenBrand = true;
                } else {
                    imgAllBrand.setImageResource(R.mipmap.zhankai);
                    isOpenBrand = false;
                    if (brandList != null && brandList.size() > 6) {
                        brandAdapter.setNewInstance(brandList.subList(0, 6));
                    } else {
                        brandAdapter.setNewInstance(brandList);
                    }
                }
                break;
            case R.id.ll_all_price_range:
                // Same expand and collapse as brands, for the price ranges.
                if (!isOpenPriceRange) {
                    imgAllPriceRange.setImageResource(R.mipmap.ic_arrow_up_gray);
                    priceRangeAdapter.setNewInstance(priceRangeList);
                    isOpenPriceRange = true;
                } else {
                    imgAllPriceRange.setImageResource(R.mipmap.zhankai);
                    isOpenPriceRange = false;
                    if (priceRangeList != null && priceRangeList.size() > 6) {
                        priceRangeAdapter.setNewInstance(priceRangeList.subList(0, 6));
                    } else {
                        priceRangeAdapter.setNewInstance(priceRangeList);
                    }
                }
                break;
            case R.id.btn_reset:
                isEditPrice = false;
                // Reset clears the keyword, brand choices and price bounds and reloads, but leaves
                // the ordering and the open drawer as they are.
                isReset = true;
                keyWords = "";
                txtQuery.setText("请输入关键词搜索");
                selectBrands = "";
                for (int i = 0; i < brandList.size(); i++) {
                    brandList.get(i).setChoose(false);
                }
                brandAdapter.notifyDataSetChanged();
                minPrice = "";
                maxPrice = "";
                etMinPrice.setText("");
                etMaxPrice.setText("");
                for (int i = 0; i < priceRangeList.size(); i++) {
                    priceRangeList.get(i).setChoose(false);
                }
                priceRangeAdapter.notifyDataSetChanged();
                pageNumber = 1;
                isRefresh = true;
                goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords,
                        latitude, longitude, maxPrice, minPrice, price, salesNum, shopId, sort);
                break;
            case R.id.btn_ok:
                isEditPrice = false;
                // Orders the typed bounds the same way as onDrawerClosed: when both are given, the
                // smaller value becomes the minimum.
                if (!TextUtils.isEmpty(etMinPrice.getText().toString()) && !TextUtils.isEmpty(etMaxPrice.getText().toString())) {
                    if (isMinNotAbove(etMinPrice.getText().toString(), etMaxPrice.getText().toString())) {
                        minPrice = etMinPrice.getText().toString();
                        maxPrice = etMaxPrice.getText().toString();
                    } else {
                        minPrice = etMaxPrice.getText().toString();
                        maxPrice = etMinPrice.getText().toString();
                    }
                } else if (TextUtils.isEmpty(etMinPrice.getText().toString()) && !TextUtils.isEmpty(etMaxPrice.getText().toString())) {
                    minPrice = "";
                    maxPrice = etMaxPrice.getText().toString();
                } else if (!TextUtils.isEmpty(etMinPrice.getText().toString()) && TextUtils.isEmpty(etMaxPrice.getText().toString())) {
                    minPrice = etMinPrice.getText().toString();
                    maxPrice = "";
                } else {
                    minPrice = "";
                    maxPrice = "";
                }
                // isEditPrice was already cleared above, so the close callback does not start a
                // second reload.
                drawerLayout.closeDrawer(Gravity.RIGHT);
                // Rebuilds the brand list from the flags, giving the same result as a brand tap.
                selectBrands = "";
                for (int i = 0; i < brandList.size(); i++) {
                    if (brandList.get(i).isChoose()) {
                        selectBrands += brandList.get(i).getId() + ",";
                    }
                }
                selectBrands = TextUtils.isEmpty(selectBrands) ? "" : selectBrands.substring(0, selectBrands.length() - 1);
                pageNumber = 1;
                isRefresh = true;
                goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords,
                        latitude, longitude, maxPrice, minPrice, price, salesNum, shopId, sort);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request; fail lowers it again if this load-more fails.
        pageNumber++;
        isRefresh = false;
        goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords, latitude, longitude, maxPrice, minPrice, price, salesNum, shopId, sort);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords,
                latitude, longitude, maxPrice, minPrice, price, salesNum, shopId, sort);
    }

    /**
     * The parameters have the same names as the fields they come from, so inside this method the
     * bare names refer to the arguments. userId is always passed as "" by the callers here.
     */
    private void goodsListCustom(int pageNumber, int pageSize, String threeCategoryId, String selectBrands, String userId,
                                 String keyWords, String latitude, String longitude, String maxPrice,
                                 String minPrice, String price, String salesNum, String shopId, String sort) {
        // isRefresh is captured now because another call can change the field before this reply
        // arrives.
        final boolean refresh = isRefresh;
        // Example: tapping price and then sales quickly sends requests 5 and 6; when reply 5
        // arrives the counter is already 6, so reply 5 is ignored.
        final int seq = ++goodsRequestSeq;
        Http.http.createApi(GoodsApi.class)
                .goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, userId, keyWords, latitude,
                        longitude, maxPrice, minPrice, price, salesNum, shopId, sort)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<GoodsListDto>>() {
                    @Override
                    public void success(List<GoodsListDto> result) {
                        // An ignored reply only stops the load-more indicator; the refresh
                        // indicator is left for the newest request to finish.
                        if (seq != goodsRequestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page shows the empty view and does not replace the
                            // adapter's data.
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
                        // A short page marks the end: with pageSize 10, a reply of 7 stops further
                        // load-more. A full page of 10 re-enables it, and a following empty page
                        // then marks the end.
                        if (result.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // The running indicator is stopped whichever kind of load failed. A failed
                        // first page shows the error view; a failed load-more keeps the list and
                        // steps the page back.
                        if (seq != goodsRequestSeq) {
                            // A failure from a superseded request stops only its load-more
                            // indicator and shows no message.
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // Qualified because the parameter of the same name hides the field;
                            // this puts the field back to the page that last loaded.
                            SearchGoodsResultActivity.this.pageNumber--;
                        }
                        context.showMessage(code, msg);
                    }
                });
    }

    private void filterConditionList() {
        // Retried only from the drawer's error view.
        Http.http.createApi(CommonApi.class)
                .filterConditionList()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<GoodsFilterDto>() {
                    @Override
                    public void success(GoodsFilterDto result) {
                        msvStatusViewRight.showContent();
                        // Replacing the reference means later brand taps, OK and Reset work on the
                        // new list. Flags set on the old list are dropped with it, and a missing
                        // list becomes empty.
                        brandList = result.getGoodsBrandList() != null ? result.getGoodsBrandList() : new ArrayList<>();
                        if (brandList != null && brandList.size() > 6) {
                            // The grid starts collapsed to six entries here, whatever isOpenBrand
                            // says.
                            brandAdapter.setNewInstance(brandList.subList(0, 6));
                        } else {
                            brandAdapter.setNewInstance(brandList);
                        }
                        priceRangeList = result.getPriceList() != null ? result.getPriceList() : new ArrayList<>();
                        if (priceRangeList != null && priceRangeList.size() > 6) {
                            // Same six-entry limit for the price ranges.
                            priceRangeAdapter.setNewInstance(priceRangeList.subList(0, 6));
                        } else {
                            priceRangeAdapter.setNewInstance(priceRangeList);
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        msvStatusViewRight.showError();
                        SearchGoodsResultActivity.this.showMessage(code, msg);
                    }
                });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Coordinates are stored as strings for later requests; this does not reload the goods.
        dismissLoading();
        Timber.d("位置数据===" + JSON.toJSONString(aMapLocation));
        if (aMapLocation != null) {
            // An error code other than 0, or no location at all, clears the coordinates so
            // requests go out without them.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                //获取纬度
                latitude = aMapLocation.getLatitude() + "";
                //获取经度
                longitude = aMapLocation.getLongitude() + "";
            } else {
                latitude = "";
                longitude = "";
            }
        } else {
            latitude = "";
            longitude = "";
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the location client and drops the reference before the base class tears down.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Compares the two bounds as numbers. Text that does not parse counts as already in order, so
     * the values are sent as typed. "50" and "20" return false and get swapped by the callers;
     * "abc" and "5" return true.
     */
    private static boolean isMinNotAbove(String min, String max) {
        try {
            return Double.parseDouble(min) <= Double.parseDouble(max);
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
