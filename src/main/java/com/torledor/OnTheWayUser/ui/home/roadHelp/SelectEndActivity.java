/*
 * Screen where the user picks the destination for a road-help request, either a custom address or
 * a shop from a paged list. Shops are filtered by county (areaId) and sorted by distance or rating
 * (type), and the list is fetched through shopList. Every trigger (first load, pull to refresh,
 * load more, sort tap, county or city change, retry) sets the shared pageNumber and isRefresh
 * before calling it. requestSeq lets only the newest response change the list. Whichever
 * destination is chosen is packed into a RoadHelpTargetDto and returned to the caller under the
 * extra "roadHelpTargetDto". init reads areaId and areaName, which onGetBundle must have set
 * first, and initListener uses storesAdapter, which init creates.
 */
package com.torledor.OnTheWayUser.ui.home.roadHelp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.torledor.OnTheWayUser.adapter.addressWaveSideBar.SortAddressModel;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.AddressVerticalPopupView;
import com.torledor.OnTheWayUser.dto.AddressJsonDto;
import com.torledor.OnTheWayUser.dto.PoiAddressDto;
import com.torledor.OnTheWayUser.dto.RoadHelpTargetDto;
import com.torledor.OnTheWayUser.dto.ShopListDto;
import com.torledor.OnTheWayUser.ui.home.AddressSearchActivity;
import com.torledor.OnTheWayUser.ui.home.CustomAddressActivity;
import com.torledor.OnTheWayUser.utils.AddressJsonUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import per.wsj.library.AndRatingBar;

import timber.log.Timber;

