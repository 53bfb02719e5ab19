/*
 * Binds the four views of the shop review screen into the fragment's fields by resource id, and
 * clears them again. bind looks each one up with findRequiredView, which fails with an error
 * naming the field when the id is absent from the layout. castView then converts it to the field's
 * declared type.
 */
package com.torledor.OnTheWayUser.ui.home.shopInfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class ShopHomeCommentFragment$$ViewBinder<T extends ShopHomeCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcy_hot_word, "field 'rcyHotWord'");
    target.rcyHotWord = finder.castView(view, R.id.rcy_hot_word, "field 'rcyHotWord'");
    view = finder.findRequiredView(source, R.id.rcy_comment, "field 'rcyComment'");
    target.rcyComment = finder.castView(view, R.id.rcy_comment, "field 'rcyComment'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment drop its references to these views once unbind is
    // called.
    target.rcyHotWord = null;
    target.rcyComment = null;
    target.msvStatusView = null;
    target.smartRefresh = null;
  }
}
