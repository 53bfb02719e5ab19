/*
 * Shows one status of the user's coupons as a paged, pull-to-refresh list, with the status code
 * taken from the fragment arguments. lazyLoad, pull-to-refresh and the retry taps on the empty and
 * error views all reset to page 1 and mark the next request as a refresh, while load-more advances
 * the page; each then calls userCouponRecord. Its callback replaces the adapter's rows on a
 * refresh and appends them on a load-more, ends the matching indicator and switches the status
 * view. initListener registers listeners on the adapter built in init, so init has to run first.
 */
package com.torledor.OnTheWayUser.ui.mine.myCoupons;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.dto.MyCouponDto;
import com.torledor.OnTheWayUser.ui.MainActivity;
import com.torledor.OnTheWayUser.ui.home.shopInfo.ShopMainActivity;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 优惠券列表
 */
public class CouponsListFragment extends BaseAxLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.rcy_coupons)
    RecyclerView rcyCoupons;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    private BaseQuickAdapter couponsAdapter;
    /**
     * 是否是刷新
     */
    private boolean isRefresh;
    /**
     * Counter bumped on every request; a callback whose captured number no longer equals it
     * belongs to a superseded request.
     */
    private int requestSeq;
    /**
     * 当前页
     */
    int pageNumber = 1;
    /**
     * 每页数量
     */
    int pageSize = 10;
    //1.未使用  2.已使用 3.已过期
    private String couponStatus = "1";

    /**
     * Stores the status code in the arguments so it survives fragment recreation; init reads it
     * back, defaulting to "1" if it is absent.
     */
    public static CouponsListFragment newInstance(String couponStatus) {
        Bundle args = new Bundle();
        args.putString("couponStatus", couponStatus);
        CouponsListFragment fragment = new CouponsListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading view shows until a request's callback switches it to content, empty or
        // error.
        msvStatusView.showLoading();
        couponStatus = getArguments().getString("couponStatus", "1");
        couponsAdapter = new BaseQuickAdapter<MyCouponDto, BaseViewHolder>(R.layout.item_mine_coupons_list, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder holder, MyCouponDto dto) {
                // Status "1" shows the use button on the normal background; "2" and "3" hide it on
                // their own backgrounds. Any other value matches no case and leaves the holder's
                // background and button as they were.
                switch (dto.getStatus()) {
                    case "1":
                        holder.setBackgroundResource(R.id.ll_coupon, R.mipmap.ic_mine_coupon);
                        holder.setVisible(R.id.btn_use, true);
                        break;
                    case "2":
                        holder.setBackgroundResource(R.id.ll_coupon, R.mipmap.yishiyong);
                        holder.setVisible(R.id.btn_use, false);
                        break;
                    case "3":
                        holder.setBackgroundResource(R.id.ll_coupon, R.mipmap.yiguoqi);
                        holder.setVisible(R.id.btn_use, false);
                        break;
                }
                holder.setText(R.id.txt_couponName, dto.getGoodsType().equals("1") ? "全部商品可使用" : "部分商品可使用");
                // A condition type of "1" means no minimum; otherwise the price is inserted into
                // the minimum-order text, e.g. type "2" with a price of 50 puts 50 into that text.
                holder.setText(R.id.txt_conditionPrice, dto.getConditionType().equals("1") ? "无使用门槛" : "订单金额满" + dto.getConditionPrice() + "元可使用");
                holder.setText(R.id.txt_time, "有效期:" + dto.getStartTime() + "至" + dto.getEndTime());
                holder.setText(R.id.txt_discountPrice, dto.getDiscountPrice());

            }
        };
        rcyCoupons.setLayoutManager(new LinearLayoutManager(context));
        rcyCoupons.setAdapter(couponsAdapter);
    }

    @Override
    protected void initListener() {
        // Both gestures route to this fragment's own onRefresh and onLoadMore implementations.
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);
        // Tapping the empty view retries from page 1 as a refresh, the same way the error listener
        // below does.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                userCouponRecord(pageNumber, pageSize, couponStatus);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                userCouponRecord(pageNumber, pageSize, couponStatus);
            }
        });
        // Registering btn_use as a child click view is what makes the adapter deliver its taps to
        // the listener set next.
        couponsAdapter.addChildClickViewIds(R.id.btn_use);
        couponsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                MyCouponDto dto = (MyCouponDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                if (view.getId() == R.id.btn_use) {
                    //按优惠券类型跳转：类型1回到首页，其余进入对应店铺
                    if (dto.getCouponType().equals("1")) {
                        bundle.putString("key_new_intent_type", "useCoupon");
                        startActivity(bundle, MainActivity.class);
                    } else {
                        bundle.putString("shopId", dto.getShopId());
                        startActivity(bundle, ShopMainActivity.class);
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        // Marks the first load as done, then requests page 1 as a refresh.
        mHasLoadedOnce = true;
        isRefresh = true;
        pageNumber = 1;
        userCouponRecord(pageNumber, pageSize, couponStatus);
        Timber.e(getClass().getSimpleName() + ":lazyLoad");
    }

    /**
     * 加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request; fail undoes this if the load-more fails.
        pageNumber++;
        isRefresh = false;
        userCouponRecord(pageNumber, pageSize, couponStatus);
    }

    /**
     * 刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the success callback replace the rows instead of appending.
        pageNumber = 1;
        isRefresh = true;
        userCouponRecord(pageNumber, pageSize, couponStatus);
    }

    /**
     * 优惠券记录
     *
     * @param pageNumber   第几页
     * @param pageSize     每页的个数
     * @param couponStatus 优惠券状态
     */
    private void userCouponRecord(int pageNumber, int pageSize, String couponStatus) {
        // The callback uses the isRefresh value from when the request is sent, and drops an
        // answer once a later refresh or load-more has been started.
        final boolean refresh = isRefresh;
        // Pre-incrementing makes this request the newest; e.g. a refresh started while load-more
        // number 4 is in flight gets number 5, so the answer for 4 is dropped.
        final int seq = ++requestSeq;
        Http.http.createApi(MineApi.class)
                .userCouponRecord(pageNumber, pageSize, couponStatus)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<MyCouponDto>>() {
                    @Override
                    public void success(List<MyCouponDto> result) {
                        if (seq != requestSeq) {
                            // A dropped load-more answer still ends the load-more indicator, while
                            // a dropped refresh answer touches no view.
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page shows the empty view and leaves the adapter's
                            // old rows untouched.
                            if (0 == result.size()) {
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                couponsAdapter.setNewInstance(result);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            couponsAdapter.addData(result);
                        }
                        // A short page is taken as the last one: with pageSize 10, a page of 7
                        // turns load-more off, while a full page of 10 re-enables it after an
                        // earlier no-more state. The parameters shadow the fields, hence the
                        // explicit CouponsListFragment.this.
                        if (result.size() < CouponsListFragment.this.pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int errorCode, String msg) {
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // Ends whichever indicator was active. The error view is shown only for a
                        // failed refresh; a failed load-more keeps the rows.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // Steps the field back so the next load-more asks for the same page
                            // again, e.g. a failed page 3 leaves pageNumber at 2 and the retry
                            // requests 3.
                            CouponsListFragment.this.pageNumber--;
                        }
                        // Both kinds of failure report the error code and message through the host
                        // context.
                        context.showMessage(errorCode, msg);
                    }
                });
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_coupons_list;
    }

}
