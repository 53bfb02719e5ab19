/*
 * Wires PaymentServiceOrderActivity's view fields to the views in its layout, and unwires them
 * again. bind looks up each id under source through the finder, casts the view, and stores it in
 * the matching field of target. For the three clickable rows and the submit button it also
 * installs a click listener that forwards to target.onViewClicked, and unbind later nulls every
 * field that bind set. The fields are assigned directly, which works because the activity declares
 * them with no access modifier and this class is in the same package.
 */
package com.torledor.OnTheWayUser.ui.paymentOrder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

/**
 * The generic bound lets one binder serve the activity or any subclass of it, since every field
 * and the click handler are read through that type.
 */
public class PaymentServiceOrderActivity$$ViewBinder<T extends PaymentServiceOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds a view by id and casts it to
    // the field's declared type. In ButterKnife a missing id or a wrong view type throws, with the
    // quoted description naming the field, instead of leaving the field null.
    View view;
    view = finder.findRequiredView(source, R.id.txt_shop_name, "field 'txtShopName'");
    target.txtShopName = finder.castView(view, R.id.txt_shop_name, "field 'txtShopName'");
    view = finder.findRequiredView(source, R.id.txt_shop_address, "field 'txtShopAddress'");
    target.txtShopAddress = finder.castView(view, R.id.txt_shop_address, "field 'txtShopAddress'");
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.img_goods, "field 'imgGoods'");
    target.imgGoods = finder.castView(view, R.id.img_goods, "field 'imgGoods'");
    view = finder.findRequiredView(source, R.id.txt_goods_name, "field 'txtGoodsName'");
    target.txtGoodsName = finder.castView(view, R.id.txt_goods_name, "field 'txtGoodsName'");
    view = finder.findRequiredView(source, R.id.txt_goods_price, "field 'txtGoodsPrice'");
    target.txtGoodsPrice = finder.castView(view, R.id.txt_goods_price, "field 'txtGoodsPrice'");
    view = finder.findRequiredView(source, R.id.txt_couponDiscount, "field 'txtCouponDiscount'");
    target.txtCouponDiscount = finder.castView(view, R.id.txt_couponDiscount, "field 'txtCouponDiscount'");
    view = finder.findRequiredView(source, R.id.img_right_2, "field 'imgRight2'");
    target.imgRight2 = finder.castView(view, R.id.img_right_2, "field 'imgRight2'");
    // The description names both the field and the method because this one view fills rlCoupon and
    // also receives a click listener, so the error text for a missing id covers both uses.
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
    target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
    // The listener goes on view, which still holds the coupon row found above.
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_billType, "field 'txtBillType'");
    target.txtBillType = finder.castView(view, R.id.txt_billType, "field 'txtBillType'");
    view = finder.findRequiredView(source, R.id.img_right_3, "field 'imgRight3'");
    target.imgRight3 = finder.castView(view, R.id.img_right_3, "field 'imgRight3'");
    view = finder.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice' and method 'onViewClicked'");
    target.rlInvoice = finder.castView(view, R.id.rl_invoice, "field 'rlInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    view = finder.findRequiredView(source, R.id.rl_platform_coupon, "field 'rlPlatformCoupon' and method 'onViewClicked'");
    target.rlPlatformCoupon = finder.castView(view, R.id.rl_platform_coupon, "field 'rlPlatformCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_discountTotal, "field 'txtDiscountTotal'");
    target.txtDiscountTotal = finder.castView(view, R.id.txt_discountTotal, "field 'txtDiscountTotal'");
    view = finder.findRequiredView(source, R.id.txt_goodsNum1, "field 'txtGoodsNum1'");
    target.txtGoodsNum1 = finder.castView(view, R.id.txt_goodsNum1, "field 'txtGoodsNum1'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_real_amount, "field 'txtRealAmount'");
    target.txtRealAmount = finder.castView(view, R.id.txt_real_amount, "field 'txtRealAmount'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // Debouncing matters most here, since each accepted tap on the submit button sends one
    // order-submission request through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  /**
   * Clears each reference that bind set, in the same order, so the activity stops holding views
   * once it is unbound. The click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.txtShopName = null;
    target.txtShopAddress = null;
    target.imgLeft = null;
    target.imgGoods = null;
    target.txtGoodsName = null;
    target.txtGoodsPrice = null;
    target.txtCouponDiscount = null;
    target.imgRight2 = null;
    target.rlCoupon = null;
    target.txtBillType = null;
    target.imgRight3 = null;
    target.rlInvoice = null;
    target.txtActivityDiscount = null;
    target.txtMemberDiscount = null;
    target.etRemake = null;
    target.txtPlatformCouponDiscount = null;
    target.imgRight4 = null;
    target.rlPlatformCoupon = null;
    target.txtDiscountTotal = null;
    target.txtGoodsNum1 = null;
    target.txtPrice = null;
    target.txtRealAmount = null;
    target.btnSubmit = null;
    target.llBottom = null;
    target.msvStatusView = null;
  }
}
