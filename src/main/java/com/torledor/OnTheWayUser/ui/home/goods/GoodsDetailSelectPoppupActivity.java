/*
 * Runs a bottom-anchored selection sheet where the user picks one value per goods specification,
 * sees the matching SKU's image, price, member price and stock, sets a quantity, and then adds to
 * cart or goes on to payment. onGetBundle loads the goods and a starting SKU. init builds nested
 * lists of value chips, each carrying a choose flag: "0" open, "1" selected, "2" greyed and
 * disabled. A chip tap rewrites those flags across goodsSpecificationList, picks a SKU and
 * redraws, with fixNormStatus reopening the values that can still combine with a given pair.
 * selectGoodsDetailsDto is the current SKU shared by the quantity watcher, the action buttons and
 * onBackPressed.
 */
package com.torledor.OnTheWayUser.ui.home.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.utils.StringUtil;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.ShoppingCartApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.GoodsDetailDto;
import com.torledor.OnTheWayUser.ui.paymentOrder.PaymentGoodsOrderActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailSelectPoppupActivity extends BaseActivity {


    @Bind(R.id.img_goods)
    RoundAngleImageView imgGoods;
    @Bind(R.id.txt_price)
    TextView txtPrice;
    @Bind(R.id.txt_goodsStock)
    TextView txtGoodsStock;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.rl_goods)
    RelativeLayout rlGoods;
    @Bind(R.id.vv_1)
    View vv1;
    @Bind(R.id.rcy_speccification)
    RecyclerView rcySpeccification;
    @Bind(R.id.btn_low)
    Button btnLow;
    @Bind(R.id.et_num)
    EditText etNum;
    @Bind(R.id.btn_add)
    Button btnAdd;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.btn_ok)
    Button btnOk;

    @Bind(R.id.ll_btn)
    LinearLayout llBtn;
    @Bind(R.id.txt_MemberAmount)
    TextView txtMemberAmount;
    @Bind(R.id.btn_add_cart)
    Button btnAddCart;
    @Bind(R.id.btn_buy)
    Button btnBuy;
    @Bind(R.id.ll_select)
    LinearLayout llSelect;
    @Bind(R.id.rl_num)
    RelativeLayout rlNum;


    /**
     * normAdapter is reassigned every time a specification row binds, so it only refers to the
     * most recently bound row's adapter. The chip click listener works from the adapter passed
     * into it instead.
     */
    private BaseQuickAdapter speccificationAdapter, normAdapter;
    /**
     * Each specification holds its value list, and each value's choose flag is the state that the
     * chip adapter renders and that the click logic rewrites. onGetBundle replaces this list with
     * the one from goodsDetailDto.
     */
    private List<GoodsDetailDto.GoodsSpecificationListBean> goodsSpecificationList = new ArrayList<>();
    private List<GoodsDetailDto.GoodsSkuListBean> goodsSkuList = new ArrayList<>();
    /**
     * The SKU currently shown. Its repertory bounds the quantity, its id is sent with cart and
     * order requests, and onBackPressed hands it back to the caller.
     */
    private GoodsDetailDto.GoodsSkuListBean selectGoodsDetailsDto = new GoodsDetailDto.GoodsSkuListBean();
    private FlowSpacesItemDecoration spaceItemDecoration;
    /**
     * "1" shows the add-to-cart and buy pair. Any other value shows the single confirm button,
     * which adds to cart for "2" and opens payment for "3".
     */
    private String intentType = "1";
    private GoodsDetailDto goodsDetailDto = new GoodsDetailDto();
    private String distributionUserId = "";

    @Override
    protected void init(Bundle savedInstanceState) {
        // One decoration instance is shared by every value list; the count check in the row
        // binding keeps a recycled row from receiving it twice.
        spaceItemDecoration = new FlowSpacesItemDecoration(0, 30, 30, 0);
        // Full width and 70% of the screen height. For example, a 2000 px tall screen gives a 1400
        // px window, and the next call anchors it to the bottom edge.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, new Double(ToolUtils.getScreenHeight(context) * 0.70).intValue());
        getWindow().setGravity(Gravity.BOTTOM);
        // Outer adapter with one row per specification: the specification name plus its own
        // flow-laid-out list of value chips.
        speccificationAdapter = new BaseQuickAdapter<GoodsDetailDto.GoodsSpecificationListBean, BaseViewHolder>(R.layout.item_speccification, goodsSpecificationList) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsDetailDto.GoodsSpecificationListBean item) {
                helper.setText(R.id.txt_norm_name, item.getName());
                // A new chip adapter is built on every bind, so a rebind after
                // notifyDataSetChanged always renders the current choose flags of that
                // specification's value list.
                normAdapter = new BaseQuickAdapter<GoodsDetailDto.SpecificationValueListBean, BaseViewHolder>(R.layout.item_select_pop, item.getSpecificationValueList()) {
                    @Override
                    protected void convert(BaseViewHolder helper, GoodsDetailDto.SpecificationValueListBean item) {
                        // "0" is selectable, "1" is highlighted as selected, and "2" is greyed,
                        // struck through and disabled.
                        switch (item.getChoose()) {
                            case "0":
                                helper.setBackgroundResource(R.id.txt_name, R.drawable.bg_select_1);
                                helper.setTextColor(R.id.txt_name, Color.parseColor("#333333"));
                                helper.getView(R.id.txt_name).setEnabled(true);
                                break;
                            case "1":
                                helper.setBackgroundResource(R.id.txt_name, R.drawable.bg_select_2);
                                helper.setTextColor(R.id.txt_name, Color.parseColor("#FFFFFF"));
                                helper.getView(R.id.txt_name).setEnabled(true);
                                break;
                            case "2":
                                helper.setBackgroundResource(R.id.txt_name, R.drawable.bg_select_3);
                                helper.setTextColor(R.id.txt_name, Color.parseColor("#C8C8C8"));
                                helper.getView(R.id.txt_name).setEnabled(false);
                                ((TextView) helper.getView(R.id.txt_name)).getPaint().setStrikeThruText(true);
                                break;
                        }
                        helper.setText(R.id.txt_name, item.getValue());
                    }
                };
                // Without this check, each rebind of a recycled row would add the shared
                // decoration again and stack its spacing.
                if (((RecyclerView) helper.getView(R.id.rcy_norm)).getItemDecorationCount() == 0) {
                    ((RecyclerView) helper.getView(R.id.rcy_norm)).addItemDecoration(spaceItemDecoration);
                }
                ((RecyclerView) helper.getView(R.id.rcy_norm)).setLayoutManager(new FlowLayoutManager());
                ((RecyclerView) helper.getView(R.id.rcy_norm)).setAdapter(normAdapter);
                // The adapter argument is the one for the row that was tapped, so i indexes that
                // row's values, not those of whatever row normAdapter last pointed to.
                normAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                        GoodsDetailDto.SpecificationValueListBean item = (GoodsDetailDto.SpecificationValueListBean) baseQuickAdapter.getItem(i);
                        // Step one works only in the tapped value's specification. It marks the
                        // tapped value "1" and drops that specification's other values to "0",
                        // except ones already "2". Other specifications keep their flags.
                        for (int j = 0; j < goodsSpecificationList.size(); j++) {
                            if (item.getSpecificationId().equals(goodsSpecificationList.get(j).getId())) {
                                for (int i1 = 0; i1 < goodsSpecificationList.get(j).getSpecificationValueList().size(); i1++) {
                                    if (item.getId().equals(goodsSpecificationList.get(j).getSpecificationValueList().get(i1).getId())) {
                                        goodsSpecificationList.get(j).getSpecificationValueList().get(i1).setChoose("1");
                                    } else if (!goodsSpecificationList.get(j).getSpecificationValueList().get(i1).getChoose().equals("2")) {
                                        goodsSpecificationList.get(j).getSpecificationValueList().get(i1).setChoose("0");
                                    }
                                }
                            }
                        }
                        // Step two gathers the id of every value marked "1" across all
                        // specifications. For example, with value 11 chosen in one specification
                        // and 21 in another, selectIds is ["11", "21"].
                        List<String> selectIds = new ArrayList<>();
                        for (int j = 0; j < goodsSpecificationList.size(); j++) {
                            for (int i1 = 0; i1 < goodsSpecificationList.get(j).getSpecificationValueList().size(); i1++) {
                                if (goodsSpecificationList.get(j).getSpecificationValueList().get(i1).getChoose().equals("1")) {
                                    selectIds.add(goodsSpecificationList.get(j).getSpecificationValueList().get(i1).getId());
                                }
                            }
                        }
                        // Step three: a SKU matches when its specification ids contain every
                        // selected id, and if several match, the loop keeps the last one. An empty
                        // selectIds leaves addFlag true for every SKU, so the last SKU is taken.
                        GoodsDetailDto.GoodsSkuListBean temp = null;
                        for (int j = 0; j < goodsSkuList.size(); j++) {
                            boolean addFlag = true;
                            for (int i1 = 0; i1 < selectIds.size(); i1++) {
                                if (!goodsSkuList.get(j).getSpecificationId().contains(selectIds.get(i1))) {
                                    addFlag = false;
                                }
                            }
                            if (addFlag) {
                                //满足条件
                                temp = goodsSkuList.get(j);
                            }
                        }
                        // On a match the SKU simply becomes current and the header is refreshed;
                        // the chip flags from step one are kept as they are.
                        if (temp != null) {
                            selectGoodsDetailsDto = temp;
                            Glide.with(context).load(temp.getImage()).apply(GlideUtils.myRequestOptions()).into(imgGoods);
                            txtPrice.setText("¥" + ToolUtils.formatDecimal(temp.getSalesPrice()));
                            // Level "0" shows only the next-level price. Any other level shows the
                            // current-level price and appends the next-level price unless that
                            // price is "0".
                            if (selectGoodsDetailsDto.getCurrentMemberLevel().equals("0")) {
                                txtMemberAmount.setText("升级后会员价：¥" + ToolUtils.formatDecimal(selectGoodsDetailsDto.getNextLevelMemberAmount()));
                            } else {
                                txtMemberAmount.setText("当前会员价：¥" + ToolUtils.formatDecimal(selectGoodsDetailsDto.getCurrentLevelMemberAmount())
                                        + (selectGoodsDetailsDto.getNextLevelMemberAmount().equals("0") ? "" : "    升级后会员价：¥" + ToolUtils.formatDecimal(selectGoodsDetailsDto.getNextLevelMemberAmount())));
                            }
                            txtGoodsStock.setText("库存" + temp.getRepertory() + "件");
                            // Stock of 1 or less locks the quantity field. Setting the text to "1"
                            // then runs the quantity watcher, which sets the minus and plus
                            // buttons for the new SKU's stock.
                            if (Integer.parseInt(temp.getRepertory()) <= 1) {
                                etNum.setEnabled(false);
                            } else {
                                etNum.setEnabled(true);
                            }
                            etNum.setText("1");
                        } else {
                            //不满足条件 置灰属性*不存在*的数据
                            //所有选项重置
                            for (int j = 0; j < goodsSpecificationList.size(); j++) {
                                // No SKU has the chosen combination, so every value is greyed and
                                // the tapped value becomes the fixed choice that the rest is
                                // rebuilt around.
                                for (int i1 = 0; i1 < goodsSpecificationList.get(j).getSpecificationValueList().size(); i1++) {
                                    goodsSpecificationList.get(j).getSpecificationValueList().get(i1).setChoose("2");
                                }
                            }
                            //将不存在的数据置灰  直接找到第一个选中的  选中即可
                            String normId = item.getSpecificationId() + "-" + item.getId();
                            // Collects SKUs whose pair string holds the tapped pair as a whole
                            // entry. For example, normId "5-11" matches "5-11;6-21" but not
                            // "5-111;6-21".
                            List<GoodsDetailDto.GoodsSkuListBean> tempList = new ArrayList<>();
                            for (int j = 0; j < goodsSkuList.size(); j++) {
                                if ((";" + goodsSkuList.get(j).getSpecificationAndValue() + ";").contains(";" + normId + ";")) {
                                    //存在 addList
                                    tempList.add(goodsSkuList.get(j));
                                }
                            }
                            //根据tempList的第一个去置灰
                            selectGoodsDetailsDto = tempList.get(0);
                            Glide.with(context).load(selectGoodsDetailsDto.getImage()).apply(GlideUtils.myRequestOptions()).into(imgGoods);
                            txtPrice.setText("¥" + ToolUtils.formatDecimal(selectGoodsDetailsDto.getSalesPrice()));
                            if (selectGoodsDetailsDto.getCurrentMemberLevel().equals("0")) {
                                txtMemberAmount.setText("升级后会员价：¥" + ToolUtils.formatDecimal(selectGoodsDetailsDto.getNextLevelMemberAmount()));
                            } else {
                                txtMemberAmount.setText("当前会员价：¥" + ToolUtils.formatDecimal(selectGoodsDetailsDto.getCurrentLevelMemberAmount())
                                        + (selectGoodsDetailsDto.getNextLevelMemberAmount().equals("0") ? "" : "    升级后会员价：¥" + ToolUtils.formatDecimal(selectGoodsDetailsDto.getNextLevelMemberAmount())));
                            }
                            txtGoodsStock.setText("库存" + selectGoodsDetailsDto.getRepertory() + "件");
                            if (Integer.parseInt(selectGoodsDetailsDto.getRepertory()) <= 1) {
                                etNum.setEnabled(false);
                            } else {
                                etNum.setEnabled(true);
                            }
                            etNum.setText("1");
                            //选中该SKU对应的规格值
                            String[] split = selectGoodsDetailsDto.getSpecificationAndValue().split(";");
                            // Each pair is split on "-" into specification id and value id. For
                            // example, "5-12;6-22" sets value 12 of specification 5 and value 22
                            // of specification 6 to "1", so the selection jumps to a combination
                            // that exists.
                            for (int j = 0; j < split.length; j++) {
                                for (int i1 = 0; i1 < goodsSpecificationList.size(); i1++) {
                                    if (split[j].split("-")[0].equals(goodsSpecificationList.get(i1).getId())) {
                                        //找到规格项了，选择选中项
                                        for (int k = 0; k < goodsSpecificationList.get(i1).getSpecificationValueList().size(); k++) {
                                            //判断是不是选中项
                                            if (split[j].split("-")[1].equals(goodsSpecificationList.get(i1).getSpecificationValueList().get(k).getId())) {
                                                goodsSpecificationList.get(i1).getSpecificationValueList().get(k).setChoose("1");
                                            }
                                        }
                                    }
                                }
                            }
                            // Reopens only the values that can pair with the tapped one;
                            // everything else stays at "2" from the reset.
                            fixNormStatus(goodsSkuList, item, goodsSpecificationList);
                        }
                        // Rebinds every specification row, so each row builds a new chip adapter
                        // from the updated flags.
                        speccificationAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        // The outer list sits inside the scroll view, so its own nested scrolling is turned off
        // and the sheet scrolls as one piece.
        rcySpeccification.setLayoutManager(new LinearLayoutManager(context));
        rcySpeccification.setNestedScrollingEnabled(false);
        rcySpeccification.setAdapter(speccificationAdapter);
        if (intentType.equals("1")) {
            btnOk.setVisibility(View.GONE);
            llSelect.setVisibility(View.VISIBLE);
            // Seckill goods hide add-to-cart even in mode "1", which leaves only the buy button.
            if (goodsDetailDto.getIsSeckill().equals("1")) {
                btnAddCart.setVisibility(View.GONE);
            } else {
                btnAddCart.setVisibility(View.VISIBLE);
            }
        } else {
            btnOk.setVisibility(View.VISIBLE);
            llSelect.setVisibility(View.GONE);
        }
        // Seckill goods also hide the quantity row and the member price, in line with the seckill
        // payment path, which sends no quantity.
        if (goodsDetailDto.getIsSeckill().equals("1")) {
            rlNum.setVisibility(View.GONE);
            txtMemberAmount.setVisibility(View.GONE);
        } else {
            rlNum.setVisibility(View.VISIBLE);
            txtMemberAmount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        // Every setText inside this watcher fires it again with the new text, so clamping settles
        // in two passes. For example, with stock 5 and input "8", the first pass writes "5" and
        // the second lands in the equal-to-stock branch, enabling minus and disabling plus. It
        // also runs for the setText calls from the minus and plus buttons and after a SKU change.
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input is replaced with "1" instead of being left blank, so the button
                // handlers find a number to step from.
                if (StringUtil.isEmpty(s.toString())) {
                    etNum.setText("1");
                } else {
                    // Zero or a negative value is raised to 1, and the re-fired pass then sets the
                    // buttons for 1.
                    if (Integer.parseInt(s.toString()) < 1) {
                        etNum.setText("1");
                    } else {
                        // At 1, minus is disabled; plus stays enabled only while stock is above 1.
                        if (Integer.parseInt(s.toString()) == 1) {
                            if (Integer.parseInt(selectGoodsDetailsDto.getRepertory()) <= 1) {
                                btnLow.setTextColor(getResources().getColor(R.color.color_999999));
                                btnLow.setEnabled(false);
                                btnAdd.setTextColor(getResources().getColor(R.color.color_999999));
                                btnAdd.setEnabled(false);
                            } else {
                                btnLow.setTextColor(getResources().getColor(R.color.color_999999));
                                btnLow.setEnabled(false);
                                btnAdd.setTextColor(getResources().getColor(R.color.color_333333));
                                btnAdd.setEnabled(true);
                            }
                        } else if (Integer.parseInt(s.toString()) > Integer.parseInt(selectGoodsDetailsDto.getRepertory())) {
                            // Above stock, the text is cut down to the stock value, and the next
                            // pass lands in the equal branch below.
                            etNum.setText(selectGoodsDetailsDto.getRepertory());
                        } else if (Integer.parseInt(s.toString()) == Integer.parseInt(selectGoodsDetailsDto.getRepertory())) {
                            // At the stock limit plus is disabled, and minus is enabled unless
                            // stock is 1 or less.
                            if (Integer.parseInt(selectGoodsDetailsDto.getRepertory()) <= 1) {
                                btnLow.setTextColor(getResources().getColor(R.color.color_999999));
                                btnLow.setEnabled(false);
                                btnAdd.setTextColor(getResources().getColor(R.color.color_999999));
                                btnAdd.setEnabled(false);
                            } else {
                                btnLow.setTextColor(getResources().getColor(R.color.color_333333));
                                btnLow.setEnabled(true);
                                btnAdd.setTextColor(getResources().getColor(R.color.color_999999));
                                btnAdd.setEnabled(false);
                            }
                        } else {
                            // Strictly between 1 and stock, both buttons are enabled.
                            btnLow.setTextColor(getResources().getColor(R.color.color_333333));
                            btnLow.setEnabled(true);
                            btnAdd.setTextColor(getResources().getColor(R.color.color_333333));
                            btnAdd.setEnabled(true);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Missing keys fall back to an empty distributor id and mode "1". goodsDetailDto and
        // selectGoodsDetailsDto have no fallback and are dereferenced right away.
        distributionUserId = bundle.getString("distributionUserId", "");
        intentType = bundle.getString("intentType", "1");
        goodsDetailDto = (GoodsDetailDto) bundle.getSerializable("goodsDetailDto");
        selectGoodsDetailsDto = (GoodsDetailDto.GoodsSkuListBean) bundle.getSerializable("selectGoodsDetailsDto");
        // The specification and SKU lists used by the chip logic come from the goods object passed
        // in.
        goodsSpecificationList = goodsDetailDto.getGoodsSpecificationList();
        goodsSkuList = goodsDetailDto.getGoodsSkuList();
        //所有选项重置
        for (int j = 0; j < goodsSpecificationList.size(); j++) {
            for (int i1 = 0; i1 < goodsSpecificationList.get(j).getSpecificationValueList().size(); i1++) {
                goodsSpecificationList.get(j).getSpecificationValueList().get(i1).setChoose("2");
            }
        }
        //控制数量输入框状态和默认值
        if (Integer.parseInt(selectGoodsDetailsDto.getRepertory()) <= 1) {
            etNum.setEnabled(false);
        }
        etNum.setText("1");
        //初始化赋值
        Glide.with(context).load(selectGoodsDetailsDto.getImage()).apply(GlideUtils.myRequestOptions()).into(imgGoods);
        txtPrice.setText("¥" + ToolUtils.formatDecimal(selectGoodsDetailsDto.getSalesPrice()));
        if (selectGoodsDetailsDto.getCurrentMemberLevel().equals("0")) {
            txtMemberAmount.setText("升级后会员价：¥" + ToolUtils.formatDecimal(selectGoodsDetailsDto.getNextLevelMemberAmount()));
        } else {
            txtMemberAmount.setText("当前会员价：¥" + ToolUtils.formatDecimal(selectGoodsDetailsDto.getCurrentLevelMemberAmount())
                    + (selectGoodsDetailsDto.getNextLevelMemberAmount().equals("0") ? "" : "    升级后会员价：¥" + ToolUtils.formatDecimal(selectGoodsDetailsDto.getNextLevelMemberAmount())));
        }
        txtGoodsStock.setText("库存" + selectGoodsDetailsDto.getRepertory() + "件");
        // The starting SKU's pair string, for example "5-11;6-21", is split so that each
        // specification id selects its value id; values not named there stay "2" from the reset
        // above.
        String[] split = selectGoodsDetailsDto.getSpecificationAndValue().split(";");
        for (int i = 0; i < split.length; i++) {
            for (int i1 = 0; i1 < goodsSpecificationList.size(); i1++) {
                if (split[i].split("-")[0].equals(goodsSpecificationList.get(i1).getId())) {
                    //找到规格项了，选择选中项
                    for (int j = 0; j < goodsSpecificationList.get(i1).getSpecificationValueList().size(); j++) {
                        //判断是不是选中项
                        if (split[i].split("-")[1].equals(goodsSpecificationList.get(i1).getSpecificationValueList().get(j).getId())) {
                            goodsSpecificationList.get(i1).getSpecificationValueList().get(j).setChoose("1");
                        }
                    }
                }
            }
        }
        // Builds an item from the first pair (in the example, specification 5 and value 11), so
        // fixNormStatus reopens values as if that chip had been tapped.
        GoodsDetailDto.SpecificationValueListBean item = new GoodsDetailDto.SpecificationValueListBean();
        item.setSpecificationId(split[0].split("-")[0]);
        item.setId(split[0].split("-")[1]);
        //恢复可选规格值的状态
        fixNormStatus(goodsSkuList, item, goodsSpecificationList);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Binding needs the content view set up by the base onCreate, so it comes second; the
        // @Bind fields are filled by this call.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the payment screen, started with request code 1001, closes this
        // sheet; any other result leaves it open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1001) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the current SKU under "selectGoodsDetailsDto" whether the sheet closes by back,
        // the close icon, a successful cart add or a finished payment.
        Intent intent = new Intent();
        intent.putExtra("selectGoodsDetailsDto", selectGoodsDetailsDto);
        finishResult(intent);
    }

    @OnClick({R.id.img_close, R.id.btn_add, R.id.btn_low, R.id.btn_ok, R.id.et_num, R.id.btn_add_cart, R.id.btn_buy})
    public void onViewClicked(View view) {
        // A fresh bundle is made for each click, but only the payment paths fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.img_close:
                onBackPressed();
                break;
            // Minus and plus turn off focus on the quantity field and then step it by one. The
            // watcher clamps the result and updates both buttons; for example, 1 minus 1 gives
            // "0", which is reset to "1".
            case R.id.btn_low:
                etNum.setFocusable(false);
                etNum.setFocusableInTouchMode(false);
                etNum.setText(Integer.parseInt(etNum.getText().toString()) - 1 + "");
                break;
            case R.id.btn_add:
                etNum.setFocusable(false);
                etNum.setFocusableInTouchMode(false);
                etNum.setText(Integer.parseInt(etNum.getText().toString()) + 1 + "");
                break;
            case R.id.et_num:
                // Tapping the field undoes the focus lock set by minus and plus, then opens the
                // soft keyboard for typing.
                etNum.setFocusable(true);
                etNum.setFocusableInTouchMode(true);
                etNum.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(etNum, 0);
                break;
            case R.id.btn_ok:
                // Stock that is empty or not above zero blocks the action with a message. The same
                // check guards add-to-cart and buy.
                if (TextUtils.isEmpty(selectGoodsDetailsDto.getRepertory()) || Double.parseDouble(selectGoodsDetailsDto.getRepertory()) <= 0) {
                    showMessage("商品库存不足！");
                    return;
                }
                bundle.putString("distributionUserId", distributionUserId);
                // Mode "2" adds to cart, and mode "3" opens payment like the buy button. Any other
                // mode does nothing here.
                if (intentType.equals("2")) {
                    addShoppingCar(selectGoodsDetailsDto.getId(), goodsDetailDto.getId(), etNum.getText().toString(), goodsDetailDto.getShopId());
                } else if (intentType.equals("3")) {
                    // Seckill orders send no quantity, while normal orders send the field's text;
                    // isSeckill is "1" or "2" to match.
                    if (goodsDetailDto.getIsSeckill().equals("1")) {
                        bundle.putString("skuId", selectGoodsDetailsDto.getId());
                        bundle.putString("isSeckill", "1");
                        startForResult(bundle, 1001, PaymentGoodsOrderActivity.class);
                    } else {
                        bundle.putString("skuId", selectGoodsDetailsDto.getId());
                        bundle.putString("quantity", etNum.getText().toString());
                        bundle.putString("isSeckill", "2");
                        startForResult(bundle, 1001, PaymentGoodsOrderActivity.class);
                    }
                }
                break;
            case R.id.btn_add_cart:
                if (TextUtils.isEmpty(selectGoodsDetailsDto.getRepertory()) || Double.parseDouble(selectGoodsDetailsDto.getRepertory()) <= 0) {
                    showMessage("商品库存不足！");
                    return;
                }
                addShoppingCar(selectGoodsDetailsDto.getId(), goodsDetailDto.getId(), etNum.getText().toString(), goodsDetailDto.getShopId());
                break;
            case R.id.btn_buy:
                if (TextUtils.isEmpty(selectGoodsDetailsDto.getRepertory()) || Double.parseDouble(selectGoodsDetailsDto.getRepertory()) <= 0) {
                    showMessage("商品库存不足！");
                    return;
                }
                bundle.putString("distributionUserId", distributionUserId);
                if (goodsDetailDto.getIsSeckill().equals("1")) {
                    bundle.putString("skuId", selectGoodsDetailsDto.getId());
                    bundle.putString("isSeckill", "1");
                    startForResult(bundle, 1001, PaymentGoodsOrderActivity.class);
                } else {
                    bundle.putString("skuId", selectGoodsDetailsDto.getId());
                    bundle.putString("quantity", etNum.getText().toString());
                    bundle.putString("isSeckill", "2");
                    startForResult(bundle, 1001, PaymentGoodsOrderActivity.class);
                }
                break;
        }
    }

    /**
     * Sets values that can still combine with item to "0" and never downgrades a "1". Pass one
     * looks at every SKU that contains item's pair and reopens that SKU's values in the other
     * specifications. Pass two reopens every value in item's own specification that appears in any
     * SKU. For example, with SKUs "5-11;6-21" and "5-12;6-22" and item 5-11, pass one reopens
     * 6-21, pass two reopens 5-12, and 6-22 stays "2".
     */
    private void fixNormStatus(List<GoodsDetailDto.GoodsSkuListBean> goodsSkuList, GoodsDetailDto.SpecificationValueListBean item, List<GoodsDetailDto.GoodsSpecificationListBean> goodsSpecificationList) {
        //首先恢复与当前项同属一个SKU的其他规格值
        for (int i = 0; i < goodsSkuList.size(); i++) {
            boolean keepChoose = false;
            String[] split = goodsSkuList.get(i).getSpecificationAndValue().split(";");
            for (int j = 0; j < split.length; j++) {
                // Both halves must match, so only a SKU holding item's exact pair is used.
                if (split[j].split("-")[0].equals(item.getSpecificationId()) &&
                        split[j].split("-")[1].equals(item.getId())) {
                    keepChoose = true;
                }
            }
            if (keepChoose) {
                for (int j = 0; j < split.length; j++) {
                    for (int k = 0; k < goodsSpecificationList.size(); k++) {
                        // Pairs in item's own specification are skipped here because the second
                        // pass handles them.
                        if (!split[j].split("-")[0].equals(item.getSpecificationId())
                                && split[j].split("-")[0].equals(goodsSpecificationList.get(k).getId())) {
                            //找到规格项了，选择选中项
                            for (int l = 0; l < goodsSpecificationList.get(k).getSpecificationValueList().size(); l++) {
                                //判断是不是选中项
                                if (split[j].split("-")[1].equals(goodsSpecificationList.get(k).getSpecificationValueList().get(l).getId())) {
                                    if (!goodsSpecificationList.get(k).getSpecificationValueList().get(l).getChoose().equals("1")) {
                                        goodsSpecificationList.get(k).getSpecificationValueList().get(l).setChoose("0");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        //然后恢复当前规格项下存在于SKU中的规格值
        for (int i = 0; i < goodsSkuList.size(); i++) {
            // Only the row for item's specification is examined. SKU order does not matter, since
            // each pass only reopens values.
            for (int j = 0; j < goodsSpecificationList.size(); j++) {
                String specificationId = goodsSpecificationList.get(j).getId();
                if (specificationId.equals(item.getSpecificationId())) {
                    for (int k = 0; k < goodsSpecificationList.get(j).getSpecificationValueList().size(); k++) {
                        String cantFindStr = specificationId + "-" + goodsSpecificationList.get(j).getSpecificationValueList().get(k).getId();
                        // This checks "specId-valueId" against whole pairs of the SKU's pair
                        // string.
                        if ((";" + goodsSkuList.get(i).getSpecificationAndValue() + ";").contains(";" + cantFindStr + ";")) {
                            if (!goodsSpecificationList.get(j).getSpecificationValueList().get(k).getChoose().equals("1")) {
                                goodsSpecificationList.get(j).getSpecificationValueList().get(k).setChoose("0");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 用户添加门店商品购物车
     * skuId
     * goodsId
     * quantity
     * shopId
     */
    private void addShoppingCar(String skuId, String goodsId, String quantity, String shopId) {
        // A loading indicator covers the request, and both callbacks dismiss it.
        showLoading();
        Http.http.createApi(ShoppingCartApi.class).addShoppingCar(skuId, goodsId, quantity, shopId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("添加成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        // On success the sheet closes through onBackPressed, so the caller still
                        // receives the current SKU. On failure it stays open and shows the
                        // returned code and message.
                        onBackPressed();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

    @Override
    protected int getViewId() {
        // Layout for this screen; it must contain every view id bound in this class.
        return R.layout.activity_goods_detail_select_poppup;
    }
}
