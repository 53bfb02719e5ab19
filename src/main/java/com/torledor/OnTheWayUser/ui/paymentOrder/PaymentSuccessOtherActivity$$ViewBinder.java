/*
 * Binds the views of the top-up or purchase success screen into the activity's fields and routes
 * the one button's clicks to onViewClicked. bind looks up each required view by id, casts it to
 * the field type and stores it. unbind nulls the same four fields.
 */
package com.torledor.OnTheWayUser.ui.paymentOrder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.Toolbar;

public class PaymentSuccessOtherActivity$$ViewBinder<T extends PaymentSuccessOtherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // findRequiredView throws if the layout lacks this id. The debouncing listener below ignores a
    // repeat tap that arrives before the first has been handled.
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
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.btnViewDetail = null;
    target.txtAmount = null;
    target.txtTitle = null;
  }
}
