/*
 * Binds the logistics list and the status view of LogisticsActivity into its fields, looking each
 * up by id and casting it. unbind clears both fields.
 */
package com.torledor.OnTheWayUser.ui.mine.goodsOrder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;

public class LogisticsActivity$$ViewBinder<T extends LogisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout without this id fails. The failure message names
    // rcyLogistics.
    view = finder.findRequiredView(source, R.id.rcy_logistics, "field 'rcyLogistics'");
    target.rcyLogistics = (RecyclerView) finder.castView(view, R.id.rcy_logistics, "field 'rcyLogistics'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = (MultiStatusView) finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    target.rcyLogistics = null;
    target.msvStatusView = null;
  }
}
