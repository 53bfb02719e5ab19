/*
 * A map screen where the user picks one of three roadside services, sees a fee quote and then
 * moves on to PerfectInfoActivity. The map's location callback writes the device position into two
 * shared PoiAddressDto objects: selectAddress, used for types "2" and "3", and selectStartAddress,
 * the start point for type "1". It then starts a reverse geocode that fills in their address text,
 * and loads the service list through roadRescue. roadRescue shows or hides each tab, selects one
 * and calls roadRescueOrderTowTruck, which fetches the price for that typeId and keeps
 * originalPrice. Tab clicks, addresses returned from CustomAddressActivity and SelectEndActivity,
 * and the confirm button all read and update typeId, the two addresses, roadHelpTargetDto and the
 * three markers.
 */
package com.torledor.OnTheWayUser.ui.home.roadHelp;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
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
import com.torledor.OnTheWayUser.dto.RoadHelpTargetDto;
import com.torledor.OnTheWayUser.dto.RoadRescueDto;
import com.torledor.OnTheWayUser.dto.RoadRescuePriceDto;
import com.torledor.OnTheWayUser.ui.home.CustomAddressActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;

import java.util.List;

import timber.log.Timber;

/**
 * Registers itself both as the map's location listener and as the geocode listener, and both
 * callbacks write into the same two address objects that the tab and confirm logic read.
 */
