/*
 * Lists coupons in a dialog and, when the receive button is tapped, passes the ids of all listed
 * coupons to a listener as one comma-separated string. The coupon list comes in through the
 * constructor and goes straight to a BaseQuickAdapter, which builds one row per coupon. The close
 * icon dismisses the dialog. The receive button leaves dismissal to the listener. Back and outside
 * taps are disabled.
 */
package com.torledor.OnTheWayUser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.dto.ShopAndGoodCouponDto;

import java.util.ArrayList;
import java.util.List;

public class ReceiveCouponDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private RecyclerView rcyCoupon;
    private Button btnReceive;
    private ImageView imgClose;
    /**
     * Empty for the one-argument constructor; the others replace it with the caller's list, which
     * is shared with the adapter rather than copied.
     */
    private List<ShopAndGoodCouponDto> couponList = new ArrayList<>();

    /**
     * 领取按钮回调接口，传入以逗号分隔的优惠券id
     */
    public interface OnClickListener {
        void onClickReceive(Dialog dialog, String id);
    }

    /**
     * Null unless the four-argument constructor is used, and then the receive tap does nothing.
     */
    private ReceiveCouponDialog.OnClickListener listener;

    public ReceiveCouponDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public ReceiveCouponDialog(Context context, int themeResId, List<ShopAndGoodCouponDto> couponList) {
        super(context, themeResId);
        this.mContext = context;
        this.couponList = couponList;
    }

    public ReceiveCouponDialog(Context context, int themeResId, List<ShopAndGoodCouponDto> couponList, ReceiveCouponDialog.OnClickListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        this.couponList = couponList;
    }

    protected ReceiveCouponDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_receive_coupon);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }


    private void initView() {
        rcyCoupon = findViewById(R.id.rcy_coupon);
        btnReceive = findViewById(R.id.btn_receive);
        imgClose = findViewById(R.id.img_del);

        // Each row shows one coupon. A goodsType of "1" picks the all-goods label and any other
        // value the partial label. A conditionType of "1" shows no threshold, otherwise a
        // threshold line containing conditionPrice. The validity line joins the start and end
        // times.
        BaseQuickAdapter adapter = new BaseQuickAdapter<ShopAndGoodCouponDto, BaseViewHolder>(R.layout.item_home_receive_coupon, couponList) {
            @Override
            protected void convert(BaseViewHolder helper, ShopAndGoodCouponDto item) {
                helper.setText(R.id.txt_name, item.getGoodsType().equals("1") ? "全部商品可使用" : "部分商品可使用");
                helper.setText(R.id.txt_discount, item.getDiscountPrice());
                helper.setText(R.id.txt_conditionType, item.getConditionType().equals("1") ? "无使用门槛" : "订单金额满" + item.getConditionPrice() + "元可使用");
                helper.setText(R.id.txt_time, "有效期：" + item.getStartTime() + "至" + item.getEndTime());
            }
        };
        rcyCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        rcyCoupon.setAdapter(adapter);
        // Both views share this dialog's onClick, which tells them apart by view id.
        imgClose.setOnClickListener(this::onClick);
        btnReceive.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.img_del) {
            dismiss();
        } else if (vId == R.id.btn_receive) {
            // Ids are joined with a comma after each one: ids 3 and 7 give "3,7,", and the
            // trailing comma is then cut to leave "3,7". Every listed coupon is included, not only
            // a selected one.
            String ids = "";
            for (int i = 0; i < couponList.size(); i++) {
                ids += couponList.get(i).getId() + ",";
            }
            if (listener != null) {
                // An empty list leaves ids empty, and it is passed as is; this avoids calling
                // substring with an end of -1.
                listener.onClickReceive(this, TextUtils.isEmpty(ids) ? ids : ids.substring(0, ids.length() - 1));
            }
        }
    }
}
