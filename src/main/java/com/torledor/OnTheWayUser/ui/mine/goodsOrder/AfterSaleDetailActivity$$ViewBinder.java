/*
 * Connects the after-sale detail screen's layout to its fields. bind looks up each view by
 * resource id in the given source, casts it to the field's type and stores it on the target. It
 * also attaches debounced click listeners to the two buttons, and both forward to the target's
 * onViewClicked. unbind later clears the same nineteen fields. Every lookup is required, so bind
 * must run against a source whose layout holds all of these ids.
 */
package com.torledor.OnTheWayUser.ui.mine.goodsOrder;

import android.view.View;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;

public class AfterSaleDetailActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.mine.goodsOrder.AfterSaleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_status, "field 'txtStatus'");
    // castView converts the found view to the field's declared type; the quoted description only
    // feeds the error message if that cast fails.
    target.txtStatus = finder.castView(view, R.id.txt_status, "field 'txtStatus'");
    view = finder.findRequiredView(source, R.id.rcy_goods, "field 'rcyGoods'");
    target.rcyGoods = finder.castView(view, R.id.rcy_goods, "field 'rcyGoods'");
    view = finder.findRequiredView(source, R.id.txt_after_sale_type, "field 'txtAfterSaleType'");
    target.txtAfterSaleType = finder.castView(view, R.id.txt_after_sale_type, "field 'txtAfterSaleType'");
    view = finder.findRequiredView(source, R.id.txt_goods_status, "field 'txtGoodsStatus'");
    target.txtGoodsStatus = finder.castView(view, R.id.txt_goods_status, "field 'txtGoodsStatus'");
    view = finder.findRequiredView(source, R.id.rcy_img, "field 'rcyImg'");
    target.rcyImg = finder.castView(view, R.id.rcy_img, "field 'rcyImg'");
    // The description names both the field and the click method because this view serves both, so
    // a failure message covers either use.
    view = finder.findRequiredView(source, R.id.btn_send_back_goods, "field 'btnSendBackGoods' and method 'onViewClicked'");
    target.btnSendBackGoods = finder.castView(view, R.id.btn_send_back_goods, "field 'btnSendBackGoods'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not open the
    // next screen twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        // Both buttons call the same method with the clicked view, and the target tells them apart
        // by view id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logistics, "field 'btnLogistics' and method 'onViewClicked'");
    target.btnLogistics = finder.castView(view, R.id.btn_logistics, "field 'btnLogistics'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The remaining lookups are plain field bindings with no listeners attached.
    view = finder.findRequiredView(source, R.id.txt_last_time, "field 'txtLastTime'");
    target.txtLastTime = finder.castView(view, R.id.txt_last_time, "field 'txtLastTime'");
    view = finder.findRequiredView(source, R.id.txt_refundPrice, "field 'txtRefundPrice'");
    target.txtRefundPrice = finder.castView(view, R.id.txt_refundPrice, "field 'txtRefundPrice'");
    view = finder.findRequiredView(source, R.id.txt_cause, "field 'txtCause'");
    target.txtCause = finder.castView(view, R.id.txt_cause, "field 'txtCause'");
    view = finder.findRequiredView(source, R.id.txt_applyTime, "field 'txtApplyTime'");
    target.txtApplyTime = finder.castView(view, R.id.txt_applyTime, "field 'txtApplyTime'");
    view = finder.findRequiredView(source, R.id.txt_sn, "field 'txtSn'");
    target.txtSn = finder.castView(view, R.id.txt_sn, "field 'txtSn'");
    view = finder.findRequiredView(source, R.id.txt_logisticsSn, "field 'txtLogisticsSn'");
    target.txtLogisticsSn = finder.castView(view, R.id.txt_logisticsSn, "field 'txtLogisticsSn'");
    view = finder.findRequiredView(source, R.id.txt_refundTime, "field 'txtRefundTime'");
    target.txtRefundTime = finder.castView(view, R.id.txt_refundTime, "field 'txtRefundTime'");
    view = finder.findRequiredView(source, R.id.ll_logisticsSn, "field 'llLogisticsSn'");
    target.llLogisticsSn = finder.castView(view, R.id.ll_logisticsSn, "field 'llLogisticsSn'");
    view = finder.findRequiredView(source, R.id.ll_refundTime, "field 'llRefundTime'");
    target.llRefundTime = finder.castView(view, R.id.ll_refundTime, "field 'llRefundTime'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    view = finder.findRequiredView(source, R.id.txt_auditCause, "field 'txtAuditCause'");
    target.txtAuditCause = finder.castView(view, R.id.txt_auditCause, "field 'txtAuditCause'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.txtStatus = null;
    target.rcyGoods = null;
    target.txtAfterSaleType = null;
    target.txtGoodsStatus = null;
    target.rcyImg = null;
    target.btnSendBackGoods = null;
    target.btnLogistics = null;
    target.txtLastTime = null;
    target.txtRefundPrice = null;
    target.txtCause = null;
    target.txtApplyTime = null;
    target.txtSn = null;
    target.txtLogisticsSn = null;
    target.txtRefundTime = null;
    target.llLogisticsSn = null;
    target.llRefundTime = null;
    target.msvStatusView = null;
    target.txtAuditCause = null;
    target.smartRefresh = null;
  }
}
