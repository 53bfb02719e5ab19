/*
 * Shows the order-confirmation screen for buying one goods SKU and submits the order. The
 * isSeckill extra chooses between a normal purchase and a flash-sale (seckill) purchase. After
 * onGetBundle reads the extras, initListener fetches the confirmation data. Its success handler
 * fills the address, shop and goods views, records the goods amount for coupon selection and
 * requests a price calculation. Picking an address, shop coupon, invoice or platform coupon opens
 * another screen with request codes 1001–1004. onActivityResult stores the returned object and,
 * except for invoices, recalculates the price. Submitting checks for an address, posts the order
 * and passes the order id to the pay-way screen.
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
import com.torledor.OnTheWayUser.dto.GoodsOrderConfirmDto;
import com.torledor.OnTheWayUser.dto.InvoicingDto;
import com.torledor.OnTheWayUser.dto.OrderAmountCalculationDto;
import com.torledor.OnTheWayUser.dto.RequestChoseCouponDto;
import com.torledor.OnTheWayUser.dto.SubmitOrderDto;
import com.torledor.OnTheWayUser.dto.UseCouponDto;
import com.torledor.OnTheWayUser.ui.mine.settings.ManageAddressActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.CircleImageView;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The fields quantityNum, sId, addressBean, the two coupons and invoicingDto are shared by every
 * calculation and submission, and the callbacks below update them. They must hold the latest
 * choices before any recalculation or submit reads them.
 */
public class PaymentGoodsOrderActivity extends BaseActivity {

