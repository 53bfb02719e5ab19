/*
 * Shows one shop's page: header details, rating, opening hours, discount chips, and a tab bar. The
 * first two tabs page between ShopHomeFragment and ShopCategoryFragment, and the third opens a
 * customer-service chat. shopId arrives through onGetBundle and must be set before init builds the
 * fragments. onResume reloads the shop details every time the screen returns, refilling the views
 * and the coupon list and caching shopDetailDto and shopIm, which the navigation and chat actions
 * read later. Collecting the shop and opening the chat both check the stored login flag and offer
 * the login screen when it is false.
 */
package com.torledor.OnTheWayUser.ui.home.shopInfo;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.orhanobut.hawk.Hawk;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.MyFragmentPagerAdapter;
import com.torledor.OnTheWayUser.api.GoodsApi;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.api.ShopApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.ActionSheetDialog;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.ShopAndGoodCouponDto;
import com.torledor.OnTheWayUser.dto.ShopDetailDto;
import com.torledor.OnTheWayUser.dto.StoreCollectionDto;
import com.torledor.OnTheWayUser.dto.TabEntity;
import com.torledor.OnTheWayUser.ui.chat.ChatActivity;
import com.torledor.OnTheWayUser.ui.home.SearchGoodsActivity;
import com.torledor.OnTheWayUser.ui.login.LoginActivity;
import com.torledor.OnTheWayUser.utils.NavigationUtils;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;
import com.torledor.OnTheWayUser.widget.Toolbar;
import com.torledor.OnTheWayUser.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

public class ShopMainActivity extends BaseActivity {

