/*
 * Fills the activity's view fields from a layout source, wires its three filter rows to one click
 * handler, and clears those fields on teardown. bind looks up each required view by id, casts it
 * to the field's type and assigns it straight to the target, so those fields must not be private.
 * The three row containers share onViewClicked, which tells them apart by view id. unbind undoes
 * bind and must cover every field that bind sets.
 */
package com.torledor.OnTheWayUser.ui.home.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class OptionalStoreListActivity$$ViewBinder<T extends OptionalStoreListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // missing from the layout, so a renamed or removed view stops binding instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'");
    target.txtAddress = (TextView) finder.castView(view, R.id.txt_address, "field 'txtAddress'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = (LinearLayout) finder.castView(view, R.id.ll_address, "field 'llAddress'");
    // The debouncing listener ignores clicks that come in quick succession, so a double tap on a
    // filter row does not open two popups or fire two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_distance, "field 'txtDistance'");
    target.txtDistance = (TextView) finder.castView(view, R.id.txt_distance, "field 'txtDistance'");
    view = finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance' and method 'onViewClicked'");
    target.llDistance = (LinearLayout) finder.castView(view, R.id.ll_distance, "field 'llDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_service_type, "field 'txtServiceType'");
    target.txtServiceType = (TextView) finder.castView(view, R.id.txt_service_type, "field 'txtServiceType'");
    view = finder.findRequiredView(source, R.id.ll_service_type, "field 'llServiceType' and method 'onViewClicked'");
    target.llServiceType = (LinearLayout) finder.castView(view, R.id.ll_service_type, "field 'llServiceType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sort_top, "field 'llSortTop'");
    target.llSortTop = (LinearLayout) finder.castView(view, R.id.ll_sort_top, "field 'llSortTop'");
    view = finder.findRequiredView(source, R.id.rcy_store, "field 'rcyStore'");
    target.rcyStore = (RecyclerView) finder.castView(view, R.id.rcy_store, "field 'rcyStore'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = (MultiStatusView) finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping each reference lets the views be collected after teardown; any field added to bind
    // needs a matching line here.
    target.txtAddress = null;
    target.llAddress = null;
    target.txtDistance = null;
    target.llDistance = null;
    target.txtServiceType = null;
    target.llServiceType = null;
    target.llSortTop = null;
    target.rcyStore = null;
    target.smartRefresh = null;
    target.msvStatusView = null;
  }
}
