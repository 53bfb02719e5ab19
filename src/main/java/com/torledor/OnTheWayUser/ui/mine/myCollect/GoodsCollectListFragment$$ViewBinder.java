/*
 * Looks up the goods-collection fragment's list, refresh layout and status view by id in the bound
 * source, casts each one and stores it in the target's field. Unbind clears the fields again.
 * findRequiredView fails if the id is missing from the layout, and castView fails if the view has
 * the wrong type. Both put the quoted field name in their error message.
 */
package com.torledor.OnTheWayUser.ui.mine.myCollect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class GoodsCollectListFragment$$ViewBinder<T extends GoodsCollectListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcy_collect, "field 'rcyCollect'");
    target.rcyCollect = (RecyclerView) finder.castView(view, R.id.rcy_collect, "field 'rcyCollect'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = (MultiStatusView) finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields on unbind drops the references to views that are being destroyed, so
    // fragment code must not touch these fields after this.
    target.rcyCollect = null;
    target.smartRefresh = null;
    target.msvStatusView = null;
  }
}
