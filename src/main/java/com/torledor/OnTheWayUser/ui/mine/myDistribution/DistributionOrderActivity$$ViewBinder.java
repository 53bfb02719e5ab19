/*
 * ButterKnife binder that fills DistributionOrderActivity's tab strip and pager fields from its
 * layout and clears them again. Bind looks up each view by id in source and casts it to the
 * field's type; unbind undoes that.
 */
package com.torledor.OnTheWayUser.ui.mine.myDistribution;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torledor.OnTheWayUser.R;

public class DistributionOrderActivity$$ViewBinder<T extends DistributionOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is absent from source, so the layout must contain both
        // views.
        target.slidingTabLayout = finder.castView(finder.findRequiredView(source,
                R.id.slidingTabLayout, "field 'slidingTabLayout'"), R.id.slidingTabLayout, "field 'slidingTabLayout'");
        target.vpOrder = finder.castView(finder.findRequiredView(source,
                R.id.vp_order, "field 'vpOrder'"), R.id.vp_order, "field 'vpOrder'");
    }

    @Override
    public void unbind(T target) {
        target.slidingTabLayout = null;
        target.vpOrder = null;
    }
}
