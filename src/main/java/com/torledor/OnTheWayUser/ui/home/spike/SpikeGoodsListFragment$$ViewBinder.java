/*
 * Binds the seven views of the flash-sale goods list fragment's layout into that fragment's
 * fields, and clears them again. bind looks up each id in the source view through the finder as a
 * required view and casts it to the field's declared type. unbind sets every one of those fields
 * back to null, so the fragment no longer holds views once its layout is released.
 */
package com.torledor.OnTheWayUser.ui.home.spike;

import android.view.View;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;

public class SpikeGoodsListFragment$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.home.spike.SpikeGoodsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the target field, and ButterKnife puts it in the exception it
    // throws when the id is absent from the layout or the view cannot be cast.
    view = finder.findRequiredView(source, R.id.txt_tip, "field 'txtTip'");
    target.txtTip = finder.castView(view, R.id.txt_tip, "field 'txtTip'");
    view = finder.findRequiredView(source, R.id.txt_hour, "field 'txtHour'");
    target.txtHour = finder.castView(view, R.id.txt_hour, "field 'txtHour'");
    view = finder.findRequiredView(source, R.id.txt_min, "field 'txtMin'");
    target.txtMin = finder.castView(view, R.id.txt_min, "field 'txtMin'");
    view = finder.findRequiredView(source, R.id.txt_s, "field 'txtS'");
    target.txtS = finder.castView(view, R.id.txt_s, "field 'txtS'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.rcy_goods, "field 'rcyGoods'");
    target.rcyGoods = finder.castView(view, R.id.rcy_goods, "field 'rcyGoods'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  /**
   * Nulls exactly the fields that bind assigns, so a field added to bind also needs a line here.
   */
  @Override
  public void unbind(T target) {
    target.txtTip = null;
    target.txtHour = null;
    target.txtMin = null;
    target.txtS = null;
    target.llTime = null;
    target.rcyGoods = null;
    target.msvStatusView = null;
  }
}
