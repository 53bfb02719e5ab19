/*
 * Fills the activity's view fields from its layout and routes clicks to it. bind looks up each
 * required view in the source by resource id and casts it into the matching field of the target
 * activity. Four views also get a debouncing click listener that forwards to the activity's
 * onViewClicked: the car selector, the coupon row, the invoice row and the payment button. unbind
 * clears every field that bind set, so the activity no longer holds those views.
 */
package com.torledor.OnTheWayUser.ui.home.roadHelp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

/**
 * The type bound T extends PerfectInfoActivity, so the binder can write straight into the
 * activity's package-visible fields.
 */
public class PerfectInfoActivity$$ViewBinder<T extends PerfectInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Order matters only for readability. Each step looks up one view and assigns it before the
   * next, and a missing view aborts binding at that point, leaving the later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. It only needs to hold the current view long
    // enough for the cast and, where present, the listener.
    View view;
    // findRequiredView fails when the id is absent from the source. The quoted text names the
    // field, so the error points at the binding that broke.
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.txt_start_address, "field 'txtStartAddress'");
    target.txtStartAddress = finder.castView(view, R.id.txt_start_address, "field 'txtStartAddress'");
    view = finder.findRequiredView(source, R.id.rl_start_address, "field 'rlStartAddress'");
    target.rlStartAddress = finder.castView(view, R.id.rl_start_address, "field 'rlStartAddress'");
    view = finder.findRequiredView(source, R.id.img_left1, "field 'imgLeft1'");
    target.imgLeft1 = finder.castView(view, R.id.img_left1, "field 'imgLeft1'");
    view = finder.findRequiredView(source, R.id.txt_end_address, "field 'txtEndAddress'");
    target.txtEndAddress = finder.castView(view, R.id.txt_end_address, "field 'txtEndAddress'");
    view = finder.findRequiredView(source, R.id.rl_end_address, "field 'rlEndAddress'");
    target.rlEndAddress = finder.castView(view, R.id.rl_end_address, "field 'rlEndAddress'");
    view = finder.findRequiredView(source, R.id.et_userName, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_userName, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.txt_project, "field 'txtProject'");
    target.txtProject = finder.castView(view, R.id.txt_project, "field 'txtProject'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.txt_car_name, "field 'txtCarName'");
    target.txtCarName = finder.castView(view, R.id.txt_car_name, "field 'txtCarName'");
    view = finder.findRequiredView(source, R.id.img_right_1, "field 'imgRight1'");
    target.imgRight1 = finder.castView(view, R.id.img_right_1, "field 'imgRight1'");
    // The description also names onViewClicked because this view is both stored in a field and
    // wired as a click source.
    view = finder.findRequiredView(source, R.id.rl_select_car, "field 'rlSelectCar' and method 'onViewClicked'");
    target.rlSelectCar = finder.castView(view, R.id.rl_select_car, "field 'rlSelectCar'");
    // The listener is set on the looked-up view itself, not on the cast field. A debouncing
    // listener guards against one rapid double tap firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every wired view calls the same handler, which tells them apart by view id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_car_num, "field 'etCarNum'");
    target.etCarNum = finder.castView(view, R.id.et_car_num, "field 'etCarNum'");
    view = finder.findRequiredView(source, R.id.rcy_car, "field 'rcyCar'");
    target.rcyCar = finder.castView(view, R.id.rcy_car, "field 'rcyCar'");
    view = finder.findRequiredView(source, R.id.txt_coupon_discount, "field 'txtCouponDiscount'");
    target.txtCouponDiscount = finder.castView(view, R.id.txt_coupon_discount, "field 'txtCouponDiscount'");
    view = finder.findRequiredView(source, R.id.img_right_2, "field 'imgRight2'");
    target.imgRight2 = finder.castView(view, R.id.img_right_2, "field 'imgRight2'");
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
    target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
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
    view = finder.findRequiredView(source, R.id.txt_memberDiscount, "field 'txtMemberDiscount'");
    target.txtMemberDiscount = finder.castView(view, R.id.txt_memberDiscount, "field 'txtMemberDiscount'");
    view = finder.findRequiredView(source, R.id.txt_discountTotal, "field 'txtDiscountTotal'");
    target.txtDiscountTotal = finder.castView(view, R.id.txt_discountTotal, "field 'txtDiscountTotal'");
    view = finder.findRequiredView(source, R.id.et_remake, "field 'etRemake'");
    target.etRemake = finder.castView(view, R.id.et_remake, "field 'etRemake'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.txt_1, "field 'txt1'");
    target.txt1 = finder.castView(view, R.id.txt_1, "field 'txt1'");
    view = finder.findRequiredView(source, R.id.txt_realAmount, "field 'txtRealAmount'");
    target.txtRealAmount = finder.castView(view, R.id.txt_realAmount, "field 'txtRealAmount'");
    // The payment button is wired like the three selector rows. A debounced tap here starts
    // validation and the image upload chain in the activity.
    view = finder.findRequiredView(source, R.id.btn_payment, "field 'btnPayment' and method 'onViewClicked'");
    target.btnPayment = finder.castView(view, R.id.btn_payment, "field 'btnPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
  }

  /**
   * unbind nulls the fields only. The click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.imgLeft = null;
    target.txtStartAddress = null;
    target.rlStartAddress = null;
    target.imgLeft1 = null;
    target.txtEndAddress = null;
    target.rlEndAddress = null;
    target.etUserName = null;
    target.etPhone = null;
    target.txtProject = null;
    target.imgRight = null;
    target.txtCarName = null;
    target.imgRight1 = null;
    target.rlSelectCar = null;
    target.etCarNum = null;
    target.rcyCar = null;
    target.txtCouponDiscount = null;
    target.imgRight2 = null;
    target.rlCoupon = null;
    target.txtBillType = null;
    target.imgRight3 = null;
    target.rlInvoice = null;
    target.txtMemberDiscount = null;
    target.txtDiscountTotal = null;
    target.etRemake = null;
    target.scrollView = null;
    target.txt1 = null;
    target.txtRealAmount = null;
    target.btnPayment = null;
    target.llBottom = null;
  }
}
