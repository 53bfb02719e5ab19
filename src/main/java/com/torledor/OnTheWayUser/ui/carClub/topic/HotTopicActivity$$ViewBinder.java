/*
 * Binds HotTopicActivity's list and status view fields by looking each up by id in the given
 * source and casting it to the field's type. unbind sets both references back to null.
 */
package com.torledor.OnTheWayUser.ui.carClub.topic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;

public class HotTopicActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.carClub.topic.HotTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout has no such id.
    view = finder.findRequiredView(source, R.id.rcy_hot_topic, "field 'rcyHotTopic'");
    target.rcyHotTopic = finder.castView(view, R.id.rcy_hot_topic, "field 'rcyHotTopic'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    target.rcyHotTopic = null;
    target.msvStatusView = null;
  }
}
