/*
 * Lets the user pick an address on a map. Each device location fix is reverse-geocoded to fill a
 * current-location entry and the city name. A keyword POI search in that city then fills the list
 * under the map, and the current-location entry always stays first. Tapping a row makes it the
 * only chosen one and moves a marker and the camera there. The toolbar's right button
 * reverse-geocodes the chosen entry to add area code and names, then returns it as the activity
 * result. Both lookups share one GeocodeSearch, and the isLocation flag tells onRegeocodeSearched
 * which request an answer belongs to.
 */
package com.torledor.OnTheWayUser.ui.home;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.PoiAddressDto;
import com.torledor.OnTheWayUser.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * description：自定义地址
 */
public class CustomAddressActivity extends BaseActivity implements AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {


    @Bind(R.id.txt_city)
    TextView txtCity;
    @Bind(R.id.search_view)
    SearchView searchView;
    /**
     * Map controller taken from mMapView in init; markers, camera moves and the location layer all
     * go through it.
     */
    private AMap aMap;
    @Bind(R.id.m_mapView)
    MapView mMapView;
    @Bind(R.id.rcy_address)
    RecyclerView rcyAddress;
    /**
     * Shared by the location lookup and the confirm lookup; both answers arrive in
     * onRegeocodeSearched.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * Backing list of addressAdapter; adapter positions index straight into it, and after any
     * refresh index 0 is myLocationAddress.
     */
    private List<PoiAddressDto> poiAddressDtoList;
    private BaseQuickAdapter addressAdapter;
    /**
     * One instance reused across location updates, so the first row is updated in place and keeps
     * its choose flag between refreshes.
     */
    private PoiAddressDto myLocationAddress = new PoiAddressDto();
    /**
     * Both are rebuilt on every doPoiQuery call.
     */
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    //查询关键词
    private String keyWord = "";
    //当前所在市
    private String cityName = "";
    @Bind(R.id.toolbar_title)
    Toolbar toolbarTitle;
    //默认自己位置
    private boolean isLocation = true;
    //选中的地址
    private PoiAddressDto selectAddress = null;

    @Override
    protected int getViewId() {
        return R.layout.activity_custom_address;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {


    }

    /**
     * The view fields must already be bound here. mMapView.onCreate receives the saved state
     * before getMap, as the MapView lifecycle expects.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initSearchView();
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.setOnMyLocationChangeListener(this);
        // Zoom 15 matches the zoom used when centring on a tapped row.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        initMyLocationStyle();
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        poiAddressDtoList = new ArrayList<>();
        addressAdapter = new BaseQuickAdapter<PoiAddressDto, BaseViewHolder>(R.layout.item_custom_address, poiAddressDtoList) {
            @Override
            protected void convert(BaseViewHolder helper, PoiAddressDto item) {
                // setGone hides the view when its argument is true, so the current tag shows only
                // on the isCurrent entry and the tick only on the chosen entry.
                helper.setGone(R.id.txt_current, !item.isCurrent());

                helper.setGone(R.id.img_select, !item.isChoose());

                helper.setText(R.id.txt_title, item.getTitle());

                helper.setText(R.id.txt_address, item.getSnippet());
            }
        };
        rcyAddress.setLayoutManager(new LinearLayoutManager(context));
        rcyAddress.setAdapter(addressAdapter);
    }

    /**
     * Restyles the SearchView's inner views, found by the widget's own ids: 14sp text with set
     * text and hint colours, and no background on the input plate or the submit area.
     */
    private void initSearchView() {
        TextView txt_search = searchView.findViewById(R.id.search_src_text);
        txt_search.setTextSize(14f);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));
//设置searchview 背景
        int edit_plate_id = R.id.search_plate;
        View editplate = searchView.findViewById(edit_plate_id);
        editplate.setBackground(null);
//设置下面的下划线
        int search_edit_frame_id = R.id.submit_area;
        View search_edit_frame = searchView.findViewById(search_edit_frame_id);
        search_edit_frame.setBackground(null);

