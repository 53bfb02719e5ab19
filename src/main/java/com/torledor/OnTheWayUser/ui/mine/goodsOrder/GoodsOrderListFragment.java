/*
 * Shows a paged, pull-to-refresh list of the user's goods orders, filtered by a status chosen in
 * newInstance, and runs actions from each row's buttons. The first lazy load, pull-to-refresh,
 * load-more, the empty and error retry buttons and search events all go through myOrderGoods. That
 * method reads the shared isRefresh and pageNumber fields to choose between replacing and
 * appending rows, and uses requestSeq so that only the newest request changes the list. Row
 * buttons either open another screen with the order id in a Bundle or call a server action whose
 * success edits the adapter's rows in place. initListener attaches listeners to orderAdapter, so
 * it must run after init has created the adapter.
 */
package com.torledor.OnTheWayUser.ui.mine.goodsOrder;

import android.app.Dialog;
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
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.dialog.CancelCausePopup;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.MyGoodsOrderDto;
import com.torledor.OnTheWayUser.dto.OrderCancelCauseDto;
import com.torledor.OnTheWayUser.dto.enumDto.GoodsOrderStatusEnum;
import com.torledor.OnTheWayUser.dto.eventBusDto.GoodsOrServiceOrderSearchEvent;
import com.torledor.OnTheWayUser.ui.chat.ChatActivity;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.SelectPaywayActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

