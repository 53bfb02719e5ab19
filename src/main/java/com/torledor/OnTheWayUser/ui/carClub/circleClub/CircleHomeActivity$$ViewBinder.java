/*
 * Binds the views of CircleHomeActivity to its fields and routes clicks on two of them to its
 * click handler. bind looks up each view by id in the given source, casts it to the field's type
 * and stores it on the target; unbind clears those same fields again.
 */
package com.torledor.OnTheWayUser.ui.carClub.circleClub;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.CircleImageView;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;

public class CircleHomeActivity$$ViewBinder<T extends CircleHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout without one of these ids fails here,
   * and the description string names the field in that error. The target's fields are filled in
   * the order they appear, and the two click listeners are attached to the same found view
   * objects.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = (RoundAngleImageView) finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_circleCategoryName, "field 'txtCircleCategoryName'");
    target.txtCircleCategoryName = (TextView) finder.castView(view, R.id.txt_circleCategoryName, "field 'txtCircleCategoryName'");
    // The join button both fills a field and gets a debouncing click listener that hands the
    // clicked view to target.onViewClicked, which tells the sources apart by view id.
    view = finder.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onViewClicked'");
    target.btnJoin = (Button) finder.castView(view, R.id.btn_join, "field 'btnJoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_introduce, "field 'txtIntroduce'");
    target.txtIntroduce = (TextView) finder.castView(view, R.id.txt_introduce, "field 'txtIntroduce'");
    view = finder.findRequiredView(source, R.id.avatar_1, "field 'avatar1'");
    target.avatar1 = (CircleImageView) finder.castView(view, R.id.avatar_1, "field 'avatar1'");
    view = finder.findRequiredView(source, R.id.avatar_2, "field 'avatar2'");
    target.avatar2 = (CircleImageView) finder.castView(view, R.id.avatar_2, "field 'avatar2'");
    view = finder.findRequiredView(source, R.id.avatar_3, "field 'avatar3'");
    target.avatar3 = (CircleImageView) finder.castView(view, R.id.avatar_3, "field 'avatar3'");
    // The member-count text gets the same kind of listener as the join button, so both clicks
    // reach the one handler.
    view = finder.findRequiredView(source, R.id.txt_userNum, "field 'txtUserNum' and method 'onViewClicked'");
    target.txtUserNum = (TextView) finder.castView(view, R.id.txt_userNum, "field 'txtUserNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rcy_dynamic, "field 'rcyDynamic'");
    target.rcyDynamic = (RecyclerView) finder.castView(view, R.id.rcy_dynamic, "field 'rcyDynamic'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = (MultiStatusView) finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.imgLogo = null;
    target.txtName = null;
    target.txtCircleCategoryName = null;
    target.btnJoin = null;
    target.txtIntroduce = null;
    target.avatar1 = null;
    target.avatar2 = null;
    target.avatar3 = null;
    target.txtUserNum = null;
    target.rcyDynamic = null;
    target.msvStatusView = null;
    target.smartRefresh = null;
  }
}
