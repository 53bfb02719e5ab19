/*
 * Shows a paged, pull-to-refresh list of service orders for one order status inside
 * ServiceOrderListActivity, whose search text it reads. Refresh, load-more, the empty and error
 * retry buttons, search events and lazyLoad all route into myOrderGoods. They share pageNumber,
 * isRefresh and requestSeq, and each caller sets these before the call. Each order row builds a
 * nested list of its goods. Row buttons open the payment, QR code, goods detail and comment
 * screens, or start a two-step cancel: fetch the causes, show a popup, then submit the chosen
 * cause. After a cancel, the row is marked "7" on the "0" tab and removed on any other tab.
 */
package com.torledor.OnTheWayUser.ui.mine.serviceOrder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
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
import com.torledor.OnTheWayUser.dto.MyGoodsOrderDto;
import com.torledor.OnTheWayUser.dto.OrderCancelCauseDto;
import com.torledor.OnTheWayUser.dto.enumDto.ServiceOrderStatusEnum;
import com.torledor.OnTheWayUser.dto.eventBusDto.GoodsOrServiceOrderSearchEvent;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.ui.mine.GoodsOrServiceOrderCommentActivity;
import com.torledor.OnTheWayUser.ui.mine.GoodsOrServiceOrderViewCommentActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.SelectPaywayActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ServiceOrderListFragment extends BaseAxLazyFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * The status is stored under "orderStatus" and read back in init. It becomes the list filter,
     * and "0" also decides how a cancelled row is handled.
     */
    public static ServiceOrderListFragment newInstance(String s) {
        Bundle args = new Bundle();
        args.putString("orderStatus",s);
        ServiceOrderListFragment fragment = new ServiceOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.rcy_order)
    RecyclerView rcyOrder;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    /**
     * Raw type whose items are MyGoodsOrderDto, hence the casts wherever items are read.
     */
    private BaseQuickAdapter orderAdapter;
    /**
     * Set by every caller right before myOrderGoods. It is read once, when the request is sent.
     */
    private boolean isRefresh;
    /**
     * Incremented per list request. Callbacks compare their captured value with it to tell whether
     * a newer request has been sent since.
     */
    private int requestSeq;
    private String orderStatus = "0";//订单状态
    /**
     * Fixed value sent as orderType on every list request.
     */
    private String type = "2";//订单类型
    private String searchContent = "";//搜索内容
    /**
     * Starts at 1. Load-more raises it before sending, and a current failed load-more lowers it
     * again.
     */
    int pageNumber = 1;
    /**
     * Also the end-of-data threshold: a page shorter than this stops further load-more.
     */
    int pageSize = 10;

    @Override
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();
        // Arguments must have been set, as newInstance does, because getArguments() is
        // dereferenced directly. A missing key falls back to "0".
        orderStatus = getArguments().getString("orderStatus","0");
        // Starts empty; myOrderGoods fills it with setNewInstance or addData.
        orderAdapter = new BaseQuickAdapter<MyGoodsOrderDto, BaseViewHolder>(R.layout.item_service_order_list, new ArrayList()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, MyGoodsOrderDto myGoodsOrderDto) {
                Glide.with(context).load(myGoodsOrderDto.getShopLoge())
                        .apply(GlideUtils.myRequestOptions())
                        .into((ImageView) holder.getView(R.id.img_shopLogo));
                holder.setText(R.id.txt_shopName, myGoodsOrderDto.getShopName());
                holder.setText(R.id.txt_status, ServiceOrderStatusEnum.of(myGoodsOrderDto.getOrderStatus()));
                holder.setText(R.id.txt_num_actualAmount, "共1件 " + "合计：¥" + ToolUtils.formatDecimal(myGoodsOrderDto.getActualAmount()));
                // Each action group is visible only for its status code: "1", "10", "4" and "5" in
                // turn. For example, status "10" shows only ll_Pending_use, and "7" shows none.
                // getOrderStatus() must not be null, since equals is called on it.
                holder.setGone(R.id.ll_Pending_payment, !myGoodsOrderDto.getOrderStatus().equals("1"));
                holder.setGone(R.id.ll_Pending_use, !myGoodsOrderDto.getOrderStatus().equals("10"));
                holder.setGone(R.id.ll_comment, !myGoodsOrderDto.getOrderStatus().equals("4"));
                // Buy-again is hidden when the order has more than one goods entry, so its
                // handler's use of entry 0 covers the whole order.
                holder.setGone(R.id.btn_buy_again,myGoodsOrderDto.getOrderGoods().size() > 1);
                holder.setGone(R.id.ll_finish,!myGoodsOrderDto.getOrderStatus().equals("5"));
                //子列表
                BaseQuickAdapter orderAdapter = new BaseQuickAdapter<MyGoodsOrderDto.OrderGoodsBean, BaseViewHolder>(R.layout.item_service_order_list_iv, myGoodsOrderDto.getOrderGoods()) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, MyGoodsOrderDto.OrderGoodsBean orderGoodsBean) {
                        Glide.with(context).load(orderGoodsBean.getThumbnailPic())
                                .apply(GlideUtils.myRequestOptions())
                                .into((ImageView) holder.getView(R.id.img_iv));
                        holder.setText(R.id.txt_goodsName, orderGoodsBean.getGoodsName());
                        holder.setText(R.id.txt_price, "¥" + ToolUtils.formatDecimal(orderGoodsBean.getPrice()));
                        holder.setText(R.id.txt_goodsNum, "x" + orderGoodsBean.getGoodsNum());
                    }
                };
                // The layout manager and adapter are set again on each bind because a recycled
                // holder may still show another order's goods.
                RecyclerView childRecyclerView = holder.getView(R.id.rcy_service);
                childRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                childRecyclerView.setAdapter(orderAdapter);
                orderAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int pos) {
                        Bundle bundle = new Bundle();
                        // Captures the order of this bind, so tapping a goods row opens the detail
                        // of its parent order.
                        bundle.putString("orderId",myGoodsOrderDto.getId());
                        startActivity(bundle,ServiceOrderDetailActivity.class);
                    }
                });
            }
        };
        rcyOrder.setLayoutManager(new LinearLayoutManager(context));
        rcyOrder.setAdapter(orderAdapter);
    }

    @Override
    protected void initListener() {
        // Both point back to this fragment's own onRefresh and onLoadMore.
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);
        msvStatusView.setViewImage(R.id.iv_empty, R.mipmap.no_order);
        msvStatusView.setViewBg(R.id.btn_retry_empty, R.drawable.bg_no_order);
        msvStatusView.setViewTextColor(R.id.btn_retry_empty, Color.parseColor("#B8CBF0"));
        // The empty and error retry buttons do the same thing. Each shows loading and restarts
        // from page 1 with isRefresh true, so the result replaces the list.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重试
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                myOrderGoods(pageNumber, pageSize, type, orderStatus,searchContent);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重试
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                myOrderGoods(pageNumber, pageSize, type, orderStatus,searchContent);
            }
        });
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int pos) {
                MyGoodsOrderDto myGoodsOrderDto = (MyGoodsOrderDto) adapter.getItem(pos);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", myGoodsOrderDto.getId());
                startActivity(bundle, ServiceOrderDetailActivity.class);
            }
        });
        // Only views registered here reach onItemChildClick.
        orderAdapter.addChildClickViewIds(R.id.btn_cancel, R.id.btn_payment,R.id.btn_cancel1,R.id.btn_service_code,R.id.btn_buy_again,R.id.btn_comment,R.id.btn_view_comment);
        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                MyGoodsOrderDto myGoodsOrderDto = (MyGoodsOrderDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                switch (view.getId()){
                    case R.id.btn_cancel:
                    case R.id.btn_cancel1:
                        // Both cancel buttons start the same flow, which first loads the cancel
                        // causes.
                        orderCancelCause(myGoodsOrderDto.getId());
                        break;
                    case R.id.btn_payment:
                        bundle.putString("orderId", myGoodsOrderDto.getId());
                        bundle.putString("realAmount", myGoodsOrderDto.getActualAmount());
                        bundle.putString("orderType", "1");
                        bundle.putString("goodsType","2");
                        // Fixed orderType "1" and goodsType "2". The goodsId comes from the first
                        // goods entry, so the order needs at least one.
                        bundle.putString("goodsId",myGoodsOrderDto.getOrderGoods().get(0).getGoodsId());
                        startActivity(bundle, SelectPaywayActivity.class);
                        break;
                    case R.id.btn_service_code:
                        bundle.putString("orderId", myGoodsOrderDto.getId());
                        startActivity(bundle, ServiceOrderQrActivity.class);
                        break;
                    case R.id.btn_buy_again:
                        bundle.putString("goodsId",myGoodsOrderDto.getOrderGoods().get(0).getGoodsId());
                        startActivity(bundle, GoodsDetailActivity.class);
                        break;
                    case R.id.btn_comment:
                        bundle.putString("orderId", myGoodsOrderDto.getId());
                        bundle.putString("orderGoodsId", myGoodsOrderDto.getOrderGoods().get(0).getId());
                        startActivity(bundle, GoodsOrServiceOrderCommentActivity.class);
                        break;
                    case R.id.btn_view_comment:
                        // When the first entry's commentStatus is "3", only a message saying the
                        // review was deleted is shown, and no screen opens.
                        if(myGoodsOrderDto.getOrderGoods().get(0).getCommentStatus().equals("3")){
                            context.showMessage("评价已删除");
                            return;
                        }
                        bundle.putString("orderId", myGoodsOrderDto.getId());
                        bundle.putString("orderGoodsId", myGoodsOrderDto.getOrderGoods().get(0).getId());
                        startActivity(bundle, GoodsOrServiceOrderViewCommentActivity.class);
                        break;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration happens only in lazyLoad, which may never have run, so unregistering is
        // guarded.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_service_order_list;
    }

    @Override
    protected void lazyLoad() {
        mHasLoadedOnce = false;//关闭实现懒加载
        // Search text is read from the host activity on each lazyLoad, so context must be a
        // ServiceOrderListActivity.
        searchContent = ((ServiceOrderListActivity)context).getSearchContent();
        pageNumber = 1;
        isRefresh = true;
        myOrderGoods(pageNumber, pageSize, type, orderStatus,searchContent);
        // lazyLoad can run more than once, and EventBus throws when a subscriber is registered
        // twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        Timber.e(getClass().getSimpleName() + ":lazyLoad");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before sending. A current failure steps it back.
        pageNumber += 1;
        isRefresh = false;
        myOrderGoods(pageNumber, pageSize, type, orderStatus,searchContent);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        myOrderGoods(pageNumber, pageSize, type, orderStatus,searchContent);
    }

    /**
     * 订单查询条件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(GoodsOrServiceOrderSearchEvent event) {
        // Delivered on the main thread, so the views can be updated directly. A new query replaces
        // the search text and restarts at page 1.
        searchContent = event.getQuery();
        msvStatusView.showLoading();
        pageNumber = 1;
        isRefresh = true;
        myOrderGoods(pageNumber, pageSize, type, orderStatus,searchContent);
    }

    /**
     * 我的订单列表
     *
     * @param pageNumber  页码
     * @param pageSize    每页数量
     * @param orderType   订单类型
     * @param orderStatus 订单状态
     * @param orderCode   搜索内容
     */
    private void myOrderGoods(int pageNumber, int pageSize, String orderType, String orderStatus,String orderCode) {
        // Both values are captured per request. For example, if load-more for page 3 is sent as
        // seq 5 and a refresh then goes out as seq 6, the page-3 response sees 5 != 6 and drops
        // its rows. Refresh successes are not checked against seq.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(MineApi.class)
                .myOrderGoods(pageNumber, pageSize, orderType, orderStatus,orderCode)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<MyGoodsOrderDto>>() {
                    @Override
                    public void success(List<MyGoodsOrderDto> result) {
                        // isRefresh is captured when the request is sent, not when the response
                        // arrives. A refresh replaces the list; a load-more appends to it.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page switches to the empty view instead of calling
                            // setNewInstance.
                            if (result.size() == 0) {
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                orderAdapter.setNewInstance(result);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            // A stale load-more only stops its spinner. Its rows are dropped, and
                            // the no-more-data state is left unchanged.
                            if (seq != requestSeq) {
                                return;
                            }
                            orderAdapter.addData(result);
                        }
                        // A short page, say 7 of 10 or 0 after a refresh, ends load-more. A full
                        // page resets that state, so load-more works again after an earlier end.
                        if (result.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // For a stale failure, no error view or message is shown, and pageNumber
                        // is left as the newer request set it. Only a load-more spinner is
                        // stopped.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // The error view is shown only after a failed refresh. A failed load-more
                        // keeps the rows that are already loaded and steps the page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // The qualified name is needed because the parameter pageNumber
                            // shadows the field. For example, if page 3 fails, the field returns
                            // to 2, and the next load-more asks for page 3 again.
                            ServiceOrderListFragment.this.pageNumber--;
                        }
                        // Shown for every failure of the current request, whether refresh or
                        // load-more.
                        context.showMessage(code,msg);
                    }
                });
    }

    /**
     * 订单取消原因列表
     */
    private void orderCancelCause(String orderId) {
        // Dismissed in both callbacks, so the loading indicator ends whether the call succeeds or
        // fails.
        context.showLoading();
        Http.http.createApi(MineApi.class)
                .orderCancelCause()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<OrderCancelCauseDto>>() {
                    @Override
                    public void success(List<OrderCancelCauseDto> result) {
                        context.dismissLoading();
                        // The popup lists the fetched causes. Submitting passes the chosen cause's
                        // id together with the order id from the click.
                        CancelCausePopup cancelCausePopup = new CancelCausePopup(context, result, new CancelCausePopup.OnViewClickListener() {
                            @Override
                            public void onSubmit(OrderCancelCauseDto dto) {
                                saveOrderCancelCause(orderId,dto.getId());
                            }
                        });
                        new XPopup.Builder(context)
                                .asCustom(cancelCausePopup)
                                .show();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        context.dismissLoading();
                        context.showMessage(code,msg);
                    }
                });
    }

    /**
     * 取消订单
     * @param orderId
     * @param id
     */
    private void saveOrderCancelCause(String orderId, String id) {
        context.showLoading();
        // The loading indicator is dismissed in both callbacks before any other UI change.
        Http.http.createApi(MineApi.class).saveOrderCancelCause(orderId, id).compose(context.applySchedulers()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String result) {
                context.dismissLoading();
                context.showMessage("已取消", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                // On the "0" tab the row stays and its status becomes "7". Since "7" matches none
                // of "1", "10", "4" or "5", the rebind hides all action groups.
                // notifyDataSetChanged rebinds every row.
                if(orderStatus.equals("0")){
                    for (int i = 0; i < orderAdapter.getData().size(); i++) {
                        if(((MyGoodsOrderDto) orderAdapter.getData().get(i)).getId().equals(orderId)){
                            ((MyGoodsOrderDto) orderAdapter.getData().get(i)).setOrderStatus("7");
                        }
                    }
                    //直接更新数据源 刷新布局
                    orderAdapter.notifyDataSetChanged();
                }else{
                    // On any other tab, the row with the cancelled order's id is removed.
                    for (int i = 0; i < orderAdapter.getData().size(); i++) {
                        if(((MyGoodsOrderDto) orderAdapter.getData().get(i)).getId().equals(orderId)){
                            orderAdapter.removeAt(i);
                        }
                    }
                    // Removing the last row switches to the empty view.
                    if(orderAdapter.getData().size() == 0){
                        msvStatusView.showEmpty();
                    }else{
                        msvStatusView.showContent();
                    }
                }
            }

            @Override
            public void fail(int code, String msg) {
                // The list is left unchanged; only the server's message is shown.
                context.dismissLoading();
                context.showMessage(code,msg);
            }
        });
    }
}
