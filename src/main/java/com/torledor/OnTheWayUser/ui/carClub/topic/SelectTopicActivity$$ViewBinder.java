/*
 * Binds SelectTopicActivity's seven view fields by id from the given source, casting each one to
 * its field type. Taps on the change-batch text and the add button are routed to the activity's
 * onViewClicked. unbind clears every field reference, while the click listeners stay attached to
 * the views.
 */
package com.torledor.OnTheWayUser.ui.carClub.topic;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class SelectTopicActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.carClub.topic.SelectTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    // The description names both the field and the click method, so a missing view is reported for
    // either use.
    view = finder.findRequiredView(source, R.id.txt_change, "field 'txtChange' and method 'onViewClicked'");
    target.txtChange = finder.castView(view, R.id.txt_change, "field 'txtChange'");
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // does not send two batch requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rcy_hot, "field 'rcyHot'");
    target.rcyHot = finder.castView(view, R.id.rcy_hot, "field 'rcyHot'");
    view = finder.findRequiredView(source, R.id.rcy_topic, "field 'rcyTopic'");
    target.rcyTopic = finder.castView(view, R.id.rcy_topic, "field 'rcyTopic'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    // Same pattern as txtChange: a field plus click routing, here for the custom topic dialog.
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.searchView = null;
    target.txtChange = null;
    target.rcyHot = null;
    target.rcyTopic = null;
    target.msvStatusView = null;
    target.smartRefresh = null;
    target.btnAdd = null;
  }
}
