/*
 * Connects the select-reason screen's views to the fields of SelectReasonActivity and routes two
 * button clicks into it. bind looks up each required view by id in source, casts it to the field's
 * type, stores it on target, and gives the close and OK views a click listener that calls
 * target.onViewClicked. unbind clears the same seven fields, so the activity no longer holds its
 * views. bind must run before any of these fields is read.
 */
package com.torledor.OnTheWayUser.ui.mine.goodsOrder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;

public class SelectReasonActivity$$ViewBinder<T extends SelectReasonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text if the id is missing from the layout, so a
    // layout that lacks a bound view breaks at bind time.
    view = finder.findRequiredView(source, R.id.txt_top, "field 'txtTop'");
    target.txtTop = finder.castView(view, R.id.txt_top, "field 'txtTop'");
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The field is a plain View, so no cast is needed.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.rcy_reason, "field 'rcyReason'");
    target.rcyReason = finder.castView(view, R.id.rcy_reason, "field 'rcyReason'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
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
   * Clears only the fields; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.txtTop = null;
    target.imgClose = null;
    target.rlTop = null;
    target.viewLine = null;
    target.rcyReason = null;
    target.btnOk = null;
    target.msvStatusView = null;
  }
}
