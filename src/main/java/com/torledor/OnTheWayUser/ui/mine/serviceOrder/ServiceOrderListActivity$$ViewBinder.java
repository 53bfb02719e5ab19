/*
 * Looks up the tab strip, pager and search box in the activity's view hierarchy, assigns them to
 * the activity's fields, and sets them back to null on unbind.
 */
package com.torledor.OnTheWayUser.ui.mine.serviceOrder;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torledor.OnTheWayUser.R;

public class ServiceOrderListActivity$$ViewBinder<T extends ServiceOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here rather than leaving
    // a null field; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_service_order, "field 'vpServiceOrder'");
    target.vpServiceOrder = finder.castView(view, R.id.vp_service_order, "field 'vpServiceOrder'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
  }

  @Override public void unbind(T target) {
    target.slidingTabLayout = null;
    target.vpServiceOrder = null;
    target.searchView = null;
  }
}
