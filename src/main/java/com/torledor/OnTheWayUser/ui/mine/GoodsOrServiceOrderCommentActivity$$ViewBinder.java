/*
 * Fills the comment screen's view fields from a layout and wires its submit button. For each view,
 * bind looks up a required view by id, casts it to the field's type and assigns it. The button
 * also gets a click listener that forwards to onViewClicked. unbind later sets every bound field
 * back to null.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;

import per.wsj.library.AndRatingBar;

public class GoodsOrServiceOrderCommentActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.mine.GoodsOrServiceOrderCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcy_goods, "field 'rcyGoods'");
    target.rcyGoods = (RecyclerView) finder.castView(view, R.id.rcy_goods, "field 'rcyGoods'");
    view = finder.findRequiredView(source, R.id.rcy_hot_word, "field 'rcyHotWord'");
    target.rcyHotWord = (RecyclerView) finder.castView(view, R.id.rcy_hot_word, "field 'rcyHotWord'");
    view = finder.findRequiredView(source, R.id.rcy_img, "field 'rcyImg'");
    target.rcyImg = (RecyclerView) finder.castView(view, R.id.rcy_img, "field 'rcyImg'");
    // The description names both the field and the click method, so a missing view's error covers
    // both bindings.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // ButterKnife's debouncing listener filters out rapid repeat taps, so one press gives one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = (AndRatingBar) finder.castView(view, R.id.rb_star, "field 'rbStar'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = (MultiStatusView) finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to views of a layout that has been
    // unbound.
    target.rcyGoods = null;
    target.rcyHotWord = null;
    target.rcyImg = null;
    target.btnOk = null;
    target.rbStar = null;
    target.etContent = null;
    target.msvStatusView = null;
  }
}
