/*
 * Connects each view in the chosen-club fragment's layout to its field on the target fragment. It
 * also sends clicks from nine views to the fragment's single onViewClicked handler through
 * debouncing listeners. bind looks up every id in the source with findRequiredView, casts the
 * result to the field's type and stores it. unbind sets the 25 fields back to null. bind has to
 * run before the fragment reads any of these fields, and unbind releases them when the views go
 * away.
 */
package com.torledor.OnTheWayUser.ui.carClub;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

/**
 * Generic over any subclass of the fragment, so a subclass that keeps these fields can be bound by
 * the same code.
 */
public class CarClubChosenFragment$$ViewBinder<T extends CarClubChosenFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener calls target with the clicked view it
    // receives, so reassigning this variable does not change which handler a listener reaches.
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source.
    // The description names both the field and the click method, so the error says which binding
    // needs the view.
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    // castView converts the found View to the declared field type. On a type mismatch its error
    // names the quoted field.
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a quick double tap runs the handler once. The clicked view is passed on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_recommendation_more, "field 'txtRecommendationMore' and method 'onViewClicked'");
    target.txtRecommendationMore = finder.castView(view, R.id.txt_recommendation_more, "field 'txtRecommendationMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are only stored, and their description omits the method
    // part.
    view = finder.findRequiredView(source, R.id.rcy_recommendation, "field 'rcyRecommendation'");
    target.rcyRecommendation = finder.castView(view, R.id.rcy_recommendation, "field 'rcyRecommendation'");
    view = finder.findRequiredView(source, R.id.txt_topic_more, "field 'txtTopicMore' and method 'onViewClicked'");
    target.txtTopicMore = finder.castView(view, R.id.txt_topic_more, "field 'txtTopicMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = finder.castView(view, R.id.iv_refresh, "field 'ivRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rcy_topic, "field 'rcyTopic'");
    target.rcyTopic = finder.castView(view, R.id.rcy_topic, "field 'rcyTopic'");
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'");
    target.tvTitle1 = finder.castView(view, R.id.tv_title1, "field 'tvTitle1'");
    view = finder.findRequiredView(source, R.id.img_2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img_2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'");
    target.tvTitle2 = finder.castView(view, R.id.tv_title2, "field 'tvTitle2'");
    view = finder.findRequiredView(source, R.id.img_3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img_3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3'");
    target.tvTitle3 = finder.castView(view, R.id.tv_title3, "field 'tvTitle3'");
    view = finder.findRequiredView(source, R.id.rcy_post_list, "field 'rcyPostList'");
    target.rcyPostList = finder.castView(view, R.id.rcy_post_list, "field 'rcyPostList'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.btn_camera, "field 'btnCamera' and method 'onViewClicked'");
    target.btnCamera = finder.castView(view, R.id.btn_camera, "field 'btnCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_album, "field 'btnAlbum' and method 'onViewClicked'");
    target.btnAlbum = finder.castView(view, R.id.btn_album, "field 'btnAlbum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buttons_wrapper_layout, "field 'buttonsWrapperLayout'");
    target.buttonsWrapperLayout = finder.castView(view, R.id.buttons_wrapper_layout, "field 'buttonsWrapperLayout'");
    view = finder.findRequiredView(source, R.id.buttons_show_hide_button, "field 'buttonsShowHideButton'");
    target.buttonsShowHideButton = finder.castView(view, R.id.buttons_show_hide_button, "field 'buttonsShowHideButton'");
    // The click is bound to the layout around the show/hide icon, not to the icon itself. The icon
    // is stored separately so the fragment can rotate it.
    view = finder.findRequiredView(source, R.id.buttons_show_hide_button_layout, "field 'buttonsShowHideButtonLayout' and method 'onViewClicked'");
    target.buttonsShowHideButtonLayout = finder.castView(view, R.id.buttons_show_hide_button_layout, "field 'buttonsShowHideButtonLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_topic_1, "field 'rlTopic1'");
    target.rlTopic1 = finder.castView(view, R.id.rl_topic_1, "field 'rlTopic1'");
    view = finder.findRequiredView(source, R.id.rl_topic_2, "field 'rlTopic2'");
    target.rlTopic2 = finder.castView(view, R.id.rl_topic_2, "field 'rlTopic2'");
    view = finder.findRequiredView(source, R.id.rl_topic_3, "field 'rlTopic3'");
    target.rlTopic3 = finder.castView(view, R.id.rl_topic_3, "field 'rlTopic3'");
    view = finder.findRequiredView(source, R.id.bg_view, "field 'bgView' and method 'onViewClicked'");
    // bgView is declared as a plain View, so the found view is assigned without a cast.
    target.bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rcy_my_circle, "field 'rcyMyCircle'");
    target.rcyMyCircle = finder.castView(view, R.id.rcy_my_circle, "field 'rcyMyCircle'");
    // txt_circle_more gets a click handler but has no field. Nothing is cast or stored for it, and
    // unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.txt_circle_more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set. The click listeners stay on the views themselves, and
   * the fragment must not use these fields again until bind runs.
   */
  @Override
  public void unbind(T target) {
    target.llSearch = null;
    target.txtRecommendationMore = null;
    target.rcyRecommendation = null;
    target.txtTopicMore = null;
    target.ivRefresh = null;
    target.rcyTopic = null;
    target.img1 = null;
    target.tvTitle1 = null;
    target.img2 = null;
    target.tvTitle2 = null;
    target.img3 = null;
    target.tvTitle3 = null;
    target.rcyPostList = null;
    target.msvStatusView = null;
    target.smartRefresh = null;
    target.btnCamera = null;
    target.btnAlbum = null;
    target.buttonsWrapperLayout = null;
    target.buttonsShowHideButton = null;
    target.buttonsShowHideButtonLayout = null;
    target.rlTopic1 = null;
    target.rlTopic2 = null;
    target.rlTopic3 = null;
    target.bgView = null;
    target.rcyMyCircle = null;
  }
}
