/*
 * Binds TopicListFragment's single RecyclerView field to the rcy_topic view of the source, failing
 * if that id is absent. unbind clears the field again.
 */
package com.torledor.OnTheWayUser.ui.carClub.topic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;

public class TopicListFragment$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.carClub.topic.TopicListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rcy_topic, "field 'rcyTopic'");
        target.rcyTopic = (RecyclerView) finder.castView(view, R.id.rcy_topic, "field 'rcyTopic'");
    }

    @Override
    public void unbind(T target) {
        target.rcyTopic = null;
    }
}