//订单列表
public class GoodsOrderListFragment extends BaseAxLazyFragment implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.rcy_order)
    RecyclerView rcyOrder;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    /**
     * True when the next list request should replace the rows with page 1, and false for
     * load-more. myOrderGoods copies it when a request starts, so later changes don't affect
     * replies already in flight.
     */
    private boolean isRefresh;
    /**
     * Raised by one for every list request. A reply whose captured number no longer equals this
     * value is stale. For example, a search starts request 5 while refresh 4 is pending; reply 4
     * then changes nothing in the list.
     */
    private int requestSeq;
    /**
     * Raw adapter whose rows are MyGoodsOrderDto objects, so every callback casts items back to
     * that type.
     */
    private BaseQuickAdapter orderAdapter;
    /**
     * Status filter sent with each list request. The value "0" also decides, in
     * saveOrderCancelCause, that a cancelled order stays in the list and is relabelled instead of
     * removed.
     */
    private String orderStatus = "0";
    /**
     * Sent as the type argument of every list request and never changed in this class.
     */
    private String type = "1";
    /**
     * Search text sent with each list request; lazyLoad replaces it from the host activity and
     * search events replace it as well.
     */
    private String searchContent = "";

    /**
     * Puts the status into the fragment arguments, which init reads back later, including after
     * the system recreates the fragment.
     */
    public static GoodsOrderListFragment newInstance(String orderStatus) {
        Bundle args = new Bundle();
        args.putString("orderStatus", orderStatus);
        GoodsOrderListFragment fragment = new GoodsOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedIstanceState) {
        msvStatusView.showLoading();
        // If the argument is absent, the filter falls back to "0".
        orderStatus = getArguments().getString("orderStatus", "0");
        // Binds one order per row. It covers the shop header, the status text, the quantity and
        // total line, the single set of action buttons that matches the status, and a nested list
        // of the order's goods.
        orderAdapter = new BaseQuickAdapter<MyGoodsOrderDto, BaseViewHolder>(R.layout.item_goods_order_list, new ArrayList<MyGoodsOrderDto>()) {
            @Override
            protected void convert(BaseViewHolder holder, MyGoodsOrderDto myGoodsOrderDto) {

                Glide.with(context).load(myGoodsOrderDto.getShopLoge()).apply(GlideUtils.myRequestOptions()).into((ImageView) holder.getView(R.id.img_shopLoge));
                holder.setText(R.id.txt_shopName, myGoodsOrderDto.getShopName());
                holder.setText(R.id.txt_orderStatus, GoodsOrderStatusEnum.of(myGoodsOrderDto.getOrderStatus()));

                // Adds up the quantity strings of all goods lines. For example, lines with "2" and
                // "3" show "共5件". A goodsNum that is not a whole number makes parseInt throw.
                int num = 0;
                for (MyGoodsOrderDto.OrderGoodsBean bean : myGoodsOrderDto.getOrderGoods()) {
                    num += Integer.parseInt(bean.getGoodsNum());
                }
                holder.setText(R.id.txt_num_actualAmount, "共" + num + "件 合计：¥" + ToolUtils.formatDecimal(myGoodsOrderDto.getActualAmount()));

                // Each status code shows its own button group: "1" shows pending payment, "2" to
                // be delivered, "3" to be confirmed, "4" comment and "5" completed. "6", "7" and
                // "9" share the close group. Any other code shows none of these groups.
                holder.setGone(R.id.ll_Pending_payment, !myGoodsOrderDto.getOrderStatus().equals("1"));
                holder.setGone(R.id.ll_to_be_delivered, !myGoodsOrderDto.getOrderStatus().equals("2"));
                holder.setGone(R.id.ll_to_be_confirmed, !myGoodsOrderDto.getOrderStatus().equals("3"));
                holder.setGone(R.id.ll_comment, !myGoodsOrderDto.getOrderStatus().equals("4"));

                // Buy-again opens only the first goods, so it is hidden once an order has two or
                // more goods lines.
                holder.setGone(R.id.btn_buy_again, myGoodsOrderDto.getOrderGoods().size() > 1);//多于一个商品隐藏再次购买

                holder.setGone(R.id.ll_completed, !myGoodsOrderDto.getOrderStatus().equals("5"));
                holder.setGone(R.id.ll_close, !myGoodsOrderDto.getOrderStatus().equals("6") && !myGoodsOrderDto.getOrderStatus().equals("7") && !myGoodsOrderDto.getOrderStatus().equals("9"));

                // A new nested adapter is built on every bind and backed directly by this order's
                // goods list.
                BaseQuickAdapter<MyGoodsOrderDto.OrderGoodsBean, BaseViewHolder> goodsAapter = new BaseQuickAdapter<MyGoodsOrderDto.OrderGoodsBean, BaseViewHolder>(R.layout.item_goods_order_list_iv, myGoodsOrderDto.getOrderGoods()) {
                    @Override
                    protected void convert(BaseViewHolder holder, MyGoodsOrderDto.OrderGoodsBean bean) {

                        Glide.with(context).load(bean.getThumbnailPic()).apply(GlideUtils.myRequestOptions()).into((ImageView) holder.getView(R.id.img_iv));
                        holder.setText(R.id.txt_goodsName, bean.getGoodsName());
                        holder.setText(R.id.txt_specificationValue, bean.getSpecificationValue());

                        holder.setText(R.id.txt_price, "¥" + ToolUtils.formatDecimal(bean.getPrice()));
                        holder.setText(R.id.txt_goodsNum, "x" + bean.getGoodsNum());
                    }
                };
                // The layout manager and adapter are set again on every bind, so a reused row
                // shows the goods of the order it is now bound to.
                RecyclerView rcyGoods = holder.getView(R.id.rcy_goods);
                rcyGoods.setLayoutManager(new LinearLayoutManager(context));
                rcyGoods.setAdapter(goodsAapter);
                // Tapping a goods line opens the same order detail screen as tapping the row
                // itself.
                goodsAapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {

                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", myGoodsOrderDto.getId());
                        startActivity(bundle, GoodsOrderDetailActivity.class);
                    }

                });
            }
        };
        rcyOrder.setLayoutManager(new LinearLayoutManager(context));
        rcyOrder.setAdapter(orderAdapter);
    }

    @Override
    protected void initListener() {
        // This fragment handles both pull-to-refresh and load-more through its onRefresh and
        // onLoadMore methods.
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);

        msvStatusView.setViewImage(R.id.iv_empty, R.mipmap.no_order);
        msvStatusView.setViewBg(R.id.btn_retry_empty, R.drawable.bg_no_order);
        msvStatusView.setViewTextColor(R.id.btn_retry_empty, Color.parseColor("#B8CBF0"));

        // Both the empty retry and the error retry restart from page 1 behind the loading view, in
        // the same way as a pull-to-refresh.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                myOrderGoods(pageNumber, pageSize, type, orderStatus, searchContent);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                myOrderGoods(pageNumber, pageSize, type, orderStatus, searchContent);
            }
        });


        // Opens the order detail screen for the tapped row, passing only the order id.
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MyGoodsOrderDto myGoodsOrderDto = (MyGoodsOrderDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", myGoodsOrderDto.getId());
                startActivity(bundle, GoodsOrderDetailActivity.class);
            }
        });
        //取消订单，立即支付，联系商家，再次购买，确认收货，删除订单，申请售后
        orderAdapter.addChildClickViewIds(R.id.btn_cancel, R.id.btn_payment,
                R.id.btn_cancel_order1, R.id.btn_remind_shipment, R.id.btn_apply_afterSale
                , R.id.btn_btn_logistics,
                R.id.btn_btn_confirm_receipt, R.id.btn_apply_afterSale1,
                R.id.btn_buy_again, R.id.btn_comment,
                R.id.btn_apply_afterSale2, R.id.btn_view_comment,
                R.id.btn_btn_del, R.id.btn_contact);
        // Only view ids registered just above through addChildClickViewIds reach this listener. A
        // button added to the row layout needs an id there and a case here.
        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                MyGoodsOrderDto myGoodsOrderDto = (MyGoodsOrderDto) adapter.getItem(position);
                // Cancel, remind, confirm receipt and delete leave this Bundle unused, because
                // they call the server instead of opening a screen.
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    // Cancelling takes three steps: fetch the cancel reasons, let the user pick
                    // one in a popup, then save the order id together with the reason id.
                    case R.id.btn_cancel://取消订单
                    case R.id.btn_cancel_order1://取消订单
                        orderCancelCause(myGoodsOrderDto.getId());
                        break;
                    case R.id.btn_remind_shipment://提醒发货
                        shipmentRemind(myGoodsOrderDto.getId());
                        break;
                    case R.id.btn_btn_logistics://查看物流信息
                        bundle.putString("orderId", myGoodsOrderDto.getId());
                        bundle.putBoolean("isAfterOrder", false);
                        startActivity(bundle, LogisticsActivity.class);
                        break;
                    // finishOrCancelOrder runs only when the user confirms the dialog; either
                    // button closes the dialog first.
                    case R.id.btn_btn_confirm_receipt://确认收货
                        new CommomDialog(context, R.style.dialog, "请收到货以后再确认收货~",
                                new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        dialog.dismiss();
                                        if (confirm) {
                                            finishOrCancelOrder(myGoodsOrderDto.getId());
                                        }
                                    }

                                }).setPositiveButton("确认收货").show();
                        break;
                    case R.id.btn_btn_del://删除订单
                        new CommomDialog(context, R.style.dialog, "确定删除订单吗？",
                                new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        dialog.dismiss();
                                        if (confirm) {
                                            commodityOrderDelete(myGoodsOrderDto.getId());
                                        }
                                    }
                                }).setPositiveButton("确定").show();
                        break;
                    // After-sale, comment and view-comment all open the order detail screen with
                    // only the order id.
                    case R.id.btn_apply_afterSale://申请售后
                    case R.id.btn_apply_afterSale1://申请售后
                    case R.id.btn_apply_afterSale2://申请售后
                        bundle.putString("orderId", myGoodsOrderDto.getId());
                        startActivity(bundle, GoodsOrderDetailActivity.class);
                        break;
                    case R.id.btn_comment://去评价
                        bundle.putString("orderId", myGoodsOrderDto.getId());
                        startActivity(bundle, GoodsOrderDetailActivity.class);
                        break;
                    // Payment passes the order amount and the first goods id. get(0) requires the
                    // order to have at least one goods line.
                    case R.id.btn_payment://立即支付
                        bundle.putString("orderId", myGoodsOrderDto.getId());
                        bundle.putString("realAmount", myGoodsOrderDto.getActualAmount());
                        bundle.putString("orderType", "1");
                        bundle.putString("goodsType", "1");
                        bundle.putString("goodsId", myGoodsOrderDto.getOrderGoods().get(0).getGoodsId());
                        startActivity(bundle, SelectPaywayActivity.class);
                        break;
                    case R.id.btn_buy_again://再次购买

                        // Opens the first goods again; the bind hides this button when there is
                        // more than one goods line.
                        bundle.putString("goodsId", myGoodsOrderDto.getOrderGoods().get(0).getGoodsId());
                        startActivity(bundle, GoodsDetailActivity.class);
                        break;
                    // Opens a one-to-one chat with the shop's IM id, shown under a fixed
                    // customer-service title.
                    case R.id.btn_contact:
                        ChatInfo info = new ChatInfo();
                        info.setId(myGoodsOrderDto.getShopIm());
                        info.setChatName("客服中心");
                        info.setType(V2TIMConversation.V2TIM_C2C);
                        bundle.putSerializable("chatInfo", info);
                        startActivity(bundle, ChatActivity.class);
                        break;
                    case R.id.btn_view_comment:
                        bundle.putString("orderId", myGoodsOrderDto.getId());
                        startActivity(bundle, GoodsOrderDetailActivity.class);
                        break;


                }


            }
        });


    }

    /**
     * The 1-based page most recently requested. Load-more raises it before sending the request,
     * and a failed load-more lowers it again.
     */
    int pageNumber = 1;
    /**
     * Rows per page. A reply with fewer rows than this marks the end of the list.
     */
    int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only when registered, because lazyLoad is the only place that registers and
        // it may not have run before the view is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void lazyLoad() {
        mHasLoadedOnce = false;
        // Takes the search text from the host activity, which must be a GoodsOrderListActivity or
        // this cast throws.
        searchContent = ((GoodsOrderListActivity) context).getSearchContent();
        isRefresh = true;
        pageNumber = 1;
        myOrderGoods(pageNumber, pageSize, type, orderStatus, searchContent);
        // The check keeps repeated lazy loads from registering this fragment with EventBus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Timber.e(getClass().getSimpleName() + ":lazyLoad");
    }


    @Override
    protected int getViewId() {
        return R.layout.fragment_goods_order_list;
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more moves to the next page and appends its rows; onRefresh resets to page 1 and
        // replaces the rows.
        isRefresh = false;
        ++pageNumber;
        myOrderGoods(pageNumber, pageSize, type, orderStatus, searchContent);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        pageNumber = 1;
        myOrderGoods(pageNumber, pageSize, type, orderStatus, searchContent);
    }

    //搜索订单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(GoodsOrServiceOrderSearchEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so the views can be changed here.
        // A new search always reloads from page 1 behind the loading view.
        searchContent = event.getQuery();
        msvStatusView.showLoading();
        pageNumber = 1;
        isRefresh = true;
        myOrderGoods(pageNumber, pageSize, type, orderStatus, searchContent);
    }

    /**
     * 订单列表查询
     */
    private void myOrderGoods(int pageNumber, int pageSize, String type, String orderStatus, String searchContent) {
        // Refresh mode and sequence number are captured now because both fields may change before
        // the reply arrives.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(MineApi.class).myOrderGoods(pageNumber, pageSize, type, orderStatus, searchContent).compose(context.applySchedulers()).subscribe(new RequestCallBack<List<MyGoodsOrderDto>>() {
            @Override
            public void success(List<MyGoodsOrderDto> bean) {
                // A stale reply changes no rows or views. It only stops a load-more spinner if it
                // started one.
                if (seq != requestSeq) {
                    if (!refresh) {
                        smartRefresh.finishLoadMore();
                    }
                    return;
                }
                if (refresh) {
                    smartRefresh.finishRefresh();
                    // An empty first page switches to the empty view without calling
                    // setNewInstance.
                    if (bean.size() == 0) {
                        msvStatusView.showEmpty();
                    } else {
                        //关闭加载动画
                        msvStatusView.showContent();
                        orderAdapter.setNewInstance(bean);
                    }
                } else {
                    smartRefresh.finishLoadMore();
                    // Load-more appends the page after the rows already shown.
                    orderAdapter.addData(bean);
                }

                // With pageSize 10, a reply of 7 rows disables further load-more, while a full
                // reply of 10 re-enables it. This also runs after a refresh, which can re-enable
                // load-more that an earlier short page had disabled.
                if (bean.size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefresh.resetNoMoreData();
                }
            }

            @Override
            public void fail(int code, String msg) {
                // Stale failures are ignored in the same way as stale successes.
                if (seq != requestSeq) {
                    if (!refresh) {
                        smartRefresh.finishLoadMore();
                    }
                    return;
                }

                // The spinner that started the request is the one stopped. Only a failed refresh
                // replaces the list with the error view; a failed load-more keeps the rows and
                // steps the page back.
                if (refresh) {
                    smartRefresh.finishRefresh();
                    msvStatusView.showError();
                } else {
                    smartRefresh.finishLoadMore();
                    // Written with this-qualification because the parameter pageNumber hides the
                    // field. For example, if loading page 3 fails, the field goes back to 2 and
                    // the next load-more asks for page 3 again.
                    GoodsOrderListFragment.this.pageNumber--;
                }
                // The server's error is shown for both a failed refresh and a failed load-more.
                context.showMessage(code, msg);
            }
        });
    }

    /**
     * 完成或取消订单
     */
    private void finishOrCancelOrder(String orderId) {
        context.showLoading();
        // On success, rows with the confirmed order's id are removed, and the empty view is shown
        // once no rows remain.
        Http.http.createApi(MineApi.class).finishOrCancelOrder(orderId).compose(context.applySchedulers()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String bean) {
                context.dismissLoading();
                context.showMessage("操作成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                for (int i = 0; i < orderAdapter.getData().size(); i++) {
                    if (((MyGoodsOrderDto) orderAdapter.getData().get(i)).getId().equals(orderId)) {
                        orderAdapter.removeAt(i);
                    }
                }
                if (orderAdapter.getData().size() == 0) {
                    msvStatusView.showEmpty();
                } else {
                    //关闭加载动画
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

    /**
     * 获取取消原因
     */
    private void orderCancelCause(String orderId) {
        context.showLoading();
        // The reasons are fetched again on every cancel. The popup lists them and hands the chosen
        // reason to saveOrderCancelCause.
        Http.http.createApi(MineApi.class).orderCancelCause().compose(context.applySchedulers()).subscribe(new RequestCallBack<List<OrderCancelCauseDto>>() {
            @Override
            public void success(List<OrderCancelCauseDto> beans) {
                context.dismissLoading();
                new XPopup.Builder(context).asCustom(new CancelCausePopup(context, beans, new CancelCausePopup.OnViewClickListener() {
                    @Override
                    public void onSubmit(OrderCancelCauseDto bean) {
                        saveOrderCancelCause(orderId, bean.getId());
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

    /**
     * 保存订单取消原因
     *
     * @param orderId       订单编号
     * @param cancelCauseId 原因编号
     */
    private void saveOrderCancelCause(String orderId, String cancelCauseId) {
        context.showLoading();
        Http.http.createApi(MineApi.class).saveOrderCancelCause(orderId, cancelCauseId).compose(context.applySchedulers()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String beans) {
                context.dismissLoading();
                context.showMessage("已取消", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                // On the "0" filter the row stays, and its status is set to "7" so that the bind
                // shows the close group. notifyDataSetChanged then redraws every row. On any other
                // filter the row is removed instead.
                if (orderStatus.equals("0")) {
                    for (int i = 0; i < orderAdapter.getData().size(); i++) {
                        if (((MyGoodsOrderDto) orderAdapter.getData().get(i)).getId().equals(orderId)) {
                            ((MyGoodsOrderDto) orderAdapter.getData().get(i)).setOrderStatus("7");
                        }
                    }
                    orderAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < orderAdapter.getData().size(); i++) {
                        if (((MyGoodsOrderDto) orderAdapter.getData().get(i)).getId().equals(orderId)) {
                            orderAdapter.removeAt(i);
                        }
                    }
                    if (orderAdapter.getData().size() == 0) {
                        msvStatusView.showEmpty();
                    } else {
                        //关闭加载动画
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

    /**
     * 提醒卖家发货
     *
     * @param orderId 订单编号
     */
    private void shipmentRemind(String orderId) {
        context.showLoading();
        // Only a message is shown on success; the list is left unchanged.
        Http.http.createApi(MineApi.class).shipmentRemind(orderId).compose(context.applySchedulers()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String beans) {
                context.dismissLoading();
                context.showMessage("提醒卖家发货成功！");
            }

            @Override
            public void fail(int code, String msg) {
                context.dismissLoading();
                context.showMessage(code, msg);
            }
        });
    }

    /**
     * 删除商品订单
     */
    private void commodityOrderDelete(String orderId) {
        context.showLoading();
        // On success, rows with the deleted order's id are removed, and the empty view is shown
        // once no rows remain.
        Http.http.createApi(MineApi.class).commodityOrderDelete(orderId).compose(context.applySchedulers()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String str) {
                context.dismissLoading();
                context.showMessage("删除成功！");
                for (int i = 0; i < orderAdapter.getData().size(); i++) {
                    if (((MyGoodsOrderDto) orderAdapter.getData().get(i)).getId().equals(orderId)) {
                        orderAdapter.removeAt(i);
                    }
                }
                if (orderAdapter.getData().size() == 0) {
                    msvStatusView.showEmpty();
                } else {
                    //关闭加载动画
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
