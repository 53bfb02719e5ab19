/*
 * Shows a paged, filterable list of maintenance stores near the user. A one-shot location fix
 * started in init supplies latitude, longitude and area id and triggers the first page. After
 * that, the search box, area popup, service-type popup, sort rows, pull-to-refresh, load-more and
 * the status view's retry actions all update shared filter fields and call maintenance with them.
 * Each caller sets isRefresh first, and maintenance snapshots it together with requestSeq so that
 * a response knows whether to replace or append and whether it is still current. The cart badge is
 * reloaded on every resume, on pull-to-refresh and on error retry.
 */
package com.torledor.OnTheWayUser.ui.home.generalMaintenance;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.ActionSheetDialog;
import com.torledor.OnTheWayUser.dialog.AddressVerticalPopupView;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dialog.SortListHorizontalPopupView;
import com.torledor.OnTheWayUser.dto.AddressJsonDto;
import com.torledor.OnTheWayUser.dto.CarMaintenanceDto;
import com.torledor.OnTheWayUser.dto.PopupviewItemDto;
import com.torledor.OnTheWayUser.ui.home.AddressSearchActivity;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.ui.home.shopInfo.ShopMainActivity;
import com.torledor.OnTheWayUser.ui.home.shoppingCart.ShoppingCartActivity;
import com.torledor.OnTheWayUser.ui.login.LoginActivity;
import com.torledor.OnTheWayUser.utils.AddressJsonUtils;
import com.torledor.OnTheWayUser.utils.NavigationUtils;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import per.wsj.library.AndRatingBar;

import timber.log.Timber;

/**
 * 功   能：普通保养
 */
