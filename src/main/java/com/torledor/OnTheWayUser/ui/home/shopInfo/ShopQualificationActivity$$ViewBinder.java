/*
 * Binds the qualification screen's toolbar, image list and status view by id, failing with the
 * quoted field description when one is missing. unbind sets those three fields back to null.
 */
package com.torledor.OnTheWayUser.ui.home.shopInfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.Toolbar;

public class ShopQualificationActivity$$ViewBinder<T extends ShopQualificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // No click handlers are bound here; the activity attaches its own status-view listeners.
    target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.rcyImg = finder.castView((View) finder.findRequiredView(source, R.id.rcy_img, "field 'rcyImg'"), R.id.rcy_img, "field 'rcyImg'");
    target.msvStatusView = finder.castView((View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.rcyImg = null;
    target.msvStatusView = null;
  }
}
