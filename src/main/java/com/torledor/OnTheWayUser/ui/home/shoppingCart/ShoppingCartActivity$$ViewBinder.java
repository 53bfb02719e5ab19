/*
 * Binds the view fields of ShoppingCartActivity from a layout source and routes taps on five of
 * those views to its onViewClicked method. bind looks up each view by id through the supplied
 * Finder, casts it to the field's type and stores it on the target. The clickable views also get a
 * debouncing click listener. unbind sets the same fields back to null. bind has to run before the
 * activity reads any of these fields.
 */
package com.torledor.OnTheWayUser.ui.home.shoppingCart;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.Toolbar;

/**
 * Typed on any ShoppingCartActivity subtype, so the same binder fills the fields that class
 * declares.
 */
public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the id is not found in source.
   * castView then converts the view to the field's declared type. The order of the assignments
   * does not matter, because each one is independent.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Reused for each view that needs both a field and a click listener, so the instance stored on
    // the target is the same one that gets the listener.
    View view;
    target.toolbarTitle = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.rcyCartGoods = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rcy_cart_goods, "field 'rcyCartGoods'"), R.id.rcy_cart_goods, "field 'rcyCartGoods'");
    target.msvStatusView = (MultiStatusView) finder.castView(finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
    target.imgPaymentAll = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_paymentAll, "field 'imgPaymentAll'"), R.id.img_paymentAll, "field 'imgPaymentAll'");
    view = finder.findRequiredView(source, R.id.ll_paymentAll, "field 'llPaymentAll' and method 'onViewClicked'");
    target.llPaymentAll = (LinearLayout) finder.castView(view, R.id.ll_paymentAll, "field 'llPaymentAll'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onViewClicked, which tells the views apart by their id.
        target.onViewClicked(v);
      }
    });
    target.txtNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_num, "field 'txtNum'"), R.id.txt_num, "field 'txtNum'");
    target.txtCartMoney = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_cartMoney, "field 'txtCartMoney'"), R.id.txt_cartMoney, "field 'txtCartMoney'");
    view = finder.findRequiredView(source, R.id.btn_payment, "field 'btnPayment' and method 'onViewClicked'");
    target.btnPayment = (Button) finder.castView(view, R.id.btn_payment, "field 'btnPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlPayment = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_payment, "field 'rlPayment'"), R.id.rl_payment, "field 'rlPayment'");
    target.imgDelAll = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_delAll, "field 'imgDelAll'"), R.id.img_delAll, "field 'imgDelAll'");
    view = finder.findRequiredView(source, R.id.ll_delAll, "field 'llDelAll' and method 'onViewClicked'");
    target.llDelAll = (LinearLayout) finder.castView(view, R.id.ll_delAll, "field 'llDelAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onViewClicked'");
    target.btnCollect = (Button) finder.castView(view, R.id.btn_collect, "field 'btnCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = (Button) finder.castView(view, R.id.btn_del, "field 'btnDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlDel = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_del, "field 'rlDel'"), R.id.rl_del, "field 'rlDel'");
    target.llBottom = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
  }

  /**
   * Clears all fifteen view fields assigned in bind. The click listeners attached in bind stay on
   * the views.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.rcyCartGoods = null;
    target.msvStatusView = null;
    target.imgPaymentAll = null;
    target.llPaymentAll = null;
    target.txtNum = null;
    target.txtCartMoney = null;
    target.btnPayment = null;
    target.rlPayment = null;
    target.imgDelAll = null;
    target.llDelAll = null;
    target.btnCollect = null;
    target.btnDel = null;
    target.rlDel = null;
    target.llBottom = null;
  }
}
