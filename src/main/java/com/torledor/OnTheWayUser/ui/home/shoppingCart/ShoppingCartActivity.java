/*
 * Shows the user's shopping cart as a list of shops, each with its goods, and lets the user select
 * goods, change quantities, and pay for, collect or delete the selection. shoppingCarList loads
 * the cart into cartList. That list is shared by the shop adapter, the per-shop goods adapters and
 * every selection and total helper, and the selection flags live on the DTOs themselves.
 * operationIndex switches the bottom area between payment mode (count and money) and edit mode
 * (collect and delete). After each selection change, the shop flags are re-derived, allIsSelect
 * recomputes the select-all icon and item count, and calculationMoney refreshes the total in
 * payment mode only. Quantity edits are mirrored locally once the server accepts them, while
 * delete and collect reload the whole list.
 */
package com.torledor.OnTheWayUser.ui.home.shoppingCart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.library.utils.StringUtil;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.ShoppingCartGoodsItemAdapter;
import com.torledor.OnTheWayUser.api.ShoppingCartApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.ShoppingCarDialog;
import com.torledor.OnTheWayUser.dto.ShopCartDto;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.ui.home.goods.ReceiveCouponActivity;
import com.torledor.OnTheWayUser.ui.home.shopInfo.ShopMainActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.PaymentShopCartOrderActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车首页
 */

