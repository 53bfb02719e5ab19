/*
 * Shows one car-wash order and lets the user act on it according to its status. The order id
 * arrives in the launch bundle, and every onResume, pull-to-refresh or retry tap calls
 * myWashCarOrderDetails, which stores the response in orderDetailDto and redraws the screen. The
 * status code decides which action bar and which rider section are visible. The click handler and
 * the countdown runnable both read orderDetailDto, so they act on the most recently loaded order.
 * Cancelling goes through two requests, first fetching the list of reasons and then cancelling
 * with the chosen one, and reloads the detail afterwards. Deleting asks for confirmation and
 * closes the screen once the delete succeeds.
 */
package com.torledor.OnTheWayUser.ui.mine.carwashOrder;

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
import com.torledor.OnTheWayUser.dto.WashCarOrderDetailDto;
import com.torledor.OnTheWayUser.dto.enumDto.WashCarOrderStatusEnum;
import com.torledor.OnTheWayUser.ui.chat.ChatActivity;
import com.torledor.OnTheWayUser.ui.home.carWash.CarWashActivity;
import com.torledor.OnTheWayUser.ui.mine.OrderComplaintActivity;
import com.torledor.OnTheWayUser.ui.mine.RoadOrWashOrderCommentActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.SelectPaywayActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as its own refresh listener, so a pull gesture reloads the order detail.
 */
public class CarwashOrderDetailActivity extends BaseActivity implements OnRefreshListener {

    @Bind(R.id.btn_again)
    Button btnAgain;
    @Bind(R.id.btn_comment)
    Button  btnComment;
    @Bind(R.id.btn_payment)
    Button  btnPayment;
    @Bind(R.id.btn_cancel_order)
    Button  btnCancelOrder;
    @Bind(R.id.btn_cancel_order2)
    Button  btnCancelOrder2;
    @Bind(R.id.btn_view_comment)
    Button  btnViewComment;
    @Bind(R.id.btn_del_order)
    Button  btnDelOrder;

