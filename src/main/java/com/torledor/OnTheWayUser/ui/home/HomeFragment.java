/*
 * Fills the home screen from the home API: a banner, a category grid with an ad, four recommend
 * tiles, a spike countdown, per-car goods groups, an unread dot, and a paged list of nearby stores
 * or liked goods. init builds the adapters. lazyLoad, onRefresh and the error view each fire one
 * request per section, and each callback writes only its own views. The paged list restarts at
 * page 1 after a location fix, a geocoded address or a tab tap, and the shared requestSeq lets
 * only the newest list reply change it.
 */
package com.torledor.OnTheWayUser.ui.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lany.banner.BannerAdapter;
import com.lany.banner.BannerView;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.HomeStoreOrGoodsAdapter;
import com.torledor.OnTheWayUser.adapter.addressWaveSideBar.SortAddressModel;
import com.torledor.OnTheWayUser.api.CarClubChosenApi;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.BannerDto;
import com.torledor.OnTheWayUser.dto.CategoryAndAdDto;
import com.torledor.OnTheWayUser.dto.CircleHomeDto;
import com.torledor.OnTheWayUser.dto.FunctionDto;
import com.torledor.OnTheWayUser.dto.HomeGoodsRecommendDto;
import com.torledor.OnTheWayUser.dto.HomeMultiEntity;
import com.torledor.OnTheWayUser.dto.HomeSpikeDto;
import com.torledor.OnTheWayUser.dto.LngLatByAddressDto;
import com.torledor.OnTheWayUser.dto.NearByStoreDto;
import com.torledor.OnTheWayUser.dto.RecommendModuleDto;
import com.torledor.OnTheWayUser.dto.UserCarDto;
import com.torledor.OnTheWayUser.dto.YouLikeGoodsDto;
import com.torledor.OnTheWayUser.dto.eventBusDto.MoreCategoryEvent;
import com.torledor.OnTheWayUser.ui.carClub.circleClub.CircleHomeActivity;
import com.torledor.OnTheWayUser.ui.category.CategoryGoodsListActivity;
import com.torledor.OnTheWayUser.ui.home.beautyCarWash.BeautyCarWashActivity;
import com.torledor.OnTheWayUser.ui.home.carAccessories.CarAccessoriesActivity;
import com.torledor.OnTheWayUser.ui.home.carCare.CarCareActivity;
import com.torledor.OnTheWayUser.ui.home.carWash.CarWashActivity;
import com.torledor.OnTheWayUser.ui.home.generalMaintenance.GeneralMaintenanceActivity;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.ui.home.messageCenter.MessageCenterActivity;
import com.torledor.OnTheWayUser.ui.home.myCar.MyCarListActivity;
import com.torledor.OnTheWayUser.ui.home.roadHelp.RoadHelpActivity;
import com.torledor.OnTheWayUser.ui.home.shopInfo.ShopMainActivity;
import com.torledor.OnTheWayUser.ui.home.spike.SpikeListActivity;
import com.torledor.OnTheWayUser.ui.home.tireSpecial.BuyTriesActivity;
import com.torledor.OnTheWayUser.ui.login.LoginActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.GlideRoundTransform;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

/**
 * 主页
 */
