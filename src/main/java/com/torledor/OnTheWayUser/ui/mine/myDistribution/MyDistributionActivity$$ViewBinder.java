/*
 * Connects MyDistributionActivity to its layout. bind looks up eighteen views by id in the source,
 * casts each one to the type of its target field and stores it there. It also makes five of the
 * containers call the activity's onViewClicked when clicked. unbind sets the same eighteen fields
 * back to null. bind must run before the activity reads any of these fields. Every lookup is
 * required, so a layout that lacks one of these ids makes bind fail rather than leave a field
 * null.
 */
package com.torledor.OnTheWayUser.ui.mine.myDistribution;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class MyDistributionActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.mine.myDistribution.MyDistributionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found through the finder, with source as the object the search runs in. The
   * reused local view carries each found view into the cast and, for clickable containers, into
   * the listener setup. The text argument names the field, and the method where there is one, for
   * the error raised when the id is missing or the cast fails.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.img_user, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.txt_commissionBalance, "field 'txtCommissionBalance'");
    target.txtCommissionBalance = finder.castView(view, R.id.txt_commissionBalance, "field 'txtCommissionBalance'");
    view = finder.findRequiredView(source, R.id.txt_estimate_commission, "field 'txtEstimateCommission'");
    target.txtEstimateCommission = finder.castView(view, R.id.txt_estimate_commission, "field 'txtEstimateCommission'");
    view = finder.findRequiredView(source, R.id.txt_commission, "field 'txtCommission'");
    target.txtCommission = finder.castView(view, R.id.txt_commission, "field 'txtCommission'");
    // The order container is both stored and made clickable. The same pattern repeats for
    // withdraw, sales, brokerage and comment, and all five forward to the single onViewClicked,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = finder.castView(view, R.id.ll_order, "field 'llOrder'");
    // DebouncingOnClickListener runs doClick for a click and ignores further clicks that arrive
    // before it re-enables. A fast double tap therefore starts one screen or one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_withdraw, "field 'llWithdraw' and method 'onViewClicked'");
    target.llWithdraw = finder.castView(view, R.id.ll_withdraw, "field 'llWithdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of the three sort tabs has a label, an icon and a clickable container, but only the
    // container gets a listener. The label and icon are stored so onViewClicked can recolor them
    // and swap the icon.
    view = finder.findRequiredView(source, R.id.txt_sales, "field 'txtSales'");
    target.txtSales = finder.castView(view, R.id.txt_sales, "field 'txtSales'");
    view = finder.findRequiredView(source, R.id.img_sales, "field 'imgSales'");
    target.imgSales = finder.castView(view, R.id.img_sales, "field 'imgSales'");
    view = finder.findRequiredView(source, R.id.ll_sales, "field 'llSales' and method 'onViewClicked'");
    target.llSales = finder.castView(view, R.id.ll_sales, "field 'llSales'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_brokerage, "field 'txtBrokerage'");
    target.txtBrokerage = finder.castView(view, R.id.txt_brokerage, "field 'txtBrokerage'");
    view = finder.findRequiredView(source, R.id.img_brokerage, "field 'imgBrokerage'");
    target.imgBrokerage = finder.castView(view, R.id.img_brokerage, "field 'imgBrokerage'");
    view = finder.findRequiredView(source, R.id.ll_brokerage, "field 'llBrokerage' and method 'onViewClicked'");
    target.llBrokerage = finder.castView(view, R.id.ll_brokerage, "field 'llBrokerage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_comment, "field 'txtComment'");
    target.txtComment = finder.castView(view, R.id.txt_comment, "field 'txtComment'");
    view = finder.findRequiredView(source, R.id.img_comment, "field 'imgComment'");
    target.imgComment = finder.castView(view, R.id.img_comment, "field 'imgComment'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, status view and refresh layout get no handlers here; the activity sets their
    // listeners itself.
    view = finder.findRequiredView(source, R.id.rcy_goods, "field 'rcyGoods'");
    target.rcyGoods = finder.castView(view, R.id.rcy_goods, "field 'rcyGoods'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds the views; reading any of
   * them after this gives null.
   */
  @Override
  public void unbind(T target) {
    target.imgUser = null;
    target.txtCommissionBalance = null;
    target.txtEstimateCommission = null;
    target.txtCommission = null;
    target.llOrder = null;
    target.llWithdraw = null;
    target.txtSales = null;
    target.imgSales = null;
    target.llSales = null;
    target.txtBrokerage = null;
    target.imgBrokerage = null;
    target.llBrokerage = null;
    target.txtComment = null;
    target.imgComment = null;
    target.llComment = null;
    target.rcyGoods = null;
    target.msvStatusView = null;
    target.smartRefresh = null;
  }
}
