/*
 * Connects four view fields of UseCouponActivity to views found in the given source and sends
 * clicks on the OK button to the activity's onViewClicked. bind must run before those fields are
 * read, and unbind sets the same four fields back to null.
 */
package com.torledor.OnTheWayUser.ui.paymentOrder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;

public class UseCouponActivity$$ViewBinder<T extends UseCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here with the quoted
    // field description rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.txt_use_coupon, "field 'txtUseCoupon'");
    target.txtUseCoupon = finder.castView(view, R.id.txt_use_coupon, "field 'txtUseCoupon'");
    view = finder.findRequiredView(source, R.id.rcy_coupon, "field 'rcyCoupon'");
    target.rcyCoupon = finder.castView(view, R.id.rcy_coupon, "field 'rcyCoupon'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.txtUseCoupon = null;
    target.rcyCoupon = null;
    target.msvStatusView = null;
    target.btnOk = null;
  }
}
