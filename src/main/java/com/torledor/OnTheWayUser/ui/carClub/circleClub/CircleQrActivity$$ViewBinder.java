/*
 * Connects the QR screen's name label and QR image to its fields: bind looks up and casts each
 * view by id, and unbind sets both fields back to null.
 */
package com.torledor.OnTheWayUser.ui.carClub.circleClub;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;

public class CircleQrActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.carClub.circleClub.CircleQrActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of another type makes the lookup fail, and the error names the quoted
    // field.
    view = (View) finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = (View) finder.findRequiredView(source, R.id.img_qr_code, "field 'imgQrCode'");
    target.imgQrCode = (ImageView) finder.castView(view, R.id.img_qr_code, "field 'imgQrCode'");
  }

  @Override
  public void unbind(T target) {
    target.txtName = null;
    target.imgQrCode = null;
  }
}
