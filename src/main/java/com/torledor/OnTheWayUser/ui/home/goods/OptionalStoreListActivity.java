/*
 * Shows a paged, filterable list of stores near the user. A one-shot location fix supplies the
 * coordinates and the starting area. After that, each filter change (area popup, city search
 * result, distance-sort toggle, service-type popup) and each pull-to-refresh goes back to page 1
 * and calls passableStoreList, while load-more asks for the next page. These paths share the
 * filter fields, pageNumber and isRefresh, which each caller sets just before the request, and
 * requestSeq lets only the newest response touch the list. Store rows can dial the store's phone
 * behind a runtime permission, or pass its coordinates to an installed map app for navigation.
 */
package com.torledor.OnTheWayUser.ui.home.goods;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.torledor.OnTheWayUser.api.GoodsApi;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.ActionSheetDialog;
import com.torledor.OnTheWayUser.dialog.AddressVerticalPopupView;
import com.torledor.OnTheWayUser.dialog.SortListHorizontalPopupView;
import com.torledor.OnTheWayUser.dto.AddressJsonDto;
import com.torledor.OnTheWayUser.dto.OptionalStoreDto;
import com.torledor.OnTheWayUser.dto.PopupviewItemDto;
import com.torledor.OnTheWayUser.ui.home.AddressSearchActivity;
import com.torledor.OnTheWayUser.utils.AddressJsonUtils;
import com.torledor.OnTheWayUser.utils.NavigationUtils;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

//精选门店列表
public class OptionalStoreListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, AMapLocationListener, EasyPermissions.PermissionCallbacks {

