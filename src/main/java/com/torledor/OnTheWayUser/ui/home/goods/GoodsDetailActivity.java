/*
 * Shows one goods item and lets the user act on it. onGetBundle takes the item id, a seckill flag
 * and a distributionUserId; init builds the fixed parts, and initListener sends the detail
 * request. That request's success callback stores goodsDetailDto, picks a SKU and fills in prices,
 * the countdown, member prices and banner pages. onViewClicked reads goodsDetailDto for the tapped
 * view, asks logged-out users to log in, and opens the SKU picker with request code 1001;
 * onActivityResult shows the picker's result. A runnable on handler redraws the countdown each
 * second until onDestroy removes it, and onResume refreshes the cart badge.
 */
package com.torledor.OnTheWayUser.ui.home.goods;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.MyFragmentPagerAdapter;
import com.torledor.OnTheWayUser.api.GoodsApi;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.api.ShopApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.GoodsCommentLabelDto;
import com.torledor.OnTheWayUser.dto.GoodsDetailDto;
import com.torledor.OnTheWayUser.ui.chat.ChatActivity;
import com.torledor.OnTheWayUser.ui.home.ShareCustomActivity;
import com.torledor.OnTheWayUser.ui.home.goods.goodsBanner.GoodsBannerImageFragment;
import com.torledor.OnTheWayUser.ui.home.goods.goodsBanner.GoodsBannerVideoFragment;
import com.torledor.OnTheWayUser.ui.home.shopInfo.ShopMainActivity;
import com.torledor.OnTheWayUser.ui.home.shoppingCart.ShoppingCartActivity;
import com.torledor.OnTheWayUser.ui.login.LoginActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.PaymentServiceOrderActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity {

    @Bind(R.id.txt_cart_num)
    TextView txtCartNum;

    @Bind(R.id.rcy_coupon)
    RecyclerView rcyCoupon;
    @Bind(R.id.btn_coupon)
    Button btnCoupon;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.stl_goods)
    SlidingTabLayout stlGoods;
    @Bind(R.id.vp_goods)
    ViewPager vpGoods;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.pb_num)
    ProgressBar pbNum;
    @Bind(R.id.txt_sales)
    TextView txtSales;
    @Bind(R.id.rl_spike)
    RelativeLayout rlSpike;
    @Bind(R.id.txt_sales_1)
    TextView txtSales1;
    @Bind(R.id.btn_add_cart)
    Button btnAddCart;
    @Bind(R.id.btn_buy)
    Button btnBuy;
    @Bind(R.id.txt_salesPrice)
    TextView txtSalesPrice;
    @Bind(R.id.txt_linePrice)
    TextView txtLinePrice;
    @Bind(R.id.img_collected)
    ImageView imgCollected;
    @Bind(R.id.txt_goodsName)
    TextView txtGoodsName;
    @Bind(R.id.ll_cart)
    LinearLayout llCart;
    @Bind(R.id.vp_banner)
    ViewPager vpBanner;
    @Bind(R.id.txt_num)
    TextView txtNum;
    @Bind(R.id.rl_banner)
    RelativeLayout rlBanner;
    @Bind(R.id.txt_MemberAmount)
    TextView txtMemberAmount;
    @Bind(R.id.rl_norm)
    RelativeLayout rlNorm;
    @Bind(R.id.rl_nearstore)
    RelativeLayout rlNearstore;
    @Bind(R.id.txt_distributionAmount)
    TextView txtDistributionAmount;
    @Bind(R.id.txt_sku)
    TextView txtSku;
    @Bind(R.id.txt_last_repertory)
    TextView txtLastRepertory;
    @Bind(R.id.txt_secKillEndTime)
    TextView txtSecKillEndTime;

    @Bind(R.id.img_share)
    ImageView imgShare;
    @Bind(R.id.ll_store)
    LinearLayout llStore;
    @Bind(R.id.ll_kefu)
    LinearLayout llKefu;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /**
     * Declared without types, but init creates it as an adapter of MeetActivityListBean rows, so
     * setNewInstance in the detail callback must be given a list of that type.
     */
    private BaseQuickAdapter couponAdapter;

    /**
     * Tab pages for the lower pager, built in the same order as titleArrayList so that page i
     * shows title i.
     */
    private ArrayList<Fragment> mFragments;
    private List<String> titleArrayList;

    /**
     * Banner pages: a video page first when the item has a video, then one image page for each
     * entry of bannerImgList. Both lists are filled in the detail callback, which appends to them
     * and does not clear them.
     */
    private ArrayList<Fragment> BannerFragments;
    private List<String> bannerImgList;


    /**
     * Empty until onGetBundle sets it. It is sent with the detail, collect and uncollect requests
     * and passed to two tab fragments.
     */
    private String goodsId = "";
    private String distributionUserId = "";  //可能是用户邀请分享进来的id
    /**
     * Null until the detail request succeeds; the getters below return defaults while it is null.
     */
    private GoodsDetailDto goodsDetailDto = null;
    /**
     * Starts as a fresh bean so the detail callback can test its id to see whether a SKU with
     * stock was found. After that it holds the SKU that is shown and sent to the picker, and the
     * picker's result replaces it.
     */
    private GoodsDetailDto.GoodsSkuListBean selectGoodsDetailsDto = new GoodsDetailDto.GoodsSkuListBean();
    private String isSeckill = "2";   //1-秒杀商品 2-普通商品
    /**
     * Seckill end time taken from the detail result; runnable reads it on every tick.
     */
    private String spikeEndTime = "";

    /**
     * Returns an empty list instead of null before the detail arrives, so a caller can iterate
     * over it at once.
     */
    public List<GoodsDetailDto.GoodsParamListBean> getGoodsParamList() {
        return goodsDetailDto == null ? new ArrayList() : goodsDetailDto.getGoodsParamList();
    }

    public String getAttention() {
        return goodsDetailDto == null ? "无" : goodsDetailDto.getAttention();
    }

    /**
     * Builds the four comment filter labels. The first, with id "1", is preselected and carries no
     * count; the other three take the praise, average and bad counts from goodsDetailDto. Before
     * the detail arrives it returns an empty list rather than labels with blank counts.
     */
    public List<GoodsCommentLabelDto> getGoodsCommentLabel() {
        List<GoodsCommentLabelDto> goodsCommentLabelDtos = new ArrayList();
        if (goodsDetailDto != null) {
            GoodsCommentLabelDto goodsCommentLabelDto = new GoodsCommentLabelDto();
            goodsCommentLabelDto.setId("1");
            goodsCommentLabelDto.setName("全部");
            goodsCommentLabelDto.setChoose(true);
            GoodsCommentLabelDto goodsCommentLabelDto1 = new GoodsCommentLabelDto();
            goodsCommentLabelDto1.setId("2");
            goodsCommentLabelDto1.setName("好评");
            goodsCommentLabelDto1.setNums(goodsDetailDto.getPraiseNum());
            GoodsCommentLabelDto goodsCommentLabelDto2 = new GoodsCommentLabelDto();
            goodsCommentLabelDto2.setId("3");
            goodsCommentLabelDto2.setName("中评");
            goodsCommentLabelDto2.setNums(goodsDetailDto.getAverageNum());
            GoodsCommentLabelDto goodsCommentLabelDto3 = new GoodsCommentLabelDto();
            goodsCommentLabelDto3.setId("4");
            goodsCommentLabelDto3.setName("差评");
            goodsCommentLabelDto3.setNums(goodsDetailDto.getBadNum());
            goodsCommentLabelDtos.add(goodsCommentLabelDto);
            goodsCommentLabelDtos.add(goodsCommentLabelDto1);
            goodsCommentLabelDtos.add(goodsCommentLabelDto2);
            goodsCommentLabelDtos.add(goodsCommentLabelDto3);
        }
        return goodsCommentLabelDtos;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading state stays until the goodsDetail callback switches to content or to error.
        msvStatusView.showLoading();
        // Strike-through is added to the paint's existing flags.
        txtLinePrice.getPaint().setFlags(txtLinePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Makes the banner square by setting its height to the screen width; for example, a 1080
        // px wide screen gives a 1080 px tall banner. rlBanner must sit in a LinearLayout, or this
        // cast fails.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams linearLp = (LinearLayout.LayoutParams) rlBanner.getLayoutParams();
        linearLp.height = w;
        rlBanner.setLayoutParams(linearLp);


        bannerImgList = new ArrayList<>();

        //默认展示的优惠券
        couponAdapter = new BaseQuickAdapter<GoodsDetailDto.MeetActivityListBean, BaseViewHolder>(R.layout.item_home_store_coupon, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsDetailDto.MeetActivityListBean item) {
                // Each coupon row shows only the activity's name.
                helper.setText(R.id.txt_name, item.getName());
            }
        };
        rcyCoupon.setLayoutManager(new FlowLayoutManager());
        // Nested scrolling is switched off so this list does not scroll separately inside the
        // page.
        rcyCoupon.setNestedScrollingEnabled(false);
        FlowSpacesItemDecoration flowSpacesItemDecoration = new FlowSpacesItemDecoration(0, 20, 15, 0);
        rcyCoupon.setAdapter(couponAdapter);
        // The spacing decoration is added only when none is present, so running init again does
        // not stack the spacing.
        if (rcyCoupon.getItemDecorationCount() == 0) {
            rcyCoupon.addItemDecoration(flowSpacesItemDecoration);
        }


        //初始化fragment
        mFragments = new ArrayList<>();
        // goodsId is read here, so it must already hold the bundle value; otherwise the fragments
        // get the empty default.
        mFragments.add(GoodsDetailInfoFragment.newInstance(goodsId));
        mFragments.add(GoodsCommentFragment.newInstance(goodsId));
        mFragments.add(GoodsParamsFragment.newInstance());
        //初始化SlidingTabLayout
        titleArrayList = new ArrayList<>();
        titleArrayList.add("详情");
        titleArrayList.add("评价");
        titleArrayList.add("参数");
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        myFragmentPagerAdapter.setmFragments(mFragments);
        // The titles are passed as an array whose order matches mFragments.
        myFragmentPagerAdapter.setmTitles(titleArrayList.toArray(new String[titleArrayList.size()]));
        vpGoods.setAdapter(myFragmentPagerAdapter);
        // A limit of size minus one, here 2, keeps all three tabs alive, so switching tabs does
        // not recreate them.
        vpGoods.setOffscreenPageLimit(mFragments.size() - 1);
        stlGoods.setViewPager(vpGoods);
        // onPageSelected does not fire for the initial page, so the first title gets the selected
        // style, bold at 16, here.
        TextView textView = stlGoods.getTitleView(0);
        textView.setTextSize(16);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        BannerFragments = new ArrayList<>();


    }

    @Override
    protected void initListener() {
        // Starts the detail request; its callback fills the views built in init and sets up the
        // banner pager.
        goodsDetail(goodsId, isSeckill);

        // Tapping the error state shows loading again and repeats the request with the same id and
        // seckill flag.
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                goodsDetail(goodsId, isSeckill);
            }
        });

        vpGoods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every title to size 15 and normal weight, then marks the selected one
                // bold at 16. For example, moving to page 2 unbolds tabs 0 and 1 and bolds the
                // third tab.
                for (int i = 0; i < titleArrayList.size(); i++) {
                    TextView textView = stlGoods.getTitleView(i);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    textView.setTextSize(15);
                }
                TextView textView = stlGoods.getTitleView(position);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextSize(16);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Banner pages exist only after the detail request has succeeded, so
                // goodsDetailDto is set whenever this runs. With a video, page 0 is the video and
                // the counter is hidden, and the image pages shift by one: with three images, page
                // 2 shows 2/3. Without a video, page 1 shows 2/3.
                if (TextUtils.isEmpty(goodsDetailDto.getVideoPath())) {
                    txtNum.setVisibility(View.VISIBLE);
                    txtNum.setText((position + 1) + "/" + bannerImgList.size());
                } else {
                    if (position == 0) {
                        txtNum.setVisibility(View.GONE);
                    } else {
                        txtNum.setVisibility(View.VISIBLE);
                        txtNum.setText(position + "/" + bannerImgList.size());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // When the caller leaves a key out, the defaults are an empty goods id, isSeckill "2" and
        // an empty distributionUserId.
        goodsId = bundle.getString("goodsId", "");
        isSeckill = bundle.getString("isSeckill", "2");
        distributionUserId = bundle.getString("distributionUserId", "");
    }

    /**
     * Created with the looper of the thread that constructs the activity; it is used only to
     * repeat runnable.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and click listeners through the binder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart badge every time the screen comes back, for example after returning
        // from the cart or from the SKU picker.
        shoppingCarNum();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending countdown post so runnable stops updating txtSecKillEndTime once the
        // activity is gone.
        handler.removeCallbacks(runnable);
    }

    /**
     * Redraws the remaining seckill time from spikeEndTime, then schedules itself one second
     * later. It keeps running until onDestroy removes it.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            ToolUtils.getTimeDifferenceViewThree(spikeEndTime, txtSecKillEndTime);
            //每秒钟执行一次run（）
            handler.postDelayed(runnable, 1000);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing on the screen.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 1001 is the request code used by every SKU picker launch in onViewClicked, whatever its
        // intentType.
        if (requestCode == 1001) {
            // The picker returns the chosen SKU. It replaces selectGoodsDetailsDto, so the next
            // picker launch starts from it.
            selectGoodsDetailsDto = (GoodsDetailDto.GoodsSkuListBean) data.getSerializableExtra("selectGoodsDetailsDto");
            txtSalesPrice.setText("¥" + ToolUtils.formatDecimal(selectGoodsDetailsDto.getSalesPrice()));
            txtLinePrice.setText("¥" + ToolUtils.formatDecimal(selectGoodsDetailsDto.getLinePrice()));
            // Stock progress and the remaining count apply only to seckill items.
            // getActivityStockProgress must hold an integer string for parseInt to succeed.
            if (goodsDetailDto.getIsSeckill().equals("1")) {    //秒杀
                pbNum.setProgress(Integer.parseInt(selectGoodsDetailsDto.getActivityStockProgress()));
                txtLastRepertory.setText("仅剩" + selectGoodsDetailsDto.getRepertory() + "件");
            }
            if (goodsDetailDto.getIsLogin().equals("1")) {
                // Member level "0" shows only the upgrade price. Any other level shows the current
                // member price, plus the upgrade price unless that is "0". For example, current
                // 9.9 with next 8.8 shows both prices, while next "0" shows only the current one.
                if (selectGoodsDetailsDto.getCurrentMemberLevel().equals("0")) {
                    txtMemberAmount.setText("升级后会员价：¥" + ToolUtils.formatDecimal(selectGoodsDetailsDto.getNextLevelMemberAmount()));
                } else {
                    txtMemberAmount.setText("当前会员价：¥" + ToolUtils.formatDecimal(selectGoodsDetailsDto.getCurrentLevelMemberAmount())
                            + (selectGoodsDetailsDto.getNextLevelMemberAmount().equals("0") ? "" : "    升级后会员价：¥" +
                            ToolUtils.formatDecimal(selectGoodsDetailsDto.getNextLevelMemberAmount())));
                }
            } else {
                txtMemberAmount.setText("登录后查看会员价");
            }

            txtSku.setText("已选：" + selectGoodsDetailsDto.getSpecificationName());
        }

    }

    /**
     * One handler serves ten clickable views, told apart by id. Seven of them first require
     * goodsDetailDto.getIsLogin() to be "1"; otherwise they show a dialog whose confirm button
     * opens LoginActivity. Share, store and the store list skip that check.
     */
    @OnClick({R.id.img_collected, R.id.btn_add_cart, R.id.btn_buy, R.id.btn_coupon, R.id.ll_store, R.id.ll_kefu, R.id.ll_cart, R.id.img_share, R.id.rl_norm, R.id.rl_nearstore})
    public void onViewClicked(View view) {
        // A new bundle is made for each click, and only the branch taken fills it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.img_collected://• 收藏
                if (!goodsDetailDto.getIsLogin().equals("1")) {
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
                // Chooses collect or uncollect from the stored flag. The request callbacks flip
                // that flag, so a second tap undoes the first.
                if (goodsDetailDto.isCollected()) {
                    unCollectGoods(goodsId);
                } else {
                    collectGoods(goodsId);
                }
                break;
            case R.id.btn_add_cart://• 添加购物车
                if (!goodsDetailDto.getIsLogin().equals("1")) {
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
                // The picker needs at least one SKU, so an item without any only gets a message.
                if (goodsDetailDto.getGoodsSkuList() == null || goodsDetailDto.getGoodsSkuList().size() <= 0) {
                    showMessage("该商品暂无sku");
                    return;
                }
                // intentType marks which control opened the picker: "2" for add to cart, "3" for
                // buy, "1" for the spec row.
                bundle.putString("intentType", "2");
                bundle.putSerializable("selectGoodsDetailsDto", selectGoodsDetailsDto);
                bundle.putSerializable("goodsDetailDto", goodsDetailDto);
                startForResult(bundle, 1001, GoodsDetailSelectPoppupActivity.class);
                break;
            case R.id.btn_buy://立即购买
                if (!goodsDetailDto.getIsLogin().equals("1")) {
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
                // distributionUserId from the bundle is forwarded only when the item takes part in
                // distribution; otherwise an empty one is sent.
                if (goodsDetailDto.getJoinDistribution().equals("1")) {
                    bundle.putString("distributionUserId", distributionUserId);
                } else {
                    bundle.putString("distributionUserId", "");
                }
                // Items whose type is not "1" go straight to PaymentServiceOrderActivity with the
                // goods id and their own seckill flag, without the picker. Type "1" items pass
                // through the SKU picker first.
                if (!goodsDetailDto.getType().equals("1")) {    //服务商品 需要预约下单
                    if (goodsDetailDto.getIsSeckill().equals("1")) {  //秒杀服务商品
                        bundle.putString("goodsId", goodsDetailDto.getId());
                        bundle.putString("isSeckill", "1");
                        startActivity(bundle, PaymentServiceOrderActivity.class);
                    } else { //普通服务商品
                        bundle.putString("goodsId", goodsDetailDto.getId());
                        bundle.putString("isSeckill", "2");
                        startActivity(bundle, PaymentServiceOrderActivity.class);
                    }
                } else {
                    if (goodsDetailDto.getGoodsSkuList() == null || goodsDetailDto.getGoodsSkuList().size() <= 0) {
                        showMessage("该商品暂无sku");
                        return;
                    }
                    bundle.putString("intentType", "3");
                    bundle.putSerializable("selectGoodsDetailsDto", selectGoodsDetailsDto);
                    bundle.putSerializable("goodsDetailDto", goodsDetailDto);
                    startForResult(bundle, 1001, GoodsDetailSelectPoppupActivity.class);
                }

                break;
            case R.id.ll_cart://购物车
                if (!goodsDetailDto.getIsLogin().equals("1")) {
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
            case R.id.img_share://分享
                // Sharing needs at least one SKU and sends the first SKU's sales price, not the
                // selected SKU's price.
                if (goodsDetailDto.getGoodsSkuList() == null || goodsDetailDto.getGoodsSkuList().size() <= 0) {
                    showMessage("该商品暂无sku");
                    return;
                }
                bundle.putString("id", goodsDetailDto.getId());
                bundle.putString("thumbnail", goodsDetailDto.getThumbnail());
                bundle.putString("title", goodsDetailDto.getName());
                bundle.putString("price", goodsDetailDto.getGoodsSkuList().get(0).getSalesPrice());
                bundle.putString("distributionAmount", goodsDetailDto.getDistributionAmount());
                startActivity(bundle, ShareCustomActivity.class);
                break;
            case R.id.ll_store: //店铺
                bundle.putString("shopId", goodsDetailDto.getShopId());
                startActivity(bundle, ShopMainActivity.class);
                break;
            case R.id.ll_kefu://客服
                if (!goodsDetailDto.getIsLogin().equals("1")) {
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
                // The consultation record request is sent without waiting for it. The chat screen
                // opens at once, addressed to the shop's IM id.
                shopConsultationRecord(goodsDetailDto.getShopId());
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(goodsDetailDto.getShopIm());
                chatInfo.setChatName("客服中心");
                chatInfo.setType(1);
                bundle.putSerializable("chatInfo", chatInfo);
                startActivity(bundle, ChatActivity.class);
                break;
            case R.id.btn_coupon: //领券
                if (!goodsDetailDto.getIsLogin().equals("1")) {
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
                bundle.putString("goodIds", goodsId);
                bundle.putString("shopId", goodsDetailDto.getShopId());
                startActivity(bundle, ReceiveCouponActivity.class);
                break;
            // The store list opens with no extras.
            case R.id.rl_nearstore: //可选门店
                startActivity(null, OptionalStoreListActivity.class);
                break;
            case R.id.rl_norm://选择规格
                if (!goodsDetailDto.getIsLogin().equals("1")) {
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
                if (goodsDetailDto.getJoinDistribution().equals("1")) {
                    bundle.putString("distributionUserId", distributionUserId);
                } else {
                    bundle.putString("distributionUserId", "");
                }
                if (goodsDetailDto.getGoodsSkuList() == null || goodsDetailDto.getGoodsSkuList().size() <= 0) {
                    showMessage("该商品暂无sku");
                    return;
                }
                bundle.putString("intentType", "1");
                bundle.putSerializable("selectGoodsDetailsDto", selectGoodsDetailsDto);
                bundle.putSerializable("goodsDetailDto", goodsDetailDto);
                startForResult(bundle, 1001, GoodsDetailSelectPoppupActivity.class);
                break;
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_goods_detail;
    }

    /*
    商品详情
     */
    private void goodsDetail(String goodsId, String isSeckill) {
        Http.http.createApi(GoodsApi.class)
                .goodsDetail(goodsId, isSeckill)
                .compose(context.<GoodsDetailDto>applySchedulers())
                .subscribe(new RequestCallBack<GoodsDetailDto>() {
                    // On success the content is shown and goodsDetailDto is stored before anything
                    // else reads it.
                    @Override
                    public void success(GoodsDetailDto result) {
                        msvStatusView.showContent();
                        goodsDetailDto = result;
                        // With no SKUs, the price, SKU, seckill and member-price views keep their
                        // layout values, and the rest of the callback still runs.
                        if (result.getGoodsSkuList() != null && result.getGoodsSkuList().size() > 0) {
                            // Picks the first SKU whose repertory parses above 0. If none does and
                            // selectGoodsDetailsDto still has no id, the first SKU is used. For
                            // example, repertories "0", "" and "5" select the third, while all "0"
                            // selects the first.
                            for (GoodsDetailDto.GoodsSkuListBean goodsSkuListBean : result.getGoodsSkuList()) {
                                if (!TextUtils.isEmpty(goodsSkuListBean.getRepertory()) && Double.parseDouble(goodsSkuListBean.getRepertory()) > 0) {
                                    selectGoodsDetailsDto = goodsSkuListBean;
                                    break;
                                }
                            }
                            if (TextUtils.isEmpty(selectGoodsDetailsDto.getId())) {
                                selectGoodsDetailsDto = result.getGoodsSkuList().get(0);
                            }

                            txtSalesPrice.setText("¥" + ToolUtils.formatDecimal(selectGoodsDetailsDto.getSalesPrice()));
                            txtLinePrice.setText("¥" + ToolUtils.formatDecimal(selectGoodsDetailsDto.getLinePrice()));
                            txtSku.setText("已选：" + selectGoodsDetailsDto.getSpecificationName());
                            // Seckill items hide add to cart and the member price, show the stock
                            // progress and start the countdown. The first redraw happens at once,
                            // and runnable takes over one second later.
                            if (result.getIsSeckill().equals("1")) { //秒杀
                                rlSpike.setVisibility(View.VISIBLE);
                                txtSales1.setVisibility(View.GONE);
                                txtMemberAmount.setVisibility(View.GONE);
                                pbNum.setProgress(Integer.parseInt(selectGoodsDetailsDto.getActivityStockProgress()));
                                txtLastRepertory.setText("仅剩" + selectGoodsDetailsDto.getRepertory() + "件");
                                btnAddCart.setVisibility(View.GONE);
                                btnBuy.setText(result.getType().equals("1") ? "立即购买" : "购买服务");
                                spikeEndTime = result.getSecKillEndTime();
                                ToolUtils.getTimeDifferenceViewThree(spikeEndTime, txtSecKillEndTime);
                                handler.postDelayed(runnable, 1000);
                            } else {
                                rlSpike.setVisibility(View.GONE);
                                txtSales1.setVisibility(View.VISIBLE);
                                txtMemberAmount.setVisibility(View.VISIBLE);
                                if (result.getIsLogin().equals("1")) {
                                    if (selectGoodsDetailsDto.getCurrentMemberLevel().equals("0")) {
                                        txtMemberAmount.setText("升级后会员价：¥" + ToolUtils.formatDecimal(selectGoodsDetailsDto.getNextLevelMemberAmount()));
                                    } else {
                                        txtMemberAmount.setText("当前会员价：¥" + ToolUtils.formatDecimal(selectGoodsDetailsDto.getCurrentLevelMemberAmount())
                                                + (selectGoodsDetailsDto.getNextLevelMemberAmount().equals("0") ? "" : "    升级后会员价：¥" + ToolUtils.formatDecimal(selectGoodsDetailsDto.getNextLevelMemberAmount())));
                                    }
                                } else {
                                    txtMemberAmount.setText("登录后查看会员价");
                                }
                                // Add to cart shows only for type "1" items; other types get only
                                // the buy button, with the service label.
                                btnAddCart.setVisibility(result.getType().equals("1") ? View.VISIBLE : View.GONE);
                                btnBuy.setText(result.getType().equals("1") ? "立即购买" : "购买服务");
                            }

                        }
                        // The share earnings line shows only when the item joins distribution,
                        // though its text is set either way.
                        txtDistributionAmount.setVisibility(result.getJoinDistribution().equals("1") ? View.VISIBLE : View.GONE);
                        txtDistributionAmount.setText("分享赚钱：¥" + ToolUtils.formatDecimal(result.getDistributionAmount()));

                        txtGoodsName.setText(result.getName());
                        // The collect icon starts from the server flag, which the collect handlers
                        // later flip.
                        imgCollected.setImageResource(result.isCollected() ? R.mipmap.shoucang_true : R.mipmap.soucang);
                        txtSales.setText("月销" + result.getMonthSales());
                        txtSales1.setText("月销" + result.getMonthSales());


                        // Replaces the coupon rows with the activity list from this result.
                        couponAdapter.setNewInstance(result.getMeetActivityList());

                        rlNorm.setVisibility(result.getType().equals("1") ? View.VISIBLE : View.GONE);
                        rlNearstore.setVisibility(result.getType().equals("1") ? View.VISIBLE : View.GONE);


                        //banner
                        for (int i = 0; i < result.getGoodsPicList().size(); i++) {
                            bannerImgList.add(result.getGoodsPicList().get(i).getImgPath());
                        }

                        // The video page, when there is one, is added first so it becomes page 0;
                        // the banner listener's counter logic relies on that order.
                        if (!TextUtils.isEmpty(result.getVideoPath())) {  //视频
                            BannerFragments.add(GoodsBannerVideoFragment.newInstance(result.getThumbnail(), result.getVideoPath()));
                        }
                        for (int i = 0; i < bannerImgList.size(); i++) {
                            BannerFragments.add(GoodsBannerImageFragment.newInstance(i, bannerImgList));
                        }
                        //设置数量
                        if (!TextUtils.isEmpty(result.getVideoPath())) {
                            txtNum.setVisibility(View.GONE);
                        } else {
                            txtNum.setVisibility(View.VISIBLE);
                            txtNum.setText("1/" + bannerImgList.size());
                        }

                        MyFragmentPagerAdapter bannerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
                        bannerAdapter.setmFragments(BannerFragments);
                        // The adapter takes a title array; banner pages have no titles, so this is
                        // an array of nulls of matching length.
                        bannerAdapter.setmTitles(new String[BannerFragments.size()]);
                        vpBanner.setAdapter(bannerAdapter);
                        // Keeps every banner page alive. With a single page the value is 0, which
                        // ViewPager raises to its minimum of 1.
                        vpBanner.setOffscreenPageLimit(BannerFragments.size() - 1);

                    }

                    @Override
                    public void fail(int code, String msg) {
                        // Shows the error state; a tap on it retries through the listener set in
                        // initListener.
                        msvStatusView.showError();
                        showMessage(code, msg);
                    }
                });
    }

    /*
    加入收藏
     */
    private void collectGoods(String goodsId) {
        showLoading();
        Http.http.createApi(GoodsApi.class)
                .collectGoods(goodsId)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        // Stores the new state and icon, so the next tap on the icon calls
                        // unCollectGoods.
                        goodsDetailDto.setCollected(true);
                        imgCollected.setImageResource(R.mipmap.shoucang_true);
                        showMessage("已收藏", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));

                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

    /*
取消收藏
 */
    private void unCollectGoods(String goodsId) {
        showLoading();
        Http.http.createApi(GoodsApi.class)
                .unCollectGoods(goodsId)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        // Clears the state and icon, so the next tap on the icon calls
                        // collectGoods.
                        goodsDetailDto.setCollected(false);
                        imgCollected.setImageResource(R.mipmap.soucang);
                        showMessage("已取消收藏", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

    /*
 购物车数量
 */
    private void shoppingCarNum() {
        Http.http.createApi(HomeApi.class)
                .shoppingCarNum()
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        // The badge shows the count up to 99 and 99+ above that; 0 or less hides
                        // it. For example, "5" shows 5 and "150" shows 99+. The text shown is the
                        // raw result string, not the parsed number.
                        if (Double.parseDouble(result) > 0) {
                            txtCartNum.setVisibility(View.VISIBLE);
                            txtCartNum.setText(Double.parseDouble(result) > 99 ? "99+" : result);
                        } else {
                            txtCartNum.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void fail(int code, String msg) {
                        // On failure the badge is hidden rather than keeping an old count.
                        txtCartNum.setVisibility(View.GONE);
                    }
                });
    }

    /*
    店铺 咨询记录
     */
    private void shopConsultationRecord(String shopId) {
        // Records a consultation with the shop; both the success and failure outcomes are ignored.
        Http.http.createApi(ShopApi.class)
                .shopConsultationRecord(shopId)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {

                    }

                    @Override
                    public void fail(int code, String msg) {

                    }
                });
    }
}
