/*
 * Wires four views of the road-help order list screen into the activity's fields. bind looks each
 * one up by id in the given source, casts it to the field's type and stores it. unbind clears the
 * same four fields so the views are no longer held after teardown.
 */
package com.torledor.OnTheWayUser.ui.mine.roadhelpOrder;

import android.view.View;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;

public class RoadHelpOrderListActivity$$ViewBinder<T extends RoadHelpOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is missing, and the quoted
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_roadhelp_order, "field 'vpRoadhelpOrder'");
    target.vpRoadhelpOrder = finder.castView(view, R.id.vp_roadhelp_order, "field 'vpRoadhelpOrder'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    target.slidingTabLayout = null;
    target.vpRoadhelpOrder = null;
    target.searchView = null;
    target.toolbarTitle = null;
  }
}
