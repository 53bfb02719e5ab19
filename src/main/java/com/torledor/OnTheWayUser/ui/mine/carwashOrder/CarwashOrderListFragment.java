/*
 * Shows one tab of the user's car-wash orders as a paged list with pull-to-refresh, filtered by an
 * order-status code and a search string. init builds the row adapter, initListener wires refresh,
 * retry and the row buttons, and lazyLoad sends the first page-1 request and registers for search
 * events. Every list load goes through myWashCarOrder. The shared isRefresh flag and pageNumber
 * decide whether an answer replaces the adapter data or is appended to it. Row buttons lead to
 * cancel, pay, reorder, comment and delete flows, and cancel and delete change the loaded list in
 * place instead of reloading it.
 */
package com.torledor.OnTheWayUser.ui.mine.carwashOrder;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.dialog.CancelCausePopup;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.OrderCancelCauseDto;
import com.torledor.OnTheWayUser.dto.WashCarOrderDto;
import com.torledor.OnTheWayUser.dto.enumDto.WashCarOrderStatusEnum;
import com.torledor.OnTheWayUser.dto.eventBusDto.WashCarOrderSearchEvent;
import com.torledor.OnTheWayUser.ui.home.carWash.CarWashActivity;
import com.torledor.OnTheWayUser.ui.mine.RoadOrWashOrderCommentActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.SelectPaywayActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Acts as its own refresh and load-more listener, and both callbacks feed myWashCarOrder.
 */
