/*
 * Connects the three views TopicFragment marks with @Bind to the inflated layout. bind requires
 * each id to be present in source and casts the view to the field's type.
 */
package com.torledor.OnTheWayUser.ui.carClub.search;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;

public class TopicFragment$$ViewBinder<T extends TopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rcyTopic = finder.castView(finder.findRequiredView(source, R.id.rcy_topic, "field 'rcyTopic'"), R.id.rcy_topic, "field 'rcyTopic'");
    target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    target.msvStatusView = finder.castView(finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    // unbind sets the same three fields back to null once the layout is released.
    target.rcyTopic = null;
    target.smartRefresh = null;
    target.msvStatusView = null;
  }
}
