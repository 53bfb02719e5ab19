/*
 * Connects the after-sale list layout's RecyclerView, SmartRefreshLayout and MultiStatusView to
 * the fields of a GoodsAfterSaleListFragment. bind finds each view in source by id and casts it,
 * failing with the quoted field description when a view is absent or of another type. unbind sets
 * the three fields back to null.
 */
package com.torledor.OnTheWayUser.ui.mine.goodsOrder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class GoodsAfterSaleListFragment$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.mine.goodsOrder.GoodsAfterSaleListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rcy_after_sale, "field 'rcyAfterSale'");
    target.rcyAfterSale = (RecyclerView) finder.castView(view, R.id.rcy_after_sale, "field 'rcyAfterSale'");
    view = (View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = (View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = (MultiStatusView) finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    target.rcyAfterSale = null;
    target.smartRefresh = null;
    target.msvStatusView = null;
  }
}