public class SelectEndActivity extends BaseActivity
        implements OnRefreshListener, OnLoadMoreListener {
    /**
     * The city whose counties are shown in the area popup. It is replaced in init and when a new
     * city comes back under request 1002, and the chosen county carries the choose flag.
     */
    private AddressJsonDto.CitiesBean citiesBean = new AddressJsonDto.CitiesBean();
    @Bind(R.id.toolbar_title)
    Toolbar toolbarTitle;
    @Bind(R.id.txt_tip)
    TextView txtTip;
    @Bind(R.id.txt_custom_address)
    TextView txtCustomAddress;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.rl_custom_address)
    RelativeLayout rlCustomAddress;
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
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    /**
     * Stays null until CustomAddressActivity returns under request 1001. The toolbar's right
     * button refuses to finish while it is null.
     */
    private PoiAddressDto selectAddress;   //自定义地址
    private AddressVerticalPopupView addressVerticalPopupView;
    /**
     * Holds ShopListDto rows. It is replaced on page-1 loads and appended to on load-more.
     */
    private BaseQuickAdapter storesAdapter;
    /**
     * Set by every caller just before shopList. True means the page replaces the list, false means
     * it is appended.
     */
    private boolean isRefresh;
    /**
     * Counts shopList requests so that only the latest response updates the list.
     */
    private int requestSeq;
    /**
     * One-based page sent to the server. Load-more increments it, and a failed load-more steps it
     * back.
     */
    int pageNumber = 1;
    int pageSize = 10;
    /**
     * Sent as the sort parameter. "1" is by rating and "2" by distance, so the first load is by
     * distance.
     */
    private String type = "2";   //排序方式

    private String latitude;   //纬度
    private String longitude;   //经度
    /**
     * Default to empty strings and are overwritten in onGetBundle.
     */
    private String areaId = "";   //所选经纬度区ID
    private String areaName = "";   //所选经纬度区域名称

    @Override
    protected int getViewId() {
        return R.layout.activity_select_end;
    }

    /**
     * Builds the store adapter and the county popup. Both are used later by initListener and
     * onActivityResult.
     */
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();
        storesAdapter = new BaseQuickAdapter<ShopListDto, BaseViewHolder>(R.layout.item_select_end_stores, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, ShopListDto shopListDto) {
                // Stripes the rows. Even adapter positions (0, 2, 4…) get color_f8 and odd ones
                // get white.
                if (holder.getAdapterPosition() % 2 == 0) {
                    holder.setBackgroundResource(R.id.ll_bg, R.color.color_f8);
                } else {
                    holder.setBackgroundResource(R.id.ll_bg, R.color.white);
                }
                Glide.with(SelectEndActivity.this.context).load(shopListDto.getLogo()).apply(GlideUtils.myRequestOptions()).into((ImageView) holder.getView(R.id.img_store));
                holder.setText(R.id.txt_shop_name, shopListDto.getName());
                ((AndRatingBar) holder.getView(R.id.el_ratingBar)).setRating(Float.parseFloat(shopListDto.getCommentScore()));   //评分
                holder.setText(R.id.txt_commentScore, shopListDto.getCommentScore());
                holder.setText(R.id.txt_monthSales, "月售" + shopListDto.getMonthSales());
                holder.setText(R.id.txt_shopDistance, shopListDto.getShopDistance());
                holder.setText(R.id.txt_address, shopListDto.getAddress());   //地址
            }
        };
        rcyStore.setLayoutManager(new LinearLayoutManager(context));
        rcyStore.setAdapter(storesAdapter);

        //地址
        txtAddress.setText(areaName);
        // Looks up the city that contains the incoming areaId. The loop then flags every county
        // with that id so the popup opens with the current area marked.
        citiesBean = AddressJsonUtils.underAreaIdGetCity(context, areaId);
        for (int i = 0; i < citiesBean.getCounties().size(); i++) {
            if (citiesBean.getCounties().get(i).getAreaId().equals(areaId)) {
                citiesBean.getCounties().get(i).setChoose(true);   //首次选择
            }
        }
        Timber.d("citiesBean===" + JSON.toJSONString(citiesBean));
        // Picking a county relabels the address button, switches areaId and reloads page 1.
        // Changing city opens AddressSearchActivity, whose result arrives under request 1002.
        addressVerticalPopupView = new AddressVerticalPopupView(context, citiesBean, new AddressVerticalPopupView.OnSelectListener() {
            @Override
            public void onSelect(int position, AddressJsonDto.CitiesBean.CountiesBean model) {
                txtAddress.setText(model.getAreaName());
                areaId = model.getAreaId();
                pageNumber = 1;
                isRefresh = true;
                shopList(latitude, longitude, pageNumber, pageSize, areaId, type);
            }

            @Override
            public void onChangeCity() {   //切换城市
                startForResult(null, 1002, AddressSearchActivity.class);
            }
        });
    }

    /**
     * Starts the first page-1 load and then wires the toolbar, refresh, status-view and list
     * listeners.
     */
    protected void initListener() {
        pageNumber = 1;
        isRefresh = true;
        shopList(latitude, longitude, pageNumber, pageSize, areaId, type);
        toolbarTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right toolbar button confirms the custom destination. It only shows a
                // message while no custom address has been picked.
                if (selectAddress == null) {
                    showMessage("请选择自定义的终点");
                } else {
                    RoadHelpTargetDto roadHelpTargetDto = new RoadHelpTargetDto();
                    roadHelpTargetDto.setTargetAdress(selectAddress.getSnippet());
                    roadHelpTargetDto.setTargetAreaId(selectAddress.getAreaId());
                    roadHelpTargetDto.setTargetAreaName(selectAddress.getAreaName());
                    // Type "2" marks an area destination, so the shop id and name are left blank.
                    // A shop pick uses type "1" with the area fields blank.
                    roadHelpTargetDto.setTargetAreaType("2");   //区域
                    roadHelpTargetDto.setTargetLatitude(selectAddress.getLatitude() + "");
                    roadHelpTargetDto.setTargetLongitude(selectAddress.getLongitude() + "");
                    roadHelpTargetDto.setTargetShopId("");
                    roadHelpTargetDto.setTargetShopName("");
                    finishResult(new Intent().putExtra("roadHelpTargetDto", roadHelpTargetDto));
                }
            }
        });
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        // Both the empty and the error retry go back to page 1 and show the loading state until
        // the response arrives.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                shopList(latitude, longitude, pageNumber, pageSize, areaId, type);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                shopList(latitude, longitude, pageNumber, pageSize, areaId, type);
            }
        });
        storesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a shop returns it as the destination at once. The latitude and longitude
                // are turned into strings by appending "".
                ShopListDto shopListDto = (ShopListDto) adapter.getItem(position);
                RoadHelpTargetDto roadHelpTargetDto = new RoadHelpTargetDto();
                roadHelpTargetDto.setTargetAdress(shopListDto.getAddress());
                roadHelpTargetDto.setTargetAreaId("");
                roadHelpTargetDto.setTargetAreaName("");
                roadHelpTargetDto.setTargetAreaType("1");   //商铺
                roadHelpTargetDto.setTargetLatitude(shopListDto.getLatitude() + "");
                roadHelpTargetDto.setTargetLongitude(shopListDto.getLongitude() + "");
                roadHelpTargetDto.setTargetShopId(shopListDto.getId());
                roadHelpTargetDto.setTargetShopName(shopListDto.getName());
                finishResult(new Intent().putExtra("roadHelpTargetDto", roadHelpTargetDto));
            }
        });
    }

    /**
     * Every key falls back to "", so missing extras give empty strings rather than null.
     */
    protected void onGetBundle(Bundle bundle) {
        latitude = bundle.getString("latitude", "");   //纬度
        longitude = bundle.getString("longitude", "");   //经度
        areaId = bundle.getString("areaId", "");   //所选经纬度区ID
        areaName = bundle.getString("areaName", "");   //所选经纬度区域名称
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and the @OnClick wiring through the generated
        // SelectEndActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled picker leaves the current address and
        // area unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // Request 1001 stores the custom address and shows its snippet in the
                    // custom-address row.
                    selectAddress = (PoiAddressDto) data.getSerializableExtra("selectAddress");
                    txtCustomAddress.setText(selectAddress.getSnippet());
                    break;
                case 1002:
                    // Request 1002 loads the new city's counties. The first county is preselected
                    // and page 1 is reloaded for it.
                    SortAddressModel sortAddressModel = (SortAddressModel) data.getSerializableExtra("addressModel");
                    citiesBean = AddressJsonUtils.underCityIdGetCity(context, sortAddressModel.getAdCode());
                    if (citiesBean != null) {
                        // If the city has no counties, areaId and the list stay as they were, but
                        // the popup still shows the new city.
                        if (citiesBean.getCounties() != null && citiesBean.getCounties().size() > 0) {
                            citiesBean.getCounties().get(0).setChoose(true);   //默认选中第一个区
                            txtAddress.setText(citiesBean.getCounties().get(0).getAreaName());
                            areaId = citiesBean.getCounties().get(0).getAreaId();
                            pageNumber = 1;
                            isRefresh = true;
                            shopList(latitude, longitude, pageNumber, pageSize, areaId, type);
                        }
                        addressVerticalPopupView.updateData(citiesBean);
                    }
                    break;
            }
        }
    }

    /**
     * The sort taps change type and the highlight colours, and reload page 1 in the new order.
     */
    @OnClick({R.id.rl_custom_address, R.id.ll_address, R.id.ll_distance, R.id.ll_praise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_custom_address://自定义地址
                startForResult(null, 1001, CustomAddressActivity.class);
                break;
            case R.id.ll_address://地址
                new XPopup.Builder(context).atView(llSortTop).asCustom(addressVerticalPopupView).show();
                break;
            case R.id.ll_distance://距离
                type = "2";
                // The active sort label is drawn in #FFBA04 and the other in #666666.
                txtDistance.setTextColor(Color.parseColor("#FFBA04"));
                txtPraise.setTextColor(Color.parseColor("#666666"));
                pageNumber = 1;
                isRefresh = true;
                shopList(latitude, longitude, pageNumber, pageSize, areaId, type);
                break;
            case R.id.ll_praise://好评
                type = "1";
                txtPraise.setTextColor(Color.parseColor("#FFBA04"));
                txtDistance.setTextColor(Color.parseColor("#666666"));
                pageNumber = 1;
                isRefresh = true;
                shopList(latitude, longitude, pageNumber, pageSize, areaId, type);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page and appends it. If the request fails, fail steps pageNumber back.
        pageNumber++;
        isRefresh = false;
        shopList(latitude, longitude, pageNumber, pageSize, areaId, type);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull to refresh always starts again from page 1 with the current area and sort.
        pageNumber = 1;
        isRefresh = true;
        shopList(latitude, longitude, pageNumber, pageSize, areaId, type);
    }

    /**
     * 商铺列表
     *
     * @param latitude   纬度
     * @param longitude  经度
     * @param pageNumber 第几页
     * @param pageSize   每页多少条
     * @param areaId     所选经纬度区
     * @param type       1好评 2距离
     */
    private void shopList(String latitude, String longitude, int pageNumber, int pageSize, String areaId, String type) {
        // Copies the mode now, so a later trigger that flips isRefresh cannot change how this
        // response is applied.
        final boolean refresh = isRefresh;
        // Each call takes a new sequence number. For example, a refresh takes 5 and a sort tap
        // then takes 6, so when response 5 arrives requestSeq is 6 and it is dropped.
        final int seq = ++requestSeq;
        Http.http.createApi(HomeApi.class)
                .shopList(latitude, longitude, pageNumber, pageSize, areaId, type)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<ShopListDto>>() {
                    @Override
                    public void success(List<ShopListDto> result) {
                        // A dropped load-more response still closes the load-more footer so it
                        // does not keep spinning. A dropped refresh leaves the refresh to the
                        // newer request.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page shows the empty view without calling
                            // setNewInstance.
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
                        // A short page ends paging. With pageSize 10, a page of 7 rows shows no
                        // more data, while a full page of 10 re-enables load-more after an earlier
                        // end.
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
                        // Ends whichever gesture started the request. A page-1 failure shows the
                        // error view; a load-more failure keeps the rows and steps the page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // Steps the page back so the next load-more asks for the same page
                            // again. For example, if page 3 fails, pageNumber returns to 2 and the
                            // next pull requests 3.
                            SelectEndActivity.this.pageNumber--;
                        }
                        // The server's code and message are shown for each failure that is still
                        // current.
                        showMessage(code, msg);
                    }
                });
    }
}