public class CarwashOrderListFragment extends BaseAxLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.rcy_order)
    RecyclerView rcyOrder;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    private BaseQuickAdapter orderAdapter;
    /**
     * Status code sent with every list request. "0" is the fallback when no argument is given, and
     * it also selects the in-place status update after a cancel.
     */
    private String orderStatus = "0";
    /**
     * Set to true before page-1 loads and to false before load-more. myWashCarOrder copies it at
     * call time because it can change before the answer arrives.
     */
    private boolean isRefresh;
    /**
     * Counts page-1 requests, so a load-more answer that belongs to an earlier list is dropped.
     */
    private int refreshGeneration;
    /**
     * Search text sent with every request. lazyLoad first takes it from the host activity, and
     * each search event then replaces it.
     */
    private String addressDetail="";
    /**
     * Stores the status code in the fragment arguments, so init can read it back from there.
     */
    public static CarwashOrderListFragment newInstance(String orderStatus) {
        Bundle args = new Bundle();
        args.putString("orderStatus", orderStatus);
        CarwashOrderListFragment currentMessageFragment = new CarwashOrderListFragment();
        currentMessageFragment.setArguments(args);
        return currentMessageFragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_carwash_order_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading view stays until the first answer switches to content, empty or error.
        msvStatusView.showLoading();
        orderStatus = getArguments().getString("orderStatus", "0");

        orderAdapter = new BaseQuickAdapter<WashCarOrderDto, BaseViewHolder>(R.layout.item_carwash_order_list, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, WashCarOrderDto washCarOrderDto) {
                helper.setVisible(R.id.ll_rider_info, !TextUtils.isEmpty(washCarOrderDto.getRiderName()));
                // When the rider avatar cannot be loaded, Glide shows the avatar_rider image
                // instead.
                Glide.with(CarwashOrderListFragment.this.context).load(washCarOrderDto.getRiderAvatar()).apply(new RequestOptions().error(R.mipmap.avatar_rider)).into((ImageView) helper.getView(R.id.img_riderAvatar));
                helper.setText(R.id.txt_riderName,washCarOrderDto.getRiderName());
                helper.setText(R.id.txt_orderStatus, WashCarOrderStatusEnum.of(washCarOrderDto.getOrderStatus()));
                // The count is the number of car items in this order, so an order with two cars
                // shows 共2件 followed by its formatted real amount.
                helper.setText(R.id.txt_realAmount, "共" + washCarOrderDto.getWashCarOrderItemResults().size() + "件" + " 小计：¥" + ToolUtils.formatDecimal(washCarOrderDto.getRealAmount()));

                // Footer rows are chosen by status code: "1" shows ll_Pending_payment, "2", "3" or
                // "8" show ll_cancel_order, "5" shows ll_comment, "6" shows ll_finish and "7"
                // shows ll_close. Any other code hides all five.
                helper.setGone(R.id.ll_Pending_payment, !washCarOrderDto.getOrderStatus().equals("1"));
                helper.setGone(R.id.ll_cancel_order, !washCarOrderDto.getOrderStatus().equals("2") && !washCarOrderDto.getOrderStatus().equals("3") && !washCarOrderDto.getOrderStatus().equals("8"));
                helper.setGone(R.id.ll_comment, !washCarOrderDto.getOrderStatus().equals("5"));
                helper.setGone(R.id.ll_finish, !washCarOrderDto.getOrderStatus().equals("6"));
                helper.setGone(R.id.ll_close, !washCarOrderDto.getOrderStatus().equals("7"));


                // A new inner adapter is built on every bind from this order's own item list, so a
                // recycled row never shows another order's cars.
                BaseQuickAdapter carwashAdapter = new BaseQuickAdapter<WashCarOrderDto.WashCarOrderItemResultsBean, BaseViewHolder>(R.layout.item_carwash_order_list_iv, washCarOrderDto.getWashCarOrderItemResults()) {
                    @Override
                    protected void convert(BaseViewHolder helper, WashCarOrderDto.WashCarOrderItemResultsBean carwashItemBean) {
                        Glide.with(CarwashOrderListFragment.this.context).load(carwashItemBean.getCarImage()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.img_iv));
                        helper.setText(R.id.txt_carInfo, carwashItemBean.getBrandName() + "-" + carwashItemBean.getModel());
                        helper.setText(R.id.txt_car_num, "车牌号  " + carwashItemBean.getCarNum());
                        helper.setText(R.id.txt_price, "¥" + ToolUtils.formatDecimal(carwashItemBean.getPrice()));
                    }
                };
                RecyclerView recyclerView = helper.getView(R.id.rcy_carwash);
                recyclerView.setLayoutManager(new LinearLayoutManager(CarwashOrderListFragment.this.context));
                recyclerView.setAdapter(carwashAdapter);
                // Tapping any car opens the same detail screen as tapping the row, keyed by the
                // outer order's id.
                carwashAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("washCarOrderId", washCarOrderDto.getId());
                        startActivity(bundle, CarwashOrderDetailActivity.class);
                    }
                });

            }
        };
        rcyOrder.setLayoutManager(new LinearLayoutManager(context));
        rcyOrder.setAdapter(orderAdapter);

    }

    @Override
    protected void initListener() {
        // With both listeners set to this fragment, a pull-down calls onRefresh and a pull-up
        // calls onLoadMore.
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        msvStatusView.setViewImage(R.id.iv_empty,R.mipmap.no_order);
        msvStatusView.setViewBg(R.id.btn_retry_empty,R.drawable.bg_no_order);
        msvStatusView.setViewTextColor(R.id.btn_retry_empty, Color.parseColor("#B8CBF0"));

        // Retry from the empty view does the same page-1 reload as a pull-down, but it also shows
        // the loading view, because the list itself is hidden.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                myWashCarOrder(pageNumber, pageSize, orderStatus,addressDetail);
            }
        });
        // Retry from the error view behaves exactly like the empty-view retry.
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                myWashCarOrder(pageNumber, pageSize, orderStatus,addressDetail);
            }
        });
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                WashCarOrderDto item = (WashCarOrderDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("washCarOrderId", item.getId());
                startActivity(bundle, CarwashOrderDetailActivity.class);
            }
        });
        // Only these ids raise child clicks. The two cancel buttons share one handler.
        orderAdapter.addChildClickViewIds(R.id.btn_cancel, R.id.btn_payment, R.id.btn_cancel_1, R.id.btn_again, R.id.btn_comment, R.id.btn_view_comment, R.id.btn_del);
        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                WashCarOrderDto washCarOrderDto = (WashCarOrderDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.btn_cancel:
                    case R.id.btn_cancel_1:
                        // Cancelling first fetches the list of reasons, and the cancel request
                        // goes out only after one is chosen.
                        orderCancelCause(washCarOrderDto.getId());
                        break;
                    case R.id.btn_payment:
                        // The payment screen receives the order id, the real amount exactly as the
                        // server sent it, and order type "2".
                        bundle.putString("orderId", washCarOrderDto.getId());
                        bundle.putString("realAmount", washCarOrderDto.getRealAmount());
                        bundle.putString("orderType", "2");
                        startActivity(bundle, SelectPaywayActivity.class);
                        break;
                    case R.id.btn_again:
                        // Reorder opens the car-wash booking screen with no arguments.
                        startActivity(null, CarWashActivity.class);
                        break;
                    case R.id.btn_comment:
                        bundle.putString("orderId", washCarOrderDto.getId());
                        bundle.putString("type", "1");
                        startActivity(bundle, RoadOrWashOrderCommentActivity.class);
                        break;
                    case R.id.btn_view_comment:
                        // Comment status "3" shows a deleted-comment message and returns before
                        // any screen is opened.
                        if (washCarOrderDto.getCommentStatus().equals("3")){
                            context.showMessage("评价已删除");
                            return;
                        }
                        bundle.putString("washCarOrderId", washCarOrderDto.getId());
                        startActivity(bundle, WashCarOrderViewCommentActivity.class);
                        break;
                    case R.id.btn_del:
                        // The dialog is dismissed for either choice, and the delete request is
                        // sent only on confirm.
                        new CommomDialog(context, R.style.dialog, "确定删除订单吗？", new CommomDialog.OnCloseListener() {

                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (confirm) {
                                    washCarOrderDelete(washCarOrderDto.getId());

                                }
                            }
                        }).setPositiveButton("确定").show();
                        break;
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in lazyLoad, so search events stop reaching this fragment
        // once its views are destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void lazyLoad() {
        mHasLoadedOnce = false;
        // The host must be CarwashOrderListActivity, or this cast throws ClassCastException.
        // Reading from the host picks up any search text entered before this tab was first shown.
        addressDetail=((CarwashOrderListActivity) context).getSearchContent();
        pageNumber = 1;
        isRefresh = true;
        myWashCarOrder(pageNumber, pageSize, orderStatus,addressDetail);
        // EventBus throws when an object registers twice, so the check lets lazyLoad run again
        // safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Timber.e(getClass().getSimpleName() + ":lazyLoad");
    }

    /**
     * pageNumber is the page last requested. pageSize is also the threshold that marks the final
     * page.
     */
    int pageNumber = 1;
    int pageSize = 10;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request, and a current failure rolls it back. Example: at
        // page 2, a failed load of page 3 leaves pageNumber at 2, so the next pull-up asks for
        // page 3 again.
        pageNumber++;
        isRefresh = false;
        myWashCarOrder(pageNumber, pageSize, orderStatus,addressDetail);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        myWashCarOrder(pageNumber, pageSize, orderStatus,addressDetail);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(WashCarOrderSearchEvent dto) {
        addressDetail = dto.getQuery();
        msvStatusView.showLoading();
        pageNumber = 1;
        isRefresh = true;
        myWashCarOrder(pageNumber, pageSize, orderStatus,addressDetail);

    }
    /**
     * 洗车订单列表
     *
     * @param page
     * @param limit
     * @param orderStatus
     * @param addressDetail
     */
    private void myWashCarOrder(int page, int limit, String orderStatus, String addressDetail) {
        // Snapshot of isRefresh, since another refresh or load-more can flip the field before this
        // answer arrives.
        final boolean refresh = isRefresh;
        if (refresh) {
            // Each page-1 request starts a new generation. Example: a load-more of page 3 is sent
            // at generation 4, then a pull-down raises it to 5. When page 3 returns, 4 != 5, so it
            // is dropped instead of being appended to the new list.
            refreshGeneration++;
        }
        final int generation = refreshGeneration;
        Http.http.createApi(MineApi.class).myWashCarOrder(page, limit, orderStatus,addressDetail)
                .compose(context.applySchedulers()).subscribe(new RequestCallBack<List<WashCarOrderDto>>() {

            @Override
            public void success(List<WashCarOrderDto> result) {
                // Only load-more answers are checked. Page-1 answers are always applied.
                if (!refresh && generation != refreshGeneration) {
                    smartRefresh.finishLoadMore();
                    return;
                }
                if (refresh) {
                    smartRefresh.finishRefresh();
                    // An empty first page switches to the empty view. The adapter data is replaced
                    // only when the page has rows.
                    if (result.size() == 0) {
                        msvStatusView.showEmpty();
                    } else {
                        msvStatusView.showContent();
                        orderAdapter.setNewInstance(result);
                    }
                } else {
                    smartRefresh.finishLoadMore();
                    orderAdapter.addData(result);
                }
                // Fewer rows than pageSize marks the end. With pageSize 10, a page of 7 (or 0)
                // disables further load-more. A full page of 10 re-enables it, which also clears
                // an earlier end mark after a refresh.
                if (result.size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefresh.resetNoMoreData();
                }
            }

            @Override
            public void fail(int code, String error) {
                if (refresh) {
                    smartRefresh.finishRefresh();
                    // The error view's retry button reloads page 1.
                    msvStatusView.showError();
                } else {
                    smartRefresh.finishLoadMore();
                    // A stale load-more failure gives no message and keeps pageNumber, because the
                    // newer refresh has already set it to 1.
                    if (generation != refreshGeneration) {
                        return;
                    }
                    pageNumber--;
                }
                // The message appears for failed page-1 loads and for current load-more failures.
                context.showMessage(code, error);
            }
        });
    }

    /**
     * 取消原因
     */
    private void orderCancelCause(String id) {
        // The loading indicator stays until the list of reasons arrives or the request fails.
        context.showLoading();
        Http.http.createApi(MineApi.class).orderCancelCause()
                .compose(context.applySchedulers()).subscribe(new RequestCallBack<List<OrderCancelCauseDto>>() {

            @Override
            public void success(List<OrderCancelCauseDto> result) {
                context.dismissLoading();
                // The popup lists the reasons the server returned. Submitting one sends the cancel
                // with that reason's id and this order's id.
                new XPopup.Builder(context).asCustom(new CancelCausePopup(context, result, new CancelCausePopup.OnViewClickListener() {
                    @Override
                    public void onSubmit(OrderCancelCauseDto orderCancelCause) {
                        cancelWashCarOrder(orderCancelCause.getId(), id);
                    }
                })).show();

            }

            @Override
            public void fail(int code, String error) {
                context.dismissLoading();
                context.showMessage(code, error);
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelWashCarOrder(String orderCancelCauseId, String id) {
        context.showLoading();
        Http.http.createApi(MineApi.class).cancelWashCarOrder(orderCancelCauseId, id)
                .compose(context.applySchedulers()).subscribe(new RequestCallBack<String>() {

            @Override
            public void success(String result) {
                context.dismissLoading();
                // The success message is shown whichever tab this is, before the list is updated.
                context.showMessage("已取消", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                // In the "0" tab the cancelled order stays in the list with status "7", which
                // shows its ll_close footer when the rows are redrawn. In any other tab it is
                // removed from the loaded data.
                if (orderStatus.equals("0")) {
                    for (int i = 0; i < orderAdapter.getData().size(); i++) {
                        WashCarOrderDto orderDto = (WashCarOrderDto) orderAdapter.getData().get(i);
                        if (orderDto.getId().equals(id)) {
                            orderDto.setOrderStatus("7");
                        }

                    }
                    orderAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < orderAdapter.getData().size(); i++) {
                        WashCarOrderDto orderDto = (WashCarOrderDto) orderAdapter.getData().get(i);
                        if (orderDto.getId().equals(id)) {
                            orderAdapter.removeAt(i);
                        }

                    }
                    // After the removal, the status view switches to empty if no rows remain and
                    // to content otherwise.
                    if (orderAdapter.getData().size()==0){
                        msvStatusView.showEmpty();
                    }else {
                        msvStatusView.showContent();
                    }
                }

            }

            @Override
            public void fail(int code, String error) {
                context.dismissLoading();
                context.showMessage(code, error);
            }
        });
    }

    /**
     * 订单删除
     */
    private void washCarOrderDelete(String id) {
        context.showLoading();
        Http.http.createApi(MineApi.class).washCarOrderDelete(id)
                .compose(context.applySchedulers()).subscribe(new RequestCallBack<String>() {

            @Override
            public void success(String result) {
                context.dismissLoading();
                context.showMessage("删除成功！");
                // Removes the deleted order from whatever pages are loaded, without asking the
                // server for the list again.
                for (int i = 0; i < orderAdapter.getData().size(); i++) {
                    WashCarOrderDto orderDto = (WashCarOrderDto) orderAdapter.getData().get(i);
                    if (orderDto.getId().equals(id)) {
                        orderAdapter.removeAt(i);
                    }

                }
                // Deleting the last loaded row switches to the empty view.
                if (orderAdapter.getData().size()==0){
                    msvStatusView.showEmpty();
                }else {
                    msvStatusView.showContent();
                }


            }
            @Override
            public void fail(int code, String error) {
                context.dismissLoading();
                context.showMessage(code, error);
            }
        });
    }
}
