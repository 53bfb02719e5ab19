/*
 * Binds a ServiceOrderListFragment's three view fields to views found in the given source and
 * clears them again. bind uses Butter Knife's required lookup, which fails when an id is missing.
 * castView then checks each view's type before it is assigned. unbind nulls every field, so the
 * fragment holds no reference to views that have been torn down.
 */
package com.torledor.OnTheWayUser.ui.mine.serviceOrder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class ServiceOrderListFragment$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.mine.serviceOrder.ServiceOrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is assigned only after its view is found and cast.
    view = finder.findRequiredView(source, R.id.rcy_order, "field 'rcyOrder'");
    target.rcyOrder = (RecyclerView) finder.castView(view, R.id.rcy_order, "field 'rcyOrder'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = (MultiStatusView) finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same three fields that bind sets.
    target.rcyOrder = null;
    target.smartRefresh = null;
    target.msvStatusView = null;
  }
}
