/*
 * Binds the rcy_record view from a StoreRecordListFragment's layout into its rcyRecord field on
 * bind, failing if that view is missing, and nulls the field again on unbind.
 */
package com.torledor.OnTheWayUser.ui.mine.browseRecord;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;

public class StoreRecordListFragment$$ViewBinder<T extends StoreRecordListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcy_record, "field 'rcyRecord'");
      target.rcyRecord = finder.castView(view, R.id.rcy_record, "field 'rcyRecord'");
  }

  @Override
  public void unbind(T target) {
    target.rcyRecord = null;
  }
}
