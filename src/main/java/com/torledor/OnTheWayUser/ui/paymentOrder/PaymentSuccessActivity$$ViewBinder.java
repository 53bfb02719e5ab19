/*
 * Binds the payment-success screen's views into the activity's fields and sends clicks from both
 * buttons to one handler. bind looks up each required view by id, casts it to the field's declared
 * type and stores it. Both buttons call onViewClicked, which tells them apart by view id. unbind
 * clears the same five fields so the activity no longer holds the views.
 */
package com.torledor.OnTheWayUser.ui.paymentOrder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.Toolbar;

public class PaymentSuccessActivity$$ViewBinder<T extends PaymentSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the quoted text names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.btn_again, "field 'btnAgain' and method 'onViewClicked'");
    target.btnAgain = finder.castView(view, R.id.btn_again, "field 'btnAgain'");
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a double tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_view_detail, "field 'btnViewDetail' and method 'onViewClicked'");
    target.btnViewDetail = finder.castView(view, R.id.btn_view_detail, "field 'btnViewDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_amount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.txt_amount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.ll_again, "field 'llAgain'");
    target.llAgain = finder.castView(view, R.id.ll_again, "field 'llAgain'");
  }

  /**
   * Clears exactly the fields that bind filled; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.btnAgain = null;
    target.btnViewDetail = null;
    target.txtAmount = null;
    target.llAgain = null;
  }
}
