/*
 * Finds the collections screen's sliding tab strip and view pager by id in the source, casts them
 * and assigns them to the activity's fields, and unbind sets both back to null. Both lookups are
 * required, so a layout missing either id fails at bind time.
 */
package com.torledor.OnTheWayUser.ui.mine.myCollect;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torledor.OnTheWayUser.R;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    target.slidingTabLayout = (SlidingTabLayout) finder.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_my_collect, "field 'vpMyCollect'");
    target.vpMyCollect = (ViewPager) finder.castView(view, R.id.vp_my_collect, "field 'vpMyCollect'");
  }

  @Override
  public void unbind(T target) {
    target.slidingTabLayout = null;
    target.vpMyCollect = null;
  }
}
