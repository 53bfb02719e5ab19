/*
 * Shows one service order: it fetches the order for the orderId in the launching bundle, fills the
 * shop, goods, discount, invoice and time fields, and uses the order status string to show at most
 * one action panel. Every load goes through myOrderGoodsDetails, which runs on each onResume, on
 * pull-to-refresh, on retry from the error view and after a cancel. It stores the result in
 * myGoodsOrderDetailDto, which the click handlers and the countdown read. Status "1" starts a
 * Runnable on handler that rewrites a countdown every second until onDestroy removes it. Status
 * "10" triggers a second request for a service code, drawn as a bar code and a QR code.
 */
package com.torledor.OnTheWayUser.ui.mine.serviceOrder;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.torledor.OnTheWayUser.api.GoodsApi;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.CancelCausePopup;
import com.torledor.OnTheWayUser.dto.MyGoodsOrderDetailDto;
import com.torledor.OnTheWayUser.dto.OrderCancelCauseDto;
import com.torledor.OnTheWayUser.dto.ServiceOrderCodeDto;
import com.torledor.OnTheWayUser.dto.enumDto.ServiceOrderStatusEnum;
import com.torledor.OnTheWayUser.ui.chat.ChatActivity;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.ui.mine.GoodsOrServiceOrderCommentActivity;
import com.torledor.OnTheWayUser.ui.mine.GoodsOrServiceOrderViewCommentActivity;
import com.torledor.OnTheWayUser.ui.mine.OrderComplaintActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.SelectPaywayActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.utils.ZxingUtils;
import com.torledor.OnTheWayUser.widget.CircleImageView;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing OnRefreshListener lets onRefresh serve pull-to-refresh. Load-more is switched off
 * in initListener because the detail arrives as one object.
 */
public class ServiceOrderDetailActivity extends BaseActivity implements OnRefreshListener {


