/*
 * Shows one road rescue order and offers the actions its status allows. The id comes from the
 * launch bundle. Each resume, pull to refresh, error retry or successful cancel fetches the detail
 * again. The success callback replaces orderDetailDto, fills the views and shows the status panel,
 * and the click handler and the countdown read that stored dto later. Clicks go to one handler,
 * which opens chat, payment, comment, complaint or new request screens. It can also start the
 * cancel chain (fetch reasons, show the picker, post the cancel, refetch) or the delete chain
 * (confirm, post the delete, close the screen). For status "1", a Handler refreshes the remaining
 * time every second until the activity is destroyed.
 */
package com.torledor.OnTheWayUser.ui.mine.roadhelpOrder;

import android.app.Dialog;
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
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.CancelCausePopup;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.OrderCancelCauseDto;
import com.torledor.OnTheWayUser.dto.RoadRescueOrderDetailDto;
import com.torledor.OnTheWayUser.dto.enumDto.RoadRescueOrderStatusEnum;
import com.torledor.OnTheWayUser.ui.chat.ChatActivity;
import com.torledor.OnTheWayUser.ui.home.roadHelp.RoadHelpActivity;
import com.torledor.OnTheWayUser.ui.mine.OrderComplaintActivity;
import com.torledor.OnTheWayUser.ui.mine.RoadOrWashOrderCommentActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.SelectPaywayActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The OnRefreshListener is registered in initListener, so pulling down the refresh layout fetches
 * the order again.
 */
public class RoadHelpOrderDetailActivity extends BaseActivity implements OnRefreshListener {

    @Bind(R.id.rcy_cars)
    RecyclerView rcyCars;
    @Bind(R.id.btn_payment)
    Button btnPayment;
    @Bind(R.id.txt_name)
    TextView txtName;
    @Bind(R.id.txt_phone)
    TextView txtPhone;
    @Bind(R.id.txt_couponDiscount)
    TextView txtCouponDiscount;
    @Bind(R.id.txt_billType)
    TextView txtBillType;
    @Bind(R.id.txt_memberDiscount)
    TextView txtMemberDiscount;
    @Bind(R.id.txt_discountAmount)
    TextView txtDiscountAmount;
    @Bind(R.id.txt_realAmount)
    TextView txtRealAmount;
    @Bind(R.id.txt_buyerNote)
    TextView txtBuyerNote;
    @Bind(R.id.txt_orderSn)
    TextView txtOrderSn;
    @Bind(R.id.txt_orderTime)
    TextView txtOrderTime;
    @Bind(R.id.txt_payTime)
    TextView txtPayTime;
    @Bind(R.id.txt_status)
    TextView txtStatus;
    @Bind(R.id.txt_tip)
    TextView txtTip;
    @Bind(R.id.txt_tip1)
    TextView txtTip1;
    @Bind(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @Bind(R.id.rl_Pending_payment)
    RelativeLayout rlPendingPayment;
    @Bind(R.id.btn_cancel_order2)
    Button btnCancelOrder2;
    @Bind(R.id.txt_contact1)
    TextView txtContact1;
    @Bind(R.id.rl_cancel_order)
    RelativeLayout rlCancelOrder;
    @Bind(R.id.txt_contact2)
    TextView txtContact2;
    @Bind(R.id.rl_wait_submit)
    RelativeLayout rlWaitSubmit;
    @Bind(R.id.btn_again)
    Button btnAgain;
    @Bind(R.id.btn_comment)
    Button btnComment;
    @Bind(R.id.txt_contact3)
    TextView txtContact3;
    @Bind(R.id.rl_comment)
    RelativeLayout rlComment;
    @Bind(R.id.btn_view_comment)
    Button btnViewComment;
    @Bind(R.id.txt_contact4)
    TextView txtContact4;
    @Bind(R.id.rl_finish)
    RelativeLayout rlFinish;
    @Bind(R.id.btn_del_order)
    Button btnDelOrder;
    @Bind(R.id.rl_close)
    RelativeLayout rlClose;
    @Bind(R.id.txt_riderName)
    TextView txtRiderName;
    @Bind(R.id.txt_jobNum)
    TextView txtJobNum;
    @Bind(R.id.ll_riderInfo)
    LinearLayout llRiderInfo;
    @Bind(R.id.txt_roadRescueName)
    TextView txtRoadRescueName;
    @Bind(R.id.txt_addressDetail)
    TextView txtAddressDetail;
    @Bind(R.id.txt_targetAdress)
    TextView txtTargetAdress;
    @Bind(R.id.rl_targetAdress)
    RelativeLayout rlTargetAdress;
    @Bind(R.id.txt_finishTime)
    TextView txtFinishTime;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.txt_complaint)
    TextView txtComplaint;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Holds a one-element list: the whole order detail. Its single row shows the car and that
     * order's pictures.
     */
    private BaseQuickAdapter carsAdapter;

