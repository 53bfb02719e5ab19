/*
 * Binds the tab strip and the ViewPager into a BrowseRecordActivity by ID, and unbind clears both
 * fields again.
 */
package com.torledor.OnTheWayUser.ui.mine.browseRecord;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torledor.OnTheWayUser.R;

public class BrowseRecordActivity$$ViewBinder<T extends BrowseRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with the field description if the ID is missing from the layout.
    view = finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_browse_record, "field 'vpBrowseRecord'");
    target.vpBrowseRecord = finder.castView(view, R.id.vp_browse_record, "field 'vpBrowseRecord'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the view references after unbinding.
    target.slidingTabLayout = null;
    target.vpBrowseRecord = null;
  }
}
