/*
 * Lists the coupons the server offers for an order and lets the user pick at most one, which is
 * then returned to the calling screen. onGetBundle supplies the coupon kind, the amount JSON sent
 * to the server, the activity and original-price flags, and any coupon chosen earlier. init builds
 * the row adapter, which applies the stacking rules from those flags, and initListener starts the
 * first fetch and wires up retry and selection. The fetch marks the earlier coupon by id, taps
 * toggle a single selection and update the summary text, and OK finishes with the chosen coupon
 * under a key that depends on the coupon kind.
 */
package com.torledor.OnTheWayUser.ui.paymentOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.GoodsApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.UseCouponDto;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 使用优惠券
 */
public class UseCouponActivity extends BaseActivity {

    @Bind(R.id.txt_use_coupon)
    TextView txtUseCoupon;
    @Bind(R.id.rcy_coupon)
    RecyclerView rcyCoupon;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.btn_ok)
    Button btnOk;
    /**
     * type：平台:1;商品:2
     */
    private String couponType = "2";
    //商品的金额
    private String shopGoodAmountJson = "";
    /**
     * Its DTOs carry the isChoose flags that the row icons, the tap handler and the OK handler all
     * read; it is reassigned on each successful fetch.
     */
    private List<UseCouponDto> couponsList;
    private BaseQuickAdapter couponsAdapter;
    private boolean isActivity = false; //参与有没有参与活动
    private boolean isOriginalPrice = true; //是原价购买
    private boolean isUseShopCoupon = false; //有使用门店优惠劵
    /**
     * Coupons passed in by the caller for each kind: init shows the matching one's discount in the
     * summary, and after a fetch the row with the same id starts out chosen.
     */
    private UseCouponDto couponDtoShop = null; //商城优惠劵
    private UseCouponDto couponDtoPlatform = null; //平台优惠劵


    @Override
    protected void init(Bundle savedInstanceState) {
        // Loading stays visible until the choiceCoupon callback switches to content, empty or
        // error.
        msvStatusView.showLoading();
        couponsList = new ArrayList<>();
        couponsAdapter = new BaseQuickAdapter<UseCouponDto, BaseViewHolder>(R.layout.item_use_coupons_list, couponsList) {
            @Override
            protected void convert(BaseViewHolder holder, UseCouponDto item) {
                holder.setImageResource(R.id.img_use, item.isChoose() ? R.mipmap.select_true : R.mipmap.select_false);
                // The tip is hidden first and img_use is set visible again in each selectable
                // branch, so a recycled row never keeps the state of the coupon it showed before.
                holder.setGone(R.id.txt_tip, true);
                holder.setText(R.id.txt_name, item.getGoodsType().equals("1") ? "全部商品可使用" : "部分商品可使用");
                holder.setText(R.id.txt_discount, item.getDiscountPrice());
                holder.setText(R.id.txt_conditionType, item.getConditionType().equals("1") ? "无使用门槛" : "订单金额满" + item.getConditionPrice() + "元可使用");
                holder.setText(R.id.txt_time, "有效期：" + item.getStartTime() + "至" + item.getEndTime());
                // A coupon whose useType is not "1" is never selectable, whatever the coupon kind
                // or flags.
                if (!item.getUseType().equals("1")) {
                    holder.setGone(R.id.img_use, true);
                    holder.setVisible(R.id.txt_tip, true);
                    holder.setText(R.id.txt_tip, "不可使用");
                } else {
                    // For goods coupons in an order that joins a discount activity, only coupons
                    // with meetSuperposition "1" can stack. For example, isActivity true with
                    // meetSuperposition "0" hides the icon and shows the no-stacking tip.
                    if (couponType.equals("2")) {
                        if (isActivity) {
                            if (item.getMeetSuperposition().equals("1")) {
                                holder.setVisible(R.id.img_use, true);
                            } else {
                                holder.setGone(R.id.img_use, true);
                                holder.setVisible(R.id.txt_tip, true);
                                holder.setText(R.id.txt_tip, "不可与满减活动叠加使用");
                            }
                        } else {
                            holder.setVisible(R.id.img_use, true);
                        }
                    } else if (couponType.equals("1")) {
                        //isOriginal:1 当为1时，只有在原价购买商品时才能使用
                        if (item.getIsOriginal().equals("1")) {
                            // A platform coupon limited to original price is blocked whenever the
                            // order is not at original price, before the store-coupon stacking
                            // check runs.
                            if (isOriginalPrice) {
                                //当使用门店优惠劵时：0否，1是
                                if (item.getShopCouponSuperposition().equals("1")) {
                                    holder.setVisible(R.id.img_use, true);
                                } else {
                                    // Without shopCouponSuperposition "1", a platform coupon is
                                    // blocked only while a store coupon is in use, so
                                    // isUseShopCoupon false leaves it selectable.
                                    if (isUseShopCoupon) {
                                        holder.setGone(R.id.img_use, true);
                                        holder.setVisible(R.id.txt_tip, true);
                                        holder.setText(R.id.txt_tip, "不可与门店优惠券叠加使用");
                                    } else {
                                        holder.setVisible(R.id.img_use, true);
                                    }
                                }
                            } else {
                                holder.setGone(R.id.img_use, true);
                                holder.setVisible(R.id.txt_tip, true);
                                holder.setText(R.id.txt_tip, "仅原价购买商品时可使用");
                            }
                        } else {
                            //当使用门店优惠劵时：0否，1是
                            if (item.getShopCouponSuperposition().equals("1")) {
                                holder.setVisible(R.id.img_use, true);
                            } else {
                                // This is the same store-coupon stacking check, applied to
                                // platform coupons that have no original-price limit.
                                if (isUseShopCoupon) {
                                    holder.setGone(R.id.img_use, true);
                                    holder.setVisible(R.id.txt_tip, true);
                                    holder.setText(R.id.txt_tip, "不可与门店优惠券叠加使用");
                                } else {
                                    holder.setVisible(R.id.img_use, true);
                                }
                            }
                        }
                    }
                }
            }
        };
        rcyCoupon.setLayoutManager(new LinearLayoutManager(context));
        rcyCoupon.setAdapter(couponsAdapter);
        // Before any fetch, the summary shows the coupon passed in for the current kind. For
        // example, a platform coupon with discount 10 reads "使用1张，可抵扣10元", and no coupon reads
        // zero of each.
        if (couponType.equals("1")) {
            txtUseCoupon.setText(couponDtoPlatform == null ? "使用0张，可抵扣0元" : "使用1张，可抵扣" + couponDtoPlatform.getDiscountPrice() + "元");
        } else {
            txtUseCoupon.setText(couponDtoShop == null ? "使用0张，可抵扣0元" : "使用1张，可抵扣" + couponDtoShop.getDiscountPrice() + "元");
        }
    }

    @Override
    protected void initListener() {
        // The fetch needs couponsAdapter, which init creates, because the success callback calls
        // setList on it.
        choiceCoupon(couponType, shopGoodAmountJson);
        // Both the empty and error states retry with the same coupon kind and amount JSON, showing
        // loading again first.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                choiceCoupon(couponType, shopGoodAmountJson);
            }
        });

        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                choiceCoupon(couponType, shopGoodAmountJson);
            }
        });

        // img_use must be registered for the child click listener to receive its taps. Rows whose
        // icon is gone cannot be tapped, which is what enforces the stacking rules.
        couponsAdapter.addChildClickViewIds(R.id.img_use);
        couponsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                UseCouponDto bean = (UseCouponDto) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.img_use:
                        // Tapping the chosen row clears it, and tapping another row chooses it and
                        // clears all others. For example, with row 0 chosen, tapping row 2 leaves
                        // only row 2 chosen and the summary shows row 2's discount.
                        for (int i = 0; i < couponsList.size(); i++) {
                            if (i == position) {
                                //isChoose 是否选中优惠券
                                if (couponsList.get(i).isChoose()) {
                                    couponsList.get(i).setChoose(false);
                                    txtUseCoupon.setText("使用0张，可抵扣0元");
                                } else {
                                    couponsList.get(i).setChoose(true);
                                    txtUseCoupon.setText("使用1张，可抵扣" + couponsList.get(i).getDiscountPrice() + "元");
                                }
                            } else {
                                couponsList.get(i).setChoose(false);
                            }
                        }
                        // A full refresh redraws every icon, since up to two rows changed state.
                        couponsAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }


    @Override
    protected int getViewId() {
        return R.layout.activity_use_coupon;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Missing extras fall back to goods coupons, empty amount JSON, no activity, original
        // price and no store coupon in use. A missing coupon extra leaves that prior choice null.
        couponType = bundle.getString("couponType", "2");
        shopGoodAmountJson = bundle.getString("shopGoodAmountJson", "");
        isActivity = bundle.getBoolean("isActivity", false);
        isOriginalPrice = bundle.getBoolean("isOriginalPrice", true);
        isUseShopCoupon = bundle.getBoolean("isUseShopCoupon", false);
        couponDtoShop = (UseCouponDto) bundle.getSerializable("couponDtoShop");
        couponDtoPlatform = (UseCouponDto) bundle.getSerializable("couponDtoPlatform");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding attaches the four view fields and the OK click handler to this activity.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                UseCouponDto useCoupon = null;
                // The loop keeps the last chosen row, so useCoupon stays null when nothing is
                // chosen and null goes back under the key.
                for (int i = 0; i < couponsList.size(); i++) {
                    if (couponsList.get(i).isChoose()) {
                        useCoupon = couponsList.get(i);
                    }
                }
                // The result key matches the bundle key read for the same kind: couponDtoPlatform
                // for "1" and couponDtoShop otherwise.
                if (couponType.equals("1")) {
                    finishResult(new Intent().putExtra("couponDtoPlatform", useCoupon));
                } else {
                    finishResult(new Intent().putExtra("couponDtoShop", useCoupon));
                }
                break;
        }
    }

    //选择优惠券
    private void choiceCoupon(String couponType, String shopGoodAmountJson) {
        // The couponType parameter shadows the field of the same name, and the success callback
        // reads the parameter.
        Http.http.createApi(GoodsApi.class)
                .choiceCoupon(couponType, shopGoodAmountJson)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<UseCouponDto>>() {
                    @Override
                    public void success(List<UseCouponDto> result) {
                        // A null result becomes an empty list. Like an empty result, it shows the
                        // empty state and leaves the adapter as it was.
                        couponsList = result == null ? new ArrayList<UseCouponDto>() : result;
                        if (result == null || result.size() == 0) {
                            msvStatusView.showEmpty();
                        } else {
                            msvStatusView.showContent();
                            // Rows whose id equals the coupon passed in for this kind are marked
                            // chosen, so that coupon appears selected. With no coupon passed in,
                            // nothing starts chosen.
                            if (couponType.equals("2")) {
                                //type：平台:1;商品:2
                                if (couponDtoShop != null) {
                                    for (int i = 0; i < couponsList.size(); i++) {
                                        if (couponsList.get(i).getId().equals(couponDtoShop.getId())) {
                                            couponsList.get(i).setChoose(true);
                                        }
                                    }
                                }
                            } else {
                                if (couponDtoPlatform != null) {
                                    for (int i = 0; i < couponsList.size(); i++) {
                                        if (couponsList.get(i).getId().equals(couponDtoPlatform.getId())) {
                                            couponsList.get(i).setChoose(true);
                                        }
                                    }
                                }
                            }
                            couponsAdapter.setList(couponsList);
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // On failure the error view offers a retry, and showMessage reports the
                        // server code and message.
                        msvStatusView.showError();
                        showMessage(code, msg);
                    }
                });
    }
}
