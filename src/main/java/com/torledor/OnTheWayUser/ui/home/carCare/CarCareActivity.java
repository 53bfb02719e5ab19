/*
 * Shows a paged, sortable list of car-care shops near the user, fetched from a home API by
 * coordinates, area, category, brand, keyword and sort type. init builds the shop adapter and
 * starts a one-shot location fix; onLocationChanged stores coordinates and area, builds the area
 * picker and loads the first page. Search, the sort tabs, area or city picks, pull-to-refresh and
 * retries all reset to page 1 and request again, while load-more advances the page. carMaintenance
 * numbers each request so that only the latest response updates the list. Each shop row holds
 * nested coupon and service lists, and taps open the shop, a goods page or a navigation chooser.
 */
package com.torledor.OnTheWayUser.ui.home.carCare;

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
import com.torledor.OnTheWayUser.dto.AddressJsonDto;
import com.torledor.OnTheWayUser.dto.CarMaintenanceDto;
import com.torledor.OnTheWayUser.ui.home.AddressSearchActivity;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.ui.home.shopInfo.ShopMainActivity;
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

//洗养修
public class CarCareActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, AMapLocationListener {
    /**
     * ButterKnife.bind in onCreate fills these fields through the generated binder, and every one
     * is a required view.
     */
    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.txt_sort)
    TextView txtSort;
    @Bind(R.id.ll_sort)
    LinearLayout llSort;
    @Bind(R.id.txt_sales)
    TextView txtSales;
    @Bind(R.id.txt_high_opinion)
    TextView txtHighOpinion;
    @Bind(R.id.ll_sort_top)
    LinearLayout llSortTop;
    @Bind(R.id.rcy_shops)
    RecyclerView rcyShops;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    private BaseQuickAdapter<CarMaintenanceDto, BaseViewHolder> storesAdapter;//商家适配器
    private BaseQuickAdapter<CarMaintenanceDto.MeetActivityListResultsBean, BaseViewHolder> storeCouponAdapter;//优惠活动适配器
    private BaseQuickAdapter<CarMaintenanceDto.GoodsListResultsBean, BaseViewHolder> storeServiceAdapter;//服务
    /**
     * The coordinates stay empty until a successful fix. They are built by string concatenation
     * and passed to every request unchanged, together with the filter fields below.
     */
    private String latitude = "";//纬度
    private String longitude = "";//经度
    private String threeCategoryId = "";//分类id
    private String areaId = "";//区域ID
    private String brandId = "";//品牌Id
    private String name = "";//搜索关键字
    private String type = "1";//排序类型 1销量 2好评  默认1
    /**
     * The page number is 1-based. New queries reset it to 1, load-more increments it, and a failed
     * load-more steps it back. A page with fewer than pageSize (10) results counts as the last
     * page.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Tells the next carMaintenance call whether its response replaces the list (true) or is
     * appended to it (false). The call reads it once when the request starts.
     */
    private boolean isRefresh;
    /**
     * Rises by one with each request, so a response whose captured number differs is stale.
     * Example: tapping sales and then rating sends requests 1 and 2, and a late answer to request
     * 1 is ignored.
     */
    private int requestSeq;
    /**
     * Stays null until the first successful location fix, so until then a tap on the area tab does
     * nothing.
     */
    private AddressVerticalPopupView addressVerticalPopupView;
    public AMapLocationClient mLocationClient = null;//定位
    public AMapLocationClientOption mLocationOption = null;//声明mLocationOption对象;
    /**
     * Holds the city whose districts the area popup lists. A location fix or a city picked through
     * search replaces it.
     */
    private AddressJsonDto.CitiesBean citiesBean = new AddressJsonDto.CitiesBean();


    @Override
    protected int getViewId() {
        return R.layout.activity_car_care;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initSearchView();
        initLocation();

        // The shop adapter starts with an empty list, and rows appear only when carMaintenance
        // hands it results.
        storesAdapter = new BaseQuickAdapter<CarMaintenanceDto, BaseViewHolder>(R.layout.item_gm_store_list, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, CarMaintenanceDto item) {
                // The open-status row is hidden for every shop.
                helper.setGone(R.id.ll_status, true);//是否营业
                Glide.with(context).load(item.getLogo())
                        .apply(GlideUtils.myRequestOptions())
                        .into((ImageView) helper.getView(R.id.img_store));
                helper.setText(R.id.tv_name, item.getName());//店名
                // The score text uses a one-decimal format, while the star bar gets the raw score
                // string parsed as a float.
                helper.setText(R.id.tv_commentScore, ToolUtils.formatDecimalOne(item.getCommentScore()));//综合评分
                helper.setText(R.id.txt_monthSales, "月售" + item.getMonthSales());//月销量
                // The distance is shown exactly as the server sends it, followed by "km", with no
                // unit conversion.
                helper.setText(R.id.txt_distance, item.getDistance() + "km");//距离
                AndRatingBar elRatingBar = helper.getView(R.id.el_ratingBar);
                elRatingBar.setRating(Float.parseFloat(item.getCommentScore()));//星星数量

                //优惠活动
                List<CarMaintenanceDto.MeetActivityListResultsBean> meetActivityListResults = item.getMeetActivityListResults();
                // At most three offers are shown. For example, five offers become subList(0, 3),
                // which keeps indexes 0 to 2 as a view of the shop's own list. A null list passes
                // through unchanged.
                if (meetActivityListResults != null && meetActivityListResults.size() > 3) { //List长于 3个数据
                    //截取[0--3)三个数据 （不包含右区间）
                    meetActivityListResults = meetActivityListResults.subList(0, 3);
                }
                // A new coupon adapter is built on every row bind, so each nested list shows only
                // the offers of the shop bound to that row.
                storeCouponAdapter = new BaseQuickAdapter<CarMaintenanceDto.MeetActivityListResultsBean, BaseViewHolder>(R.layout.item_home_store_coupon, meetActivityListResults) {
                    @Override
                    protected void convert(BaseViewHolder helper, CarMaintenanceDto.MeetActivityListResultsBean item) {
                        // The type code picks the label: "1" uses an amount threshold and an
                        // amount off, "2" an item count and an amount off, "3" an item count and a
                        // discount rate. Any other code sets no text.
                        switch (item.getType()) {
                            case "1"://满额减
                                helper.setText(R.id.txt_name, "满" + item.getConditionPrice() + "元减" + item.getDiscountPrice() + "元");
                                break;
                            case "2"://满量减
                                helper.setText(R.id.txt_name, "满" + item.getConditionNum() + "件减" + item.getDiscountPrice() + "元");
                                break;
                            case "3"://满量折
                                helper.setText(R.id.txt_name, "满" + item.getConditionNum() + "件打" + item.getDiscount() + "折");
                                break;
                        }
                    }
                };
                ((RecyclerView) helper.getView(R.id.rcy_coupon)).setLayoutManager(new FlowLayoutManager());
                ((RecyclerView) helper.getView(R.id.rcy_coupon)).setNestedScrollingEnabled(false);
                FlowSpacesItemDecoration decoration = new FlowSpacesItemDecoration(0, 20, 15, 0);
                ((RecyclerView) helper.getView(R.id.rcy_coupon)).setAdapter(storeCouponAdapter);
                // Row views are recycled and convert runs again on each rebind, so the spacing
                // decoration is added only while the nested list has none. Otherwise the spacing
                // would grow with every rebind.
                if (((RecyclerView) helper.getView(R.id.rcy_coupon)).getItemDecorationCount() == 0) {
                    ((RecyclerView) helper.getView(R.id.rcy_coupon)).addItemDecoration(decoration);
                }

                //推荐服务
                List<CarMaintenanceDto.GoodsListResultsBean> goodsListResults = item.getGoodsListResults();
                // Services are capped at six in a three-column grid, so at most two rows. For
                // example, eight services become six, shown as two rows of three.
                if (goodsListResults != null && goodsListResults.size() > 6) { //List长于 6个数据
                    //截取[0--6)六个数据 （不包含右区间）
                    goodsListResults = goodsListResults.subList(0, 6);
                }
                storeServiceAdapter = new BaseQuickAdapter<CarMaintenanceDto.GoodsListResultsBean, BaseViewHolder>(R.layout.item_home_store_service, goodsListResults) {
                    @Override
                    protected void convert(BaseViewHolder helper, CarMaintenanceDto.GoodsListResultsBean item) {
                        Glide.with(context).load(item.getThumbnail())
                                .apply(GlideUtils.myRequestOptions())
                                .into((ImageView) helper.getView(R.id.img_goods));
                        helper.setText(R.id.txt_name, item.getName());
                        helper.setText(R.id.txt_price, "¥" + ToolUtils.formatDecimal(item.getMinPrice()));
                    }
                };
                // Tapping a service opens the goods detail page, passing that service's id under
                // "goodsId".
                storeServiceAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        CarMaintenanceDto.GoodsListResultsBean goodsListResultsBean = (CarMaintenanceDto.GoodsListResultsBean) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goodsListResultsBean.getId());
                        startActivity(bundle, GoodsDetailActivity.class);
                    }
                });
                ((RecyclerView) helper.getView(R.id.rcy_service)).setLayoutManager(new GridLayoutManager(context, 3));
                ((RecyclerView) helper.getView(R.id.rcy_service)).setAdapter(storeServiceAdapter);//商品
            }
        };
        rcyShops.setLayoutManager(new LinearLayoutManager(context));
        rcyShops.setAdapter(storesAdapter);
    }

    /**
     * Restyles the SearchView's internal views, found by their appcompat ids: 14sp dark text, grey
     * hint, and no background on the input plate or the submit area.
     */
    private void initSearchView() {
        TextView txt_search = searchView.findViewById(R.id.search_src_text);
        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);

        ImageView closeBtn = searchView.findViewById(R.id.search_close_btn);
        if(closeBtn.isClickable()){
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text fires onQueryTextChange with an empty string, which resets
                    // the keyword and reloads page 1, and clearFocus drops the input focus.
                    txt_search.setText("");
                    searchView.clearFocus();
                }
            });
        }
    }

    //初始化定位
    private void initLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this::onLocationChanged);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        //设置是否等待设备wifi刷新
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

        // The loading view stays up while the fix is pending. The first request's result or error
        // replaces it, and a failed fix closes the activity instead.
        msvStatusView.showLoading();
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh and load-more are routed to onRefresh and onLoadMore below.
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);

        //空数据 设置按钮被点击
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading(); //重试加载数据
                isRefresh = true;
                pageNumber = 1;
                carMaintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, brandId, name, type);
            }
        });

        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                carMaintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, brandId, name, type);
            }
        });

        //搜索
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The submitted text becomes the keyword for a page-1 reload. Returning false
                // leaves the SearchView's default submit handling in place.
                name = query;
                pageNumber = 1;
                isRefresh = true;
                carMaintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, brandId, name, type);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an emptied field triggers a reload, so typing does not search on every
                // keystroke, and clearing the field brings back the unfiltered list.
                if (TextUtils.isEmpty(newText)) {
                    name = "";
                    pageNumber = 1;
                    isRefresh = true;
                    carMaintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, brandId, name, type);
                    searchView.clearFocus();
                }
                return false;
            }
        });

        //商家
        storesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a shop row opens its main page, passing the shop's id under "shopId".
                CarMaintenanceDto maintenanceDto = (CarMaintenanceDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("shopId", maintenanceDto.getId());
                startActivity(bundle, ShopMainActivity.class);
            }
        });

        //导航
        storesAdapter.addChildClickViewIds(R.id.ll_navigation);
        storesAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CarMaintenanceDto carMaintenanceDto = (CarMaintenanceDto) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_navigation://导航
                        // Opens a non-cancelable sheet listing two map apps, where index 0 and
                        // index 1 match the order of the strings. Each choice first checks that
                        // its app is installed and otherwise only shows a message. The destination
                        // is the shop's latitude and longitude parsed to double, plus its name.
                        new ActionSheetDialog.Builder(context)
                                .setCancelable(false)
                                .addSheetItem(new String[]{"高德地图", "百度地图"})
                                .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int which, String strItem) {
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
                        break;
                }
            }
        });
    }


    @OnClick({R.id.ll_sort, R.id.txt_sales, R.id.txt_high_opinion})
    public void onViewClicked(View view) {
        // The binder's listeners route taps here. The area tab opens the district popup anchored
        // to the sort bar, and the two sort tabs highlight the chosen tab, set type ("1" sales,
        // "2" rating) and reload page 1.
        switch (view.getId()) {
            case R.id.ll_sort://区域
                if (addressVerticalPopupView == null) {
                    break;
                }
                new XPopup.Builder(context)
                        .atView(llSortTop)
                        .asCustom(addressVerticalPopupView)
                        .show();
                break;
            case R.id.txt_sales://销量
                txtSales.setTextColor(getResources().getColor(R.color.color_ffba04));
                txtHighOpinion.setTextColor(getResources().getColor(R.color.color_999999));
                type = "1";
                pageNumber = 1;
                isRefresh = true;
                carMaintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, brandId, name, type);
                break;
            case R.id.txt_high_opinion://好评
                txtSales.setTextColor(getResources().getColor(R.color.color_999999));
                txtHighOpinion.setTextColor(getResources().getColor(R.color.color_ffba04));
                type = "2";
                pageNumber = 1;
                isRefresh = true;
                carMaintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, brandId, name, type);
                break;
        }
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // The category id comes from the launching bundle and becomes "" when it is absent, like
        // the other unset filters.
        threeCategoryId = bundle.getString("threeCategoryId", "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        carMaintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, brandId, name, type);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request is sent. If the request fails, fail steps it back,
        // so after page 2 a failed load of page 3 leaves 2 and the next attempt asks for 3 again.
        pageNumber++;
        isRefresh = false;
        carMaintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, brandId, name, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the annotated view fields here, after super.onCreate.
        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is released when the activity is destroyed. The null check covers
        // the case where initLocation never created it.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 is the one onChangeCity uses. The picked city is looked up by its
        // adCode, and its first district is marked as chosen, shown on the tab, used as the area
        // and reloaded. The popup then gets the new city.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            SortAddressModel addressModel = (SortAddressModel) data.getSerializableExtra("addressModel");
            citiesBean = AddressJsonUtils.underCityIdGetCity(context, addressModel.getAdCode());
            if (citiesBean != null) {
                if (citiesBean.getCounties() != null && citiesBean.getCounties().size() > 0) {
                    citiesBean.getCounties().get(0).setChoose(true);
                    txtSort.setText(citiesBean.getCounties().get(0).getAreaName());
                    areaId = citiesBean.getCounties().get(0).getAreaId();

                    pageNumber = 1;
                    isRefresh = true;
                    carMaintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, brandId, name, type);
                }
                addressVerticalPopupView.updateData(citiesBean);
            }
        }
    }

    //洗养修
    private void carMaintenance(String latitude, String longitude, int pageNumber, int pageSize, String threeCategoryId,
                                String areaId, String brandId, String name, String type) {
        // The mode and sequence number are captured at call time, so the callback judges its
        // response against the state as it was when the request was sent.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(HomeApi.class)
                .carMaintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, brandId, name, type)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<CarMaintenanceDto>>() {
                    @Override
                    public void success(List<CarMaintenanceDto> result) {
                        // A stale response is dropped. A stale load-more still stops the load-more
                        // indicator, while a stale refresh leaves the refresh indicator to the
                        // newer request.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // The pageNumber parameter shadows the field. A load-more is applied only
                        // if the field still holds the page that was requested.
                        if (!refresh && pageNumber != CarCareActivity.this.pageNumber) {
                            return;
                        }
                        // A refresh replaces the list or shows the empty view when no shops came
                        // back, and a load-more appends to the rows already loaded.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            if (result.size() == 0) {
                                //空数据
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                storesAdapter.setNewInstance(result);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            storesAdapter.addData(result);
                        }

                        //判断是否为最后一页
                        if (result.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int code, String error) {
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // Whichever indicator is running gets stopped. A failed first page shows
                        // the error view; a failed load-more keeps the list and steps the page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            CarCareActivity.this.pageNumber--;
                        }
                        showMessage(code, error);
                    }
                });
    }



    @Override
    public void onLocationChanged(AMapLocation location) {
        // The whole fix is logged as JSON before it is checked.
        Timber.d("位置数据===" + JSON.toJSONString(location));
        if (null != location) {
            //解析定位结果
            if (location.getErrorCode() == 0) {
                latitude = location.getLatitude() + "";
                longitude = location.getLongitude() + "";
                areaId = location.getAdCode();
                txtSort.setText(location.getDistrict());

                // The city holding the fix's area is looked up, and the district popup is built
                // around it.
                citiesBean = AddressJsonUtils.underAreaIdGetCity(context, areaId);
                Timber.d("citiesBean===" + JSON.toJSONString(citiesBean));
                addressVerticalPopupView = new AddressVerticalPopupView(context, citiesBean, new AddressVerticalPopupView.OnSelectListener() {
                    @Override
                    public void onSelect(int pos, AddressJsonDto.CitiesBean.CountiesBean countiesBean) {
                        // Picking a district shows its name, makes it the area filter and reloads
                        // page 1.
                        txtSort.setText(countiesBean.getAreaName());
                        areaId = countiesBean.getAreaId();

                        pageNumber = 1;
                        isRefresh = true;
                        carMaintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, brandId, name, type);
                    }

                    @Override
                    public void onChangeCity() {
                        //切换城市
                        startForResult(null, 1001, AddressSearchActivity.class);
                    }
                });

                // This is the first list load, made only once a fix has arrived.
                pageNumber = 1;
                isRefresh = true;
                carMaintenance(latitude, longitude, pageNumber, pageSize, threeCategoryId, areaId, brandId, name, type);
            } else {
                // Without a usable fix the activity shows a message and closes, since the list
                // depends on the coordinates.
                showMessage("定位失败");
                finish();
            }
        } else {
            // A null location is handled the same way as a failed fix.
            showMessage("定位失败");
            finish();
        }
    }
}
