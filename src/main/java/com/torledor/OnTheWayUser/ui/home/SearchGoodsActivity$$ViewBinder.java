/*
 * Binds the goods search screen's four views onto the activity's fields by resource id, and sends
 * clicks on the delete icon to the activity's onViewClicked. unbind nulls the same four fields so
 * the activity no longer holds the views.
 */
package com.torledor.OnTheWayUser.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class SearchGoodsActivity$$ViewBinder<T extends SearchGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks this id. The same view
    // is then used both for the imgDel field and for the click listener.
    view = finder.findRequiredView(source, R.id.img_del, "field 'imgDel' and method 'onViewClicked'");
    target.imgDel = (ImageView) finder.castView(view, R.id.img_del, "field 'imgDel'");
    // DebouncingOnClickListener drops rapid repeat taps, so the history is not cleared twice from
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rcyHistory = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rcy_history, "field 'rcyHistory'"), R.id.rcy_history, "field 'rcyHistory'");
    target.searchView = (SearchView) finder.castView(finder.findRequiredView(source, R.id.search_view, "field 'searchView'"), R.id.search_view, "field 'searchView'");
    target.rcyHot = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rcy_hot, "field 'rcyHot'"), R.id.rcy_hot, "field 'rcyHot'");
  }

  @Override
  public void unbind(T target) {
    target.imgDel = null;
    target.rcyHistory = null;
    target.searchView = null;
    target.rcyHot = null;
  }
}
