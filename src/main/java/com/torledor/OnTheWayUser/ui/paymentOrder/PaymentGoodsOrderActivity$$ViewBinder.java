/*
 * Binds every view of the goods payment-order screen into the activity's fields and connects five
 * clickable views to its single onViewClicked handler. bind looks up each view by resource id in
 * the source, casts it to the field's declared type and stores it on the target. unbind nulls the
 * same fields. The two methods must stay in step: a field added to one must be added to the other.
 * The ids and click targets here must also match the @Bind and @OnClick annotations on the
 * activity.
 */
package com.torledor.OnTheWayUser.ui.paymentOrder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.CircleImageView;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;

/**
 * The type parameter T lets one binder serve the activity or any subclass of it, because it only
 * touches fields declared on PaymentGoodsOrderActivity.
 */
public class PaymentGoodsOrderActivity$$ViewBinder<T extends PaymentGoodsOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The single local view is reused for each lookup. findRequiredView throws an exception
        // naming the field from its description string when the layout lacks that id, so a renamed
        // or removed id fails at bind time rather than later as a null field.
        View view;
        view = finder.findRequiredView(source, R.id.ll_no_address, "field 'llNoAddress'");
        // castView casts to the field's type and reports the same description on a mismatch, for
        // example if ll_no_address were not a LinearLayout.
        target.llNoAddress = finder.castView(view, R.id.ll_no_address, "field 'llNoAddress'");
        view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
        target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
        view = finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'");
        target.txtAddress = finder.castView(view, R.id.txt_address, "field 'txtAddress'");
        view = finder.findRequiredView(source, R.id.txt_name_phone, "field 'txtNamePhone'");
        target.txtNamePhone = finder.castView(view, R.id.txt_name_phone, "field 'txtNamePhone'");
        view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
        target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
        // The description names both the field and the method because this view is stored and also
        // given a click listener. The listener is set on the view just found, before the variable
        // is reused for the next lookup.
        view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
        target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
        // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
        // still being handled, across all debounced views. This stops a fast double tap from
        // opening the address picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners forward the clicked view, and onViewClicked chooses its
                // branch by the view's id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_goods, "field 'imgGoods'");
        target.imgGoods = finder.castView(view, R.id.img_goods, "field 'imgGoods'");
        view = finder.findRequiredView(source, R.id.txt_goodsName, "field 'txtGoodsName'");
        target.txtGoodsName = finder.castView(view, R.id.txt_goodsName, "field 'txtGoodsName'");
        view = finder.findRequiredView(source, R.id.txt_specificationName, "field 'txtSpecificationName'");
        target.txtSpecificationName = finder.castView(view, R.id.txt_specificationName, "field 'txtSpecificationName'");
        view = finder.findRequiredView(source, R.id.txt_salesPrice, "field 'txtSalesPrice'");
        target.txtSalesPrice = finder.castView(view, R.id.txt_salesPrice, "field 'txtSalesPrice'");
        view = finder.findRequiredView(source, R.id.txt_goodsNum, "field 'txtGoodsNum'");
        target.txtGoodsNum = finder.castView(view, R.id.txt_goodsNum, "field 'txtGoodsNum'");
        view = finder.findRequiredView(source, R.id.txt_couponDiscount, "field 'txtCouponDiscount'");
        target.txtCouponDiscount = finder.castView(view, R.id.txt_couponDiscount, "field 'txtCouponDiscount'");
        view = finder.findRequiredView(source, R.id.img_right_2, "field 'imgRight2'");
        target.imgRight2 = finder.castView(view, R.id.img_right_2, "field 'imgRight2'");
        // Shop coupon row. Its click goes to the same handler, which opens the coupon picker with
        // request code 1002.
        view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
        target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_billType, "field 'txtBillType'");
        target.txtBillType = finder.castView(view, R.id.txt_billType, "field 'txtBillType'");
        view = finder.findRequiredView(source, R.id.img_right_3, "field 'imgRight3'");
        target.imgRight3 = finder.castView(view, R.id.img_right_3, "field 'imgRight3'");
        // Invoice row, handled with request code 1003.
        view = finder.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice' and method 'onViewClicked'");
        target.rlInvoice = finder.castView(view, R.id.rl_invoice, "field 'rlInvoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_freightAmount, "field 'txtFreightAmount'");
        target.txtFreightAmount = finder.castView(view, R.id.txt_freightAmount, "field 'txtFreightAmount'");
        view = finder.findRequiredView(source, R.id.txt_activityDiscount, "field 'txtActivityDiscount'");
        target.txtActivityDiscount = finder.castView(view, R.id.txt_activityDiscount, "field 'txtActivityDiscount'");
        view = finder.findRequiredView(source, R.id.txt_memberDiscount, "field 'txtMemberDiscount'");
        target.txtMemberDiscount = finder.castView(view, R.id.txt_memberDiscount, "field 'txtMemberDiscount'");
        view = finder.findRequiredView(source, R.id.et_remake, "field 'etRemake'");
        target.etRemake = finder.castView(view, R.id.et_remake, "field 'etRemake'");
        view = finder.findRequiredView(source, R.id.txt_platform_couponDiscount, "field 'txtPlatformCouponDiscount'");
        target.txtPlatformCouponDiscount = finder.castView(view, R.id.txt_platform_couponDiscount, "field 'txtPlatformCouponDiscount'");
        view = finder.findRequiredView(source, R.id.img_right_4, "field 'imgRight4'");
        target.imgRight4 = finder.castView(view, R.id.img_right_4, "field 'imgRight4'");
        // Platform coupon row, handled with request code 1004.
        view = finder.findRequiredView(source, R.id.rl_platform_coupon, "field 'rlPlatformCoupon' and method 'onViewClicked'");
        target.rlPlatformCoupon = finder.castView(view, R.id.rl_platform_coupon, "field 'rlPlatformCoupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_discountTotal, "field 'txtDiscountTotal'");
        target.txtDiscountTotal = finder.castView(view, R.id.txt_discountTotal, "field 'txtDiscountTotal'");
        view = finder.findRequiredView(source, R.id.txt_goodsNum1, "field 'txtGoodsNum1'");
        target.txtGoodsNum1 = finder.castView(view, R.id.txt_goodsNum1, "field 'txtGoodsNum1'");
        view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
        target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
        view = finder.findRequiredView(source, R.id.txt_goodsNum2, "field 'txtGoodsNum2'");
        target.txtGoodsNum2 = finder.castView(view, R.id.txt_goodsNum2, "field 'txtGoodsNum2'");
        view = finder.findRequiredView(source, R.id.txt_real_amount, "field 'txtRealAmount'");
        target.txtRealAmount = finder.castView(view, R.id.txt_real_amount, "field 'txtRealAmount'");
        // The submit button is the only Button among the five click targets. Its click runs the
        // address check and then order submission.
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
        view = finder.findRequiredView(source, R.id.img_shopLogo, "field 'imgShopLogo'");
        target.imgShopLogo = finder.castView(view, R.id.img_shopLogo, "field 'imgShopLogo'");
        view = finder.findRequiredView(source, R.id.txt_shopName, "field 'txtShopName'");
        target.txtShopName = finder.castView(view, R.id.txt_shopName, "field 'txtShopName'");
        // The activity's init calls showLoading on this status view, so this binding must be in
        // place before init runs.
        view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
        target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    }

    @Override
    public void unbind(T target) {
        target.llNoAddress = null;
        target.imgLeft = null;
        target.txtAddress = null;
        target.txtNamePhone = null;
        target.rlAddress = null;
        target.llAddress = null;
        target.imgGoods = null;
        target.txtGoodsName = null;
        target.txtSpecificationName = null;
        target.txtSalesPrice = null;
        target.txtGoodsNum = null;
        target.txtCouponDiscount = null;
        target.imgRight2 = null;
        target.rlCoupon = null;
        target.txtBillType = null;
        target.imgRight3 = null;
        target.rlInvoice = null;
        target.txtFreightAmount = null;
        target.txtActivityDiscount = null;
        target.txtMemberDiscount = null;
        // etRemake is cleared like the others, so reading its text after unbind would throw a
        // NullPointerException.
        target.etRemake = null;
        target.txtPlatformCouponDiscount = null;
        target.imgRight4 = null;
        target.rlPlatformCoupon = null;
        target.txtDiscountTotal = null;
        target.txtGoodsNum1 = null;
        target.txtPrice = null;
        target.txtGoodsNum2 = null;
        target.txtRealAmount = null;
        target.btnSubmit = null;
        target.llBottom = null;
        target.imgShopLogo = null;
        target.txtShopName = null;
        target.msvStatusView = null;
    }
}
