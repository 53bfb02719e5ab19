/*
 * Shows one goods order loaded by its id and lets the user act on it according to the order's
 * status. The id comes from the launching bundle. onResume, pull-to-refresh and the error view's
 * retry all call myOrderGoodsDetails. On success it stores the response in myGoodsOrderDetailDto,
 * fills the price, note and time rows, and shows only the action panel for the current status.
 * Taps in onViewClicked and in the row-button listener read that stored response. The cancel,
 * confirm-receipt, remind and delete requests each run behind a loading indicator; cancel and
 * confirm reload the order afterwards, and delete closes the screen.
 */
package com.torledor.OnTheWayUser.ui.mine.goodsOrder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.CancelCausePopup;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.MyGoodsOrderDetailDto;
import com.torledor.OnTheWayUser.dto.OrderCancelCauseDto;
import com.torledor.OnTheWayUser.dto.enumDto.GoodsOrderStatusEnum;
import com.torledor.OnTheWayUser.ui.chat.ChatActivity;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.ui.home.goods.OptionalStoreListActivity;
import com.torledor.OnTheWayUser.ui.mine.GoodsOrServiceOrderCommentActivity;
import com.torledor.OnTheWayUser.ui.mine.GoodsOrServiceOrderViewCommentActivity;
import com.torledor.OnTheWayUser.ui.mine.OrderComplaintActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.SelectPaywayActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.CircleImageView;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品订单详情
 */
