/*
 * Binds the 23 view fields of a PerfectInfoActivity to views looked up by id in a source object.
 * It also routes clicks on five of them to the target's single onViewClicked method: the add-car
 * and payment buttons, and the coupon, invoice and time rows. bind must run before the activity
 * reads any of these fields, and unbind sets every one back to null. The Finder given by
 * ButterKnife decides how ids are looked up in source, so the same code serves any source type it
 * supports.
 */
package com.torledor.OnTheWayUser.ui.home.carWash;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

/**
 * Generic over T, so a subclass of PerfectInfoActivity can reuse this binder; it only touches the
 * fields and the method declared on PerfectInfoActivity.
 */
public class PerfectInfoActivity$$ViewBinder<T extends PerfectInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Holds the looked-up view only for the five ids that need both a field and a click listener,
    // so one lookup result is cast for the field and also given the listener.
    View view;
    // Each lookup is required: if the id is absent from source, findRequiredView fails with the
    // quoted description naming the field, rather than leaving a null field behind.
    target.imgLeft = finder.castView(finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'"), R.id.img_left, "field 'imgLeft'");
    target.rcyAddCar = finder.castView(finder.findRequiredView(source, R.id.rcy_add_car, "field 'rcyAddCar'"), R.id.rcy_add_car, "field 'rcyAddCar'");
    // The description names both the field and onViewClicked, since both depend on this one view
    // being found.
    view = finder.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar' and method 'onViewClicked'");
    target.btnAddCar = finder.castView(view, R.id.btn_add_car, "field 'btnAddCar'");
    // DebouncingOnClickListener ignores a further click that arrives while an earlier click is
    // still being handled, so a quick double tap on this button calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view; onViewClicked tells them
        // apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.imgRight1 = finder.castView(finder.findRequiredView(source, R.id.img_right_1, "field 'imgRight1'"), R.id.img_right_1, "field 'imgRight1'");
    target.imgRight2 = finder.castView(finder.findRequiredView(source, R.id.img_right_2, "field 'imgRight2'"), R.id.img_right_2, "field 'imgRight2'");
    target.txt1 = finder.castView(finder.findRequiredView(source, R.id.txt_1, "field 'txt1'"), R.id.txt_1, "field 'txt1'");
    target.llBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.btn_payment, "field 'btnPayment' and method 'onViewClicked'");
    target.btnPayment = finder.castView(view, R.id.btn_payment, "field 'btnPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtAddress = finder.castView(finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'"), R.id.txt_address, "field 'txtAddress'");
    target.txtTime = finder.castView(finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'");
    target.txtCouponDiscount = finder.castView(finder.findRequiredView(source, R.id.txt_couponDiscount, "field 'txtCouponDiscount'"), R.id.txt_couponDiscount, "field 'txtCouponDiscount'");
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
    target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtBillType = finder.castView(finder.findRequiredView(source, R.id.txt_billType, "field 'txtBillType'"), R.id.txt_billType, "field 'txtBillType'");
    target.imgRight3 = finder.castView(finder.findRequiredView(source, R.id.img_right_3, "field 'imgRight3'"), R.id.img_right_3, "field 'imgRight3'");
    view = finder.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice' and method 'onViewClicked'");
    target.rlInvoice = finder.castView(view, R.id.rl_invoice, "field 'rlInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMemberDiscount = finder.castView(finder.findRequiredView(source, R.id.txt_memberDiscount, "field 'txtMemberDiscount'"), R.id.txt_memberDiscount, "field 'txtMemberDiscount'");
    target.txtDiscountTotal = finder.castView(finder.findRequiredView(source, R.id.txt_discountTotal, "field 'txtDiscountTotal'"), R.id.txt_discountTotal, "field 'txtDiscountTotal'");
    target.etRemake = finder.castView(finder.findRequiredView(source, R.id.et_remake, "field 'etRemake'"), R.id.et_remake, "field 'etRemake'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.txtRealAmount = finder.castView(finder.findRequiredView(source, R.id.txt_realAmount, "field 'txtRealAmount'"), R.id.txt_realAmount, "field 'txtRealAmount'");
    target.etUserName = finder.castView(finder.findRequiredView(source, R.id.et_userName, "field 'etUserName'"), R.id.et_userName, "field 'etUserName'");
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.rl_select_time, "field 'rlSelectTime' and method 'onViewClicked'");
    target.rlSelectTime = finder.castView(view, R.id.rl_select_time, "field 'rlSelectTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the activity's references are cleared here; the listeners set in bind stay on the
    // views.
    target.imgLeft = null;
    target.rcyAddCar = null;
    target.btnAddCar = null;
    target.imgRight1 = null;
    target.imgRight2 = null;
    target.txt1 = null;
    target.llBottom = null;
    target.btnPayment = null;
    target.txtAddress = null;
    target.txtTime = null;
    target.txtCouponDiscount = null;
    target.rlCoupon = null;
    target.txtBillType = null;
    target.imgRight3 = null;
    target.rlInvoice = null;
    target.txtMemberDiscount = null;
    target.txtDiscountTotal = null;
    target.etRemake = null;
    target.scrollView = null;
    target.txtRealAmount = null;
    target.etUserName = null;
    target.etPhone = null;
    target.rlSelectTime = null;
  }
}
