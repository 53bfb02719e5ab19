/*
 * Shows the coupons a shop offers for a set of goods and lets the user claim them. The goods ids
 * and shop id come from the launching bundle. init builds the list adapter and shows the loading
 * state, and initListener makes the first request and wires the retry and claim handlers.
 * shopAndGoodCoupon fills the list or switches the status view to empty or error. A successful
 * claim in receiveCoupon reloads the list so each row's button shows its new status.
 */
package com.torledor.OnTheWayUser.ui.home.goods;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.GoodsApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.ShopAndGoodCouponDto;

import java.util.ArrayList;
import java.util.List;

public class ReceiveCouponActivity extends BaseActivity {
    /**
     * Defaults to an empty string so a request can still be made when the bundle lacks these keys;
     * onGetBundle overwrites both.
     */
    private String goodIds = "";

    private String shopId = "";

    @Bind(R.id.rcy_coupon)
    RecyclerView rcyCoupon;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    private BaseQuickAdapter couponsAdapter;

    @Override
    protected int getViewId() {
        return R.layout.activity_receive_coupon;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();

        // The adapter starts with an empty list, and rows appear only after shopAndGoodCoupon
        // replaces the data.
        couponsAdapter = new BaseQuickAdapter<ShopAndGoodCouponDto,BaseViewHolder>(R.layout.item_receive_coupon,new ArrayList<>()){


            @Override
            protected void convert(BaseViewHolder helper,ShopAndGoodCouponDto item) {

                // A goodsType of "1" labels the coupon as valid for all goods; any other value
                // labels it as valid for some goods.
                helper.setText(R.id.txt_name,item.getGoodsType().equals("1")?"全部商品可使用":"部分商品可使用");
                helper.setText(R.id.txt_discount,item.getDiscountPrice());
                // A conditionType of "1" means no minimum spend. Otherwise the minimum is put into
                // the text, so a conditionPrice of 100 reads 订单金额满100元可使用.
                helper.setText(R.id.txt_conditionType,item.getConditionType().equals("1")?"无使用门槛":"订单金额满"+item.getConditionPrice()+"元可使用");
                helper.setText(R.id.txt_time,"有效期："+item.getStartTime()+"至"+item.getEndTime());
                // A receive status of "1" shows the claim label. Any other value shows the
                // already-claimed label, and the click handler ignores such rows.
                helper.setText(R.id.btn_receive,item.getReceivestatus().equals("1")?"立即领取":"已领取");


            }
        };
        rcyCoupon.setLayoutManager(new LinearLayoutManager(context));
        rcyCoupon.setAdapter(couponsAdapter);

    }

    @Override
    protected void initListener() {
        // Relies on couponsAdapter and the bound views set up in init, and on the ids from
        // onGetBundle, so it must run after both.
        shopAndGoodCoupon(goodIds,shopId);
        // Both retry paths show the loading state again before re-requesting, because the response
        // handlers only switch to content, empty or error.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                shopAndGoodCoupon(goodIds,shopId);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                shopAndGoodCoupon(goodIds,shopId);
            }
        });
        // The receive button must be registered as a clickable child, or onItemChildClick never
        // fires for it.
        couponsAdapter.addChildClickViewIds(R.id.btn_receive);
        couponsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                ShopAndGoodCouponDto items = (ShopAndGoodCouponDto)adapter.getItem(position);
                // Checking the status again means a tap on a coupon already claimed sends no
                // request.
                if(view.getId()==R.id.btn_receive&&items.getReceivestatus().equals("1")){
                    receiveCoupon(items.getId());
                }
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        goodIds = bundle.getString("goodIds","");
        shopId = bundle.getString("shopId","");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * 根据商品id来获取优惠券
     */
    private void shopAndGoodCoupon(String goodIds,String shopId){
        Http.http.createApi(GoodsApi.class)
                .shopAndGoodCoupon(goodIds,shopId)
                .compose(context.<List<ShopAndGoodCouponDto>>applySchedulers())
                .subscribe(new RequestCallBack<List<ShopAndGoodCouponDto>>() {

                    @Override
                    public void success(List<ShopAndGoodCouponDto> result) {
                        // A null or empty list shows the empty view, whose click retries.
                        // Otherwise setNewInstance replaces the whole adapter list.
                        if(result!=null&&result.size()!=0) {
                            msvStatusView.showContent();
                            couponsAdapter.setNewInstance(result);
                        }else{
                            msvStatusView.showEmpty();
                        }
                    }

                    @Override
                    public void fail(int errorCode, String msg) {
                        // Shows the error view, which retries on click, and also reports the code
                        // and message.
                        msvStatusView.showError();
                        showMessage(errorCode, msg);
                    }
                });
    }
    /**
     * 领取优惠券
     */
    private void receiveCoupon(String id){
        // This is the activity's own loading indicator, separate from the status view; both
        // callbacks dismiss it.
        showLoading();
        Http.http.createApi(GoodsApi.class)
                .receiveCoupon(id)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {

                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("领取成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        // Reloading fetches fresh statuses, so the claimed coupon's button
                        // switches to the claimed label and stops sending requests.
                        shopAndGoodCoupon(goodIds,shopId);
                    }

                    @Override
                    public void fail(int errorCode, String msg) {
                        dismissLoading();
                        showMessage(errorCode, msg);
                    }
                });
    }

}
