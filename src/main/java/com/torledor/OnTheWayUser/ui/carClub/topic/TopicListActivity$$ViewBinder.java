/*
 * Binds TopicListActivity's tab strip and pager from the layout. bind looks up both required ids
 * on the source, casts them and assigns the two fields, failing if either id is missing. unbind
 * sets both fields back to null, and no click handlers are attached.
 */
package com.torledor.OnTheWayUser.ui.carClub.topic;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torledor.OnTheWayUser.R;

public class TopicListActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.carClub.topic.TopicListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'");
        target.slidingTabLayout = (SlidingTabLayout) finder.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'");

        view = (View) finder.findRequiredView(source, R.id.vp_topic, "field 'vpTopic'");
        target.vpTopic = (ViewPager) finder.castView(view, R.id.vp_topic, "field 'vpTopic'");
    }

    @Override
    public void unbind(T target) {
        target.slidingTabLayout = null;
        target.vpTopic = null;
    }
}
