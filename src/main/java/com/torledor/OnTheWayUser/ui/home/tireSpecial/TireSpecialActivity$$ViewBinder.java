/*
 * Wires both purchase buttons of TireSpecialActivity to its onViewClicked handler through
 * ButterKnife, wrapping each in a DebouncingOnClickListener so rapid repeated taps are filtered.
 * No fields are assigned, so unbind has nothing to clear.
 */
package com.torledor.OnTheWayUser.ui.home.tireSpecial;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class TireSpecialActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.home.tireSpecial.TireSpecialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the string names what the
    // view was wanted for in that error.
    view = finder.findRequiredView(source, R.id.btn_go_buy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go_buy_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
