/*
 * Shows the confirmation screen for a shopping cart checkout. On start it fetches the selected
 * cart items by id, fills the address header and the per-shop list, then builds two request
 * models: a pricing request and per-shop goods amounts for the coupon screens. It then asks the
 * server to price the order. Changing the address, a shop coupon, an invoice or the platform
 * coupon goes through child screens started with request codes 1001 to 1004. Each result updates
 * the shared rows or pricing request and, except for invoices, prices the order again; the pricing
 * reply writes totals and per-shop amounts back into the rows the adapter shows. Submitting builds
 * a separate order request from the rows, the address and the platform coupon, then opens the
 * payment screen.
 */
package com.torledor.OnTheWayUser.ui.paymentOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.PaymentShopCartAdapter;
import com.torledor.OnTheWayUser.api.ShoppingCartApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.InvoicingDto;
import com.torledor.OnTheWayUser.dto.RequestChoseCouponDto;
import com.torledor.OnTheWayUser.dto.RequestShopCartOrderAmountDto;
import com.torledor.OnTheWayUser.dto.ShopCartAmountCalculationDto;
import com.torledor.OnTheWayUser.dto.ShopCartOrderConfirmDto;
import com.torledor.OnTheWayUser.dto.SubmitOrderDto;
import com.torledor.OnTheWayUser.dto.SubmitShopCartOrderDto;
import com.torledor.OnTheWayUser.dto.UseCouponDto;
import com.torledor.OnTheWayUser.ui.mine.settings.ManageAddressActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/*
 * 确认购物车订单
 * */
public class PaymentShopCartOrderActivity extends BaseActivity {



    @Bind(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.txt_address)
    TextView txtAddress;
    @Bind(R.id.txt_name_phone)
    TextView txtNamePhone;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.rcy_shop_goods)
    RecyclerView rcyShopGoods;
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

    /**
     * Switches between loading, content and error states, driven only by the first confirm request
     * and its retries.
     */
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;


    //商品数据
    private List<ShopCartOrderConfirmDto.ShoppingCarItemListBean> carItemListBeans = new ArrayList<>();
    private ShopCartOrderConfirmDto shopCartOrderConfirmDto = new ShopCartOrderConfirmDto();
    //购物项ID
    private String shoppingItemIds = "";
    //收货地址
    private ShopCartOrderConfirmDto.DefaultAddressBean addressBean = null;

    //发票
    private InvoicingDto invoicingDto = new InvoicingDto();

    //优惠券
    private UseCouponDto couponDtoPlatform = null;

    /**
     * The last shop coupon chosen. It is also copied onto each row of the matching shop, and
     * submission reads it from those rows.
     */
    private UseCouponDto couponDtoShop = null;


    //计算购物车总金额条件
    private RequestShopCartOrderAmountDto orderAmountDto;

    /**
     * Holds one entry per shop with each good's id and line amount, appended to in the confirm
     * success handler. The whole list goes to the platform coupon screen, and a single shop's
     * slice goes to the shop coupon screen.
     */
    private List<RequestChoseCouponDto> goodAmountPlatformJson;
    /**
     * Rebuilt on every shop coupon tap from the matching entries of goodAmountPlatformJson.
     */
    private List<RequestChoseCouponDto> goodAmountShopJson;
    /**
     * The shop whose coupon or invoice screen was opened last. onActivityResult uses it to pick
     * which rows to update, so it must be set before the child screen starts.
     */
    private String shopId = "";

    //商品链表
    private PaymentShopCartAdapter shopCartAdapter;

