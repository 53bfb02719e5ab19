/*
 * Copies the three views of the car club search screen out of the inflated layout into the
 * activity's fields, checking each one's type, and clears them again on unbind. Each lookup is
 * required, so a layout that lacks any of the three ids makes bind fail with the quoted field
 * name.
 */
package com.torledor.OnTheWayUser.ui.carClub.search;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torledor.OnTheWayUser.R;

public class CarClubSearchActivity$$ViewBinder<T extends CarClubSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_car_club, "field 'vpCarClub'");
    target.vpCarClub = finder.castView(view, R.id.vp_car_club, "field 'vpCarClub'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's hold on its views; any later use of them sees null.
    target.slidingTabLayout = null;
    target.vpCarClub = null;
    target.searchView = null;
  }
}
