/*
 * Wires the post-composer screen's views into the activity. bind looks up each required view in
 * the given source by resource id and casts it into the matching activity field. It also attaches
 * debounced click handlers to the publish button and to the topic and address rows, and all three
 * forward to the activity's single onViewClicked handler. unbind clears the same twelve fields so
 * the activity no longer holds the views.
 */
package com.torledor.OnTheWayUser.ui.carClub.post;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class NewPostActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.carClub.post.NewPostActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view variable is reused, and each lookup overwrites it, so every click listener
    // must be attached right after its own lookup and before the next one.
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a layout lacking any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.rcy_imgOrVideo, "field 'rcyImgOrVideo'");
    target.rcyImgOrVideo = finder.castView(view, R.id.rcy_imgOrVideo, "field 'rcyImgOrVideo'");
    view = finder.findRequiredView(source, R.id.img_right_1, "field 'imgRight1'");
    target.imgRight1 = finder.castView(view, R.id.img_right_1, "field 'imgRight1'");
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.txt_address, "field 'txtAddress'");
    view = finder.findRequiredView(source, R.id.img_right_2, "field 'imgRight2'");
    target.imgRight2 = finder.castView(view, R.id.img_right_2, "field 'imgRight2'");
    view = finder.findRequiredView(source, R.id.btn_push, "field 'btnPush' and method 'onViewClicked'");
    target.btnPush = finder.castView(view, R.id.btn_push, "field 'btnPush'");
    // The debouncing listener suppresses rapid repeated taps, so one quick double tap on publish
    // starts only one submission; the tapped view is passed on so onViewClicked can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_tip_1, "field 'txtTip1'");
    target.txtTip1 = finder.castView(view, R.id.txt_tip_1, "field 'txtTip1'");
    view = finder.findRequiredView(source, R.id.ll_topic, "field 'llTopic' and method 'onViewClicked'");
    target.llTopic = finder.castView(view, R.id.ll_topic, "field 'llTopic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_tip_2, "field 'txtTip2'");
    target.txtTip2 = finder.castView(view, R.id.txt_tip_2, "field 'txtTip2'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rcy_select_topic, "field 'rcySelectTopic'");
    target.rcySelectTopic = finder.castView(view, R.id.rcy_select_topic, "field 'rcySelectTopic'");
  }

  @Override
  public void unbind(T target) {
    target.etContent = null;
    target.rcyImgOrVideo = null;
    target.imgRight1 = null;
    target.imgLeft = null;
    target.txtAddress = null;
    target.imgRight2 = null;
    target.btnPush = null;
    target.txtTip1 = null;
    target.llTopic = null;
    target.txtTip2 = null;
    target.llAddress = null;
    target.rcySelectTopic = null;
  }
}
