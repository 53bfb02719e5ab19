/*
 * Binds the bank name field, type label, type row, confirm button and holder-name field of
 * AddBankSecondActivity. Of these, only the confirm button gets a click listener, and it forwards
 * to onViewClicked; the type row is bound as a field and nothing more. Each required view is
 * looked up by id and cast to its field type, and unbind clears the five fields.
 */
package com.torledor.OnTheWayUser.ui.mine.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class AddBankSecondActivity$$ViewBinder<T extends AddBankSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_bank_name, "field 'etBankName'");
    target.etBankName = finder.castView(view, R.id.et_bank_name, "field 'etBankName'");
    view = finder.findRequiredView(source, R.id.txt_type, "field 'txtType'");
    target.txtType = finder.castView(view, R.id.txt_type, "field 'txtType'");
    view = finder.findRequiredView(source, R.id.rl_type, "field 'rlType'");
    target.rlType = finder.castView(view, R.id.rl_type, "field 'rlType'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // The debouncing listener drops extra taps that arrive before the first one is handled, which
    // keeps a double tap from submitting the card twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
  }

  @Override
  public void unbind(T target) {
    target.etBankName = null;
    target.txtType = null;
    target.rlType = null;
    target.btnOk = null;
    // Listeners stay on the views; only the activity's references are released.
    target.etUserName = null;
  }
}
