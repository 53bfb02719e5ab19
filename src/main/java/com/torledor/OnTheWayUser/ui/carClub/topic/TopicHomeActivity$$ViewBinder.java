/*
 * Connects a TopicHomeActivity instance to the views of its inflated layout. bind looks up each
 * required id on the source, casts the view to the field's type and stores it on the target. It
 * also attaches click handlers to the two RelativeLayout rows, and both of them forward to
 * onViewClicked. unbind clears every field that bind set, so the activity holds no view references
 * afterwards. bind must run before any code reads these fields.
 */
package com.torledor.OnTheWayUser.ui.carClub.topic;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class TopicHomeActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.carClub.topic.TopicHomeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. It is reassigned before each cast, so each block
        // depends only on its own findRequiredView call.
        View view;
        // findRequiredView fails with the quoted description in its message when the id is absent.
        // A layout missing any of these ids therefore stops binding at that point rather than
        // leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");

        view = (View) finder.findRequiredView(source, R.id.view_zuixin, "field 'viewZuixin'");
        // Stored as a plain View with no cast, which matches the field's View type.
        target.viewZuixin = view;

        view = (View) finder.findRequiredView(source, R.id.txt_zuixin, "field 'txtZuixin'");
        target.txtZuixin = (TextView) finder.castView(view, R.id.txt_zuixin, "field 'txtZuixin'");

        // The description names both the field and the click method, since a missing id breaks
        // both of them.
        view = (View) finder.findRequiredView(source, R.id.rl_zuixin, "field 'rlZuixin' and method 'onViewClicked'");
        target.rlZuixin = (RelativeLayout) finder.castView(view, R.id.rl_zuixin, "field 'rlZuixin'");
        // The debouncing listener ignores a click that arrives before the previous one has been
        // posted back. It passes the clicked view on, so onViewClicked can tell the two rows apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.view_zuire, "field 'viewZuire'");
        target.viewZuire = view;

        view = (View) finder.findRequiredView(source, R.id.txt_zuire, "field 'txtZuire'");
        target.txtZuire = (TextView) finder.castView(view, R.id.txt_zuire, "field 'txtZuire'");

        view = (View) finder.findRequiredView(source, R.id.rl_zuire, "field 'rlZuire' and method 'onViewClicked'");
        target.rlZuire = (RelativeLayout) finder.castView(view, R.id.rl_zuire, "field 'rlZuire'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.rcy_topic, "field 'rcyTopic'");
        target.rcyTopic = (RecyclerView) finder.castView(view, R.id.rcy_topic, "field 'rcyTopic'");

        view = (View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");

        view = (View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
        target.msvStatusView = (MultiStatusView) finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same eleven fields that bind set. The click listeners stay attached to the
        // views themselves.
        target.tvTitle = null;
        target.tvContent = null;
        target.viewZuixin = null;
        target.txtZuixin = null;
        target.rlZuixin = null;
        target.viewZuire = null;
        target.txtZuire = null;
        target.rlZuire = null;
        target.rcyTopic = null;
        target.smartRefresh = null;
        target.msvStatusView = null;
    }
}
