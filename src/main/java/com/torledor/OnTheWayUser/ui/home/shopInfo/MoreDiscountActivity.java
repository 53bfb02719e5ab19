/*
 * Shows a shop's discounts as a sheet pinned to the bottom of the screen, with a list of claimable
 * coupons and a flow list of the shop's offers. onGetBundle supplies the shop id, init sizes the
 * window and builds both adapters over empty lists, and initListener starts the two requests that
 * fill them. Each section's container is shown only when its request returns items and hidden when
 * the list comes back empty. Tapping the claim button on an unclaimed coupon sends a claim request
 * and, on success, reloads the coupon list so the button label updates.
 */
package com.torledor.OnTheWayUser.ui.home.shopInfo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.GoodsApi;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.ShopAndGoodCouponDto;
import com.torledor.OnTheWayUser.dto.ShopDetailDto;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:底部弹出-更多优惠
 */
public class MoreDiscountActivity extends BaseActivity {
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.txt_top)
    TextView txtTop;
    @Bind(R.id.rcy_coupon)
    RecyclerView rcyCoupon;//优惠券
    @Bind(R.id.ll_coupon)
    LinearLayout llCoupon;//优惠券布局
    @Bind(R.id.rcy_activity)
    RecyclerView rcyActivity;//店铺活动
    @Bind(R.id.ll_activity)
    LinearLayout llActivity;//店铺活动布局

    /**
     * Both adapters start over empty lists, and a successful request replaces their whole data
     * with setNewInstance.
     */
    private BaseQuickAdapter couponsAdapter;//优惠券列表
    private BaseQuickAdapter storeCouponAdapter;//店铺活动列表
    /**
     * Starts empty so the requests still receive a non-null id.
     */
    private String shopId = "";

    @Override
    protected int getViewId() {
        return R.layout.activity_more_discount;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing key yields an empty id, which is then sent as-is to both requests.
        shopId = bundle.getString("shopId", "");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Window window = getWindow();
        double screenHeight = ToolUtils.getScreenHeight(context);
        // Height is 80% of the screen, truncated to whole pixels: a 2000 px screen gives 1600 px,
        // while the width fills the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, new Double(screenHeight * 0.8).intValue());
        // Anchoring the window to the bottom makes it open as a sheet over the lower part of the
        // screen.
        getWindow().setGravity(Gravity.BOTTOM);
        List<ShopAndGoodCouponDto> coupons = new ArrayList<>();
        couponsAdapter = new BaseQuickAdapter<ShopAndGoodCouponDto, BaseViewHolder>(R.layout.item_more_discount_coupon, coupons) {
            @Override
            protected void convert(BaseViewHolder helper, ShopAndGoodCouponDto item) {
                // goodsType "1" reads as usable on all goods and any other value as usable on some
                // goods; conditionType "1" means no minimum spend, otherwise the minimum is shown,
                // so conditionPrice 50 gives "订单金额满50元可使用".
                helper.setText(R.id.txt_name, item.getGoodsType().equals("1") ? "全部商品可使用" : "部分商品可使用");
                helper.setText(R.id.txt_discount, item.getDiscountPrice());
                helper.setText(R.id.txt_conditionType, item.getConditionType().equals("1") ? "无使用门槛" : "订单金额满" + item.getConditionPrice() + "元可使用");
                helper.setText(R.id.txt_time, "有效期：" + item.getStartTime() + "至" + item.getEndTime());
                // Receivestatus "1" labels the button as claimable and every other value shows it
                // as already claimed; the click handler applies the same test.
                helper.setText(R.id.btn_receive, item.getReceivestatus().equals("1") ? "立即领取" : "已领取");
            }
        };
        rcyCoupon.setLayoutManager(new LinearLayoutManager(context));
        rcyCoupon.setAdapter(couponsAdapter);

        List<ShopDetailDto.MeetActivityNameBean> list = new ArrayList<>();
        //1为满减、2为满件减、3为满件折
        storeCouponAdapter = new BaseQuickAdapter<ShopDetailDto.MeetActivityNameBean, BaseViewHolder>(R.layout.item_home_store_coupon, list) {
            @Override
            protected void convert(BaseViewHolder helper, ShopDetailDto.MeetActivityNameBean item) {
                // The offer type picks the wording: "1" is spend X save Y, "2" is buy N items save
                // Y, "3" is buy N items at a discount; type "2" with conditionNum 3 and
                // discountPrice 10 shows "满3件减10元".
                switch (item.getType()) {
                    case "1":
                        helper.setText(R.id.txt_name, "满" + item.getConditionPrice() + "元减" + item.getDiscountPrice() + "元");
                        break;
                    case "2":
                        helper.setText(R.id.txt_name, "满" + item.getConditionNum() + "件减" + item.getDiscountPrice() + "元");
                        break;
                    case "3":
                        helper.setText(R.id.txt_name, "满" + item.getConditionNum() + "件打" + item.getDiscount() + "折");
                        break;
                }
            }
        };
        rcyActivity.setLayoutManager(new FlowLayoutManager());
        FlowSpacesItemDecoration decoration = new FlowSpacesItemDecoration(0, 20, 15, 0);
        rcyActivity.setAdapter(storeCouponAdapter);
        // The count check keeps the spacing from being added twice if init runs again on the same
        // view.
        if (rcyActivity.getItemDecorationCount() == 0) {
            rcyActivity.addItemDecoration(decoration);
        }
    }

    @Override
    protected void initListener() {
        // Both loads start here and run independently, and each fills only its own section, so
        // their results may arrive in either order.
        platformCoupon("2", shopId);//平台优惠
        loadShopDetails(shopId);
        // Child clicks fire only for ids registered here, so the claim button is the only view
        // that reaches the listener below.
        couponsAdapter.addChildClickViewIds(R.id.btn_receive);
        couponsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ShopAndGoodCouponDto item = (ShopAndGoodCouponDto) adapter.getItem(position);
                if (view.getId() == R.id.btn_receive) {
                    // Only unclaimed coupons send a claim request; tapping a button already marked
                    // as claimed does nothing.
                    if (item.getReceivestatus().equals("1"))
                        receiveCoupon(item.getId());//领取优惠券
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated view fields are assigned here, after super.onCreate has returned.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.img_close)
    public void onViewClicked(View view) {
        // Only the close icon is routed here, and finishing the activity dismisses the sheet.
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
        }
    }

    /**
     * 加载平台优惠券
     *
     * @param shopId
     */
    private void platformCoupon(String gift, String shopId) {
        // Sends the gift code and shop id together with the fixed arguments 1 and 100; the
        // callbacks run on the schedulers that the activity's applySchedulers sets.
        Http.http.createApi(GoodsApi.class)
                .platformCoupon(gift, 1, 100, shopId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<ShopAndGoodCouponDto>>() {
                    @Override
                    public void success(List<ShopAndGoodCouponDto> result) {
                        // An empty result hides the whole coupon section and leaves the adapter's
                        // previous items in place.
                        if (result.size() > 0) {
                            llCoupon.setVisibility(View.VISIBLE);
                            couponsAdapter.setNewInstance(result);
                        } else llCoupon.setVisibility(View.GONE);
                    }

                    @Override
                    public void fail(int code, String error) {
                        // On failure the section's visibility and items are left unchanged and
                        // only the error is shown.
                        showMessage(code, error);
                    }
                });
    }

    /**
     * 获取店铺详情
     *
     * @param shopId
     */
    private void loadShopDetails(String shopId) {
        Http.http.createApi(HomeApi.class)
                .shopDetails(shopId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<ShopDetailDto>() {
                    @Override
                    public void success(ShopDetailDto result) {
                        // The offers section is shown only when the shop detail carries at least
                        // one activity, and is hidden otherwise.
                        if (result.getMeetActivityName().size() > 0) {
                            llActivity.setVisibility(View.VISIBLE);
                            storeCouponAdapter.setNewInstance(result.getMeetActivityName());
                        } else llActivity.setVisibility(View.GONE);
                    }

                    @Override
                    public void fail(int code, String error) {
                        showMessage(code, error);
                    }
                });
    }

    /**
     * 领取优惠券
     *
     * @param id 优惠券ID
     */
    private void receiveCoupon(String id) {
        // The loading indicator is dismissed on both success and failure before any message is
        // shown.
        showLoading();
        Http.http.createApi(GoodsApi.class)
                .receiveCoupon(id)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("领取成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        // Reloading from the server refreshes each coupon's received status, which
                        // turns the tapped button to its claimed label; it uses the same shopId
                        // field as the first load.
                        platformCoupon("2", shopId);
                    }

                    @Override
                    public void fail(int code, String error) {
                        dismissLoading();
                        showMessage(code, error);
                    }
                });
    }

}
