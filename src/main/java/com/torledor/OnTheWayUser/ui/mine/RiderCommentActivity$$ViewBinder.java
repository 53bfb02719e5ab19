/*
 * Binds the three views of the review screen into a RiderCommentActivity: bind looks up each view
 * by ID and casts it into its field, and unbind clears those fields again.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;

public class RiderCommentActivity$$ViewBinder<T extends RiderCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with the given field description if the layout has no view with this
    // ID, so every field is set once bind returns.
    view = finder.findRequiredView(source, R.id.rcy_hot_word, "field 'rcyHotWord'");
    target.rcyHotWord = finder.castView(view, R.id.rcy_hot_word, "field 'rcyHotWord'");
    view = finder.findRequiredView(source, R.id.rcy_img, "field 'rcyImg'");
    target.rcyImg = finder.castView(view, R.id.rcy_img, "field 'rcyImg'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views once the target is unbound.
    target.rcyHotWord = null;
    target.rcyImg = null;
    target.btnOk = null;
  }
}