public class GoodsOrderDetailActivity extends BaseActivity implements OnRefreshListener {
    @Bind(R.id.txt_status)
    TextView txtStatus;
    @Bind(R.id.txt_finishTime)
    TextView txtFinishTime;
    @Bind(R.id.txt_complaint)
    TextView txtComplaint;
    @Bind(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @Bind(R.id.btn_remake)
    Button btnRemake;
    @Bind(R.id.btn_payment)
    Button btnPayment;
    @Bind(R.id.txt_contact)
    TextView txtContact;
    @Bind(R.id.rl_pending_payment)
    RelativeLayout rlPendingPayment;
    @Bind(R.id.btn_cancel_order1)
    Button btnCancelOrder1;
    @Bind(R.id.btn_remind_shipment)
    Button btnRemindShipment;
    @Bind(R.id.txt_contact1)
    TextView txtContact1;
    @Bind(R.id.rl_to_be_delivered)
    RelativeLayout rlToBeDelivered;
    @Bind(R.id.btn_logistics)
    Button btnLogistics;
    @Bind(R.id.btn_confirm_receipt)
    Button btnConfirmReceipt;
    @Bind(R.id.btn_optional_stores)
    Button btnOptionalStores;
    @Bind(R.id.txt_contact2)
    TextView txtContact2;
    @Bind(R.id.rl_to_be_confirmed)
    RelativeLayout rlToBeConfirmed;
    @Bind(R.id.btn_again)
    Button btnAgain;
    @Bind(R.id.btn_optional_stores1)
    Button btnOptionalStores1;
    @Bind(R.id.txt_contact3)
    TextView txtContact3;
    @Bind(R.id.rl_comment)
    RelativeLayout rlComment;
    @Bind(R.id.btn_del)
    Button btnDel;
    @Bind(R.id.rl_close)
    RelativeLayout rlClose;
    @Bind(R.id.img_shopLoge)
    CircleImageView imgShopLoge;
    @Bind(R.id.txt_shopName)
    TextView txtShopName;
    @Bind(R.id.rcy_goods)
    RecyclerView rcyGoods;
    @Bind(R.id.txt_couponDiscount)
    TextView txtCouponDiscount;
    @Bind(R.id.txt_billType)
    TextView txtBillType;
    @Bind(R.id.txt_freightAmount)
    TextView txtFreightAmount;
    @Bind(R.id.txt_activityDiscount)
    TextView txtActivityDiscount;
    @Bind(R.id.txt_memberDiscount)
    TextView txtMemberDiscount;
    @Bind(R.id.txt_discountAmount)
    TextView txtDiscountAmount;
    @Bind(R.id.txt_goods_num)
    TextView txtGoodsNum;
    @Bind(R.id.txt_price)
    TextView txtPrice;
    @Bind(R.id.txt_buyerNote)
    TextView txtBuyerNote;
    @Bind(R.id.txt_orderSn)
    TextView txtOrderSn;
    @Bind(R.id.txt_orderTime)
    TextView txtOrderTime;
    @Bind(R.id.txt_payTime)
    TextView txtPayTime;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Raw-typed adapter for the goods rows. It is created in init with an empty list and refilled
     * by setNewInstance after each successful load.
     */
    private BaseQuickAdapter goodsAdapter;
    /**
     * Latest order response. It starts as an empty object and is replaced as a whole on every
     * successful load. The adapter's convert, the click handlers and the countdown runnable all
     * read it.
     */
    private MyGoodsOrderDetailDto myGoodsOrderDetailDto = new MyGoodsOrderDetailDto();
    //订单ID
    private String orderId = "";
    /**
     * A no-argument Handler posts to the looper of the thread that creates the activity, so the
     * countdown's text updates run on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Countdown tick: it rewrites the remaining-time text and reposts itself every 1000 ms. It
     * keeps running until onDestroy removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick recomputes the remaining time from autoPayFinishTime instead of
            // decrementing a counter, so a late tick still shows the current difference.
            txtFinishTime.setText("剩余" + ToolUtils.getTimeDifferenceThree(myGoodsOrderDetailDto.getAutoPayFinishTime()) + "自动关闭");
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_goods_order_detail;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Falls back to an empty string when the key is missing, so orderId is never null when it
        // is passed to the API calls.
        orderId = bundle.getString("orderId", "");
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading state stays up until the first request answers; success switches to content
        // and failure switches to the error view.
        msvStatusView.showLoading();
        goodsAdapter = new BaseQuickAdapter<MyGoodsOrderDetailDto.OrderGoodsListResultsBean, BaseViewHolder>(R.layout.item_goods_order_detail_iv, new ArrayList<>()) {
            // convert fills one row and sets the row buttons from the order status stored in the
            // field plus the item's status and commentStatus. For example, order status "4" with
            // commentStatus "1" shows btn_comment, and commentStatus "2" or "3" shows
            // btn_view_comment. btn_after_sale needs order status "3", "4" or "5" plus item status
            // "0", and btn_check_progress is hidden when the item status is "0".
            @Override
            protected void convert(BaseViewHolder helper, MyGoodsOrderDetailDto.OrderGoodsListResultsBean item) {
                Glide.with(context).load(item.getThumbnailPic()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.img_iv));
                helper.setText(R.id.txt_goodsName, item.getGoodsName());
                helper.setText(R.id.txt_specificationValue, item.getSpecificationValue());
                // The price passes through ToolUtils.formatDecimal with a yuan sign in front, and
                // the quantity is shown as x followed by goodsNum.
                helper.setText(R.id.txt_price, "¥" + ToolUtils.formatDecimal(item.getPrice()));
                helper.setText(R.id.txt_goodsNum, "x" + item.getGoodsNum());
                //售后
                helper.setGone(R.id.btn_after_sale, !((myGoodsOrderDetailDto.getOrderStatus().equals("3") || myGoodsOrderDetailDto.getOrderStatus().equals("4") || myGoodsOrderDetailDto.getOrderStatus().equals("5")) && item.getStatus().equals("0")));
                //查看进度
                helper.setGone(R.id.btn_check_progress, item.getStatus().equals("0"));
                //评论
                helper.setGone(R.id.btn_comment, !(myGoodsOrderDetailDto.getOrderStatus().equals("4") && item.getCommentStatus().equals("1")));
                //查看评论
                helper.setGone(R.id.btn_view_comment, !(item.getCommentStatus().equals("2") || item.getCommentStatus().equals("3")));
            }
        };
        // Vertical list of the order's goods, one row per item from the response.
        rcyGoods.setLayoutManager(new LinearLayoutManager(context));
        rcyGoods.setAdapter(goodsAdapter);
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh reloads the same order. Load-more is turned off because the page shows a
        // single record.
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setEnableLoadMore(false);
        // Retrying from the error view shows the loading state again and repeats the request, so
        // the view cycles from loading to content or error.
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                myOrderGoodsDetails(orderId);
            }
        });
        // Only these four row buttons report child clicks; taps elsewhere in a row do not reach
        // the listener below.
        goodsAdapter.addChildClickViewIds(R.id.btn_after_sale, R.id.btn_check_progress, R.id.btn_comment, R.id.btn_view_comment);
        goodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The tapped row's item. This local has the same name as the order field and hides
                // it, so inside this method the name means the item, not the whole order.
                MyGoodsOrderDetailDto.OrderGoodsListResultsBean myGoodsOrderDetailDto = (MyGoodsOrderDetailDto.OrderGoodsListResultsBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.btn_after_sale:
                        // After-sale is refused with a message unless afterSaleTimeStatus is
                        // exactly "1", even though convert may already show the button.
                        if (!myGoodsOrderDetailDto.getAfterSaleTimeStatus().equals("1")) {
                            showMessage("已超过可申请售后时间");
                            return;
                        }
                        bundle.putString("orderGoodsId", myGoodsOrderDetailDto.getId());
                        // Started with request code 1001 so that a successful result can close
                        // this page in onActivityResult.
                        startForResult(bundle, 1001, ApplyAfterSaleActivity.class);
                        break;
                    case R.id.btn_check_progress:
                        bundle.putString("afterOrderId", myGoodsOrderDetailDto.getAfterOrderId());
                        startActivity(bundle, AfterSaleDetailActivity.class);
                        break;
                    case R.id.btn_comment:
                        bundle.putString("orderId", orderId);
                        bundle.putString("orderGoodsId", myGoodsOrderDetailDto.getId());
                        startActivity(bundle, GoodsOrServiceOrderCommentActivity.class);
                        break;
                    case R.id.btn_view_comment:
                        // commentStatus "3" also makes btn_view_comment visible in convert, so
                        // this check turns that tap into a message instead of opening the comment
                        // page.
                        if (myGoodsOrderDetailDto.getCommentStatus().equals("3")) {
                            showMessage("评价已删除");
                            return;
                        }
                        bundle.putString("orderId", orderId);
                        bundle.putString("orderGoodsId", myGoodsOrderDetailDto.getId());
                        startActivity(bundle, GoodsOrServiceOrderViewCommentActivity.class);
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks each id up in the activity's window, so it finds views only once
        // a content view has been set.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from payment, remark editing, commenting or chat
        // shows the server's current state.
        myOrderGoodsDetails(orderId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the after-sale screen (request 1001) closes this page; any
        // other request or result code is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            finish();
        }
    }

    /**
     * One handler for every top-level button. Ids that share a case run the same action.
     */
    @OnClick({R.id.btn_again, R.id.btn_cancel_order, R.id.btn_remake, R.id.btn_cancel_order1, R.id.btn_remind_shipment, R.id.btn_logistics, R.id.btn_confirm_receipt, R.id.btn_optional_stores, R.id.btn_optional_stores1, R.id.btn_del, R.id.btn_payment, R.id.txt_complaint, R.id.txt_contact, R.id.txt_contact1, R.id.txt_contact2, R.id.txt_contact3})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_again:
                // Buy-again opens the first item's goods page. The button is shown only when the
                // order has at most one goods item, so index 0 is that item.
                bundle.putString("goodsId", myGoodsOrderDetailDto.getOrderGoodsListResults().get(0).getGoodsId());
                startActivity(bundle, GoodsDetailActivity.class);
                break;
            case R.id.btn_cancel_order:
            case R.id.btn_cancel_order1:
                // Cancelling first fetches the list of cancel causes; the cancel request itself is
                // sent only after the user picks a cause in the popup.
                orderCancelCause(orderId);
                break;
            case R.id.btn_remake:
                bundle.putString("orderId", orderId);
                startActivity(bundle, EditRemakeActivity.class);
                break;
            case R.id.btn_remind_shipment:
                shipmentRemind(orderId);
                break;
            case R.id.btn_logistics:
                bundle.putString("orderId", orderId);
                bundle.putBoolean("isAfterOrder", false);
                startActivity(bundle, LogisticsActivity.class);
                break;
            case R.id.btn_confirm_receipt:
                // The dialog dismisses itself on either choice, and the order request is sent only
                // when confirm is true.
                new CommomDialog(context, R.style.dialog, "请收到货以后再确认收货~", (dialog, confirm) -> {
                    dialog.dismiss();
                    if (confirm) {
                        finishOrCancelOrder(orderId);
                    }
                }).setPositiveButton("确认收货").show();
                break;
            case R.id.btn_optional_stores:
            case R.id.btn_optional_stores1:
                // No bundle is passed, so the store list opens without any order context.
                startActivity(null, OptionalStoreListActivity.class);
                break;
            case R.id.btn_del:
                new CommomDialog(context, R.style.dialog, "确定删除订单吗？", (dialog, confirm) -> {
                    dialog.dismiss();
                    if (confirm) {
                        commodityOrderDelete(orderId);
                    }
                }).setPositiveButton("确定").show();
                break;
            case R.id.btn_payment:
                bundle.putString("orderId", orderId);
                // Payment receives the actual amount as a string and the first item's goods id,
                // with orderType and goodsType both fixed at "1".
                bundle.putString("realAmount", myGoodsOrderDetailDto.getActualAmount());
                bundle.putString("orderType", "1");
                bundle.putString("goodsType", "1");
                bundle.putString("goodsId", myGoodsOrderDetailDto.getOrderGoodsListResults().get(0).getGoodsId());
                startActivity(bundle, SelectPaywayActivity.class);
                break;
            case R.id.txt_complaint://投诉
                bundle.putString("orderSn", myGoodsOrderDetailDto.getOrderSn());
                bundle.putString("shopId", myGoodsOrderDetailDto.getShopId());
                bundle.putString("type", "1");
                startActivity(bundle, OrderComplaintActivity.class);
                break;
            case R.id.txt_contact:
            case R.id.txt_contact1:
            case R.id.txt_contact2:
            case R.id.txt_contact3:
                ChatInfo chatInfo = new ChatInfo();
                // The chat target is the shop's IM id from the loaded order, with the display name
                // and type 1 set here.
                chatInfo.setId(myGoodsOrderDetailDto.getShopIm());
                chatInfo.setChatName("客服中心");
                chatInfo.setType(1);
                bundle.putSerializable("chatInfo", chatInfo);
                startActivity(bundle, ChatActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, so the runnable no longer reposts itself or writes to this
        // activity's views after destruction.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh repeats the same load; both callbacks call finishRefresh, so the refresh spinner
        // stops on either outcome.
        myOrderGoodsDetails(orderId);
    }

    /**
     * Runs the detail request on the schedulers from context.applySchedulers and renders the whole
     * page in success. fail switches to the error view and shows the server's code and message.
     */
    private void myOrderGoodsDetails(String orderId) {
        Http.http.createApi(MineApi.class)
                .myOrderGoodsDetails(orderId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<MyGoodsOrderDetailDto>() {
                    @Override
                    public void success(MyGoodsOrderDetailDto myGoodsOrderDetailDto) {
                        msvStatusView.showContent();
                        smartRefresh.finishRefresh();
                        // The field is assigned before setNewInstance because the adapter's
                        // convert reads the order status from this field while binding rows.
                        GoodsOrderDetailActivity.this.myGoodsOrderDetailDto = myGoodsOrderDetailDto;
                        txtStatus.setText(GoodsOrderStatusEnum.of(myGoodsOrderDetailDto.getOrderStatus()));
                        // The close countdown is visible only for status "1", and only then is the
                        // tick runnable posted. It shows the remaining time now and is recomputed
                        // one second later by the runnable.
                        txtFinishTime.setVisibility(myGoodsOrderDetailDto.getOrderStatus().equals("1") ? View.VISIBLE : View.GONE);
                        if (myGoodsOrderDetailDto.getOrderStatus().equals("1")) {
                            txtFinishTime.setText("剩余" + ToolUtils.getTimeDifferenceThree(myGoodsOrderDetailDto.getAutoPayFinishTime()) + "自动关闭");
                            handler.postDelayed(runnable, 1000);
                        }
                        Glide.with(context).load(myGoodsOrderDetailDto.getShopLoge()).apply(GlideUtils.myRequestOptions()).into(imgShopLoge);
                        txtShopName.setText(myGoodsOrderDetailDto.getShopName());
                        // Replacing the list makes the adapter run convert again for each goods
                        // row.
                        goodsAdapter.setNewInstance(myGoodsOrderDetailDto.getOrderGoodsListResults());
                        txtCouponDiscount.setText("-¥" + ToolUtils.formatDecimal(myGoodsOrderDetailDto.getOrderSubResult().getCouponDiscount()));
                        // Bill types "1", "2" and "3" map to three labels; any other value leaves
                        // the previous text in place.
                        switch (myGoodsOrderDetailDto.getOrderSubResult().getBillType()) {
                            case "1":
                                txtBillType.setText("本次不开具发票");
                                break;
                            case "2":
                                txtBillType.setText("电子发票");
                                break;
                            case "3":
                                txtBillType.setText("纸质发票");
                                break;
                        }

                        // Freight is shown with a plus sign, the coupon, activity and member
                        // discounts with a minus sign, and discountAmount without a sign; every
                        // amount passes through formatDecimal.
                        txtFreightAmount.setText("+¥" + ToolUtils.formatDecimal(myGoodsOrderDetailDto.getOrderSubResult().getFreightAmount()));
                        txtActivityDiscount.setText("-¥" + ToolUtils.formatDecimal(myGoodsOrderDetailDto.getOrderSubResult().getActivityDiscount()));
                        txtMemberDiscount.setText("-¥" + ToolUtils.formatDecimal(myGoodsOrderDetailDto.getOrderSubResult().getMemberDiscount()));
                        txtDiscountAmount.setText("¥" + ToolUtils.formatDecimal(myGoodsOrderDetailDto.getOrderSubResult().getDiscountAmount()));
                        // For example, goodsNums 3 reads 共3件 合计：, followed by the yuan sign and
                        // formatDecimal of actualAmount.
                        txtGoodsNum.setText("共" + myGoodsOrderDetailDto.getGoodsNums() + "件 合计：");
                        txtPrice.setText("¥" + ToolUtils.formatDecimal(myGoodsOrderDetailDto.getActualAmount()));
                        // A null or empty buyer note shows 无 instead of leaving the row blank.
                        txtBuyerNote.setText(TextUtils.isEmpty(myGoodsOrderDetailDto.getOrderSubResult().getBuyerNote()) ? "无" : myGoodsOrderDetailDto.getOrderSubResult().getBuyerNote());
                        txtOrderSn.setText("订单编号：" + myGoodsOrderDetailDto.getOrderSn());
                        txtOrderTime.setText("创建时间：" + myGoodsOrderDetailDto.getOrderSubResult().getOrderTime());
                        txtPayTime.setVisibility(myGoodsOrderDetailDto.getOrderStatus().equals("1") ? View.GONE : View.VISIBLE);
                        txtPayTime.setVisibility(TextUtils.isEmpty(myGoodsOrderDetailDto.getOrderSubResult().getPayTime()) ? View.GONE : View.VISIBLE);
                        txtPayTime.setText("付款时间：" + myGoodsOrderDetailDto.getOrderSubResult().getPayTime());

                        // For statuses 1, 2, 3, 4 or 5, and 6, 7 or 9, exactly one status panel is
                        // visible. Any other status, such as "8", hides all of them.
                        rlPendingPayment.setVisibility(myGoodsOrderDetailDto.getOrderStatus().equals("1") ? View.VISIBLE : View.GONE);
                        rlToBeDelivered.setVisibility(myGoodsOrderDetailDto.getOrderStatus().equals("2") ? View.VISIBLE : View.GONE);
                        rlToBeConfirmed.setVisibility(myGoodsOrderDetailDto.getOrderStatus().equals("3") ? View.VISIBLE : View.GONE);
                        rlComment.setVisibility((myGoodsOrderDetailDto.getOrderStatus().equals("4") || myGoodsOrderDetailDto.getOrderStatus().equals("5")) ? View.VISIBLE : View.GONE);
                        // btnAgain is hidden when the order has more than one goods item, which
                        // keeps the buy-again handler's use of item 0 unambiguous.
                        btnAgain.setVisibility(myGoodsOrderDetailDto.getOrderGoodsListResults().size() > 1 ? View.GONE : View.VISIBLE);
                        rlClose.setVisibility((myGoodsOrderDetailDto.getOrderStatus().equals("6") || myGoodsOrderDetailDto.getOrderStatus().equals("7") || myGoodsOrderDetailDto.getOrderStatus().equals("9")) ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // A failed load shows the error view, whose click listener retries; the
                        // previously loaded response stays in the field.
                        msvStatusView.showError();
                        smartRefresh.finishRefresh();
                        showMessage(code, msg);
                    }
                });
    }

    /**
     * 手动确认收货/取消订单
     *
     * @param orderId 订单ID
     */
    private void finishOrCancelOrder(String orderId) {
        // Used for manual confirm-receipt. On success the order is reloaded so the panels switch
        // to the new status.
        showLoading();
        Http.http.createApi(MineApi.class)
                .finishOrCancelOrder(orderId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("操作成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        myOrderGoodsDetails(orderId);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

    /**
     * 获取订单取消原因列表
     *
     * @param orderId 订单ID
     */
    private void orderCancelCause(String orderId) {
        // The loading indicator stays up until the cause list returns or fails.
        context.showLoading();
        Http.http.createApi(MineApi.class)
                .orderCancelCause()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<OrderCancelCauseDto>>() {
                    @Override
                    public void success(List<OrderCancelCauseDto> list) {
                        context.dismissLoading();
                        // The popup receives the full cause list. onSubmit passes the chosen
                        // cause's id, together with this order's id, to saveOrderCancelCause.
                        new XPopup.Builder(context)
                                .asCustom(new CancelCausePopup(context, list, new CancelCausePopup.OnViewClickListener() {
                                    @Override
                                    public void onSubmit(OrderCancelCauseDto orderCancelCauseDto) {
                                        saveOrderCancelCause(orderId, orderCancelCauseDto.getId());
                                    }
                                }))
                                .show();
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
     * @param orderId        订单ID
     * @param cancelCauseId  取消原因ID
     */
    private void saveOrderCancelCause(String orderId, String cancelCauseId) {
        // Runs only after a cause has been picked in the popup, so cancelling always sends a cause
        // id.
        context.showLoading();
        Http.http.createApi(MineApi.class)
                .saveOrderCancelCause(orderId, cancelCauseId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        context.dismissLoading();
                        context.showMessage("已取消", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        // After cancelling, the page reloads instead of closing, so it shows the
                        // order's new state.
                        myOrderGoodsDetails(orderId);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        context.dismissLoading();
                        context.showMessage(code, msg);
                    }
                });
    }

    /**
     * 卖家发货提醒
     *
     * @param orderId 订单ID
     */
    private void shipmentRemind(String orderId) {
        context.showLoading();
        Http.http.createApi(MineApi.class)
                .shipmentRemind(orderId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        context.dismissLoading();
                        // A reminder changes nothing shown on the page, so success only shows a
                        // message and does not reload.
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
     * 商品订单删除
     *
     * @param orderId 订单ID
     */
    private void commodityOrderDelete(String orderId) {
        context.showLoading();
        Http.http.createApi(MineApi.class)
                .commodityOrderDelete(orderId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        context.dismissLoading();
                        context.showMessage("删除成功！");
                        // A deleted order has nothing left to show, so the screen finishes instead
                        // of reloading.
                        finish();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // On failure the loading indicator is dismissed and the server's code and
                        // message are shown; the page stays open.
                        context.dismissLoading();
                        context.showMessage(code, msg);
                    }
                });
    }
}
