/*
 * Binds UseCouponActivity's four view fields by looking up each view id in the source, and sends
 * OK button clicks to the activity's onViewClicked. unbind clears the same four fields so the
 * activity stops holding the views.
 */
package com.torledor.OnTheWayUser.ui.home.roadHelp;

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
    target.txtUseCoupon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_use_coupon,
        "field 'txtUseCoupon'"), R.id.txt_use_coupon, "field 'txtUseCoupon'");
    target.rcyCoupon = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_coupon,
        "field 'rcyCoupon'"), R.id.rcy_coupon, "field 'rcyCoupon'");
    target.msvStatusView = (MultiStatusView) finder.castView((View) finder.findRequiredView(source, R.id.msv_status_view,
        "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
    // The OK button view is looked up once and used both for the btnOk field and as the click
    // target, so a missing id stops both.
    View view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // Clicks pass through ButterKnife's debouncing listener, so rapid repeated taps do not each
    // reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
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