        // The close button empties the text and drops focus; emptying the text also reaches
        // onQueryTextChange, which reruns the search with an empty keyword.
        ImageView clossImg = searchView.findViewById(R.id.search_close_btn);
        if (clossImg.isClickable()) {
            clossImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txt_search.setText("");
                    searchView.clearFocus();

                }
            });
        }
    }

    /**
     * LOCATION_TYPE_LOCATE places the map on the located position. Enabling the layer starts the
     * fixes that reach onMyLocationChange.
     */
    private void initMyLocationStyle() {

        MyLocationStyle myLocationStyle = new MyLocationStyle();    // 设置定位蓝点的Style
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }


    /**
     * 开始进行poi搜索
     */
    private void doPoiQuery() {
        /***
         * 第一个参数是查询字符串，第二个参数是查询分类，第三个参数表示城市区号或者城市名。
         **/
        poiQuery = new PoiSearch.Query(keyWord, "", cityName);
        // 设置每页最多返回多少条poi item
        poiQuery.setPageSize(50);// 设置查一页的数据
        // 设置查第一页
        poiQuery.setPageNum(1);
        // Only page 1 is asked for, with up to 50 items. cityName stays empty until the first
        // location lookup has answered. The listener is set before searchPOIAsyn so that the
        // answer reaches onPoiSearched.
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Wires the three user actions: confirm from the toolbar, search text, and row taps.
     */
    @Override
    protected void initListener() {

        // On confirm, the chosen row is looked up, and the last flagged row wins if there are
        // several. isLocation is then set false so the regeocode answer goes to the finishing
        // branch. The lookup covers 50 metres around the row's coordinates.
        toolbarTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAddress = null;
                for (PoiAddressDto poiAddressDto : poiAddressDtoList) {

                    if (poiAddressDto.isChoose()) {
                        selectAddress = poiAddressDto;
                    }
                }
                // With no chosen row, nothing is sent and the user only gets a prompt.
                if (selectAddress == null) {
                    showMessage("请选择位置");
                    return;
                }
                isLocation = false;
                RegeocodeQuery query = new RegeocodeQuery(
                        new LatLonPoint(selectAddress.getLatitude(), selectAddress.getLongitude()),
                        50.0f, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
            }
        });

        // Submitting searches for the typed text. Clearing the field searches again with an empty
        // keyword in the same city. Both return false, so the SearchView keeps its default
        // handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                keyWord = query;
                doPoiQuery();
                searchView.clearFocus();

                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                if (TextUtils.isEmpty(query)) {
                    keyWord = "";
                    doPoiQuery();
                    searchView.clearFocus();
                }
                return false;
            }
        });


        // Exactly one row ends up chosen: the tapped position is flagged, every other row is
        // cleared, and the whole list is redrawn. For example, tapping position 2 of five rows
        // leaves the tick only on row 2.
        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PoiAddressDto poiAddressDto = (PoiAddressDto) adapter.getItem(position);

                for (int i = 0; i < poiAddressDtoList.size(); i++) {
                    if (i == position) {
                        poiAddressDtoList.get(i).setChoose(true);
                    } else {
                        poiAddressDtoList.get(i).setChoose(false);
                    }
                }
                addressAdapter.notifyDataSetChanged();
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(new LatLng(poiAddressDto.getLatitude(), poiAddressDto.getLongitude()));
                markerOption.title(poiAddressDto.getTitle()).snippet(poiAddressDto.getSnippet());
                markerOption.draggable(false);

                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.dingwei)));
                markerOption.setFlat(true);
                // clear(true) removes earlier markers but keeps the location dot, so only the
                // newest picked marker stays.
                aMap.clear(true);
                aMap.addMarker(markerOption);
                //以中心点显示
                CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(poiAddressDto.getLatitude(), poiAddressDto.getLongitude()), 15, 0, 0));
                // Centres on the row at zoom 15, with tilt 0 and bearing 0.
                aMap.animateCamera(mCameraUpdate);


            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * This method and the next three forward the activity lifecycle to the MapView, which needs
     * these calls to pause, resume, save and release the map.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map view is released before the base class runs its own teardown.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMyLocationChange(Location location) {
        isLocation = true;
        myLocationAddress.setLongitude(location.getLongitude());
        myLocationAddress.setLatitude(location.getLatitude());
        myLocationAddress.setTitle(location.getExtras().getString("AoiName", ""));
        myLocationAddress.setCurrent(true);
        Timber.e("location===" + location.toString());
        Timber.e("location===" + location.getExtras().toString());

        LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
        RegeocodeQuery query = new RegeocodeQuery(
                latLonPoint,
                50.0f,
                GeocodeSearch.AMAP);
        // 从坐标点往周围50米范围寻找地址
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * No forward geocoding is ever requested, so this required callback does nothing.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Any answer that is not a success, or that has no address, is dropped and leaves the
        // screen unchanged.
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        Timber.e("地址描述信息===" + JSON.toJSONString(regeocodeResult.getRegeocodeAddress()));
        // Location branch: stores the city for later searches and fills the current entry's
        // address fields. It then shows that entry as the only row and searches with the district
        // name as keyword. The area name joins province, city and district with no separator.
        if (isLocation) {
            cityName = regeocodeResult.getRegeocodeAddress().getCity();
            //获取到当前位置描述
            myLocationAddress.setSnippet(regeocodeResult.getRegeocodeAddress().getFormatAddress());
            myLocationAddress.setAreaId(regeocodeResult.getRegeocodeAddress().getAdCode());
            myLocationAddress.setDistrict(regeocodeResult.getRegeocodeAddress().getDistrict());
            myLocationAddress.setAreaName(regeocodeResult.getRegeocodeAddress().getProvince() + regeocodeResult.getRegeocodeAddress().getCity() + regeocodeResult.getRegeocodeAddress().getDistrict());

            poiAddressDtoList.clear();
            poiAddressDtoList.add(myLocationAddress);
            addressAdapter.setList(poiAddressDtoList);
            keyWord = regeocodeResult.getRegeocodeAddress().getDistrict();
            doPoiQuery();
        } else {
            // Confirm branch: adds area code, district and joined area name to the chosen entry,
            // then returns it under the selectAddress extra.
            selectAddress.setAreaId(regeocodeResult.getRegeocodeAddress().getAdCode());
            selectAddress.setDistrict(regeocodeResult.getRegeocodeAddress().getDistrict());
            selectAddress.setAreaName(regeocodeResult.getRegeocodeAddress().getProvince() + regeocodeResult.getRegeocodeAddress().getCity() + regeocodeResult.getRegeocodeAddress().getDistrict());

            finishResult(new Intent().putExtra("selectAddress", selectAddress));
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A failed answer or a null POI list leaves the list as it was; an empty POI list leaves
        // only the current entry.
        if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null || poiResult.getPois() == null) {
            return;
        }
        // The list is rebuilt with new POI objects, so a choice among POI rows is lost. The
        // current entry keeps its flag because it is the same object.
        poiAddressDtoList.clear();
        poiAddressDtoList.add(myLocationAddress);
        for (PoiItem item : poiResult.getPois()) {
            PoiAddressDto addressDto = new PoiAddressDto();
            addressDto.setTitle(item.getTitle());
            // Joins province, city, district name and the POI's own snippet with no separators.
            addressDto.setSnippet(item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
            addressDto.setLatitude(item.getLatLonPoint().getLatitude());
            addressDto.setLongitude(item.getLatLonPoint().getLongitude());


            poiAddressDtoList.add(addressDto);
        }

        addressAdapter.setList(poiAddressDtoList);
        // The logging reads item 0, so it runs only when the result has at least one POI.
        if (!poiResult.getPois().isEmpty()) {
            Timber.e("poiResult===" + poiResult.getPois().get(0).getTitle() + "," + poiResult.getPois().get(0).getProvinceName() + poiResult.getPois().get(0).getCityName() + poiResult.getPois().get(0).getAdName() + poiResult.getPois().get(0).getBusinessArea() + poiResult.getPois().get(0).getSnippet());
            Timber.e("poiResult===" + poiResult.getPois().get(0).getCityName());
        }
    }

    /**
     * Single-POI lookups are never started, so this required callback does nothing.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
