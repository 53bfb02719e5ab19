/*
 * Binds the three views that GoodsOrderListActivity uses. It looks each one up by its id in the
 * layout, casts it and stores it in the matching field, and unbind clears those fields again.
 */
package com.torledor.OnTheWayUser.ui.mine.goodsOrder;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torledor.OnTheWayUser.R;

public class GoodsOrderListActivity$$ViewBinder<T extends GoodsOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is absent. The quoted field name is only used in that
    // failure's message.
    view = finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    target.slidingTabLayout = (SlidingTabLayout) finder.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_goods_order, "field 'vpGoodsOrder'");
    target.vpGoodsOrder = (ViewPager) finder.castView(view, R.id.vp_goods_order, "field 'vpGoodsOrder'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = (SearchView) finder.castView(view, R.id.search_view, "field 'searchView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's hold on views that are no longer shown.
    target.slidingTabLayout = null;
    target.vpGoodsOrder = null;
    target.searchView = null;
  }
}
