/*
 * Binds BindPhoneActivity's two buttons and two text fields for ButterKnife. Each view is looked
 * up by id, cast and stored in the matching field, and both buttons forward debounced clicks to
 * onViewClicked. unbind nulls the four fields so this binder no longer leaves the activity holding
 * those views.
 */
package com.torledor.OnTheWayUser.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class BindPhoneActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.login.BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener, so the description covers both uses
    // in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = finder.castView(view, R.id.btn_code, "field 'btnCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.etCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
  }

  @Override
  public void unbind(T target) {
    target.btnCode = null;
    target.btnOk = null;
    target.etPhone = null;
    target.etCode = null;
  }
}
