/*
 * Binds the flash-sale activity's tab strip and view pager from its layout through required
 * lookups, and nulls both fields again in unbind.
 */
package com.torledor.OnTheWayUser.ui.home.spike;

import android.view.View;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;

public class SpikeListActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.home.spike.SpikeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_goods, "field 'vpGoods'");
    target.vpGoods = finder.castView(view, R.id.vp_goods, "field 'vpGoods'");
  }

  @Override
  public void unbind(T target) {
    target.slidingTabLayout = null;
    target.vpGoods = null;
  }
}
