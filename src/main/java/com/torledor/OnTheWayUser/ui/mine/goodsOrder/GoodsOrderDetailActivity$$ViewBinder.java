/*
 * Connects GoodsOrderDetailActivity's view fields and its click handler to the inflated layout.
 * bind looks up each id through the Finder in source, casts the view to the field's declared type
 * and stores it on the target. For each tappable id, bind also attaches a debouncing listener that
 * passes the tapped view to target.onViewClicked, so that one method picks the action by view id.
 * unbind sets the same fields back to null, so the fields hold views only between a bind call and
 * an unbind call.
 */
package com.torledor.OnTheWayUser.ui.mine.goodsOrder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

/**
 * The binder writes the target's fields directly, so it lives in the activity's package. Typing it
 * on T extends GoodsOrderDetailActivity lets the same binder serve subclasses of the activity.
 */
public class GoodsOrderDetailActivity$$ViewBinder<T extends GoodsOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each clickable id is looked up once and kept here, so the same view instance receives both
    // the field assignment and the click listener.
    View view;
    // findRequiredView throws when source has no view with this id, and the quoted description
    // names the field in the error. castView then casts the view to the field's type, so a
    // txt_status that is not a TextView fails during binding rather than on first use.
    target.txtStatus = finder.castView(finder.findRequiredView(source, R.id.txt_status, "field 'txtStatus'"), R.id.txt_status, "field 'txtStatus'");
    target.txtFinishTime = finder.castView(finder.findRequiredView(source, R.id.txt_finishTime, "field 'txtFinishTime'"), R.id.txt_finishTime, "field 'txtFinishTime'");
    // The description names both the field and onViewClicked, because a missing view breaks both
    // bindings at once.
    view = finder.findRequiredView(source, R.id.txt_complaint, "field 'txtComplaint' and method 'onViewClicked'");
    target.txtComplaint = finder.castView(view, R.id.txt_complaint, "field 'txtComplaint'");
    // ButterKnife's DebouncingOnClickListener ignores any debounced click that arrives before the
    // re-enable step posted by the previous click has run. A fast double tap therefore opens one
    // screen or sends one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable id forwards to the single onViewClicked, which switches on p0.getId().
        // Adding a tappable view needs its id here and a matching case in that switch.
        target.onViewClicked(p0);
      }
    });
    // btn_cancel_order and btn_cancel_order1 both forward here, and onViewClicked handles them in
    // one shared case.
    view = finder.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
    target.btnCancelOrder = finder.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_remake, "field 'btnRemake' and method 'onViewClicked'");
    target.btnRemake = finder.castView(view, R.id.btn_remake, "field 'btnRemake'");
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
    view = finder.findRequiredView(source, R.id.txt_contact, "field 'txtContact' and method 'onViewClicked'");
    target.txtContact = finder.castView(view, R.id.txt_contact, "field 'txtContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container layouts get no listener; the activity only toggles their visibility by order
    // status.
    target.rlPendingPayment = finder.castView(finder.findRequiredView(source, R.id.rl_pending_payment, "field 'rlPendingPayment'"), R.id.rl_pending_payment, "field 'rlPendingPayment'");
    // Second cancel button, found and wired the same way as btn_cancel_order.
    view = finder.findRequiredView(source, R.id.btn_cancel_order1, "field 'btnCancelOrder1' and method 'onViewClicked'");
    target.btnCancelOrder1 = finder.castView(view, R.id.btn_cancel_order1, "field 'btnCancelOrder1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_remind_shipment, "field 'btnRemindShipment' and method 'onViewClicked'");
    target.btnRemindShipment = finder.castView(view, R.id.btn_remind_shipment, "field 'btnRemindShipment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_contact1, "field 'txtContact1' and method 'onViewClicked'");
    target.txtContact1 = finder.castView(view, R.id.txt_contact1, "field 'txtContact1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Another status container with no listener; its visibility is driven by the order status
    // after each load.
    target.rlToBeDelivered = finder.castView(finder.findRequiredView(source, R.id.rl_to_be_delivered, "field 'rlToBeDelivered'"), R.id.rl_to_be_delivered, "field 'rlToBeDelivered'");
    view = finder.findRequiredView(source, R.id.btn_logistics, "field 'btnLogistics' and method 'onViewClicked'");
    target.btnLogistics = finder.castView(view, R.id.btn_logistics, "field 'btnLogistics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm_receipt, "field 'btnConfirmReceipt' and method 'onViewClicked'");
    target.btnConfirmReceipt = finder.castView(view, R.id.btn_confirm_receipt, "field 'btnConfirmReceipt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_optional_stores and btn_optional_stores1 reach the same case in onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_optional_stores, "field 'btnOptionalStores' and method 'onViewClicked'");
    target.btnOptionalStores = finder.castView(view, R.id.btn_optional_stores, "field 'btnOptionalStores'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_contact2, "field 'txtContact2' and method 'onViewClicked'");
    target.txtContact2 = finder.castView(view, R.id.txt_contact2, "field 'txtContact2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_to_be_confirmed, rl_comment and rl_close are only shown or hidden by the activity.
    target.rlToBeConfirmed = finder.castView(finder.findRequiredView(source, R.id.rl_to_be_confirmed, "field 'rlToBeConfirmed'"), R.id.rl_to_be_confirmed, "field 'rlToBeConfirmed'");
    view = finder.findRequiredView(source, R.id.btn_again, "field 'btnAgain' and method 'onViewClicked'");
    target.btnAgain = finder.castView(view, R.id.btn_again, "field 'btnAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_optional_stores1, "field 'btnOptionalStores1' and method 'onViewClicked'");
    target.btnOptionalStores1 = finder.castView(view, R.id.btn_optional_stores1, "field 'btnOptionalStores1'");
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
    target.rlComment = finder.castView(finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'"), R.id.rl_comment, "field 'rlComment'");
    // btn_del is the last clickable view; every view bound after it is display-only and gets no
    // listener.
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = finder.castView(view, R.id.btn_del, "field 'btnDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlClose = finder.castView(finder.findRequiredView(source, R.id.rl_close, "field 'rlClose'"), R.id.rl_close, "field 'rlClose'");
    // img_shopLoge is cast to the activity's CircleImageView field type, so the layout must
    // declare that widget for this id.
    target.imgShopLoge = finder.castView(finder.findRequiredView(source, R.id.img_shopLoge, "field 'imgShopLoge'"), R.id.img_shopLoge, "field 'imgShopLoge'");
    target.txtShopName = finder.castView(finder.findRequiredView(source, R.id.txt_shopName, "field 'txtShopName'"), R.id.txt_shopName, "field 'txtShopName'");
    // rcy_goods is cast to RecyclerView; the activity gives it a layout manager and adapter only
    // after binding.
    target.rcyGoods = finder.castView(finder.findRequiredView(source, R.id.rcy_goods, "field 'rcyGoods'"), R.id.rcy_goods, "field 'rcyGoods'");
    target.txtCouponDiscount = finder.castView(finder.findRequiredView(source, R.id.txt_couponDiscount, "field 'txtCouponDiscount'"), R.id.txt_couponDiscount, "field 'txtCouponDiscount'");
    target.txtBillType = finder.castView(finder.findRequiredView(source, R.id.txt_billType, "field 'txtBillType'"), R.id.txt_billType, "field 'txtBillType'");
    target.txtFreightAmount = finder.castView(finder.findRequiredView(source, R.id.txt_freightAmount, "field 'txtFreightAmount'"), R.id.txt_freightAmount, "field 'txtFreightAmount'");
    target.txtActivityDiscount = finder.castView(finder.findRequiredView(source, R.id.txt_activityDiscount, "field 'txtActivityDiscount'"), R.id.txt_activityDiscount, "field 'txtActivityDiscount'");
    target.txtMemberDiscount = finder.castView(finder.findRequiredView(source, R.id.txt_memberDiscount, "field 'txtMemberDiscount'"), R.id.txt_memberDiscount, "field 'txtMemberDiscount'");
    target.txtDiscountAmount = finder.castView(finder.findRequiredView(source, R.id.txt_discountAmount, "field 'txtDiscountAmount'"), R.id.txt_discountAmount, "field 'txtDiscountAmount'");
    target.txtGoodsNum = finder.castView(finder.findRequiredView(source, R.id.txt_goods_num, "field 'txtGoodsNum'"), R.id.txt_goods_num, "field 'txtGoodsNum'");
    target.txtPrice = finder.castView(finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'"), R.id.txt_price, "field 'txtPrice'");
    target.txtBuyerNote = finder.castView(finder.findRequiredView(source, R.id.txt_buyerNote, "field 'txtBuyerNote'"), R.id.txt_buyerNote, "field 'txtBuyerNote'");
    target.txtOrderSn = finder.castView(finder.findRequiredView(source, R.id.txt_orderSn, "field 'txtOrderSn'"), R.id.txt_orderSn, "field 'txtOrderSn'");
    target.txtOrderTime = finder.castView(finder.findRequiredView(source, R.id.txt_orderTime, "field 'txtOrderTime'"), R.id.txt_orderTime, "field 'txtOrderTime'");
    target.txtPayTime = finder.castView(finder.findRequiredView(source, R.id.txt_payTime, "field 'txtPayTime'"), R.id.txt_payTime, "field 'txtPayTime'");
    // msv_status_view must be the library's MultiStatusView, because the activity switches it
    // between loading, content and error states.
    target.msvStatusView = finder.castView(finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
    // smart_refresh must be a SmartRefreshLayout, because the activity registers itself as the
    // pull-to-refresh listener on it.
    target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
  }

  /**
   * Clears exactly the fields assigned in bind, so the target stops referencing its views. The
   * click listeners set on those views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.txtStatus = null;
    target.txtFinishTime = null;
    target.txtComplaint = null;
    target.btnCancelOrder = null;
    target.btnRemake = null;
    target.btnPayment = null;
    target.txtContact = null;
    target.rlPendingPayment = null;
    target.btnCancelOrder1 = null;
    target.btnRemindShipment = null;
    target.txtContact1 = null;
    target.rlToBeDelivered = null;
    target.btnLogistics = null;
    target.btnConfirmReceipt = null;
    target.btnOptionalStores = null;
    target.txtContact2 = null;
    target.rlToBeConfirmed = null;
    target.btnAgain = null;
    target.btnOptionalStores1 = null;
    target.txtContact3 = null;
    target.rlComment = null;
    target.btnDel = null;
    target.rlClose = null;
    target.imgShopLoge = null;
    target.txtShopName = null;
    target.rcyGoods = null;
    target.txtCouponDiscount = null;
    target.txtBillType = null;
    target.txtFreightAmount = null;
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
