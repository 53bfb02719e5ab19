/*
 * Finds the fragment's list, refresh layout and status view by resource id, casts each to its
 * widget type and assigns it to the matching field; a missing view makes findRequiredView fail
 * with the given field description.
 */
package com.torledor.OnTheWayUser.ui.mine.myCoupons;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class CouponsListFragment$$ViewBinder<T extends CouponsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcy_coupons, "field 'rcyCoupons'");
    target.rcyCoupons = (RecyclerView) finder.castView(view, R.id.rcy_coupons, "field 'rcyCoupons'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = (MultiStatusView) finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  /**
   * Clears all three view fields so the fragment stops referencing the views once they are
   * unbound.
   */
  @Override public void unbind(T target) {
    target.rcyCoupons = null;
    target.smartRefresh = null;
    target.msvStatusView = null;
  }
}