public class RoadHelpActivity extends BaseActivity implements AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Fields filled from the activity_road_help layout by RoadHelpActivity$$ViewBinder when
     * ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.m_mapView)
    MapView mMapView;
    @Bind(R.id.view_dadian)
    View viewDadian;
    @Bind(R.id.txt_dadian)
    TextView txtDadian;
    @Bind(R.id.rl_dadian)
    RelativeLayout rlDadian;
    @Bind(R.id.view_tuoche)
    View viewTuoche;
    @Bind(R.id.txt_tuoche)
    TextView txtTuoche;
    @Bind(R.id.rl_tuoche)
    RelativeLayout rlTuoche;
    @Bind(R.id.view_huantai)
    View viewHuantai;
    @Bind(R.id.txt_huantai)
    TextView txtHuantai;
    @Bind(R.id.rl_huantai)
    RelativeLayout rlHuantai;
    @Bind(R.id.txt_price)
    TextView txtPrice;
    @Bind(R.id.txt_chargType)
    TextView txtChargType;
    @Bind(R.id.txt_overstepPrice)
    TextView txtOverstepPrice;
    @Bind(R.id.txt_memberPrice)
    TextView txtMemberPrice;
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.txt_address)
    TextView txtAddress;
    @Bind(R.id.rl_other_address)
    RelativeLayout rlOtherAddress;
    @Bind(R.id.ll_other)
    LinearLayout llOther;
    @Bind(R.id.txt_price_1)
    TextView txtPrice1;
    @Bind(R.id.txt_chargType_1)
    TextView txtChargType1;
    @Bind(R.id.txt_overstepPrice_1)
    TextView txtOverstepPrice1;
    @Bind(R.id.txt_memberPrice_1)
    TextView txtMemberPrice1;
    @Bind(R.id.txt_start)
    TextView txtStart;
    @Bind(R.id.img_left_1)
    ImageView imgLeft1;
    @Bind(R.id.txt_start_address)
    TextView txtStartAddress;
    @Bind(R.id.rl_tuoche_start)
    RelativeLayout rlTuocheStart;
    @Bind(R.id.txt_end)
    TextView txtEnd;
    @Bind(R.id.img_left_2)
    ImageView imgLeft2;
    @Bind(R.id.txt_end_address)
    TextView txtEndAddress;
    @Bind(R.id.rl_tuoche_end)
    RelativeLayout rlTuocheEnd;
    @Bind(R.id.ll_tuoche)
    LinearLayout llTuoche;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.ll_info)
    LinearLayout llInfo;
    @Bind(R.id.ll_dadian_info)
    LinearLayout llDadianInfo;
    @Bind(R.id.txt_price2)
    TextView txtPrice2;
    @Bind(R.id.txt_chargType2)
    TextView txtChargType2;
    @Bind(R.id.txt_overstepPrice2)
    TextView txtOverstepPrice2;
    @Bind(R.id.txt_memberPrice2)
    TextView txtMemberPrice2;
    @Bind(R.id.ll_huantai_info)
    LinearLayout llHuantaiInfo;

    /**
     * Taken from mMapView in init. The null check keeps the existing map if init runs again on the
     * same instance.
     */
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    /**
     * Point for types "2" and "3". It starts empty, gets coordinates from onMyLocationChange and
     * text from onRegeocodeSearched, and is replaced by the object returned for request 1001.
     */
    private PoiAddressDto selectAddress = new PoiAddressDto();
    /**
     * Start point for type "1". It is filled the same way as selectAddress and is replaced by the
     * object returned for request 1002.
     */
    private PoiAddressDto selectStartAddress = new PoiAddressDto();
    /**
     * Empty until roadRescue's success handler or a tab click assigns "1", "2" or "3". Every fee
     * request and the btn_ok check use the current value.
     */
    private String typeId = "";//1拖车 2搭电 3换胎
    /**
     * Stays null until SelectEndActivity returns with request 1003. That is why every tow fee call
     * passes empty strings for the shop id and target coordinates while it is null.
     */
    private RoadHelpTargetDto roadHelpTargetDto;//目的地
    /**
     * mMarker belongs to the non-tow tabs, while startMarker and endMarker belong to tab "1". Tab
     * changes only toggle their visibility, and new picks destroy and replace them.
     */
    private Marker mMarker;//自选位置Marker
    private Marker startMarker;//起点
    private Marker endMarker;//终点
    /**
     * Holds the original price from the most recent successful fee response, whatever its type.
     * btn_ok forwards it.
     */
    private String originalPrice = "";

    @Override
    protected int getViewId() {
        return R.layout.activity_road_help;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    /**
     * mMapView.onCreate must receive the saved bundle before the other MapView lifecycle calls.
     * This method then registers the location listener, zooms to level 15, enables location and
     * builds the GeocodeSearch that onMyLocationChange uses for every fix.
     */
    @Override
    protected void init(Bundle bundle) {
        mMapView.onCreate(bundle);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.setOnMyLocationChangeListener(this);
        // Level 15 matches the zoom used whenever a picked point is centred in onActivityResult.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        initMyLocationStyle();

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 设置自定义定位蓝点
     */
    private void initMyLocationStyle() {
        // LOCATION_TYPE_LOCATE asks for a location fix and moves the view to it. Enabling
        // my-location afterwards starts the locating that leads to onMyLocationChange.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Handles only RESULT_OK, so a cancelled picker leaves the previous address, markers and price
     * unchanged. Each case replaces one address, redraws its own marker, centres the camera on it
     * at zoom 15 and requests a fresh fee for the current typeId.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Result of rl_other_address: the single point for types "2" and "3". Its label is
                // the snippet, and its marker uses the dingwei icon.
                case 1001:
                    selectAddress = (PoiAddressDto) data.getSerializableExtra("selectAddress");
                    txtAddress.setText(selectAddress.getSnippet());

                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(selectAddress.getLatitude(), selectAddress.getLongitude()));
                    markerOptions.title(selectAddress.getTitle()).snippet(selectAddress.getSnippet());
                    markerOptions.draggable(false);
                    markerOptions.icon(
                            BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                    .decodeResource(getResources(), R.mipmap.dingwei)));
                    markerOptions.setFlat(true);
                    // The tow start and end markers are hidden so that only the new point's marker
                    // shows while a non-tow tab is active.
                    if (startMarker != null) {
                        startMarker.setVisible(false);
                    }
                    if (endMarker != null) {
                        endMarker.setVisible(false);
                    }
                    // The old marker is destroyed before the new one is added, so repeated picks
                    // replace it rather than stacking a second marker.
                    if (mMarker != null) {
                        mMarker.destroy();
                    }
                    mMarker = aMap.addMarker(markerOptions);
                    mMarker.setVisible(true);
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                            new CameraPosition(
                                    new LatLng(selectAddress.getLatitude(), selectAddress.getLongitude()), 15, 0, 0
                            )
                    );
                    aMap.animateCamera(cameraUpdate);
                    // Non-tow fee request: the picked coordinates are turned into strings by
                    // concatenation, and the three target arguments are empty.
                    roadRescueOrderTowTruck(typeId, selectAddress.getLatitude() + "", selectAddress.getLongitude() + "", "", "", "");
                    break;
                // Result of rl_tuoche_start. The same CustomAddressActivity is used, and only the
                // request code tells this start point apart from case 1001.
                case 1002:
                    //自选地址
                    selectStartAddress = (PoiAddressDto) data.getSerializableExtra("selectAddress");
                    txtStartAddress.setText(selectStartAddress.getSnippet());

                    MarkerOptions markerOptions2 = new MarkerOptions();
                    markerOptions2.position(new LatLng(selectStartAddress.getLatitude(), selectStartAddress.getLongitude()));
                    markerOptions2.title(selectStartAddress.getTitle()).snippet(selectStartAddress.getSnippet());
                    markerOptions2.draggable(false);
                    markerOptions2.icon(
                            BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                    .decodeResource(getResources(), R.mipmap.map_start)));
                    markerOptions2.setFlat(true);
                    if (mMarker != null) {
                        mMarker.setVisible(false);
                    }
                    if (startMarker != null) {
                        startMarker.destroy();
                    }
                    startMarker = aMap.addMarker(markerOptions2);
                    CameraUpdate cameraUpdate1 = CameraUpdateFactory.newCameraPosition(
                            new CameraPosition(
                                    new LatLng(selectStartAddress.getLatitude(), selectStartAddress.getLongitude()), 15, 0, 0
                            )
                    );
                    aMap.animateCamera(cameraUpdate1);
                    // The fee request keeps any destination already chosen, so changing only the
                    // start point still quotes the full trip.
                    roadRescueOrderTowTruck(typeId, selectStartAddress.getLatitude() + "", selectStartAddress.getLongitude() + "", roadHelpTargetDto == null ? "" : roadHelpTargetDto.getTargetShopId(), roadHelpTargetDto == null ? "" : roadHelpTargetDto.getTargetLatitude(), roadHelpTargetDto == null ? "" : roadHelpTargetDto.getTargetLongitude());
                    break;
                // Result of rl_tuoche_end. When getTargetAreaType() is "1", the label and marker
                // title use the shop name; otherwise they use getTargetAdress().
                case 1003:
                    roadHelpTargetDto = (RoadHelpTargetDto) data.getSerializableExtra("roadHelpTargetDto");
                    txtEndAddress.setText(roadHelpTargetDto.getTargetAreaType().equals("1") ? roadHelpTargetDto.getTargetShopName() : roadHelpTargetDto.getTargetAdress());

                    MarkerOptions markerOptions3 = new MarkerOptions();
                    // The target coordinates arrive as strings, and Double.parseDouble throws
                    // NumberFormatException on text that is not a number.
                    markerOptions3.position(new LatLng(Double.parseDouble(roadHelpTargetDto.getTargetLatitude()), Double.parseDouble(roadHelpTargetDto.getTargetLongitude())));
                    markerOptions3.title(roadHelpTargetDto.getTargetAreaType().equals("1") ? roadHelpTargetDto.getTargetShopName() : roadHelpTargetDto.getTargetAdress());
                    markerOptions3.draggable(false);
                    markerOptions3.icon(
                            BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                    .decodeResource(getResources(), R.mipmap.map_end)));
                    markerOptions3.setFlat(true);
                    if (mMarker != null) {
                        mMarker.setVisible(false);
                    }
                    if (endMarker != null) {
                        endMarker.destroy();
                    }
                    endMarker = aMap.addMarker(markerOptions3);
                    CameraUpdate cameraUpdate2 = CameraUpdateFactory.newCameraPosition(
                            new CameraPosition(
                                    new LatLng(Double.parseDouble(roadHelpTargetDto.getTargetLatitude()), Double.parseDouble(roadHelpTargetDto.getTargetLongitude())), 15, 0, 0
                            )
                    );
                    aMap.animateCamera(cameraUpdate2);
                    // The tow fee is requested from the current start point to the newly chosen
                    // destination.
                    roadRescueOrderTowTruck(typeId, selectStartAddress.getLatitude() + "", selectStartAddress.getLongitude() + "", roadHelpTargetDto == null ? "" : roadHelpTargetDto.getTargetShopId(), roadHelpTargetDto == null ? "" : roadHelpTargetDto.getTargetLatitude(), roadHelpTargetDto == null ? "" : roadHelpTargetDto.getTargetLongitude());
                    break;
            }
        }
    }

    /**
     * Handles the seven views wired in the binder. Each of the three tab cases sets typeId and
     * restyles the tabs: the selected text becomes #333333 bold with its view* shown, and the
     * others become #666666 normal with theirs gone. It then swaps the info panels and markers and
     * requests a new fee.
     */
    @OnClick({R.id.rl_dadian, R.id.rl_tuoche, R.id.rl_huantai, R.id.rl_other_address, R.id.rl_tuoche_start, R.id.rl_tuoche_end, R.id.btn_ok})
    public void onViewClicked(View view) {
        // Filled only by the rl_tuoche_end and btn_ok cases; the tab cases ignore it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Tab "2" shows llOther with llDadianInfo, hides the tow panel and its markers, and
            // quotes from selectAddress with no target.
            case R.id.rl_dadian:
                typeId = "2";
                txtDadian.setTextColor(Color.parseColor("#333333"));
                txtDadian.setTypeface(Typeface.DEFAULT_BOLD);
                viewDadian.setVisibility(View.VISIBLE);
                txtTuoche.setTextColor(Color.parseColor("#666666"));
                txtTuoche.setTypeface(Typeface.DEFAULT);
                viewTuoche.setVisibility(View.GONE);
                txtHuantai.setTextColor(Color.parseColor("#666666"));
                txtHuantai.setTypeface(Typeface.DEFAULT);
                viewHuantai.setVisibility(View.GONE);
                llOther.setVisibility(View.VISIBLE);
                llDadianInfo.setVisibility(View.VISIBLE);
                llHuantaiInfo.setVisibility(View.GONE);
                llTuoche.setVisibility(View.GONE);
                if (startMarker != null) {
                    startMarker.setVisible(false);
                }
                if (endMarker != null) {
                    endMarker.setVisible(false);
                }
                if (mMarker != null) {
                    mMarker.setVisible(true);
                }
                roadRescueOrderTowTruck(typeId, selectAddress.getLatitude() + "", selectAddress.getLongitude() + "", "", "", "");
                break;
            // Choosing tab "1" fetches the tow fee again for the current start point and
            // destination.
            case R.id.rl_tuoche:
                typeId = "1";
                txtDadian.setTextColor(Color.parseColor("#666666"));
                txtDadian.setTypeface(Typeface.DEFAULT);
                viewDadian.setVisibility(View.GONE);
                txtTuoche.setTextColor(Color.parseColor("#333333"));
                txtTuoche.setTypeface(Typeface.DEFAULT_BOLD);
                viewTuoche.setVisibility(View.VISIBLE);
                txtHuantai.setTextColor(Color.parseColor("#666666"));
                txtHuantai.setTypeface(Typeface.DEFAULT);
                viewHuantai.setVisibility(View.GONE);
                llOther.setVisibility(View.GONE);
                llTuoche.setVisibility(View.VISIBLE);
                if (mMarker != null) {
                    mMarker.setVisible(false);
                }
                if (startMarker != null) {
                    startMarker.setVisible(true);
                }
                if (endMarker != null) {
                    endMarker.setVisible(true);
                }
                roadRescueOrderTowTruck(typeId, selectStartAddress.getLatitude() + "", selectStartAddress.getLongitude() + "", roadHelpTargetDto == null ? "" : roadHelpTargetDto.getTargetShopId(), roadHelpTargetDto == null ? "" : roadHelpTargetDto.getTargetLatitude(), roadHelpTargetDto == null ? "" : roadHelpTargetDto.getTargetLongitude());
                break;
            // Tab "3" has the same layout as tab "2", except that llHuantaiInfo is shown in place
            // of llDadianInfo.
            case R.id.rl_huantai:
                typeId = "3";
                txtDadian.setTextColor(Color.parseColor("#666666"));
                txtDadian.setTypeface(Typeface.DEFAULT);
                viewDadian.setVisibility(View.GONE);
                txtTuoche.setTextColor(Color.parseColor("#666666"));
                txtTuoche.setTypeface(Typeface.DEFAULT);
                viewTuoche.setVisibility(View.GONE);
                txtHuantai.setTextColor(Color.parseColor("#333333"));
                txtHuantai.setTypeface(Typeface.DEFAULT_BOLD);
                viewHuantai.setVisibility(View.VISIBLE);
                llOther.setVisibility(View.VISIBLE);
                llDadianInfo.setVisibility(View.GONE);
                llHuantaiInfo.setVisibility(View.VISIBLE);
                llTuoche.setVisibility(View.GONE);
                if (startMarker != null) {
                    startMarker.setVisible(false);
                }
                if (endMarker != null) {
                    endMarker.setVisible(false);
                }
                if (mMarker != null) {
                    mMarker.setVisible(true);
                }
                roadRescueOrderTowTruck(typeId, selectAddress.getLatitude() + "", selectAddress.getLongitude() + "", "", "", "");
                break;
            case R.id.rl_other_address:
                //自选地址
                startForResult(null, 1001, CustomAddressActivity.class);
                break;
            case R.id.rl_tuoche_start:
                //自选地址
                startForResult(null, 1002, CustomAddressActivity.class);
                break;
            case R.id.rl_tuoche_end:
                // Passes the current start point's coordinates, adcode and district to
                // SelectEndActivity. The areaName key carries the district, not getAreaName().
                bundle.putString("latitude",selectStartAddress.getLatitude()+"");
                bundle.putString("longitude",selectStartAddress.getLongitude()+"");
                bundle.putString("areaId",selectStartAddress.getAreaId());
                bundle.putString("areaName",selectStartAddress.getDistrict());
                startForResult(bundle, 1003, SelectEndActivity.class);
                break;
            // Checks the point that belongs to the current typeId. A latitude or longitude of 0 is
            // treated as unset, as is an empty areaId. For example, a fix whose reverse geocode
            // has not yet succeeded still has no areaId, so it shows a message and returns without
            // navigating.
            case R.id.btn_ok:
                bundle.putString("roadRescueId", typeId);
                switch (typeId) {
                    case "1":
                        if (selectStartAddress != null && selectStartAddress.getLatitude() != 0 && selectStartAddress.getLongitude() != 0 && !TextUtils.isEmpty(selectStartAddress.getAreaId())) {
                            // Tow requests also need a destination, and that check runs only after
                            // the start point has passed.
                            if (roadHelpTargetDto == null) {
                                showMessage("请选择目的地");
                                return;
                            }
                            bundle.putString("roadRescueName", txtTuoche.getText().toString());
                            bundle.putSerializable("selectStartAddress", selectStartAddress);
                            bundle.putSerializable("roadHelpTargetDto", roadHelpTargetDto);
                        } else {
                            showMessage("请选择起始地");
                            return;
                        }

                        break;
                    case "2":
                        if (selectAddress != null && selectAddress.getLatitude() != 0 && selectAddress.getLongitude() != 0 && !TextUtils.isEmpty(selectAddress.getAreaId())) {
                            bundle.putString("roadRescueName", txtDadian.getText().toString());
                            bundle.putSerializable("selectAddress", selectAddress);
                        } else {
                            showMessage("请选择位置");
                            return;
                        }

                        break;
                    case "3":
                        if (selectAddress != null && selectAddress.getLatitude() != 0 && selectAddress.getLongitude() != 0 && !TextUtils.isEmpty(selectAddress.getAreaId())) {
                            bundle.putString("roadRescueName", txtHuantai.getText().toString());
                            bundle.putSerializable("selectAddress", selectAddress);
                        } else {
                            showMessage("请选择位置");
                            return;
                        }

                        break;
                }
                // originalPrice comes from the last fee response, and the bundle also carries
                // roadRescueId and the service name read from the selected tab.
                bundle.putString("originalPrice", originalPrice);
                startActivity(bundle, PerfectInfoActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each MapView lifecycle call is forwarded from the matching activity callback, which the
        // map view relies on to manage itself.
        mMapView.onDestroy();
    }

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
        // Saving the map state here lets mMapView.onCreate(bundle) in init restore it.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Each fix overwrites the coordinates of both addresses, including a point picked earlier by
     * hand, and marks them as current. It then starts a reverse geocode of the position within a
     * 50 m radius and reloads the service list through roadRescue. That reload reselects a tab and
     * requests a fee each time.
     */
    @Override
    public void onMyLocationChange(Location location) {
        //定位回调监听
        if (location != null) {
            selectStartAddress.setLongitude(location.getLongitude());
            selectStartAddress.setLatitude(location.getLatitude());
            // The AoiName extra defaults to an empty title when the location extras do not contain
            // it.
            selectStartAddress.setTitle(location.getExtras().getString("AoiName", ""));
            selectStartAddress.setCurrent(true);

            selectAddress.setLongitude(location.getLongitude());
            selectAddress.setLatitude(location.getLatitude());
            selectAddress.setTitle(location.getExtras().getString("AoiName", ""));
            selectAddress.setCurrent(true);

            Timber.e("location===" + location.toString());
            Timber.e("location===" + location.getExtras().toString());

            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()), 50, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
            roadRescue();
        } else {
            // Without a location the info panel is hidden, since there is no point to quote from.
            llInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // 地址转经纬度

    }

    /**
     * Returns early on any non-success code or a missing address, which leaves the earlier snippet
     * and areaId as they were. On success it writes identical text into both addresses. areaName
     * joins province, city and district with no separator, so "A", "B" and "C" give "ABC".
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        //经纬度转地址
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        Timber.e("地址描述信息===" + regeocodeResult.getRegeocodeAddress().getFormatAddress());
        selectStartAddress.setSnippet(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        selectStartAddress.setAreaId(regeocodeResult.getRegeocodeAddress().getAdCode());
        selectStartAddress.setDistrict(regeocodeResult.getRegeocodeAddress().getDistrict());
        selectStartAddress.setAreaName(regeocodeResult.getRegeocodeAddress().getProvince() + regeocodeResult.getRegeocodeAddress().getCity() + regeocodeResult.getRegeocodeAddress().getDistrict());

        selectAddress.setSnippet(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        selectAddress.setAreaId(regeocodeResult.getRegeocodeAddress().getAdCode());
        selectAddress.setDistrict(regeocodeResult.getRegeocodeAddress().getDistrict());
        selectAddress.setAreaName(regeocodeResult.getRegeocodeAddress().getProvince() + regeocodeResult.getRegeocodeAddress().getCity() + regeocodeResult.getRegeocodeAddress().getDistrict());

        // The labels are refreshed only here, not in onMyLocationChange, because the text exists
        // only once this reply has arrived.
        txtStartAddress.setText(selectStartAddress.getSnippet());
        txtAddress.setText(selectAddress.getSnippet());
    }

    /**
     * 获取路救信息
     */
    private void roadRescue() {
        // For each returned service, the id "1", "2" or "3" selects a tab and other ids are
        // ignored. A status of "1" shows the tab and its base price, and any other status hides
        // it. A chargType of "1" means a flat per-use price; any other value adds the kilometre
        // and overstep line.
        Http.http.createApi(HomeApi.class)
                .roadRescue()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<RoadRescueDto>>() {
                    @Override
                    public void success(List<RoadRescueDto> roadRescueDtos) {
                        llInfo.setVisibility(View.VISIBLE);
                        for (RoadRescueDto roadRescueDto : roadRescueDtos) {
                            switch (roadRescueDto.getId()) {
                                case "1":
                                    //拖车
                                    txtTuoche.setText(roadRescueDto.getName());
                                    if (roadRescueDto.getStatus().equals("1")) {
                                        rlTuoche.setVisibility(View.VISIBLE);
                                        // The base price is shown only until
                                        // roadRescueOrderTowTruck replaces it for tab "1" with the
                                        // original price.
                                        txtPrice1.setText(ToolUtils.formatDecimal(roadRescueDto.getPrice()));
                                        if (roadRescueDto.getChargType().equals("1")) {
                                            txtChargType1.setText("元/次");
                                            txtOverstepPrice1.setVisibility(View.GONE);
                                        } else {
                                            txtChargType1.setText("元/次");
                                            txtOverstepPrice1.setVisibility(View.VISIBLE);
                                            txtOverstepPrice1.setText(roadRescueDto.getKilometre() + "km内 " + ToolUtils.formatDecimal(roadRescueDto.getPrice()) + "元/次   超出部分按" + ToolUtils.formatDecimal(roadRescueDto.getOverstepPrice()) + "元/km");
                                        }
                                        // The member price stays hidden until a fee response fills
                                        // it.
                                        txtMemberPrice1.setVisibility(View.GONE);
                                    } else {
                                        rlTuoche.setVisibility(View.GONE);
                                    }
                                    break;
                                case "2":
                                    //搭电
                                    txtDadian.setText(roadRescueDto.getName());
                                    if (roadRescueDto.getStatus().equals("1")) {
                                        rlDadian.setVisibility(View.VISIBLE);
                                        txtPrice.setText(ToolUtils.formatDecimal(roadRescueDto.getPrice()));
                                        if (roadRescueDto.getChargType().equals("1")) {
                                            txtChargType.setText("元/次");
                                            txtOverstepPrice.setVisibility(View.GONE);
                                        } else {
                                            txtChargType.setText("元/km");
                                            txtOverstepPrice.setVisibility(View.VISIBLE);
                                            txtOverstepPrice.setText(roadRescueDto.getKilometre() + "km内 " + ToolUtils.formatDecimal(roadRescueDto.getPrice()) + "元/km   超出部分按" + ToolUtils.formatDecimal(roadRescueDto.getOverstepPrice()) + "元/km");
                                        }
                                        txtMemberPrice.setVisibility(View.GONE);
                                    } else {
                                        rlDadian.setVisibility(View.GONE);
                                    }
                                    break;
                                case "3":
                                    //换胎
                                    txtHuantai.setText(roadRescueDto.getName());
                                    if (roadRescueDto.getStatus().equals("1")) {
                                        rlHuantai.setVisibility(View.VISIBLE);
                                        txtPrice2.setText(ToolUtils.formatDecimal(roadRescueDto.getPrice()));
                                        if (roadRescueDto.getChargType().equals("1")) {
                                            txtChargType2.setText("元/次");
                                            txtOverstepPrice2.setVisibility(View.GONE);
                                        } else {
                                            txtChargType2.setText("元/km");
                                            txtOverstepPrice2.setVisibility(View.VISIBLE);
                                            txtOverstepPrice2.setText(roadRescueDto.getKilometre() + "km内 " + ToolUtils.formatDecimal(roadRescueDto.getPrice()) + "元/km   超出部分按" + ToolUtils.formatDecimal(roadRescueDto.getOverstepPrice()) + "元/km");
                                        }
                                        txtMemberPrice2.setVisibility(View.GONE);
                                    } else {
                                        rlHuantai.setVisibility(View.GONE);
                                    }
                                    break;
                            }
                        }
                        // Selects a default tab from the visibility left by the loop: "2" if its
                        // tab shows, otherwise "1" if its tab shows, otherwise "3". For example,
                        // status "0" for id "2" and "1" for id "1" selects type "1". Because every
                        // location fix ends here, a tab the user chose earlier is replaced by this
                        // default.
                        if (rlDadian.getVisibility() == View.VISIBLE) {
                            txtDadian.setTextColor(Color.parseColor("#333333"));
                            txtDadian.setTypeface(Typeface.DEFAULT_BOLD);
                            viewDadian.setVisibility(View.VISIBLE);
                            txtTuoche.setTextColor(Color.parseColor("#666666"));
                            txtTuoche.setTypeface(Typeface.DEFAULT);
                            viewTuoche.setVisibility(View.GONE);
                            txtHuantai.setTextColor(Color.parseColor("#666666"));
                            txtHuantai.setTypeface(Typeface.DEFAULT);
                            viewHuantai.setVisibility(View.GONE);
                            llOther.setVisibility(View.VISIBLE);
                            llDadianInfo.setVisibility(View.VISIBLE);
                            llHuantaiInfo.setVisibility(View.GONE);
                            llTuoche.setVisibility(View.GONE);
                            typeId = "2";
                            roadRescueOrderTowTruck(typeId, selectAddress.getLatitude() + "", selectAddress.getLongitude() + "", "", "", "");
                        } else if (rlDadian.getVisibility() == View.GONE && rlTuoche.getVisibility() == View.VISIBLE) {
                            txtDadian.setTextColor(Color.parseColor("#666666"));
                            txtDadian.setTypeface(Typeface.DEFAULT);
                            viewDadian.setVisibility(View.GONE);
                            txtTuoche.setTextColor(Color.parseColor("#333333"));
                            txtTuoche.setTypeface(Typeface.DEFAULT_BOLD);
                            viewTuoche.setVisibility(View.VISIBLE);
                            txtHuantai.setTextColor(Color.parseColor("#666666"));
                            txtHuantai.setTypeface(Typeface.DEFAULT);
                            viewHuantai.setVisibility(View.GONE);
                            llOther.setVisibility(View.GONE);
                            llTuoche.setVisibility(View.VISIBLE);
                            typeId = "1";
                            roadRescueOrderTowTruck(typeId, selectStartAddress.getLatitude() + "", selectStartAddress.getLongitude() + "", roadHelpTargetDto == null ? "" : roadHelpTargetDto.getTargetShopId(), roadHelpTargetDto == null ? "" : roadHelpTargetDto.getTargetLatitude(), roadHelpTargetDto == null ? "" : roadHelpTargetDto.getTargetLongitude());
                        } else {
                            txtDadian.setTextColor(Color.parseColor("#666666"));
                            txtDadian.setTypeface(Typeface.DEFAULT);
                            viewDadian.setVisibility(View.GONE);
                            txtTuoche.setTextColor(Color.parseColor("#666666"));
                            txtTuoche.setTypeface(Typeface.DEFAULT);
                            viewTuoche.setVisibility(View.GONE);
                            txtHuantai.setTextColor(Color.parseColor("#333333"));
                            txtHuantai.setTypeface(Typeface.DEFAULT_BOLD);
                            viewHuantai.setVisibility(View.VISIBLE);
                            llOther.setVisibility(View.VISIBLE);
                            llDadianInfo.setVisibility(View.GONE);
                            llHuantaiInfo.setVisibility(View.VISIBLE);
                            llTuoche.setVisibility(View.GONE);
                            typeId = "3";
                            roadRescueOrderTowTruck(typeId, selectAddress.getLatitude() + "", selectAddress.getLongitude() + "", "", "", "");
                        }
                    }

                    // On failure the whole info panel is hidden and the server message is shown.
                    @Override
                    public void fail(int code, String msg) {
                        llInfo.setVisibility(View.GONE);
                        showMessage(code, msg);
                    }
                });

    }

    /**
     * 获取费用
     *
     * @param typeId        类型ID
     * @param latitude      当前地址纬度
     * @param longitude     当前地址经度
     * @param targetShopId  终点id/店铺id
     * @param targetLatitude    终点纬度
     * @param targetLongitude   终点经度
     */
    private void roadRescueOrderTowTruck(final String typeId, String latitude, String longitude, String targetShopId, String targetLatitude, String targetLongitude) {
        // showLoading is paired with dismissLoading in both success and fail, so the loading
        // indicator closes either way.
        showLoading();
        // The final typeId parameter shadows the field, so the reply is formatted for the type the
        // request was sent with. originalPrice is still overwritten by whichever reply arrives
        // last.
        Http.http.createApi(HomeApi.class)
                .roadRescueOrderTowTruck(typeId, latitude, longitude, targetShopId, targetLatitude, targetLongitude)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<RoadRescuePriceDto>() {
                    @Override
                    public void success(RoadRescuePriceDto roadRescuePriceDto) {
                        dismissLoading();
                        originalPrice = roadRescuePriceDto.getOriginalPrice();
                        // For tow requests, the list price is replaced by the original price and
                        // the unit shows the distance, for example distance "12" giving
                        // "元(约12km)".
                        if (typeId.equals("1")) {
                            txtPrice1.setText(ToolUtils.formatDecimal(roadRescuePriceDto.getOriginalPrice()));
                            txtChargType1.setText("元(约" + roadRescuePriceDto.getDistance() + "km)");
                            txtMemberPrice1.setVisibility(View.VISIBLE);
                            // The upgrade part is appended only when getNewPrice() is not empty;
                            // otherwise only the current member price is shown.
                            txtMemberPrice1.setText("当前会员价：¥" + ToolUtils.formatDecimal(roadRescuePriceDto.getPrice()) + "起" + (TextUtils.isEmpty(roadRescuePriceDto.getNewPrice()) ? "" : ("  升级后会员价：¥" + ToolUtils.formatDecimal(roadRescuePriceDto.getNewPrice()) + "起")));
                        } else if (typeId.equals("2")) {
                            txtMemberPrice.setVisibility(View.VISIBLE);
                            txtMemberPrice.setText("当前会员价：¥" + ToolUtils.formatDecimal(roadRescuePriceDto.getPrice()) + "起" + (TextUtils.isEmpty(roadRescuePriceDto.getNewPrice()) ? "" : ("  升级后会员价：¥" + ToolUtils.formatDecimal(roadRescuePriceDto.getNewPrice()) + "起")));
                        } else {
                            txtMemberPrice2.setVisibility(View.VISIBLE);
                            txtMemberPrice2.setText("当前会员价：¥" + ToolUtils.formatDecimal(roadRescuePriceDto.getPrice()) + "起" + (TextUtils.isEmpty(roadRescuePriceDto.getNewPrice()) ? "" : ("  升级后会员价：¥" + ToolUtils.formatDecimal(roadRescuePriceDto.getNewPrice()) + "起")));
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }
}
