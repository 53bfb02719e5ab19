/*
 * Binds the product share sheet's views onto the activity's fields. The WeChat, QQ and cancel
 * views get both a field and a click handler. The save view gets only a click handler, and the
 * remaining views are bound for display. Every click goes to the activity's single onViewClicked,
 * which tells the views apart by id. unbind nulls the ten bound fields.
 */
package com.torledor.OnTheWayUser.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class ShareCustomActivity$$ViewBinder<T extends ShareCustomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view serves as both the llWechat field and the click source. QQ and cancel below
    // follow the same pattern.
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = (LinearLayout) finder.castView(view, R.id.ll_wechat, "field 'llWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
    target.llQq = (LinearLayout) finder.castView(view, R.id.ll_qq, "field 'llQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = (TextView) finder.castView(view, R.id.txt_cancel, "field 'txtCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views only show product data and the QR code, so they get fields but no listeners.
    target.llBottom = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    target.imgThum = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_thum, "field 'imgThum'"), R.id.img_thum, "field 'imgThum'");
    target.txtTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
    target.txtPrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'"), R.id.txt_price, "field 'txtPrice'");
    target.txtFenxiao = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_fenxiao, "field 'txtFenxiao'"), R.id.txt_fenxiao, "field 'txtFenxiao'");
    target.imgQr = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_qr, "field 'imgQr'"), R.id.img_qr, "field 'imgQr'");
    target.llInfo = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_info, "field 'llInfo'"), R.id.ll_info, "field 'llInfo'");
    // ll_save is looked up only for its listener. No field holds it, which is why unbind below
    // does not touch it.
    view = finder.findRequiredView(source, R.id.ll_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llWechat = null;
    target.llQq = null;
    target.txtCancel = null;
    target.llBottom = null;
    target.imgThum = null;
    target.txtTitle = null;
    target.txtPrice = null;
    target.txtFenxiao = null;
    target.imgQr = null;
    target.llInfo = null;
  }
}
