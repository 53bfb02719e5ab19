/*
 * Connects the three views PostFragment marks with @Bind to the inflated layout. bind looks up
 * each id in source, fails with an error naming the field if it is missing, and casts it to the
 * field's type.
 */
package com.torledor.OnTheWayUser.ui.carClub.search;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;

public class PostFragment$$ViewBinder<T extends PostFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rcyPost = finder.castView(finder.findRequiredView(source, R.id.rcy_post, "field 'rcyPost'"), R.id.rcy_post, "field 'rcyPost'");
    target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    target.msvStatusView = finder.castView(finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears the same three fields, so the fragment holds no views after its layout is
    // gone.
    target.rcyPost = null;
    target.smartRefresh = null;
    target.msvStatusView = null;
  }
}
