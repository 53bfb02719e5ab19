/*
 * Connects four of ComplaintShopActivity's fields to layout views by id and sends taps on the
 * confirm button to onViewClicked. unbind clears those same four fields so the activity no longer
 * refers to the views.
 */
package com.torledor.OnTheWayUser.ui.home.shopInfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class ComplaintShopActivity$$ViewBinder<T extends ComplaintShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.et_info, "field 'etInfo'");
    target.etInfo = finder.castView(view, R.id.et_info, "field 'etInfo'");
    view = finder.findRequiredView(source, R.id.txt_num, "field 'txtNum'");
    target.txtNum = finder.castView(view, R.id.txt_num, "field 'txtNum'");
    view = finder.findRequiredView(source, R.id.rcy_img, "field 'rcyImg'");
    target.rcyImg = finder.castView(view, R.id.rcy_img, "field 'rcyImg'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // A DebouncingOnClickListener is used so that several quick taps on the button call
    // onViewClicked once rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etInfo = null;
    target.txtNum = null;
    target.rcyImg = null;
    target.btnOk = null;
  }
}