public class ShoppingCartActivity extends BaseActivity {

    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.rcy_cart_goods)
    RecyclerView rcyCartGoods;
    @Bind(R.id.img_paymentAll)
    ImageView imgPaymentAll;
    @Bind(R.id.txt_num)
    TextView txtNum;
    @Bind(R.id.ll_paymentAll)
    LinearLayout llPaymentAll;
    @Bind(R.id.txt_cartMoney)
    TextView txtCartMoney;
    @Bind(R.id.btn_payment)
    Button btnPayment;
    @Bind(R.id.rl_payment)
    RelativeLayout rlPayment;
    @Bind(R.id.img_delAll)
    ImageView imgDelAll;
    @Bind(R.id.ll_delAll)
    LinearLayout llDelAll;
    @Bind(R.id.btn_collect)
    Button btnCollect;
    @Bind(R.id.btn_del)
    Button btnDel;
    @Bind(R.id.rl_del)
    RelativeLayout rlDel;
    @Bind(R.id.toolbar_title)
    Toolbar toolbarTitle;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Outer adapter with one row per shop, backed by cartList. setList swaps its data whenever a
     * fresh list arrives.
     */
    private BaseQuickAdapter cartAdapter;
    /**
     * Reassigned every time a shop row is bound in convert, so it holds the goods adapter of the
     * most recently bound row.
     */
    private ShoppingCartGoodsItemAdapter cartGoodsAdapter;
    /**
     * Shop DTOs currently shown. It is replaced wholesale by shoppingCarList, and every choose
     * flag the UI reads is stored inside it.
     */
    private List<ShopCartDto> cartList;

    //底部付款区域编辑状态  1编辑完成   2编辑
    private int operationIndex = 1;
    //是否全部选中
    private boolean isSelectAll = false;
    //选中商品件数
    private int selectNum = 0;
    

    @Override
    protected int getViewId() {
        return R.layout.activity_shopping_cart;
    }

    /**
     * No extras are read, so the screen needs nothing from the launching intent.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading state stays until the first shoppingCarList response switches it to content,
        // empty or error.
        msvStatusView.showLoading();
        cartList = new ArrayList<>();
        // Starts over the empty list created just above, so the RecyclerView has an adapter before
        // any data arrives.
        cartAdapter = new BaseQuickAdapter<ShopCartDto, BaseViewHolder>(R.layout.item_shopping_cart, cartList) {
            @Override
            protected void convert(BaseViewHolder helper, ShopCartDto item) {
                // The shop check icon reflects the shop-level choose flag, which selectGoods and
                // the img_select handler keep in step with the shop's items.
                helper.setImageResource(R.id.img_select, item.isChoose() ? R.mipmap.xuanzhong_81 : R.mipmap.weixuan);
                Glide.with(context).load(item.getShopLogo()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.img_shopLogo));
                helper.setText(R.id.txt_shopName, item.getShopName());

                // A new goods adapter is built for each bound shop row. Its callbacks use the
                // activity's cartList, so a change made in any row updates the shared data.
                cartGoodsAdapter = new ShoppingCartGoodsItemAdapter(context, item.getShoppingItemList());
                ListView listView = helper.getView(R.id.goods_list_view);
                listView.setAdapter(cartGoodsAdapter);
                cartGoodsAdapter.setOnItemClickListener(new ShoppingCartGoodsItemAdapter.OnItemClickListener() {
                    @Override
                    public void clickGoods(ShopCartDto.ShopCartGoodsDto data) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", data.getGoodsId());
                        // Opens the goods detail screen, passing only the goods id under the key
                        // "goodsId".
                        startActivity(bundle, GoodsDetailActivity.class);
                    }

                    @Override
                    public void selectNorm(ShopCartDto.ShopCartGoodsDto data) {

                    }

                    @Override
                    public void selectGoods(ShopCartDto.ShopCartGoodsDto data) {
                        //单个商品的选择
                        for (int i = 0; i < cartList.size(); i++) {
                            for (int j = 0; j < cartList.get(i).getShoppingItemList().size(); j++) {
                                if (cartList.get(i).getShoppingItemList().get(j).getId().equals(data.getId())) {
                                    if (cartList.get(i).getShoppingItemList().get(j).isChoose()) {
                                        cartList.get(i).getShoppingItemList().get(j).setChoose(false);
                                    } else {
                                        cartList.get(i).getShoppingItemList().get(j).setChoose(true);
                                    }
                                }
                            }
                        }
                        //判断同一店铺下的商品是否全部被选中
                        for (int i = 0; i < cartList.size(); i++) {
                            // A shop with an empty item list counts as fully chosen, because
                            // nothing ever clears this flag for it.
                            boolean isAllIsChoose = true;
                            for (int j = 0; j < cartList.get(i).getShoppingItemList().size(); j++) {
                                if (!cartList.get(i).getShoppingItemList().get(j).isChoose()) {
                                    isAllIsChoose = false;
                                }
                            }
                            if (isAllIsChoose) {
                                //同一店铺下商品全部选中则店铺块按钮选中
                                cartList.get(i).setChoose(true);
                            } else {
                                cartList.get(i).setChoose(false);
                            }
                        }
                        //判断是不是全部商品被选中(包含所有的店铺切换)
                        allIsSelect(cartList);
                        //刷新数据
                        cartAdapter.notifyDataSetChanged();
                        // The total is refreshed only in payment mode. In edit mode the money area
                        // is hidden.
                        if (operationIndex == 1) {
                            calculationMoney(cartList);
                        }
                    }

                    @Override
                    public void addAndSubNum(ShopCartDto.ShopCartGoodsDto data, String type) {
                        // The displayed count does not change here. addOrSubQuantity updates it
                        // only after the server accepts the change.
                        addOrSubQuantity(data.getId(), type);
                    }

                    @Override
                    public void updateNum(ShopCartDto.ShopCartGoodsDto data) {
                        // The dialog is pre-filled with the item's current quantity string. The
                        // value it returns is sent as is.
                        new ShoppingCarDialog(context, R.style.dialog, data.getNum(),
                                new ShoppingCarDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm, String num) {
                                        // The dialog closes on either button, and only a confirm
                                        // sends the new quantity.
                                        dialog.dismiss();
                                        if (confirm) {
                                            updateShoppingCarNum(data.getId(), num);
                                        }
                                    }
                                }).setTitle("修改购买数量").setNegativeButton("取消").setPositiveButton("确认").show();
                    }
                });


            }
        };
        // Registers the three child views whose taps reach the child-click listener set in
        // initListener. Taps on any other child view are not delivered to it.
        cartAdapter.addChildClickViewIds(R.id.img_select, R.id.txt_shopName, R.id.txt_receive_coupon);
        rcyCartGoods.setLayoutManager(new LinearLayoutManager(context));
        rcyCartGoods.setAdapter(cartAdapter);
    }

    @Override
    protected void initListener() {
        // Triggers the first load. The empty and error views retry the same request after showing
        // the loading state again.
        shoppingCarList();
        msvStatusView.setEmptyClickListener(v -> {
            msvStatusView.showLoading();
            shoppingCarList();
        });
        msvStatusView.setErrorClickListener(v -> {
            msvStatusView.showLoading();
            shoppingCarList();
        });
        // The toolbar's right button toggles between payment mode (1) and edit mode (2). It then
        // clears every choose flag, the count and the money, so the new mode starts with nothing
        // selected.
        toolbarTitle.setRightListener(v -> {
            if (operationIndex == 1) {
                rlPayment.setVisibility(View.GONE);
                rlDel.setVisibility(View.VISIBLE);
                toolbarTitle.setRightText("完成");
                operationIndex = 2;
            } else if (operationIndex == 2) {
                rlPayment.setVisibility(View.VISIBLE);
                rlDel.setVisibility(View.GONE);
                toolbarTitle.setRightText("编辑");
                operationIndex = 1;
            }
            selectNum = 0;
            isSelectAll = false;
            imgPaymentAll.setImageResource(R.mipmap.weixuan);
            imgDelAll.setImageResource(R.mipmap.weixuan);
            // For example, with selectNum at 0 this shows 共0件.
            txtNum.setText("共" + selectNum + "件");
            txtCartMoney.setText("¥0.00");
            for (int i = 0; i < cartList.size(); i++) {
                cartList.get(i).setChoose(false);
                for (int j = 0; j < cartList.get(i).getShoppingItemList().size(); j++) {
                    cartList.get(i).getShoppingItemList().get(j).setChoose(false);
                }
            }
            cartAdapter.notifyDataSetChanged();
        });
        cartAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The tapped shop row. The bundle is only filled by the two branches that open
                // another screen.
                ShopCartDto data = (ShopCartDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.img_select:
                        //店铺大块的选择每个商品都变成选择状态
                        for (int i = 0; i < cartList.size(); i++) {
                            if (i == position) {
                                if (!cartList.get(i).isChoose()) {
                                    //店铺块选中下每个商品都为选中状态
                                    cartList.get(i).setChoose(true);
                                    for (int j = 0; j < cartList.get(i).getShoppingItemList().size(); j++) {
                                        cartList.get(i).getShoppingItemList().get(j).setChoose(true);
                                    }
                                } else {
                                    //店铺块未选中下每个商品都为未选中状态
                                    cartList.get(i).setChoose(false);
                                    for (int j = 0; j < cartList.get(i).getShoppingItemList().size(); j++) {
                                        cartList.get(i).getShoppingItemList().get(j).setChoose(false);
                                    }
                                }
                            }
                        }
                        //判断是不是全部商品被选中(包含所有的店铺切换)
                        allIsSelect(cartList);
                        cartAdapter.notifyDataSetChanged();
                        if (operationIndex == 1) {
                            calculationMoney(cartList);
                        }
                        break;

                    case R.id.txt_shopName:
                        // Opens the shop's main page using the row's shopId.
                        bundle.putString("shopId", data.getShopId());
                        startActivity(bundle, ShopMainActivity.class);
                        break;

                    case R.id.txt_receive_coupon:
                        // Joins the goods ids of every item in the shop, chosen or not. For
                        // example, g1 and g2 give "g1,g2," and then "g1,g2" once the trailing
                        // comma is cut.
                        String goodIds = "";
                        for (ShopCartDto.ShopCartGoodsDto dto : data.getShoppingItemList()) {
                            goodIds = goodIds + dto.getGoodsId() + ",";
                        }
                        // A shop with no items leaves the string empty, and skipping substring
                        // here avoids calling it with an end index of -1.
                        if (TextUtils.isEmpty(goodIds)) {
                            goodIds = "";
                        } else {
                            goodIds = goodIds.substring(0, goodIds.length() - 1);
                        }
                        bundle.putString("goodIds", goodIds);
                        bundle.putString("shopId", data.getShopId());
                        startActivity(bundle, ReceiveCouponActivity.class);
                        break;
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and hooks the @OnClick method through the view binder.
        ButterKnife.bind(this);
    }

    /**
     * 判断是不是全部商品被选中(包含所有的店铺切换)
     */
    private void allIsSelect(List<ShopCartDto> cartList) {
        //判断是不是全部商品被选中
        selectNum = 0;
        // Starts as true and is cleared by any unchosen item, so an empty cart counts as all
        // selected.
        boolean isAllIsChoose = true;
        for (int i = 0; i < cartList.size(); i++) {
            for (int j = 0; j < cartList.get(i).getShoppingItemList().size(); j++) {
                if (!cartList.get(i).getShoppingItemList().get(j).isChoose()) {
                    isAllIsChoose = false;
                }
            }
            // Sums the quantities of the chosen items, not the number of rows. Items with num "2"
            // and "3" chosen give 5, shown as 共5件. A non-numeric num makes parseInt throw.
            for (int j = 0; j < cartList.get(i).getShoppingItemList().size(); j++) {
                if (cartList.get(i).getShoppingItemList().get(j).isChoose()) {
                    selectNum = selectNum + Integer.parseInt(cartList.get(i).getShoppingItemList().get(j).getNum());
                }
            }
        }
        // Only the select-all icon of the current mode is updated. The other bar's icon is left as
        // it was.
        if (isAllIsChoose) {
            //全部商品被选中
            if (operationIndex == 1) {
                imgPaymentAll.setImageResource(R.mipmap.xuanzhong_81);
            } else if (operationIndex == 2) {
                imgDelAll.setImageResource(R.mipmap.xuanzhong_81);
            }
            isSelectAll = true;
        } else {
            //并非全部商品被选中
            if (operationIndex == 1) {
                imgPaymentAll.setImageResource(R.mipmap.weixuan);
            } else if (operationIndex == 2) {
                imgDelAll.setImageResource(R.mipmap.weixuan);
            }
            isSelectAll = false;
        }
        txtNum.setText("共" + selectNum + "件");
    }

    /**
     * 计算金额
     */
    private void calculationMoney(List<ShopCartDto> cartList) {
        // Adds price times num for each chosen item as doubles. Price "12.5" with num "2" plus
        // price "3" with num "1" gives 28.0, formatted by ToolUtils.formatDecimal after "¥ ". An
        // unparsable price or num makes parseDouble throw.
        Double moneyTotal = 0.00;
        for (int i = 0; i < cartList.size(); i++) {
            for (int j = 0; j < cartList.get(i).getShoppingItemList().size(); j++) {
                if (cartList.get(i).getShoppingItemList().get(j).isChoose()) {
                    Double singleTotal = Double.parseDouble(cartList.get(i).getShoppingItemList().get(j).getPrice()) *
                            Double.parseDouble(cartList.get(i).getShoppingItemList().get(j).getNum());
                    moneyTotal = moneyTotal + singleTotal;
                }
            }
        }
        txtCartMoney.setText("¥ " + ToolUtils.formatDecimal(moneyTotal));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1001, the payment screen started from btn_payment, reloads
        // the cart. Any other result leaves the list as it is.
        if(resultCode != Activity.RESULT_OK){ return; }
        if(requestCode == 1001){
            shoppingCarList();
        }
    }

    /**
     * Receives taps on all five ids. ids collects the comma-joined ids of chosen items for the
     * branches that act on the selection.
     */
    @OnClick({R.id.ll_paymentAll, R.id.btn_payment, R.id.ll_delAll, R.id.btn_collect, R.id.btn_del})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        String ids = "";
        switch (view.getId()) {
            // Payment-mode select-all uses isSelectAll to choose between clearing everything and
            // choosing everything. Choosing sums every item's num, so two shops with quantities
            // 1+2 and 4 give 7.
            case R.id.ll_paymentAll:
                //全部选择
                if (isSelectAll) {
                    //已经全部选中点击就取消全部选中
                    for (int i = 0; i < cartList.size(); i++) {
                        cartList.get(i).setChoose(false);
                        for (int j = 0; j < cartList.get(i).getShoppingItemList().size(); j++) {
                            cartList.get(i).getShoppingItemList().get(j).setChoose(false);
                        }
                    }
                    imgPaymentAll.setImageResource(R.mipmap.weixuan);
                    isSelectAll = false;
                    selectNum = 0;
                } else {
                    //全部选中状态
                    for (int i = 0; i < cartList.size(); i++) {
                        cartList.get(i).setChoose(true);
                        for (int j = 0; j < cartList.get(i).getShoppingItemList().size(); j++) {
                            cartList.get(i).getShoppingItemList().get(j).setChoose(true);
                        }
                    }
                    imgPaymentAll.setImageResource(R.mipmap.xuanzhong_81);
                    isSelectAll = true;
                    //选中商品数量
                    int count = 0;
                    for (ShopCartDto dto : cartList) {
                        for (ShopCartDto.ShopCartGoodsDto details : dto.getShoppingItemList()) {
                            count = count + Integer.parseInt(details.getNum());
                        }
                    }
                    selectNum = count;
                }
                txtNum.setText("共" + selectNum + "件");
                cartAdapter.notifyDataSetChanged();
                // Recomputes the total: 0 after clearing, or the sum over every item after
                // choosing all.
                calculationMoney(cartList);
                break;

            // Edit-mode select-all flips the same flags. Here selectNum becomes the number of item
            // rows: two shops with 2 and 1 rows give 3. txtNum and the money are not refreshed in
            // this branch.
            case R.id.ll_delAll:
                //全部选择
                if (isSelectAll) {
                    //已经全部选中点击就取消全部选中
                    for (int i = 0; i < cartList.size(); i++) {
                        cartList.get(i).setChoose(false);
                        for (int j = 0; j < cartList.get(i).getShoppingItemList().size(); j++) {
                            cartList.get(i).getShoppingItemList().get(j).setChoose(false);
                        }
                    }
                    imgDelAll.setImageResource(R.mipmap.weixuan);
                    isSelectAll = false;
                    selectNum = 0;
                } else {
                    //全部选中状态
                    for (int i = 0; i < cartList.size(); i++) {
                        cartList.get(i).setChoose(true);
                        for (int j = 0; j < cartList.get(i).getShoppingItemList().size(); j++) {
                            cartList.get(i).getShoppingItemList().get(j).setChoose(true);
                        }
                    }
                    imgDelAll.setImageResource(R.mipmap.xuanzhong_81);
                    isSelectAll = true;
                    //选中商品数量
                    int count = 0;
                    for (int i = 0; i < cartList.size(); i++) {
                        count = count + cartList.get(i).getShoppingItemList().size();
                    }
                    selectNum = count;
                }
                cartAdapter.notifyDataSetChanged();
                break;

            case R.id.btn_payment:
                // Builds the comma-joined ids of the chosen items. Ids 7 and 9 give "7,9," and
                // then "7,9".
                for (int i = 0; i < cartList.size(); i++) {
                    for (int j = 0; j < cartList.get(i).getShoppingItemList().size(); j++) {
                        if (cartList.get(i).getShoppingItemList().get(j).isChoose()) {
                            ids = ids + cartList.get(i).getShoppingItemList().get(j).getId() + ",";
                        }
                    }
                }
                // An empty string means nothing is chosen. The method shows a prompt and returns
                // before substring could run on an empty string.
                if (StringUtil.isEmpty(ids)) {
                    context.showMessage("请选择商品");
                    return;
                }
                ids = ids.substring(0, ids.length() - 1);
                bundle.putString("shoppingItemIds", ids);
                // Request code 1001 is the one onActivityResult checks before reloading the cart.
                startForResult(bundle, 1001, PaymentShopCartOrderActivity.class);
                break;

            case R.id.btn_collect:
                for (int i = 0; i < cartList.size(); i++) {
                    for (int j = 0; j < cartList.get(i).getShoppingItemList().size(); j++) {
                        if (cartList.get(i).getShoppingItemList().get(j).isChoose()) {
                            ids = ids + cartList.get(i).getShoppingItemList().get(j).getId() + ",";
                        }
                    }
                }
                if (StringUtil.isEmpty(ids)) {
                    context.showMessage("请选择商品");
                    return;
                }
                ids = ids.substring(0, ids.length() - 1);
                // Sends the chosen ids to the collection endpoint. On success the cart is
                // reloaded.
                moveToCollect(ids);
                break;

            case R.id.btn_del:
                for (int i = 0; i < cartList.size(); i++) {
                    for (int j = 0; j < cartList.get(i).getShoppingItemList().size(); j++) {
                        if (cartList.get(i).getShoppingItemList().get(j).isChoose()) {
                            ids = ids + cartList.get(i).getShoppingItemList().get(j).getId() + ",";
                        }
                    }
                }
                if (StringUtil.isEmpty(ids)) {
                    context.showMessage("请选择要删除的商品");
                    return;
                }
                ids = ids.substring(0, ids.length() - 1);
                // Sends the chosen ids for deletion. On success the cart is reloaded.
                deleteShoppingCar(ids);
                break;
        }
    }

    /**
     * 购物车列表
     */
    private void shoppingCarList() {
        // Loads the whole cart. Every path that changes the cart on the server calls this again to
        // redraw from the response.
        Http.http.createApi(ShoppingCartApi.class)
                .shoppingCarList()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<ShopCartDto>>() {
                    @Override
                    public void success(List<ShopCartDto> shopCartDtos) {
                        dismissLoading();
                        // A null response and an empty one both show the empty state and hide both
                        // bottom bars; cartList is emptied and the mode returns to payment.
                        if (shopCartDtos == null || shopCartDtos.size() == 0) {
                            // A null or empty response shows the empty state, hides both bottom
                            // bars and resets the mode to payment.
                            msvStatusView.showEmpty();
                            cartList = new ArrayList<>();
                            cartAdapter.setList(cartList);
                            operationIndex = 1;
                            rlPayment.setVisibility(View.GONE);
                            rlDel.setVisibility(View.GONE);
                            toolbarTitle.setRightText("编辑");
                            return;
                        }
                        // A non-empty response replaces cartList with the returned list. From then
                        // on the choose flags are read from these new objects.
                        msvStatusView.showContent();
                        cartList = shopCartDtos;
                        cartAdapter.setList(cartList);

                        //刷新数据重置所有的数据
                        if (operationIndex == 1) {
                            // The current mode is kept across a reload: the matching bar is shown
                            // and the toolbar text is set to match it.
                            rlPayment.setVisibility(View.VISIBLE);
                            rlDel.setVisibility(View.GONE);
                            toolbarTitle.setRightText("编辑");
                        } else if (operationIndex == 2) {
                            rlPayment.setVisibility(View.GONE);
                            rlDel.setVisibility(View.VISIBLE);
                            toolbarTitle.setRightText("完成");
                        }
                        // The count, select-all state, icons and money are all reset to zero after
                        // each reload.
                        selectNum = 0;
                        isSelectAll = false;
                        imgPaymentAll.setImageResource(R.mipmap.weixuan);
                        imgDelAll.setImageResource(R.mipmap.weixuan);
                        txtNum.setText("共" + selectNum + "件");
                        txtCartMoney.setText("¥0.00");
                    }

                    @Override
                    public void fail(int errCode, String msg) {
                        // Switches to the error state, whose click listener retries the load, and
                        // shows the server's message.
                        msvStatusView.showError();
                        showMessage(errCode, msg);
                    }
                });
    }

    /**
     * 添加或者减少商品数量
     *
     * @param shoppingItemId 购物车单品id
     * @param type           ADD(增加)，其他为减少
     */
    private void addOrSubQuantity(String shoppingItemId, String type) {
        // The request is sent first. The local num changes by exactly one only on success: "ADD"
        // increments and any other type decrements, so "3" with ADD becomes "4".
        showLoading();
        Http.http.createApi(ShoppingCartApi.class)
                .addOrSubQuantity(shoppingItemId, type)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        dismissLoading();
                        for (int i = 0; i < cartList.size(); i++) {
                            for (int j = 0; j < cartList.get(i).getShoppingItemList().size(); j++) {
                                if (cartList.get(i).getShoppingItemList().get(j).getId().equals(shoppingItemId)) {
                                    // type is compared with "ADD" by calling equals on type, so
                                    // type must not be null.
                                    if (type.equals("ADD")) {
                                        int num = Integer.parseInt(cartList.get(i).getShoppingItemList().get(j).getNum()) + 1;
                                        cartList.get(i).getShoppingItemList().get(j).setNum(num + "");
                                    } else {
                                        int num = Integer.parseInt(cartList.get(i).getShoppingItemList().get(j).getNum()) - 1;
                                        cartList.get(i).getShoppingItemList().get(j).setNum(num + "");
                                    }
                                }
                            }
                        }
                        cartAdapter.notifyDataSetChanged();
                        if (operationIndex == 1) {
                            calculationMoney(cartList);
                        }

                    }

                    @Override
                    public void fail(int errCode, String msg) {
                        dismissLoading();
                        showMessage(errCode, msg);
                    }
                });
    }

    /**
     * 更新购物车商品数量
     *
     * @param shoppingItemId 购物车单品id
     * @param quantity       商品数量
     */
    private void updateShoppingCarNum(String shoppingItemId, String quantity) {
        // On success the item's num is replaced with the quantity string given by the dialog. The
        // total is then recomputed in payment mode.
        showLoading();
        Http.http.createApi(ShoppingCartApi.class)
                .updateShoppingCarNum(shoppingItemId, quantity)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        dismissLoading();
                        for (int i = 0; i < cartList.size(); i++) {
                            for (int j = 0; j < cartList.get(i).getShoppingItemList().size(); j++) {
                                if (cartList.get(i).getShoppingItemList().get(j).getId().equals(shoppingItemId)) {
                                    cartList.get(i).getShoppingItemList().get(j).setNum(quantity);
                                }
                            }
                        }
                        cartAdapter.notifyDataSetChanged();
                        if (operationIndex == 1) {
                            calculationMoney(cartList);
                        }
                    }

                    @Override
                    public void fail(int errCode, String msg) {
                        dismissLoading();
                        showMessage(errCode, msg);
                    }
                });
    }

    /**
     * 删除购物车
     *
     * @param ids 购物车单品id,逗号分隔
     */
    private void deleteShoppingCar(String ids) {
        // The list is reloaded instead of edited locally, so shoppingCarList also resets the
        // selection, count and money.
        showLoading();
        Http.http.createApi(ShoppingCartApi.class)
                .deleteShoppingCar(ids)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        dismissLoading();
                        shoppingCarList();
                    }

                    @Override
                    public void fail(int errCode, String msg) {
                        dismissLoading();
                        showMessage(errCode, msg);
                    }
                });
    }

    /**
     * 移入收藏
     *
     * @param ids 购物车单品id,逗号分隔
     */
    private void moveToCollect(String ids) {
        // Like deleteShoppingCar, a success reloads the whole cart, which clears the selection and
        // the totals.
        showLoading();
        Http.http.createApi(ShoppingCartApi.class)
                .moveToCollect(ids)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        dismissLoading();
                        shoppingCarList();
                    }

                    @Override
                    public void fail(int errCode, String msg) {
                        dismissLoading();
                        showMessage(errCode, msg);
                    }
                });
    }


}
