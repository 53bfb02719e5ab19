/*
 * Copies the circle results list, its refresh layout and its status view from the inflated layout
 * into CircleFragment's fields, each required and type-checked. unbind clears all three, so the
 * fragment keeps no views once its own are gone, and a layout that lacks any id makes bind fail
 * with the quoted field name.
 */
package com.torledor.OnTheWayUser.ui.carClub.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class CircleFragment$$ViewBinder<T extends CircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcy_circle, "field 'rcyCircle'");
    target.rcyCircle = finder.castView(view, R.id.rcy_circle, "field 'rcyCircle'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    target.rcyCircle = null;
    target.smartRefresh = null;
    target.msvStatusView = null;
  }
}
