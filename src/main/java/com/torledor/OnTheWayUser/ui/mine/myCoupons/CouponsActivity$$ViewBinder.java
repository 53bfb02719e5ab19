/*
 * Looks up the two views the coupons screen needs by their resource ids, casts each to its widget
 * type and stores it in the activity's field; unbind clears the same fields.
 */
package com.torledor.OnTheWayUser.ui.mine.myCoupons;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torledor.OnTheWayUser.R;

public class CouponsActivity$$ViewBinder<T extends CouponsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    target.slidingTabLayout = (SlidingTabLayout) finder.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_coupons, "field 'vpCoupons'");
    target.vpCoupons = (ViewPager) finder.castView(view, R.id.vp_coupons, "field 'vpCoupons'");
  }

  /**
   * Nulls both fields so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.slidingTabLayout = null;
    target.vpCoupons = null;
  }
}
