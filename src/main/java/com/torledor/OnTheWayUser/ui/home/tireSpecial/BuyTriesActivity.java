/*
 * Shows a two-column, paged grid of goods for one category id passed in the bundle, with a sort
 * bar, a search box, a one-shot location fix and a right-hand filter drawer. Sorting, searching,
 * filtering, paging and retries all change shared fields (page, sort codes, brand ids, price
 * bounds, keywords, coordinates) and then call goodsListCustom. That method reads every field
 * again for each request. Callers set isRefresh before calling, and requestSeq lets a newer
 * first-page request discard older replies. Brand and price-range options come from
 * filterConditionList. Price edits are applied only when the drawer closes or OK is pressed.
 */
package com.torledor.OnTheWayUser.ui.home.tireSpecial;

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

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class BuyTriesActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, AMapLocationListener {

    /**
     * goodsAdapter holds the goods pages. The other five drive the filter grids; each shows either
     * the whole backing list or its first six entries, depending on the matching isOpen flag.
     */
    private BaseQuickAdapter goodsAdapter, brandAdapter, priceRangeAdapter, speedAdapter, loadAdapter, attributesAdapter;
    /**
     * false means collapsed. Each flag is flipped only by its own row in onViewClicked, and the
     * row's arrow image follows it.
     */
    private boolean isOpenBrand = false, isOpenPriceRange = false, isOpenSpeed = false, isOpenLoad = false, isOpenAttributes = false;
    /**
     * pageNumber is 1-based. It resets to 1 for every first-page request, onLoadMore increments it
     * and a failed load-more decrements it again. pageSize is sent with each request and is also
     * the test for the last page: a reply shorter than 10 items ends load-more.
     */
    int pageNumber = 1, pageSize = 10;
    /**
     * price and salesNum toggle between "1" and "2" and are "" when inactive. Every sort-bar
     * action sets one of price, salesNum or sort and clears the other two, so at most one of the
     * three is non-empty.
     */
    private String price = "";//价格排序
    private String salesNum = "";//销量排序
    private String sort = "1";//1综合排序，2 距离最近，3好评优先
    /**
     * Options for the sort popup. The first entry starts marked, matching the initial sort of "1".
     */
    private List<PopupviewItemDto> itemDtos;//综合排序集合
    private List<GoodsFilterDto.GoodsBrandListBean> brandList;
    private List<GoodsFilterDto.PriceListBean> priceRangeList;
    private List<String> speedList, loadList, attributesList;
    /**
     * Sent as the category id with every goods request. It is "" when the bundle lacks the key.
     */
    private String threeCategoryId = "";//三级id
    /**
     * Comma-separated ids of the chosen brands, with no trailing comma. For example, brands with
     * ids 3 and 7 chosen give "3,7".
     */
    private String selectBrands = "";//选中品牌id
    /**
     * Kept as the exact strings typed or taken from a preset, not parsed numbers. "" means no
     * bound on that side.
     */
    private String minPrice = "", maxPrice = "";//筛选最低价 最高价
    /**
     * isEditPrice marks price input not yet applied, and drawer close acts on it. isReset tells
     * onQueryTextChange to ignore the empty-text change caused by the reset button. isRefresh
     * selects first-page or next-page handling for the next goodsListCustom call.
     */
    private boolean isEditPrice, isReset, isRefresh;
    /**
     * Counts first-page requests. A reply whose captured value no longer equals it is stale.
     */
    private int requestSeq;
    /**
     * Both stay "" until onLocationChanged gets a successful fix. Requests sent before that carry
     * empty coordinates.
     */
    private String latitude = "", longitude = "";//位置信息
    private String keyWords = "";//搜索词
    /**
     * Created in initLocation and released in onDestroy.
     */
    public AMapLocationClient mLocationClient = null; //声明AMapLocationClient类对象
    public AMapLocationClientOption mLocationOption = null;//声明定位参数

    @Override
    protected int getViewId() {
        return R.layout.activity_buy_tries;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs after super.onCreate and looks views up in the activity window.
        // Until it returns, every @Bind field is null and no click reaches onViewClicked.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where initLocation never ran, so destroying the activity
        // early does not throw.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // getString with a default gives "" instead of null when the caller passed no category id.
        threeCategoryId = bundle.getString("threeCategoryId", "");
    }

    /**
     * Reads goodsAdapter, brandAdapter and priceRangeAdapter, which init creates. init must
     * therefore have run before this method, or these calls throw NullPointerException.
     */
    @Override
    protected void initListener() {
        //查询条件
        filterConditionList();
        //获取当前商品列表
        pageNumber = 1;
        isRefresh = true;
        // First page with whatever filters are set at this point. This is normally just the
        // category, because the other filters still hold their empty defaults.
        goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords, latitude, longitude, maxPrice, minPrice, price, salesNum, "", sort);
        // The drawer starts locked closed so it cannot be swiped open. The filter row unlocks it
        // when opening it, and onDrawerClosed locks it again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull @NotNull View view, float v) {

            }

            @Override
            public void onDrawerOpened(@NonNull @NotNull View view) {

            }

            @Override
            public void onDrawerClosed(@NonNull @NotNull View view) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
                // Closing the drawer by swipe or back applies pending price edits with the same
                // rules as the OK button. OK clears isEditPrice before it closes the drawer, so
                // this branch never sends a second request after OK.
                if (isEditPrice) {
                    isEditPrice = false;
                    if (!TextUtils.isEmpty(etMinPrice.getText().toString()) && !TextUtils.isEmpty(etMaxPrice.getText().toString())) {
                        // Reversed bounds are swapped rather than rejected. For example, min "200"
                        // and max "100" give isMinNotAbove false, so minPrice becomes "100" and
                        // maxPrice "200".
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
                    pageNumber = 1;
                    isRefresh = true;
                    // maxPrice is passed before minPrice to match the priceMax and priceMin order
                    // of goodsListCustom's parameters.
                    goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords, latitude, longitude, maxPrice, minPrice, price, salesNum, "", sort);

                }
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
        // The activity itself handles pull-to-refresh (page 1) and load-more (next page) through
        // onRefresh and onLoadMore.
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        // Tapping the empty or error view retries page 1 with the current filters. The loading
        // state shows until the reply replaces it.
        msvStatusView.setEmptyClickListener(v -> {
            msvStatusView.showLoading();
            isRefresh = true;
            pageNumber = 1;
            goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords, latitude, longitude, maxPrice, minPrice, price, salesNum, "", sort);
        });
        msvStatusView.setErrorClickListener(v -> {
            msvStatusView.showLoading();
            isRefresh = true;
            pageNumber = 1;
            goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords, latitude, longitude, maxPrice, minPrice, price, salesNum, "", sort);
        });
        // The drawer's own status view retries only the filter options. The goods list is left as
        // it is.
        msvStatusViewRight.setErrorClickListener(v -> {
            msvStatusViewRight.showLoading();
            filterConditionList();
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Only a submitted query sets keyWords. Typing alone sends nothing. Returning
                // false leaves SearchView's own submit handling in place.
                keyWords = s;
                pageNumber = 1;
                isRefresh = true;
                goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords, latitude, longitude, maxPrice, minPrice, price, salesNum, "", sort);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Only a change to empty text triggers a request. Clearing the box, including by
                // the close button set up in initSearchView, reloads without keywords unless the
                // reset button caused the change.
                if (TextUtils.isEmpty(s)) {
                    if (isReset) {
                        isReset = false;
                    } else {
                        keyWords = "";
                        pageNumber = 1;
                        isRefresh = true;
                        goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords, latitude, longitude, maxPrice, minPrice, price, salesNum, "", sort);
                        searchView.clearFocus();
                    }
                }
                return false;
            }
        });
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
                // Opens the detail page for the tapped goods, passing only its id under the key
                // "goodsId".
                GoodsListDto item = (GoodsListDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", item.getId());
                startActivity(bundle, GoodsDetailActivity.class);
            }
        });
        brandAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
                // Multi-select: only the tapped brand flips, and the others keep their state. When
                // the grid is collapsed the adapter shows brandList.subList(0, 6), which has the
                // same indices, so position maps directly onto brandList.
                for (int i = 0; i < brandList.size(); i++) {
                    if (i == position) {
                        if (brandList.get(i).isChoose()) {
                            brandList.get(i).setChoose(false);
                        } else {
                            brandList.get(i).setChoose(true);
                        }
                    }
                }
                brandAdapter.notifyDataSetChanged();
                selectBrands = "";
                for (int i = 0; i < brandList.size(); i++) {
                    if (brandList.get(i).isChoose()) {
                        // Rebuilt from scratch on every tap. For example, chosen ids 3 and 7 give
                        // "3,7," here.
                        selectBrands += brandList.get(i).getId() + ",";
                    }
                }
                // Drops the trailing comma, turning "3,7," into "3,7". The empty check avoids
                // substring(0, -1) when no brand is chosen.
                selectBrands = TextUtils.isEmpty(selectBrands) ? "" : selectBrands.substring(0, selectBrands.length() - 1);
                pageNumber = 1;
                isRefresh = true;
                // A brand tap reloads at once. Price presets below wait for OK or drawer close.
                goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords, latitude, longitude, maxPrice, minPrice, price, salesNum, "", sort);
            }
        });

        priceRangeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
                // Single-select preset. Tapping the marked one clears both fields, tapping another
                // fills them with its bounds, and every other preset is unmarked. Setting the
                // texts fires the two text watchers below, which recompute every preset's flag
                // from the typed values. No request is sent here; isEditPrice makes drawer close
                // or OK apply it.
                isEditPrice = true;
                GoodsFilterDto.PriceListBean item = (GoodsFilterDto.PriceListBean) adapter.getItem(position);
                for (int i = 0; i < priceRangeList.size(); i++) {
                    if (i == position) {
                        if (priceRangeList.get(i).isChoose()) {
                            priceRangeList.get(i).setChoose(false);
                            etMinPrice.setText("");
                            etMaxPrice.setText("");
                            minPrice = "";
                            maxPrice = "";
                        } else {
                            priceRangeList.get(i).setChoose(true);
                            etMinPrice.setText(item.getMinPrice());
                            etMaxPrice.setText(item.getMaxPrice());
                            minPrice = item.getMinPrice();
                            maxPrice = item.getMaxPrice();
                        }
                    } else {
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
                // Keeps the preset marks in step with typing by exact string match of both fields.
                // For example, "100" and "200" mark a preset whose bounds are "100" and "200", but
                // "100.0" matches nothing. Any edit also marks the price as pending.
                isEditPrice = true;
                for (int i = 0; i < priceRangeList.size(); i++) {
                    if (etMinPrice.getText().toString().equals(priceRangeList.get(i).getMinPrice())
                            &&
                            etMaxPrice.getText().toString().equals(priceRangeList.get(i).getMaxPrice())) {
                        priceRangeList.get(i).setChoose(true);
                    } else {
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
                // Same matching as the minimum field. Either field changing must re-check both,
                // because a preset is marked only when both strings match.
                isEditPrice = true;
                for (int i = 0; i < priceRangeList.size(); i++) {
                    if (etMinPrice.getText().toString().equals(priceRangeList.get(i).getMinPrice())
                            &&
                            etMaxPrice.getText().toString().equals(priceRangeList.get(i).getMaxPrice())) {
                        priceRangeList.get(i).setChoose(true);
                    } else {
                        priceRangeList.get(i).setChoose(false);
                    }
                }
                priceRangeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The list shows loading until the first goods reply calls showContent, showEmpty or
        // showError.
        msvStatusView.showLoading();
        initSearchView();//搜索框样式
        initLocation();//定位
        //商品列表
        goodsAdapter = new BaseQuickAdapter<GoodsListDto, BaseViewHolder>(R.layout.item_category_goods, new ArrayList<>()) {
            @Override
            protected void convert(@NotNull BaseViewHolder baseViewHolder, GoodsListDto itemDto) {
                Glide.with(BuyTriesActivity.this.context).load(itemDto.getThumbnail()).apply(GlideUtils.myRequestOptions()).into((ImageView) baseViewHolder.getView(R.id.img_goods));
                baseViewHolder.setText(R.id.txt_title, itemDto.getName());
                baseViewHolder.setText(R.id.txt_price, "¥" + ToolUtils.formatDecimal(itemDto.getMinPrice()));
                baseViewHolder.setText(R.id.txt_salesNum, "销量" + itemDto.getMonthSales());
            }
        };
        // Two columns in a staggered grid, so cells of different heights pack without gaps. Nested
        // scrolling is off, so the list scrolls with its parent container.
        StaggeredGridLayoutManager layoutManager_goods = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcyGoods.setLayoutManager(layoutManager_goods);
        rcyGoods.setNestedScrollingEnabled(false);
        rcyGoods.setAdapter(goodsAdapter);

        //综合排序集合
        itemDtos = new ArrayList<>();
        itemDtos.add(new PopupviewItemDto(true, "综合排序", "1"));
        itemDtos.add(new PopupviewItemDto(false, "距离最近", "2"));
        itemDtos.add(new PopupviewItemDto(false, "好评优先", "3"));

        //品牌筛选
        brandList = new ArrayList<>();
        // Initially backed by the empty brandList. filterConditionList later hands it the server
        // list or its first six entries.
        brandAdapter = new BaseQuickAdapter<GoodsFilterDto.GoodsBrandListBean, BaseViewHolder>(R.layout.item_sx_rcy_iv, brandList) {
            @Override
            protected void convert(@NotNull BaseViewHolder baseViewHolder, GoodsFilterDto.GoodsBrandListBean itemDto) {
                baseViewHolder.setText(R.id.txt_name, itemDto.getName());
                // The choose flag on each item alone decides the highlighted style, so selection
                // changes only need notifyDataSetChanged.
                baseViewHolder.setBackgroundResource(R.id.txt_name, itemDto.isChoose() ? R.drawable.bg_round_ffbd0b_15 : R.drawable.bg_round_white_15);
                baseViewHolder.setTextColor(R.id.txt_name, Color.parseColor(itemDto.isChoose() ? "#FFFFFF" : "#666666"));
            }
        };
        GridLayoutManager grid_layoutManager_brand = new GridLayoutManager(context, 3);
        rcyBrand.setLayoutManager(grid_layoutManager_brand);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, 20, true);
        // The decoration is added only when none exists, so spacing is not stacked if this setup
        // runs again on the same RecyclerView.
        if (rcyBrand.getItemDecorationCount() == 0) {
            rcyBrand.addItemDecoration(gridSpacingItemDecoration);
        }
        rcyBrand.setNestedScrollingEnabled(false);
        rcyBrand.setAdapter(brandAdapter);

        //价格区间
        priceRangeList = new ArrayList<>();
        priceRangeAdapter = new BaseQuickAdapter<GoodsFilterDto.PriceListBean, BaseViewHolder>(R.layout.item_sx_rcy_iv, priceRangeList) {
            @Override
            protected void convert(@NotNull BaseViewHolder baseViewHolder, GoodsFilterDto.PriceListBean itemDto) {
                baseViewHolder.setText(R.id.txt_name, itemDto.getMinPrice() + "~" + itemDto.getMaxPrice());
                baseViewHolder.setBackgroundResource(R.id.txt_name, itemDto.isChoose() ? R.drawable.bg_round_ffbd0b_15 : R.drawable.bg_round_white_15);
                baseViewHolder.setTextColor(R.id.txt_name, Color.parseColor(itemDto.isChoose() ? "#FFFFFF" : "#666666"));
            }
        };
        GridLayoutManager grid_layoutManager_priceRange = new GridLayoutManager(context, 3);
        rcyPriceRange.setLayoutManager(grid_layoutManager_priceRange);
        GridSpacingItemDecoration gridSpacingItemDecoration_priceRange = new GridSpacingItemDecoration(3, 20, true);
        if (rcyPriceRange.getItemDecorationCount() == 0) {
            rcyPriceRange.addItemDecoration(gridSpacingItemDecoration_priceRange);
        }
        rcyPriceRange.setNestedScrollingEnabled(false);
        rcyPriceRange.setAdapter(priceRangeAdapter);
        // Ten empty placeholder strings. convert binds nothing, so these cells show the bare item
        // layout.
        speedList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            speedList.add("");
        }
        speedAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sx_rcy_iv, speedList) {
            @Override
            protected void convert(@NotNull BaseViewHolder baseViewHolder, String itemDto) {

            }
        };
        GridLayoutManager layoutManager_goods_speed = new GridLayoutManager(context, 3);
        GridSpacingItemDecoration gridSpacingItemDecoration_speed = new GridSpacingItemDecoration(3, 20, true);
        rcySpeed.setLayoutManager(layoutManager_goods_speed);
        if (rcySpeed.getItemDecorationCount() == 0) {
            rcySpeed.addItemDecoration(gridSpacingItemDecoration_speed);
        }
        rcySpeed.setNestedScrollingEnabled(false);
        rcySpeed.setAdapter(speedAdapter);
        // Collapsed by default: subList(0, 6) shows six of the ten placeholders. ll_all_speed
        // switches between this view and the full list.
        speedAdapter.setNewInstance(speedList.subList(0, 6));

        loadList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            loadList.add("");
        }
        loadAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sx_rcy_iv, loadList) {
            @Override
            protected void convert(@NotNull BaseViewHolder baseViewHolder, String itemDto) {

            }
        };
        GridLayoutManager layoutManager_goods_load = new GridLayoutManager(context, 3);
        GridSpacingItemDecoration gridSpacingItemDecoration_load = new GridSpacingItemDecoration(3, 20, true);
        rcyLoad.setLayoutManager(layoutManager_goods_load);
        if (rcyLoad.getItemDecorationCount() == 0) {
            rcyLoad.addItemDecoration(gridSpacingItemDecoration_load);
        }
        rcyLoad.setNestedScrollingEnabled(false);
        rcyLoad.setAdapter(loadAdapter);
        // Same six-of-ten collapsed start as the speed grid.
        loadAdapter.setNewInstance(loadList.subList(0, 6));

        attributesList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            attributesList.add("");
        }
        attributesAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sx_rcy_iv, attributesList) {
            @Override
            protected void convert(@NotNull BaseViewHolder baseViewHolder, String itemDto) {

            }
        };
        GridLayoutManager layoutManager_goods_attributes = new GridLayoutManager(context, 3);
        GridSpacingItemDecoration gridSpacingItemDecoration_attributes = new GridSpacingItemDecoration(3, 20, true);
        rcyAttributes.setLayoutManager(layoutManager_goods_attributes);
        if (rcyAttributes.getItemDecorationCount() == 0) {
            rcyAttributes.addItemDecoration(gridSpacingItemDecoration_attributes);
        }
        rcyAttributes.setNestedScrollingEnabled(false);
        rcyAttributes.setAdapter(attributesAdapter);
        // Same six-of-ten collapsed start as the speed grid.
        attributesAdapter.setNewInstance(attributesList.subList(0, 6));
    }

    /**
     * Restyles SearchView's internal views, looked up by their appcompat ids, and removes the
     * backgrounds of the text plate and submit area.
     */
    private void initSearchView() {
        TextView txt_search = searchView.findViewById(R.id.search_src_text);
        txt_search.setTextSize(14f);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);
        ImageView clear = searchView.findViewById(R.id.search_close_btn);
        if (clear.isClickable()) {
            // The close button now clears the text and focus itself. The resulting empty text
            // reaches onQueryTextChange, which reloads without keywords.
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txt_search.setText("");
                    searchView.clearFocus();
                }
            });

        }
    }

    /**
     * Asks for a single, most recent high-accuracy fix. The result arrives asynchronously in
     * onLocationChanged, which only stores the coordinates for later requests.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());//初始化定位
        mLocationClient.setLocationListener(this::onLocationChanged);//设置定位回调监听
        mLocationOption = new AMapLocationClientOption();  //初始化AMapLocationClientOption对象
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();//启动定位
    }

    @OnClick({R.id.ll_sort, R.id.ll_sales, R.id.ll_price, R.id.ll_filter, R.id.btn_reset, R.id.btn_ok, R.id.ll_all_brand, R.id.ll_all_price_range, R.id.ll_all_speed, R.id.ll_all_load, R.id.ll_all_attributes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sort:
                // The popup is anchored under the whole sort bar. Choosing an option clears the
                // price and sales sorts, restores their icons and reloads page 1 with that
                // option's id.
                new XPopup.Builder(context).atView(llSortTop).asCustom(new SortListVerticalPopupView(context, itemDtos, new SortListVerticalPopupView.OnSelectListener() {
                    @Override
                    public void onSelect(int position, PopupviewItemDto itemDto) {
                        price = "";
                        salesNum = "";
                        sort = itemDto.getId();
                        txtSort.setText(itemDto.getName());
                        txtSort.setTextColor(Color.parseColor("#FFBA04"));
                        txtSales.setTextColor(Color.parseColor("#666666"));
                        imgSales.setImageResource(R.mipmap.jiageb);
                        txtPrice.setTextColor(Color.parseColor("#666666"));
                        imgPrice.setImageResource(R.mipmap.jiageb);
                        txtFilter.setTextColor(Color.parseColor("#666666"));

                        pageNumber = 1;
                        isRefresh = true;
                        goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords, latitude, longitude, maxPrice, minPrice, price, salesNum, "", sort);
                    }
                })).show();
                break;
            case R.id.ll_sales:
                txtSales.setTextColor(Color.parseColor("#FFBA04"));
                txtSort.setTextColor(Color.parseColor("#666666"));
                txtPrice.setTextColor(Color.parseColor("#666666"));
                imgPrice.setImageResource(R.mipmap.jiageb);
                txtFilter.setTextColor(Color.parseColor("#666666"));

                // Toggle: from "" or "2" it goes to "1", and from "1" to "2". For example, the
                // first tap after the sort popup sends "1" and the next tap sends "2". The arrow
                // icon follows the value.
                if (salesNum.equals("1")) {
                    salesNum = "2";
                    imgSales.setImageResource(R.mipmap.jiagea);
                } else {
                    salesNum = "1";
                    imgSales.setImageResource(R.mipmap.jiagec);
                }
                // sort becomes "" too, so the server gets only the sales order.
                price = "";
                sort = "";

                pageNumber = 1;
                isRefresh = true;
                goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords, latitude, longitude, maxPrice, minPrice, price, salesNum, "", sort);
                break;
            case R.id.ll_price:
                txtPrice.setTextColor(Color.parseColor("#FFBA04"));
                txtSort.setTextColor(Color.parseColor("#666666"));
                txtSales.setTextColor(Color.parseColor("#666666"));
                imgSales.setImageResource(R.mipmap.jiageb);
                txtFilter.setTextColor(Color.parseColor("#666666"));

                // Same "1"/"2" toggle as the sales sort, applied to price. The sales order and the
                // sort option are cleared.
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
                goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords, latitude, longitude, maxPrice, minPrice, price, salesNum, "", sort);
                break;
            case R.id.ll_filter:
                // Opens and unlocks the drawer so it can be swiped shut. onDrawerClosed locks it
                // again.
                drawerLayout.openDrawer(Gravity.RIGHT);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
                break;
            case R.id.btn_reset:
                isEditPrice = false;
                // Must be set before setQuery, which reports a change to empty text to
                // onQueryTextChange straight away. That change is then swallowed, the flag is
                // cleared after, and only the request below is sent.
                isReset = true;
                searchView.setQuery("", false);
                isReset = false;
                searchView.clearFocus();
                // Reset clears the search, brands and price filter, but leaves the sort bar's
                // price, salesNum and sort as they are. The drawer stays open.
                keyWords = "";
                selectBrands = "";
                for (int i = 0; i < brandList.size(); i++) {
                    brandList.get(i).setChoose(false);
                }
                brandAdapter.notifyDataSetChanged();
                minPrice = "";
                maxPrice = "";
                // Setting these texts fires the price text watchers again, which recompute the
                // preset marks.
                etMinPrice.setText("");
                etMaxPrice.setText("");
                for (int i = 0; i < priceRangeList.size(); i++) {
                    priceRangeList.get(i).setChoose(false);
                }
                priceRangeAdapter.notifyDataSetChanged();
                pageNumber = 1;
                isRefresh = true;
                goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords, latitude, longitude, maxPrice, minPrice, price, salesNum, "", sort);
                break;
            case R.id.btn_ok:
                // Cleared before closeDrawer so that onDrawerClosed does not send a second request
                // for the same values.
                isEditPrice = false;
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
                drawerLayout.closeDrawer(Gravity.RIGHT);
                selectBrands = "";
                // Rebuilt from the current choose flags, the same way as a brand tap.
                for (int i = 0; i < brandList.size(); i++) {
                    if (brandList.get(i).isChoose()) {
                        selectBrands += brandList.get(i).getId() + ",";
                    }
                }
                selectBrands = TextUtils.isEmpty(selectBrands) ? "" : selectBrands.substring(0, selectBrands.length() - 1);
                pageNumber = 1;
                isRefresh = true;
                goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords, latitude, longitude, maxPrice, minPrice, price, salesNum, "", sort);
                break;
            case R.id.ll_all_brand:
                // Collapsing shows a subList view of brandList, so choose flags set through either
                // list are shared. The size check keeps subList(0, 6) from throwing when there are
                // six or fewer brands.
                if (isOpenBrand) {
                    imgAllBrand.setImageResource(R.mipmap.zhankai);
                    isOpenBrand = false;
                    if (brandList != null && brandList.size() > 6) {
                        brandAdapter.setNewInstance(brandList.subList(0, 6));
                    } else {
                        brandAdapter.setNewInstance(brandList);
                    }
                } else {
                    imgAllBrand.setImageResource(R.mipmap.ic_arrow_up_gray);
                    brandAdapter.setNewInstance(brandList);
                    isOpenBrand = true;
                }
                break;
            case R.id.ll_all_price_range:
                if (isOpenPriceRange) {
                    imgAllPriceRange.setImageResource(R.mipmap.zhankai);
                    isOpenPriceRange = false;
                    if (priceRangeList != null && priceRangeList.size() > 6) {
                        priceRangeAdapter.setNewInstance(priceRangeList.subList(0, 6));
                    } else {
                        priceRangeAdapter.setNewInstance(priceRangeList);
                    }
                } else {
                    imgAllPriceRange.setImageResource(R.mipmap.ic_arrow_up_gray);
                    priceRangeAdapter.setNewInstance(priceRangeList);
                    isOpenPriceRange = true;
                }
                break;
            case R.id.ll_all_speed:
                // These placeholder lists always hold ten items, so no size check is needed before
                // subList(0, 6).
                if (isOpenSpeed) {
                    imgAllSpeed.setImageResource(R.mipmap.zhankai);
                    speedAdapter.setNewInstance(speedList.subList(0, 6));
                    isOpenSpeed = false;
                } else {
                    imgAllSpeed.setImageResource(R.mipmap.ic_arrow_up_gray);
                    speedAdapter.setNewInstance(speedList);
                    isOpenSpeed = true;
                }
                break;
            case R.id.ll_all_load:
                if (isOpenLoad) {
                    imgAllLoad.setImageResource(R.mipmap.zhankai);
                    loadAdapter.setNewInstance(loadList.subList(0, 6));
                    isOpenLoad = false;
                } else {
                    imgAllLoad.setImageResource(R.mipmap.ic_arrow_up_gray);
                    loadAdapter.setNewInstance(loadList);
                    isOpenLoad = true;

                }
                break;
            case R.id.ll_all_attributes:
                if (isOpenAttributes) {
                    imgAllAttributes.setImageResource(R.mipmap.zhankai);
                    attributesAdapter.setNewInstance(attributesList.subList(0, 6));
                    isOpenAttributes = false;

                } else {
                    imgAllAttributes.setImageResource(R.mipmap.ic_arrow_up_gray);
                    attributesAdapter.setNewInstance(attributesList);
                    isOpenAttributes = true;

                }
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number advances before the reply arrives. A failed load-more steps it back so
        // the same page is asked for next time.
        pageNumber = pageNumber + 1;
        isRefresh = false;
        goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords, latitude, longitude, maxPrice, minPrice, price, salesNum, "", sort);
    }

    /**
     * Parses both bounds as doubles. For example, "50" and "120" give true. If either is not a
     * number, such as "abc", it returns true and the values keep their order.
     */
    private static boolean isMinNotAbove(String min, String max) {
        try {
            return Double.parseDouble(min) <= Double.parseDouble(max);
        } catch (NumberFormatException e) {
            return true;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 with all current filters.
        pageNumber = 1;
        isRefresh = true;
        goodsListCustom(pageNumber, pageSize, threeCategoryId, selectBrands, "", keyWords, latitude, longitude, maxPrice, minPrice, price, salesNum, "", sort);
    }

    /**
     * All goods requests go through here. Callers always pass "" for labelIds and minuteRange.
     */
    private void goodsListCustom(int pageNumber, int pageSize, String categoryId, String selectBrands, String labelIds,
                                 String keywords, String latitudes, String longitudes, String priceMax, String priceMin, String price, String salesNum, String minuteRange, String comprehensiveSort) {
        // Captured now because isRefresh and requestSeq change before the reply arrives.
        final boolean refresh = isRefresh;
        // Only first-page requests advance the counter, while load-more reuses it. For example, a
        // page-1 request takes seq 4; if another page-1 request then takes 5, the reply for 4 is
        // stale and ignored, and so is any load-more sent under 4.
        final int seq = refresh ? ++requestSeq : requestSeq;
        Http.http.createApi(GoodsApi.class).goodsListCustom(pageNumber, pageSize, categoryId, selectBrands, labelIds,
                keywords, latitudes, longitudes, priceMax, priceMin, price, salesNum, minuteRange, comprehensiveSort)
                .compose(context.applySchedulers()).subscribe(new RequestCallBack<List<GoodsListDto>>() {
                    @Override
                    public void success(List<GoodsListDto> dtos) {
                        // isRefresh is read when the request is sent, so every caller sets
                        // it before calling. A reply older than a later first-page request is
                        // dropped. When it is true, the page replaces the list, or the
                        // empty view shows if no items came back. When it is false, the page is
                        // appended.
                        if (seq != requestSeq) {
                            // A stale load-more still stops the load-more spinner. A stale refresh
                            // leaves the refresh indicator to the newer request's reply.
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            if (dtos.size() == 0) {
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                goodsAdapter.setNewInstance(dtos);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            goodsAdapter.addData(dtos);
                        }
                        // Applies to both kinds of request. For example, 7 items, fewer than 10,
                        // disable further load-more, while a full page of 10 re-enables it after
                        // an earlier end.
                        if (dtos.size() < BuyTriesActivity.this.pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int code, String mess) {
                        // Only the indicator for this request kind is stopped. The error view is
                        // shown for a failed first page; a failed load-more keeps the list and
                        // steps the page back.
                        if (seq != requestSeq) {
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
                            // Undoes the increment made in onLoadMore.
                            BuyTriesActivity.this.pageNumber--;
                        }
                        context.showMessage(code, mess);
                    }
                });
    }

    private void filterConditionList() {
        // Fills the drawer's brand and price-range grids. msvStatusViewRight reports its outcome
        // independently of the goods list.
        Http.http.createApi(CommonApi.class).filterConditionList().compose(context.applySchedulers()).subscribe(new RequestCallBack<GoodsFilterDto>() {
            @Override
            public void success(GoodsFilterDto dto) {
                msvStatusViewRight.showContent();
                // A missing list from the server becomes empty, so the adapters, click handlers
                // and text watchers always find a non-null list.
                brandList = dto.getGoodsBrandList() != null ? dto.getGoodsBrandList() : new ArrayList<>();
                // Shown collapsed to six entries regardless of isOpenBrand. The subList shares
                // items with brandList.
                if (brandList != null && brandList.size() > 6) {
                    brandAdapter.setNewInstance(brandList.subList(0, 6));
                } else {
                    brandAdapter.setNewInstance(brandList);
                }
                // Same handling as brands. The price text watchers then compare typed values
                // against these new entries.
                priceRangeList = dto.getPriceList() != null ? dto.getPriceList() : new ArrayList<>();
                if (priceRangeList != null && priceRangeList.size() > 6) {
                    priceRangeAdapter.setNewInstance(priceRangeList.subList(0, 6));
                } else {
                    priceRangeAdapter.setNewInstance(priceRangeList);
                }
            }

            @Override
            public void fail(int code, String mess) {
                msvStatusViewRight.showError();
                showMessage(code, mess);
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Coordinates are kept as decimal strings built by concatenation. They are not sent until
        // the next goods request, because a fix does not itself trigger a reload.
        dismissLoading();
        Timber.d("位置数据===" + JSON.toJSONString(aMapLocation));
        if (aMapLocation != null) {
            // An error code of 0 is the location library's success value. Any other code, or a
            // null result, clears the coordinates.
            if (aMapLocation.getErrorCode() == 0) {
                latitude = aMapLocation.getLatitude() + "";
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

    /**
     * These fields are package-private so the binder in the same package can assign them in bind
     * and set them to null in unbind.
     */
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
    @Bind(R.id.img_all_speed)
    ImageView imgAllSpeed;
    @Bind(R.id.ll_all_speed)
    LinearLayout llAllSpeed;
    @Bind(R.id.rcy_speed)
    RecyclerView rcySpeed;
    @Bind(R.id.img_all_load)
    ImageView imgAllLoad;
    @Bind(R.id.ll_all_load)
    LinearLayout llAllLoad;
    @Bind(R.id.rcy_load)
    RecyclerView rcyLoad;
    @Bind(R.id.img_all_attributes)
    ImageView imgAllAttributes;
    @Bind(R.id.ll_all_attributes)
    LinearLayout llAllAttributes;
    @Bind(R.id.rcy_attributes)
    RecyclerView rcyAttributes;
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
}
