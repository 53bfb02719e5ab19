/*
 * Wires the like-message screen's views into its fields. bind looks up the message list, the
 * refresh layout and the status view by id in the given source and casts each into the matching
 * target field. unbind clears all three fields.
 */
package com.torledor.OnTheWayUser.ui.carClub.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class LikeMessageActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.carClub.message.LikeMessageActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rcy_msg, "field 'rcyMsg'");
        target.rcyMsg = finder.castView(view, R.id.rcy_msg, "field 'rcyMsg'");
        view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
        view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
        target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    }

    @Override
    public void unbind(T target) {
        target.rcyMsg = null;
        target.smartRefresh = null;
        target.msvStatusView = null;
    }
}
