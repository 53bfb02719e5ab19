/*
 * Shows one status tab of the user's road-rescue orders as a paged, pull-to-refresh list and
 * handles the buttons on each row. newInstance stores the status filter and init builds the
 * adapter. initListener wires refresh, retry and the row buttons, and lazyLoad runs the first load
 * and registers for search events. Every list load goes through myRoadRescueOrder. It uses the
 * shared fields pageNumber, isRefresh and requestSeq to decide whether a reply replaces the rows,
 * is appended, or is ignored as stale. Cancel and delete calls change the rows already in the
 * adapter instead of reloading the page.
 */
package com.torledor.OnTheWayUser.ui.mine.roadhelpOrder;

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
import com.torledor.OnTheWayUser.dto.RoadRescueOrderDto;
import com.torledor.OnTheWayUser.dto.enumDto.RoadRescueOrderStatusEnum;
import com.torledor.OnTheWayUser.dto.eventBusDto.RoadHelpOrderSearchEvent;
import com.torledor.OnTheWayUser.ui.home.roadHelp.RoadHelpActivity;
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

public class RoadHelpOrderListFragment extends BaseAxLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.rcy_order)
    RecyclerView rcyOrder;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;


    /**
     * Holds RoadRescueOrderDto rows; it is raw-typed, so the click handlers cast getItem and
     * getData entries back to RoadRescueOrderDto.
     */
    private BaseQuickAdapter orderAdapter;
    private String            orderStatus    = "0";  //0全部 1待支付 2待执行 3待服务 4报单中  5待评价  6已完成  7取消  8退款

    /**
     * Starts empty, is set from the host activity's search text in lazyLoad and from each search
     * event, and is sent with every list request.
     */
    private String roadRescueName    = "";//根据名称查询

    /**
     * True for first-page loads (first load, pull-down, retry, search) and false for load-more.
     */
    private boolean isRefresh;
    /**
     * Counts list requests; each request takes the next value, and a reply whose number is no
     * longer the latest is dropped, so an older page cannot overwrite newer results. For example,
     * if a search sends request 4 while load-more request 3 is still in flight, the reply to 3
     * only stops the load-more animation.
     */
    private int requestSeq;

    /**
     * One-based index of the last requested page; load-more advances it and a failed load-more
     * moves it back.
     */
    int  pageNumber = 1;
    int  pageSize   = 10;  //每页显示个数

    /**
     * Builds a tab for one order status; the value is stored under the key "orderStatus", which
     * init reads back with "0" as the default.
     */
    public static RoadHelpOrderListFragment newInstance(String oderType) {
        Bundle                    args     = new Bundle();
        args.putString("orderStatus", oderType);
        RoadHelpOrderListFragment fragment = new RoadHelpOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_roadhelp_order_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The status view shows loading from creation until the first list reply arrives from
        // lazyLoad's request.
        msvStatusView.showLoading();
        orderStatus = getArguments().getString("orderStatus", "0");
        // The outer adapter starts with an empty list; rows arrive only through setNewInstance and
        // addData in the list request callback.
        orderAdapter = new BaseQuickAdapter<RoadRescueOrderDto,BaseViewHolder>(R.layout.item_roadhelp_order_list, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, RoadRescueOrderDto roadRescueOrderDto) {

                // The rider block is shown only when the order has a rider name; the avatar falls
                // back to the default rider image when loading fails.
                helper.setVisible(R.id.ll_rider_info,!(TextUtils.isEmpty(roadRescueOrderDto.getRiderName())));
                Glide.with(context).load(roadRescueOrderDto.getRiderAvatar()).apply(new RequestOptions().error(R.mipmap.avatar_rider)).into((ImageView) helper.getView(R.id.img_riderAvatar));
                helper.setText(R.id.txt_riderName, roadRescueOrderDto.getRiderName());
                // Status text comes from RoadRescueOrderStatusEnum.of applied to the raw status
                // code.
                helper.setText(R.id.txt_orderStatus, RoadRescueOrderStatusEnum.of(roadRescueOrderDto.getOrderStatus()));
                helper.setText(R.id.txt_realAmount, "¥" + ToolUtils.formatDecimal(roadRescueOrderDto.getRealAmount()));

                // At most one action block is visible per row: status "2", "3" or "8" shows only
                // the cancel block, "1" only the payment block, and status "4" shows none of them.
                helper.setGone(R.id.ll_Pending_payment,!roadRescueOrderDto.getOrderStatus().equals("1"));//1=待支付
                helper.setGone(R.id.ll_cancel_order,!roadRescueOrderDto.getOrderStatus().equals("2")&&!roadRescueOrderDto.getOrderStatus().equals("3")&&!roadRescueOrderDto.getOrderStatus().equals("8"));//2=待执行；3=待服务；8=退款
                helper.setGone(R.id.ll_comment,!roadRescueOrderDto.getOrderStatus().equals("5"));//5待评价
                helper.setGone(R.id.ll_finish,!roadRescueOrderDto.getOrderStatus().equals("6"));//6已完成
                helper.setGone(R.id.ll_close,!roadRescueOrderDto.getOrderStatus().equals("7"));//7取消


                // Each row also hosts a one-item inner list built from the same order, which
                // renders the service image, name, car and amount. A new inner adapter and layout
                // manager are created every time the row is bound.
                List<RoadRescueOrderDto> list = new ArrayList<>();
                list.add(roadRescueOrderDto);
                BaseQuickAdapter carWashAdapter = new BaseQuickAdapter<RoadRescueOrderDto,BaseViewHolder>(R.layout.item_roadhelp_order_list_iv, list) {
                    @Override
                    protected void convert(BaseViewHolder helper, RoadRescueOrderDto item) {
                        Glide.with(context).load(item.getImage()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.img_iv));
                        helper.setText(R.id.txt_roadRescueName, item.getRoadRescueName());
                        // The car line reads brand, a dash, model, four spaces, then the plate
                        // number.
                        helper.setText(R.id.txt_car_info, item.getBrandName() + "-" + item.getModel() + "    " + item.getCarNum());
                        helper.setText(R.id.txt_realAmount, "¥" + ToolUtils.formatDecimal(item.getRealAmount()));
                    }
                };
                ((RecyclerView) helper.getView(R.id.rcy_carwash)).setLayoutManager(new LinearLayoutManager(context));
                ((RecyclerView) helper.getView(R.id.rcy_carwash)).setAdapter(carWashAdapter);
                // The inner list handles its own taps and opens the same order detail as the outer
                // row, keyed by the outer order's id.
                carWashAdapter.setOnItemClickListener(new OnItemClickListener() {//列表项点击
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("roadRescueOrderId", roadRescueOrderDto.getId());
                        startActivity(bundle, RoadHelpOrderDetailActivity.class);
                    }
                });
            }
        };
        rcyOrder.setLayoutManager(new LinearLayoutManager(context));
        rcyOrder.setAdapter(orderAdapter);
    }

    @Override
    protected void initListener() {
        // The fragment itself is the pull-down and load-more handler; see onRefresh and
        // onLoadMore.
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);

        msvStatusView.setViewImage(R.id.iv_empty, R.mipmap.no_order);//缺省页
        msvStatusView.setViewBg(R.id.btn_retry_empty, R.drawable.bg_no_order);
        msvStatusView.setViewTextColor(R.id.btn_retry_empty, Color.parseColor("#B8CBF0"));
        // Retrying from the empty view repeats a first-page load with the current status and name
        // filters, the same steps as a pull-down refresh.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                myRoadRescueOrder(pageNumber, pageSize,orderStatus,roadRescueName);
            }
        });
        // The error view retries the same way.
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                myRoadRescueOrder(pageNumber, pageSize,orderStatus,roadRescueName);
            }
        });

        // Tapping a row opens its order detail, keyed by order id.
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {//列表项点击
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RoadRescueOrderDto roadRescueOrderDto = (RoadRescueOrderDto) adapter.getItem(position);
                Bundle             bundle             = new Bundle();
                bundle.putString("roadRescueOrderId", roadRescueOrderDto.getId());
                startActivity(bundle, RoadHelpOrderDetailActivity.class);
            }
        });

        // Only these child views report clicks to the listener below; a view id left out of this
        // list never reaches the switch.
        orderAdapter.addChildClickViewIds(R.id.btn_cancel, R.id.btn_payment, R.id.btn_cancel_1, R.id.btn_again,R.id.btn_comment,R.id.btn_view_comment,R.id.btn_del);//列表项控件点击
        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                RoadRescueOrderDto roadRescueOrderDto = (RoadRescueOrderDto) adapter.getItem(position);
                Bundle             bundle             = new Bundle();
                switch (view.getId()) {
                    // Both cancel buttons take the same path: fetch the cancel causes, let the
                    // user pick one, then cancel.
                    case R.id.btn_cancel://取消订单（待执行）
                    case R.id.btn_cancel_1://取消订单（待服务）
                        orderCancelCause(roadRescueOrderDto.getId());
                        break;
                    case R.id.btn_payment://去付款

                        // The payment screen gets the order id, the amount as a string and a fixed
                        // order type of "3".
                        bundle.putString("orderId", roadRescueOrderDto.getId());
                        bundle.putString("realAmount", roadRescueOrderDto.getRealAmount());
                        bundle.putString("orderType", "3");
                        startActivity(bundle, SelectPaywayActivity.class);
                        break;
                    case R.id.btn_again:
                        // Starts a new rescue request without extras.
                        startActivity(null, RoadHelpActivity.class);
                        break;
                    case R.id.btn_comment://待评价
                        bundle.putString("orderId", roadRescueOrderDto.getId());
                        bundle.putString("type","2");//1:洗车,2:救援
                        startActivity(bundle, RoadOrWashOrderCommentActivity.class);
                        break;
                    case R.id.btn_view_comment://查看评价
                        // A deleted comment only shows a message; the return skips opening the
                        // comment screen.
                        if (roadRescueOrderDto.getCommentStatus().equals("3")){//评论状态 2:正常,3已删除
                            context.showMessage("评价已删除");
                            return;
                        }
                        bundle.putString("roadRescueOrderId", roadRescueOrderDto.getId());
                        startActivity(bundle, RoadHelpOrderViewCommentActivity.class);
                        break;
                    case R.id.btn_del://删除
                        // Deletion needs confirmation: the dialog is dismissed on either choice,
                        // and the request is sent only when the user confirms.
                        new CommomDialog(context, R.style.dialog, "确定删除订单吗？", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (confirm) {
                                    roadRescueOrderDelete(roadRescueOrderDto.getId());
                                }
                            }
                        }).setPositiveButton("确定").show();
                        break;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Adds nothing to the base class's view creation.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from EventBus once the view is gone, so search events no longer reach this
        // fragment; the check skips a fragment that lazyLoad never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    protected void lazyLoad() {
        // Clears the inherited mHasLoadedOnce flag before loading.
        mHasLoadedOnce = false;
        // The search text comes from the host activity, so this fragment requires a
        // RoadHelpOrderListActivity host; any other host fails the cast.
        roadRescueName = (((RoadHelpOrderListActivity) context).getSearchContent());
        pageNumber = 1;
        isRefresh = true;
        myRoadRescueOrder(pageNumber, pageSize,orderStatus,roadRescueName);
        // The guard means repeated lazy loads register the fragment for search events only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Timber.e(getClass().getSimpleName() + ":lazyLoad");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the next page and appends it; for example, after pages 1 and 2 this requests
        // page 3.
        pageNumber += 1;
        isRefresh = false;
        myRoadRescueOrder(pageNumber, pageSize,orderStatus,roadRescueName);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down reloads page 1 and replaces the rows.
        pageNumber = 1;
        isRefresh = true;
        myRoadRescueOrder(pageNumber, pageSize,orderStatus,roadRescueName);
    }

    //接收RoadHelpOrderSearchEvent类型消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RoadHelpOrderSearchEvent addDrivingLicenseActivityEvent) {
        // A search event swaps in the new name filter and reloads from page 1 behind the loading
        // view, on the main thread as the subscription declares.
        roadRescueName = addDrivingLicenseActivityEvent.getQuery();
        msvStatusView.showLoading();
        pageNumber = 1;
        isRefresh=true;
        myRoadRescueOrder(pageNumber, pageSize,orderStatus,roadRescueName);
    }

    /**
     * 查询救援订单列表
     *
     * @param pageNumber   当前页数
     * @param pageSize     每页显示个数
     * @param orderStatus  订单状态 0全部 1待支付 2待执行 3待服务 4报单中 5待评价 6已完成  7取消  8退款
     * @param roadRescueName 根据名称查询
     */
    private void myRoadRescueOrder(int pageNumber, int pageSize,String orderStatus,String roadRescueName) {
        // Both values are copied into locals so the callbacks judge the reply by the state at the
        // time it was sent, not by later calls.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(MineApi.class).myRoadRescueOrder(pageNumber, pageSize,orderStatus,roadRescueName)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<RoadRescueOrderDto>>() {
                    @Override
                    public void success(List<RoadRescueOrderDto> result) {
                        // A stale reply changes nothing but still ends a pending load-more
                        // animation.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // isRefresh is a field set by every caller just before the request, and its
                        // value is captured when the request is sent. It decides whether the
                        // result replaces the list or is appended to it.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page shows the empty view and leaves the previous
                            // rows in the adapter.
                            if (result.size() == 0) {
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                orderAdapter.setNewInstance(result);

                            }
                        } else {
                            // Load-more appends the page after the existing rows.
                            smartRefresh.finishLoadMore();
                            orderAdapter.addData(result);
                        }

                        // A short page means the end of the list. With pageSize 10, a page of 7
                        // rows turns off further load-more, while a full page of 10 turns it back
                        // on, which a refresh needs after an earlier end.
                        if (result.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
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
                        // The error view is shown only for a failed refresh, after the refresh
                        // animation is finished. A failed load-more keeps the rows and steps the
                        // page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // Moving the page back lets the next load-more ask again for the page
                            // that failed: if page 3 fails, the field returns to 2, and the next
                            // swipe requests 3.
                            RoadHelpOrderListFragment.this.pageNumber--;
                        }
                        // The server's code and message are shown for every failure that is still
                        // current.
                        context.showMessage(code, msg);
                    }
                });
    }

    //> ----------------------------------订单取消----------------------------------------------

    /**
     * 获取救援订单取消原因
     */
    private void orderCancelCause(String orderId) {
        // A blocking loading view covers the cause request and is dismissed on both success and
        // failure.
        context.showLoading();
        Http.http.createApi(MineApi.class).orderCancelCause()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<OrderCancelCauseDto>>() {
                    @Override
                    public void success(List<OrderCancelCauseDto> result) {
                        context.dismissLoading();
                        // The popup lists the returned causes; submitting one cancels the order
                        // with that cause's id.
                        new XPopup.Builder(context).asCustom(new CancelCausePopup(context,result, new CancelCausePopup.OnViewClickListener() {
                            @Override
                            public void onSubmit(OrderCancelCauseDto orderCancelCauseDto) {
                                cancelRoadRescueOrder(orderCancelCauseDto.getId(),orderId);
                            }
                        })).show();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        context.dismissLoading();
                        context.showMessage(code, msg);
                    }
                });
    }

    /*
      取消救援订单
     */
    private void cancelRoadRescueOrder(String orderCancelCauseId,String roadRescueOrderId) {
        context.showLoading();
        Http.http.createApi(MineApi.class).cancelRoadRescueOrder(orderCancelCauseId,roadRescueOrderId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        context.dismissLoading();
                        context.showMessage("已取消", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        // In the "0" (all) tab a canceled order stays and its status becomes "7",
                        // which shows its closed block after the redraw. In the other tabs the row
                        // is removed because it no longer matches the tab's status.
                        if (orderStatus.equals("0")) {
                            for (int i = 0; i < orderAdapter.getData().size(); i++) {
                                if (((RoadRescueOrderDto) orderAdapter.getData().get(i)).getId().equals(roadRescueOrderId)) {
                                    ((RoadRescueOrderDto) orderAdapter.getData().get(i)).setOrderStatus("7");
                                }
                            }
                            // Redraws every row so the changed status takes effect.
                            orderAdapter.notifyDataSetChanged();
                        } else {
                            for (int i = 0; i < orderAdapter.getData().size(); i++) {
                                if (((RoadRescueOrderDto) orderAdapter.getData().get(i)).getId().equals(roadRescueOrderId)) {
                                    orderAdapter.removeAt(i);
                                }
                            }
                            if (orderAdapter.getData().size() == 0) {                  //列表没有数据显示缺省页
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                            }
                        }

                    }

                    @Override
                    public void fail(int code, String msg) {
                        context.dismissLoading();
                        context.showMessage(code, msg);
                    }
                });
    }

    //> -------------------------------删除订单------------------------------------

    /*
      删除救援订单
     */
    private void roadRescueOrderDelete(String roadRescueOrderId) {
        context.showLoading();
        Http.http.createApi(MineApi.class).roadRescueOrderDelete(roadRescueOrderId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        context.dismissLoading();
                        context.showMessage("删除成功！");
                        // Removes the deleted order from the loaded rows without reloading, then
                        // shows the empty view if no rows remain.
                        for (int i = 0; i < orderAdapter.getData().size(); i++) {
                            if (((RoadRescueOrderDto) orderAdapter.getData().get(i)).getId().equals(roadRescueOrderId)) {
                                orderAdapter.removeAt(i);
                            }
                        }
                        if (orderAdapter.getData().size() == 0) {                  //列表没有数据显示缺省页
                            msvStatusView.showEmpty();
                        } else {
                            msvStatusView.showContent();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        context.dismissLoading();
                        context.showMessage(code, msg);
                    }
                });
    }
}
