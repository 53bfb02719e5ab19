/*
 * Connects an OrderMessageActivity to its layout: bind looks up the message list, the refresh
 * layout and the status view by id, casts each to its field type and assigns it to the target, and
 * unbind sets all three back to null. The quoted text names the field in the error reported when a
 * required view is missing.
 */
package com.torledor.OnTheWayUser.ui.home.messageCenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class OrderMessageActivity$$ViewBinder<T extends OrderMessageActivity> implements ButterKnife.ViewBinder<T> {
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
