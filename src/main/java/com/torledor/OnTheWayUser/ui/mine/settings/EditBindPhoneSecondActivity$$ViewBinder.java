/*
 * Connects EditBindPhoneSecondActivity's four annotated fields to views found by id in the given
 * source. Clicks on the code button and the confirm button both go to the activity's single
 * onViewClicked, which tells them apart by view id. unbind clears the same four fields so the
 * activity no longer holds references to those views.
 */
package com.torledor.OnTheWayUser.ui.mine.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class EditBindPhoneSecondActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.mine.settings.EditBindPhoneSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // a layout without this button stops binding here instead of leaving btnCode null.
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = finder.castView(view, R.id.btn_code, "field 'btnCode'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both buttons share one handler; the id carried by p0 is the only thing that separates them.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text fields get no listener; the activity only reads their text when a button is
    // clicked.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
  }

  @Override
  public void unbind(T target) {
    target.btnCode = null;
    target.btnOk = null;
    target.etPhone = null;
    target.etCode = null;
  }
}
