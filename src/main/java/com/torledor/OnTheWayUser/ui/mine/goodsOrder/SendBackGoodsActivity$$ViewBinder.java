/*
 * Connects the send-back screen's views to the fields of SendBackGoodsActivity and routes three
 * clicks into it. bind finds each required view by id in source, casts it to the field type and
 * stores it on target. The QR image, the courier row and the OK button each get a debouncing
 * listener that calls target.onViewClicked, which tells them apart by view id. unbind nulls all
 * ten fields so the activity lets go of its views; bind must come before any field is read.
 */
package com.torledor.OnTheWayUser.ui.mine.goodsOrder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;

public class SendBackGoodsActivity$$ViewBinder<T extends SendBackGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The scan icon is both a field and a click source, so it is cast and then given a listener.
    view = finder.findRequiredView(source, R.id.img_qr, "field 'imgQr' and method 'onViewClicked'");
    target.imgQr = finder.castView(view, R.id.img_qr, "field 'imgQr'");
    // Debouncing drops a click that comes right after another, so one tap cannot start two scans.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    // Tapping the courier row opens the company picker through onViewClicked.
    view = finder.findRequiredView(source, R.id.rl_company, "field 'rlCompany' and method 'onViewClicked'");
    target.rlCompany = finder.castView(view, R.id.rl_company, "field 'rlCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // OK submits the return; debouncing keeps a double tap from sending it twice.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are display or input only and get no listener.
    view = finder.findRequiredView(source, R.id.txt_detail, "field 'txtDetail'");
    target.txtDetail = finder.castView(view, R.id.txt_detail, "field 'txtDetail'");
    view = finder.findRequiredView(source, R.id.txt_info, "field 'txtInfo'");
    target.txtInfo = finder.castView(view, R.id.txt_info, "field 'txtInfo'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.txt_company, "field 'txtCompany'");
    target.txtCompany = finder.castView(view, R.id.txt_company, "field 'txtCompany'");
    view = finder.findRequiredView(source, R.id.txt_tip, "field 'txtTip'");
    target.txtTip = finder.castView(view, R.id.txt_tip, "field 'txtTip'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  /**
   * Clears fields only; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.imgQr = null;
    target.imgRight = null;
    target.rlCompany = null;
    target.btnOk = null;
    target.txtDetail = null;
    target.txtInfo = null;
    target.etCode = null;
    target.txtCompany = null;
    target.txtTip = null;
    target.msvStatusView = null;
  }
}