    @Bind(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.txt_address)
    TextView txtAddress;
    @Bind(R.id.txt_name_phone)
    TextView txtNamePhone;
    /**
     * rlAddress and llNoAddress are shown alternately: exactly one of them is visible after a
     * confirmation succeeds or an address is picked.
     */
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.img_goods)
    RoundAngleImageView imgGoods;
    @Bind(R.id.txt_goodsName)
    TextView txtGoodsName;
    @Bind(R.id.txt_specificationName)
    TextView txtSpecificationName;
    @Bind(R.id.txt_salesPrice)
    TextView txtSalesPrice;
    @Bind(R.id.txt_goodsNum)
    TextView txtGoodsNum;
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
    @Bind(R.id.txt_freightAmount)
    TextView txtFreightAmount;
    @Bind(R.id.txt_activityDiscount)
    TextView txtActivityDiscount;
    @Bind(R.id.txt_memberDiscount)
    TextView txtMemberDiscount;
    /**
     * Free-text remark. It is read only at submit time and sent as the remake argument.
     */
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
    @Bind(R.id.txt_goodsNum2)
    TextView txtGoodsNum2;
    @Bind(R.id.txt_real_amount)
    TextView txtRealAmount;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.img_shopLogo)
    CircleImageView imgShopLogo;
    @Bind(R.id.txt_shopName)
    TextView txtShopName;
    /**
     * Shows loading from init, content once confirmation succeeds and an error when confirmation
     * fails. Tapping the error state retries confirmation.
     */
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /*商品数量*/
    private String quantityNum = "";
    /*商品skuID*/
    private String sId = "";
    /*1: 秒杀商品 2：正常购买*/
    private String isSeckill = "2";
    /*请求是否开发优惠券判断*/
    private boolean isActivity;
    /*分销商ID*/
    private String distributionUserId = "";
    /*订单确认*/
    private GoodsOrderConfirmDto goodsOrderConfirmDto = new GoodsOrderConfirmDto();
    /**
     * 开票数据
     **/
    private InvoicingDto invoicingDto = new InvoicingDto();
    /*收货地址*/
    private GoodsOrderConfirmDto.DefaultAddressBean addressBean = null;
    /*平台、商家优惠卷*/
    private UseCouponDto couponDtoShop = null, couponDtoPlatform = null;
    /**
     * Coupon-selection payload. Each successful confirmation adds one entry holding the shop id
     * and that goods' amount. Both coupon pickers receive it serialized with fastjson. It is
     * created in init, so init must run before any confirmation succeeds.
     */
    private List<RequestChoseCouponDto> shopGoodAmountJson;

    @Override
    protected int getViewId() {
        return R.layout.activity_payment_goods_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();
        shopGoodAmountJson = new ArrayList<>();
        // The bill type must be set before the next line reads it back to pick its label from
        // BillTypeEnum.of. Confirmation may later replace the label when invoices are unsupported.
        invoicingDto.setBillType("1");
        txtBillType.setText(InvoicingDto.BillTypeEnum.of(invoicingDto.getBillType()));
    }

    @Override
    protected void initListener() {
        if (isSeckill.equals("1")) {
            seckillConfirmOrder(sId);
        } else {
            goodsOrderConfirm(quantityNum, sId);
        }
        // The retry makes the same choice as the first request, so a seckill screen retries
        // seckillConfirmOrder, not the normal confirm.
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                if (isSeckill.equals("1")) {
                    seckillConfirmOrder(sId);
                } else {
                    goodsOrderConfirm(quantityNum, sId);
                }
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        quantityNum = bundle.getString("quantity", "");
        sId = bundle.getString("skuId", "");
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
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001: // 请求选择收货地址
                    // The picked address replaces any default address from confirmation. Its id is
                    // what recalculation and submit send.
                    addressBean = (GoodsOrderConfirmDto.DefaultAddressBean) data.getSerializableExtra("addressBean");
                    llNoAddress.setVisibility(View.GONE);
                    rlAddress.setVisibility(View.VISIBLE);
                    txtAddress.setText(addressBean.getAreaName() + addressBean.getAddress());
                    txtNamePhone.setText(addressBean.getName() + "   " + addressBean.getPhone());
                    // The seckill calculation takes no quantity or platform coupon, so only the
                    // shop coupon id is passed. The normal path sends both coupons, each as an
                    // empty string when none is chosen.
                    if (isSeckill.equals("1")) {
                        seckillCaculateAmount(sId, addressBean == null ? "" : addressBean.getId(),
                                couponDtoShop == null ? "" : couponDtoShop.getId());
                    } else {
                        orderAmountCalculation(quantityNum, sId, addressBean == null ? "" : addressBean.getId(),
                                couponDtoPlatform == null ? "" : couponDtoPlatform.getId(),
                                couponDtoShop == null ? "" : couponDtoShop.getId());
                    }
                    break;
                case 1002: // 请求选择优惠卷--商家
                    // A shop coupon change recalculates with the current address and platform
                    // coupon, so the totals shown reflect all three current choices.
                    couponDtoShop = (UseCouponDto) data.getSerializableExtra("couponDtoShop");
                    if (isSeckill.equals("1")) {
                        seckillCaculateAmount(sId, addressBean == null ? "" : addressBean.getId(),
                                couponDtoShop == null ? "" : couponDtoShop.getId());
                    } else {
                        orderAmountCalculation(quantityNum, sId, addressBean == null ? "" : addressBean.getId(),
                                couponDtoPlatform == null ? "" : couponDtoPlatform.getId(),
                                couponDtoShop == null ? "" : couponDtoShop.getId());
                    }
                    break;
                case 1003: // 请求发票数据
                    // Invoice details do not change the price, so only the label is updated. The
                    // stored invoicingDto supplies the bill fields at submit.
                    invoicingDto = (InvoicingDto) data.getSerializableExtra("invoicingDto");
                    txtBillType.setText(InvoicingDto.BillTypeEnum.of(invoicingDto.getBillType()));
                    break;
                case 1004: // 请求选择优惠卷--平台
                    // In seckill mode the platform coupon is stored, but the recalculation passes
                    // only the shop coupon, so it does not change the seckill price.
                    couponDtoPlatform = (UseCouponDto) data.getSerializableExtra("couponDtoPlatform");
                    if (isSeckill.equals("1")) {
                        seckillCaculateAmount(sId, addressBean == null ? "" : addressBean.getId(),
                                couponDtoShop == null ? "" : couponDtoShop.getId());
                    } else {
                        orderAmountCalculation(quantityNum, sId, addressBean == null ? "" : addressBean.getId(),
                                couponDtoPlatform == null ? "" : couponDtoPlatform.getId(),
                                couponDtoShop == null ? "" : couponDtoShop.getId());
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.ll_address, R.id.rl_coupon, R.id.rl_invoice, R.id.rl_platform_coupon, R.id.btn_submit})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_address: // 选择地址
                bundle.putString("intentType", "2");
                startForResult(bundle, 1001, ManageAddressActivity.class);
                break;
            case R.id.rl_coupon: // 商家--选择优惠卷
                // couponType "2" marks the shop picker here, and "1" marks the platform picker
                // below. The current shop coupon and the goods-amount JSON go with it. isActivity
                // comes from the last calculation's activity discount.
                bundle.putString("couponType", "2");
                bundle.putBoolean("isActivity", isActivity);
                bundle.putSerializable("couponDtoShop", couponDtoShop);
                bundle.putString("shopGoodAmountJson", JSON.toJSONString(shopGoodAmountJson));
                startForResult(bundle, 1002, UseCouponActivity.class);
                break;
            case R.id.rl_invoice: // 发票信息
                // 1：支持发票
                if (goodsOrderConfirmDto.getInvoiceStatus().equals("1")) {
                    bundle.putSerializable("invoicingDto", invoicingDto);
                    startForResult(bundle, 1003, InvoicingActivity.class);
                }
                break;
            case R.id.rl_platform_coupon: // 平台--选择优惠卷
                bundle.putString("couponType", "1");
                // isUseShopCoupon is added only when a shop coupon is chosen, and
                // isOriginalPrice=false only in seckill mode. In every other case these keys are
                // absent from the bundle.
                if (couponDtoShop != null) {
                    bundle.putBoolean("isUseShopCoupon", true);
                }
                if (isSeckill.equals("1")) {
                    bundle.putBoolean("isOriginalPrice", false);
                }
                bundle.putSerializable("couponDtoPlatform", couponDtoPlatform);
                bundle.putString("shopGoodAmountJson", JSON.toJSONString(shopGoodAmountJson));
                startForResult(bundle, 1004, UseCouponActivity.class);
                break;
            case R.id.btn_submit: // 提交订单
                // Submission needs an address id. Without one, a message is shown and nothing is
                // sent.
                if (addressBean == null) {
                    showMessage("请选择收货地址");
                    return;
                }
                // Both calls pass type "2" and take the bill fields from invoicingDto. The seckill
                // call leaves out quantity, distributor id and platform coupon, which the normal
                // call sends. Unless the invoice picker returned data, invoicingDto holds only the
                // bill type set in init.
                if (isSeckill.equals("1")) { // 秒杀
                    seckillGoodsSubmit(addressBean.getId(), invoicingDto.getBillType(), sId,
                            "2", invoicingDto.getBillHeader(), invoicingDto.getBillReceiverEmail(), invoicingDto.getBillReceiverName(),
                            invoicingDto.getBillReceiverPhone(), invoicingDto.getBillUnitTaxNum(), etRemake.getText().toString(),
                            couponDtoShop == null ? "" : couponDtoShop.getId());
                } else {
                    submitOrder(addressBean.getId(), invoicingDto.getBillType(), quantityNum, sId,
                            "2", invoicingDto.getBillHeader(), invoicingDto.getBillReceiverEmail(), invoicingDto.getBillReceiverName(),
                            invoicingDto.getBillReceiverPhone(), invoicingDto.getBillUnitTaxNum(), etRemake.getText().toString(),
                            distributionUserId, couponDtoPlatform == null ? "" : couponDtoPlatform.getId(),
                            couponDtoShop == null ? "" : couponDtoShop.getId());
                }
                break;
        }
    }

    /**
     * 确认商品购买订单
     *
     * @param quantity 购买数量
     * @param skuId    规格id
     **/
    private void goodsOrderConfirm(String quantity, String skuId) {
        // The request runs through applySchedulers and its result is handled in the callback. On
        // failure the status view switches to its error state, whose click listener retries.
        Http.http.createApi(GoodsApi.class).goodsOrderConfirm(quantity, skuId)
                .compose(context.<GoodsOrderConfirmDto>applySchedulers())
                .subscribe(new RequestCallBack<GoodsOrderConfirmDto>() {
                    @Override
                    public void success(final GoodsOrderConfirmDto dto) {
                        msvStatusView.showContent();
                        goodsOrderConfirmDto = dto;
                        // The server's default address becomes the chosen one. When it is null,
                        // the no-address hint is shown, and submit stays blocked until an address
                        // is picked.
                        addressBean = dto.getDefaultAddress();
                        if (dto.getDefaultAddress() != null) {
                            llNoAddress.setVisibility(View.GONE);
                            rlAddress.setVisibility(View.VISIBLE);
                            txtAddress.setText(dto.getDefaultAddress().getAreaName() + dto.getDefaultAddress().getAddress());
                            txtNamePhone.setText(dto.getDefaultAddress().getName() + "   " + dto.getDefaultAddress().getPhone());
                        } else {
                            llNoAddress.setVisibility(View.VISIBLE);
                            rlAddress.setVisibility(View.GONE);
                        }
                        Glide.with(context).load(dto.getShopLogo()).apply(GlideUtils.myRequestOptions()).into(imgShopLogo);
                        txtShopName.setText(dto.getShopName());
                        Glide.with(context).load(dto.getGoodsSku().getImage()).apply(GlideUtils.myRequestOptions()).into(imgGoods);
                        txtGoodsName.setText(dto.getGoodsSku().getGoodsName());
                        txtSpecificationName.setText(dto.getGoodsSku().getSpecificationName());
                        txtSalesPrice.setText("¥" + ToolUtils.formatDecimal(dto.getGoodsSku().getSalesPrice()));
                        txtGoodsNum.setText("x" + dto.getGoodsSku().getQuantity());
                        // 1：支持发票
                        if (!dto.getInvoiceStatus().equals("1")) {
                            txtBillType.setText("不支持开具发票");
                        }
                        // 优惠券数据集
                        RequestChoseCouponDto requestChoseCouponDto = new RequestChoseCouponDto();
                        requestChoseCouponDto.setShopId(goodsOrderConfirmDto.getShopId());
                        List<RequestChoseCouponDto.GoodAmountListBean> goodAmountListBeans = new ArrayList<>();
                        RequestChoseCouponDto.GoodAmountListBean goodAmountListBean = new RequestChoseCouponDto.GoodAmountListBean();
                        goodAmountListBean.setGoodId(goodsOrderConfirmDto.getGoodsSku().getGoodsId());
                        // Goods amount is quantity times sales price, kept as a decimal string. For
                        // example, quantity "2" and price "19.9" give "39.8". If either value is
                        // not a number, a NumberFormatException is thrown here.
                        goodAmountListBean.setGoodAmount(new BigDecimal(goodsOrderConfirmDto.getGoodsSku().getQuantity())
                                .multiply(new BigDecimal(goodsOrderConfirmDto.getGoodsSku().getSalesPrice())).toPlainString());
                        goodAmountListBeans.add(goodAmountListBean);
                        requestChoseCouponDto.setGoodAmountList(goodAmountListBeans);
                        // The entry is appended, not replaced, so a second successful confirmation
                        // adds another entry to the same list.
                        shopGoodAmountJson.add(requestChoseCouponDto);

                        // Quantity and sku id are taken from the server's sku, so later
                        // calculations and submits use the confirmed values rather than the
                        // extras.
                        quantityNum = dto.getGoodsSku().getQuantity();
                        sId = dto.getGoodsSku().getId();
                        // 金额相关计算
                        orderAmountCalculation(quantityNum, sId, dto.getDefaultAddress() == null ? "" : dto.getDefaultAddress().getId(),
                                "", "");

                    }

                    @Override
                    public void fail(int code, String message) {
                        msvStatusView.showError();
                        showMessage(code, message);
                    }
                });
    }

    /**
     * 商品购买 金额相关计算
     *
     * @param quantity         购买数量
     * @param skuId            规格id
     * @param addressId        收货地址id
     * @param couponIdPlatform 平台优惠券ID
     * @param couponIdShop     商家优惠卷ID
     **/
    private void orderAmountCalculation(String quantity, String skuId, String addressId, String couponIdPlatform, String couponIdShop) {
        // A loading indicator shows for the whole request. The server's price breakdown is
        // displayed as returned, with nothing computed locally.
        showLoading();
        Http.http.createApi(GoodsApi.class).orderAmountCalculation(quantity, skuId, addressId, couponIdPlatform, couponIdShop)
                .compose(context.<OrderAmountCalculationDto>applySchedulers())
                .subscribe(new RequestCallBack<OrderAmountCalculationDto>() {
                    @Override
                    public void success(OrderAmountCalculationDto dto) {
                        dismissLoading();
                        // isActivity records whether an activity discount applies, and the shop
                        // coupon picker reads it later. For example, "5.00" gives true and "0"
                        // gives false. A non-numeric or null value throws while parsing.
                        isActivity = Double.parseDouble(dto.getActivityDiscount()) > 0 ? true : false;
                        txtCouponDiscount.setText("-¥" + ToolUtils.formatDecimal(dto.getShopCouponDiscount()));
                        txtFreightAmount.setText("+¥" + ToolUtils.formatDecimal(dto.getFreightAmount()));
                        txtActivityDiscount.setText("-¥" + ToolUtils.formatDecimal(dto.getActivityDiscount()));
                        txtMemberDiscount.setText("-¥" + ToolUtils.formatDecimal(dto.getMemberDiscount()));
                        txtPlatformCouponDiscount.setText("-¥" + ToolUtils.formatDecimal(dto.getPlatformCouponDiscount()));
                        txtDiscountTotal.setText("¥" + ToolUtils.formatDecimal(dto.getDiscountTotal()));

                        // Item counts come from the quantityNum field, not the quantity parameter;
                        // every call in this class passes quantityNum, so they match. The paid
                        // amount fills both total labels.
                        txtGoodsNum1.setText("共" + quantityNum + "件商品，合计：");
                        txtPrice.setText("¥" + ToolUtils.formatDecimal(dto.getPaidAmount()));
                        txtGoodsNum2.setText("共" + quantityNum + "件，合计：");
                        txtRealAmount.setText("¥" + ToolUtils.formatDecimal(dto.getPaidAmount()));
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        showMessage(code, message);
                    }
                });
    }

    /**
     * 商品提交订单
     *
     * @param addressId      地址ID
     * @param billType       开票类型
     * @param quantity       购买数量
     * @param skuId          规格id
     * @param type           类型
     * @param billHeader     发票抬头
     * @param billReceiverEmail 开票收票人邮箱
     * @param billReceiverName 开票收票人名称
     * @param billReceiverPhone 开票收票人电话
     * @param billUnitTaxNum 单位税号
     * @param remake         订单备注
     * @param distributionUserId 分销推广人ID
     * @param couponIdPlatform 平台优惠券ID
     * @param couponIdShop   商家优惠卷ID
     **/
    private void submitOrder(String addressId, String billType, String quantity, String skuId,
                             String type, String billHeader, String billReceiverEmail, String billReceiverName,
                             String billReceiverPhone, String billUnitTaxNum,
                             String remake, String distributionUserId, String couponIdPlatform, String couponIdShop) {
        // All fourteen strings go to GoodsApi.submitOrder in the order given, with empty strings
        // standing for no coupon.
        showLoading();
        Http.http.createApi(GoodsApi.class).submitOrder(addressId, billType, quantity, skuId, type, billHeader, billReceiverEmail,
                billReceiverName, billReceiverPhone, billUnitTaxNum, remake, distributionUserId, couponIdPlatform, couponIdShop)
                .compose(context.<SubmitOrderDto>applySchedulers())
                .subscribe(new RequestCallBack<SubmitOrderDto>() {
                    @Override
                    public void success(SubmitOrderDto dto) {
                        dismissLoading();
                        // 支付方式
                        Bundle bundle = new Bundle();
                        // The pay-way screen gets the server's order id and amount, not the amount
                        // shown on this screen.
                        bundle.putString("orderId", dto.getOrderId());
                        bundle.putString("realAmount", dto.getRealAmount());
                        // 订单类型：商品
                        bundle.putString("orderType", "1");
                        // 商品类型：商品
                        bundle.putString("goodsType", "1");
                        // goodsId is read from the stored confirmation, so submit relies on a
                        // successful confirmation having set goodsOrderConfirmDto.
                        bundle.putString("goodsId", goodsOrderConfirmDto.getGoodsSku().getGoodsId());
                        startActivity(bundle, SelectPaywayActivity.class);
                        finishResult();
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        showMessage(code, message);
                    }
                });
    }

    /**
     * 秒杀购买商品界面订单确认
     *
     * @param skuId 规格id
     **/
    private void seckillConfirmOrder(String skuId) {
        // Follows the same flow as goodsOrderConfirm, but for a flash-sale sku. It takes only the
        // sku id, and its success handler also decides which coupon rows are visible before
        // starting the seckill calculation.
        Http.http.createApi(GoodsApi.class).seckillConfirmOrder(skuId)
                .compose(context.<GoodsOrderConfirmDto>applySchedulers())
                .subscribe(new RequestCallBack<GoodsOrderConfirmDto>() {
                    @Override
                    public void success(GoodsOrderConfirmDto dto) {
                        msvStatusView.showContent();
                        goodsOrderConfirmDto = dto;
                        addressBean = dto.getDefaultAddress();
                        if (dto.getDefaultAddress() != null) {
                            llNoAddress.setVisibility(View.GONE);
                            rlAddress.setVisibility(View.VISIBLE);
                            txtAddress.setText(dto.getDefaultAddress().getAreaName() + dto.getDefaultAddress().getAddress());
                            txtNamePhone.setText(dto.getDefaultAddress().getName() + "   " + dto.getDefaultAddress().getPhone());
                        } else {
                            llNoAddress.setVisibility(View.VISIBLE);
                            rlAddress.setVisibility(View.GONE);
                        }
                        Glide.with(context).load(dto.getShopLogo()).apply(GlideUtils.myRequestOptions()).into(imgShopLogo);
                        txtShopName.setText(dto.getShopName());
                        Glide.with(context).load(dto.getGoodsSku().getImage()).apply(GlideUtils.myRequestOptions()).into(imgGoods);
                        txtGoodsName.setText(dto.getGoodsSku().getGoodsName());
                        txtSpecificationName.setText(dto.getGoodsSku().getSpecificationName());
                        txtSalesPrice.setText("¥" + ToolUtils.formatDecimal(dto.getGoodsSku().getSalesPrice()));
                        txtGoodsNum.setText("x" + dto.getGoodsSku().getQuantity());
                        // 1：支持发票
                        if (!dto.getInvoiceStatus().equals("1")) {
                            txtBillType.setText("不支持开具发票");
                        }
                        // 是否开启优惠卷
                        rlCoupon.setVisibility(dto.getGoodsSku().getIsDiscount().equals("1") ? View.VISIBLE : View.GONE);
                        // 秒杀不设置平台优惠卷
                        rlPlatformCoupon.setVisibility(View.GONE);

                        // 优惠券数据集
                        RequestChoseCouponDto requestChoseCouponDto = new RequestChoseCouponDto();
                        requestChoseCouponDto.setShopId(goodsOrderConfirmDto.getShopId());
                        List<RequestChoseCouponDto.GoodAmountListBean> goodAmountListBeans = new ArrayList<>();
                        RequestChoseCouponDto.GoodAmountListBean goodAmountListBean = new RequestChoseCouponDto.GoodAmountListBean();
                        goodAmountListBean.setGoodId(goodsOrderConfirmDto.getGoodsSku().getGoodsId());
                        // Uses the same quantity × sales price amount as the normal path: for
                        // example, "1" × "9.9" gives "9.9".
                        goodAmountListBean.setGoodAmount(new BigDecimal(goodsOrderConfirmDto.getGoodsSku().getQuantity())
                                .multiply(new BigDecimal(goodsOrderConfirmDto.getGoodsSku().getSalesPrice())).toPlainString());
                        goodAmountListBeans.add(goodAmountListBean);
                        requestChoseCouponDto.setGoodAmountList(goodAmountListBeans);
                        shopGoodAmountJson.add(requestChoseCouponDto);


                        quantityNum = dto.getGoodsSku().getQuantity();
                        sId = dto.getGoodsSku().getId();
                        // 秒杀商品金额计算
                        seckillCaculateAmount(sId, dto.getDefaultAddress() == null ? "" : dto.getDefaultAddress().getId(), "");
                    }

                    @Override
                    public void fail(int code, String message) {
                        msvStatusView.showError();
                        showMessage(code, message);
                    }
                });
    }

    /**
     * 秒杀商品 金额相关计算
     *
     * @param skuId        规格id
     * @param addressId    收货地址id
     * @param couponIdShop 商家优惠卷ID
     **/
    private void seckillCaculateAmount(String skuId, String addressId, String couponIdShop) {
        // The request carries only the sku id, address and shop coupon, with no quantity. The
        // result is displayed the same way as in orderAmountCalculation.
        showLoading();
        Http.http.createApi(GoodsApi.class).seckillCaculateAmount(skuId, addressId, couponIdShop)
                .compose(context.<OrderAmountCalculationDto>applySchedulers())
                .subscribe(new RequestCallBack<OrderAmountCalculationDto>() {
                    @Override
                    public void success(OrderAmountCalculationDto dto) {
                        dismissLoading();
                        // Uses the same activity check as the normal path. The platform coupon
                        // discount is still displayed, although this path never sends a platform
                        // coupon.
                        isActivity = Double.parseDouble(dto.getActivityDiscount()) > 0 ? true : false;
                        txtCouponDiscount.setText("-¥" + ToolUtils.formatDecimal(dto.getShopCouponDiscount()));
                        txtFreightAmount.setText("+¥" + ToolUtils.formatDecimal(dto.getFreightAmount()));
                        txtActivityDiscount.setText("-¥" + ToolUtils.formatDecimal(dto.getActivityDiscount()));
                        txtMemberDiscount.setText("-¥" + ToolUtils.formatDecimal(dto.getMemberDiscount()));
                        txtPlatformCouponDiscount.setText("-¥" + ToolUtils.formatDecimal(dto.getPlatformCouponDiscount()));
                        txtDiscountTotal.setText("¥" + ToolUtils.formatDecimal(dto.getDiscountTotal()));

                        txtGoodsNum1.setText("共" + quantityNum + "件商品，合计：");
                        txtPrice.setText("¥" + ToolUtils.formatDecimal(dto.getPaidAmount()));
                        txtGoodsNum2.setText("共" + quantityNum + "件，合计：");
                        txtRealAmount.setText("¥" + ToolUtils.formatDecimal(dto.getPaidAmount()));
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        showMessage(code, message);
                    }
                });
    }

    /**
     * 秒杀商品下单接口
     *
     * @param addressId      地址ID
     * @param billType       开票类型
     * @param skuId          规格id
     * @param type           类型
     * @param billHeader     发票抬头
     * @param billReceiverEmail 开票收票人邮箱
     * @param billReceiverName 开票收票人名称
     * @param billReceiverPhone 开票收票人电话
     * @param billUnitTaxNum 单位税号
     * @param remake         订单备注
     * @param couponIdShop   商家优惠卷ID
     **/
    private void seckillGoodsSubmit(String addressId, String billType, String skuId, String type,
                                    String billHeader, String billReceiverEmail, String billReceiverName, String billReceiverPhone,
                                    String billUnitTaxNum, String remake, String couponIdShop) {
        showLoading();
        // Sends eleven strings, without quantity, distributor id or platform coupon. On success it
        // opens the pay-way screen with the same bundle keys as submitOrder.
        Http.http.createApi(GoodsApi.class).seckillGoodsSubmit(addressId, billType, skuId, type,
                billHeader, billReceiverEmail, billReceiverName, billReceiverPhone, billUnitTaxNum, remake, couponIdShop)
                .compose(context.<SubmitOrderDto>applySchedulers())
                .subscribe(new RequestCallBack<SubmitOrderDto>() {
                    @Override
                    public void success(SubmitOrderDto dto) {
                        dismissLoading();
                        // 支付方式
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", dto.getOrderId());
                        bundle.putString("realAmount", dto.getRealAmount());
                        // 订单类型：商品
                        bundle.putString("orderType", "1");
                        // 商品类型：商品
                        bundle.putString("goodsType", "1");
                        bundle.putString("goodsId", goodsOrderConfirmDto.getGoodsSku().getGoodsId());
                        startActivity(bundle, SelectPaywayActivity.class);
                        finishResult();
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        showMessage(code, message);
                    }
                });
    }

}