    @Bind(R.id.rl_Pending_payment)
    RelativeLayout  rlPendingPayment;
    @Bind(R.id.rl_cancel_order)
    RelativeLayout  rlCancelOrder;
    @Bind(R.id.rl_comment)
    RelativeLayout  rlComment;
    @Bind(R.id.rl_finish)
    RelativeLayout  rlFinish;
    @Bind(R.id.rl_close)
    RelativeLayout  rlClose;
    @Bind(R.id.txt_complaint)
    TextView          txtComplaint;
    @Bind(R.id.txt_riderName)
    TextView          txtRiderName;
    @Bind(R.id.txt_jobNum)
    TextView          txtJobNum;
    @Bind(R.id.txt_contact1)
    TextView          txtContact1;
    @Bind(R.id.txt_contact3)
    TextView          txtContact3;
    @Bind(R.id.txt_contact4)
    TextView          txtContact4;
    @Bind(R.id.txt_finishTime)
    TextView          txtFinishTime;
    @Bind(R.id.rcy_cars)
    RecyclerView      rcyCars;
    @Bind(R.id.txt_tip)
    TextView          txtTip;
    @Bind(R.id.txt_name)
    TextView          txtName;
    @Bind(R.id.txt_phone)
    TextView          txtPhone;
    @Bind(R.id.txt_couponDiscount)
    TextView          txtCouponDiscount;
    @Bind(R.id.txt_billType)
    TextView          txtBillType;
    @Bind(R.id.txt_memberDiscount)
    TextView          txtMemberDiscount;
    @Bind(R.id.txt_addressDetail)
    TextView          txtAddressDetail;
    @Bind(R.id.txt_time)
    TextView          txtTime;
    @Bind(R.id.txt_status)
    TextView    txtStatus;
    @Bind(R.id.txt_discountAmount)
    TextView    txtDiscountAmount;
    @Bind(R.id.txt_totalNum)
    TextView    txtTotalNum;
    @Bind(R.id.txt_realAmount)
    TextView    txtRealAmount;
    @Bind(R.id.txt_buyerNote)
    TextView    txtBuyerNote;
    @Bind(R.id.txt_orderSn)
    TextView    txtOrderSn;
    @Bind(R.id.txt_orderTime)
    TextView    txtOrderTime;
    @Bind(R.id.txt_payTime)
    TextView    txtPayTime;
    @Bind(R.id.ll_riderInfo)
    LinearLayout      llRiderInfo;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Outer list adapter, one row per washed car; each row builds its own inner adapter for that
     * car's photos.
     */
    private BaseQuickAdapter     carsAdapter;
    /**
     * Empty until onGetBundle reads the id; every request on this screen sends this value.
     */
    private String               washCarOrderId = "";//洗车订单id
    /**
     * Starts as an empty instance so a click or the countdown before the first response reads a
     * real object; each successful load replaces it.
     */
    private WashCarOrderDetailDto orderDetailDto = new WashCarOrderDetailDto();
    /**
     * Created with the no-argument constructor, so it posts to the thread that builds the
     * activity, which lets the runnable update views.
     */
    private Handler              handler         = new Handler();
    /**
     * Reads orderDetailDto on every tick rather than capturing a value, so after a reload the
     * countdown follows the new close time.
     */
    private Runnable             runnable        = new Runnable() {
        @Override
        public void run() {
            txtFinishTime.setText("剩余" + ToolUtils.getTimeDifferenceThree(orderDetailDto.getAutoPayFinishTime()) + "自动关闭");
            // Reposts itself every 1000 ms with no stop condition of its own; only removeCallbacks
            // in onDestroy ends the loop.
            handler.postDelayed(runnable, 1000);
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_carwash_order_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Stays in the loading state until the first detail request reaches success or fail.
        msvStatusView.showLoading();

        // Starts with an empty list; the rows arrive later through setNewInstance in the detail
        // callback.
        carsAdapter = new BaseQuickAdapter<WashCarOrderDetailDto.WashCarOrderItemsBean, BaseViewHolder>(R.layout.item_carwash_order_detail_iv, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, WashCarOrderDetailDto.WashCarOrderItemsBean bean) {
                Glide.with(context).load(bean.getLogo()).apply(GlideUtils.myRequestOptions()).into((ImageView) holder.getView(R.id.img_logo));
                holder.setText(R.id.txt_carInfo, bean.getBrandName() + "-" + bean.getModel());
                holder.setText(R.id.txt_car_type, bean.getWashCarTypeName());
                holder.setText(R.id.txt_carNum, "车牌号：" + bean.getCarNum());

                // Gets this car's photo list straight from the bean, so the photos shown follow
                // that list.
                BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<WashCarOrderDetailDto.WashCarOrderItemsBean.WashCarPicResultsBean, BaseViewHolder>(R.layout.item_carwash_order_detail_iv_img, bean.getWashCarPicResults()) {
                    @Override
                    protected void convert(BaseViewHolder holder, WashCarOrderDetailDto.WashCarOrderItemsBean.WashCarPicResultsBean bean) {
                        Glide.with(context).load(bean.getImage()).apply(GlideUtils.myRequestOptions()).into((ImageView) holder.getView(R.id.image));
                    }
                };
                //图片四列网格
                GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
                ((RecyclerView) holder.getView(R.id.rcy_img)).setLayoutManager(layoutManager);
                //网格间距只添加一次
                GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(4, 10, true);
                // A recycled row still has the decoration from its earlier binding; adding another
                // each time would stack the spacing, so it is added only when none exists yet.
                if (((RecyclerView) holder.getView(R.id.rcy_img)).getItemDecorationCount() == 0) {
                    ((RecyclerView) holder.getView(R.id.rcy_img)).addItemDecoration(itemDecoration);
                }
                ((RecyclerView) holder.getView(R.id.rcy_img)).setAdapter(baseQuickAdapter);
            }
        };
        rcyCars.setLayoutManager(new LinearLayoutManager(context));
        rcyCars.setAdapter(carsAdapter);
    }