    /**
     * Stays empty when the launch bundle has no such key, and the empty value is sent as-is in
     * every request.
     */
    private String roadRescueOrderId = "";//路救订单id
    /**
     * Starts as an empty DTO rather than null. Clicks made before the first load then read its
     * getters instead of failing. Each successful load replaces it entirely.
     */
    private RoadRescueOrderDetailDto orderDetailDto = new RoadRescueOrderDetailDto();
    //订单结束时间倒计时
    private Handler handler = new Handler();
    /**
     * Reads orderDetailDto on every tick, so a refreshed end time takes effect on the next tick.
     * It posts itself again 1000 ms later, so it keeps running until handler.removeCallbacks
     * removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The text reads "剩余 <time left> 自动关闭", that is, time remaining before the order
            // closes automatically. ToolUtils.getTimeDifferenceThree formats the gap to the end
            // time.
            txtFinishTime.setText("剩余" + ToolUtils.getTimeDifferenceThree(orderDetailDto.getAutoPayFinishTime()) + "自动关闭");
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        // Shows loading until the first response arrives. The success callback switches to
        // content, and the fail callback switches to the error view.
        msvStatusView.showLoading();
        // Rows are bound from the full RoadRescueOrderDetailDto, not a separate car type. Brand,
        // model, plate and pictures all come from that one object.
        carsAdapter = new BaseQuickAdapter<RoadRescueOrderDetailDto, BaseViewHolder>(R.layout.item_roadhelp_order_detail_iv, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, RoadRescueOrderDetailDto item) {
                Glide.with(context)
                        .load(item.getLogo())
                        .apply(GlideUtils.myRequestOptions())
                        .into((ImageView) holder.getView(R.id.img_logo));
                // Joins brand and model with a hyphen. For example, brand "A" and model "B"
                // display as "A-B".
                holder.setText(R.id.txt_carInfo, item.getBrandName() + "-" + item.getModel());
                holder.setText(R.id.txt_carNum, "车牌号：" + item.getCarNum());

                // A new picture adapter is built on every row bind. It is fed the order's own list
                // of picture beans, without copying it here.
                BaseQuickAdapter carsImgAdapter = new BaseQuickAdapter<RoadRescueOrderDetailDto.RoadRescuePicResultsBean, BaseViewHolder>(R.layout.item_roadhelp_order_detail_iv_img, item.getRoadRescuePicResults()) {
                    @Override
                    protected void convert(BaseViewHolder holder, RoadRescueOrderDetailDto.RoadRescuePicResultsBean item) {
                        Glide.with(context)
                                .load(item.getImage())
                                .apply(GlideUtils.myRequestOptions())
                                .into((ImageView) holder.getView(R.id.image));
                    }
                };
                // Pictures are laid out four per row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                ((RecyclerView) holder.getView(R.id.rcy_img)).setLayoutManager(gridLayoutManager);
                // The arguments are 4 columns, 10 units of spacing, and the true flag that
                // GridSpacingItemDecoration receives.
                GridSpacingItemDecoration philtreItemDecoration = new GridSpacingItemDecoration(4, 10, true);
                // A recycled holder runs convert again on the same RecyclerView. Without this
                // count check, each rebind would add another decoration and the spacing would grow
                // every time.
                if (((RecyclerView) holder.getView(R.id.rcy_img)).getItemDecorationCount() == 0) {
                    ((RecyclerView) holder.getView(R.id.rcy_img)).addItemDecoration(philtreItemDecoration);
                }
                ((RecyclerView) holder.getView(R.id.rcy_img)).setAdapter(carsImgAdapter);
            }
        };
        // The outer list scrolls vertically, and the setNewInstance call in the success callback
        // replaces its contents.
        rcyCars.setLayoutManager(new LinearLayoutManager(context));
        rcyCars.setAdapter(carsAdapter);
    }

    @Override
    protected void initListener() {
        // Pull down triggers onRefresh. Load-more is turned off because the screen shows only one
        // order.
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setEnableLoadMore(false);
        // Tapping the error view shows loading again and retries the same fetch, using the id read
        // from the bundle.
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                myRoadRescueOrderDetails(roadRescueOrderId);
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Reads the id the caller put under "roadRescueOrderId". An empty default is used when it
        // is absent.
        roadRescueOrderId = bundle.getString("roadRescueOrderId", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The @Bind fields are null until this call, and the @OnClick listeners are attached here
        // as well.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetches on every resume, not only on creation. Returning from payment, comment or
        // complaint screens therefore shows the order's current status.
        myRoadRescueOrderDetails(roadRescueOrderId);
    }

    @OnClick({R.id.txt_contact2, R.id.btn_comment, R.id.txt_contact1, R.id.btn_cancel_order2, R.id.btn_view_comment, R.id.txt_contact3, R.id.txt_contact4, R.id.btn_cancel_order, R.id.btn_payment, R.id.btn_again, R.id.btn_del_order,R.id.txt_complaint})
    public void onViewClicked(View view) {
        // A new Bundle is built for each click. Only the branches that start another screen use
        // it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_cancel_order:
            case R.id.btn_cancel_order2:
                // Both cancel buttons start the same flow: load the reasons, let the user pick
                // one, then post the cancel.
                orderCancelCause(roadRescueOrderId);
                break;
            case R.id.txt_contact1:
            case R.id.txt_contact2:
            case R.id.txt_contact3:
            case R.id.txt_contact4:
                // Opens a chat whose id is the rider's IM id from the last loaded detail, titled
                // "客服中心" (customer service centre), with type 1.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(orderDetailDto.getRiderIm());
                chatInfo.setChatName("客服中心");
                chatInfo.setType(1);
                bundle.putSerializable("chatInfo", chatInfo);
                startActivity(bundle, ChatActivity.class);
                break;
            case R.id.btn_payment:
                bundle.putString("orderId", roadRescueOrderId);
                // The amount passed to payment comes from the last successful load, so it reflects
                // the price shown on screen.
                bundle.putString("realAmount", orderDetailDto.getRealAmount());
                bundle.putString("orderType", "3");
                startActivity(bundle, SelectPaywayActivity.class);
                break;
            case R.id.btn_again:
                // The cast to Bundle picks the bundle-taking startActivity overload while passing
                // no extras.
                startActivity((Bundle) null, RoadHelpActivity.class);
                break;
            case R.id.btn_del_order:
                // The dialog asks "确定删除订单吗？" (delete this order?). It closes on either answer, and
                // only a confirmed answer sends the delete request.
                CommomDialog commomDialog = new CommomDialog(context, R.style.dialog, "确定删除订单吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        if (confirm) {
                            roadRescueOrderDelete(roadRescueOrderId);
                        }
                    }
                });
                commomDialog.setPositiveButton("确定").show();
                break;
            case R.id.btn_comment:
                // Type "2" is the value the comment screen receives for this order.
                bundle.putString("orderId", roadRescueOrderId);
                bundle.putString("type", "2");
                startActivity(bundle, RoadOrWashOrderCommentActivity.class);
                break;
            case R.id.btn_view_comment:
                bundle.putString("roadRescueOrderId", roadRescueOrderId);
                startActivity(bundle, RoadHelpOrderViewCommentActivity.class);
                break;
            case R.id.txt_complaint:
                bundle.putString("orderSn", orderDetailDto.getOrderSn());
                bundle.putString("shopId", orderDetailDto.getShopId());
                // The complaint screen gets the order number and the shop id from the loaded
                // detail, plus type "3".
                bundle.putString("type", "3");
                startActivity(bundle, OrderComplaintActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown. Otherwise the runnable would keep reposting itself and writing to
        // txtFinishTime after the activity is gone.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_road_help_order_detail;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reuses the same fetch. Its success and fail callbacks both call finishRefresh, so the
        // pull indicator always stops.
        myRoadRescueOrderDetails(roadRescueOrderId);
    }

    /**
     * 我的订单详情
     *
     * @param roadRescueOrderId
     */
    private void myRoadRescueOrderDetails(String roadRescueOrderId) {
        // Builds the MineApi call and applies the activity's schedulers through compose. The
        // result arrives through the RequestCallBack methods.
        Http.http.createApi(MineApi.class)
                .myRoadRescueOrderDetails(roadRescueOrderId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<RoadRescueOrderDetailDto>() {
                    @Override
                    public void success(RoadRescueOrderDetailDto result) {
                        msvStatusView.showContent();
                        smartRefresh.finishRefresh();
                        // Stored before any view is filled, so the countdown and the click
                        // handlers read this response from here on.
                        orderDetailDto = result;

                        // RoadRescueOrderStatusEnum.of turns the status code into the label shown
                        // at the top.
                        txtStatus.setText(RoadRescueOrderStatusEnum.of(result.getOrderStatus()));
                        txtFinishTime.setVisibility(result.getOrderStatus().equals("1") ? View.VISIBLE : View.GONE);

                        if (result.getOrderStatus().equals("1")) {
                            // Sets the text immediately so the first second is not blank. The
                            // runnable posted next updates it every second after that.
                            txtFinishTime.setText("剩余" + ToolUtils.getTimeDifferenceThree(result.getAutoPayFinishTime()) + "自动关闭");
                            //倒计时开启
                            handler.postDelayed(runnable, 1000);
                        }

                        rlPendingPayment.setVisibility(result.getOrderStatus().equals("1") ? View.VISIBLE : View.GONE);
                        // The cancel panel covers statuses "2", "3" and "8". Inside it, the
                        // contact view appears only for "3" and "8", so status "2" shows the
                        // cancel button without a contact option.
                        rlCancelOrder.setVisibility(result.getOrderStatus().equals("2") || result.getOrderStatus().equals("3") || result.getOrderStatus().equals("8") ? View.VISIBLE : View.GONE);
                        txtContact1.setVisibility(result.getOrderStatus().equals("3") || result.getOrderStatus().equals("8") ? View.VISIBLE : View.GONE);
                        rlWaitSubmit.setVisibility(result.getOrderStatus().equals("4") ? View.VISIBLE : View.GONE);
                        rlComment.setVisibility(result.getOrderStatus().equals("5") ? View.VISIBLE : View.GONE);
                        rlFinish.setVisibility(result.getOrderStatus().equals("6") ? View.VISIBLE : View.GONE);
                        rlClose.setVisibility(result.getOrderStatus().equals("7") ? View.VISIBLE : View.GONE);

                        // The first call hides rider info for statuses "1" and "2".
                        llRiderInfo.setVisibility(result.getOrderStatus().equals("1") || result.getOrderStatus().equals("2") ? View.GONE : View.VISIBLE);

                        // The second call also hides it when the job number is empty. For example,
                        // status "3" with an empty job number ends up GONE, and status "3" with a
                        // job number ends up VISIBLE.
                        llRiderInfo.setVisibility(llRiderInfo.getVisibility() == View.GONE || TextUtils.isEmpty(result.getJobNum()) ? View.GONE : View.VISIBLE);
                        txtRiderName.setText("技师：" + result.getRiderName());
                        txtJobNum.setText("工号：" + result.getJobNum());

                        // Wraps the single detail in a list so carsAdapter shows exactly one row,
                        // replacing whatever it showed before.
                        List<RoadRescueOrderDetailDto> list = new ArrayList<>();
                        list.add(result);
                        carsAdapter.setNewInstance(list);

                        txtRoadRescueName.setText(result.getRoadRescueName());
                        txtAddressDetail.setText(result.getAddressDetail());
                        // The target address row appears only when the rescue id equals "1".
                        rlTargetAdress.setVisibility(result.getRoadRescueId().equals("1") ? View.VISIBLE : View.GONE);
                        txtTargetAdress.setText(result.getTargetAdress());
                        txtName.setText(result.getName());
                        txtPhone.setText(result.getPhone());
                        // Discounts are shown with a minus sign. formatDecimal formats the raw
                        // amount text before "-¥" is prepended.
                        txtCouponDiscount.setText("-¥" + ToolUtils.formatDecimal(result.getCouponDiscount()));
                        // Bill type "1" shows no invoice this time, "2" an electronic invoice, and
                        // "3" a paper invoice. Any other value leaves txtBillType unchanged.
                        switch (result.getBillType()) {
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
                        txtMemberDiscount.setText("-¥" + ToolUtils.formatDecimal(result.getMemberDiscount()));
                        txtDiscountAmount.setText("¥" + ToolUtils.formatDecimal(result.getDiscountAmount()));
                        txtRealAmount.setText("¥" + ToolUtils.formatDecimal(result.getRealAmount()));
                        // An empty buyer note is shown as "无" (none).
                        txtBuyerNote.setText(TextUtils.isEmpty(result.getBuyerNote()) ? "无" : result.getBuyerNote());
                        txtOrderSn.setText("订单编号：" + result.getOrderSn());
                        txtOrderTime.setText("创建时间：" + result.getOrderTime());
                        txtPayTime.setVisibility(result.getOrderStatus().equals("1") ? View.GONE : View.VISIBLE);
                        txtPayTime.setVisibility(TextUtils.isEmpty(result.getPayTime()) ? View.GONE : View.VISIBLE);
                        // The pay time label is set regardless of whether the row ended up
                        // visible.
                        txtPayTime.setText("支付时间：" + result.getPayTime());
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // The error view appears, and tapping it retries through the listener set
                        // in initListener.
                        msvStatusView.showError();
                        smartRefresh.finishRefresh();
                        showMessage(code, msg);
                    }
                });
    }

    /**
     * 获取订单取消理由
     */
    private void orderCancelCause(String orderId) {
        // Loading covers the reason fetch. Both callbacks dismiss it before showing the picker or
        // an error.
        context.showLoading();
        Http.http.createApi(MineApi.class)
                .orderCancelCause()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<OrderCancelCauseDto>>() {
                    @Override
                    public void success(List<OrderCancelCauseDto> result) {
                        context.dismissLoading();

                        new XPopup.Builder(context)
                                .asCustom(new CancelCausePopup(context, result, new CancelCausePopup.OnViewClickListener() {
                                    @Override
                                    public void onSubmit(OrderCancelCauseDto item) {
                                        cancelRoadRescueOrder(item.getId(), orderId);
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
     * 取消订单
     */
    private void cancelRoadRescueOrder(String orderCancelCauseId, String roadRescueOrderId) {
        context.showLoading();
        Http.http.createApi(MineApi.class)
                .cancelRoadRescueOrder(orderCancelCauseId, roadRescueOrderId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        context.dismissLoading();
                        // Shows "已取消" (cancelled) with an OK icon on a dark background.
                        context.showMessage("已取消", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));

                        // Refetches so the status label and panels show the cancelled state.
                        myRoadRescueOrderDetails(roadRescueOrderId);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        context.dismissLoading();
                        context.showMessage(code, msg);
                    }
                });
    }

    /**
     * 删除订单
     */
    private void roadRescueOrderDelete(String roadRescueOrderId) {
        context.showLoading();
        Http.http.createApi(MineApi.class)
                .roadRescueOrderDelete(roadRescueOrderId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        context.dismissLoading();
                        context.showMessage("删除成功！");
                        // Closes the screen after a successful delete, since the order no longer
                        // exists to display.
                        finish();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        context.dismissLoading();
                        context.showMessage(code, msg);
                    }
                });
    }

}
