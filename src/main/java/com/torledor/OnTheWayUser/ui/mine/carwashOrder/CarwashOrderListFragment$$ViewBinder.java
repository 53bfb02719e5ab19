/*
 * Binds the three views CarwashOrderListFragment needs from its layout and later clears them. bind
 * looks up each view by id as required and casts it into the matching target field. unbind sets
 * the same three fields to null, so the fragment no longer holds views after its layout is gone.
 */
package com.torledor.OnTheWayUser.ui.mine.carwashOrder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class CarwashOrderListFragment$$ViewBinder<T extends CarwashOrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcy_order, "field 'rcyOrder'");
    target.rcyOrder = finder.castView(view, R.id.rcy_order, "field 'rcyOrder'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    target.rcyOrder = null;
    target.smartRefresh = null;
    target.msvStatusView = null;
  }
}