    /**
     * The generated binder assigns these fields directly, so they must stay non-private; they are
     * null again after unbind.
     */
    @Bind(R.id.txt_address)
    TextView txtAddress;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.txt_distance)
    TextView txtDistance;
    @Bind(R.id.ll_distance)
    LinearLayout llDistance;
    @Bind(R.id.txt_service_type)
    TextView txtServiceType;
    @Bind(R.id.ll_service_type)
    LinearLayout llServiceType;
    @Bind(R.id.ll_sort_top)
    LinearLayout llSortTop;
    @Bind(R.id.rcy_store)
    RecyclerView rcyStore;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /**
     * Created only after a successful location fix, so it stays null until then and the address
     * row ignores clicks in the meantime.
     */
    private AddressVerticalPopupView addressVerticalPopupView;

    /**
     * Service-type choices for the popup; empty until loadServiceTagList succeeds, then headed by
     * an all-categories entry.
     */
    private List<PopupviewItemDto> itemServiceDtos;

    /**
     * Reassigned on every row bind, so it only holds the tag adapter of the row bound most
     * recently.
     */
    private BaseQuickAdapter storeLabelAdapter;
    private BaseQuickAdapter storesAdapter;

    /**
     * Coordinates and area stay empty strings until the location callback sets them.
     */
    private String latitude = "";
    private String longitude = "";
    private String areaId = "";
    private String serviceTags = "";
    /**
     * Sort order sent to the server; the distance row toggles it between "1" and "2".
     */
    private String distanceSort = "2";
    /**
     * Page for the next request: reset to 1 for refresh and filter changes, advanced by load-more,
     * and stepped back when a load-more fails. pageSize also decides the end of the list, because
     * a page shorter than pageSize means there is no more data.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Decides whether results replace the list or are appended, so it must be set before every
     * passableStoreList call.
     */
    private boolean isRefresh;
    /**
     * Incremented by each passableStoreList call; a response whose captured number no longer
     * equals it is stale and is skipped.
     */
    private int requestSeq;
    /**
     * Holds the number between the request for the call permission and the grant callback that
     * dials it.
     */
    private String servicePhone = "";
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Replaced by the location fix or by a city search result, and passed to the address popup.
     */
    private AddressJsonDto.CitiesBean citiesBean = new AddressJsonDto.CitiesBean();

    @Override
    protected int getViewId() {
        return R.layout.activity_optional_store_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Location is requested first and the store list is only fetched from the location
        // callback. initLocation also shows the loading view, so the bound views must already
        // exist when init runs.
        initLocation();
        itemServiceDtos = new ArrayList<>();
        // Each row shows the logo, name, distance and address, plus up to three service tags in a
        // nested list with a flow layout.
        storesAdapter = new BaseQuickAdapter<OptionalStoreDto, BaseViewHolder>(R.layout.item_optional_store_list, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder holder, OptionalStoreDto item) {
                Glide.with(context).load(item.getLogo()).apply(GlideUtils.myRequestOptions()).into((ImageView) holder.getView(R.id.img_store));
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.txt_distance, item.getDistance() + "km");
                holder.setText(R.id.tv_address, item.getAddress());
                List<OptionalStoreDto.TagListBean> tagList = item.getTagList();
                List tagLists = null;
                if (tagList != null) {
                    // Example: a store with five tags shows the first three. subList is a view
                    // over the original list, not a copy.
                    if (tagList.size() > 3) {
                        tagLists = tagList.subList(0, 3);
                    } else {
                        tagLists = tagList;
                    }
                }
                storeLabelAdapter = new BaseQuickAdapter<OptionalStoreDto.TagListBean, BaseViewHolder>(R.layout.item_car_club_label, tagLists) {
                    @Override
                    protected void convert(BaseViewHolder holder, OptionalStoreDto.TagListBean item) {
                        holder.setText(R.id.txt_name, item.getName());
                    }
                };
                ((RecyclerView) holder.getView(R.id.rcy_label)).setLayoutManager(new FlowLayoutManager());
                ((RecyclerView) holder.getView(R.id.rcy_label)).setNestedScrollingEnabled(false);
                FlowSpacesItemDecoration gameGridItemDecoration = new FlowSpacesItemDecoration(0, 15, 15, 0);
                ((RecyclerView) holder.getView(R.id.rcy_label)).setAdapter(storeLabelAdapter);
                // Rows are recycled, so without this check every rebind would add another
                // decoration and widen the tag spacing each time.
                if (((RecyclerView) holder.getView(R.id.rcy_label)).getItemDecorationCount() == 0) {
                    ((RecyclerView) holder.getView(R.id.rcy_label)).addItemDecoration(gameGridItemDecoration);
                }
            }
        };
        rcyStore.setLayoutManager(new LinearLayoutManager(context));
        rcyStore.setAdapter(storesAdapter);
    }

    private void initLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this::onLocationChanged);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果：true 表示单次定位 false 表示连续定位
        mLocationOption.setOnceLocation(true);
        //获取最近精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // The fix arrives later through onLocationChanged; until then the status view shows
        // loading.
        mLocationClient.startLocation();
        msvStatusView.showLoading();
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void initListener() {
        // Service tags are fetched once here, and itemServiceDtos stays empty until that request
        // succeeds.
        loadServiceTagList();
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        // The empty view and the error view retry the same way, with a fresh page-1 request using
        // the current filters.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                passableStoreList(pageNumber, pageSize, areaId, distanceSort, latitude, longitude, serviceTags);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                passableStoreList(pageNumber, pageSize, areaId, distanceSort, latitude, longitude, serviceTags);
            }
        });
        // Only the phone icon and the navigation area of a row report child clicks; the switch
        // below tells them apart by view id.
        storesAdapter.addChildClickViewIds(R.id.img_phone, R.id.ll_navigation);
        storesAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                OptionalStoreDto optionalStoreDto = (OptionalStoreDto) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.img_phone:
                        // A store with no phone number gets a notice and no permission prompt.
                        if (TextUtils.isEmpty(optionalStoreDto.getServiceTel())) {
                            context.showMessage("暂未设置客服电话");
                            return;
                        }
                        onPermission(optionalStoreDto.getServiceTel());
                        break;
                    case R.id.ll_navigation:
                        new ActionSheetDialog.Builder(context)
                                .setCancelable(false)
                                .addSheetItem(new String[]{"高德地图", "百度地图"})
                                .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int which, String name) {
                                        // The first sheet item opens navigation in one map app and
                                        // the second in another, each only if that app is
                                        // installed. The store's latitude and longitude strings go
                                        // through Double.parseDouble, so they must be numeric or
                                        // the parse throws.
                                        switch (which) {
                                            case 0:
                                                if (NavigationUtils.isGdMapInstalled()) {
                                                    NavigationUtils.openGaoDeNavi(context, 0, 0, "", Double.parseDouble(optionalStoreDto.getLatitude()), Double.parseDouble(optionalStoreDto.getLongitude()), optionalStoreDto.getName());
                                                } else {
                                                    context.showMessage("请先安装高德地图");
                                                }
                                                break;
                                            case 1:
                                                if (NavigationUtils.isBaiduMapInstalled()) {
                                                    NavigationUtils.openBaiDuNavi(context, 0, 0, "", Double.parseDouble(optionalStoreDto.getLatitude()), Double.parseDouble(optionalStoreDto.getLongitude()), optionalStoreDto.getName());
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client created in initLocation.
        if (null != mLocationClient) {
            //销毁定位客户端
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when the address popup's change-city action opens the
        // search screen, so only that result is handled here.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            SortAddressModel sortAddressModel = (SortAddressModel) data.getSerializableExtra("addressModel");
            // The chosen city's first county becomes the selected area and the list reloads from
            // page 1. If the city has no counties, only the popup is updated and the current list
            // stays.
            citiesBean = AddressJsonUtils.underCityIdGetCity(context, sortAddressModel.getAdCode());
            if (citiesBean != null) {
                if (citiesBean.getCounties() != null && citiesBean.getCounties().size() > 0) {
                    citiesBean.getCounties().get(0).setChoose(true);
                    txtAddress.setText(citiesBean.getCounties().get(0).getAreaName());
                    areaId = citiesBean.getCounties().get(0).getAreaId();
                    pageNumber = 1;
                    isRefresh = true;
                    passableStoreList(pageNumber, pageSize, areaId, distanceSort, latitude, longitude, serviceTags);
                }
                addressVerticalPopupView.updateData(citiesBean);
            }
        }
    }

    @OnClick({R.id.ll_address, R.id.ll_distance, R.id.ll_service_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                // Until a location fix succeeds there is no popup to show, so the click is
                // ignored.
                if (addressVerticalPopupView == null) {
                    break;
                }
                new XPopup.Builder(context).atView(llSortTop).asCustom(addressVerticalPopupView).show();
                break;
            case R.id.ll_distance:
                // Example: starting from "2" in grey, one tap sets "1" with the highlight colour,
                // and a second tap returns to "2" and grey; each tap reloads page 1.
                if (distanceSort.equals("1")) {
                    txtDistance.setTextColor(Color.parseColor("#666666"));
                    distanceSort = "2";
                } else {
                    txtDistance.setTextColor(Color.parseColor("#FFBA04"));
                    distanceSort = "1";
                }
                pageNumber = 1;
                isRefresh = true;
                passableStoreList(pageNumber, pageSize, areaId, distanceSort, latitude, longitude, serviceTags);
                break;
            case R.id.ll_service_type:
                // A new popup is built on each tap from the current itemServiceDtos. Picking an
                // entry stores its id as serviceTags, so the all-categories entry restores the
                // empty id the field starts with.
                new XPopup.Builder(context).atView(llSortTop).asCustom(new SortListHorizontalPopupView(context, itemServiceDtos, new SortListHorizontalPopupView.OnSelectListener() {
                    @Override
                    public void onSelect(int position, PopupviewItemDto item) {
                        txtServiceType.setText(item.getName());
                        serviceTags = item.getId();
                        pageNumber = 1;
                        isRefresh = true;
                        passableStoreList(pageNumber, pageSize, areaId, distanceSort, latitude, longitude, serviceTags);
                    }
                })).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // isRefresh must be false so the response is appended; if this load-more fails,
        // passableStoreList decrements pageNumber again.
        pageNumber++;
        isRefresh = false;
        passableStoreList(pageNumber, pageSize, areaId, distanceSort, latitude, longitude, serviceTags);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh keeps all current filters and only returns to page 1.
        pageNumber = 1;
        isRefresh = true;
        passableStoreList(pageNumber, pageSize, areaId, distanceSort, latitude, longitude, serviceTags);
    }

    //服务类型列表
    private void loadServiceTagList() {
        Http.http.createApi(HomeApi.class).serviceTagList()
                .compose(context.applySchedulers()).subscribe(new RequestCallBack<List<PopupviewItemDto>>() {
            @Override
            public void success(List<PopupviewItemDto> result) {
                // The all-categories entry is added first and marked selected, so the list holds
                // the server's types plus one.
                PopupviewItemDto popupviewItemDto = new PopupviewItemDto();
                popupviewItemDto.setSelect(true);
                popupviewItemDto.setId("");
                popupviewItemDto.setName("全部类别");
                itemServiceDtos.add(popupviewItemDto);
                itemServiceDtos.addAll(result);
            }

            @Override
            public void fail(int code, String msg) {
                showMessage(code, msg);
            }
        });
    }

    //精选门店列表
    private void passableStoreList(int pageNumber, int pageSize, String areaId, String distanceSort, String latitude, String longitude, String serviceTags) {
        // isRefresh and the sequence number are captured now, because a later call can change both
        // before this response arrives.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(GoodsApi.class).passableStoreList(pageNumber, pageSize, areaId, distanceSort, latitude, longitude, serviceTags)
                .compose(context.applySchedulers()).subscribe(new RequestCallBack<List<OptionalStoreDto>>() {
            @Override
            public void success(List<OptionalStoreDto> result) {
                // A newer request has started since this one, so this result is dropped. A stale
                // load-more still ends the load-more animation so that it stops spinning.
                if (seq != requestSeq) {
                    if (!refresh) {
                        smartRefresh.finishLoadMore();
                    }
                    return;
                }
                // A refresh replaces the whole list, or shows the empty view when the first page
                // has no stores; a load-more appends.
                if (refresh) {
                    smartRefresh.finishRefresh();
                    if (result.size() == 0) {
                        msvStatusView.showEmpty();
                    } else {
                        msvStatusView.showContent();
                        storesAdapter.setNewInstance(result);
                    }
                } else {
                    smartRefresh.finishLoadMore();
                    storesAdapter.addData(result);
                }
                // Example: with pageSize 10, a page of 7 stores marks the end and stops further
                // load-more, while a full page of 10 turns it back on.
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
                // A failed refresh switches to the error view, whose click handler reloads from
                // page 1; a failed load-more keeps the list and steps the page back.
                if (refresh) {
                    smartRefresh.finishRefresh();
                    msvStatusView.showError();
                } else {
                    smartRefresh.finishLoadMore();
                    OptionalStoreListActivity.this.pageNumber--;
                }
                showMessage(code, msg);
            }
        });
    }

    //定位监听
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        dismissLoading();
        Timber.d("位置数据===" + JSON.toJSONString(amapLocation));
        // The client is set for a single fix, so this normally runs once. On success it sets the
        // coordinates and area, builds the address popup for the located city and loads page 1.
        // Any failure closes the screen, because the list needs a location.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                //获取经纬度
                latitude = amapLocation.getLatitude() + "";
                longitude = amapLocation.getLongitude() + "";
                // The area starts as the located district's code and the label shows the district
                // name; popup selections and the city search replace both later.
                areaId = amapLocation.getAdCode();
                txtAddress.setText(amapLocation.getDistrict());
                citiesBean = AddressJsonUtils.underAreaIdGetCity(context, amapLocation.getAdCode());
                Timber.d("citiesBean===" + JSON.toJSONString(citiesBean));
                addressVerticalPopupView = new AddressVerticalPopupView(context, citiesBean, new AddressVerticalPopupView.OnSelectListener() {
                    @Override
                    public void onSelect(int position, AddressJsonDto.CitiesBean.CountiesBean countiesBean) {
                        txtAddress.setText(countiesBean.getAreaName());
                        areaId = countiesBean.getAreaId();
                        pageNumber = 1;
                        isRefresh = true;
                        passableStoreList(pageNumber, pageSize, areaId, distanceSort, latitude, longitude, serviceTags);
                    }

                    @Override
                    public void onChangeCity() {
                        // Request code 1001 links this call to onActivityResult.
                        startForResult(null, 1001, AddressSearchActivity.class);
                    }
                });
                pageNumber = 1;
                isRefresh = true;
                passableStoreList(pageNumber, pageSize, areaId, distanceSort, latitude, longitude, serviceTags);
            } else {
                showMessage("定位失败");
                finish();
            }
        } else {
            showMessage("定位失败");
            finish();
        }
    }

    //获取拨打电话权限
    public void onPermission(String phone) {
        // The call is placed at once if permission is already held, or after it is granted.
        servicePhone = phone;
        String[] perms = new String[]{Manifest.permission.CALL_PHONE};//所需要申请的权限数组
        // If the permission is already held the number is dialled at once; otherwise the request's
        // result comes back through onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(context, perms)) {
            //有权限要进行的操作，拨打电话
            ToolUtils.dialPhoneNumber(context, phone);
        } else {
            //申请权限
            EasyPermissions.requestPermissions(this, "申请获取相关权限", 10101, perms);
        }
    }

    //重写要申请权限的Activity或者Fragment的onRequestPermissionsResult()方法，在里面调用EasyPermissions.onRequestPermissionsResult()，实现回调。
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //权限回调接口
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //某些权限申请成功下的操作
        Timber.e("权限获取成功" + requestCode);
        // Dials the number stored by onPermission, only for this request code and only when the
        // call permission is among those granted.
        if (requestCode == 10101 && perms.contains(Manifest.permission.CALL_PHONE)) {
            ToolUtils.dialPhoneNumber(context, servicePhone);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //某些权限申请失败下的操作
        Timber.e("权限获取失败" + requestCode);
        context.showMessage("权限获取失败，无法使用此功能~");
        // After a permanent denial the system prompt no longer appears, so the settings dialog is
        // the only way left to enable the permission.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("权限申请").setRationale("使用该功能，需要开启相关权限，鉴于您禁用相关权限，请手动设置开启权限").build().show();
        }
    }
}
