/*
 * Finds each view the payment cart screen uses by resource id, casts it to its field's type and
 * stores it on the target activity. It also routes clicks on the address row, the platform coupon
 * row and the submit button to the target's single onViewClicked handler. unbind nulls the same
 * eighteen fields so the activity holds no view references afterwards. bind must run before any of
 * these fields is read.
 */
package com.torledor.OnTheWayUser.ui.paymentOrder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

/**
 * Binds fields of PaymentShopCartOrderActivity or a subclass. Each field needs the non-private
 * access it has in the activity, because the binder assigns it directly.
 */
public class PaymentShopCartOrderActivity$$ViewBinder<T extends PaymentShopCartOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored on the target before the
    // next lookup overwrites it.
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id. A
    // missing id therefore stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ll_no_address, "field 'llNoAddress'");
    target.llNoAddress = finder.castView(view, R.id.ll_no_address, "field 'llNoAddress'");
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.txt_address, "field 'txtAddress'");
    view = finder.findRequiredView(source, R.id.txt_name_phone, "field 'txtNamePhone'");
    target.txtNamePhone = finder.castView(view, R.id.txt_name_phone, "field 'txtNamePhone'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    // The description names both the field and the click method, so a missing view reports both
    // uses.
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    // The debouncing listener drops a second tap that comes before the first one is handled. A
    // quick double tap on the address row opens the address screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view, and onViewClicked tells them apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rcy_shop_goods, "field 'rcyShopGoods'");
    target.rcyShopGoods = finder.castView(view, R.id.rcy_shop_goods, "field 'rcyShopGoods'");
    view = finder.findRequiredView(source, R.id.txt_platform_couponDiscount, "field 'txtPlatformCouponDiscount'");
    target.txtPlatformCouponDiscount = finder.castView(view, R.id.txt_platform_couponDiscount, "field 'txtPlatformCouponDiscount'");
    view = finder.findRequiredView(source, R.id.img_right_4, "field 'imgRight4'");
    target.imgRight4 = finder.castView(view, R.id.img_right_4, "field 'imgRight4'");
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
    // The debounce on the submit button keeps a double tap from sending the order twice.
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
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  /**
   * Clears every field set in bind, in the same order. Any field bound in the future also needs a
   * matching null here.
   */
  @Override
  public void unbind(T target) {
    target.llNoAddress = null;
    target.imgLeft = null;
    target.txtAddress = null;
    target.txtNamePhone = null;
    target.rlAddress = null;
    target.llAddress = null;
    target.rcyShopGoods = null;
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
    target.msvStatusView = null;
  }
}
