/*
 * Binds MessageCenterActivity's three category rows, message list, refresh layout and status view
 * to its fields by resource id. findRequiredView fails with the quoted description when a view is
 * missing. Each of the three category rows also gets a click listener that forwards to
 * onViewClicked, and unbind clears every field that bind set.
 */
package com.torledor.OnTheWayUser.ui.home.messageCenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = finder.castView(view, R.id.ll_order, "field 'llOrder'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap opens at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on, and onViewClicked chooses the screen by its id.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_promotion, "field 'llPromotion' and method 'onViewClicked'");
    target.llPromotion = finder.castView(view, R.id.ll_promotion, "field 'llPromotion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_admin, "field 'llAdmin' and method 'onViewClicked'");
    target.llAdmin = finder.castView(view, R.id.ll_admin, "field 'llAdmin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The list, refresh layout and status view are bound without click handlers; the activity
    // wires their listeners itself.
    view = finder.findRequiredView(source, R.id.rcy_msg, "field 'rcyMsg'");
    target.rcyMsg = finder.castView(view, R.id.rcy_msg, "field 'rcyMsg'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  /**
   * Clears the same six fields that bind assigned, dropping the activity's references to the
   * views.
   */
  @Override public void unbind(T target) {
    target.llOrder = null;
    target.llPromotion = null;
    target.llAdmin = null;
    target.rcyMsg = null;
    target.smartRefresh = null;
    target.msvStatusView = null;
  }
}