    @Bind(R.id.img_store)
    RoundAngleImageView imgStore;
    @Bind(R.id.ll_collect)
    LinearLayout llCollect;
    @Bind(R.id.el_ratingBar)
    RatingBar elRatingBar;
    @Bind(R.id.rcy_coupon)
    RecyclerView rcyCoupon;
    @Bind(R.id.ll_daohang)
    LinearLayout llDaohang;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.vp_content)
    ViewPagerSlide vpContent;
    @Bind(R.id.tl_main)
    CommonTabLayout tlMain;
    /**
     * Empty until onGetBundle runs; every request and fragment here is keyed by it.
     */
    private String shopId = "";
    /**
     * Chat id of the shop, copied from the last successful detail load; it stays empty before
     * that, so a chat opened earlier gets an empty id.
     */
    private String shopIm = "";
    /**
     * Starts as an empty object so the field itself is never null, then is replaced wholesale on
     * each successful load.
     */
    private ShopDetailDto shopDetailDto = new ShopDetailDto();
    @Bind(R.id.toolbar_title)
    Toolbar toolbarTitle;
    @Bind(R.id.tv_open_time)
    TextView tvOpenTime;
    @Bind(R.id.ll_open)
    LinearLayout llOpen;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_collect)
    TextView tvCollect;
    @Bind(R.id.iv_collect)
    ImageView ivCollect;
    @Bind(R.id.tv_comment_score)
    TextView tvCommentScore;
    /**
     * Three tab entries but only two fragments: the third index has no page and is handled as the
     * chat action in onTabSelect.
     */
    private String[] mTitles = {"首页", "分类", "客服"};
    private int[] mIconUnselectIds = {
            R.mipmap.tab_1_no, R.mipmap.tab_2_no,
            R.mipmap.tab_3_no};
    private int[] mIconSelectIds = {
            R.mipmap.tab_1_yes, R.mipmap.tab_2_yes,
            R.mipmap.tab_3_no};
    /**
     * Pages shown by vpContent; its size also serves as the index of the chat tab.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    @Override
    protected void initListener() {
        tlMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // With two fragments, position 2 is the chat tab. The highlight is reset to the
                // pager's current page first, so the chat tab never stays selected, whether or not
                // the chat opens.
                if (position == mFragments.size()) {
                    tlMain.setCurrentTab(vpContent.getCurrentItem());

                    // Hawk returns the default false when has_login was never stored, so a fresh
                    // install counts as logged out; the dialog offers LoginActivity and the chat
                    // is not opened.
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

                    // The consultation record is sent without waiting for it; the chat starts at
                    // once and the record's outcome is ignored.
                    shopConsultationRecord(shopId);
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setId(shopIm);
                    chatInfo.setChatName("客服中心");
                    chatInfo.setType(1);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("chatInfo", chatInfo);
                    startActivity(bundle, ChatActivity.class);

                } else {
                    // Positions 0 and 1 map directly to pager pages.
                    vpContent.setCurrentItem(position);


                    // llTop is hidden on page 1 and shown again on page 0.
                    if (position == 1) {
                        llTop.setVisibility(View.GONE);
                    } else {
                        llTop.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // storeCouponAdapter is only assigned in init, so this call needs init to have run before
        // initListener.
        storeCouponAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //最后一条进入更多优惠
                if (position == meetActivityList.size() - 1) {
                    // Only the last row navigates. It is the placeholder appended after the real
                    // activities in loadShopDetails; for example, with three activities plus the
                    // placeholder, position 3 opens MoreDiscountActivity and rows 0 to 2 do
                    // nothing.
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", shopId);
                    startActivity(bundle, MoreDiscountActivity.class);
                }
            }
        });
    }

    /**
     * Backing list for storeCouponAdapter. loadShopDetails reassigns it, so each new list is
     * handed to the adapter through setNewInstance.
     */
    private List<ShopDetailDto.MeetActivityNameBean> meetActivityList;
    private BaseQuickAdapter storeCouponAdapter;


    @Override
    protected void onGetBundle(Bundle bundle) {
        // Falls back to an empty id when the caller passed none.
        shopId = bundle.getString("shopId", "");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_shop_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the ViewBinder, which fills the @Bind fields and wires the @OnClick handler; those
        // fields are null until it has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        vpContent.setSlide(false);
        mFragments.add(ShopHomeFragment.newInstance(shopId));
        mFragments.add(ShopCategoryFragment.newInstance(shopId));
        // Builds one tab entry per title, three in all, pairing each title with its selected and
        // unselected icon at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        adapter.setmFragments(mFragments);
        adapter.setmTitles(mTitles);
        vpContent.setAdapter(adapter);
        // A limit equal to the page count keeps both fragments retained, so switching tabs does
        // not recreate either page.
        vpContent.setOffscreenPageLimit(mFragments.size());

        tlMain.setTabData(mTabEntities);
        vpContent.setCurrentItem(0);


        // Starts empty; the first rows appear only after loadShopDetails succeeds.
        meetActivityList = new ArrayList<>();
        //真实数据 展示优惠券
        storeCouponAdapter = new BaseQuickAdapter<ShopDetailDto.MeetActivityNameBean, BaseViewHolder>(R.layout.item_home_store_coupon, meetActivityList) {
            @Override
            protected void convert(BaseViewHolder holder, ShopDetailDto.MeetActivityNameBean item) {

                // Whenever the list is non-empty its last row is the placeholder bean, so that row
                // is drawn as the "more" chip and its empty fields and type are never read.
                if (holder.getAdapterPosition() == meetActivityList.size() - 1) { //最后一条显示更多
                    holder.setBackgroundResource(R.id.txt_name, R.drawable.bg_round_white_10_e5e5e5);
                    holder.setTextColor(R.id.txt_name, Color.parseColor("#666666"));
                    holder.setText(R.id.txt_name, "更多优惠...");
                } else {
                    // Type 1 is a price threshold with a fixed cut, so condition 100 and discount
                    // 20 render as spend 100, save 20. Type 2 uses an item-count threshold with a
                    // fixed cut, and type 3 an item-count threshold with a discount rate. Any
                    // other type sets no text.
                    switch (item.getType()) {
                        case "1":
                            holder.setText(R.id.txt_name, "满" + item.getConditionPrice() + "元减" + item.getDiscountPrice() + "元");
                            break;
                        case "2":
                            holder.setText(R.id.txt_name, "满" + item.getConditionNum() + "件减" + item.getDiscountPrice() + "元");
                            break;
                        case "3":
                            holder.setText(R.id.txt_name, "满" + item.getConditionNum() + "件打" + item.getDiscount() + "折");
                            break;
                    }
                }
            }
        };
        rcyCoupon.setLayoutManager(new FlowLayoutManager());
        FlowSpacesItemDecoration spacesItemDecoration2 = new FlowSpacesItemDecoration(0, 20, 15, 0);
        rcyCoupon.setAdapter(storeCouponAdapter);

        // Keeps the spacing from being added a second time to a RecyclerView that already has a
        // decoration, which would double the gaps.
        if (rcyCoupon.getItemDecorationCount() == 0) {
            rcyCoupon.addItemDecoration(spacesItemDecoration2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the collect icon and the coupons after returning
        // from login or other screens.
        loadShopDetails(shopId);
    }

    private void loadShopDetails(final String shopId) {

        Http.http.createApi(HomeApi.class)
                .shopDetails(shopId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<ShopDetailDto>() {
                    @Override
                    public void success(final ShopDetailDto shopDetailDto) {
                        // Cached for the navigation handler, which reads the coordinates and name
                        // later.
                        ShopMainActivity.this.shopDetailDto = shopDetailDto;
                        shopIm = shopDetailDto.getIm();
                        toolbarTitle.setTitle(shopDetailDto.getName());
                        Glide.with(context).load(shopDetailDto.getLogo()).apply(GlideUtils.myRequestOptions()).into(imgStore);
                        tvName.setText(shopDetailDto.getName());
                        tvCommentScore.setText(ToolUtils.formatDecimalOne(shopDetailDto.getCommentScore()));
                        // The same score string feeds both the one-decimal label and the rating
                        // bar, which parses it directly as a float.
                        elRatingBar.setRating(Float.parseFloat(shopDetailDto.getCommentScore()));
                        //显示营业状态：1营业中
                        if (shopDetailDto.getBusinessStatus().equals("1")) {
                            // Status "1" hides llOpen; any other value shows it.
                            llOpen.setVisibility(View.GONE);
                        } else {
                            llOpen.setVisibility(View.VISIBLE);
                        }

                        tvOpenTime.setText(shopDetailDto.getBusineStartTime() + "~" + shopDetailDto.getBusineEndTime());

                        meetActivityList.clear();

                        /**
                         * 店铺满减
                         */

                        if (shopDetailDto.getMeetActivityName().size() > 3) {
                            // With more than three activities only the first three are kept, then
                            // a placeholder bean is appended as the "more" row, so five activities
                            // give four rows. With one to three, all are kept plus the
                            // placeholder. With none, the empty list is shown and platformCoupon
                            // may add the placeholder.
                            meetActivityList = shopDetailDto.getMeetActivityName().subList(0, 3);//只显示三条
                            meetActivityList.add(new ShopDetailDto.MeetActivityNameBean());
                            storeCouponAdapter.setNewInstance(meetActivityList);
                        } else if (shopDetailDto.getMeetActivityName().size() > 0) {
                            meetActivityList = shopDetailDto.getMeetActivityName();
                            meetActivityList.add(new ShopDetailDto.MeetActivityNameBean());
                            storeCouponAdapter.setNewInstance(meetActivityList);
                        } else {
                            meetActivityList = shopDetailDto.getMeetActivityName();
                            storeCouponAdapter.setNewInstance(meetActivityList);
                        }
                        //平台优惠券
                        platformCoupon("2", shopId);

                        // isAttention "1" shows the collected icon; shopIsEnshrine sets the same
                        // two icons from its returned state.
                        if (shopDetailDto.getIsAttention().equals("1")) {
                            ivCollect.setImageResource(R.mipmap.shoucang_true);
                        } else {
                            ivCollect.setImageResource(R.mipmap.soucang);
                        }

                    }

                    @Override
                    public void fail(int code, String error) {
                        // On failure the views keep whatever the previous load put there.
                        showMessage(code, error);
                    }
                });
    }

    private void platformCoupon(String type, String shopId) {
        Http.http.createApi(GoodsApi.class)
                .platformCoupon(type, 1, 100, shopId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<ShopAndGoodCouponDto>>() {
                    @Override
                    public void success(List<ShopAndGoodCouponDto> result) {

                        // Platform coupons are only checked for existence. When the shop has no
                        // activities but at least one coupon comes back, a lone placeholder row is
                        // added so the "more" chip still leads to MoreDiscountActivity. When
                        // activities exist the result is ignored, and failures are silent.
                        if (meetActivityList.size() == 0) {
                            if (result.size() > 0) {
                                meetActivityList.add(new ShopDetailDto.MeetActivityNameBean());
                                storeCouponAdapter.setNewInstance(meetActivityList);
                            }

                        }
                    }

                    @Override
                    public void fail(int code, String error) {

                    }
                });
    }

    @OnClick({R.id.ll_collect, R.id.ll_daohang, R.id.ll_search})
    public void onViewClicked(View view) {
        // One bundle serves all the branches; only the search branch fills it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_search:
                // Passing shopId scopes the search to this shop.
                bundle.putString("shopId", shopId);
                startActivity(bundle, SearchGoodsActivity.class);
                break;
            case R.id.ll_collect:
                // The same login gate as the chat tab: collecting is only requested when has_login
                // is true.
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
                // The icon follows the state the server returns rather than being flipped locally.
                shopIsEnshrine(shopId);
                break;
            case R.id.ll_daohang:
                // Item ids follow the order of the two labels, 0 then 1, and setCancelable(false)
                // is applied to the sheet.
                new ActionSheetDialog.Builder(this)
                        .setCancelable(false)
                        .addSheetItem(new String[]{"高德地图", "百度地图"})
                        .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                            @Override
                            public void onItemClick(int id, String title) {
                                switch (id) {
                                    case 0:
                                        // Each option checks that its app is installed before
                                        // launching, and only shows a message otherwise.
                                        // Coordinates and name come from shopDetailDto, so they
                                        // reflect the last successful detail load.
                                        if (NavigationUtils.isGdMapInstalled()) {
                                            //启动高德地图导航
                                            NavigationUtils.openGaoDeNavi(context, 0, 0, "", Double.parseDouble(shopDetailDto.getLatitude()), Double.parseDouble(shopDetailDto.getLongitude()), shopDetailDto.getName());
                                        } else {
                                            context.showMessage("请先安装高德地图");
                                        }
                                        break;
                                    case 1:
                                        if (NavigationUtils.isBaiduMapInstalled()) {
                                            //启动百度地图导航
                                            NavigationUtils.openBaiDuNavi(context, 0, 0, "", Double.parseDouble(shopDetailDto.getLatitude()), Double.parseDouble(shopDetailDto.getLongitude()), shopDetailDto.getName());
                                        } else {
                                            context.showMessage("请先安装百度地图");
                                        }
                                        break;
                                }
                            }
                        }).show();


                break;
        }
    }

    private void shopIsEnshrine(final String shopId) {
        // The loading indicator is dismissed on both success and failure, so every outcome closes
        // it.
        showLoading();
        Http.http.createApi(HomeApi.class)
                .shopIsEnshrine(shopId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<StoreCollectionDto>() {
                    @Override
                    public void success(final StoreCollectionDto customerCustomerServiceDto) {
                        dismissLoading();
                        // State 1 shows the collected icon; any other value shows the other icon.
                        if (customerCustomerServiceDto.getState() == 1) {
                            ivCollect.setImageResource(R.mipmap.shoucang_true);
                        } else {
                            ivCollect.setImageResource(R.mipmap.soucang);
                        }

                    }

                    @Override
                    public void fail(int code, String error) {
                        dismissLoading();
                        showMessage(code, error);
                    }
                });
    }

    private void shopConsultationRecord(final String shopId) {

        // Both the result and any error are ignored, and the caller does not wait on the request.
        Http.http.createApi(ShopApi.class)
                .shopConsultationRecord(shopId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(final String result) {
                    }

                    @Override
                    public void fail(int code, String error) {

                    }
                });
    }


}
