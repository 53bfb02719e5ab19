/*
 * Shows a paged list of car-care stores near the user, together with a banner, a horizontal strip
 * of platform coupons and a cart badge. init starts a single location fix, and onLocationChanged
 * stores the coordinates and area before making the first carBeauty call. Filter, search, sort,
 * refresh and retry actions reset pageNumber to 1 and set isRefresh before calling carBeauty,
 * while load-more increments pageNumber instead. carBeauty tags each request with requestSeq, so
 * only the newest response updates the list, the status view and the refresh layout. The banner,
 * the platform coupons and the cart count load through their own separate requests.
 */
package com.torledor.OnTheWayUser.ui.home.beautyCarWash;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lany.banner.BannerAdapter;
import com.lany.banner.BannerView;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.addressWaveSideBar.SortAddressModel;
import com.torledor.OnTheWayUser.api.GoodsApi;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.ActionSheetDialog;
import com.torledor.OnTheWayUser.dialog.AddressVerticalPopupView;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.AddressJsonDto;
import com.torledor.OnTheWayUser.dto.BannerDto;
import com.torledor.OnTheWayUser.dto.CarMaintenanceDto;
import com.torledor.OnTheWayUser.dto.ShopAndGoodCouponDto;
import com.torledor.OnTheWayUser.ui.home.AddressSearchActivity;
import com.torledor.OnTheWayUser.ui.home.CommonWebViewActivity;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.ui.home.shopInfo.ShopMainActivity;
import com.torledor.OnTheWayUser.ui.home.shoppingCart.ShoppingCartActivity;
import com.torledor.OnTheWayUser.ui.home.spike.SpikeListActivity;
import com.torledor.OnTheWayUser.ui.login.LoginActivity;
import com.torledor.OnTheWayUser.utils.AddressJsonUtils;
import com.torledor.OnTheWayUser.utils.NavigationUtils;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;
import com.torledor.OnTheWayUser.widget.GlideRoundTransform;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import per.wsj.library.AndRatingBar;

import timber.log.Timber;

