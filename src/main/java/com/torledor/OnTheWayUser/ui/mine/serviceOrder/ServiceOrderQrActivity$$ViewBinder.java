/*
 * Connects the four views of the service-order code screen to the matching fields of
 * ServiceOrderQrActivity, and clears those fields again on unbind. Each view is found by its
 * resource id and cast to the field's type; the quoted text names the field in the error raised
 * when a required view is absent from the layout.
 */
package com.torledor.OnTheWayUser.ui.mine.serviceOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;

public class ServiceOrderQrActivity$$ViewBinder<T extends ServiceOrderQrActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_bar_code, "field 'imgBarCode'");
    target.imgBarCode = finder.castView(view, R.id.img_bar_code, "field 'imgBarCode'");
    view = finder.findRequiredView(source, R.id.txt_service_code, "field 'txtServiceCode'");
    target.txtServiceCode = finder.castView(view, R.id.txt_service_code, "field 'txtServiceCode'");
    view = finder.findRequiredView(source, R.id.img_qr_code, "field 'imgQrCode'");
    target.imgQrCode = finder.castView(view, R.id.img_qr_code, "field 'imgQrCode'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to the layout views once the binding is
    // released.
    target.imgBarCode = null;
    target.txtServiceCode = null;
    target.imgQrCode = null;
    target.msvStatusView = null;
  }
}
