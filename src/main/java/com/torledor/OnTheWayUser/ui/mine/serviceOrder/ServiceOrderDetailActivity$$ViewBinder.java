/*
 * Wires each view field of ServiceOrderDetailActivity to its layout view and sends clicks back to
 * the activity. bind looks up every id in source through the ButterKnife Finder, casts the view to
 * the field's type and stores it on target. Eleven of these views also get a click listener, and
 * each listener forwards to target.onViewClicked, which tells them apart by view id. unbind sets
 * the same fields back to null. bind must run before any code reads these fields, and every id it
 * names has to exist in the view tree passed as source.
 */
package com.torledor.OnTheWayUser.ui.mine.serviceOrder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class ServiceOrderDetailActivity$$ViewBinder<T extends ServiceOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines overwrites it with the next
    // required view and then casts it into that view's field.
    View view;
    // findRequiredView fails when the id is absent from source and puts the description string in
    // its error. A layout missing any of these ids therefore fails at bind time instead of leaving
    // a null field to fail later.
    view = finder.findRequiredView(source, R.id.txt_status, "field 'txtStatus'");
    // castView casts to the declared field type, here TextView. A layout view of another type
    // makes bind fail with a message built from the same description.
    target.txtStatus = finder.castView(view, R.id.txt_status, "field 'txtStatus'");
    view = finder.findRequiredView(source, R.id.txt_finishTime, "field 'txtFinishTime'");
    target.txtFinishTime = finder.castView(view, R.id.txt_finishTime, "field 'txtFinishTime'");
    // The description names both the field and onViewClicked because this view also gets a click
    // listener. The string only feeds the failure message and has no effect when the lookup
    // succeeds.
    view = finder.findRequiredView(source, R.id.txt_complaint, "field 'txtComplaint' and method 'onViewClicked'");
    target.txtComplaint = finder.castView(view, R.id.txt_complaint, "field 'txtComplaint'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops further clicks until the main thread has handled the first
      // one. A quick double tap therefore does not start the same screen or request twice.
      @Override
      public void doClick(View v) {
        // Every clickable view shares this one handler, and the activity switches on v's id. An id
        // bound here with a listener also needs a matching case there, or its clicks do nothing.
        target.onViewClicked(v);
      }
    });
    // Both cancel buttons are bound separately. They reach the same onViewClicked case and so
    // start the same cancel flow.
    view = finder.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
    target.btnCancelOrder = finder.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_payment, "field 'btnPayment' and method 'onViewClicked'");
    target.btnPayment = finder.castView(view, R.id.btn_payment, "field 'btnPayment'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_contact, "field 'txtContact' and method 'onViewClicked'");
    target.txtContact = finder.castView(view, R.id.txt_contact, "field 'txtContact'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Container views like this one take no listener. The activity only toggles their visibility
    // from the order status after each load.
    view = finder.findRequiredView(source, R.id.rl_pending_payment, "field 'rlPendingPayment'");
    target.rlPendingPayment = finder.castView(view, R.id.rl_pending_payment, "field 'rlPendingPayment'");
    view = finder.findRequiredView(source, R.id.btn_cancel_order1, "field 'btnCancelOrder1' and method 'onViewClicked'");
    target.btnCancelOrder1 = finder.castView(view, R.id.btn_cancel_order1, "field 'btnCancelOrder1'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_contact1, "field 'txtContact1' and method 'onViewClicked'");
    target.txtContact1 = finder.castView(view, R.id.txt_contact1, "field 'txtContact1'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlWaitUse, rlComment and rlFinished further down are containers too. Their buttons and
    // contact links are bound one by one so each keeps its own id.
    view = finder.findRequiredView(source, R.id.rl_wait_use, "field 'rlWaitUse'");
    target.rlWaitUse = finder.castView(view, R.id.rl_wait_use, "field 'rlWaitUse'");
    view = finder.findRequiredView(source, R.id.btn_again, "field 'btnAgain' and method 'onViewClicked'");
    target.btnAgain = finder.castView(view, R.id.btn_again, "field 'btnAgain'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onViewClicked'");
    target.btnComment = finder.castView(view, R.id.btn_comment, "field 'btnComment'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_contact2, "field 'txtContact2' and method 'onViewClicked'");
    target.txtContact2 = finder.castView(view, R.id.txt_contact2, "field 'txtContact2'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'");
    target.rlComment = finder.castView(view, R.id.rl_comment, "field 'rlComment'");
    view = finder.findRequiredView(source, R.id.btn_view_comment, "field 'btnViewComment' and method 'onViewClicked'");
    target.btnViewComment = finder.castView(view, R.id.btn_view_comment, "field 'btnViewComment'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_contact3, "field 'txtContact3' and method 'onViewClicked'");
    target.txtContact3 = finder.castView(view, R.id.txt_contact3, "field 'txtContact3'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_finished, "field 'rlFinished'");
    target.rlFinished = finder.castView(view, R.id.rl_finished, "field 'rlFinished'");
    // imgBarCode and imgQrCode stay empty until the service code request succeeds and draws
    // bitmaps into them.
    view = finder.findRequiredView(source, R.id.img_bar_code, "field 'imgBarCode'");
    target.imgBarCode = finder.castView(view, R.id.img_bar_code, "field 'imgBarCode'");
    view = finder.findRequiredView(source, R.id.txt_service_code, "field 'txtServiceCode'");
    target.txtServiceCode = finder.castView(view, R.id.txt_service_code, "field 'txtServiceCode'");
    view = finder.findRequiredView(source, R.id.img_qr_code, "field 'imgQrCode'");
    target.imgQrCode = finder.castView(view, R.id.img_qr_code, "field 'imgQrCode'");
    view = finder.findRequiredView(source, R.id.ll_service_code, "field 'llServiceCode'");
    target.llServiceCode = finder.castView(view, R.id.ll_service_code, "field 'llServiceCode'");
    view = finder.findRequiredView(source, R.id.img_shopLoge, "field 'imgShopLoge'");
    target.imgShopLoge = finder.castView(view, R.id.img_shopLoge, "field 'imgShopLoge'");
    view = finder.findRequiredView(source, R.id.txt_shopName, "field 'txtShopName'");
    target.txtShopName = finder.castView(view, R.id.txt_shopName, "field 'txtShopName'");
    // rcyGoods gets its layout manager and adapter later, in the activity's init, not here.
    view = finder.findRequiredView(source, R.id.rcy_goods, "field 'rcyGoods'");
    target.rcyGoods = finder.castView(view, R.id.rcy_goods, "field 'rcyGoods'");
    view = finder.findRequiredView(source, R.id.txt_couponDiscount, "field 'txtCouponDiscount'");
    target.txtCouponDiscount = finder.castView(view, R.id.txt_couponDiscount, "field 'txtCouponDiscount'");
    view = finder.findRequiredView(source, R.id.txt_billType, "field 'txtBillType'");
    target.txtBillType = finder.castView(view, R.id.txt_billType, "field 'txtBillType'");
    view = finder.findRequiredView(source, R.id.txt_activityDiscount, "field 'txtActivityDiscount'");
    target.txtActivityDiscount = finder.castView(view, R.id.txt_activityDiscount, "field 'txtActivityDiscount'");
    view = finder.findRequiredView(source, R.id.txt_memberDiscount, "field 'txtMemberDiscount'");
    target.txtMemberDiscount = finder.castView(view, R.id.txt_memberDiscount, "field 'txtMemberDiscount'");
    view = finder.findRequiredView(source, R.id.txt_discountAmount, "field 'txtDiscountAmount'");
    target.txtDiscountAmount = finder.castView(view, R.id.txt_discountAmount, "field 'txtDiscountAmount'");
    view = finder.findRequiredView(source, R.id.txt_goods_num, "field 'txtGoodsNum'");
    target.txtGoodsNum = finder.castView(view, R.id.txt_goods_num, "field 'txtGoodsNum'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_buyerNote, "field 'txtBuyerNote'");
    target.txtBuyerNote = finder.castView(view, R.id.txt_buyerNote, "field 'txtBuyerNote'");
    view = finder.findRequiredView(source, R.id.txt_orderSn, "field 'txtOrderSn'");
    target.txtOrderSn = finder.castView(view, R.id.txt_orderSn, "field 'txtOrderSn'");
    view = finder.findRequiredView(source, R.id.txt_orderTime, "field 'txtOrderTime'");
    target.txtOrderTime = finder.castView(view, R.id.txt_orderTime, "field 'txtOrderTime'");
    view = finder.findRequiredView(source, R.id.txt_payTime, "field 'txtPayTime'");
    target.txtPayTime = finder.castView(view, R.id.txt_payTime, "field 'txtPayTime'");
    // msvStatusView switches between loading, content and error states for the whole screen during
    // each load.
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    // This is the last binding. unbind must clear the same set of fields, so a field added here
    // belongs in unbind as well.
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
  }

  /**
   * Nulls each field that bind set, in the same order. It does not remove the click listeners,
   * which stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.txtStatus = null;
    target.txtFinishTime = null;
    target.txtComplaint = null;
    target.btnCancelOrder = null;
    target.btnPayment = null;
    target.txtContact = null;
    target.rlPendingPayment = null;
    target.btnCancelOrder1 = null;
    target.txtContact1 = null;
    target.rlWaitUse = null;
    target.btnAgain = null;
    target.btnComment = null;
    target.txtContact2 = null;
    target.rlComment = null;
    target.btnViewComment = null;
    target.txtContact3 = null;
    target.rlFinished = null;
    target.imgBarCode = null;
    target.txtServiceCode = null;
    target.imgQrCode = null;
    target.llServiceCode = null;
    target.imgShopLoge = null;
    target.txtShopName = null;
    target.rcyGoods = null;
    target.txtCouponDiscount = null;
    target.txtBillType = null;
    target.txtActivityDiscount = null;
    target.txtMemberDiscount = null;
    target.txtDiscountAmount = null;
    target.txtGoodsNum = null;
    target.txtPrice = null;
    target.txtBuyerNote = null;
    target.txtOrderSn = null;
    target.txtOrderTime = null;
    target.txtPayTime = null;
    target.msvStatusView = null;
    target.smartRefresh = null;
  }
}
