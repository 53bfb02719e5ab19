/*
 * Looks up the three views AdminMessageActivity needs by resource id and assigns them to its list,
 * refresh layout and status view fields. findRequiredView fails with the quoted field description
 * when an id is missing from the layout. unbind clears the same three fields, so the activity no
 * longer holds those views.
 */
package com.torledor.OnTheWayUser.ui.home.messageCenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class AdminMessageActivity$$ViewBinder<T extends AdminMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcy_msg, "field 'rcyMsg'");
    target.rcyMsg = finder.castView(view, R.id.rcy_msg, "field 'rcyMsg'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override public void unbind(T target) {
    target.rcyMsg = null;
    target.smartRefresh = null;
    target.msvStatusView = null;
  }
}
