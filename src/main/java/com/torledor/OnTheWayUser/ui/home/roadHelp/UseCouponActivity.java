/*
 * Lists the user's coupons for a given price and lets the user pick at most one, which is sent
 * back to the calling screen. The price and any coupon chosen earlier come in through the bundle.
 * initListener fetches the list, marks the earlier choice by id and hands the list to the adapter.
 * Row taps toggle the selection, and the OK button returns the selected coupon through
 * finishResult.
 */
package com.torledor.OnTheWayUser.ui.home.roadHelp;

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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.HelpOrWashUseCouponDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:使用优惠券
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
	 * Price sent with the coupon query; an empty string when the bundle lacks it.
	 */
	private String originalPrice;
	private List<HelpOrWashUseCouponDto> couponsList;
	private BaseQuickAdapter couponsAdapter;
	/**
	 * Coupon chosen earlier, or null; its id preselects the matching row after loading.
	 */
	private HelpOrWashUseCouponDto couponDtoPlatform=null;

	@Override
	protected int getViewId() {
		return R.layout.activity_use_coupon;
	}

	@Override
    protected void init(Bundle savedInstanceState){
        msvStatusView.showLoading();
        couponsList = new ArrayList<>();
        // Status "1" shows the selection icon and hides the tip, and any other status does the
        // reverse. goodsType "1" picks the all-goods text, and conditionType "1" picks the
        // no-threshold text, otherwise the minimum order amount from getConditionPrice is shown.
        couponsAdapter = new BaseQuickAdapter<HelpOrWashUseCouponDto, BaseViewHolder>(R.layout.item_helporwash_use_coupons_list, couponsList) {
            @Override
            protected void convert(BaseViewHolder holder, HelpOrWashUseCouponDto helpOrWashUseCouponDto) {
                holder.setGone(R.id.img_use,!helpOrWashUseCouponDto.getStatus().equals("1"));
                holder.setGone(R.id.txt_tip,helpOrWashUseCouponDto.getStatus().equals("1"));
                holder.setImageResource(R.id.img_use,helpOrWashUseCouponDto.isChoose()?R.mipmap.select_true:R.mipmap.select_false);
                holder.setText(R.id.txt_name,helpOrWashUseCouponDto.getGoodsType().equals("1")?"全部商品可使用":"部分商品可使用");
                holder.setText(R.id.txt_discount,helpOrWashUseCouponDto.getDiscountPrice());
                holder.setText(R.id.txt_conditionType,helpOrWashUseCouponDto.getConditionType().equals("1")?"无使用门槛":"订单金额满"+helpOrWashUseCouponDto.getConditionPrice()+"元可使用");
                holder.setText(R.id.txt_time,"有效期："+helpOrWashUseCouponDto.getStartTime()+"至"+helpOrWashUseCouponDto.getEndTime());
            }
        };
        rcyCoupon.setLayoutManager(new LinearLayoutManager(context));
        rcyCoupon.setAdapter(couponsAdapter);
        // The summary shows zero coupons and zero deduction when no coupon was passed in,
        // otherwise one coupon and its discount price.
        txtUseCoupon.setText(couponDtoPlatform==null?"使用0张，可抵扣0元" :"使用1张，可抵扣"+couponDtoPlatform.getDiscountPrice()+"元" );
	}

	@Override
	protected void onGetBundle(Bundle extras) {
		originalPrice = extras.getString("originalPrice","");
		couponDtoPlatform = (HelpOrWashUseCouponDto) extras.getSerializable("couponDtoPlatform");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ButterKnife.bind(this);
	}

	@Override
	protected void initListener(){
		userCoupon(originalPrice);
		msvStatusView.setEmptyClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				msvStatusView.showLoading();
				userCoupon(originalPrice);
			}
		});
		msvStatusView.setErrorClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				msvStatusView.showLoading();
				userCoupon(originalPrice);
			}
		});

		couponsAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				HelpOrWashUseCouponDto cell= (HelpOrWashUseCouponDto) adapter.getItem(position);
				// Only rows with status "1" react. Tapping the selected row deselects it, and
				// tapping another row selects it and clears all others, so at most one stays
				// chosen. For example, with row 0 chosen, tapping row 2 leaves only row 2 chosen
				// and the label shows its discount.
				if(cell.getStatus().equals("1")){
					for (int i = 0; i < couponsList.size(); i++) {
						if (i==position){
							if (couponsList.get(i).isChoose()){
								couponsList.get(i).setChoose(false);
								txtUseCoupon.setText("使用0张，可抵扣0元");
							}else {
								couponsList.get(i).setChoose(true);
								txtUseCoupon.setText("使用1张，可抵扣" + couponsList.get(i).getDiscountPrice() + "元");
							}

						}else {
							couponsList.get(i).setChoose(false);

						}
					}
					// Redraws every row because more than one selection flag may have changed.
					couponsAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	@OnClick({  R.id.btn_ok })
	public void onViewClicked(View view) {
		switch (view.getId()) {

			case R.id.btn_ok:
			    // If several rows are marked, the last one wins; with none marked, null is
			    // returned.
			    HelpOrWashUseCouponDto cell=null;
				for (int i = 0; i < couponsList.size(); i++) {
					if (couponsList.get(i).isChoose()){
						cell=couponsList.get(i);
					}
				}
				finishResult(new Intent().putExtra("couponDtoPlatform",cell));
				break;

		}
	}

	private void userCoupon(String originalPrice){
		Http.http.createApi(HomeApi.class).userCoupon(originalPrice)
				.compose(context.applySchedulers())
				.subscribe(new RequestCallBack<List<HelpOrWashUseCouponDto>>() {

					@Override
					public void success(List<HelpOrWashUseCouponDto> result) {
						// A null result becomes an empty list so later loops over couponsList
						// still work; both null and empty results show the empty state.
						couponsList = result == null ? new ArrayList<HelpOrWashUseCouponDto>() : result;
						if (result == null || result.size() == 0) {
							msvStatusView.showEmpty();
						} else {
							msvStatusView.showContent();

							// Marks the row whose id matches the coupon passed in, so the earlier
							// choice reappears.
							if (couponDtoPlatform!=null){
								for (int i = 0; i < couponsList.size(); i++) {
									if (couponsList.get(i).getId().equals(couponDtoPlatform.getId())) {
										couponsList.get(i).setChoose(true);
									}
								}
							}
							couponsAdapter.setList(couponsList);
						}
					}

					@Override
					public void fail(int errorCode, String errorMsg) {
						// Shows the error state, whose tap retries the fetch with the same price.
						msvStatusView.showError();
						showMessage(errorCode, errorMsg);
					}
				});
	}
}