//漂亮车服
public class BeautyCarWashActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, AMapLocationListener {
    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.banner_view)
    BannerView bannerView;
    @Bind(R.id.rcy_coupon)
    RecyclerView rcyCoupon;
    @Bind(R.id.txt_address)
    TextView txtAddress;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.txt_distance)
    TextView txtDistance;
    @Bind(R.id.ll_distance)
    LinearLayout llDistance;
    @Bind(R.id.txt_praise)
    TextView txtPraise;
    @Bind(R.id.ll_praise)
    LinearLayout llPraise;
    @Bind(R.id.ll_sort_top)
    LinearLayout llSortTop;
    @Bind(R.id.rcy_store)
    RecyclerView rcyStore;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.img_cart)
    ImageView imgCart;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * carBeauty reads this when a request starts. True means the response replaces the list from
     * page 1; false means it appends a load-more page.
     */
    private boolean isRefresh;
    /**
     * Each carBeauty call increments this counter. A response whose captured number no longer
     * matches is dropped. Example: a sort tap sends request 3 and a search sends request 4; if
     * request 3 answers after 4, it is ignored.
     */
    private int requestSeq;
    private BaseQuickAdapter storesAdapter;
    /**
     * Reassigned every time storesAdapter binds a store row, so these two fields point to the
     * adapters of whichever row was bound last.
     */
    private BaseQuickAdapter storeCouponAdapter;
    private BaseQuickAdapter storeServiceAdapter;
    private BaseQuickAdapter couponAdapter;
    @Bind(R.id.txt_cart_num)
    TextView txtCartNum;
    /**
     * Empty until the first successful location fix. carBeauty receives these strings exactly as
     * they are.
     */
    private String latitude = "";
    private String longitude = "";
    private String threeCategoryId = "";
    private String areaId = "";
    private String shopName = "";
    /**
     * Sort key passed to carBeauty. The distance tab sets "1" and the praise tab sets "2".
     */
    private String type = "1";
    /**
     * Page index starting at 1. Load-more increments it, and a failed load-more decrements it
     * again.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private AddressVerticalPopupView addressVerticalPopupView;
    /**
     * Replaced by the city looked up from the located or chosen area code, then handed to the
     * address popup.
     */
    private AddressJsonDto.CitiesBean citiesBean = new AddressJsonDto.CitiesBean();

    @Override
    protected int getViewId() {
        return R.layout.activity_beauty_car_wash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing key gives an empty string, which is forwarded unchanged as the category filter
        // on every store request.
        threeCategoryId = bundle.getString("threeCategoryId", "");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initSearchView();
        initLocation();
        couponAdapter = new BaseQuickAdapter<ShopAndGoodCouponDto, BaseViewHolder>(R.layout.item_bcw_coupon, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder help, ShopAndGoodCouponDto item) {
                // Background alternates by adapter position: positions 0, 2 and 4 use
                // bg_coupon_10, and positions 1, 3 and 5 use bg_coupon_10_1.
                if (help.getAdapterPosition() % 2 == 0) {
                    help.setBackgroundResource(R.id.ll_bg, R.drawable.bg_coupon_10);
                } else {
                    help.setBackgroundResource(R.id.ll_bg, R.drawable.bg_coupon_10_1);
                }
                help.setText(R.id.tv_price, "¥" + ToolUtils.formatDecimal(item.getDiscountPrice()));
                help.setText(R.id.tv_date, "有效期至" + item.getEndTime());
                help.getView(R.id.btn_receive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hawk's has_login flag, defaulting to false, gates the claim. A
                        // logged-out user sees a dialog that opens LoginActivity only on confirm,
                        // and receiveCoupon is not sent.
                        if (!Hawk.get("has_login", false)) {
                            new CommomDialog(context, R.style.dialog, "暂未登录，是否去登录？", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                    if (confirm) {
                                        startActivity(null, LoginActivity.class);
                                    }
                                }
                            }).show();
                            return;
                        }
                        receiveCoupon(item.getId());
                    }
                });
            }
        };
        LinearLayoutManager couponLinearLayoutManager = new LinearLayoutManager(context);
        //设置为横向滑动
        couponLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyCoupon.setLayoutManager(couponLinearLayoutManager);
        // Turning off nested scrolling keeps this horizontal strip out of the surrounding layout's
        // nested scrolling.
        rcyCoupon.setNestedScrollingEnabled(false);
        rcyCoupon.setAdapter(couponAdapter);
        storesAdapter = new BaseQuickAdapter<CarMaintenanceDto, BaseViewHolder>(R.layout.item_bcw_store_list, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder help, CarMaintenanceDto item) {
                // Hides the ll_status block in every store row.
                help.setGone(R.id.ll_status, true);
                Glide.with(context).load(item.getLogo()).apply(GlideUtils.myRequestOptions()).into((ImageView) help.getView(R.id.img_store));
                help.setText(R.id.tv_name, item.getName());
                help.setText(R.id.tv_commentScore, ToolUtils.formatDecimalOne(item.getCommentScore()));
                help.setText(R.id.txt_monthSales, "月售" + item.getMonthSales());
                help.setText(R.id.txt_distance, item.getDistance() + "km");
                AndRatingBar ratingBar = help.getView(R.id.el_ratingBar);
                // The rating bar parses the same score string as a float, while the text above
                // shows it through formatDecimalOne.
                ratingBar.setRating(Float.parseFloat(item.getCommentScore()));
                List<CarMaintenanceDto.MeetActivityListResultsBean> meetActivityListResults = item.getMeetActivityListResults();
                // Caps offers at three per row. subList returns a view of the first three entries
                // of the received list, not a copy.
                if (meetActivityListResults != null && meetActivityListResults.size() > 3) {
                    meetActivityListResults = meetActivityListResults.subList(0, 3);
                }
                storeCouponAdapter = new BaseQuickAdapter<CarMaintenanceDto.MeetActivityListResultsBean, BaseViewHolder>(R.layout.item_home_store_coupon, meetActivityListResults) {
                    @Override
                    protected void convert(BaseViewHolder helper, CarMaintenanceDto.MeetActivityListResultsBean item) {
                        // Offer type "1" shows a spend-amount reduction, "2" an item-count
                        // reduction and "3" an item-count discount rate. Any other type leaves
                        // txt_name as the recycled row had it.
                        switch (item.getType()) {
                            case "1":
                                helper.setText(R.id.txt_name, "满" + item.getConditionPrice() + "元减" + item.getDiscountPrice() + "元");
                                break;
                            case "2":
                                helper.setText(R.id.txt_name, "满" + item.getConditionNum() + "件减" + item.getDiscountPrice() + "元");
                                break;
                            case "3":
                                helper.setText(R.id.txt_name, "满" + item.getConditionNum() + "件打" + item.getDiscount() + "折");
                                break;
                        }
                    }
                };
                ((RecyclerView) help.getView(R.id.rcy_coupon)).setLayoutManager(new FlowLayoutManager());
                ((RecyclerView) help.getView(R.id.rcy_coupon)).setNestedScrollingEnabled(false);
                // A new decoration is built on every bind, but it is only attached when the nested
                // list has none yet.
                FlowSpacesItemDecoration decoration = new FlowSpacesItemDecoration(0, 20, 15, 0);
                ((RecyclerView) help.getView(R.id.rcy_coupon)).setAdapter(storeCouponAdapter);
                // Rows are recycled, so the nested list may already carry a decoration from an
                // earlier bind. Checking the count stops the spacing from stacking up.
                if (((RecyclerView) help.getView(R.id.rcy_coupon)).getItemDecorationCount() == 0) {
                    ((RecyclerView) help.getView(R.id.rcy_coupon)).addItemDecoration(decoration);
                }
                List<CarMaintenanceDto.GoodsListResultsBean> goodsListResults = item.getGoodsListResults();
                // Caps services at six goods. In the three-column grid below, that means at most
                // two rows.
                if (goodsListResults != null && goodsListResults.size() > 6) {
                    goodsListResults = goodsListResults.subList(0, 6);
                }
                storeServiceAdapter = new BaseQuickAdapter<CarMaintenanceDto.GoodsListResultsBean, BaseViewHolder>(R.layout.item_home_store_service, goodsListResults) {
                    @Override
                    protected void convert(BaseViewHolder helper, CarMaintenanceDto.GoodsListResultsBean item) {
                        Glide.with(context).load(item.getThumbnail()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.img_goods));
                        helper.setText(R.id.txt_name, item.getName());
                        helper.setText(R.id.txt_price, "¥" + ToolUtils.formatDecimal(item.getMinPrice()));
                    }
                };
                // Tapping a service opens GoodsDetailActivity with that good's id under goodsId.
                storeServiceAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        CarMaintenanceDto.GoodsListResultsBean item = (CarMaintenanceDto.GoodsListResultsBean) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", item.getId());
                        startActivity(bundle, GoodsDetailActivity.class);
                    }
                });
                ((RecyclerView) help.getView(R.id.rcy_service)).setLayoutManager(new GridLayoutManager(context, 3));
                ((RecyclerView) help.getView(R.id.rcy_service)).setAdapter(storeServiceAdapter);
            }
        };
        // The store list scrolls vertically and has nested scrolling turned off, like the coupon
        // strip.
        rcyStore.setLayoutManager(new LinearLayoutManager(context));
        rcyStore.setNestedScrollingEnabled(false);
        rcyStore.setAdapter(storesAdapter);
    }

    private void initSearchView() {
        // Reaches into the appcompat SearchView's own child views by their ids to restyle the
        // input text and remove the plate and submit backgrounds.
        TextView txt_search = (TextView) searchView.findViewById(R.id.search_src_text);
        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);
        final ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        // Clearing the text here fires onQueryTextChange with an empty string, which resets
        // shopName and reloads page 1.
        if (closeButton.isClickable()) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txt_search.setText("");
                    searchView.clearFocus();
                }
            });
        }
    }

    /**
     * Asks for a single high-accuracy fix; setOnceLocationLatest also makes it single-shot. The
     * client is released in onDestroy.
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this::onLocationChanged);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置单次定位
        mLocationOption.setOnceLocation(true);
        //设置是否等待设备wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
        // The status view shows loading until carBeauty's first response replaces it with content,
        // empty or error.
        msvStatusView.showLoading();
    }

    @Override
    protected void initListener() {
        // The banner and platform coupons load once here, independent of location. Pull-to-refresh
        // does not reload them.
        loadAdList();
        loadPlatformCoupon();
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        // Retrying from the empty or error state repeats the current filters from page 1. Only the
        // error retry also refreshes the cart badge.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                carBeauty(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, shopName, type);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                carBeauty(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, shopName, type);
                shoppingCarNum();
            }
        });
        // Both callbacks return false, so SearchView keeps its default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting searches by shop name from page 1, keeping the current area, category
                // and sort.
                shopName = query;
                pageNumber = 1;
                isRefresh = true;
                carBeauty(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, shopName, type);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone sends nothing. Only clearing the text reloads, which restores the
                // list without a name filter.
                if (TextUtils.isEmpty(newText)) {
                    shopName = "";
                    pageNumber = 1;
                    isRefresh = true;
                    carBeauty(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, shopName, type);
                    searchView.clearFocus();
                }
                return false;
            }
        });
        // Tapping a store row opens ShopMainActivity with the store's id under shopId.
        storesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CarMaintenanceDto item = (CarMaintenanceDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("shopId", item.getId());
                startActivity(bundle, ShopMainActivity.class);
            }
        });
        // Registers ll_navigation so taps on it reach the child listener below instead of opening
        // the store.
        storesAdapter.addChildClickViewIds(R.id.ll_navigation);
        storesAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CarMaintenanceDto carMaintenanceDto = (CarMaintenanceDto) adapter.getItem(position);
                if (view.getId() == R.id.ll_navigation) {
                    // Offers two map apps. The store's latitude and longitude strings are parsed
                    // as doubles and passed with the store name to the chosen app's navigation.
                    new ActionSheetDialog.Builder(context)
                            .setCancelable(false)
                            .addSheetItem(new String[]{"高德地图", "百度地图"})
                            .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                                @Override
                                public void onItemClick(int which, String itemText) {
                                    // Index 0 is the first sheet item and index 1 the second. If
                                    // the chosen app is not installed, only a message is shown.
                                    switch (which) {
                                        case 0:
                                            if (NavigationUtils.isGdMapInstalled()) {
                                                NavigationUtils.openGaoDeNavi(context, 0, 0, "", Double.parseDouble(carMaintenanceDto.getLatitude()), Double.parseDouble(carMaintenanceDto.getLongitude()), carMaintenanceDto.getName());
                                            } else {
                                                context.showMessage("请先安装高德地图");
                                            }
                                            break;
                                        case 1:
                                            if (NavigationUtils.isBaiduMapInstalled()) {
                                                NavigationUtils.openBaiDuNavi(context, 0, 0, "", Double.parseDouble(carMaintenanceDto.getLatitude()), Double.parseDouble(carMaintenanceDto.getLongitude()), carMaintenanceDto.getName());
                                            } else {
                                                context.showMessage("请先安装百度地图");
                                            }
                                            break;
                                    }
                                }
                            })
                            .show();
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNumber++;
        isRefresh = false;
        carBeauty(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, shopName, type);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        carBeauty(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, shopName, type);
        shoppingCarNum();
    }

    @Override
    protected void onResume() {
        // Updates the cart badge every time the activity resumes, including after returning from
        // the cart screen.
        super.onResume();
        shoppingCarNum();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client created in initLocation.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 matches the startForResult call in the popup's onChangeCity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    SortAddressModel addressModel = (SortAddressModel) data.getSerializableExtra("addressModel");
                    // Looks up the city from the chosen address's adCode. Its first county is
                    // marked chosen, shown, and used as areaId, and then page 1 reloads.
                    citiesBean = AddressJsonUtils.underCityIdGetCity(context, addressModel.getAdCode());
                    if (citiesBean != null) {
                        if (citiesBean.getCounties() != null && citiesBean.getCounties().size() > 0) {
                            citiesBean.getCounties().get(0).setChoose(true);
                            txtAddress.setText(citiesBean.getCounties().get(0).getAreaName());
                            areaId = citiesBean.getCounties().get(0).getAreaId();
                            pageNumber = 1;
                            isRefresh = true;
                            carBeauty(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, shopName, type);
                        }
                        // The popup receives the new city even when it has no counties. In that
                        // case areaId and the list stay as they were.
                        addressVerticalPopupView.updateData(citiesBean);
                    }
                    break;
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Timber.d("位置数据===" + JSON.toJSONString(aMapLocation));
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // Coordinates are stored as strings by concatenation, so a latitude of 31.2
                // becomes "31.2".
                latitude = aMapLocation.getLatitude() + "";
                longitude = aMapLocation.getLongitude() + "";
                areaId = aMapLocation.getAdCode();
                txtAddress.setText(aMapLocation.getDistrict());
                citiesBean = AddressJsonUtils.underAreaIdGetCity(context, aMapLocation.getAdCode());
                Timber.d("citiesBean===" + JSON.toJSONString(citiesBean));
                // The address popup is only created here. Until a fix succeeds, tapping ll_address
                // does nothing.
                addressVerticalPopupView = new AddressVerticalPopupView(context, citiesBean, new AddressVerticalPopupView.OnSelectListener() {
                    @Override
                    public void onSelect(int position, AddressJsonDto.CitiesBean.CountiesBean bean) {
                        txtAddress.setText(bean.getAreaName());
                        areaId = bean.getAreaId();
                        pageNumber = 1;
                        isRefresh = true;
                        carBeauty(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, shopName, type);
                    }

                    @Override
                    public void onChangeCity() {
                        // The chosen city comes back through onActivityResult under request code
                        // 1001.
                        startForResult(null, 1001, AddressSearchActivity.class);
                    }
                });
                // First store load, from page 1 with the located area.
                pageNumber = 1;
                isRefresh = true;
                carBeauty(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, shopName, type);
            } else {
                showMessage("定位失败");
                finish();
            }
        } else {
            showMessage("定位失败");
            finish();
        }
    }

    @OnClick({R.id.ll_address, R.id.ll_distance, R.id.ll_praise, R.id.img_cart})
    public void onViewClicked(View view) {
        // Each id matches one of the four views that the binder wires to this method.
        switch (view.getId()) {
            case R.id.ll_address:
                // The popup does not exist until location succeeds, so an earlier tap is ignored.
                if (addressVerticalPopupView == null) {
                    break;
                }
                // Shows the county popup anchored under the sort bar.
                new XPopup.Builder(context).atView(llSortTop).asCustom(addressVerticalPopupView).show();
                break;
            case R.id.ll_distance:
                // The distance and praise tabs swap highlight colours and set type to "1" or "2",
                // then reload page 1.
                txtDistance.setTextColor(Color.parseColor("#FFBA04"));
                txtPraise.setTextColor(Color.parseColor("#666666"));
                type = "1";
                pageNumber = 1;
                isRefresh = true;
                carBeauty(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, shopName, type);
                break;
            case R.id.ll_praise:
                txtPraise.setTextColor(Color.parseColor("#FFBA04"));
                txtDistance.setTextColor(Color.parseColor("#666666"));
                type = "2";
                pageNumber = 1;
                isRefresh = true;
                carBeauty(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, shopName, type);
                break;
            case R.id.img_cart:
                // Same login gate as claiming a coupon: a logged-out user gets the login dialog
                // and the cart does not open.
                if (!Hawk.get("has_login", false)) {
                    new CommomDialog(context, R.style.dialog, "暂未登录，是否去登录？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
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
     * Loads one page of stores. The isRefresh value at the time of the call decides the result: true
     * replaces the list and false appends to it. Callers must set pageNumber and isRefresh before calling.
     */
    private void carBeauty(String latitude, String longitude, int pageNumber, int pageSize, String categoryId, String areaId, String shopName, String sort) {
        // Both values are captured now because isRefresh and requestSeq can change before the
        // response arrives. The callback must judge the response by the state this request was
        // sent with.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(HomeApi.class)
                .carBeauty(latitude, longitude, pageNumber, pageSize, categoryId, areaId, shopName, sort)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<CarMaintenanceDto>>() {
                    @Override
                    public void success(List<CarMaintenanceDto> result) {
                        // A superseded response changes nothing, except that a stale load-more
                        // still closes its footer so the layout is not left loading.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page shows the empty view and turns load-more off.
                            // storesAdapter keeps its previous items behind the status view.
                            if (result.size() == 0) {
                                msvStatusView.showEmpty();
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                msvStatusView.showContent();
                                smartRefresh.setEnableLoadMore(true);
                                storesAdapter.setNewInstance(result);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            storesAdapter.addData(result);
                        }
                        // With pageSize 10, a page of 10 results keeps load-more open, while 7 or
                        // 0 results mark no more data. resetNoMoreData reopens load-more after a
                        // full page.
                        if (result.size() < pageSize) {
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
                        // A failed first page disables load-more and switches to the error view;
                        // the error view's retry restarts from page 1. A failed load-more keeps
                        // the list and steps the page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            smartRefresh.setEnableLoadMore(false);
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // The qualified name is needed because the pageNumber parameter hides
                            // the field, and the field is what the next load-more reads.
                            BeautyCarWashActivity.this.pageNumber--;
                        }
                        // The server's code and message are shown for both the refresh and the
                        // load-more case.
                        showMessage(code, msg);
                    }
                });
    }

    private void loadAdList() {
        // Fetches the banner list with fixed arguments, once per activity.
        Http.http.createApi(HomeApi.class)
                .adList("2", "")
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<BannerDto>>() {
                    @Override
                    public void success(List<BannerDto> result) {
                        // A null or empty result is replaced by a one-item list with a blank
                        // BannerDto, so the banner always gets at least one page.
                        List<BannerDto> banners = result == null ? new ArrayList<>() : result;
                        if (banners.size() == 0) {
                            banners.add(new BannerDto("", "", "", "", "", ""));
                        }
                        bannerView.setAdapter(new BannerAdapter<BannerDto>(banners) {
                            @Override
                            public void bindTitle(TextView view, BannerDto item) {

                            }

                            @Override
                            public void bindImage(ImageView view, BannerDto item) {
                                // Images are rounded by GlideRoundTransform(10), with
                                // e_ic_logistics used both while loading and on error.
                                Glide.with(context).load(item.getImage()).apply(new RequestOptions().error(R.mipmap.e_ic_logistics).placeholder(R.mipmap.e_ic_logistics).transform(new GlideRoundTransform(10))).into(view);
                            }

                            @Override
                            public void onItemClicked(int position, BannerDto item) {
                                Bundle bundle = new Bundle();
                                // Types "1" and "2" open the web view, and "2" also passes id,
                                // location and a title. "3" opens the goods detail and "4" the
                                // spike list. Any other type does nothing.
                                switch (item.getType()) {
                                    case "1":
                                        bundle.putString("type", item.getType());
                                        bundle.putString("url", item.getUrl());
                                        startActivity(bundle, CommonWebViewActivity.class);
                                        break;
                                    case "2":
                                        bundle.putString("type", item.getType());
                                        bundle.putString("url", item.getUrl());
                                        bundle.putString("id", item.getId());
                                        bundle.putString("location", "1");
                                        bundle.putString("title", "详情");
                                        startActivity(bundle, CommonWebViewActivity.class);
                                        break;
                                    case "3":
                                        bundle.putString("goodsId", item.getGoodId());
                                        startActivity(bundle, GoodsDetailActivity.class);
                                        break;
                                    case "4":
                                        startActivity(null, SpikeListActivity.class);
                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    public void fail(int code, String msg) {
                        showMessage(code, msg);
                    }
                });
    }

    private void receiveCoupon(String couponId) {
        // The loading dialog is dismissed on both success and failure, so each claim tap shows one
        // dialog that always closes.
        showLoading();
        Http.http.createApi(GoodsApi.class)
                .receiveCoupon(couponId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("领取成功");
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

    private void loadPlatformCoupon() {
        // Fetches platform coupons once with fixed arguments. The result replaces the coupon
        // strip's items.
        Http.http.createApi(GoodsApi.class)
                .platformCoupon("1", 1, 10, "")
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<ShopAndGoodCouponDto>>() {
                    @Override
                    public void success(List<ShopAndGoodCouponDto> result) {
                        couponAdapter.setNewInstance(result);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        showMessage(code, msg);
                    }
                });
    }

    private void shoppingCarNum() {
        // The cart count arrives as a string and is parsed as a double for the checks.
        Http.http.createApi(HomeApi.class)
                .shoppingCarNum()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        // Example: "5" shows "5", "150" shows "99+", and "0" hides the badge. A
                        // failed request also hides it.
                        if (Double.parseDouble(result) > 0) {
                            txtCartNum.setVisibility(View.VISIBLE);
                            txtCartNum.setText(Double.parseDouble(result) > 99 ? "99+" : result);
                        } else {
                            txtCartNum.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        txtCartNum.setVisibility(View.GONE);
                    }
                });
    }
}
