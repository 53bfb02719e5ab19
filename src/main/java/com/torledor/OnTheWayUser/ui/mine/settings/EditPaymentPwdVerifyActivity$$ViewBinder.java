/*
 * Connects EditPaymentPwdVerifyActivity's eighteen annotated fields to views found by id in the
 * source: six text views that show entry progress, a next button, ten digit buttons and a delete
 * layout. Each of the twelve clickable views (next, the ten digits and delete) gets a debouncing
 * listener. The listener forwards the clicked view to the activity's single onViewClicked, which
 * picks the action by id. unbind sets all eighteen fields back to null, so the same set of fields
 * is filled and released.
 */
package com.torledor.OnTheWayUser.ui.mine.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class EditPaymentPwdVerifyActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.mine.settings.EditPaymentPwdVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The six display slots are bound without listeners; the activity only writes to them to show
    // how many digits have been entered.
    view = finder.findRequiredView(source, R.id.txt_1, "field 'txt1'");
    target.txt1 = finder.castView(view, R.id.txt_1, "field 'txt1'");
    view = finder.findRequiredView(source, R.id.txt_2, "field 'txt2'");
    target.txt2 = finder.castView(view, R.id.txt_2, "field 'txt2'");
    view = finder.findRequiredView(source, R.id.txt_3, "field 'txt3'");
    target.txt3 = finder.castView(view, R.id.txt_3, "field 'txt3'");
    view = finder.findRequiredView(source, R.id.txt_4, "field 'txt4'");
    target.txt4 = finder.castView(view, R.id.txt_4, "field 'txt4'");
    view = finder.findRequiredView(source, R.id.txt_5, "field 'txt5'");
    target.txt5 = finder.castView(view, R.id.txt_5, "field 'txt5'");
    view = finder.findRequiredView(source, R.id.txt_6, "field 'txt6'");
    target.txt6 = finder.castView(view, R.id.txt_6, "field 'txt6'");
    // Every findRequiredView call fails with its quoted description if its id is absent. A layout
    // missing any one of these views therefore stops binding at that point, leaving the later
    // fields unset.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Digit buttons are bound in the order 1 through 9, then 0. The activity chooses the appended
    // digit from the view id, not from this order, so the order here has no effect on the
    // password.
    view = finder.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = finder.castView(view, R.id.btn_1, "field 'btn1'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the other digits: look up, cast to the field's type, then attach the shared
    // forwarding listener.
    view = finder.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = finder.castView(view, R.id.btn_2, "field 'btn2'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = finder.castView(view, R.id.btn_3, "field 'btn3'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_4, "field 'btn4' and method 'onViewClicked'");
    target.btn4 = finder.castView(view, R.id.btn_4, "field 'btn4'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_5, "field 'btn5' and method 'onViewClicked'");
    target.btn5 = finder.castView(view, R.id.btn_5, "field 'btn5'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_6, "field 'btn6' and method 'onViewClicked'");
    target.btn6 = finder.castView(view, R.id.btn_6, "field 'btn6'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_7, "field 'btn7' and method 'onViewClicked'");
    target.btn7 = finder.castView(view, R.id.btn_7, "field 'btn7'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_8, "field 'btn8' and method 'onViewClicked'");
    target.btn8 = finder.castView(view, R.id.btn_8, "field 'btn8'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_9, "field 'btn9' and method 'onViewClicked'");
    target.btn9 = finder.castView(view, R.id.btn_9, "field 'btn9'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn0 comes last among the digits but is handled by the same switch as the others.
    view = finder.findRequiredView(source, R.id.btn_0, "field 'btn0' and method 'onViewClicked'");
    target.btn0 = finder.castView(view, R.id.btn_0, "field 'btn0'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete control is a LinearLayout rather than a Button, yet it gets the same handler.
    // castView fails if the view under ll_del is not of the field's declared type.
    view = finder.findRequiredView(source, R.id.ll_del, "field 'llDel' and method 'onViewClicked'");
    target.llDel = finder.castView(view, R.id.ll_del, "field 'llDel'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling each field releases the activity's references to the view tree. The list matches
    // bind one for one, so adding a bound field means clearing it here too.
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt5 = null;
    target.txt6 = null;
    target.btnNext = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
    target.btn0 = null;
    target.llDel = null;
  }
}
