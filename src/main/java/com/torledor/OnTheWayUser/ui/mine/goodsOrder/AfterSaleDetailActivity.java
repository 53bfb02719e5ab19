/*
 * Shows one after-sale request (refund only, or return and refund). It fetches the request's
 * detail by the id from the extras when the screen resumes, on pull-to-refresh and on retry from
 * the error view. The response fills the text fields, a single-row goods list and a four-column
 * grid of attached photos. Views are bound in onCreate, adapters are built in init and listeners
 * are attached in initListener. The latest response is kept so the two buttons can pass its ids to
 * the return-goods and logistics screens, and which rows and buttons show depends on the
 * response's status and type codes.
 */
package com.torledor.OnTheWayUser.ui.mine.goodsOrder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.AfterOrderDetailDto;
import com.torledor.OnTheWayUser.dto.enumDto.AfterOrderDetailStatusEnum;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleDetailActivity extends BaseActivity implements OnRefreshListener {
    @Bind(R.id.txt_status)
    TextView txtStatus;
    @Bind(R.id.rcy_goods)
    RecyclerView rcyGoods;
    @Bind(R.id.txt_after_sale_type)
    TextView txtAfterSaleType;
    @Bind(R.id.txt_goods_status)
    TextView txtGoodsStatus;
    @Bind(R.id.rcy_img)
    RecyclerView rcyImg;
    @Bind(R.id.btn_send_back_goods)
    Button btnSendBackGoods;
    @Bind(R.id.btn_logistics)
    Button btnLogistics;
    @Bind(R.id.txt_last_time)
    TextView txtLastTime;
    @Bind(R.id.txt_refundPrice)
    TextView txtRefundPrice;
    @Bind(R.id.txt_cause)
    TextView txtCause;
    @Bind(R.id.txt_applyTime)
    TextView txtApplyTime;
    @Bind(R.id.txt_sn)
    TextView txtSn;
    @Bind(R.id.txt_logisticsSn)
    TextView txtLogisticsSn;
    @Bind(R.id.txt_refundTime)
    TextView txtRefundTime;
    @Bind(R.id.ll_logisticsSn)
    LinearLayout llLogisticsSn;
    @Bind(R.id.ll_refundTime)
    LinearLayout llRefundTime;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.txt_auditCause)
    TextView txtAuditCause;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Set from the launching extras, and sent as-is in every detail request; it stays empty when
     * the key is missing.
     */
    private String afterOrderId = "";
    private BaseQuickAdapter goodsAdapter;
    private BaseQuickAdapter imgAdapter;
    /**
     * Starts as an empty DTO and is replaced by each successful response. onViewClicked reads ids
     * from it, so a click before the first load passes whatever the empty DTO returns.
     */
    private AfterOrderDetailDto afterOrderDetailDto = new AfterOrderDetailDto();

    @Override
    protected int getViewId() {
        return R.layout.activity_after_sale_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading state covers the screen until the first request calls showContent or
        // showError.
        msvStatusView.showLoading();
        // Rows are detail DTOs rather than a separate goods type: the response itself carries the
        // thumbnail, name, spec, amount and count, and refundDetails inserts it as the only row.
        goodsAdapter = new BaseQuickAdapter<AfterOrderDetailDto, BaseViewHolder>(R.layout.item_apply_after_sale_goods, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, AfterOrderDetailDto item) {
                Glide.with(AfterSaleDetailActivity.this.context).load(item.getThumbnailPic())
                        .apply(GlideUtils.myRequestOptions())
                        .into((ImageView) holder.getView(R.id.img_iv));
                holder.setText(R.id.txt_goodsName, item.getGoodsName());
                holder.setText(R.id.txt_specificationValue, item.getSpecificationValue());
                // The amount gets a yuan sign before the value formatted by
                // ToolUtils.formatDecimal, and the count gets an x prefix, e.g. x2.
                holder.setText(R.id.txt_amount, "¥" + ToolUtils.formatDecimal(item.getAmount()));
                holder.setText(R.id.txt_goodsNum, "x" + item.getNum());
            }
        };
        rcyGoods.setLayoutManager(new LinearLayoutManager(context));
        rcyGoods.setAdapter(goodsAdapter);

        // Each item is one photo URL taken from the response's afterPicList.
        imgAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_after_sale_detail_img, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                Glide.with(AfterSaleDetailActivity.this.context).load(item).apply(GlideUtils.myRequestOptions()).into((ImageView) holder.getView(R.id.image));
            }
        };
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        rcyImg.setLayoutManager(layoutManager);
        // The decoration is built for 4 columns with a spacing value of 10 and the boolean flag
        // on. The count check stops a later call from adding a second decoration and doubling the
        // gaps.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(4, 10, true);
        if (rcyImg.getItemDecorationCount() == 0) {
            rcyImg.addItemDecoration(itemDecoration);
        }
        rcyImg.setAdapter(imgAdapter);
    }

    @Override
    protected void initListener() {
        smartRefresh.setOnRefreshListener(this);
        // Only pull-down refresh is used, since the detail is a single record, so load more is
        // turned off.
        smartRefresh.setEnableLoadMore(false);
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows loading again and repeats the same request with the stored id.
                msvStatusView.showLoading();
                refundDetails(afterOrderId);
            }
        });
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the preview at the tapped position over the adapter's whole URL list, with
                // no download button.
                ImagePreview
                        .getInstance()
                        .setContext(context)
                        // 设置从第几张开始看（索引从 0 开始）
                        .setIndex(position)
                        .setImageList(imgAdapter.getData())
                        .setShowDownButton(false)
                        .start();
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle extras) {
        // The empty-string default gives a non-null id when the caller omits the key.
        afterOrderId = extras.getString("afterOrderId", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and wires the @OnClick method through the generated binder, after
        // the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once means the detail is fetched again each time the screen
        // returns to the foreground. For example, after the return-goods screen closes, a changed
        // status shows up.
        refundDetails(afterOrderId);
    }

    @OnClick({R.id.btn_send_back_goods, R.id.btn_logistics})
    public void onViewClicked(View view) {
        // A fresh bundle is built for each click. The send-back screen gets the after-sale id and
        // shop id from the last loaded response. The logistics screen gets the id from the extras
        // plus a flag marking it as an after-sale order.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_send_back_goods:
                bundle.putString("afterId", afterOrderDetailDto.getId());
                bundle.putString("shopId", afterOrderDetailDto.getShopId());
                startActivity(bundle, SendBackGoodsActivity.class);
                break;
            case R.id.btn_logistics:
                bundle.putString("orderId", afterOrderId);
                bundle.putBoolean("isAfterOrder", true);
                startActivity(bundle, LogisticsActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh only repeats the detail request; both callbacks call finishRefresh, so the
        // spinner stops either way.
        refundDetails(afterOrderId);
    }

    /**
     * The parameter shadows the field of the same name, and every caller passes that field.
     */
    private void refundDetails(String afterOrderId) {
        Http.http.createApi(MineApi.class)
                .refundDetails(afterOrderId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<AfterOrderDetailDto>() {
                    @Override
                    public void success(AfterOrderDetailDto result) {
                        // Switches to content and stops any pull refresh before filling the views.
                        msvStatusView.showContent();
                        smartRefresh.finishRefresh();
                        afterOrderDetailDto = result;
                        // Status is a string code that AfterOrderDetailStatusEnum turns into
                        // display text.
                        txtStatus.setText(AfterOrderDetailStatusEnum.of(result.getStatus()));
                        // The remaining-time line, prefixed 还剩 (remaining), is hidden for status 3
                        // and 4 and shown for any other code.
                        txtLastTime.setVisibility(result.getStatus().equals("3") || result.getStatus().equals("4") ? View.GONE : View.VISIBLE);
                        txtLastTime.setText("还剩" + result.getResponseTime());
                        // The audit reason shows only for status 4, prefixed 原因 (reason), with 无
                        // (none) when the reason is null or empty.
                        txtAuditCause.setVisibility(result.getStatus().equals("4") ? View.VISIBLE : View.GONE);
                        txtAuditCause.setText("原因：" + (TextUtils.isEmpty(result.getAuditCause()) ? "无" : result.getAuditCause()));
                        // && binds tighter than ||. The button therefore shows for type 2 with
                        // status 2, or for status 7 with any type. For example, type 1 with status
                        // 7 shows it, and type 1 with status 2 hides it.
                        btnSendBackGoods.setVisibility(result.getType().equals("2") && result.getStatus().equals("2") || result.getStatus().equals("7") ? View.VISIBLE : View.GONE);
                        txtRefundPrice.setText("¥" + ToolUtils.formatDecimal(result.getRefundPrice()));
                        // Type 1 reads refund only (仅退款) and any other type reads return and
                        // refund; goods status 1 reads received and any other value reads not
                        // received.
                        txtAfterSaleType.setText(result.getType().equals("1") ? "仅退款" : "退货退款");
                        txtGoodsStatus.setText(result.getGoodsStatus().equals("1") ? "已收到货" : "未收到货");
                        txtCause.setText(result.getCause());
                        txtApplyTime.setText(result.getApplyTime());
                        txtSn.setText(result.getSn());
                        // The logistics-number row needs type 2 plus status 3, 5 or 6, so type 2
                        // with status 4 hides it. The refund-time row shows only for status 3.
                        llLogisticsSn.setVisibility(result.getType().equals("2") && (result.getStatus().equals("3") || result.getStatus().equals("5") || result.getStatus().equals("6")) ? View.VISIBLE : View.GONE);
                        llRefundTime.setVisibility(result.getStatus().equals("3") ? View.VISIBLE : View.GONE);
                        txtLogisticsSn.setText(result.getLogisticsSn());
                        txtRefundTime.setText(result.getRefundTime());
                        // The response is wrapped as the single goods row. setNewInstance replaces
                        // the adapter's list instead of appending, so repeated loads do not stack
                        // rows.
                        List<AfterOrderDetailDto> goodsList = new ArrayList<>();
                        goodsList.add(result);
                        goodsAdapter.setNewInstance(goodsList);

                        // Only each picture's URL is kept, and an empty afterPicList leaves the
                        // grid empty.
                        List<String> imgList = new ArrayList<>();
                        for (int i = 0; i < result.getAfterPicList().size(); i++) {
                            imgList.add(result.getAfterPicList().get(i).getUrl());
                        }
                        imgAdapter.setNewInstance(imgList);
                    }

                    @Override
                    public void fail(int status, String message) {
                        // The error view replaces the content and offers retry through the
                        // listener set in initListener; the status and message go to showMessage.
                        msvStatusView.showError();
                        smartRefresh.finishRefresh();
                        showMessage(status, message);
                    }
                });
    }
}