public class HomeFragment extends BaseAxLazyFragment implements
        OnRefreshListener,
        OnLoadMoreListener, AMapLocationListener, EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_PERMISSION_MAIN = 10104;
    private static final int REQUEST_PERMISSION_LOCATION = 10103;
    private static final int REQUEST_PERMISSION_CAMERA = 10107;

    /**
     * These fields are assigned by HomeFragment$$ViewBinder during onCreateView and set back to
     * null in onDestroyView. Only code that runs while the view exists may use them.
     */
    @Bind(R.id.ll_car)
    LinearLayout llCar;
    @Bind(R.id.img_qr)
    ImageView imgQr;
    @Bind(R.id.img_red)
    ImageView imgRed;
    @Bind(R.id.rl_msg)
    RelativeLayout rlMsg;
    @Bind(R.id.banner_view)
    BannerView bannerView;
    @Bind(R.id.rcy_home_function)
    RecyclerView rcyHomeFunction;
    @Bind(R.id.txt_moduleName_1)
    TextView txtModuleName1;
    @Bind(R.id.txt_description_1)
    TextView txtDescription1;
    @Bind(R.id.img_recommend_1)
    RoundAngleImageView imgRecommend1;
    @Bind(R.id.ll_recommend_1)
    LinearLayout llRecommend1;
    @Bind(R.id.img_recommend_2)
    RoundAngleImageView imgRecommend2;
    @Bind(R.id.txt_moduleName_2)
    TextView txtModuleName2;
    @Bind(R.id.txt_description_2)
    TextView txtDescription2;
    @Bind(R.id.ll_recommend_2)
    LinearLayout llRecommend2;
    @Bind(R.id.txt_moduleName_3)
    TextView txtModuleName3;
    @Bind(R.id.txt_description_3)
    TextView txtDescription3;
    @Bind(R.id.img_recommend_3)
    RoundAngleImageView imgRecommend3;
    @Bind(R.id.ll_recommend_3)
    LinearLayout llRecommend3;
    @Bind(R.id.txt_moduleName_4)
    TextView txtModuleName4;
    @Bind(R.id.txt_description_4)
    TextView txtDescription4;
    @Bind(R.id.img_recommend_4)
    RoundAngleImageView imgRecommend4;
    @Bind(R.id.ll_recommend_4)
    LinearLayout llRecommend4;
    @Bind(R.id.rcy_spike)
    RecyclerView rcySpike;
    @Bind(R.id.txt_more_spike)
    TextView txtMoreSpike;
    @Bind(R.id.rcy_goods_recommend)
    RecyclerView rcyGoodsRecommend;
    @Bind(R.id.view_you_like)
    View viewYouLike;
    @Bind(R.id.rl_you_like)
    RelativeLayout rlYouLike;
    @Bind(R.id.view_fj_store)
    View viewFjStore;
    @Bind(R.id.rl_fj_store)
    RelativeLayout rlFjStore;
    @Bind(R.id.rcy_more)
    RecyclerView rcyMore;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.txt_spike_name)
    TextView txtSpikeName;
    @Bind(R.id.txt_hour)
    TextView txtHour;
    @Bind(R.id.txt_min)
    TextView txtMin;
    @Bind(R.id.txt_second)
    TextView txtSecond;
    @Bind(R.id.ll_spike)
    LinearLayout llSpike;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.tv_my_car)
    TextView tvMyCar;
    @Bind(R.id.img_ad)
    RoundAngleImageView imgAd;
    @Bind(R.id.txt_address)
    TextView txtAddress;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.txt_miaosha_name)
    TextView txtMiaoshaName;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    /**
     * Each section has its own adapter, and all of them are created in init. initListener
     * dereferences them to attach click listeners, so it relies on init having run first.
     */
    private BaseQuickAdapter functionAdapter;
    private BaseQuickAdapter spikeAdapter;
    private BaseQuickAdapter recommendAdapter;
    /**
     * Overwritten on every bind of a recommend row, so it only refers to the inner adapter of
     * whichever row was bound last. Each row's own RecyclerView keeps the adapter it was given.
     */
    private BaseQuickAdapter recommendGoodsAdapter;
    /**
     * Shared by both list tabs. Rows of item type 1 wrap a NearByStoreDto and rows of type 2 wrap
     * a YouLikeGoodsDto, and a reply for either tab replaces or extends the same data.
     */
    private HomeStoreOrGoodsAdapter homeStoreOrGoodsAdapter;
    private List<FunctionDto> functionDtoList;
    /**
     * Backs the category grid. After categoryAndAd runs, its last entry is an empty CategorysBean
     * placeholder. convert draws that entry as the more cell, and the click listener treats it as
     * the more action; both find it by comparing the position with size() - 1.
     */
    private List<CategoryAndAdDto.CategorysBean> categorysBeanList;
    /**
     * Read by nearbyShops and guessYouLike when they send a request, so their callbacks can tell
     * page 1 (replace list, finish refresh) from a later page (append, finish load more). It must
     * be set right before each request, as every caller does.
     */
    private boolean isRefresh;
    /**
     * Incremented by every nearbyShops or guessYouLike call. When a callback's captured number no
     * longer equals it, the callback belongs to a superseded request and does nothing except close
     * its load-more animation.
     */
    private int requestSeq;
    /**
     * Chooses the paged list's source: 1 calls nearbyShops and 2 calls guessYouLike. Only the two
     * tab cases in onViewClicked change it, and every reload path branches on it.
     */
    private int index = 1;  //1 附近门店   2 您可能喜欢

    /**
     * End time of the current spike. It is kept so the countdown runnable can recompute hours,
     * minutes and seconds on each tick, and it stays empty until secondKillInfo succeeds.
     */
    private String spikeEndTime = "";
    private Handler handler = new Handler();
    /**
     * Each run redraws the countdown from spikeEndTime and schedules itself again 1000 ms later.
     * Once started, it keeps ticking until onDestroy removes it from the handler.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ToolUtils.getTimeDifferenceView(spikeEndTime, txtHour, txtMin, txtSecond);
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Starts empty so the tile clicks can check its size before any reply arrives.
     * recommendModuleList swaps in the reply list, whose entries 0 to 3 back tiles 1 to 4.
     */
    private List<RecommendModuleDto> recommendModuleDtoList = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.fragment_home;
    }

    /**
     * Runs the main permission check first, which starts location at once when the permissions are
     * already held. It then builds the section adapters and attaches each one to its RecyclerView.
     * Every adapter starts with an empty list that the network callbacks fill later.
     */
    @Override
    protected void init(Bundle bundle) {
        requestPermissionsMain();
        functionDtoList = new ArrayList<>();
        categorysBeanList = new ArrayList<>();
        functionAdapter = new BaseQuickAdapter<CategoryAndAdDto.CategorysBean, BaseViewHolder>(R.layout.item_home_function, categorysBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryAndAdDto.CategorysBean item) {
                // The last grid cell is the placeholder entry added by categoryAndAd, so it gets
                // the fixed more icon and label instead of an image and name of its own.
                if (helper.getAdapterPosition() == categorysBeanList.size() - 1) {
                    helper.setImageResource(R.id.img_icon, R.mipmap.ic_home_gd);
                    helper.setText(R.id.txt_name, "更多");
                } else {
                    // Real categories load their image URL with the shared Glide options from
                    // GlideUtils and show their own name.
                    Glide.with(context).load(item.getImage()).apply(GlideUtils.myRequestOptions()).into(((ImageView) helper.getView(R.id.img_icon)));
                    helper.setText(R.id.txt_name, item.getName());
                }
            }
        };
        // Four columns. categoryAndAd keeps at most seven categories plus the placeholder, so the
        // grid holds at most eight cells, which is two full rows of four.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        rcyHomeFunction.setLayoutManager(manager);
        // Nested scrolling is turned off on each inner list so the whole page scrolls as one unit
        // inside the refresh layout, instead of each list scrolling on its own.
        rcyHomeFunction.setNestedScrollingEnabled(false);
        rcyHomeFunction.setAdapter(functionAdapter);

        //秒杀
        List<HomeSpikeDto.GoodsResultListBean> goodsResultListBeans = new ArrayList<>();
        // The spike list is vertical and starts empty. secondKillInfo later replaces its data with
        // the goods of the current spike.
        spikeAdapter = new BaseQuickAdapter<HomeSpikeDto.GoodsResultListBean, BaseViewHolder>(R.layout.item_home_spike, goodsResultListBeans) {
            @Override
            protected void convert(BaseViewHolder helper, HomeSpikeDto.GoodsResultListBean item) {
                Glide.with(context).load(item.getGoodsImg()).apply(GlideUtils.myRequestOptions()).into(((ImageView) helper.getView(R.id.img_goods)));
                helper.setText(R.id.txt_goodsName, item.getGoodsName());
                // The remaining-stock text is followed by a progress bar whose max is the activity
                // stock and whose progress is the remaining stock. Both values go through
                // Integer.parseInt, so a value that is not an integer string throws during
                // binding. Example: activity stock "20" and remaining "5" fill a quarter of the
                // bar.
                helper.setText(R.id.txt_realRepertory, "仅剩" + item.getRealRepertory() + "份");
                ((ProgressBar) helper.getView(R.id.pb_num)).setMax(Integer.parseInt(item.getActivityRepertory()));
                ((ProgressBar) helper.getView(R.id.pb_num)).setProgress(Integer.parseInt(item.getRealRepertory()));
                helper.setText(R.id.txt_acticityPrice, "¥" + ToolUtils.formatDecimal(item.getActicityPrice()));
                // Both prices are formatted by ToolUtils.formatDecimal and prefixed with ¥, and
                // the line price is then drawn struck through.
                helper.setText(R.id.txt_linePrice, "¥" + ToolUtils.formatDecimal(item.getLinePrice()));
                ((TextView) helper.getView(R.id.txt_linePrice)).getPaint().setStrikeThruText(true); //中划线
            }
        };
        rcySpike.setLayoutManager(new LinearLayoutManager(context));
        rcySpike.setNestedScrollingEnabled(false);
        rcySpike.setAdapter(spikeAdapter);

        //商品推荐
        recommendAdapter = new BaseQuickAdapter<HomeGoodsRecommendDto, BaseViewHolder>(R.layout.item_home_goods_recommend, new ArrayList<>()) {
            // Each time a recommend row is bound, it builds a fresh horizontal inner adapter over
            // its group's goods list. A row that scrolls back into view therefore gets a new inner
            // adapter again.
            @Override
            protected void convert(BaseViewHolder helper, HomeGoodsRecommendDto item) {
                Glide.with(context).load(item.getImage()).apply(GlideUtils.myRequestOptions()).into(((ImageView) helper.getView(R.id.img_dpcp)));
                helper.setText(R.id.txt_name, item.getName());
                // Rows alternate by adapter position. Even positions (0, 2, 4) use the home_dpcp
                // background and a price-only item layout. Odd positions use home_acby and an item
                // layout that also shows the goods name.
                if (helper.getAdapterPosition() % 2 == 0) {
                    helper.setBackgroundResource(R.id.ll_bg, R.drawable.home_dpcp_bg);
                    recommendGoodsAdapter = new BaseQuickAdapter<HomeGoodsRecommendDto.HomeGoodsResultListBean, BaseViewHolder>(R.layout.item_home_dpcp, item.getHomeGoodsResultList()) {
                        @Override
                        protected void convert(BaseViewHolder helper, HomeGoodsRecommendDto.HomeGoodsResultListBean item) {
                            Glide.with(context).load(item.getThumbnail()).apply(GlideUtils.myRequestOptions()).into(((ImageView) helper.getView(R.id.img_goods)));
                            helper.setText(R.id.txt_price, "¥" + ToolUtils.formatDecimal(item.getMinPrice()));
                        }
                    };
                } else {
                    helper.setBackgroundResource(R.id.ll_bg, R.drawable.home_acby_bg);
                    recommendGoodsAdapter = new BaseQuickAdapter<HomeGoodsRecommendDto.HomeGoodsResultListBean, BaseViewHolder>(R.layout.item_home_acby, item.getHomeGoodsResultList()) {
                        @Override
                        protected void convert(BaseViewHolder helper, HomeGoodsRecommendDto.HomeGoodsResultListBean item) {
                            Glide.with(context).load(item.getThumbnail()).apply(GlideUtils.myRequestOptions()).into(((ImageView) helper.getView(R.id.img_goods)));
                            helper.setText(R.id.txt_goodsName, item.getName());
                            helper.setText(R.id.txt_price, "¥" + ToolUtils.formatDecimal(item.getMinPrice()));
                        }
                    };
                }
                // Attached before the inner adapter is set on the row's RecyclerView below. A tap
                // opens goods detail with the tapped item's id.
                recommendGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        HomeGoodsRecommendDto.HomeGoodsResultListBean homeGoodsResultListBean = (HomeGoodsRecommendDto.HomeGoodsResultListBean) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", homeGoodsResultListBean.getId());
                        startActivity(bundle, GoodsDetailActivity.class);
                    }
                });
                // A new horizontal manager is made on every bind, because a RecyclerView needs its
                // own LayoutManager instance.
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((RecyclerView) helper.getView(R.id.rcy_goods)).setLayoutManager(manager);
                ((RecyclerView) helper.getView(R.id.rcy_goods)).setNestedScrollingEnabled(false);
                ((RecyclerView) helper.getView(R.id.rcy_goods)).setAdapter(recommendGoodsAdapter);
            }
        };
        // Recommend groups stack vertically, and each group scrolls its goods horizontally inside
        // its own row.
        rcyGoodsRecommend.setLayoutManager(new LinearLayoutManager(context));
        rcyGoodsRecommend.setNestedScrollingEnabled(false);
        rcyGoodsRecommend.setAdapter(recommendAdapter);

        //您可能喜欢 附近门店
        List<HomeMultiEntity> homeMultiEntities=new ArrayList<>();
        // The store-or-goods list starts empty and nothing is requested here. Its first page comes
        // from whichever of onLocationChanged, getLngLatByAddress or a tab tap runs first.
        homeStoreOrGoodsAdapter = new HomeStoreOrGoodsAdapter(homeMultiEntities);
        rcyMore.setLayoutManager(new LinearLayoutManager(context));
        rcyMore.setNestedScrollingEnabled(false);
        rcyMore.setAdapter(homeStoreOrGoodsAdapter);


    }

    //初始化定位
    private void initLocation() {
        // Any earlier client is destroyed before a new one is made, so a retry from the error view
        // does not leave the old client running next to the new one.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(context);
        // Fixes are delivered to this fragment's onLocationChanged, which both stores the
        // coordinates and reloads the list.
        mLocationClient.setLocationListener(this::onLocationChanged);
        mLocationOption = new AMapLocationClientOption();
        // High accuracy, a single fix and the latest fix within the attempt. The client reports
        // once and stops, so every later location refresh needs another initLocation call.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    //权限管理
    @AfterPermissionGranted(REQUEST_PERMISSION_MAIN)
    private void requestPermissionsMain() {
        // The main set also contains RECORD_AUDIO, so a missing audio grant alone sends the user
        // through the request. When every permission is held, location starts now. Otherwise
        // EasyPermissions asks and re-invokes this method after a full grant, and
        // onPermissionsDenied starts location anyway after a refusal.
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(context, permissions)) {
            // Already have permission, do the thing
            initLocation();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_PERMISSION_MAIN, permissions);
        }
    }

    @AfterPermissionGranted(REQUEST_PERMISSION_LOCATION)
    private void requestPermissionsLocation() {
        // Asks only for location. A grant leads to nothing further: the annotated method runs
        // again, finds the permissions held and returns, so the user has to tap the category
        // again.
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (!EasyPermissions.hasPermissions(context, permissions)) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_PERMISSION_LOCATION, permissions);
        }
    }

    @AfterPermissionGranted(REQUEST_PERMISSION_CAMERA)
    private void requestPermissionsCamera() {
        // Same pattern for the camera. After a grant, the scan starts only when the user taps the
        // QR icon again.
        String[] permissions = {Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(context, permissions)) {
            // Do not have permission, request it now
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_PERMISSION_CAMERA, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Passing the result on to EasyPermissions is what triggers onPermissionsGranted,
        // onPermissionsDenied and the @AfterPermissionGranted methods. Without this call, none of
        // them would run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //权限获取成功
        Timber.e("权限获取成功" + requestCode);

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //权限获取失败
        Timber.e("权限获取失败" + requestCode);
        // A refused main request still starts location, so onLocationChanged still runs and loads
        // page 1 of the list, with or without coordinates. Any other refused request only shows a
        // message.
        if (requestCode == REQUEST_PERMISSION_MAIN) {
            initLocation();
        } else {
            context.showMessage("使用该功能，需要开启相关权限~");
        }
        /**
         * 若是在权限弹窗中，用户勾选了'NEVER ASK AGAIN.'或者'不在提示'，且拒绝权限。
         * 这时候，需要跳转到设置界面去，让用户手动开启。
         */
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Shown only when the user chose never to be asked again, because the system dialog
            // can no longer appear. The settings dialog takes the user to the app's system
            // settings page to grant the permissions by hand.
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("使用该功能，需要开启相关权限，鉴于您禁用相关权限，请手动设置开启权限")
                    .build()
                    .show();
        }


    }

    @Override
    protected void initListener() {
        // The fragment itself is both the refresh listener and the load-more listener, so
        // smartRefresh drives onRefresh and onLoadMore below.
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        //空布局点击
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view retries only page 1 of the current tab, using the coordinates
                // already held. The other sections are left as they are.
                msvStatusView.showLoading();
                pageNumber = 1;
                isRefresh = true;
                if (index == 1) {
                    nearbyShops(latitude, longitude, pageNumber, pageSize);
                } else {
                    guessYouLike(latitude, longitude, pageNumber, pageSize);
                }
            }
        });
        //网络异常点击
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error view reloads everything. It asks for a new location fix, which in turn
                // reloads page 1 of the list, and it repeats the banner, category, tile, spike,
                // car and message requests.
                msvStatusView.showLoading();
                initLocation();
                adList("1", null);
                categoryAndAd();
                recommendModuleList();
                secondKillInfo();
                userCarTypeList();
                messageNum();
            }
        });
        //分类点击
        functionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CategoryAndAdDto.CategorysBean categorysBean = (CategoryAndAdDto.CategorysBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The placeholder cell posts MoreCategoryEvent on the default EventBus instead of
                // opening a category; handling it is left to whichever subscriber is registered.
                if (position == categorysBeanList.size() - 1) {
                    EventBus.getDefault().post(new MoreCategoryEvent());
                } else {
                    String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    // Every real category needs the location permissions. Without them, the tap
                    // only asks for the permissions and opens nothing.
                    if (EasyPermissions.hasPermissions(context, permissions)) {
                        // Dispatch is on the category id string. Ids "7" and "8" need a login,
                        // read from the Hawk key has_login with false as the default, and their
                        // screens open without extras. The other listed ids pass threeCategoryId
                        // to their own screen. Any other id opens the generic category goods list
                        // with both the id and the name.
                        switch (categorysBean.getId()) {
                            case "3":  //车辆美护
                                bundle.putString("threeCategoryId", categorysBean.getId());
                                startActivity(bundle, CarCareActivity.class);
                                break;
                            case "4": //美容洗车
                                bundle.putString("threeCategoryId", categorysBean.getId());
                                startActivity(bundle, BeautyCarWashActivity.class);
                                break;
                            case "5": //一般保养
                                bundle.putString("threeCategoryId", categorysBean.getId());
                                startActivity(bundle, GeneralMaintenanceActivity.class);
                                break;
                            case "6": //汽车配件
                                bundle.putString("threeCategoryId", categorysBean.getId());
                                startActivity(bundle, CarAccessoriesActivity.class);
                                break;
                            case "7": //道路救援
                                if (!Hawk.get("has_login", false)) {
                                    // When not logged in, the dialog dismisses itself on either
                                    // button and opens the login screen only on confirm. The
                                    // requested screen is not opened afterwards by this code.
                                    new CommomDialog(context, R.style.dialog, "暂未登录，是否去登录？", new CommomDialog.OnCloseListener() {
                                        @Override
                                        public void onClick(final Dialog dialog, final boolean confirm) {
                                            //判断是否确认
                                            dialog.dismiss();
                                            if (confirm) {
                                                startActivity(null, LoginActivity.class);
                                            }
                                        }
                                    }).show();
                                } else {
                                    startActivity(null, RoadHelpActivity.class);
                                }
                                break;
                            case "8": //洗车
                                if (!Hawk.get("has_login", false)) {
                                    new CommomDialog(context, R.style.dialog, "暂未登录，是否去登录？", new CommomDialog.OnCloseListener() {
                                        @Override
                                        public void onClick(final Dialog dialog, final boolean confirm) {
                                            //判断是否确认
                                            dialog.dismiss();
                                            if (confirm) {
                                                startActivity(null, LoginActivity.class);
                                            }
                                        }
                                    }).show();
                                } else {
                                    startActivity(null, CarWashActivity.class);
                                }
                                break;
                            case "9": //轮胎专区
                                bundle.putString("threeCategoryId", categorysBean.getId());
                                startActivity(bundle, BuyTriesActivity.class);
                                break;
                            default:
                                // The generic list also receives the category name because it has
                                // no dedicated screen of its own to supply one.
                                bundle.putString("threeCategoryId", categorysBean.getId());
                                bundle.putString("threeCategoryName", categorysBean.getName());
                                startActivity(bundle, CategoryGoodsListActivity.class);
                                break;

                        }
                    } else {
                        requestPermissionsLocation();
                    }
                }
            }
        });
        // Spike goods open the same detail screen as other goods; the extra isSeckill set to "1"
        // is what tells them apart.
        spikeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                HomeSpikeDto.GoodsResultListBean goodsResultListBean = (HomeSpikeDto.GoodsResultListBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", goodsResultListBean.getGoodsId());
                bundle.putString("isSeckill", "1");
                startActivity(bundle, GoodsDetailActivity.class);
            }
        });
        homeStoreOrGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
               HomeMultiEntity entity= (HomeMultiEntity) adapter.getItem(position);
                Bundle bundle = new Bundle();
               // Item type 1 carries a NearByStoreDto and opens the shop screen with its id. Type
               // 2 carries a YouLikeGoodsDto and opens goods detail. Any other type does nothing.
               switch (entity.getItemType()){
                   case 1:
                       bundle.putString("shopId",entity.getNearByStoreDto().getId());
                       startActivity(bundle,ShopMainActivity.class);
                       break;
                   case 2:
                       bundle.putString("goodsId",entity.getYouLikeGoodsDto().getId());
                       startActivity(bundle,GoodsDetailActivity.class);
                       break;
               }
            }
        });
        // txt_more must be registered as a child click id; otherwise the child click listener
        // below never fires for it.
        recommendAdapter.addChildClickViewIds(R.id.txt_more);
        recommendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                HomeGoodsRecommendDto homeGoodsRecommendDto = (HomeGoodsRecommendDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.txt_more:
                        // The group's own id and name are passed on as the category to browse.
                        bundle.putString("threeCategoryId", homeGoodsRecommendDto.getId());
                        bundle.putString("threeCategoryName", homeGoodsRecommendDto.getName());
                        startActivity(bundle, CategoryGoodsListActivity.class);
                        break;

                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.unbind nulls every @Bind field, pairing with the bind in onCreateView. The
        // fragment can outlive its view, and the next onCreateView binds again.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens right after the base class returns the inflated view, so any code that
        // reads @Bind fields must run after this point.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void lazyLoad() {
        //请求网路
        mHasLoadedOnce = false;
        // Starts the six section requests. None of them touches the paged list, which waits for a
        // location fix, a picked address or a tab tap.
        adList("1", null);
        categoryAndAd();
        recommendModuleList();
        secondKillInfo();
        userCarTypeList();
        messageNum();
        Timber.e(this.getClass().getSimpleName() + ":lazyLoad");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown loop, which would otherwise keep re-posting itself, and releases the
        // location client.
        handler.removeCallbacks(runnable);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * pageNumber counts from 1. onLoadMore adds 1 before each request, a failed later page
     * subtracts it again, and every restart sets it back to 1. pageSize 10 is also the threshold
     * for the no-more-data check in the list callbacks.
     */
    int pageNumber = 1;
    int pageSize = 10;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Code 1001 is the address picker started from
        // ll_address, and IntentIntegrator.REQUEST_CODE is the QR scanner started from img_qr.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            switch (requestCode) {
                case 1001:
                    // The picked name is shown at once and then geocoded. The list reloads only if
                    // getLngLatByAddress succeeds.
                    SortAddressModel sortAddressModel = (SortAddressModel) data.getSerializableExtra("addressModel");
                    txtAddress.setText(sortAddressModel.getName());
                    getLngLatByAddress(sortAddressModel.getName());
                    break;
                case IntentIntegrator.REQUEST_CODE:
                    // A cancelled scan or empty contents opens nothing. Non-empty contents are
                    // sent to circleHomePage as the car club id.
                    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (result != null) {
                        if (!TextUtils.isEmpty(result.getContents())) {
                            circleHomePage(result.getContents());
                        }
                    }
                    Timber.e("result===" + JSON.toJSONString(result));
                    break;
            }
        }
    }

    /**
     * Lists the twelve clickable ids. HomeFragment$$ViewBinder attaches a debouncing listener to
     * each one and forwards the view here, so all those taps meet in this switch.
     */
    @OnClick({
            R.id.ll_address,
            R.id.ll_car,
            R.id.img_qr,
            R.id.rl_msg,
            R.id.ll_search,
            R.id.ll_recommend_1,
            R.id.ll_recommend_2,
            R.id.ll_recommend_3,
            R.id.ll_recommend_4,
            R.id.txt_more_spike,
            R.id.rl_you_like,
            R.id.rl_fj_store,
    })
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_address:
                // Request code 1001 must match the case in onActivityResult that reads the picked
                // address.
                startForResult(null, 1001, AddressSearchActivity.class);
                break;
            case R.id.ll_car:
                // Same login gate as in the category grid: if has_login is not set in Hawk, the
                // dialog offers login instead of opening the car list.
                if (!Hawk.get("has_login", false)) {
                    new CommomDialog(context, R.style.dialog, "暂未登录，是否去登录？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(final Dialog dialog, final boolean confirm) {
                            //判断是否确认
                            dialog.dismiss();
                            if (confirm) {
                                startActivity(null, LoginActivity.class);
                            }
                        }
                    }).show();
                } else {
                    startActivity(null, MyCarListActivity.class);
                }
                break;
            case R.id.img_qr:
                String[] permissions = {Manifest.permission.CAMERA};
                // The scanner is started through forSupportFragment, so its result comes back to
                // this fragment's onActivityResult. It reads QR codes only, uses camera 0, beeps
                // and keeps no barcode image. Without the camera permission, the tap only asks for
                // it.
                if (EasyPermissions.hasPermissions(context, permissions)) {
                    //扫描二维码
                    IntentIntegrator.forSupportFragment(this).setCaptureActivity(CustomCaptureActivity.class).setDesiredBarcodeFormats(IntentIntegrator.QR_CODE).setPrompt("请对准二维码").setCameraId(0).setBeepEnabled(true).setBarcodeImageEnabled(false).initiateScan();
                } else {
                    // Do not have permission, request it now
                    requestPermissionsCamera();
                }
                break;
            case R.id.rl_msg:
                if (!Hawk.get("has_login", false)) {
                    new CommomDialog(context, R.style.dialog, "暂未登录，是否去登录？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(final Dialog dialog, final boolean confirm) {
                            //判断是否确认
                            dialog.dismiss();
                            if (confirm) {
                                startActivity(null, LoginActivity.class);
                            }
                        }
                    }).show();
                } else {
                    startActivity(null, MessageCenterActivity.class);
                }
                break;
            case R.id.ll_search:

                startActivity(null, SearchGoodsActivity.class);
                break;

            case R.id.ll_recommend_1:
                // Tiles 1 to 4 read recommendModuleDtoList indexes 0 to 3. A tap on a tile whose
                // module has not been delivered by recommendModuleList does nothing. The
                // coordinates passed along may be empty strings.
                if (recommendModuleDtoList.size() <= 0) break;
                bundle.putString("moduleId", recommendModuleDtoList.get(0).getId());
                bundle.putString("latitude", latitude);
                bundle.putString("longitude", longitude);
                startActivity(bundle, RecommendGoodsActivity.class);
                break;
            case R.id.ll_recommend_2:
                if (recommendModuleDtoList.size() <= 1) break;
                bundle.putString("moduleId", recommendModuleDtoList.get(1).getId());
                bundle.putString("latitude", latitude);
                bundle.putString("longitude", longitude);
                startActivity(bundle, RecommendGoodsActivity.class);
                break;
            case R.id.ll_recommend_3:
                if (recommendModuleDtoList.size() <= 2) break;
                bundle.putString("moduleId", recommendModuleDtoList.get(2).getId());
                bundle.putString("latitude", latitude);
                bundle.putString("longitude", longitude);
                startActivity(bundle, RecommendGoodsActivity.class);
                break;
            case R.id.ll_recommend_4:
                if (recommendModuleDtoList.size() <= 3) break;
                bundle.putString("moduleId", recommendModuleDtoList.get(3).getId());
                bundle.putString("latitude", latitude);
                bundle.putString("longitude", longitude);
                startActivity(bundle, RecommendGoodsActivity.class);
                break;
            case R.id.txt_more_spike:
                //秒杀列表
                startActivity(null, SpikeListActivity.class);
                break;
            case R.id.rl_you_like:
                // Switching to the liked-goods tab swaps the marker views, clears any no-more-data
                // state left by the other tab and loads page 1. The requestSeq bump in
                // guessYouLike makes any reply still pending from the store tab be dropped.
                viewYouLike.setVisibility(View.VISIBLE);
                viewFjStore.setVisibility(View.GONE);
                index = 2;
                smartRefresh.resetNoMoreData();
                pageNumber = 1;
                isRefresh = true;
                guessYouLike(latitude, longitude, pageNumber, pageSize);
                break;
            case R.id.rl_fj_store:
                viewYouLike.setVisibility(View.GONE);
                viewFjStore.setVisibility(View.VISIBLE);
                // Mirror of the case above, for the store tab.
                index = 1;
                smartRefresh.resetNoMoreData();
                pageNumber = 1;
                isRefresh = true;
                nearbyShops(latitude, longitude, pageNumber, pageSize);
                break;


        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: after page 1, pageNumber becomes 2 and the reply is appended. If that request
        // fails, its callback steps pageNumber back to 1, so the next pull asks for page 2 again.
        pageNumber++;
        isRefresh = false;
        if (index == 1) {
            nearbyShops(latitude, longitude, pageNumber, pageSize);
        } else {
            guessYouLike(latitude, longitude, pageNumber, pageSize);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull to refresh restarts the current tab at page 1 and repeats the six section
        // requests, but it does not ask for a new location fix.
        pageNumber = 1;
        isRefresh = true;
        if (index == 1) {
            nearbyShops(latitude, longitude, pageNumber, pageSize);
        } else {
            guessYouLike(latitude, longitude, pageNumber, pageSize);
        }
        adList("1", null);
        categoryAndAd();
        recommendModuleList();
        secondKillInfo();
        userCarTypeList();
        messageNum();
    }

    /**
     * 广告列表
     *
     * @param location
     */
    private void adList(String location, String is_main) {
        // A null or empty reply is replaced by a list holding one blank BannerDto, so the banner
        // always has at least one page to show. Failures are ignored, and the banner keeps
        // whatever it showed before.
        Http.http.createApi(HomeApi.class).adList(location, is_main).compose(context.applySchedulers()).subscribe(new RequestCallBack<List<BannerDto>>() {
            @Override
            public void success(List<BannerDto> response) {
                if (null == response || response.size() == 0) {
                    if (null == response) {
                        response = new ArrayList<>();
                    }
                    response.add(new BannerDto("", "", "", "", "", ""));
                }
                bannerView.setAdapter(new BannerAdapter<BannerDto>(response) {
                    @Override
                    public void bindImage(ImageView imageView, BannerDto data) {
                        // Each image is rounded with GlideRoundTransform(10) and shows the same
                        // drawable while loading and on error.
                        Glide.with(context).load(data.getImage()).apply(new RequestOptions().error(R.mipmap.e_ic_logistics).placeholder(R.mipmap.e_ic_logistics).transform(new GlideRoundTransform(10))).into(imageView);
                    }

                    @Override
                    public void bindTitle(TextView textView, BannerDto data) {

                    }

                    @Override
                    public void onItemClicked(int position, BannerDto data) {
                        Bundle bundle = new Bundle();
                        // Type "1" opens the web view with type and url. Type "2" adds id,
                        // location "1" and a title. Type "3" opens goods detail and type "4" opens
                        // the spike list. Any other type does nothing.
                        switch (data.getType()) {
                            case "1":
                                bundle.putString("type", data.getType());
                                bundle.putString("url", data.getUrl());
                                startActivity(bundle, CommonWebViewActivity.class);
                                break;
                            case "2":
                                bundle.putString("type", data.getType());
                                bundle.putString("url", data.getUrl());
                                bundle.putString("id", data.getId());
                                bundle.putString("location", "1");
                                bundle.putString("title", "详情");
                                startActivity(bundle, CommonWebViewActivity.class);
                                break;
                            case "3":
                                bundle.putString("goodsId", data.getGoodId());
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
            }
        });
    }


    /**
     * 分类数
     */
    private void categoryAndAd() {
        // A non-null ad shows imgAd and gives it a click listener that uses the same type mapping
        // as the banner; a null ad hides it. A failed request only shows a message, and the grid
        // and ad keep their state.
        Http.http.createApi(HomeApi.class).categoryAndAd().compose(context.applySchedulers()).subscribe(new RequestCallBack<CategoryAndAdDto>() {
            @Override
            public void success(CategoryAndAdDto response) {
                if (null != response) {
                    if (null != response.getAd()) {
                        imgAd.setVisibility(View.VISIBLE);
                        Glide.with(context).load(response.getAd().getImage()).apply(GlideUtils.myRequestOptions()).into(imgAd);
                        imgAd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                switch (response.getAd().getType()) {
                                    case "1":
                                        bundle.putString("type", response.getAd().getType());
                                        bundle.putString("url", response.getAd().getUrl());
                                        startActivity(bundle, CommonWebViewActivity.class);
                                        break;
                                    case "2":
                                        bundle.putString("type", response.getAd().getType());
                                        bundle.putString("url", response.getAd().getUrl());
                                        bundle.putString("id", response.getAd().getId());
                                        bundle.putString("location", "1");
                                        bundle.putString("title", "详情");
                                        startActivity(bundle, CommonWebViewActivity.class);
                                        break;
                                    case "3":
                                        bundle.putString("goodsId", response.getAd().getGoodId());
                                        startActivity(bundle, GoodsDetailActivity.class);
                                        break;
                                    case "4":
                                        startActivity(null, SpikeListActivity.class);
                                        break;

                                }
                            }
                        });
                    } else {
                        imgAd.setVisibility(View.GONE);
                    }
                    // Keeps at most seven categories and appends an empty placeholder for the more
                    // cell. Example: ten categories become the first seven plus the placeholder,
                    // eight cells in all, and five become six cells. A null or empty category list
                    // leaves the grid as it was.
                    if (null != response.getCategorys() && response.getCategorys().size() > 0) {
                        if (response.getCategorys().size() > 7) {
                            categorysBeanList = response.getCategorys().subList(0, 7);
                            categorysBeanList.add(new CategoryAndAdDto.CategorysBean());
                        } else {
                            categorysBeanList = response.getCategorys();
                            categorysBeanList.add(new CategoryAndAdDto.CategorysBean());
                        }
                        // categorysBeanList is reassigned before setList, so the size checks in
                        // convert and in the grid click listener see the list that now ends with
                        // the placeholder.
                        functionAdapter.setList(categorysBeanList);
                    }
                }
            }

            @Override
            public void fail(int code, String msg) {
                context.showMessage(code, msg);
            }
        });
    }


    /**
     * 推荐模块列表
     */
    private void recommendModuleList() {
        // The reply replaces recommendModuleDtoList, which the tile clicks read. Its first four
        // entries fill tiles 1 to 4 in order with name, description and image. On failure nothing
        // changes, and the tiles keep their older content.
        Http.http.createApi(HomeApi.class).recommendModuleList().compose(context.applySchedulers()).subscribe(new RequestCallBack<List<RecommendModuleDto>>() {
            @Override
            public void success(List<RecommendModuleDto> response) {
                recommendModuleDtoList = response;
                txtModuleName1.setText(response.get(0).getModuleName());
                txtDescription1.setText(response.get(0).getDescription());
                Glide.with(context).load(response.get(0).getImage()).apply(GlideUtils.myRequestOptions()).into(imgRecommend1);
                txtModuleName2.setText(response.get(1).getModuleName());
                txtDescription2.setText(response.get(1).getDescription());
                Glide.with(context).load(response.get(1).getImage()).apply(GlideUtils.myRequestOptions()).into(imgRecommend2);
                txtModuleName3.setText(response.get(2).getModuleName());
                txtDescription3.setText(response.get(2).getDescription());
                Glide.with(context).load(response.get(2).getImage()).apply(GlideUtils.myRequestOptions()).into(imgRecommend3);
                txtModuleName4.setText(response.get(3).getModuleName());
                txtDescription4.setText(response.get(3).getDescription());
                Glide.with(context).load(response.get(3).getImage()).apply(GlideUtils.myRequestOptions()).into(imgRecommend4);
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }

    /**
     * 获取商品Tab列表
     */
    private void goodsRecommend(String brandId) {
        // Called only from userCarTypeList, with the chosen car's brand id or an empty brand when
        // no car is known. Groups with an empty goods list are dropped, and the kept groups
        // replace the section's data, so a null or empty reply clears the section.
        Http.http.createApi(HomeApi.class).goodsRecommend(brandId).compose(context.applySchedulers()).subscribe(new RequestCallBack<List<HomeGoodsRecommendDto>>() {
            @Override
            public void success(List<HomeGoodsRecommendDto> response) {
                List<HomeGoodsRecommendDto> homeGoodsRecommendDtoList = new ArrayList<>();
                if (null != response && response.size() > 0) {
                    for (HomeGoodsRecommendDto homeGoodsRecommendDto : response) {
                        if (homeGoodsRecommendDto.getHomeGoodsResultList().size() > 0) {
                            homeGoodsRecommendDtoList.add(homeGoodsRecommendDto);
                        }
                    }
                }
                recommendAdapter.setNewInstance(homeGoodsRecommendDtoList);
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }

    /**
     * 首页秒杀
     */
    private void secondKillInfo() {
        Http.http.createApi(HomeApi.class).secondKillInfo().compose(context.applySchedulers()).subscribe(new RequestCallBack<HomeSpikeDto>() {
            @Override
            public void success(HomeSpikeDto response) {
                // A null reply hides the spike block. Otherwise the title falls back to a fixed
                // default when the name is empty, and the goods list replaces the adapter data.
                // The countdown is drawn once at once, and the ticking runnable is posted to run
                // one second later.
                llSpike.setVisibility(response == null ? View.GONE : View.VISIBLE);
                if (null != response) {
                    txtMiaoshaName.setText(TextUtils.isEmpty(response.getName()) ? "天天秒杀" : response.getName());
                    txtSpikeName.setText(response.getTimeQuantum());
                    spikeAdapter.setNewInstance(response.getGoodsResultList());
                    // The end time is stored before the first draw so that every later tick of the
                    // runnable counts down to the same value.
                    spikeEndTime = response.getEndTime();
                    ToolUtils.getTimeDifferenceView(response.getEndTime(), txtHour, txtMin, txtSecond);
                    handler.postDelayed(runnable, 1000);
                }
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }

    /**
     * 您可能喜欢
     */
    private void guessYouLike(String latitude, String longitude, int curr, int pageSize) {
        // isRefresh and the request number are copied before the call, so the callbacks act on
        // this request's values and not on later ones. Example: a load-more for page 3 goes out as
        // number 5, then a tap on the store tab sends number 6. When number 5 answers, it only
        // closes its load-more animation, and its rows are never added.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(HomeApi.class).guessYouLike(latitude, longitude, curr, pageSize).compose(context.applySchedulers()).subscribe(new RequestCallBack<List<YouLikeGoodsDto>>() {
            @Override
            public void success(List<YouLikeGoodsDto> response) {
                if (seq != requestSeq) {
                    if (!refresh) {
                        smartRefresh.finishLoadMore();
                    }
                    return;
                }
                // The isRefresh value taken when the request was sent decides how the reply is
                // used. Page 1 replaces the list, and an empty page 1 shows the empty view and
                // disables load more. A later page is appended, and an empty later page changes
                // nothing except the end check below.
                if (refresh) {
                    smartRefresh.finishRefresh();
                    if (response.size() == 0) {
                        msvStatusView.showEmpty();
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        msvStatusView.showContent();
                        smartRefresh.setEnableLoadMore(true);
                        List<HomeMultiEntity> homeMultiEntities = new ArrayList<>();
                        for (YouLikeGoodsDto youLikeGoodsDto : response) {
                            homeMultiEntities.add(new HomeMultiEntity(2,null, youLikeGoodsDto));
                        }
                        homeStoreOrGoodsAdapter.setNewInstance(homeMultiEntities);
                    }

                } else {
                    smartRefresh.finishLoadMore();
                    if (response.size() > 0) {
                        List<HomeMultiEntity> homeMultiEntities = new ArrayList<>();
                        for (YouLikeGoodsDto youLikeGoodsDto : response) {
                            homeMultiEntities.add(new HomeMultiEntity(2,null, youLikeGoodsDto));
                        }
                        homeStoreOrGoodsAdapter.addData(homeMultiEntities);
                    }
                }
                // Fewer rows than pageSize means the last page has been reached. With pageSize 10,
                // a reply of 7 rows shows the no-more-data footer, while a reply of 10 rows allows
                // another load.
                if (response.size() < pageSize) {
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
                // Either way the pending refresh or load-more animation is closed first. A failed
                // page 1 then disables load more and shows the error view; a failed later page
                // keeps the rows and steps the page back.
                if (refresh) {
                    smartRefresh.finishRefresh();
                    smartRefresh.setEnableLoadMore(false);
                    msvStatusView.showError();
                } else {
                    smartRefresh.finishLoadMore();
                    pageNumber--;
                }
                context.showMessage(code, msg);
            }
        });
    }

    /**
     * 附近门店
     */
    private void nearbyShops(String latitude, String longitude, int curr, int pageSize) {
        // Same flow as guessYouLike, sharing the same requestSeq, but with store rows of item type
        // 1.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(HomeApi.class).nearbyShops(latitude, longitude, curr, pageSize).compose(context.applySchedulers()).subscribe(new RequestCallBack<List<NearByStoreDto>>() {
            @Override
            public void success(List<NearByStoreDto> response) {
                // A superseded load-more closes its own footer animation before returning, because
                // that footer was opened for it. A superseded refresh leaves the header to the
                // callback of the newer request.
                if (seq != requestSeq) {
                    if (!refresh) {
                        smartRefresh.finishLoadMore();
                    }
                    return;
                }
                if (refresh) {
                    smartRefresh.finishRefresh();
                    if (response.size() == 0) {
                        msvStatusView.showEmpty();
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        msvStatusView.showContent();
                        smartRefresh.setEnableLoadMore(true);
                        List<HomeMultiEntity> homeMultiEntities = new ArrayList<>();
                        for (NearByStoreDto nearByStoreDto : response) {
                            homeMultiEntities.add(new HomeMultiEntity(1,nearByStoreDto, null));
                        }
                        homeStoreOrGoodsAdapter.setNewInstance(homeMultiEntities);
                    }

                } else {
                    smartRefresh.finishLoadMore();
                    if (response.size() > 0) {
                        List<HomeMultiEntity> homeMultiEntities = new ArrayList<>();
                        for (NearByStoreDto nearByStoreDto : response) {
                            homeMultiEntities.add(new HomeMultiEntity(1,nearByStoreDto, null));
                        }
                        homeStoreOrGoodsAdapter.addData(homeMultiEntities);
                    }
                }
                if (response.size() < pageSize) {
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
                // A failed page 1 shows the error view, whose click reloads location and every
                // section. A failed later page keeps the stores already shown, and its page number
                // is taken back.
                if (refresh) {
                    smartRefresh.finishRefresh();
                    smartRefresh.setEnableLoadMore(false);
                    msvStatusView.showError();
                } else {
                    smartRefresh.finishLoadMore();
                    pageNumber--;
                }
                context.showMessage(code, msg);
            }
        });
    }

    /**
     * 我的车辆
     */
    private void userCarTypeList() {
        // The first car whose status is "1" sets the label and supplies the brand for
        // goodsRecommend, and the loop stops there. If there are cars but none has that status,
        // neither the label nor the goods section is touched. No cars, or a failed request, gives
        // the default label and goodsRecommend with an empty brand.
        Http.http.createApi(HomeApi.class).userCarTypeList().compose(context.applySchedulers()).subscribe(new RequestCallBack<List<UserCarDto>>() {
            @Override
            public void success(List<UserCarDto> response) {
                if (response.size() > 0) {
                    for (int i = 0; i < response.size(); i++) {
                        if (response.get(i).getStatus().equals("1")) {
                            tvMyCar.setText(response.get(i).getBrandName() + "-" + response.get(i).getModel());
                            goodsRecommend(response.get(i).getBrandId());
                            break;
                        }
                    }
                } else {
                    tvMyCar.setText("我的爱车");
                    goodsRecommend("");
                }
            }

            @Override
            public void fail(int code, String msg) {
                tvMyCar.setText("我的爱车");
                goodsRecommend("");
            }
        });
    }

    /**
     * 是否显示未读消息
     */
    private void messageNum() {
        Http.http.createApi(HomeApi.class).messageNum().compose(context.applySchedulers()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String response) {
                // The reply is a count sent as text and read with Double.parseDouble, so "0" hides
                // the dot and "3" shows it. A failed request also hides the dot.
                if (Double.parseDouble(response) > 0) {
                    imgRed.setVisibility(View.VISIBLE);
                } else {
                    imgRed.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(int code, String msg) {
                imgRed.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 根据地址取经纬度
     */
    private void getLngLatByAddress(String address) {
        Http.http.createApi(HomeApi.class).getLngLatByAddress(address).compose(context.applySchedulers()).subscribe(new RequestCallBack<LngLatByAddressDto>() {
            @Override
            public void success(LngLatByAddressDto response) {
                // The geocoded coordinates replace those from the location fix, and page 1 of the
                // current tab reloads at the new place. A failure leaves both the coordinates and
                // the list unchanged.
                latitude = response.getLatitude();
                longitude = response.getLongitude();
                pageNumber = 1;
                isRefresh = true;
                if (index == 1) {
                    nearbyShops(latitude, longitude, pageNumber, pageSize);
                } else {
                    guessYouLike(latitude, longitude, pageNumber, pageSize);
                }
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }

    /**
     * 扫码获取车友圈信息
     */
    private void circleHomePage(String carClubId) {
        // The scanned text is sent as the club id. On success the circle screen opens with the
        // returned imGroupId; on failure a message is shown.
        Http.http.createApi(CarClubChosenApi.class).circleHomePage(carClubId).compose(context.applySchedulers()).subscribe(new RequestCallBack<CircleHomeDto>() {
            @Override
            public void success(CircleHomeDto response) {
                Bundle bundle = new Bundle();
                bundle.putString("imGroupId", response.getImGroupId());
                startActivity(bundle, CircleHomeActivity.class);
            }

            @Override
            public void fail(int code, String msg) {
                context.showMessage(code, msg);
            }
        });
    }

    /**
     * Coordinates are kept as strings. They are empty until a fix arrives, reset to empty when a
     * fix fails, and passed as they are to the list requests and the tile screens.
     */
    private String latitude = "", longitude = "";
    /**
     * Public, and created anew by each initLocation call; onDestroy releases it.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * 定位回调
     *
     * @param location
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Logs the whole fix as JSON, then stores coordinates only when the error code is 0 and
        // writes the city into the address label. Example: a fix at 31.23, 121.47 is stored as
        // "31.23" and "121.47" through string concatenation.
        Timber.d("位置数据===" + JSON.toJSONString(location));
        if (null != location) {
            //定位成功回调信息，设置相关消息
            if (location.getErrorCode() == 0) {
                latitude = location.getLatitude() + "";
                longitude = location.getLongitude() + "";
                txtAddress.setText(location.getCity());
            } else {
                // A fix with an error code clears the coordinates, as a null location does below,
                // so the list request then goes out without coordinates.
                latitude = "";
                longitude = "";
                txtAddress.setText("定位失败");
            }
        } else {
            latitude = "";
            longitude = "";
            txtAddress.setText("定位失败");
        }
        // Every report, successful or failed, restarts the current tab at page 1, so each
        // initLocation call ends in a fresh list load.
        pageNumber = 1;
        isRefresh = true;
        if (index == 1) {
            nearbyShops(latitude, longitude, pageNumber, pageSize);
        } else {
            guessYouLike(latitude, longitude, pageNumber, pageSize);
        }
    }


}
