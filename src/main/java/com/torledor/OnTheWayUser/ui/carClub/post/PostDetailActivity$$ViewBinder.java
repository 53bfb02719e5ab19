/*
 * Binds the post-detail screen's views into the PostDetailActivity fields and routes taps on five
 * of them to the activity's single onViewClicked handler. bind looks each id up under source
 * through the finder, casts it to the field's type and stores it. For clickable ids it also
 * attaches a debouncing click listener. unbind sets the same fields back to null.
 */
package com.torledor.OnTheWayUser.ui.carClub.post;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dueeeke.videoplayer.player.VideoView;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.CircleImageView;

/**
 * T is bounded by PostDetailActivity so the binder can assign its package-visible fields and call
 * onViewClicked directly.
 */
public class PostDetailActivity$$ViewBinder<T extends PostDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView looks the id up under source, and castView casts the result; the quoted text
   * names the field or method that ButterKnife reports in its error when the id is absent or has
   * the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivPhoto = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'"), R.id.iv_photo, "field 'ivPhoto'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    // One local is reused for each view that needs both a field and a click listener, so the
    // listener is attached to the exact view just stored.
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_focus, "field 'btnFocus' and method 'onViewClicked'");
    target.btnFocus = (Button) finder.castView(view, R.id.btn_focus, "field 'btnFocus'");
    // All five click listeners call the same onViewClicked, which tells the views apart by
    // v.getId(); DebouncingOnClickListener drops taps that arrive too close after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcyLabel = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_label, "field 'rcyLabel'"), R.id.rcy_label, "field 'rcyLabel'");
    target.txtTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'");
    target.videoView = (VideoView) finder.castView((View) finder.findRequiredView(source, R.id.video_view, "field 'videoView'"), R.id.video_view, "field 'videoView'");
    target.txtContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_content, "field 'txtContent'"), R.id.txt_content, "field 'txtContent'");
    target.rcyImg = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_img, "field 'rcyImg'"), R.id.rcy_img, "field 'rcyImg'");
    target.tvReadNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_readNum, "field 'tvReadNum'"), R.id.tv_readNum, "field 'tvReadNum'");
    target.imgThumbs = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_thumbs, "field 'imgThumbs'"), R.id.img_thumbs, "field 'imgThumbs'");
    target.tvThumbs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_thumbs, "field 'tvThumbs'"), R.id.tv_thumbs, "field 'tvThumbs'");
    // Tapping the like row, not only its icon or count, triggers the handler.
    view = (View) finder.findRequiredView(source, R.id.ll_thumbs, "field 'llThumbs' and method 'onViewClicked'");
    target.llThumbs = (LinearLayout) finder.castView(view, R.id.ll_thumbs, "field 'llThumbs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommentNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_commentNum, "field 'tvCommentNum'"), R.id.tv_commentNum, "field 'tvCommentNum'");
    view = (View) finder.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = (LinearLayout) finder.castView(view, R.id.ll_comment, "field 'llComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgCollect = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_collect, "field 'imgCollect'"), R.id.img_collect, "field 'imgCollect'");
    target.imgShare = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_share, "field 'imgShare'"), R.id.img_share, "field 'imgShare'");
    target.rlBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'"), R.id.rl_bottom, "field 'rlBottom'");
    target.msvStatusView = (MultiStatusView) finder.castView((View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
    // ll_collect and ll_share are bound for clicks only and get no field, so the activity never
    // holds a reference to them.
    view = (View) finder.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last listener attached; any new clickable id must be added both here and in the activity's
    // @OnClick list and switch.
    view = (View) finder.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the 18 view fields assigned in bind; the click listeners attached in bind are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.btnFocus = null;
    target.rcyLabel = null;
    target.txtTime = null;
    target.videoView = null;
    target.txtContent = null;
    target.rcyImg = null;
    target.tvReadNum = null;
    target.imgThumbs = null;
    target.tvThumbs = null;
    target.llThumbs = null;
    target.tvCommentNum = null;
    target.llComment = null;
    target.imgCollect = null;
    target.imgShare = null;
    target.rlBottom = null;
    target.msvStatusView = null;
  }
}
