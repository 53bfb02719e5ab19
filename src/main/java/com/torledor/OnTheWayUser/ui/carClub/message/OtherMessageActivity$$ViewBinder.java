/*
 * Fills the activity's list, refresh-layout and status-view fields from the inflated layout by
 * resource id, and clears them again on unbind. The fields are assigned directly on the target, so
 * they must stay visible to this same-package class.
 */
package com.torledor.OnTheWayUser.ui.carClub.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class OtherMessageActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.carClub.message.OtherMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as a required view and cast to the field's type. The quoted field name
   * is used in the error ButterKnife raises when the id is missing or the view has another type.
   */
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.rcyMsg = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_msg, "field 'rcyMsg'"), R.id.rcy_msg, "field 'rcyMsg'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    target.msvStatusView = (MultiStatusView) finder.castView((View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
  }

  /**
   * Drops the three view references so the activity no longer holds them after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.rcyMsg = null;
    target.smartRefresh = null;
    target.msvStatusView = null;
  }
}
