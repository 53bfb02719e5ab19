/*
 * Binds the fragment's order list, refresh layout and status view from the inflated view into its
 * fields by resource id, and clears those fields again on unbind.
 */
package com.torledor.OnTheWayUser.ui.mine.roadhelpOrder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class RoadHelpOrderListFragment$$ViewBinder<T extends RoadHelpOrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each view is looked up as required, with the field name passed for the error message, then
    // cast to the field's type.
    View view;
    view = (View) finder.findRequiredView(source, R.id.rcy_order, "field 'rcyOrder'");
    target.rcyOrder = (RecyclerView) finder.castView(view, R.id.rcy_order, "field 'rcyOrder'");
    view = (View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = (View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = (MultiStatusView) finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.rcyOrder = null;
    target.smartRefresh = null;
    target.msvStatusView = null;
  }
}
