/*
 * Looks up each required view of the personal info layout by resource id, casts it to the type of
 * the matching field and stores it on the target activity, and unbind clears those fields again.
 * Five row containers also get a debouncing click listener that forwards the clicked view to the
 * activity's single onViewClicked handler, which tells the rows apart by id. bind must run before
 * the activity reads any of these fields; after unbind every bound field is null.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.CircleImageView;

/**
 * The type bound lets one binder serve the activity or any subclass of it, since it only writes
 * fields and calls a method the activity declares.
 */
public class PersonalInfoActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.mine.PersonalInfoActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup; each castView reads it straight after the
    // findRequiredView before it, so the two calls of a pair must stay together.
    View view;
    view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.img_user, "field 'imgUser'");

    view = finder.findRequiredView(source, R.id.img_right_1, "field 'imgRight1'");
    target.imgRight1 = finder.castView(view, R.id.img_right_1, "field 'imgRight1'");

    // This container gets both a field and a click listener, which is why its description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.rl_avatar, "field 'rlAvatar' and method 'onViewClicked'");
    target.rlAvatar = finder.castView(view, R.id.rl_avatar, "field 'rlAvatar'");
    // ButterKnife's debouncing base class drops a click that arrives while an earlier one on any
    // bound view is still being handled, so a quick double tap on a row reaches onViewClicked
    // once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.txt_name_tip, "field 'txtNameTip'");
    target.txtNameTip = finder.castView(view, R.id.txt_name_tip, "field 'txtNameTip'");

    view = finder.findRequiredView(source, R.id.txt_user_name, "field 'txtUserName'");
    target.txtUserName = finder.castView(view, R.id.txt_user_name, "field 'txtUserName'");

    view = finder.findRequiredView(source, R.id.rl_nickName, "field 'rlNickName' and method 'onViewClicked'");
    target.rlNickName = finder.castView(view, R.id.rl_nickName, "field 'rlNickName'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.txt_sex, "field 'txtSex'");
    target.txtSex = finder.castView(view, R.id.txt_sex, "field 'txtSex'");

    view = finder.findRequiredView(source, R.id.img_right_3, "field 'imgRight3'");
    target.imgRight3 = finder.castView(view, R.id.img_right_3, "field 'imgRight3'");

    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = finder.castView(view, R.id.rl_sex, "field 'rlSex'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.txt_birth, "field 'txtBirth'");
    target.txtBirth = finder.castView(view, R.id.txt_birth, "field 'txtBirth'");

    view = finder.findRequiredView(source, R.id.img_right_4, "field 'imgRight4'");
    target.imgRight4 = finder.castView(view, R.id.img_right_4, "field 'imgRight4'");

    view = finder.findRequiredView(source, R.id.rl_birth, "field 'rlBirth' and method 'onViewClicked'");
    target.rlBirth = finder.castView(view, R.id.rl_birth, "field 'rlBirth'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.img_right_5, "field 'imgRight5'");
    target.imgRight5 = finder.castView(view, R.id.img_right_5, "field 'imgRight5'");

    view = finder.findRequiredView(source, R.id.rl_label, "field 'rlLabel' and method 'onViewClicked'");
    target.rlLabel = finder.castView(view, R.id.rl_label, "field 'rlLabel'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.txt_label, "field 'txtLabel'");
    target.txtLabel = finder.castView(view, R.id.txt_label, "field 'txtLabel'");

    view = finder.findRequiredView(source, R.id.txt_1, "field 'txt1'");
    target.txt1 = finder.castView(view, R.id.txt_1, "field 'txt1'");

    // The status view is bound like the rows; the activity switches it between loading, content
    // and error while its requests run.
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    // Setting every field to null drops the activity's references to the view tree; the click
    // listeners stay attached to the views themselves.
    target.imgUser = null;
    target.imgRight1 = null;
    target.rlAvatar = null;
    target.txtNameTip = null;
    target.txtUserName = null;
    target.rlNickName = null;
    target.txtSex = null;
    target.imgRight3 = null;
    target.rlSex = null;
    target.txtBirth = null;
    target.imgRight4 = null;
    target.rlBirth = null;
    target.imgRight5 = null;
    target.rlLabel = null;
    target.txtLabel = null;
    target.txt1 = null;
    target.msvStatusView = null;
  }
}