@Override
protected int getViewId() {
    return R.layout.activity_payment_shopcart_order;
}
    /**
     * Replaces the item list before creating the adapter, so the adapter holds the same list
     * instance that later code clears, fills and edits in place.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading state stays up until the confirm request succeeds or fails.
        msvStatusView.showLoading();
        // Pans the window when the keyboard opens instead of resizing it, which keeps the layout
        // as is while a remark is typed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        goodAmountPlatformJson = new ArrayList<>();
        goodAmountShopJson = new ArrayList<>();
        orderAmountDto = new RequestShopCartOrderAmountDto();
        carItemListBeans = new ArrayList<>();

        shopCartAdapter = new PaymentShopCartAdapter(context, carItemListBeans);
        rcyShopGoods.setLayoutManager(new LinearLayoutManager(context));
        // The list does not handle nested scrolling itself, so scrolling is left to any scroll
        // container around it.
        rcyShopGoods.setNestedScrollingEnabled(false);
        rcyShopGoods.setAdapter(shopCartAdapter);
    }

    /**
     * Starts the first confirm request. It needs shoppingItemIds from onGetBundle and the adapter
     * from init to be set first.
     */
    @Override
    protected void initListener() {
        //查询接口，确认订单选中的购物车
        shoppingCarOrderConfirm(shoppingItemIds);

        //设置错误监听
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry shows loading again and repeats the request with the same item ids.
                msvStatusView.showLoading();
                shoppingCarOrderConfirm(shoppingItemIds);
            }
        });

        //设置Adapter的点击监听
        shopCartAdapter.setOnItemClickListener(new PaymentShopCartAdapter.OnItemClickListener() {
            @Override
            public void contentChage(int position, String content) {
                // Stores the typed remark on the row in place; submission later sends it as that
                // shop's buyerNote.
                carItemListBeans.get(position).setRemake(content);
            }


            @Override
            public void selectShopCoupon(int position, ShopCartOrderConfirmDto.ShoppingCarItemListBean bean) {

                // shopId is recorded first so that result 1002 is applied to this shop's rows.
                shopId = bean.getShopId();
                Bundle bundle = new Bundle();
                bundle.putString("couponType", "2");
                bundle.putBoolean("isActivity", bean.isActivity());//该店铺是否有活动优惠
                bundle.putSerializable("couponDtoShop", bean.getCouponDtoShop());
                // Only this shop's goods are sent. If the platform list holds entries for shops A
                // and B and the bean is shop B, the screen gets just B's entry.
                goodAmountShopJson = new ArrayList<>();
                for (RequestChoseCouponDto requestChoseCouponDto : goodAmountPlatformJson) {
                    if (requestChoseCouponDto.getShopId().equals(bean.getShopId())) {
                        goodAmountShopJson.add(requestChoseCouponDto);
                    }
                }
                bundle.putString("shopGoodAmountJson", JSON.toJSONString(goodAmountShopJson));
                startForResult(bundle, 1002, UseCouponActivity.class);
            }

            @Override
            public void shopInvoicing(int position, ShopCartOrderConfirmDto.ShoppingCarItemListBean bean) {
                shopId = bean.getShopId();
                // The invoice screen opens only when the row's invoiceStatus is "1"; for any other
                // value the tap does nothing.
                if (bean.getInvoiceStatus().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("invoicingDto", bean.getInvoicingDto());
                    startForResult(bundle, 1003, InvoicingActivity.class);
                }
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Falls back to an empty string when the starter passed no ids.
        shoppingItemIds = bundle.getString("shoppingItemIds", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; every case below reads its extra from data.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    //选择收货地址
                    addressBean = (ShopCartOrderConfirmDto.DefaultAddressBean) data.getSerializableExtra("addressBean");
                    // Once an address is picked, the no-address prompt is hidden and the address
                    // block is shown.
                    llNoAddress.setVisibility(View.GONE);
                    rlAddress.setVisibility(View.VISIBLE);
                    txtAddress.setText(addressBean.getAreaName() + addressBean.getAddress());
                    txtNamePhone.setText(addressBean.getName() + "   " + addressBean.getPhone());

                    //刷新计算
                    orderAmountDto.setAddressId(addressBean.getId());
                    calculateShoppingCarAmount(JSON.toJSONString(orderAmountDto));
                    break;
                case 1002:
                    //选择店铺优惠券
                    couponDtoShop = (UseCouponDto) data.getSerializableExtra("couponDtoShop");

                    // No redraw happens here; the pricing success handler calls
                    // notifyDataSetChanged.
                    for (int i = 0; i < carItemListBeans.size(); i++) {
                        if (carItemListBeans.get(i).getShopId().equals(shopId)) {
                            carItemListBeans.get(i).setCouponDtoShop(couponDtoShop);
                        }

                    }
                    for (int i = 0; i < orderAmountDto.getShopItem().size(); i++) {
                        if (orderAmountDto.getShopItem().get(i).getShopId().equals(shopId)) {
                            orderAmountDto.getShopItem().get(i).setCouponId(couponDtoShop == null ? "" : couponDtoShop.getId());
                        }
                    }
                    Timber.e(JSON.toJSONString(orderAmountDto));
                    calculateShoppingCarAmount(JSON.toJSONString(orderAmountDto));
                    break;
                case 1003:
                    //选择发票
                    invoicingDto = (InvoicingDto) data.getSerializableExtra("invoicingDto");

                    // Invoices do not change the price, so only the rows are updated and redrawn,
                    // with no new pricing request.
                    for (int i = 0; i < carItemListBeans.size(); i++) {
                        if (carItemListBeans.get(i).getShopId().equals(shopId)) {
                            carItemListBeans.get(i).setInvoicingDto(invoicingDto);
                        }
                    }
                    shopCartAdapter.notifyDataSetChanged();

                    break;
                case 1004:
                    //选择平台优惠券
                    couponDtoPlatform = (UseCouponDto) data.getSerializableExtra("couponDtoPlatform");
                    // A null result clears the platform coupon by sending an empty id.
                    orderAmountDto.setPlatformCouponId(couponDtoPlatform == null ? "" : couponDtoPlatform.getId());
                    calculateShoppingCarAmount(JSON.toJSONString(orderAmountDto));
                    break;


            }
        }
    }

    /**
     * A single handler serves the three bound views and switches on the clicked view's id.
     */
    @OnClick({R.id.ll_address, R.id.rl_platform_coupon, R.id.btn_submit})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_address:
                //选择收货地址
                bundle.putString("intentType", "3");
                // The chosen address comes back under request code 1001.
                startForResult(bundle, 1001, ManageAddressActivity.class);
                break;
            case R.id.rl_platform_coupon:
                // Set to true if any shop in the pricing request has a non-empty coupon id. For
                // example, coupon ids "" and "c7" give true; all "" gives false.
                boolean isUseShopCoupon = false;

                for (RequestShopCartOrderAmountDto.ShopItemBean shopItemBean : orderAmountDto.getShopItem()) {
                    if (!TextUtils.isEmpty(shopItemBean.getCouponId())) {
                        isUseShopCoupon = true;
                    }
                }
                bundle.putString("couponType", "1");
                bundle.putBoolean("isUseShopCoupon", isUseShopCoupon);
                bundle.putSerializable("couponDtoPlatform", couponDtoPlatform);
                bundle.putString("shopGoodAmountJson", JSON.toJSONString(goodAmountPlatformJson));
                Timber.e("goodAmountPlatformJson===" + JSON.toJSONString(goodAmountPlatformJson));
                startForResult(bundle, 1004, UseCouponActivity.class);
                break;
            case R.id.btn_submit:

                // An address is required. Without one a message is shown and nothing is sent.
                if (addressBean == null) {
                    showMessage("请选择收货地址");
                    return;
                }
                SubmitShopCartOrderDto submitShopCartOrderDto = new SubmitShopCartOrderDto();
                submitShopCartOrderDto.setAddressId(addressBean.getId());
                // Sent as "" when no platform coupon was chosen.
                submitShopCartOrderDto.setPlatformCouponId(couponDtoPlatform == null ? "" : couponDtoPlatform.getId());
                submitShopCartOrderDto.setSource("2");

                List<SubmitShopCartOrderDto.ShopItemBean> shopItemBeans = new ArrayList<>();
                for (ShopCartOrderConfirmDto.ShoppingCarItemListBean carItemListBean : carItemListBeans) {
                    SubmitShopCartOrderDto.ShopItemBean shopItemBean = new SubmitShopCartOrderDto.ShopItemBean();
                    shopItemBean.setShopId(carItemListBean.getShopId());
                    // Each shop's coupon is read from its row and sent as "" when none was chosen.
                    shopItemBean.setCouponId(carItemListBean.getCouponDtoShop() == null ? "" : carItemListBean.getCouponDtoShop().getId());
                    shopItemBean.setBuyerNote(carItemListBean.getRemake());

                    SubmitShopCartOrderDto.ShopItemBean.BillDtoBean billDtoBean = new SubmitShopCartOrderDto.ShopItemBean.BillDtoBean();
                    // Every row got a default invoice with bill type "1" on load, which the
                    // invoice screen may have replaced.
                    billDtoBean.setBillType(carItemListBean.getInvoicingDto().getBillType());
                    billDtoBean.setBillHeader(carItemListBean.getInvoicingDto().getBillHeader());
                    billDtoBean.setBillReceiverEmail(carItemListBean.getInvoicingDto().getBillReceiverEmail());
                    billDtoBean.setBillReceiverName(carItemListBean.getInvoicingDto().getBillReceiverName());
                    billDtoBean.setBillReceiverPhone(carItemListBean.getInvoicingDto().getBillReceiverPhone());
                    billDtoBean.setBillUnitTaxNum(carItemListBean.getInvoicingDto().getBillUnitTaxNum());
                    shopItemBean.setBillDto(billDtoBean);

                    // Collects the cart item ids of this shop, the same ids the pricing request
                    // carries.
                    List<String> itemIds = new ArrayList<>();
                    for (int i = 0; i < carItemListBean.getShoppingItemList().size(); i++) {
                        itemIds.add(carItemListBean.getShoppingItemList().get(i).getId());
                    }
                    shopItemBean.setItemIds(itemIds);

                    shopItemBeans.add(shopItemBean);
                }
                submitShopCartOrderDto.setShopItem(shopItemBeans);

                Timber.e("submitShopCartOrderDto===" + JSON.toJSONString(submitShopCartOrderDto));

                submitShoppingCarOrder(JSON.toJSONString(submitShopCartOrderDto));


                break;
        }
    }

    /*
     * 查询接口，确认订单选中的购物车
     * */
    private void shoppingCarOrderConfirm(String shoppingItemIds) {
        // Fetches the selected cart items. The success handler resets the rows and rebuilds both
        // request models, then triggers the first pricing.
        Http.http.createApi(ShoppingCartApi.class)
                .shoppingCarOrderConfirm(shoppingItemIds)
                .compose(context.<ShopCartOrderConfirmDto>applySchedulers())
                .subscribe(new RequestCallBack<ShopCartOrderConfirmDto>() {
                    @Override
                    public void success(ShopCartOrderConfirmDto result) {
                        msvStatusView.showContent();

                        shopCartOrderConfirmDto = result;

                        //设置默认地址
                        addressBean = result.getDefaultAddress();
                        if (result.getDefaultAddress() != null) {
                            llNoAddress.setVisibility(View.GONE);
                            rlAddress.setVisibility(View.VISIBLE);
                            txtAddress.setText(result.getDefaultAddress().getAreaName() + result.getDefaultAddress().getAddress());
                            txtNamePhone.setText(result.getDefaultAddress().getName() + "   " + result.getDefaultAddress().getPhone());
                        } else {
                            llNoAddress.setVisibility(View.VISIBLE);
                            rlAddress.setVisibility(View.GONE);
                        }

                        // Uses clear and addAll instead of assigning a new list, so the adapter
                        // keeps seeing the same instance.
                        carItemListBeans.clear();
                        carItemListBeans.addAll(result.getShoppingCarItemList());
                        for (int i = 0; i < carItemListBeans.size(); i++) {
                            //设置默认发票
                            InvoicingDto invoicingDto = new InvoicingDto();
                            invoicingDto.setBillType("1");
                            carItemListBeans.get(i).setInvoicingDto(invoicingDto);
                        }

                        // Builds one coupon entry per shop. Each good's amount is its quantity
                        // times its price.
                        for (ShopCartOrderConfirmDto.ShoppingCarItemListBean carItemListBean : carItemListBeans) {
                            RequestChoseCouponDto requestChoseCouponDto = new RequestChoseCouponDto();
                            requestChoseCouponDto.setShopId(carItemListBean.getShopId());

                            List<RequestChoseCouponDto.GoodAmountListBean> goodAmountListBeans = new ArrayList<>();
                            for (ShopCartOrderConfirmDto.ShoppingItemListBean shoppingItemListBean : carItemListBean.getShoppingItemList()) {
                                RequestChoseCouponDto.GoodAmountListBean goodAmountListBean = new RequestChoseCouponDto.GoodAmountListBean();
                                goodAmountListBean.setGoodId(shoppingItemListBean.getGoodsId());
                                // Amount is num times price as exact decimal text, e.g. num
                                // "2", price "9.9" gives "19.8". A non-numeric num or price
                                // throws.
                                goodAmountListBean.setGoodAmount(new BigDecimal(shoppingItemListBean.getNum()).multiply(new BigDecimal(shoppingItemListBean.getPrice())).toPlainString());

                                goodAmountListBeans.add(goodAmountListBean);
                            }

                            requestChoseCouponDto.setGoodAmountList(goodAmountListBeans);

                            goodAmountPlatformJson.add(requestChoseCouponDto);
                        }


                        //请求计算的条件
                        orderAmountDto.setAddressId(result.getDefaultAddress() != null ? result.getDefaultAddress().getId() : "");

                        // The first pricing uses no platform coupon and empty shop coupon ids,
                        // matching the fresh rows.
                        orderAmountDto.setPlatformCouponId("");
                        List<RequestShopCartOrderAmountDto.ShopItemBean> shopItemBeans = new ArrayList<>();
                        for (int i = 0; i < result.getShoppingCarItemList().size(); i++) {
                            RequestShopCartOrderAmountDto.ShopItemBean shopItemBean = new RequestShopCartOrderAmountDto.ShopItemBean();
                            shopItemBean.setCouponId("");
                            shopItemBean.setShopId(result.getShoppingCarItemList().get(i).getShopId());
                            List<String> itemIds = new ArrayList<>();
                            for (int j = 0; j < result.getShoppingCarItemList().get(i).getShoppingItemList().size(); j++) {
                                itemIds.add(result.getShoppingCarItemList().get(i).getShoppingItemList().get(j).getId());
                            }
                            shopItemBean.setItemIds(itemIds);
                            shopItemBeans.add(shopItemBean);
                        }
                        orderAmountDto.setShopItem(shopItemBeans);


                        //初始化金额
                        calculateShoppingCarAmount(JSON.toJSONString(orderAmountDto));

                    }

                    @Override
                    public void fail(int code, String error) {
                        msvStatusView.showError();
                        showMessage(code, error);
                    }
                });
    }

    /*
     * 计算订单金额
     * */
    private void calculateShoppingCarAmount(String json) {
        // The loading indicator covers each pricing request until its reply or failure.
        showLoading();
        Http.http.createApi(ShoppingCartApi.class)
                .calculateShoppingCarAmount(json)
                .compose(context.<ShopCartAmountCalculationDto>applySchedulers())
                .subscribe(new RequestCallBack<ShopCartAmountCalculationDto>() {
                    @Override
                    public void success(ShopCartAmountCalculationDto result) {
                        dismissLoading();

                        // The platform coupon discount is shown with a leading minus sign. The
                        // totals below show the discount total and the amount to pay.
                        txtPlatformCouponDiscount.setText("-" + "¥" + ToolUtils.formatDecimal(result.getPlatformCouponAmount()));
                        txtDiscountTotal.setText("¥" + ToolUtils.formatDecimal(result.getTotalDiscountAmount()));
                        // The same quantity and total appear in two places: txtGoodsNum1 with
                        // txtPrice, and txtGoodsNum2 with txtRealAmount.
                        txtGoodsNum1.setText("共" + result.getTotalBuyQuantity() + "件商品，合计：");
                        txtPrice.setText("¥" + ToolUtils.formatDecimal(result.getTotalNeedPay()));
                        txtGoodsNum2.setText("共" + result.getTotalBuyQuantity() + "件，合计：");
                        txtRealAmount.setText("¥" + ToolUtils.formatDecimal(result.getTotalNeedPay()));

                        // Matches each shop amount in the reply to rows by shopId. Rows with no
                        // matching shop keep their previous amounts.
                        for (int i = 0; i < result.getShopAmountList().size(); i++) {
                            for (int j = 0; j < carItemListBeans.size(); j++) {
                                if (result.getShopAmountList().get(i).getShopId().equals(carItemListBeans.get(j).getShopId())) {
                                    carItemListBeans.get(j).setActivityDiscountAmount(result.getShopAmountList().get(i).getActivityDiscountAmount());
                                    // The flag is true when the activity discount parses above
                                    // zero: "5.00" gives true and "0" gives false. The shop coupon
                                    // screen receives this flag as isActivity. A non-numeric value
                                    // throws.
                                    carItemListBeans.get(j).setActivity(Double.parseDouble(result.getShopAmountList().get(i).getActivityDiscountAmount())>0 ? true : false);
                                    carItemListBeans.get(j).setCouponAmount(result.getShopAmountList().get(i).getCouponAmount());
                                    carItemListBeans.get(j).setFreightAmount(result.getShopAmountList().get(i).getFreightAmount());
                                    carItemListBeans.get(j).setMemberDiscountAmount(result.getShopAmountList().get(i).getMemberDiscountAmount());
                                }
                            }
                        }
                        // A single redraw covers the new per-shop amounts and any coupon change
                        // made before this pricing.
                        shopCartAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(int code, String error) {
                        dismissLoading();
                        showMessage(code, error);
                    }
                });

    }

    /*
     * 提交购物车订单
     * */
    private void submitShoppingCarOrder(String json) {
        showLoading();
        Http.http.createApi(ShoppingCartApi.class)
                .submitShoppingCarOrder(json)
                .compose(context.<SubmitOrderDto>applySchedulers())
                .subscribe(new RequestCallBack<SubmitOrderDto>() {
                    @Override
                    public void success(SubmitOrderDto result) {
                        dismissLoading();

                        Bundle bundle = new Bundle();
                        // The payment screen receives the pay number as orderId, the amount due as
                        // realAmount and the fixed order type "4".
                        bundle.putString("orderId", result.getShoppingCarPayNo());
                        bundle.putString("realAmount",result.getNeedAmount());

                        //购物车类型
                        bundle.putString("orderType", "4");
                        startActivity(bundle, SelectPaywayActivity.class);

                        // finishResult is called only after the payment screen has been started.
                        finishResult();
                    }

                    @Override
                    public void fail(int code, String error) {
                        // On failure the screen stays as it is, so the user can tap submit again.
                        dismissLoading();
                        showMessage(code, error);
                    }
                });


    }
}
