/*
 * Connects the views of an EditRemakeActivity layout to that activity's fields and routes the OK
 * button's clicks to onViewClicked. bind looks up each view by id in source, casts it and assigns
 * it to target, and unbind clears the same four fields.
 */
package com.torledor.OnTheWayUser.ui.mine.goodsOrder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;

public class EditRemakeActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.mine.goodsOrder.EditRemakeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, and castView fails
    // the same way when the view is not of the field's type.
    view = (View) finder.findRequiredView(source, R.id.et_info, "field 'etInfo'");
    target.etInfo = (EditText) finder.castView(view, R.id.et_info, "field 'etInfo'");
    view = (View) finder.findRequiredView(source, R.id.txt_num, "field 'txtNum'");
    target.txtNum = (TextView) finder.castView(view, R.id.txt_num, "field 'txtNum'");
    view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // delivered, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = (MultiStatusView) finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind so the target no longer holds the views.
    target.etInfo = null;
    target.txtNum = null;
    target.btnOk = null;
    target.msvStatusView = null;
  }
}
