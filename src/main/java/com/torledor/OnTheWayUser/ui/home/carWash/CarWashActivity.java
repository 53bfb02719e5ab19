/*
 * Shows a map at the user's location, reverse-geocodes each location fix into a readable address,
 * and loads the wash price text. The user can also pick an address on another screen (request code
 * 1001) and then continue to PerfectInfoActivity with the chosen address. The shared selectAddress
 * is filled by location fixes and geocode results until a picked address comes back. From then on
 * addressPicked makes both callbacks skip it, so the pick is not overwritten. The MapView receives
 * every activity lifecycle call so the map can create, pause, resume, save and release its state.
 */
package com.torledor.OnTheWayUser.ui.home.carWash;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.PoiAddressDto;
import com.torledor.OnTheWayUser.dto.WashCarOrderPriceDto;
import com.torledor.OnTheWayUser.ui.home.CustomAddressActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;

import timber.log.Timber;

/**
 * 洗车
 */

public class CarWashActivity extends BaseActivity implements AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener {

    @Bind(R.id.m_mapView)
    MapView mMapView;
    @Bind(R.id.txt_address)
    TextView txtAddress;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.txt_price)
    TextView txtPrice;
    @Bind(R.id.txt_memberPrice)
    TextView txtMemberPrice;
    @Bind(R.id.btn_ok)
    Button btnOk;

    /**
     * Taken from mMapView once in init; all markers, camera moves and the location layer go
     * through it.
     */
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    /**
     * Starts as an empty object so location fixes can fill it before any pick. The confirm button
     * checks its coordinates and area id.
     */
    private PoiAddressDto selectAddress = new PoiAddressDto();
    /**
     * Set only in onActivityResult and never cleared, so once an address is picked, later fixes
     * and geocode results are ignored for the rest of this activity.
     */
    private boolean addressPicked = false;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and click handlers through the generated
        // CarWashActivity$$ViewBinder.
        ButterKnife.bind(this);

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_car_wash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //创建地图
        mMapView.onCreate(savedInstanceState);
        // 初始化地图
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.setOnMyLocationChangeListener(this);
        // Starting zoom level 15; a picked address later animates to the same zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        // Turning on the my-location layer is what makes the map deliver onMyLocationChange fixes
        // to this activity.
        initMyLocationStyle();
        // The geocoder answers asynchronously, through onRegeocodeSearched on this activity.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
     */
    private void initMyLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    @Override
    protected void initListener() {
        // The price request is started from initListener, so it runs once per screen setup.
        washCarOrderPrice();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when the address row starts CustomAddressActivity. A
        // cancelled pick leaves the current selectAddress unchanged.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // Replaces the whole object, so coordinates and area data from location and geocoding
            // are discarded in favour of the returned address.
            selectAddress = (PoiAddressDto) data.getSerializableExtra("selectAddress");
            addressPicked = true;
            Timber.e("selectAddress===" + selectAddress.getAreaId() + "," + selectAddress.getAreaName());
            txtAddress.setText(selectAddress.getSnippet());
            //自定义 Marker 图标点
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(selectAddress.getLatitude(), selectAddress.getLongitude()));
            markerOption.title(selectAddress.getTitle()).snippet(selectAddress.getSnippet());
            markerOption.draggable(false);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                    .decodeResource(getResources(), R.mipmap.dingwei)));
            markerOption.setFlat(true);
            // Clears earlier markers while keeping the my-location overlay, so only the latest
            // picked address has a marker.
            aMap.clear(true);
            aMap.addMarker(markerOption);

            //将地图移动到定位点
            CameraUpdate cu = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(new LatLng(selectAddress.getLatitude(), selectAddress.getLongitude()), 15, 0, 0));
            // Animates to the picked point at zoom 15 with tilt and bearing of 0.
            aMap.animateCamera(cu);
        }
    }


    @OnClick({R.id.rl_address, R.id.btn_ok})
    public void onViewClicked(View view) {
        // The bundle is only filled and used in the confirm branch.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_address:
                startForResult(null, 1001, CustomAddressActivity.class);
                break;
            case R.id.btn_ok:
                Timber.e("===" + selectAddress.getLatitude());
                // Zero latitude or longitude counts as "no location yet". An empty area id means
                // neither a geocode result nor a pick has supplied one. For example, if a fix
                // arrived but its reverse geocode has not returned, the user sees the prompt
                // instead of moving on.
                if (selectAddress == null || selectAddress.getLatitude() == 0 || selectAddress.getLongitude() == 0 || TextUtils.isEmpty(selectAddress.getAreaId())) {
                    showMessage("请选择位置");
                    return;
                }
                // Passed on under the same "selectAddress" key that the address picker uses for
                // its result.
                bundle.putSerializable("selectAddress", selectAddress);
                startActivity(bundle, PerfectInfoActivity.class);
                break;
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is released after the activity's own teardown.
        mMapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores map state in the same bundle that init later passes to mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Fixes write into selectAddress only until an address has been picked, so the picked
        // coordinates and title are kept.
        if (location != null && !addressPicked) {
            selectAddress.setLongitude(location.getLongitude());
            selectAddress.setLatitude(location.getLatitude());
            // AoiName is read from the location extras, with "" when the key is absent.
            selectAddress.setTitle(location.getExtras().getString("AoiName", ""));
            selectAddress.setCurrent(true);
            Timber.e("location===" + location.toString());
            Timber.e("location===" + location.getExtras().toString());
            // latLonPoint参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示坐标系
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()),
                    50f, GeocodeSearch.AMAP);
            // Each fix before a pick starts a new query within 50 m, using AMap coordinates. The
            // answer arrives later in onRegeocodeSearched.
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A query sent before a pick can return after it, so the result is dropped once
        // addressPicked is set. A null result or null address is ignored too.
        if (addressPicked || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        Timber.e("地址描述信息===" + regeocodeResult.getRegeocodeAddress().getFormatAddress());
        selectAddress.setSnippet(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        // The adcode becomes the area id that the confirm button requires.
        selectAddress.setAreaId(regeocodeResult.getRegeocodeAddress().getAdCode());
        selectAddress.setDistrict(regeocodeResult.getRegeocodeAddress().getDistrict());
        // Province, city and district are joined with no separator.
        selectAddress.setAreaName(regeocodeResult.getRegeocodeAddress().getProvince() + regeocodeResult.getRegeocodeAddress().getCity() + regeocodeResult.getRegeocodeAddress().getDistrict());
        txtAddress.setText(selectAddress.getSnippet());
    }

    /**
     * 洗车价格
     */
    private void washCarOrderPrice() {
        // Fetches the price on the schedulers supplied by BaseActivity's applySchedulers, then
        // fills the two price labels.
        Http.http.createApi(HomeApi.class)
                .washCarOrderPrice()
                .compose(this.context.<WashCarOrderPriceDto>applySchedulers())
                .subscribe(new RequestCallBack<WashCarOrderPriceDto>() {
                    @Override
                    public void success(WashCarOrderPriceDto dto) {
                        txtPrice.setText(dto.getOriginalPrice());
                        // A blank or non-positive newPrice shows only the current member price.
                        // For example, newPrice "0" gives one price. A positive value appends the
                        // upgrade price after two spaces, with both amounts passed through
                        // ToolUtils.formatDecimal.
                        if (TextUtils.isEmpty(dto.getNewPrice()) || Double.parseDouble(dto.getNewPrice()) <= 0) {
                            txtMemberPrice.setText("当前会员价：¥" + ToolUtils.formatDecimal(dto.getPrice()) + "起");
                        } else {
                            txtMemberPrice.setText("当前会员价：¥" + ToolUtils.formatDecimal(dto.getPrice()) + "起  升级后会员价：¥" + ToolUtils.formatDecimal(dto.getNewPrice()) + "起");
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // Failures are shown with the error code and message; the price labels
                        // keep their layout text.
                        showMessage(code, msg);
                    }
                });
    }

}
