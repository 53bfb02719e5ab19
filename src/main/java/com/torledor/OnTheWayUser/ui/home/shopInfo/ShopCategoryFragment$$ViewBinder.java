/*
 * Binds the four views a ShopCategoryFragment needs. The binding finds each view in the source by
 * its layout id and casts it into the matching field of the target. Unbinding clears those fields
 * again.
 */
package com.torledor.OnTheWayUser.ui.home.shopInfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;

public class ShopCategoryFragment$$ViewBinder<T extends ShopCategoryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up and casts the left and right lists first, then the right and left status views. The
   * description string passed with each lookup names the field being filled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcy_left, "field 'rcyLeft'");
    target.rcyLeft = finder.castView(view, R.id.rcy_left, "field 'rcyLeft'");
    view = finder.findRequiredView(source, R.id.rcy_right, "field 'rcyRight'");
    target.rcyRight = finder.castView(view, R.id.rcy_right, "field 'rcyRight'");
    view = finder.findRequiredView(source, R.id.msv_status_view_right, "field 'msvStatusViewRight'");
    target.msvStatusViewRight = finder.castView(view, R.id.msv_status_view_right, "field 'msvStatusViewRight'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  /**
   * Sets every field filled in bind back to null, so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.rcyLeft = null;
    target.rcyRight = null;
    target.msvStatusViewRight = null;
    target.msvStatusView = null;
  }
}
