/*
 * Confirms and submits a purchase of one service good. The goods id, flash-sale flag and
 * distribution user id come from the launch bundle. initListener then loads the shop and goods
 * details, which fill the header and seed shopGoodAmountJson, and at once asks the server to price
 * the order with no coupons. Shop coupons, platform coupons and invoice details are chosen in
 * child activities, and their results (request codes 1002, 1004 and 1003) update the shared fields
 * and reprice the order. Submitting sends all of that state to the server, then on success opens
 * SelectPaywayActivity with the new order and closes this page.
 */
package com.torledor.OnTheWayUser.ui.paymentOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.GoodsApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.InvoicingDto;
import com.torledor.OnTheWayUser.dto.RequestChoseCouponDto;
import com.torledor.OnTheWayUser.dto.ServiceAmountCalculationDto;
import com.torledor.OnTheWayUser.dto.ServiceOrderConfirmDto;
import com.torledor.OnTheWayUser.dto.SubmitOrderDto;
import com.torledor.OnTheWayUser.dto.UseCouponDto;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务订单支付页面
 */
public class PaymentServiceOrderActivity extends BaseActivity {
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.txt_shop_name)
    TextView txtShopName;
    @Bind(R.id.txt_shop_address)
    TextView txtShopAddress;
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.img_goods)
    RoundAngleImageView imgGoods;
    @Bind(R.id.txt_goods_name)
    TextView txtGoodsName;
    @Bind(R.id.txt_goods_price)
    TextView txtGoodsPrice;
    @Bind(R.id.txt_couponDiscount)
    TextView txtCouponDiscount;
    @Bind(R.id.img_right_2)
    ImageView imgRight2;
    @Bind(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @Bind(R.id.txt_billType)
    TextView txtBillType;
    @Bind(R.id.img_right_3)
    ImageView imgRight3;
    @Bind(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @Bind(R.id.txt_activityDiscount)
    TextView txtActivityDiscount;
    @Bind(R.id.txt_memberDiscount)
    TextView txtMemberDiscount;
    @Bind(R.id.et_remake)
    EditText etRemake;
    @Bind(R.id.txt_platform_couponDiscount)
    TextView txtPlatformCouponDiscount;
    @Bind(R.id.img_right_4)
    ImageView imgRight4;
    @Bind(R.id.rl_platform_coupon)
    RelativeLayout rlPlatformCoupon;
    @Bind(R.id.txt_discountTotal)
    TextView txtDiscountTotal;
    @Bind(R.id.txt_goodsNum1)
    TextView txtGoodsNum1;
    @Bind(R.id.txt_price)
    TextView txtPrice;
    @Bind(R.id.txt_real_amount)
    TextView txtRealAmount;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * These defaults match the fallbacks in onGetBundle, so a bundle without these keys leaves the
     * same values. isSeckill is only ever compared with "1", so any other value counts as not a
     * flash sale.
     */
    private String goodsId = "", isSeckill = "2", distributionUserId = "";  //商品id,是否秒杀
    /**
     * Starts as an empty placeholder and is replaced by the server result in serviceOrderConfirm.
     * The click handlers and onActivityResult read its shop and goods parts.
     */
    private ServiceOrderConfirmDto serviceOrderConfirmDto = new ServiceOrderConfirmDto();
    private InvoicingDto invoicingDto = new InvoicingDto();   //发票信息
    /**
     * Filled in serviceOrderConfirm with one entry per successful load, each holding the shop id
     * and a single goods amount taken from the minimum price. Both coupon pickers receive it
     * serialized to JSON by fastjson.
     */
    private List<RequestChoseCouponDto> shopGoodAmountJson;    //每个商家商品的直接实付金额
    /**
     * Null means no shop coupon is chosen, and every request built from it then sends an empty
     * string as the id. The platform coupon below follows the same rule.
     */
    private UseCouponDto couponDtoShop = null;   //获取优惠券信息
    private UseCouponDto couponDtoPlatform = null;   //获取平台优惠券信息
    /**
     * Set from each pricing result as activityAmount greater than zero, and passed to the shop
     * coupon picker.
     */
    private boolean isActivity;   //商品是否优惠

    @Override
    protected int getViewId() {
        return R.layout.activity_payment_service_order;
    }

    @Override
    protected void init(Bundle bundle) {
        msvStatusView.showLoading();
        shopGoodAmountJson = new ArrayList<>();
        invoicingDto.setBillType("1");
        txtBillType.setText(InvoicingDto.BillTypeEnum.of(invoicingDto.getBillType()));
    }

    @Override
    protected void initListener() {
        // Relies on goodsId and isSeckill already having been read from the bundle, since the
        // request names the goods by them.
        serviceOrderConfirm(goodsId, isSeckill);
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                serviceOrderConfirm(goodsId, isSeckill);
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        goodsId = bundle.getString("goodsId", "");
        isSeckill = bundle.getString("isSeckill", "2");
        distributionUserId = bundle.getString("distributionUserId", "");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as the user backing out, leave the invoice and coupon
        // state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //发票信息
                case 1003:
                    invoicingDto = (InvoicingDto) data.getSerializableExtra("invoicingDto");
                    txtBillType.setText(InvoicingDto.BillTypeEnum.of(invoicingDto.getBillType()));
                    break;
                //商家优惠券
                case 1002:
                    // If the picker returns no couponDtoShop extra, the field becomes null and the
                    // reprice sends an empty shop coupon id, which clears the earlier choice.
                    couponDtoShop = (UseCouponDto) data.getSerializableExtra("couponDtoShop");
                    // Both coupon ids are always sent, so changing the shop coupon keeps the
                    // current platform coupon in the price. Case 1004 below works the same way the
                    // other way round.
                    calculateServiceGoodsAmount(serviceOrderConfirmDto.getGoodsDto().getId(), couponDtoShop == null ? "" : couponDtoShop.getId(), couponDtoPlatform == null ? "" : couponDtoPlatform.getId(), isSeckill);
                    break;
                //平台优惠券
                case 1004:
                    couponDtoPlatform = (UseCouponDto) data.getSerializableExtra("couponDtoPlatform");
                    calculateServiceGoodsAmount(serviceOrderConfirmDto.getGoodsDto().getId(), couponDtoShop == null ? "" : couponDtoShop.getId(), couponDtoPlatform == null ? "" : couponDtoPlatform.getId(), isSeckill);
                    break;
            }
        }
    }

    @OnClick({R.id.rl_invoice, R.id.rl_coupon, R.id.rl_platform_coupon, R.id.btn_submit})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            //发票信息
            case R.id.rl_invoice:
                // When invoiceStatus is not "1", the click does nothing and the row keeps the text
                // set in serviceOrderConfirm.
                if (serviceOrderConfirmDto.getShopDto().getInvoiceStatus().equals("1")) {
                    //是否支持开票，1-支持
                    bundle.putSerializable("invoicingDto", invoicingDto);
                    startForResult(bundle, 1003, InvoicingActivity.class);
                }
                break;
            //商家优惠券
            case R.id.rl_coupon:
                // couponType "2" asks for the shop coupon list and "1" below for the platform
                // list. The current choice is passed in, and request code 1002 routes the answer
                // to onActivityResult.
                bundle.putString("couponType", "2");
                bundle.putBoolean("isActivity", isActivity);
                bundle.putSerializable("couponDtoShop", couponDtoShop);
                //每个商家商品的直接实付金额
                bundle.putString("shopGoodAmountJson", JSON.toJSONString(shopGoodAmountJson));
                startForResult(bundle, 1002, UseCouponActivity.class);
                break;
            //平台优惠券
            case R.id.rl_platform_coupon:
                bundle.putString("couponType", "1");
                // isUseShopCoupon is added only when a shop coupon is chosen, and isOriginalPrice
                // only for a flash-sale good. Otherwise these keys are left out of the bundle.
                if (couponDtoShop != null) {
                    bundle.putBoolean("isUseShopCoupon", true);
                }
                if (isSeckill.equals("1")) {
                    bundle.putBoolean("isOriginalPrice", false);
                }
                bundle.putSerializable("couponDtoPlatform", couponDtoPlatform);
                //每个商家商品的直接实付金额
                bundle.putString("shopGoodAmountJson", JSON.toJSONString(shopGoodAmountJson));
                startForResult(bundle, 1004, UseCouponActivity.class);
                break;
            case R.id.btn_submit:
                // orderType "2" is sent to the server, while the payment page later receives "1".
                // The remark is the current text of etRemake, and coupons not chosen are sent as
                // empty ids.
                submitServiceGoodsOrder(invoicingDto.getBillType(), serviceOrderConfirmDto.getGoodsDto().getId(), "2",
                        invoicingDto.getBillHeader(), invoicingDto.getBillReceiverEmail(), invoicingDto.getBillReceiverName(), invoicingDto.getBillReceiverPhone(),
                        invoicingDto.getBillUnitTaxNum(), etRemake.getText().toString(), distributionUserId, couponDtoPlatform == null ? "" : couponDtoPlatform.getId(), couponDtoShop == null ? "" : couponDtoShop.getId(), isSeckill);
                break;
        }
    }

    /**
     * 服务订单确认信息
     */
    private void serviceOrderConfirm(String goodsId, String isSeckill) {
        // Loads the shop and goods details for the page. On failure the status view switches to
        // its error state, whose click handler from initListener retries.
        Http.http.createApi(GoodsApi.class)
                .serviceOrderConfirm(goodsId, isSeckill)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<ServiceOrderConfirmDto>() {
                    @Override
                    public void success(ServiceOrderConfirmDto result) {
                        msvStatusView.showContent();
                        serviceOrderConfirmDto = result;
                        txtShopName.setText(result.getShopDto().getName());
                        // The area name and the address are joined with no separator.
                        txtShopAddress.setText(result.getShopDto().getAreaName() + result.getShopDto().getAddress());
                        Glide.with(context).load(result.getGoodsDto().getThumbnail()).apply(GlideUtils.myRequestOptions()).into(imgGoods);
                        txtGoodsName.setText(result.getGoodsDto().getName());
                        txtGoodsPrice.setText("¥" + ToolUtils.formatDecimal(result.getGoodsDto().getMinPrice()));
                        if (!result.getShopDto().getInvoiceStatus().equals("1")) {
                            //是否支持开票，1-支持
                            txtBillType.setText("不支持开具发票");
                        }
                        // The shop coupon row is hidden or shown only for flash-sale goods. For
                        // other goods it keeps the visibility set in the layout.
                        if (isSeckill.equals("1")) {    //是否秒杀，1-是，2-否
                            //是否参与打折，1-是
                            rlCoupon.setVisibility(result.getGoodsDto().getIsDiscount().equals("1") ? View.VISIBLE : View.GONE);
                        }
                        //请求优惠券的依据
                        RequestChoseCouponDto requestDto = new RequestChoseCouponDto();
                        // Builds the input for coupon selection: one shop with one goods amount.
                        // For a good whose min price is 99.00, the list gets a single entry with
                        // that goods id and 99.00.
                        requestDto.setShopId(serviceOrderConfirmDto.getShopDto().getId());
                        List<RequestChoseCouponDto.GoodAmountListBean> goodAmountList = new ArrayList<>();
                        RequestChoseCouponDto.GoodAmountListBean bean = new RequestChoseCouponDto.GoodAmountListBean();
                        bean.setGoodId(serviceOrderConfirmDto.getGoodsDto().getId());
                        bean.setGoodAmount(serviceOrderConfirmDto.getGoodsDto().getMinPrice());
                        goodAmountList.add(bean);
                        requestDto.setGoodAmountList(goodAmountList);
                        // The entry is appended rather than replacing earlier ones, so the list
                        // holds one entry per successful confirmation load.
                        shopGoodAmountJson.add(requestDto);

                        // Prices the order with no coupons, which gives the first discount lines
                        // and payable amount.
                        calculateServiceGoodsAmount(result.getGoodsDto().getId(), "", "", isSeckill);
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        msvStatusView.showError();
                        showMessage(errorCode, message);
                    }
                });
    }

    /**
     * 计算服务商品金额
     */
    private void calculateServiceGoodsAmount(String id, String shopCouponId, String platformCouponId, String idSeckill) {
        // A loading indicator covers each reprice, and both callbacks dismiss it.
        showLoading();
        Http.http.createApi(GoodsApi.class)
                .calculateServiceGoodsAmount(id, shopCouponId, platformCouponId, idSeckill)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<ServiceAmountCalculationDto>() {
                    @Override
                    public void success(ServiceAmountCalculationDto result) {
                        dismissLoading();
                        // For an activity amount of "0.00", isActivity is false; for "5" it is
                        // true. A null or non-numeric amount makes parseDouble throw inside the
                        // callback.
                        isActivity = Double.parseDouble(result.getActivityAmount()) > 0;
                        // Discount lines show a minus sign and the total does not. Every amount
                        // passes through ToolUtils.formatDecimal.
                        txtCouponDiscount.setText("-¥" + ToolUtils.formatDecimal(result.getShopCouponAmount()));
                        txtActivityDiscount.setText("-¥" + ToolUtils.formatDecimal(result.getActivityAmount()));
                        txtMemberDiscount.setText("-¥" + ToolUtils.formatDecimal(result.getMemberAmount()));
                        txtPlatformCouponDiscount.setText("-¥" + ToolUtils.formatDecimal(result.getPlatformCouponAmount()));
                        txtDiscountTotal.setText("¥" + ToolUtils.formatDecimal(result.getTotalDiscountAmount()));
                        // The same needAmount fills both the price line and the bottom payable
                        // amount.
                        txtPrice.setText("¥" + ToolUtils.formatDecimal(result.getNeedAmount()));
                        txtRealAmount.setText("¥" + ToolUtils.formatDecimal(result.getNeedAmount()));
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        dismissLoading();
                        showMessage(errorCode, message);
                    }
                });
    }

    /**
     * 提交服务商品订单
     *
     * @param billType             发票类型
     * @param id                   服务商品ID
     * @param orderType            订单类型
     * @param billHeader           发票抬头
     * @param billReceiverEmail    发票接收人邮箱
     * @param billReceiverName     发票接收人姓名
     * @param billReceiverPhone    发票接收人手机
     * @param billUnitTaxNum       发票抬头(企业)税号
     * @param remark               订单备注
     * @param distributionUserId   分销人用户ID
     * @param userPlatformCouponId 用户平台优惠券ID
     * @param userShopCouponId     用户商家优惠券ID
     * @param isSeckill            是否秒杀商品，1-是，2-否
     */
    private void submitServiceGoodsOrder(String billType, String id, String orderType, String billHeader, String billReceiverEmail, String billReceiverName, String billReceiverPhone, String billUnitTaxNum, String remark, String distributionUserId, String userPlatformCouponId, String userShopCouponId, String isSeckill) {
        // Shows loading during submission. On failure the page stays open with the message, so the
        // user can submit again.
        showLoading();
        Http.http.createApi(GoodsApi.class)
                .submitServiceGoodsOrder(billType, id, orderType, billHeader, billReceiverEmail, billReceiverName, billReceiverPhone, billUnitTaxNum, remark, distributionUserId, userPlatformCouponId, userShopCouponId, isSeckill)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<SubmitOrderDto>() {
                    @Override
                    public void success(SubmitOrderDto result) {
                        dismissLoading();
                        Bundle bundle = new Bundle();
                        //订单ID
                        bundle.putString("orderId", result.getOrderId());
                        //支付金额
                        bundle.putString("realAmount", result.getRealAmount());
                        //订单类型
                        bundle.putString("orderType", "1");
                        // goodsType "2" and the goods id go to the payment page together with the
                        // order id and the server's realAmount, not the amount shown on this page.
                        bundle.putString("goodsType", "2");
                        bundle.putString("goodsId", serviceOrderConfirmDto.getGoodsDto().getId());   //商品id
                        startActivity(bundle, SelectPaywayActivity.class);
                        // Closes this page once the payment page has started, so back navigation
                        // does not return to an order that was already submitted.
                        finish();
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        dismissLoading();
                        showMessage(errorCode, message);
                    }
                });
    }
}