public class GeneralMaintenanceActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, AMapLocationListener {

    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.txt_address)
    TextView txtAddress;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.txt_service_type)
    TextView txtServiceType;
    @Bind(R.id.ll_service_type)
    LinearLayout llServiceType;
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
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.img_cart)
    ImageView imgCart;
    @Bind(R.id.txt_cart_num)
    TextView txtCartNum;

    /**
     * Both stay empty strings until the location callback succeeds, and every list request sends
     * them as strings.
     */
    private String latitude = "", longitude = "";
    /**
     * threeCategoryId comes from the launching bundle. areaId is first set from the location fix,
     * while serviceTags and name follow the service-type popup and the search box; each takes
     * effect in the next request.
     */
    private String threeCategoryId = "", areaId = "", serviceTags = "", name = "";
    /**
     * Sort order sent with each list request: "1" when the distance row is chosen and "2" for the
     * praise row. The starting "1" matches the distance row.
     */
    private String type = "1";
    /**
     * One-based. Every filter change resets it to 1, onLoadMore advances it before requesting, and
     * a failed load-more steps it back.
     */
    private int pageNumber = 1;
    /**
     * Also decides when paging stops, because a page shorter than this marks the list as having no
     * more data.
     */
    private int pageSize = 10;
    /**
     * Read by maintenance when the request starts. True means replace the list and finish
     * the refresh; false means append and finish the load-more. Each caller sets it just before
     * calling maintenance.
     */
    private boolean isRefresh;
    /**
     * Advanced by every refresh request. List responses carrying an older value are ignored.
     */
    private int requestSeq;

    /**
     * Filled by loadServiceTagList with a leading all-categories entry. The service-type popup
     * reads whatever this holds when it opens, so the popup is empty until that request succeeds.
     */
    private List<PopupviewItemDto> itemServiceDtos;
    /**
     * Created only in a successful location callback; until then, a click on the address row does
     * nothing.
     */
    private AddressVerticalPopupView addressVerticalPopupView;
    private BaseQuickAdapter storesAdapter;
    /**
     * Both adapter fields are replaced on every store-row bind, so each one refers only to the
     * adapter of the row bound most recently.
     */
    private BaseQuickAdapter storeCouponAdapter;
    private BaseQuickAdapter storeServiceAdapter;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Replaced by the location callback and by onActivityResult with the city that contains the
     * chosen area.
     */
    private AddressJsonDto.CitiesBean citiesBean = new AddressJsonDto.CitiesBean();

    @Override
    protected int getViewId() {
        return R.layout.activity_general_maintenance;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing key yields an empty string, which is still sent as the category parameter.
        threeCategoryId = bundle.getString("threeCategoryId", "");//分类id
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the binder, so every listed id must exist in the layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the badge each time the screen comes back to the front, so the count follows
        // changes made on other screens.
        shoppingCarNum();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mLocationClient) {
            // Releases the location client that initLocation created; the null check covers the
            // case where it was never created.
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void init(Bundle saveInstanceState) {
        // initLocation shows the loading view and starts the fix. No list request is made here;
        // the first one comes from onLocationChanged.
        initSearchView();
        initLocation();
        this.itemServiceDtos = new ArrayList<>();

        storesAdapter = new BaseQuickAdapter<CarMaintenanceDto, BaseViewHolder>(R.layout.item_gm_store_list, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, CarMaintenanceDto item) {
                // Hides the status block in every store row.
                helper.setGone(R.id.ll_status, true);
                Glide.with(context).load(item.getLogo()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.img_store));
                helper.setText(R.id.tv_name, item.getName());
                // The score is shown with one decimal place. The raw string is also parsed for the
                // rating bar, so commentScore must be numeric or Float.parseFloat throws during
                // binding.
                helper.setText(R.id.tv_commentScore, ToolUtils.formatDecimalOne(item.getCommentScore()));
                helper.setText(R.id.txt_monthSales, "月售" + item.getMonthSales());
                helper.setText(R.id.txt_distance, item.getDistance() + "km");
                AndRatingBar ratingBar = helper.getView(R.id.el_ratingBar);
                ratingBar.setRating(Float.parseFloat(item.getCommentScore()));
                List<CarMaintenanceDto.MeetActivityListResultsBean> meetActivityListResults = item.getMeetActivityListResults();
                // Shows at most three offers. For a store with five offers, subList keeps the
                // first three as a view over the DTO's list.
                if (null != meetActivityListResults && meetActivityListResults.size() > 3) {
                    meetActivityListResults = meetActivityListResults.subList(0, 3);
                }
                // A new adapter is built on every bind because each row shows only its own store's
                // offers.
                storeCouponAdapter = new BaseQuickAdapter<CarMaintenanceDto.MeetActivityListResultsBean, BaseViewHolder>(R.layout.item_home_store_coupon, meetActivityListResults) {
                    @Override
                    protected void convert(BaseViewHolder helper, CarMaintenanceDto.MeetActivityListResultsBean itemBean) {
                        // Type "1" is a money threshold with a money discount, "2" an item-count
                        // threshold with a money discount, and "3" an item-count threshold with a
                        // discount rate. Any other type sets no text.
                        switch (itemBean.getType()) {
                            case "1":
                                helper.setText(R.id.txt_name, "满" + itemBean.getConditionPrice() + "元减" + itemBean.getDiscountPrice() + "元");
                                break;
                            case "2":
                                helper.setText(R.id.txt_name, "满" + itemBean.getConditionNum() + "件减" + itemBean.getDiscountPrice() + "元");
                                break;
                            case "3":
                                helper.setText(R.id.txt_name, "满" + itemBean.getConditionNum() + "件打" + itemBean.getDiscount() + "折");
                                break;
                            default:
                                break;
                        }
                    }
                };
                RecyclerView rcyCoupon = helper.getView(R.id.rcy_coupon);
                rcyCoupon.setLayoutManager(new FlowLayoutManager());//流式布局
                rcyCoupon.setNestedScrollingEnabled(false);//禁用嵌套滑动
                FlowSpacesItemDecoration decoration = new FlowSpacesItemDecoration(0, 20, 15, 0);
                rcyCoupon.setAdapter(storeCouponAdapter);
                // Rows are recycled, so the same rcyCoupon returns on later binds; adding the
                // decoration only when none is present stops the spacing from stacking up.
                if (rcyCoupon.getItemDecorationCount() == 0) {
                    rcyCoupon.addItemDecoration(decoration);
                }
                List<CarMaintenanceDto.GoodsListResultsBean> goodsListResults = item.getGoodsListResults();
                // Goods are capped at six and laid out below in a three-column grid, which gives
                // at most two rows.
                if (null != goodsListResults && goodsListResults.size() > 6) {
                    goodsListResults = goodsListResults.subList(0, 6);
                }
                storeServiceAdapter = new BaseQuickAdapter<CarMaintenanceDto.GoodsListResultsBean, BaseViewHolder>(R.layout.item_home_store_service, goodsListResults) {
                    @Override
                    protected void convert(BaseViewHolder helper, CarMaintenanceDto.GoodsListResultsBean itemBean) {
                        Glide.with(context).load(itemBean.getThumbnail()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.img_goods));
                        helper.setText(R.id.txt_name, itemBean.getName());
                        helper.setText(R.id.txt_price, "¥" + ToolUtils.formatDecimal(itemBean.getMinPrice()));
                    }
                };
                // Each goods cell opens the goods detail screen with that goods id.
                storeServiceAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        CarMaintenanceDto.GoodsListResultsBean goodsListResultsBean = (CarMaintenanceDto.GoodsListResultsBean) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goodsListResultsBean.getId());
                        startActivity(bundle, GoodsDetailActivity.class);
                    }
                });
                RecyclerView rcyService = helper.getView(R.id.rcy_service);
                rcyService.setLayoutManager(new GridLayoutManager(context, 3));
                rcyService.setAdapter(storeServiceAdapter);
            }
        };
        rcyStore.setLayoutManager(new LinearLayoutManager(context));
        rcyStore.setAdapter(storesAdapter);
    }

    @Override
    protected void initListener() {
        // The service-tag request starts once here. storesAdapter, which init builds, gets its
        // listeners further down, so init must run before this method.
        loadServiceTagList();
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        // Both retry actions show loading and request page 1 with the current filters; only the
        // error retry also reloads the cart badge.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                maintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, type, areaId, name, serviceTags);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                maintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, type, areaId, name, serviceTags);
                shoppingCarNum();
            }
        });
        //点击搜索
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Replaces the name filter and reloads from page 1. Returning false leaves
                // SearchView's own submit handling in place.
                name = query;
                pageNumber = 1;
                isRefresh = true;
                maintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, type, areaId, name, serviceTags);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an emptied box triggers a reload, so typing does not query on each
                // keystroke. The close-button handler set in initSearchView empties the text and
                // so ends up here.
                if (TextUtils.isEmpty(newText)) {
                    name = "";
                    pageNumber = 1;
                    isRefresh = true;
                    maintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, type, areaId, name, serviceTags);
                    searchView.clearFocus();
                }
                return false;
            }
        });
        // 店铺
        storesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a store row opens its shop page with the store id.
                CarMaintenanceDto carMaintenanceDto = (CarMaintenanceDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("shopId", carMaintenanceDto.getId());
                startActivity(bundle, ShopMainActivity.class);
            }
        });
        //item中控件的点击事件接口
        storesAdapter.addChildClickViewIds(R.id.ll_navigation);
        storesAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CarMaintenanceDto carMaintenanceDto = (CarMaintenanceDto) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_navigation:
                        new ActionSheetDialog.Builder(context)
                                .setCancelable(false)
                                .addSheetItem(new String[]{"高德地图", "百度地图"})
                                .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int which, String text) {
                                        // which is the sheet item index: 0 and 1 each start
                                        // navigation in one map app after checking that it is
                                        // installed. The store's coordinate strings are parsed
                                        // with Double.parseDouble, so a non-numeric value throws.
                                        switch (which) {
                                            case 0:     // 高德地图
                                                if (NavigationUtils.isGdMapInstalled()) {
                                                    NavigationUtils.openGaoDeNavi(context, 0, 0, "", Double.parseDouble(carMaintenanceDto.getLatitude()), Double.parseDouble(carMaintenanceDto.getLongitude()), carMaintenanceDto.getName());
                                                } else {
                                                    context.showMessage("请先安装高德地图");
                                                }
                                                break;
                                            case 1:     // 百度地图
                                                if (NavigationUtils.isBaiduMapInstalled()) {
                                                    NavigationUtils.openBaiDuNavi(context, 0, 0, "", Double.parseDouble(carMaintenanceDto.getLatitude()), Double.parseDouble(carMaintenanceDto.getLongitude()), carMaintenanceDto.getName());
                                                } else {
                                                    context.showMessage("请先安装百度地图");
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }).show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 is started only by the area popup's onChangeCity, so
        // addressVerticalPopupView already exists when this branch runs.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            SortAddressModel addressModel = (SortAddressModel) data.getSerializableExtra("addressModel");//获取地址采用串行化传递
            this.citiesBean = AddressJsonUtils.underCityIdGetCity(context, addressModel.getAdCode());
            if (null != citiesBean) {
                // The city's first county becomes the selected area, and the list reloads for it.
                // A city with no counties still updates the popup but sends no request.
                if (null != citiesBean.getCounties() && citiesBean.getCounties().size() > 0) {
                    citiesBean.getCounties().get(0).setChoose(true);
                    txtAddress.setText(citiesBean.getCounties().get(0).getAreaName());
                    areaId = citiesBean.getCounties().get(0).getAreaId();
                    pageNumber = 1;
                    isRefresh = true;
                    maintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, type, areaId, name, serviceTags);
                }
                addressVerticalPopupView.updateData(citiesBean);
            }
        }
    }

    @OnClick({R.id.ll_address, R.id.ll_service_type, R.id.ll_distance, R.id.ll_praise, R.id.img_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address: {//地址
                // Before a successful location fix the popup is null, so the click is ignored.
                if (null == addressVerticalPopupView) {
                    break;
                }
                new XPopup.Builder(context)
                        .atView(llSortTop)
                        .asCustom(addressVerticalPopupView)
                        .show();
            }
            break;
            case R.id.ll_service_type:  //服务类型
                // A new popup is built from itemServiceDtos on every open. Picking an entry sends
                // its id as serviceTags, and the leading all-categories entry sends an empty id.
                new XPopup.Builder(context)
                        .atView(llSortTop)
                        .asCustom(new SortListHorizontalPopupView(context, itemServiceDtos, new SortListHorizontalPopupView.OnSelectListener() {
                            @Override
                            public void onSelect(int position, PopupviewItemDto item) {
                                txtServiceType.setText(item.getName());
                                serviceTags = item.getId();
                                pageNumber = 1;
                                isRefresh = true;
                                maintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, type, areaId, name, serviceTags);
                            }
                        }))
                        .show();
                break;
            case R.id.ll_distance:       //距离最近
                // The chosen sort row gets one text color and the other row is reset to a second
                // color, so exactly one of the two appears selected.
                txtDistance.setTextColor(Color.parseColor("#FFBA04"));
                txtPraise.setTextColor(Color.parseColor("#666666"));
                type = "1";
                pageNumber = 1;
                isRefresh = true;
                maintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, type, areaId, name, serviceTags);
                break;
            case R.id.ll_praise:         //好评优先
                txtPraise.setTextColor(Color.parseColor("#FFBA04"));
                txtDistance.setTextColor(Color.parseColor("#666666"));
                type = "2";
                pageNumber = 1;
                isRefresh = true;
                maintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, type, areaId, name, serviceTags);
                break;
            case R.id.img_cart:         //购物车
                // The cart opens only when the "has_login" flag stored in Hawk is true, with false
                // as the default. Otherwise a dialog offers login; either button dismisses it, and
                // only confirm opens the login screen.
                if (Hawk.get("has_login", false)) {
                    startActivity(null, ShoppingCartActivity.class);
                } else {
                    CommomDialog dialog = new CommomDialog(context, R.style.dialog, "暂未登录，是否去登录？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            if (confirm) {
                                startActivity(null, LoginActivity.class);
                            }
                        }
                    });
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before requesting. After pages 1 and 2 this asks for page 3, and if that fails,
        // maintenance steps back to 2 so the next load-more asks for page 3 again.
        pageNumber++;
        isRefresh = false;
        maintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, type, areaId, name, serviceTags);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        maintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, type, areaId, name, serviceTags);
        // Pull-to-refresh also reloads the cart badge.
        shoppingCarNum();
    }

    /**
     * 功  能：初始化：searchView
     */
    private void initSearchView() {
        // Reaches into SearchView's internal views by their appcompat ids to restyle the text and
        // drop the plate and submit backgrounds. Each lookup assumes its id exists in that layout.
        TextView txt_search = (TextView) searchView.findViewById(R.id.search_src_text);
        txt_search.setTextSize(14f);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));
        View searchPlate = searchView.findViewById(R.id.search_plate);
        searchPlate.setBackground(null);
        View submitArea = searchView.findViewById(R.id.submit_area);
        submitArea.setBackground(null);
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        if (closeButton.isClickable()) {
            // Emptying the text sends an empty string to onQueryTextChange, which reloads the list
            // without the name filter.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    txt_search.setText("");
                    searchView.clearFocus();
                }
            });
        }
    }

    /**
     * 功  能：定位
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // The fix is delivered to this activity's onLocationChanged.
        mLocationClient.setLocationListener(this);
        //声明AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果：
        mLocationOption.setOnceLocation(true);
        //获取最近精度最高的一次定位结果：
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        // The loading view stays until the first list response. A failed fix finishes the activity
        // instead.
        msvStatusView.showLoading();
    }

    /**
     * 功    能：服务类型
     */
    private void loadServiceTagList() {
        Http.http.createApi(HomeApi.class)
                .serviceTagList()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<PopupviewItemDto>>() {
                    @Override
                    public void success(List<PopupviewItemDto> sortListItemBeans) {
                        // A synthetic first entry stands for all categories: it is marked selected
                        // and has an empty id, and the server's tags follow it. On failure nothing
                        // is added.
                        PopupviewItemDto goodsItemService = new PopupviewItemDto();
                        goodsItemService.setSelect(true);
                        goodsItemService.setId("");
                        goodsItemService.setName("全部类别");
                        itemServiceDtos.add(goodsItemService);
                        itemServiceDtos.addAll(sortListItemBeans);
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        showMessage(errorCode, message);
                    }
                });
    }

    /**
     * 功   能：普通保养列表
     */
    private void maintenance(String latitude, String longitude, int pageNumber, int pageSize, String threeCategoryId, String type, String areaId, String name, String serviceTags) {
        // Snapshots isRefresh and a sequence number before the async call, because later calls
        // change the fields before this response arrives. A refresh takes a new number while a
        // load-more shares the current one. Example: a refresh gets 4, a load-more also gets 4,
        // then another refresh gets 5; responses to the first two now see 4 != 5 and are dropped.
        final boolean refresh = isRefresh;
        final int seq = refresh ? ++requestSeq : requestSeq;
        Http.http.createApi(HomeApi.class)
                .maintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, type, areaId, name, serviceTags)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<CarMaintenanceDto>>() {
                    @Override
                    public void success(List<CarMaintenanceDto> list) {
                        // A stale load-more still ends its footer animation, while a stale refresh
                        // leaves ending the header to the newer refresh's own response.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page switches to the empty view and skips
                            // setNewInstance; otherwise the new page replaces the list.
                            if (list.size() == 0) {
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                storesAdapter.setNewInstance(list);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            storesAdapter.addData(list);
                        }
                        // With pageSize 10, a page of 7 marks the end and stops further load-more.
                        // A full page of 10 clears that mark, so a later empty page sets it
                        // instead.
                        if (list.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }


                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // A failed first page switches the whole screen to the error view; a
                        // failed load-more keeps the list and steps the page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // The qualified name is needed because the pageNumber parameter
                            // shadows the field. Stepping back lets the next load-more request the
                            // same page again.
                            GeneralMaintenanceActivity.this.pageNumber--;
                        }
                        showMessage(errorCode, message);
                    }
                });
    }

    /**
     * 功    能：获取购物车数量
     */
    private void shoppingCarNum() {
        Http.http.createApi(HomeApi.class)
                .shoppingCarNum()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String countBean) {
                        // The count arrives as a string and is parsed as a double: "0" hides the
                        // badge, "5" shows 5 and "120" shows 99+. A non-numeric string throws.
                        if (Double.parseDouble(countBean) > 0) {
                            txtCartNum.setVisibility(View.VISIBLE);
                            txtCartNum.setText(Double.parseDouble(countBean) > 99 ? "99+" : countBean);
                        } else {
                            txtCartNum.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        // On failure the badge is hidden rather than left showing a possibly
                        // outdated count.
                        txtCartNum.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * 功    能：定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Timber.d("位置数据===" + JSON.toJSONString(aMapLocation));
        if (null != aMapLocation) {
            // Error code 0 is the success case. Any other code, or a null location, shows a
            // message and closes the screen, since every list request here is made only after a
            // fix.
            if (aMapLocation.getErrorCode() == 0) {
                latitude = aMapLocation.getLatitude() + "";
                longitude = aMapLocation.getLongitude() + "";
                // The fix's adCode becomes the area filter and its district name labels the
                // address row; the matching city then feeds the area popup.
                areaId = aMapLocation.getAdCode();
                txtAddress.setText(aMapLocation.getDistrict());
                citiesBean = AddressJsonUtils.underAreaIdGetCity(context, areaId);
                Timber.d("citiesBean===" + JSON.toJSONString(citiesBean));
                // Rebuilt on each successful fix. Selecting a county sets areaId and reloads page
                // 1, while changing city opens the address search with request 1001, which
                // onActivityResult handles.
                addressVerticalPopupView = new AddressVerticalPopupView(context, citiesBean, new AddressVerticalPopupView.OnSelectListener() {
                    @Override
                    public void onSelect(int position, AddressJsonDto.CitiesBean.CountiesBean item) {
                        txtAddress.setText(item.getAreaName());
                        areaId = item.getAreaId();
                        pageNumber = 1;
                        isRefresh = true;
                        maintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, type, areaId, name, serviceTags);
                    }

                    @Override
                    public void onChangeCity() {
                        startForResult(null, 1001, AddressSearchActivity.class);
                    }
                });
                // This is the screen's first list request; it replaces whatever the adapter holds.
                pageNumber = 1;
                isRefresh = true;
                maintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, type, areaId, name, serviceTags);
            } else {
                showMessage("定位失败");
                finish();
            }
        } else {
            showMessage("定位失败");
            finish();
        }
    }
}