    @Override
    protected void initListener() {
        // Only pull-to-refresh is wired; load-more is turned off because a detail page has nothing
        // to page through.
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setEnableLoadMore(false);
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the error view shows loading again and repeats the same request; the
                // request's callbacks then switch the status view back to content or error.
                msvStatusView.showLoading();
                myWashCarOrderDetails(washCarOrderId);
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Defaults to an empty string when the bundle has no id, so requests still go out with a
        // non-null value.
        washCarOrderId = bundle.getString("washCarOrderId", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including returns from the payment, comment and complaint
        // screens, so the status and buttons match the server after those actions.
        myWashCarOrderDetails(washCarOrderId);
    }

    /**
     * One handler for all eleven clickable ids; the bundle is created fresh for each click and
     * filled only by the branches that pass arguments.
     */
    @OnClick({R.id.btn_again, R.id.btn_payment, R.id.btn_cancel_order, R.id.btn_cancel_order2, R.id.txt_contact1, R.id.btn_comment, R.id.txt_contact3, R.id.btn_view_comment, R.id.txt_contact4, R.id.btn_del_order, R.id.txt_complaint})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_again:
                // Passes a null bundle; the rebooking screen starts without any data from this
                // order.
                startActivity(null, CarWashActivity.class);
                break;
            case R.id.btn_payment:
                //支付
                bundle.putString("orderId", washCarOrderId);
                bundle.putString("realAmount", orderDetailDto.getRealAmount());
                // Identifies the order type for the payment screen and is sent along with the id
                // and the amount of the loaded order.
                bundle.putString("orderType", "2");
                startActivity(bundle, SelectPaywayActivity.class);
                break;
            case R.id.btn_cancel_order:
            // Both cancel buttons fall through to the same branch, because each status layout has
            // its own cancel button.
            case R.id.btn_cancel_order2:
                //取消订单
                orderCancelCause(washCarOrderId);
                break;
            case R.id.txt_contact1:
            case R.id.txt_contact3:
            case R.id.txt_contact4:
                //联系骑手
                ChatInfo chatInfo = new ChatInfo();
                // Uses the rider's chat id from the last loaded order; before the first load this
                // is whatever the empty DTO returns.
                chatInfo.setId(orderDetailDto.getRiderIm());
                chatInfo.setChatName("客服中心");
                chatInfo.setType(1);
                bundle.putSerializable("chatInfo", chatInfo);
                startActivity(bundle, ChatActivity.class);
                break;
            case R.id.btn_comment:
                bundle.putString("orderId", washCarOrderId);
                bundle.putString("type", "1");
                startActivity(bundle, RoadOrWashOrderCommentActivity.class);
                break;
            case R.id.btn_view_comment:
                bundle.putString("washCarOrderId", washCarOrderId);
                startActivity(bundle, WashCarOrderViewCommentActivity.class);
                break;
            case R.id.btn_del_order:
                // The dialog is dismissed whichever button is pressed; the delete request goes out
                // only when confirm is true.
                new CommomDialog(context, R.style.dialog, "确定删除订单吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        if (confirm) {
                            washCarOrderDelete(washCarOrderId);
                        }
                    }
                }).setPositiveButton("确定").show();
                break;
            case R.id.txt_complaint:
                // The complaint screen is keyed by order number and shop id rather than by the
                // order id the other branches use.
                bundle.putString("orderSn", orderDetailDto.getOrderSn());
                bundle.putString("shopId", orderDetailDto.getShopId());
                bundle.putString("type", "4");
                startActivity(bundle, OrderComplaintActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending countdown post, so the runnable no longer fires after the activity
        // is gone.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The same request as onResume; its success and fail callbacks both call finishRefresh to
        // stop the spinner.
        myWashCarOrderDetails(washCarOrderId);
    }

    /**
     * 我的洗车订单 详情
     */
    private void myWashCarOrderDetails(String washCarOrderId) {
        // Success shows the content, stops the refresh spinner, stores the order and then sets
        // every view from the response; fail shows the error view, which offers a retry tap.
        Http.http.createApi(MineApi.class)
                .myWashCarOrderDetails(washCarOrderId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<WashCarOrderDetailDto>() {
                    @Override
                    public void success(WashCarOrderDetailDto result) {
                        msvStatusView.showContent();
                        smartRefresh.finishRefresh();

                        // Stored before any view is set so that clicks and the countdown runnable
                        // use this response.
                        orderDetailDto = result;

                        //订单状态
                        txtStatus.setText(WashCarOrderStatusEnum.of(result.getOrderStatus()));
                        //待支付时显示自动关闭倒计时
                        txtFinishTime.setVisibility(result.getOrderStatus().equals("1") ? View.VISIBLE : View.GONE);
                        // Status "1" is the only state with a countdown: the text is set at once
                        // so the first second is not blank, and the runnable then refreshes it
                        // every second.
                        if (result.getOrderStatus().equals("1")) {
                            //剩余时间自动关闭
                            txtFinishTime.setText("剩余" + ToolUtils.getTimeDifferenceThree(result.getAutoPayFinishTime()) + "自动关闭");
                            handler.postDelayed(runnable, 1000);
                        }
                        rlPendingPayment.setVisibility(result.getOrderStatus().equals("1") ? View.VISIBLE : View.GONE);
                        // For example, status "3" shows this cancel bar and the contact view
                        // below, while status "2" shows this bar without the contact view.
                        rlCancelOrder.setVisibility(result.getOrderStatus().equals("2") ||
                                result.getOrderStatus().equals("3") || result.getOrderStatus().equals("8") ? View.VISIBLE : View.GONE);
                        txtContact1.setVisibility(result.getOrderStatus().equals("3") || result.getOrderStatus().equals("8") ? View.VISIBLE : View.GONE);
                        rlComment.setVisibility(result.getOrderStatus().equals("5") ? View.VISIBLE : View.GONE);
                        rlFinish.setVisibility(result.getOrderStatus().equals("6") ? View.VISIBLE : View.GONE);
                        rlClose.setVisibility(result.getOrderStatus().equals("7") ? View.VISIBLE : View.GONE);

                        //状态1、2隐藏骑手信息，工号为空时也隐藏
                        llRiderInfo.setVisibility(result.getOrderStatus().equals("1") || result.getOrderStatus().equals("2")
                                ? View.GONE : View.VISIBLE);
                        if (TextUtils.isEmpty(result.getJobNum())) {
                            llRiderInfo.setVisibility(View.GONE);
                        }
                        //技师信息
                        txtRiderName.setText("技师：" + result.getRiderName());
                        txtJobNum.setText("工号：" + result.getJobNum());
                        //洗车列表
                        carsAdapter.setNewInstance(result.getWashCarOrderItems());
                        //详细地址
                        txtAddressDetail.setText(result.getAddressDetail());
                        //时间
                        txtTime.setText(result.getServiceTime());
                        //姓名
                        txtName.setText(result.getName());
                        //电话
                        txtPhone.setText(result.getPhone());
                        //优惠券优惠
                        txtCouponDiscount.setText("-¥" + ToolUtils.formatDecimal(result.getCouponDiscount()));
                        //开票类型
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
                        //会员优惠
                        txtMemberDiscount.setText("-¥" + ToolUtils.formatDecimal(result.getMemberDiscount()));
                        //优惠金额
                        txtDiscountAmount.setText("¥" + ToolUtils.formatDecimal(result.getDiscountAmount()));
                        //共N件 小计
                        txtTotalNum.setText("共" + result.getWashCarOrderItems().size() + "件 小计：");
                        //实付款
                        txtRealAmount.setText("¥" + ToolUtils.formatDecimal(result.getRealAmount()));
                        //备注
                        txtBuyerNote.setText(TextUtils.isEmpty(result.getBuyerNote()) ? "无" : result.getBuyerNote());
                        //订单编号
                        txtOrderSn.setText("订单编号：" + result.getOrderSn());
                        //创建时间
                        txtOrderTime.setText("创建时间：" + result.getOrderTime());
                        //支付时间
                        txtPayTime.setVisibility(result.getOrderStatus().equals("1") ? View.GONE : View.VISIBLE);
                        // The view ends up visible only when a pay time is present, since this
                        // call runs after the status-based one and sets the same property.
                        txtPayTime.setVisibility(TextUtils.isEmpty(result.getPayTime()) ? View.GONE : View.VISIBLE);
                        txtPayTime.setText("支付时间：" + result.getPayTime());
                    }

                    @Override
                    public void fail(int status, String message) {
                        // On failure the status view switches to error, so its retry tap can
                        // repeat the request.
                        msvStatusView.showError();
                        smartRefresh.finishRefresh();
                        showMessage(status, message);
                    }
                });
    }

    /**
     * 订单取消原因列表
     */
    private void orderCancelCause(String washCarOrderId) {
        // The first step of cancelling: it shows a loading indicator and fetches the reasons, then
        // opens a popup; the order is cancelled only when the user submits a reason there.
        context.showLoading();
        Http.http.createApi(MineApi.class)
                .orderCancelCause()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<OrderCancelCauseDto>>() {
                    @Override
                    public void success(List<OrderCancelCauseDto> list) {
                        context.dismissLoading();
                        CancelCausePopup cancelCausePopup = new CancelCausePopup(context, list, new CancelCausePopup.OnViewClickListener() {
                            @Override
                            public void onSubmit(OrderCancelCauseDto orderCancel) {
                                // Sends the chosen reason's id as the reason parameter together
                                // with the order id captured when the cancel flow started.
                                cancelWashCarOrder(orderCancel.getId(), washCarOrderId);
                            }
                        });
                        new XPopup.Builder(context).asCustom(cancelCausePopup).show();
                    }

                    @Override
                    public void fail(int status, String message) {
                        context.dismissLoading();
                        context.showMessage(status, message);
                    }
                });
    }

    /**
     * 订单取消
     */
    private void cancelWashCarOrder(String reason, String washCarOrderId) {
        // On success it confirms with a message and reloads the detail, so the status text and
        // action bars switch to the cancelled state without leaving the screen.
        context.showLoading();
        Http.http.createApi(MineApi.class)
                .cancelWashCarOrder(reason, washCarOrderId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        context.dismissLoading();
                        context.showMessage("已取消", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        myWashCarOrderDetails(washCarOrderId);
                    }

                    @Override
                    public void fail(int status, String message) {
                        context.dismissLoading();
                        context.showMessage(status, message);
                    }
                });
    }

    /**
     * 删除洗车订单
     */
    private void washCarOrderDelete(String washCarOrderId) {
        // Unlike cancelling, a successful delete does not reload the detail; it closes the screen
        // with finish, because the order no longer exists.
        context.showLoading();
        Http.http.createApi(MineApi.class)
                .washCarOrderDelete(washCarOrderId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        context.dismissLoading();
                        context.showMessage("删除成功！");
                        finish();
                    }

                    @Override
                    public void fail(int status, String message) {
                        // On failure the screen stays open and shows the server's status and
                        // message.
                        context.dismissLoading();
                        context.showMessage(status, message);
                    }
                });
    }
}
