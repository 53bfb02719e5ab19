/*
 * Connects LoginActivity's seven annotated view fields to views found in the given source, and
 * sends clicks on four of them to the activity's single onViewClicked handler. unbind clears the
 * same fields so the activity stops holding the views.
 */
package com.torledor.OnTheWayUser.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup that also gets a click listener, so the listener lands on the
    // same view that was stored in the field.
    View view;
    // findRequiredView fails with this description if the id is missing; the text names both the
    // field and the method that depend on the view.
    view = finder.findRequiredView(source, R.id.txt_agreement, "field 'txtAgreement' and method 'onViewClicked'");
    target.txtAgreement = finder.castView(view, R.id.txt_agreement, "field 'txtAgreement'");
    // ButterKnife's debouncing listener drops a click that follows another too closely, then hands
    // the view to onViewClicked, which picks its branch by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = finder.castView(view, R.id.btn_code, "field 'btnCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone and code inputs are only bound and get no listener.
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.etCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgQq is bound without a listener, so tapping it triggers nothing through this binder.
    target.imgQq = finder.castView(finder.findRequiredView(source, R.id.img_qq, "field 'imgQq'"), R.id.img_qq, "field 'imgQq'");
    view = finder.findRequiredView(source, R.id.img_wechat, "field 'imgWechat' and method 'onViewClicked'");
    target.imgWechat = finder.castView(view, R.id.img_wechat, "field 'imgWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the listeners attached in bind are not removed from the views.
    target.txtAgreement = null;
    target.btnCode = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnOk = null;
    target.imgQq = null;
    target.imgWechat = null;
  }
}
