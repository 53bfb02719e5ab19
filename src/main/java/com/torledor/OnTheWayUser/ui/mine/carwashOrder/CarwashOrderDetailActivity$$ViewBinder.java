/*
 * Binds the car-wash order detail screen's views and click handling to a
 * CarwashOrderDetailActivity. bind looks up each required view by resource id in the given source,
 * casts it to the type of the matching activity field and stores it there. For the eleven
 * clickable views it also installs a debouncing listener that forwards every click to the
 * activity's single onViewClicked method. unbind later clears the same view fields, so bind must
 * run before the activity touches any of them.
 */
package com.torledor.OnTheWayUser.ui.mine.carwashOrder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

/**
 * Typed to CarwashOrderDetailActivity or a subclass, so the target's package-visible view fields
 * can be assigned directly.
 */
public class CarwashOrderDetailActivity$$ViewBinder<T extends CarwashOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused holder: each click listener below is attached to whatever view this variable
    // holds at that moment, so a listener must be set before the next lookup overwrites it.
    View view;
    // findRequiredView fails with an error naming the field when the id is not in the source, so a
    // missing layout view fails at bind time rather than later with a null dereference.
    view = finder.findRequiredView(source, R.id.txt_status, "field 'txtStatus'");
    // castView casts the found view to the type of txtStatus; a layout whose view has a different
    // type fails here.
    target.txtStatus = finder.castView(view, R.id.txt_status, "field 'txtStatus'");
    view = finder.findRequiredView(source, R.id.txt_finishTime, "field 'txtFinishTime'");
    target.txtFinishTime = finder.castView(view, R.id.txt_finishTime, "field 'txtFinishTime'");
    // The description names both the field and the method, because this view feeds both and an
    // error message should point at each.
    view = finder.findRequiredView(source, R.id.txt_complaint, "field 'txtComplaint' and method 'onViewClicked'");
    target.txtComplaint = finder.castView(view, R.id.txt_complaint, "field 'txtComplaint'");
    // The debouncing listener lets through one click and drops any further clicks posted before
    // the next frame, so fast double taps do not open two screens or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same method, which branches on the view id; a new
        // clickable view needs both a listener here and a case in that switch.
        target.onViewClicked(p0);
      }
    });
    // This button and the second cancel button further down share one cancel branch in
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
    target.btnCancelOrder = finder.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_payment, "field 'btnPayment' and method 'onViewClicked'");
    target.btnPayment = finder.castView(view, R.id.btn_payment, "field 'btnPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container views such as this one get a field only, with no listener; the activity shows or
    // hides them by order status.
    view = finder.findRequiredView(source, R.id.rl_Pending_payment, "field 'rlPendingPayment'");
    target.rlPendingPayment = finder.castView(view, R.id.rl_Pending_payment, "field 'rlPendingPayment'");
    view = finder.findRequiredView(source, R.id.btn_cancel_order2, "field 'btnCancelOrder2' and method 'onViewClicked'");
    target.btnCancelOrder2 = finder.castView(view, R.id.btn_cancel_order2, "field 'btnCancelOrder2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three contact views bound here and below all open the same chat in onViewClicked.
    view = finder.findRequiredView(source, R.id.txt_contact1, "field 'txtContact1' and method 'onViewClicked'");
    target.txtContact1 = finder.castView(view, R.id.txt_contact1, "field 'txtContact1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_cancel_order, "field 'rlCancelOrder'");
    target.rlCancelOrder = finder.castView(view, R.id.rl_cancel_order, "field 'rlCancelOrder'");
    view = finder.findRequiredView(source, R.id.btn_again, "field 'btnAgain' and method 'onViewClicked'");
    target.btnAgain = finder.castView(view, R.id.btn_again, "field 'btnAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onViewClicked'");
    target.btnComment = finder.castView(view, R.id.btn_comment, "field 'btnComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_contact3, "field 'txtContact3' and method 'onViewClicked'");
    target.txtContact3 = finder.castView(view, R.id.txt_contact3, "field 'txtContact3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'");
    target.rlComment = finder.castView(view, R.id.rl_comment, "field 'rlComment'");
    view = finder.findRequiredView(source, R.id.btn_view_comment, "field 'btnViewComment' and method 'onViewClicked'");
    target.btnViewComment = finder.castView(view, R.id.btn_view_comment, "field 'btnViewComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_contact4, "field 'txtContact4' and method 'onViewClicked'");
    target.txtContact4 = finder.castView(view, R.id.txt_contact4, "field 'txtContact4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_finish, "field 'rlFinish'");
    target.rlFinish = finder.castView(view, R.id.rl_finish, "field 'rlFinish'");
    view = finder.findRequiredView(source, R.id.btn_del_order, "field 'btnDelOrder' and method 'onViewClicked'");
    target.btnDelOrder = finder.castView(view, R.id.btn_del_order, "field 'btnDelOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_close, "field 'rlClose'");
    target.rlClose = finder.castView(view, R.id.rl_close, "field 'rlClose'");
    view = finder.findRequiredView(source, R.id.txt_riderName, "field 'txtRiderName'");
    target.txtRiderName = finder.castView(view, R.id.txt_riderName, "field 'txtRiderName'");
    view = finder.findRequiredView(source, R.id.txt_jobNum, "field 'txtJobNum'");
    target.txtJobNum = finder.castView(view, R.id.txt_jobNum, "field 'txtJobNum'");
    // Stored as the activity's RecyclerView field, which receives a layout manager and adapter in
    // init.
    view = finder.findRequiredView(source, R.id.rcy_cars, "field 'rcyCars'");
    target.rcyCars = finder.castView(view, R.id.rcy_cars, "field 'rcyCars'");
    view = finder.findRequiredView(source, R.id.txt_tip, "field 'txtTip'");
    target.txtTip = finder.castView(view, R.id.txt_tip, "field 'txtTip'");
    view = finder.findRequiredView(source, R.id.txt_addressDetail, "field 'txtAddressDetail'");
    target.txtAddressDetail = finder.castView(view, R.id.txt_addressDetail, "field 'txtAddressDetail'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.txt_phone, "field 'txtPhone'");
    view = finder.findRequiredView(source, R.id.txt_couponDiscount, "field 'txtCouponDiscount'");
    target.txtCouponDiscount = finder.castView(view, R.id.txt_couponDiscount, "field 'txtCouponDiscount'");
    view = finder.findRequiredView(source, R.id.txt_billType, "field 'txtBillType'");
    target.txtBillType = finder.castView(view, R.id.txt_billType, "field 'txtBillType'");
    view = finder.findRequiredView(source, R.id.txt_memberDiscount, "field 'txtMemberDiscount'");
    target.txtMemberDiscount = finder.castView(view, R.id.txt_memberDiscount, "field 'txtMemberDiscount'");
    view = finder.findRequiredView(source, R.id.txt_discountAmount, "field 'txtDiscountAmount'");
    target.txtDiscountAmount = finder.castView(view, R.id.txt_discountAmount, "field 'txtDiscountAmount'");
    view = finder.findRequiredView(source, R.id.txt_totalNum, "field 'txtTotalNum'");
    target.txtTotalNum = finder.castView(view, R.id.txt_totalNum, "field 'txtTotalNum'");
    view = finder.findRequiredView(source, R.id.txt_realAmount, "field 'txtRealAmount'");
    target.txtRealAmount = finder.castView(view, R.id.txt_realAmount, "field 'txtRealAmount'");
    view = finder.findRequiredView(source, R.id.txt_buyerNote, "field 'txtBuyerNote'");
    target.txtBuyerNote = finder.castView(view, R.id.txt_buyerNote, "field 'txtBuyerNote'");
    view = finder.findRequiredView(source, R.id.txt_orderSn, "field 'txtOrderSn'");
    target.txtOrderSn = finder.castView(view, R.id.txt_orderSn, "field 'txtOrderSn'");
    view = finder.findRequiredView(source, R.id.txt_orderTime, "field 'txtOrderTime'");
    target.txtOrderTime = finder.castView(view, R.id.txt_orderTime, "field 'txtOrderTime'");
    view = finder.findRequiredView(source, R.id.txt_payTime, "field 'txtPayTime'");
    target.txtPayTime = finder.castView(view, R.id.txt_payTime, "field 'txtPayTime'");
    view = finder.findRequiredView(source, R.id.ll_riderInfo, "field 'llRiderInfo'");
    target.llRiderInfo = finder.castView(view, R.id.ll_riderInfo, "field 'llRiderInfo'");
    // Status view the activity switches between its loading, content and error states.
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    // Pull-to-refresh container; the activity registers itself as the refresh listener.
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
  }

  /**
   * Drops the activity's view references after binding is no longer needed; click listeners set in
   * bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    // Every one of the 39 fields assigned in bind is set back to null here, so any field added to
    // bind needs a matching line in this list.
    target.txtStatus = null;
    target.txtFinishTime = null;
    target.txtComplaint = null;
    target.btnCancelOrder = null;
    target.btnPayment = null;
    target.rlPendingPayment = null;
    target.btnCancelOrder2 = null;
    target.txtContact1 = null;
    target.rlCancelOrder = null;
    target.btnAgain = null;
    target.btnComment = null;
    target.txtContact3 = null;
    target.rlComment = null;
    target.btnViewComment = null;
    target.txtContact4 = null;
    target.rlFinish = null;
    target.btnDelOrder = null;
    target.rlClose = null;
    target.txtRiderName = null;
    target.txtJobNum = null;
    target.rcyCars = null;
    target.txtTip = null;
    target.txtAddressDetail = null;
    target.txtTime = null;
    target.txtName = null;
    target.txtPhone = null;
    target.txtCouponDiscount = null;
    target.txtBillType = null;
    target.txtMemberDiscount = null;
    target.txtDiscountAmount = null;
    target.txtTotalNum = null;
    target.txtRealAmount = null;
    target.txtBuyerNote = null;
    target.txtOrderSn = null;
    target.txtOrderTime = null;
    target.txtPayTime = null;
    target.llRiderInfo = null;
    target.msvStatusView = null;
    target.smartRefresh = null;
  }
}