    @Bind(R.id.txt_status)
    TextView txtStatus;
    @Bind(R.id.txt_finishTime)
    TextView txtFinishTime;
    @Bind(R.id.txt_complaint)
    TextView txtComplaint;
    @Bind(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @Bind(R.id.btn_payment)
    Button btnPayment;
    @Bind(R.id.txt_contact)
    TextView txtContact;
    @Bind(R.id.rl_pending_payment)
    RelativeLayout rlPendingPayment;
    @Bind(R.id.btn_cancel_order1)
    Button btnCancelOrder1;
    @Bind(R.id.txt_contact1)
    TextView txtContact1;
    @Bind(R.id.rl_wait_use)
    RelativeLayout rlWaitUse;
    @Bind(R.id.btn_again)
    Button btnAgain;
    @Bind(R.id.btn_comment)
    Button btnComment;
    @Bind(R.id.txt_contact2)
    TextView txtContact2;
    @Bind(R.id.rl_comment)
    RelativeLayout rlComment;
    @Bind(R.id.btn_view_comment)
    Button btnViewComment;
    @Bind(R.id.txt_contact3)
    TextView txtContact3;
    @Bind(R.id.rl_finished)
    RelativeLayout rlFinished;
    @Bind(R.id.img_bar_code)
    ImageView imgBarCode;
    @Bind(R.id.txt_service_code)
    TextView txtServiceCode;
    @Bind(R.id.img_qr_code)
    ImageView imgQrCode;
    @Bind(R.id.ll_service_code)
    LinearLayout llServiceCode;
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
     * Created in init with an empty list. Each successful load replaces its whole list with
     * setNewInstance.
     */
    private BaseQuickAdapter goodsAdapter;
    /**
     * Starts as an empty instance so the click handlers and the countdown have an object before
     * the first response. Each successful response replaces it.
     */
    private MyGoodsOrderDetailDto myGoodsOrderDetailDto = new MyGoodsOrderDetailDto();

    /**
     * Defaults to empty when the bundle has no orderId. Every request and several outgoing bundles
     * reuse it unchanged.
     */
    private String orderId = "";
    @Override
    protected int getViewId() {
        return R.layout.activity_service_order_detail;
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        // Loading stays on screen until the first response switches it to content or error.
        msvStatusView.showLoading();
        // Each row shows the thumbnail, the name, the price after a yen sign, and the quantity
        // after an x. For example, goodsNum 2 shows "x2".
        goodsAdapter = new BaseQuickAdapter<MyGoodsOrderDetailDto.OrderGoodsListResultsBean, BaseViewHolder>(R.layout.item_service_order_detail_iv, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, MyGoodsOrderDetailDto.OrderGoodsListResultsBean item) {
                Glide.with(context).load(item.getThumbnailPic()).apply(GlideUtils.myRequestOptions()).into(((ImageView) holder.getView(R.id.img_iv)));
                holder.setText(R.id.txt_goodsName, item.getGoodsName());
                holder.setText(R.id.txt_price, "¥" + ToolUtils.formatDecimal(item.getPrice()));
                holder.setText(R.id.txt_goodsNum, "x" + item.getGoodsNum());
            }
        };
        rcyGoods.setLayoutManager(new LinearLayoutManager(context));
        rcyGoods.setAdapter(goodsAdapter);
    }
    @Override
    protected void initListener() {
        // Pull-to-refresh calls onRefresh, which reloads the same order.
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setEnableLoadMore(false);
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows loading again before reloading, so the success or fail callback can
                // switch the view back.
                msvStatusView.showLoading();
                myOrderGoodsDetails(orderId);
            }
        });
    }
    @Override
    protected void onGetBundle(Bundle bundle) {
        orderId = bundle.getString("orderId", "");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and the @OnClick handler after the base class's onCreate has run.
        ButterKnife.bind(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from the payment, comment or cancel
        // screens shows the current status.
        myOrderGoodsDetails(orderId);

    }

    @OnClick({R.id.txt_complaint, R.id.btn_cancel_order, R.id.btn_payment, R.id.txt_contact, R.id.btn_cancel_order1, R.id.txt_contact1,
            R.id.btn_comment, R.id.btn_view_comment, R.id.btn_again,  R.id.txt_contact3, R.id.txt_contact2})
    public void onViewClicked(View view) {
        // Each click gets a fresh bundle carrying only the extras of the chosen case.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.txt_complaint:
                bundle.putString("orderSn", myGoodsOrderDetailDto.getOrderSn());
                bundle.putString("shopId", myGoodsOrderDetailDto.getShopId());
                bundle.putString("type", "2");
                startActivity(bundle, OrderComplaintActivity.class);
                break;
            // Both cancel buttons start the same flow: fetch the reasons, let the user pick one,
            // then save it.
            case R.id.btn_cancel_order:
            case R.id.btn_cancel_order1:
                orderCancelCause(orderId);
                break;
            case R.id.btn_payment:
                bundle.putString("orderId", orderId);
                bundle.putString("realAmount", myGoodsOrderDetailDto.getActualAmount());
                bundle.putString("orderType", "1");
                bundle.putString("goodsType", "2");
                // The goods id comes from the first listed item, so this case relies on a loaded
                // order with at least one goods item.
                bundle.putString("goodsId", myGoodsOrderDetailDto.getOrderGoodsListResults().get(0).getGoodsId());
                startActivity(bundle, SelectPaywayActivity.class);
                break;
            case R.id.btn_again:
                bundle.putString("goodsId", myGoodsOrderDetailDto.getOrderGoodsListResults().get(0).getGoodsId());
                startActivity(bundle, GoodsDetailActivity.class);
                break;
            case R.id.btn_comment:
                bundle.putString("orderId", orderId);
                bundle.putString("orderGoodsId", myGoodsOrderDetailDto.getOrderGoodsListResults().get(0).getId());
                startActivity(bundle, GoodsOrServiceOrderCommentActivity.class);
                break;
            case R.id.btn_view_comment:
                // Comment status "3" blocks viewing the comment and shows a message that the
                // review was deleted.
                if (myGoodsOrderDetailDto.getOrderGoodsListResults().get(0).getCommentStatus().equals("3")) {
                    showMessage("评价已删除");
                    return;
                }
                bundle.putString("orderId", orderId);
                bundle.putString("orderGoodsId", myGoodsOrderDetailDto.getOrderGoodsListResults().get(0).getId());
                startActivity(bundle, GoodsOrServiceOrderViewCommentActivity.class);
                break;
            case R.id.txt_contact:
            case R.id.txt_contact1:
            case R.id.txt_contact2:
            case R.id.txt_contact3:
                // Every contact link opens a chat with the shop's IM id, titled customer service
                // center, with type 1.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(myGoodsOrderDetailDto.getShopIm());
                chatInfo.setChatName("客服中心");
                chatInfo.setType(1);
                bundle.putSerializable("chatInfo", chatInfo);
                startActivity(bundle, ChatActivity.class);
                break;
        }
    }
    private Handler handler = new Handler();
    /**
     * Each tick rewrites the remaining-time text from the stored auto-close time and then posts
     * itself again after 1000 ms. It never stops on its own; only onDestroy removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            txtFinishTime.setText("剩余"+ ToolUtils.getTimeDifferenceThree(myGoodsOrderDetailDto.getAutoPayFinishTime())+"自动关闭");
            handler.postDelayed(this, 1000);
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending ticks stops the runnable from writing to txtFinishTime after the
        // activity is destroyed.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        myOrderGoodsDetails(orderId);
    }

    private void myOrderGoodsDetails(String orderId) {
        Http.http.createApi(MineApi.class)
                .myOrderGoodsDetails(orderId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<MyGoodsOrderDetailDto>() {
                    @Override
                    public void success(MyGoodsOrderDetailDto dto) {
                        // Content is shown and the refresh animation ended before any field is
                        // filled, so both settle as soon as a response arrives.
                        msvStatusView.showContent();
                        smartRefresh.finishRefresh();
                        // Stored here for the click handlers and the countdown runnable to read.
                        myGoodsOrderDetailDto = dto;
                        txtStatus.setText(ServiceOrderStatusEnum.of(dto.getOrderStatus()));
                        // The countdown text shows only for status "1". Its first value is set at
                        // once, and the runnable takes over one second later.
                        txtFinishTime.setVisibility(dto.getOrderStatus().equals("1") ?View.VISIBLE:View.GONE);
                        if (dto.getOrderStatus().equals("1")) {
                            txtFinishTime.setText("剩余"+ ToolUtils.getTimeDifferenceThree(dto.getAutoPayFinishTime())+"自动关闭");
                            handler.postDelayed(runnable, 1000);
                        }
                        Glide.with(context).load(dto.getShopLoge()).apply(GlideUtils.myRequestOptions()).into(imgShopLoge);
                        txtShopName.setText(dto.getShopName());
                        // setNewInstance swaps the adapter's whole list for this order's goods.
                        goodsAdapter.setNewInstance(dto.getOrderGoodsListResults());
                        txtCouponDiscount.setText("-¥" + ToolUtils.formatDecimal(dto.getOrderSubResult().getCouponDiscount()));
                        // Bill types "1", "2" and "3" map to no invoice this time, electronic
                        // invoice and paper invoice. Any other value leaves the text as it was.
                        switch (dto.getOrderSubResult().getBillType()) {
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
                        txtActivityDiscount.setText("-¥" + ToolUtils.formatDecimal(dto.getOrderSubResult().getActivityDiscount()));
                        txtMemberDiscount.setText("-¥" + ToolUtils.formatDecimal(dto.getOrderSubResult().getMemberDiscount()));
                        txtDiscountAmount.setText("¥" + ToolUtils.formatDecimal(dto.getOrderSubResult().getDiscountAmount()));
                        // For example, goodsNums 3 gives "共3件 合计：", which reads as 3 items, total.
                        txtGoodsNum.setText("共" + dto.getGoodsNums() + "件" + " 合计：");
                        txtPrice.setText("¥" + ToolUtils.formatDecimal(dto.getActualAmount()));
                        // An empty or null buyer note shows "无", meaning none.
                        txtBuyerNote.setText(TextUtils.isEmpty(dto.getOrderSubResult().getBuyerNote()) ? "无" : dto.getOrderSubResult().getBuyerNote());
                        txtOrderSn.setText("订单编号：" + dto.getOrderSn());
                        txtOrderTime.setText("创建时间：" + dto.getOrderSubResult().getOrderTime());
                        txtPayTime.setVisibility(dto.getOrderStatus().equals("1") ?View.GONE:View.VISIBLE);
                        // The pay time row is shown only when a pay time is present.
                        txtPayTime.setVisibility(TextUtils.isEmpty(dto.getOrderSubResult().getPayTime()) ? View.GONE : View.VISIBLE);
                        txtPayTime.setText("付款时间：" + dto.getOrderSubResult().getPayTime());
                        // The status picks the panel: "1" pending payment, "10" waiting for use,
                        // "4" comment, "5" finished. Any other status hides all four.
                        rlPendingPayment.setVisibility(dto.getOrderStatus().equals("1") ? View.VISIBLE : View.GONE);
                        rlWaitUse.setVisibility(dto.getOrderStatus().equals("10") ? View.VISIBLE : View.GONE);
                        rlComment.setVisibility(dto.getOrderStatus().equals("4") ? View.VISIBLE : View.GONE);
                        // Buy-again shows only for orders with one goods item, which matches the
                        // handler's use of item 0.
                        btnAgain.setVisibility(dto.getOrderGoodsListResults().size() > 1 ? View.GONE : View.VISIBLE);
                        rlFinished.setVisibility(dto.getOrderStatus().equals("5") ? View.VISIBLE : View.GONE);
                        llServiceCode.setVisibility(dto.getOrderStatus().equals("10") ? View.VISIBLE : View.GONE);
                        // The service code is requested only for status "10", the only status
                        // whose code area is visible.
                        if (dto.getOrderStatus().equals("10")) {
                            orderServiceCode(orderId);
                        }
                    }

                    @Override
                    public void fail(int code, String message) {
                        // On failure the error view is shown, and clicking it retries the load.
                        msvStatusView.showError();
                        smartRefresh.finishRefresh();
                        showMessage(code, message);
                    }
                });
    }

    /**
     * 获取服务类订单核销码：返回核销码
     */
    private void orderServiceCode(String orderId) {
        Http.http.createApi(GoodsApi.class)
                .orderServiceCode(orderId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<ServiceOrderCodeDto>() {
                    @Override
                    public void success(ServiceOrderCodeDto responseBody) {
                        // The same code becomes a 300 by 60 bar code and a 130 by 130 QR code,
                        // each size passed through ToolUtils.dip2px. It is also shown as plain
                        // text.
                        imgBarCode.setImageBitmap(ZxingUtils.encodeAsBarCode(responseBody.getServiceCode(), ToolUtils.dip2px(context, 300), ToolUtils.dip2px(context, 60)));
                        txtServiceCode.setText(responseBody.getServiceCode());
                        imgQrCode.setImageBitmap(ZxingUtils.encodeAsQrCode(responseBody.getServiceCode(), ToolUtils.dip2px(context, 130), ToolUtils.dip2px(context, 130)));
                    }
                    @Override
                    public void fail(int code, String message) {
                        showMessage(code, message);
                        // If the code cannot be fetched, the service code area is hidden rather
                        // than left with empty images.
                        llServiceCode.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 获取取消原因列表并弹出选择框
     */
    private void orderCancelCause(String orderId) {
        // Loading is dismissed in both callbacks before the popup or the error message appears.
        context.showLoading();
        Http.http.createApi(MineApi.class)
                .orderCancelCause()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<OrderCancelCauseDto>>() {
                    @Override
                    public void success(List<OrderCancelCauseDto> responseBody) {
                        context.dismissLoading();

                        new XPopup.Builder(context).asCustom(new CancelCausePopup(context, responseBody, new CancelCausePopup.OnViewClickListener() {
                            @Override
                            public void onSubmit(OrderCancelCauseDto orderCancelCauseDto) {
                                // Only the chosen reason's id is sent, together with the orderId
                                // captured by this call.
                                saveOrderCancelCause(orderId, orderCancelCauseDto.getId());
                            }
                        })).show();
                    }

                    @Override
                    public void fail(int code, String message) {
                        context.dismissLoading();
                        context.showMessage(code, message);
                    }
                });
    }

    /**
     * 客户取消我的服务订单，改变订单状态
     */
    private void saveOrderCancelCause(String orderId, String serviceOrderCancelCauseId) {
        context.showLoading();
        Http.http.createApi(MineApi.class)
                .saveOrderCancelCause(orderId, serviceOrderCancelCauseId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String responseBody) {
                        context.dismissLoading();
                        context.showMessage("已取消", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        // After the confirmation, the order is reloaded so the status text and
                        // panels show the cancelled state.
                        myOrderGoodsDetails(orderId);
                    }

                    @Override
                    public void fail(int code, String message) {
                        context.dismissLoading();
                        context.showMessage(code, message);
                    }
                });
    }

}
