/*
 * Attaches each view of the order-comment screen to its matching field on the activity, and routes
 * clicks on the confirm button to the activity's onViewClicked. bind looks up views by resource id
 * and casts them to the field types. unbind clears the same fields again.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.CircleImageView;

import per.wsj.library.AndRatingBar;

public class RoadOrWashOrderCommentActivity$$ViewBinder<T extends RoadOrWashOrderCommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Uses findRequiredView for every view, so ButterKnife throws if any id is absent from the
   * layout. The description strings appear only in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.txt_nickName, "field 'txtNickName'");
    target.txtNickName = finder.castView(view, R.id.txt_nickName, "field 'txtNickName'");
    view = finder.findRequiredView(source, R.id.txt_jobNum, "field 'txtJobNum'");
    target.txtJobNum = finder.castView(view, R.id.txt_jobNum, "field 'txtJobNum'");
    view = finder.findRequiredView(source, R.id.txt_type, "field 'txtType'");
    target.txtType = finder.castView(view, R.id.txt_type, "field 'txtType'");
    view = finder.findRequiredView(source, R.id.txt_realAmount, "field 'txtRealAmount'");
    target.txtRealAmount = finder.castView(view, R.id.txt_realAmount, "field 'txtRealAmount'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = finder.castView(view, R.id.rb_star, "field 'rbStar'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.rcy_hot_word, "field 'rcyHotWord'");
    target.rcyHotWord = finder.castView(view, R.id.rcy_hot_word, "field 'rcyHotWord'");
    view = finder.findRequiredView(source, R.id.rcy_img, "field 'rcyImg'");
    target.rcyImg = finder.castView(view, R.id.rcy_img, "field 'rcyImg'");
    // This one lookup serves both the btnOk field and the click method, which is why its
    // description names both.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // The debouncing listener drops clicks that arrive in quick succession, so one tap cannot
    // start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  /**
   * Nulls exactly the fields set in bind. The click listener stays on the button view itself.
   */
  @Override public void unbind(T target) {
    target.imgAvatar = null;
    target.txtNickName = null;
    target.txtJobNum = null;
    target.txtType = null;
    target.txtRealAmount = null;
    target.rbStar = null;
    target.etContent = null;
    target.rcyHotWord = null;
    target.rcyImg = null;
    target.btnOk = null;
    target.msvStatusView = null;
  }
}
