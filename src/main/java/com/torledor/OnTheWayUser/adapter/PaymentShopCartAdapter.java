/*
 * Renders one card per shop on the cart order-confirm screen. Each card shows the shop logo and
 * name, the coupon, freight, activity and member amounts, the invoice type, a nested list of that
 * shop's goods and a remark field. Each bind builds a new goods adapter. It also swaps the remark
 * field's TextWatcher, which is kept in the field's tag, so a recycled row drops the previous
 * row's watcher before its text is reset. Coupon clicks, invoice clicks and remark edits go out
 * through the optional OnItemClickListener with the position captured at bind time. The adapter
 * never changes the list, so the caller updates it and notifies the adapter.
 */
package com.torledor.OnTheWayUser.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.dto.InvoicingDto;
import com.torledor.OnTheWayUser.dto.ShopCartOrderConfirmDto;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.List;

public class PaymentShopCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied; getItemCount reads its size, so it must be non-null before
     * the first layout.
     */
    private List<ShopCartOrderConfirmDto.ShoppingCarItemListBean> list;

    private Context context;

    /**
     * Optional; every callback checks it for null, so with none set, clicks and remark edits do
     * nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PaymentShopCartAdapter(Context context, List<ShopCartOrderConfirmDto.ShoppingCarItemListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_payment_shopcart, parent, false);
        return new ListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final PaymentShopCartAdapter.ListItemViewHolder listItemViewHolder = (ListItemViewHolder) holder;
        ShopCartOrderConfirmDto.ShoppingCarItemListBean carItemListBean = list.get(position);
        Glide.with(context).load(carItemListBean.getShopLogo()).apply(GlideUtils.myRequestOptions()).into(listItemViewHolder.img_shopLogo);

        listItemViewHolder.txt_shopName.setText(carItemListBean.getShopName());
        // An empty or null amount shows "0.00"; any other value goes through
        // ToolUtils.formatDecimal. Discounts get a "-¥" prefix and freight gets "+¥", so an empty
        // coupon amount reads "-¥0.00".
        listItemViewHolder.txt_couponDiscount.setText("-¥" + (TextUtils.isEmpty(carItemListBean.getCouponAmount()) ? "0.00" : ToolUtils.formatDecimal(carItemListBean.getCouponAmount())));
        listItemViewHolder.txt_freightAmount.setText("+¥" + (TextUtils.isEmpty(carItemListBean.getFreightAmount()) ? "0.00" : ToolUtils.formatDecimal(carItemListBean.getFreightAmount())));
        listItemViewHolder.txt_activityDiscount.setText("-¥" + (TextUtils.isEmpty(carItemListBean.getActivityDiscountAmount()) ? "0.00" : ToolUtils.formatDecimal(carItemListBean.getActivityDiscountAmount())));
        listItemViewHolder.txt_memberDiscount.setText("-¥" + (TextUtils.isEmpty(carItemListBean.getMemberDiscountAmount()) ? "0.00" : ToolUtils.formatDecimal(carItemListBean.getMemberDiscountAmount())));

        // Only invoice status "1" shows the bill type, mapped by InvoicingDto.BillTypeEnum.of from
        // the invoicing DTO. Any other status shows fixed text saying invoicing is not supported.
        // Calling equals on the status means it must not be null.
        if (carItemListBean.getInvoiceStatus().equals("1")) {
            listItemViewHolder.txt_billType.setText(InvoicingDto.BillTypeEnum.of(carItemListBean.getInvoicingDto().getBillType()));
        } else {
            listItemViewHolder.txt_billType.setText("不支持开具发票");
        }

        // A fresh adapter wraps this shop's goods list on every bind. convert fills one goods row:
        // picture, name, specification, price prefixed with "¥" and quantity prefixed with "x", so
        // a num of 2 shows "x2".
        BaseQuickAdapter goodsAdapter = new BaseQuickAdapter<ShopCartOrderConfirmDto.ShoppingItemListBean, BaseViewHolder>(R.layout.item_payment_shopcart_goods, carItemListBean.getShoppingItemList()) {

            @Override
            protected void convert(BaseViewHolder helper, ShopCartOrderConfirmDto.ShoppingItemListBean itemListBean) {
                Glide.with(context).load(itemListBean.getGoodsPic()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.img_goods));
                helper.setText(R.id.txt_goodsName, itemListBean.getGoodsName());
                helper.setText(R.id.txt_specificationName, itemListBean.getSpecification());
                helper.setText(R.id.txt_salesPrice, "¥" + ToolUtils.formatDecimal(itemListBean.getPrice()));
                helper.setText(R.id.txt_goodsNum, "x" + itemListBean.getNum());
            }
        };

        listItemViewHolder.rcy_goods.setLayoutManager(new LinearLayoutManager(context));
        listItemViewHolder.rcy_goods.setAdapter(goodsAdapter);

        // The watcher from the previous bind is removed before setText. Otherwise setText would
        // fire it and report this row's remark under the earlier row's position.
        if (listItemViewHolder.et_remake.getTag() instanceof TextWatcher) {
            listItemViewHolder.et_remake.removeTextChangedListener((TextWatcher) listItemViewHolder.et_remake.getTag());
        }

        listItemViewHolder.et_remake.setText(carItemListBean.getRemake());

        // afterTextChanged reports the whole current remark text, not the changed span, together
        // with the position captured when this row was bound.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (onItemClickListener != null) {
                    onItemClickListener.contentChage(position, listItemViewHolder.et_remake.getText().toString());
                }
            }
        };

        listItemViewHolder.et_remake.addTextChangedListener(textWatcher);
        // Storing the watcher in the tag is what lets the next bind of this holder find and remove
        // it.
        listItemViewHolder.et_remake.setTag(textWatcher);

        //选择优惠券
        listItemViewHolder.rl_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole shop bean is passed along, so the handler can read that shop's current
                // coupon data without looking it up again.
                if (onItemClickListener != null) {
                    onItemClickListener.selectShopCoupon(position, carItemListBean);
                }
            }
        });

        //开具发票
        listItemViewHolder.rl_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The invoice handler gets the same bean whose invoice status and invoicing DTO
                // decided the bill-type text above.
                if (onItemClickListener != null) {
                    onItemClickListener.shopInvoicing(position, carItemListBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One card per shop entry; goods rows are counted by each card's nested adapter.
        return list.size();
    }


    /**
     * Makes the field focusable in touch mode and requests focus; no input-method call is made
     * here, so the keyboard opening depends on the platform's focus handling.
     */
    public static void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    //ViewHolder
    public class ListItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_shopLogo;
        public TextView txt_shopName;
        public RecyclerView rcy_goods;
        public RelativeLayout rl_coupon;
        public TextView txt_couponDiscount; // 优惠券优惠
        public RelativeLayout rl_invoice;
        public TextView txt_billType; // 开具发票
        public TextView txt_freightAmount; // 运费金额
        public TextView txt_activityDiscount; // 活动优惠
        public TextView txt_memberDiscount; // 会员优惠
        public EditText et_remake; // 备注


        /**
         * Each view is looked up once here, so every bind reuses these references instead of
         * searching the layout again.
         */
        public ListItemViewHolder(View convertView) {
            super(convertView);
            img_shopLogo = (ImageView) convertView.findViewById(R.id.img_shopLogo);
            txt_shopName = (TextView) convertView.findViewById(R.id.txt_shopName);
            rcy_goods = (RecyclerView) convertView.findViewById(R.id.rcy_goods);
            rl_coupon = (RelativeLayout) convertView.findViewById(R.id.rl_coupon);
            txt_couponDiscount = (TextView) convertView.findViewById(R.id.txt_couponDiscount);
            rl_invoice = (RelativeLayout) convertView.findViewById(R.id.rl_invoice);
            txt_billType = (TextView) convertView.findViewById(R.id.txt_billType);
            txt_freightAmount = (TextView) convertView.findViewById(R.id.txt_freightAmount);
            txt_activityDiscount = (TextView) convertView.findViewById(R.id.txt_activityDiscount);
            txt_memberDiscount = (TextView) convertView.findViewById(R.id.txt_memberDiscount);
            et_remake = (EditText) convertView.findViewById(R.id.et_remake);
        }
    }

    //RecyclerView 列表点击监听
    public interface OnItemClickListener {
        void selectShopCoupon(int position, ShopCartOrderConfirmDto.ShoppingCarItemListBean data);//选择优惠券

        void shopInvoicing(int position, ShopCartOrderConfirmDto.ShoppingCarItemListBean data);//开具发票

        /**
         * Called on every text change with the full remark text, including the change caused by
         * setText during a bind.
         */
        void contentChage(int position, String data);//备注
    }
}
