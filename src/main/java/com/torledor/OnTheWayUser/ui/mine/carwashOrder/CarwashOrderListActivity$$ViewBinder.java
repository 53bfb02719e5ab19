/*
 * Binds three views from a CarwashOrderListActivity's layout into its fields on bind: the tab
 * strip, the order pager and the search box, failing if any of them is missing. unbind sets all
 * three fields to null, so the activity keeps no references to those views afterwards.
 */
package com.torledor.OnTheWayUser.ui.mine.carwashOrder;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torledor.OnTheWayUser.R;

public class CarwashOrderListActivity$$ViewBinder<T extends CarwashOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is first looked up by its layout id, then cast to the declared type of the
    // matching field.
    view = finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'");
      target.slidingTabLayout = finder.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_carwash_order, "field 'vpCarwashOrder'");
      target.vpCarwashOrder = finder.castView(view, R.id.vp_carwash_order, "field 'vpCarwashOrder'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
      target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
  }

  @Override
  public void unbind(T target) {
    target.slidingTabLayout = null;
    target.vpCarwashOrder = null;
    target.searchView = null;
  }
}
