/*
 * Binds the record list RecyclerView into a DynamicRecordListFragment by ID and clears it on
 * unbind.
 */
package com.torledor.OnTheWayUser.ui.mine.browseRecord;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;

public class DynamicRecordListFragment$$ViewBinder<T extends DynamicRecordListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with the field description if rcy_record is missing.
    view = finder.findRequiredView(source, R.id.rcy_record, "field 'rcyRecord'");
    target.rcyRecord = finder.castView(view, R.id.rcy_record, "field 'rcyRecord'");
  }

  @Override
  public void unbind(T target) {
    target.rcyRecord = null;
  }
}
