/*
 * Generated ButterKnife binder for CustomCaptureActivity. bind looks up dbv_custom in the source,
 * fails with the quoted field name if it is missing or not a DecoratedBarcodeView, and assigns it
 * to the field; unbind clears the field.
 */
package com.torledor.OnTheWayUser.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.torledor.OnTheWayUser.R;

public class CustomCaptureActivity$$ViewBinder<T extends CustomCaptureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dbv_custom, "field 'dbvCustom'");
    target.dbvCustom = (DecoratedBarcodeView) finder.castView(view, R.id.dbv_custom, "field 'dbvCustom'");
  }

  @Override
  public void unbind(T target) {
    target.dbvCustom = null;
  }
}
