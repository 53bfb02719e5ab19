/*
 * Wires the create-circle form to its fields and clicks. bind finds and casts each required view,
 * and three of them, the photo, the category row and the confirm button, send their clicks to one
 * onViewClicked method that branches on the view id. unbind sets all seven fields back to null.
 */
package com.torledor.OnTheWayUser.ui.carClub.circleClub;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;

public class CreateCircleActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.carClub.circleClub.CreateCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_circle_name, "field 'etCircleName'");
    target.etCircleName = (EditText) finder.castView(view, R.id.et_circle_name, "field 'etCircleName'");
    view = (View) finder.findRequiredView(source, R.id.et_circle_introduce, "field 'etCircleIntroduce'");
    target.etCircleIntroduce = (EditText) finder.castView(view, R.id.et_circle_introduce, "field 'etCircleIntroduce'");
    // The message names both the field and the method, so a failed lookup also reports that the
    // click binding is lost.
    view = (View) finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = (RoundAngleImageView) finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled on the main thread, so a rapid double tap opens only one photo dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txt_type, "field 'txtType'");
    target.txtType = (TextView) finder.castView(view, R.id.txt_type, "field 'txtType'");
    view = (View) finder.findRequiredView(source, R.id.img_right_1, "field 'imgRight1'");
    target.imgRight1 = (ImageView) finder.castView(view, R.id.img_right_1, "field 'imgRight1'");
    view = (View) finder.findRequiredView(source, R.id.rl_circle_class, "field 'rlCircleClass' and method 'onViewClicked'");
    target.rlCircleClass = (RelativeLayout) finder.castView(view, R.id.rl_circle_class, "field 'rlCircleClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // The confirm button goes through the same debounced path, so two taps in quick succession do
    // not both reach the submit branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field is cleared so the screen stops holding its views; any use of them after unbind
    // finds null.
    target.etCircleName = null;
    target.etCircleIntroduce = null;
    target.ivPhoto = null;
    target.txtType = null;
    target.imgRight1 = null;
    target.rlCircleClass = null;
    target.btnOk = null;
  }
}
