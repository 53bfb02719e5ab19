/*
 * Binds MyFriendActivity's single list view. bind looks up rcy_item in the source, casts it into
 * rcyItem and fails if the id is missing, and unbind sets rcyItem back to null.
 */
package com.torledor.OnTheWayUser.ui.mine.myDistribution;

import android.view.View;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;

public class MyFriendActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.mine.myDistribution.MyFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcy_item, "field 'rcyItem'");
    target.rcyItem = finder.castView(view, R.id.rcy_item, "field 'rcyItem'");
  }

  @Override
  public void unbind(T target) {
    target.rcyItem = null;
  }
}
