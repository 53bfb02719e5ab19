/*
 * Looks up five required views in the source by resource id, casts each to its field type and
 * stores it on the target fragment. The search row also gets a click listener that forwards to the
 * fragment's onViewClicked. unbind clears the same five fields, so the fragment keeps no view
 * references after teardown, and the fragment must not touch these fields before bind has run.
 */
package com.torledor.OnTheWayUser.ui.category;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.rcyLeft = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_left, "field 'rcyLeft'"), R.id.rcy_left, "field 'rcyLeft'");
    target.rcyRight = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_right, "field 'rcyRight'"), R.id.rcy_right, "field 'rcyRight'");
    // The view is kept in a local because it serves twice: it is assigned to llSearch and it
    // receives the click listener.
    view = (View) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'llSearch'");
    // DebouncingOnClickListener filters out rapid repeat taps, so one burst of clicks opens the
    // search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.msvStatusViewRight = (MultiStatusView) finder.castView((View) finder.findRequiredView(source, R.id.msv_status_view_right, "field 'msvStatusViewRight'"), R.id.msv_status_view_right, "field 'msvStatusViewRight'");
    target.msvStatusView = (MultiStatusView) finder.castView((View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    target.rcyLeft = null;
    target.rcyRight = null;
    target.llSearch = null;
    target.msvStatusViewRight = null;
    target.msvStatusView = null;
  }
}
