/*
 * Shows a paged two-column grid of goods for one category, optionally limited to one shop. The
 * user can narrow it with a keyword search, a sort bar, and a right-side drawer of brands and
 * price ranges. Every control writes into shared filter fields (keyWords, sort, salesNum, price,
 * selectBrands, minPrice, maxPrice), sets pageNumber and isRefresh, and then calls
 * goodsListCustom. That method sends all fields to the goods API and either replaces the grid or
 * appends to it. filterConditionList separately loads the drawer's brand and price-range options,
 * and a one-shot location fix fills latitude and longitude for the requests that follow it.
 */
package com.torledor.OnTheWayUser.ui.category;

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
import androidx.appcompat.widget.SearchView;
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

/**
 * Implements the refresh, load-more and location callbacks itself. The refresh layout and the
 * location client are pointed at these methods in initListener and initLocation.
 */
public class CategoryGoodsListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, AMapLocationListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.search_view)
    SearchView searchView;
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
     * True only around the reset button's setQuery call. The query listener uses it to recognise
     * an empty query caused by the reset, and skips its own reload so that only the reset's
     * request goes out.
     */
    private boolean isReset;
    /**
     * Marks that the price fields or price-range chips changed since prices were last applied.
     * onDrawerClosed reads it to decide whether closing the drawer should apply the typed prices
     * and reload.
     */
    private boolean isEditPrice;

    /**
     * Options for the sort popup. Each entry's id becomes the sort value sent with the request.
     */
    private List<PopupviewItemDto> itemDtos;

    /**
     * The full brand list from the latest filter-options response. Chosen flags on these beans are
     * the source of selectBrands, even while the grid shows only a prefix of the list.
     */
    private List<GoodsFilterDto.GoodsBrandListBean> brandList;
    private BaseQuickAdapter brandAdapter;
    /**
     * False means the brand grid shows at most the first six brands.
     */
    private boolean isOpenBrand = false;

    private List<GoodsFilterDto.PriceListBean> priceRangeList;
    private BaseQuickAdapter priceRangeAdapter;
    /**
     * False means the price-range grid shows at most the first six ranges.
     */
    private boolean isOpenPriceRange = false;

    private BaseQuickAdapter goodsAdapter;

    /**
     * The 1-based page for the next goods request. Load-more increments it, every reload resets it
     * to 1, and a failed load-more steps it back.
     */
    int pageNumber = 1;
    /**
     * Rows per page. A response shorter than this tells the refresh layout there is nothing more
     * to load.
     */
    int pageSize = 10;
    /**
     * True when the next goodsListCustom call is a page-1 reload that replaces the grid. False
     * when it is a load-more that appends.
     */
    private boolean isRefresh;
    /**
     * Counts page-1 requests. Each response compares the value it captured against the current one
     * and is ignored if a newer page-1 request has been made since.
     */
    private int listRequestSeq;
    /**
     * Set from the bundle in onGetBundle. An empty string when the key is absent.
     */
    private String threeCategoryId = "";
    private String threeCategoryName = "";
    /**
     * Comma-separated ids of the chosen brands, or empty when none are chosen.
     */
    private String selectBrands = "";
    /**
     * The minimum and maximum price actually sent with requests, kept as the strings the user
     * typed or picked. Empty when not set.
     */
    private String minPrice = "";
    private String maxPrice = "";
    /**
     * "1" or "2" while price ordering is active, alternating on each tap of the price tab. Empty
     * while another ordering is selected.
     */
    private String price = "";
    /**
     * "1" or "2" while sales ordering is active, alternating on each tap of the sales tab. Empty
     * while another ordering is selected.
     */
    private String salesNum = "";
    /**
     * Starts as "1", the id of the sort option that is preselected in itemDtos. Cleared when sales
     * or price ordering takes over.
     */
    private String sort = "1";
    /**
     * Empty until a successful location fix. Sent as-is with every goods request, so requests made
     * before the fix carry empty coordinates.
     */
    private String latitude = "";
    private String longitude = "";
    private String keyWords = "";
    private String shopId = "";

    /**
     * Created in initLocation and released in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Prepares the views before any data arrives. The main status view starts in the loading
     * state, search and location are set up, and the three adapters are attached. The brand and
     * price adapters start on empty lists that filterConditionList later swaps out through
     * setNewInstance.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();
        initSearchView();
        initLocation();

        // The title is only set when non-empty, so a bundle without the name keeps the toolbar's
        // own title.
        if (!TextUtils.isEmpty(threeCategoryName)){
            toolbar.setTitle(threeCategoryName);
        }

        // Starts empty. goodsListCustom fills it with setNewInstance for page 1 and addData for
        // later pages.
        goodsAdapter = new BaseQuickAdapter<GoodsListDto, BaseViewHolder>(R.layout.item_category_goods,  new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsListDto item) {
                Glide.with(CategoryGoodsListActivity.this.context)
                        .load(item.getThumbnail())
                        .apply(GlideUtils.myRequestOptions())
                        .into((ImageView) helper.getView(R.id.img_goods));
                helper.setText(R.id.txt_title,item.getName());
                // The price is shown as the currency sign followed by the formatted minimum price.
                // Sales use a fixed label prefix before the monthly count.
                helper.setText(R.id.txt_price,"¥"+ ToolUtils.formatDecimal(item.getMinPrice()));
                helper.setText(R.id.txt_salesNum,"销量"+ item.getMonthSales());
            }
        };
        // Two vertical columns, staggered so that cells may differ in height.
        StaggeredGridLayoutManager goodsLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcyGoods.setLayoutManager(goodsLayoutManager);
        rcyGoods.setNestedScrollingEnabled(false);
        rcyGoods.setAdapter(goodsAdapter);

        itemDtos = new ArrayList<>();
        // The first option starts chosen, matching the initial sort value "1".
        itemDtos.add(new PopupviewItemDto(true,"综合排序","1"));
        itemDtos.add(new PopupviewItemDto(false,"距离最近","2"));
        itemDtos.add(new PopupviewItemDto(false,"好评优先","3"));

        brandList = new ArrayList<>();
        brandAdapter = new BaseQuickAdapter<GoodsFilterDto.GoodsBrandListBean, BaseViewHolder>(R.layout.item_sx_rcy_iv,brandList) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsFilterDto.GoodsBrandListBean item) {
                helper.setText(R.id.txt_name,item.getName());
                // A chosen brand gets the filled background and white text, and an unchosen one
                // gets the white background and grey text. The click handler changes the flags and
                // then notifies the adapter to redraw.
                helper.setBackgroundResource(R.id.txt_name,item.isChoose() ? R.drawable.bg_round_ffbd0b_15 : R.drawable.bg_round_white_15);
                helper.setTextColor(R.id.txt_name, Color.parseColor(item.isChoose()?"#FFFFFF":"#666666"));
            }
        };
        GridLayoutManager brandLayoutManager = new GridLayoutManager(context, 3);
        rcyBrand.setLayoutManager(brandLayoutManager);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3,
                20, true);
        // The decoration is added only when none is attached yet, so running this setup again does
        // not stack extra gaps.
        if (rcyBrand.getItemDecorationCount()==0){
            rcyBrand.addItemDecoration(decoration);
        }
        rcyBrand.setNestedScrollingEnabled(false);
        rcyBrand.setAdapter(brandAdapter);

        priceRangeList = new ArrayList<>();
        priceRangeAdapter = new BaseQuickAdapter<GoodsFilterDto.PriceListBean, BaseViewHolder>(R.layout.item_sx_rcy_iv,priceRangeList) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsFilterDto.PriceListBean item) {
                // The chip label joins both bounds with a tilde; for example, ranges "100" and
                // "200" show as "100~200".
                helper.setText(R.id.txt_name,item.getMinPrice()+"~"+item.getMaxPrice());
                helper.setBackgroundResource(R.id.txt_name,item.isChoose() ? R.drawable.bg_round_ffbd0b_15 : R.drawable.bg_round_white_15);
                helper.setTextColor(R.id.txt_name, Color.parseColor(item.isChoose()?"#FFFFFF":"#666666"));
            }
        };
        GridLayoutManager priceLayoutManager = new GridLayoutManager(context, 3);
        rcyPriceRange.setLayoutManager(priceLayoutManager);
        GridSpacingItemDecoration priceRangeDecoration = new GridSpacingItemDecoration(3,
                20, true);
        if (rcyPriceRange.getItemDecorationCount()==0){
            rcyPriceRange.addItemDecoration(priceRangeDecoration);
        }
        rcyPriceRange.setNestedScrollingEnabled(false);
        rcyPriceRange.setAdapter(priceRangeAdapter);
    }

    /**
     * Restyles the inner views of the appcompat SearchView by looking them up with the library's
     * own view ids, then replaces the close button's handler.
     */
    private void initSearchView() {
        //获得SearchView内的TextView
        TextView txt_search = ((TextView) searchView.findViewById(androidx.appcompat.R.id.search_src_text));
        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333")); //设置输入框内字体颜色
        txt_search.setHintTextColor(Color.parseColor("#999999")); //设置hint字体颜色

        searchView.findViewById(androidx.appcompat.R.id.search_plate).setBackground(null); //去掉横线背景
        searchView.findViewById(androidx.appcompat.R.id.submit_area).setBackground(null); //去掉提交区域背景
        ImageView btnClose = (ImageView) searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        // The replacement handler empties the text. SearchView reports that to onQueryTextChange,
        // which clears keyWords and reloads page 1.
        if (btnClose.isClickable()) {
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txt_search.setText("");
                    searchView.clearFocus();
                }
            });
        }
    }

    //初始化定位
    private void initLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this::onLocationChanged);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        // With once-only location set, a single callback delivers the fix. latitude and longitude
        // are then not refreshed again while this screen lives.
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Starts the first loads, filter options and page 1 with the default sort, then wires every
     * listener.
     */
    @Override
    protected void initListener() {

        filterConditionList();

        pageNumber = 1;
        isRefresh = true;
        goodsListCustom(pageNumber,pageSize,threeCategoryId,selectBrands,"",keyWords,latitude,longitude,
                maxPrice,minPrice,price,salesNum,shopId,sort);

        // Locked closed, the drawer cannot be opened by an edge swipe. Only the filter tab opens
        // it, and it unlocks it at the same time.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,Gravity.RIGHT);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            // Closing the drawer by swipe or outside tap applies typed prices the way OK does, but
            // only when isEditPrice says something changed. OK clears the flag before it closes
            // the drawer, so its own close does not send a second request.
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Relocked on every close, so the next opening again has to come from the filter
                // tab.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,Gravity.RIGHT);
                //关闭的时候 查询下
                if (isEditPrice){
                    isEditPrice = false;
                    // When both fields are filled they are put in ascending order. For example,
                    // min "500" and max "100" become minPrice "100" and maxPrice "500". When only
                    // one field is filled, that side is kept and the other is cleared.
                    if (!TextUtils.isEmpty(etMinPrice.getText().toString()) && !TextUtils.isEmpty(etMaxPrice.getText().toString())){
                        if (isMinNotAboveMax(etMinPrice.getText().toString(), etMaxPrice.getText().toString())){
                            minPrice = etMinPrice.getText().toString();
                            maxPrice = etMaxPrice.getText().toString();
                        }else {
                            minPrice = etMaxPrice.getText().toString();
                            maxPrice = etMinPrice.getText().toString();
                        }
                    }else if (TextUtils.isEmpty(etMinPrice.getText().toString()) && !TextUtils.isEmpty(etMaxPrice.getText().toString())){
                        minPrice = "";
                        maxPrice = etMaxPrice.getText().toString();
                    }else if (!TextUtils.isEmpty(etMinPrice.getText().toString()) && TextUtils.isEmpty(etMaxPrice.getText().toString())){
                        minPrice = etMinPrice.getText().toString();
                        maxPrice = "";
                    }else {
                        minPrice = "";
                        maxPrice = "";
                    }

                    pageNumber = 1;
                    isRefresh = true;
                    goodsListCustom(pageNumber,pageSize,threeCategoryId,selectBrands,"",keyWords,latitude,longitude,
                            maxPrice,minPrice,price,salesNum,shopId,sort);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);

        // Tapping the empty view retries page 1 with the filters as they stand.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                goodsListCustom(pageNumber,pageSize,threeCategoryId,selectBrands,"",keyWords,latitude,longitude,
                        maxPrice,minPrice,price,salesNum,shopId,sort);
            }
        });
        // The error view retries the same way as the empty view.
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                goodsListCustom(pageNumber,pageSize,threeCategoryId,selectBrands,"",keyWords,latitude,longitude,
                        maxPrice,minPrice,price,salesNum,shopId,sort);
            }
        });

        // Retries only the drawer's filter options, not the goods list.
        msvStatusViewRight.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusViewRight.showLoading();
                filterConditionList();
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The keyword applies on submit, not while typing. Returning false leaves
                // SearchView's default submit handling in place.
                keyWords = query;
                pageNumber = 1;
                isRefresh = true;
                goodsListCustom(pageNumber,pageSize,threeCategoryId,selectBrands,"",keyWords,latitude,longitude,
                        maxPrice,minPrice,price,salesNum,shopId,sort);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an emptied query triggers a load. Clearing the box drops the keyword filter
                // at once, while non-empty text waits for submit.
                if (TextUtils.isEmpty(newText)){
                    // Consumes the flag set by the reset button so that the reset's own request is
                    // the only one sent.
                    if (isReset){
                        isReset = false;
                    }else {
                        keyWords = "";
                        pageNumber = 1;
                        isRefresh = true;
                        goodsListCustom(pageNumber,pageSize,threeCategoryId,selectBrands,"",keyWords,latitude,longitude,
                                maxPrice,minPrice,price,salesNum,shopId,sort);
                        searchView.clearFocus();
                    }
                }
                return false;
            }
        });

        //商品列表 item点击事件
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the detail screen, passing the tapped item's id under "goodsId".
                GoodsListDto dto = (GoodsListDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("goodsId",dto.getId());
                startActivity(bundle, GoodsDetailActivity.class);
            }
        });

        //品牌item点击事件
        brandAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the tapped entry flips, and the others keep their state, so brands are
                // multi-select. position indexes brandList directly.
                for (int i=0;i<brandList.size();i++){
                    if (i==position){
                        if (brandList.get(i).isChoose()){
                            brandList.get(i).setChoose(false);
                        }else {
                            brandList.get(i).setChoose(true);
                        }
                    }
                }
                brandAdapter.notifyDataSetChanged();

                //更新筛选条件品牌
                selectBrands = "";
                // Joins the chosen ids with commas and then drops the trailing comma. For example,
                // chosen ids 12 and 30 give "12,30," and then "12,30"; with nothing chosen the
                // result stays empty.
                for (int i=0;i<brandList.size();i++){
                    if (brandList.get(i).isChoose()){
                        selectBrands = selectBrands + brandList.get(i).getId() + ",";
                    }
                }
                //去掉最后一个字符
                selectBrands = TextUtils.isEmpty(selectBrands) ? "" : selectBrands.substring(0,selectBrands.length()-1);

                //筛选商品
                pageNumber = 1;
                isRefresh = true;
                // Brand taps reload immediately, without waiting for OK.
                goodsListCustom(pageNumber,pageSize,threeCategoryId,selectBrands,"",keyWords,latitude,longitude,
                        maxPrice,minPrice,price,salesNum,shopId,sort);
            }
        });

        priceRangeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Price-range chips act as a single choice that can be tapped off again. They only
                // stage the bounds in the fields; nothing reloads until OK is pressed or the
                // drawer closes with isEditPrice set.
                isEditPrice = true;
                GoodsFilterDto.PriceListBean item = (GoodsFilterDto.PriceListBean) adapter.getItem(position);
                for (int i=0;i<priceRangeList.size();i++){
                    if (i==position){
                        if (priceRangeList.get(i).isChoose()){
                            priceRangeList.get(i).setChoose(false);
                            etMinPrice.setText("");
                            etMaxPrice.setText("");
                            minPrice = "";
                            maxPrice = "";
                        }else {
                            priceRangeList.get(i).setChoose(true);
                            // Each setText fires both TextWatchers, which recompute every chip's
                            // flag from the field text. For a chip 10~50 picked while both fields
                            // are empty: after the min is set the max is still empty, so the chip
                            // is unflagged; after the max is set both strings match, so it is
                            // flagged again.
                            etMinPrice.setText(item.getMinPrice());
                            etMaxPrice.setText(item.getMaxPrice());
                            minPrice = item.getMinPrice();
                            maxPrice = item.getMaxPrice();
                        }
                    }else {
                        priceRangeList.get(i).setChoose(false);
                    }
                }
                priceRangeAdapter.notifyDataSetChanged();
            }
        });

        etMinPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit marks the prices as changed. A chip is highlighted exactly when both
                // fields equal its bounds as strings, so "100" and "200" match the 100~200 chip
                // but "100.0" does not.
                isEditPrice = true;
                for (int i=0;i<priceRangeList.size();i++){
                    if (etMinPrice.getText().toString().equals(priceRangeList.get(i).getMinPrice())
                            && etMaxPrice.getText().toString().equals(priceRangeList.get(i).getMaxPrice())){
                        priceRangeList.get(i).setChoose(true);
                    }else {
                        priceRangeList.get(i).setChoose(false);
                    }
                }
                priceRangeAdapter.notifyDataSetChanged();
            }
        });

        etMaxPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the min-price watcher, so an edit in either field re-evaluates the chips
                // against both fields.
                isEditPrice = true;
                for (int i=0;i<priceRangeList.size();i++){
                    if (etMinPrice.getText().toString().equals(priceRangeList.get(i).getMinPrice())
                            && etMaxPrice.getText().toString().equals(priceRangeList.get(i).getMaxPrice())){
                        priceRangeList.get(i).setChoose(true);
                    }else {
                        priceRangeList.get(i).setChoose(false);
                    }
                }
                priceRangeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Missing keys default to empty strings, which are sent as they are in the request.
        threeCategoryId = bundle.getString("threeCategoryId","");
        threeCategoryName = bundle.getString("threeCategoryName","");
        shopId = bundle.getString("shopId","");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_category_goods_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The location client is released before super.onDestroy so that no further location
        // callback targets the finished screen.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Compares both strings as doubles. For example, "50" and "20" give false, so callers swap
     * them. Text that does not parse gives true, so callers keep the order in which it was typed.
     */
    private boolean isMinNotAboveMax(String min, String max) {
        try {
            return Double.parseDouble(min) <= Double.parseDouble(max);
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * One handler covers all eight clickable views and dispatches on the view id. The generated
     * binder routes each click here.
     */
    @OnClick({R.id.ll_sort, R.id.ll_sales, R.id.ll_price, R.id.ll_filter, R.id.ll_all_brand, R.id.ll_all_price_range, R.id.btn_reset, R.id.btn_ok,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The popup is anchored under the sort bar. Choosing an option makes sort the only
            // active ordering: price and salesNum are cleared and both arrow icons are reset.
            case R.id.ll_sort://排序
                new XPopup.Builder(context)
                        .atView(llSortTop)  // 依附于排序栏显示
                        .asCustom(new SortListVerticalPopupView(context,  itemDtos, new SortListVerticalPopupView.OnSelectListener() {
                            @Override
                            public void onSelect(int position, PopupviewItemDto dto) {
                                price = "";
                                salesNum = "";
                                sort = dto.getId();
                                txtSort.setText(dto.getName());
                                txtSort.setTextColor(Color.parseColor("#FFBA04"));
                                txtSales.setTextColor(Color.parseColor("#666666"));
                                imgSales.setImageResource(R.mipmap.jiageb);
                                txtPrice.setTextColor(Color.parseColor("#666666"));
                                imgPrice.setImageResource(R.mipmap.jiageb);
                                txtFilter.setTextColor(Color.parseColor("#666666"));
                                pageNumber = 1;
                                isRefresh = true;
                                goodsListCustom(pageNumber,pageSize,threeCategoryId,selectBrands,"",keyWords,latitude,longitude,
                                        maxPrice,minPrice,price,salesNum,shopId,sort);
                            }
                        })).show();
                break;
            // The first tap sets "1". Later taps alternate "2", "1", "2", and the arrow icon
            // changes to match. sort and price are cleared, so sales is the only ordering sent.
            case R.id.ll_sales://销量
                txtSales.setTextColor(Color.parseColor("#FFBA04"));
                txtSort.setTextColor(Color.parseColor("#666666"));
                txtPrice.setTextColor(Color.parseColor("#666666"));
                imgPrice.setImageResource(R.mipmap.jiageb);
                txtFilter.setTextColor(Color.parseColor("#666666"));
                if (salesNum.equals("1")){
                    salesNum = "2";
                    imgSales.setImageResource(R.mipmap.jiagea);
                }else {
                    salesNum = "1";
                    imgSales.setImageResource(R.mipmap.jiagec);
                }
                price = "";
                sort = "";
                pageNumber = 1;
                isRefresh = true;
                goodsListCustom(pageNumber,pageSize,threeCategoryId,selectBrands,"",keyWords,latitude,longitude,
                        maxPrice,minPrice,price,salesNum,shopId,sort);
                break;
            // Same toggle as sales: "" becomes "1", then it alternates between "2" and "1".
            // salesNum and sort are cleared.
            case R.id.ll_price://价格
                txtPrice.setTextColor(Color.parseColor("#FFBA04"));
                txtSort.setTextColor(Color.parseColor("#666666"));
                txtSales.setTextColor(Color.parseColor("#666666"));
                imgSales.setImageResource(R.mipmap.jiageb);
                txtFilter.setTextColor(Color.parseColor("#666666"));
                if (price.equals("1")){
                    price = "2";
                    imgPrice.setImageResource(R.mipmap.jiagea);
                }else {
                    price = "1";
                    imgPrice.setImageResource(R.mipmap.jiagec);
                }
                salesNum = "";
                sort = "";
                pageNumber = 1;
                isRefresh = true;
                goodsListCustom(pageNumber,pageSize,threeCategoryId,selectBrands,"",keyWords,latitude,longitude,
                        maxPrice,minPrice,price,salesNum,shopId,sort);
                break;
            // Unlocking lets the open drawer be closed by swipe. onDrawerClosed locks it again.
            case R.id.ll_filter://筛选
                drawerLayout.openDrawer(Gravity.RIGHT);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,Gravity.RIGHT);
                break;
            // Alternates between the full list and a six-item prefix. With 9 brands the grid shows
            // 9 when expanded and 6 when collapsed; with 6 or fewer both states look the same.
            case R.id.ll_all_brand://更多品牌
                if (!isOpenBrand){
                    imgAllBrand.setImageResource(R.mipmap.ic_arrow_up_gray);
                    brandAdapter.setNewInstance(brandList);
                    isOpenBrand = true;
                }else {
                    imgAllBrand.setImageResource(R.mipmap.zhankai);
                    isOpenBrand = false;
                    if (brandList!=null && brandList.size()>6){
                        brandAdapter.setNewInstance(brandList.subList(0,6));
                    }else {
                        brandAdapter.setNewInstance(brandList);
                    }
                }
                break;
            case R.id.ll_all_price_range://更多价格区间
                if (!isOpenPriceRange){
                    imgAllPriceRange.setImageResource(R.mipmap.ic_arrow_up_gray);
                    priceRangeAdapter.setNewInstance(priceRangeList);
                    isOpenPriceRange = true;
                }else {
                    imgAllPriceRange.setImageResource(R.mipmap.zhankai);
                    isOpenPriceRange = false;
                    if (priceRangeList!=null && priceRangeList.size()>6){
                        priceRangeAdapter.setNewInstance(priceRangeList.subList(0,6));
                    }else {
                        priceRangeAdapter.setNewInstance(priceRangeList);
                    }
                }
                break;
            // Clears keyword, brands and prices but keeps whichever sort, sales or price ordering
            // is active, then reloads page 1.
            case R.id.btn_reset://重置
                isEditPrice = false;
                isReset = true;
                // setQuery reports the emptied query to onQueryTextChange before it returns, while
                // isReset is still true. Clearing the flag on the next line matters when the query
                // was already empty and no change was reported.
                searchView.setQuery("", false);
                isReset = false;
                searchView.clearFocus();
                keyWords = "";
                selectBrands = "";
                for (int i=0;i<brandList.size();i++){
                    brandList.get(i).setChoose(false);
                }
                brandAdapter.notifyDataSetChanged();
                minPrice = "";
                maxPrice = "";
                etMinPrice.setText("");
                etMaxPrice.setText("");
                for (int i=0;i<priceRangeList.size();i++){
                    priceRangeList.get(i).setChoose(false);
                }
                priceRangeAdapter.notifyDataSetChanged();
                pageNumber = 1;
                isRefresh = true;
                goodsListCustom(pageNumber,pageSize,threeCategoryId,selectBrands,"",keyWords,latitude,longitude,
                        maxPrice,minPrice,price,salesNum,shopId,sort);
                break;
            // Applies the typed prices with the same ordering rules as onDrawerClosed, closes the
            // drawer, rebuilds selectBrands from the chosen flags, and reloads page 1.
            case R.id.btn_ok://确定
                isEditPrice = false;
                if (!TextUtils.isEmpty(etMinPrice.getText().toString()) && !TextUtils.isEmpty(etMaxPrice.getText().toString())){
                    if (isMinNotAboveMax(etMinPrice.getText().toString(), etMaxPrice.getText().toString())){
                        minPrice = etMinPrice.getText().toString();
                        maxPrice = etMaxPrice.getText().toString();
                    }else {
                        minPrice = etMaxPrice.getText().toString();
                        maxPrice = etMinPrice.getText().toString();
                    }
                }else if (TextUtils.isEmpty(etMinPrice.getText().toString()) && !TextUtils.isEmpty(etMaxPrice.getText().toString())){
                    minPrice = "";
                    maxPrice = etMaxPrice.getText().toString();
                }else if (!TextUtils.isEmpty(etMinPrice.getText().toString()) && TextUtils.isEmpty(etMaxPrice.getText().toString())){
                    minPrice = etMinPrice.getText().toString();
                    maxPrice = "";
                }else {
                    minPrice = "";
                    maxPrice = "";
                }
                // isEditPrice was cleared above, so the close this triggers does not send a second
                // request.
                drawerLayout.closeDrawer(Gravity.RIGHT);
                //更新筛选条件品牌
                selectBrands = "";
                for (int i=0;i<brandList.size();i++){
                    if (brandList.get(i).isChoose()){
                        selectBrands = selectBrands + brandList.get(i).getId() + ",";
                    }
                }
                //去掉最后一个字符
                selectBrands = TextUtils.isEmpty(selectBrands) ? "" : selectBrands.substring(0,selectBrands.length()-1);
                pageNumber = 1;
                isRefresh = true;
                goodsListCustom(pageNumber,pageSize,threeCategoryId,selectBrands,"",keyWords,latitude,longitude,
                        maxPrice,minPrice,price,salesNum,shopId,sort);
                break;
        }
    }

    /**
     * Asks for the next page and appends it.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNumber++;
        isRefresh = false;
        goodsListCustom(pageNumber,pageSize,threeCategoryId,selectBrands,"",keyWords,latitude,longitude,
                maxPrice,minPrice,price,salesNum,shopId,sort);
    }

    /**
     * Pull-to-refresh reloads page 1 with the current filters.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        goodsListCustom(pageNumber,pageSize,threeCategoryId,selectBrands,"",keyWords,latitude,longitude,
                maxPrice,minPrice,price,salesNum,shopId,sort);
    }

    /**
     * 条件查询商品列表
     */
    private void goodsListCustom(int pageNumber, int pageSize, String threeCategoryId, String brandIds, String reserved, String keyWords,
                                 String latitude, String longitude, String maxPrice, String minPrice, String price, String salesNum,
                                 String shopId, String sort){
        // isRefresh is copied here so that later changes to the field cannot alter how this
        // response is handled.
        final boolean refresh = isRefresh;
        // Only page-1 requests bump the counter, and a load-more reuses the current value.
        // Example: page 2 goes out with seq 3, then the user taps the price tab, which raises it
        // to 4. The page-2 response sees 3 ≠ 4 and is dropped.
        if (refresh) {
            listRequestSeq++;
        }
        final int seq = listRequestSeq;
        Http.http.createApi(GoodsApi.class)
                .goodsListCustom(pageNumber, pageSize, threeCategoryId, brandIds, reserved, keyWords, latitude, longitude, maxPrice, minPrice, price, salesNum, shopId, sort)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<GoodsListDto>>() {
                    @Override
                    public void success(List<GoodsListDto> result) {
                        // A response superseded by a later page-1 request is dropped.
                        if (seq != listRequestSeq){
                            // A dropped load-more still stops its own spinner. A dropped page-1
                            // response leaves the refresh indicator to the newer request.
                            if (!refresh){
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh){
                            smartRefresh.finishRefresh();
                            // An empty first page switches the main area to the empty view.
                            if (result.size()==0){
                                msvStatusView.showEmpty();
                            }else {
                                msvStatusView.showContent();
                                goodsAdapter.setNewInstance(result);
                            }
                        }else {
                            smartRefresh.finishLoadMore();
                            goodsAdapter.addData(result);
                        }
                        // With pageSize 10, a page of 7 rows ends loading with no more data. A
                        // full page of 10 re-enables load-more, even if the next page turns out
                        // empty.
                        if (result.size()<CategoryGoodsListActivity.this.pageSize){
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int errorCode, String errorMsg) {
                        if (seq != listRequestSeq){
                            if (!refresh){
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // A failed page 1 switches the main area to the error view; a failed
                        // load-more keeps the rows and steps the page back.
                        if (refresh){
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        }else {
                            smartRefresh.finishLoadMore();
                            // Example: a failure on page 3 steps back to 2, so the next load-more
                            // asks for page 3 again.
                            CategoryGoodsListActivity.this.pageNumber--;
                        }
                        CategoryGoodsListActivity.this.context.showMessage(errorCode, errorMsg);
                    }
                });
    }

    /**
     * 商品筛选条件集合
     */
    private void filterConditionList(){
        // Loads the drawer's brand and price-range options. Its own status view shows the error,
        // and tapping that error view calls this method again.
        Http.http.createApi(CommonApi.class)
                .filterConditionList()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<GoodsFilterDto>() {
                    @Override
                    public void success(GoodsFilterDto result) {
                        msvStatusViewRight.showContent();
                        // A null list from the response is taken as empty. The collapsed
                        // adapters hold subList(0,6) views of these lists, so indices and chosen
                        // flags agree with the full lists.
                        brandList = result.getGoodsBrandList() != null ? result.getGoodsBrandList() : new ArrayList<>();
                        // Fresh options show collapsed to at most six entries. The full lists stay
                        // in the fields for expanding and for building the filter.
                        if (brandList!=null && brandList.size()>6){
                            brandAdapter.setNewInstance(brandList.subList(0,6));
                        }else {
                            brandAdapter.setNewInstance(brandList);
                        }
                        priceRangeList = result.getPriceList() != null ? result.getPriceList() : new ArrayList<>();
                        if (priceRangeList!=null && priceRangeList.size()>6){
                            priceRangeAdapter.setNewInstance(priceRangeList.subList(0,6));
                        }else {
                            priceRangeAdapter.setNewInstance(priceRangeList);
                        }
                    }

                    @Override
                    public void fail(int errorCode, String errorMsg) {
                        // The error goes to the drawer's status view only, and the goods list is
                        // unaffected.
                        msvStatusViewRight.showError();
                        showMessage(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Stores the fix as decimal strings. A null location or any error code other than 0 clears
     * both coordinates, so requests then carry empty values.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        dismissLoading();
        Timber.d("位置数据===" + JSON.toJSONString(amapLocation));
        if (amapLocation != null) {
            int errorCode = amapLocation.getErrorCode();
            if (errorCode==0){
                latitude = amapLocation.getLatitude()+"";
                longitude = amapLocation.getLongitude()+"";
            }else {
                latitude = "";
                longitude = "";
            }
        }else {
            latitude = "";
            longitude = "";
        }
    }

}
