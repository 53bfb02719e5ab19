/*
 * Connects the views of a RoadHelpActivity to its fields and sends their clicks back to it, in the
 * form ButterKnife's ViewBinder interface expects. bind looks up each required view in source by
 * resource id through the Finder, casts it to the field's type and stores it on the target. Seven
 * of those views (rl_dadian, rl_tuoche, rl_huantai, rl_other_address, rl_tuoche_start,
 * rl_tuoche_end, btn_ok) also get a debouncing click listener that forwards to
 * target.onViewClicked. unbind sets the same fields back to null. The ids used here have to stay
 * in step with the @Bind and @OnClick annotations on the activity.
 */
package com.torledor.OnTheWayUser.ui.home.roadHelp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.torledor.OnTheWayUser.R;

/**
 * The type bound lets one binder serve RoadHelpActivity and any subclass of it, since every field
 * and the click method are reached through target.
 */
public class RoadHelpActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.home.roadHelp.RoadHelpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up the views one by one in layout order. findRequiredView fails when an id is missing
   * from source, and its message names the field, so a renamed layout id shows up here at bind
   * time rather than later as a null field in the activity.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each clickable element, so the same found instance is both cast into the field
    // and given the click listener.
    View view;
    // castView checks the found view against the field's type, MapView here, and uses the same
    // field description if the cast does not fit.
    target.mMapView = (MapView) finder.castView(finder.findRequiredView(source, R.id.m_mapView, "field 'mMapView'"), R.id.m_mapView, "field 'mMapView'");
    // viewDadian is declared as a plain View, so the found view is stored with a simple cast and
    // castView is not needed.
    target.viewDadian = (View) finder.findRequiredView(source, R.id.view_dadian, "field 'viewDadian'");
    target.txtDadian = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_dadian, "field 'txtDadian'"), R.id.txt_dadian, "field 'txtDadian'");
    // The description names both the field and the click method, because a missing rl_dadian would
    // break both of them.
    view = (View) finder.findRequiredView(source, R.id.rl_dadian, "field 'rlDadian' and method 'onViewClicked'");
    target.rlDadian = (RelativeLayout) finder.castView(view, R.id.rl_dadian, "field 'rlDadian'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap on a tab does not start two fee requests. The clicked view is
    // passed on so the activity can tell the views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewTuoche = (View) finder.findRequiredView(source, R.id.view_tuoche, "field 'viewTuoche'");
    target.txtTuoche = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_tuoche, "field 'txtTuoche'"), R.id.txt_tuoche, "field 'txtTuoche'");
    // Same pattern as rl_dadian. onViewClicked tells the seven clickable views apart only by
    // getId(), so every listener here calls the one method.
    view = (View) finder.findRequiredView(source, R.id.rl_tuoche, "field 'rlTuoche' and method 'onViewClicked'");
    target.rlTuoche = (RelativeLayout) finder.castView(view, R.id.rl_tuoche, "field 'rlTuoche'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewHuantai = (View) finder.findRequiredView(source, R.id.view_huantai, "field 'viewHuantai'");
    target.txtHuantai = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_huantai, "field 'txtHuantai'"), R.id.txt_huantai, "field 'txtHuantai'");
    view = (View) finder.findRequiredView(source, R.id.rl_huantai, "field 'rlHuantai' and method 'onViewClicked'");
    target.rlHuantai = (RelativeLayout) finder.castView(view, R.id.rl_huantai, "field 'rlHuantai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Price, charge-type, overstep and member-price text views for the rl_dadian panel; the _1 and
    // 2 sets further down serve the other two services.
    target.txtPrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'"), R.id.txt_price, "field 'txtPrice'");
    target.txtChargType = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_chargType, "field 'txtChargType'"), R.id.txt_chargType, "field 'txtChargType'");
    target.txtOverstepPrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_overstepPrice, "field 'txtOverstepPrice'"), R.id.txt_overstepPrice, "field 'txtOverstepPrice'");
    target.txtMemberPrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_memberPrice, "field 'txtMemberPrice'"), R.id.txt_memberPrice, "field 'txtMemberPrice'");
    target.imgLeft = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'"), R.id.img_left, "field 'imgLeft'");
    target.txtAddress = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'"), R.id.txt_address, "field 'txtAddress'");
    // rl_other_address opens the address picker for the single point used by the non-tow services.
    view = (View) finder.findRequiredView(source, R.id.rl_other_address, "field 'rlOtherAddress' and method 'onViewClicked'");
    target.rlOtherAddress = (RelativeLayout) finder.castView(view, R.id.rl_other_address, "field 'rlOtherAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOther = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_other, "field 'llOther'"), R.id.ll_other, "field 'llOther'");
    target.txtPrice1 = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_price_1, "field 'txtPrice1'"), R.id.txt_price_1, "field 'txtPrice1'");
    target.txtChargType1 = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_chargType_1, "field 'txtChargType1'"), R.id.txt_chargType_1, "field 'txtChargType1'");
    target.txtOverstepPrice1 = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_overstepPrice_1, "field 'txtOverstepPrice1'"), R.id.txt_overstepPrice_1, "field 'txtOverstepPrice1'");
    target.txtMemberPrice1 = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_memberPrice_1, "field 'txtMemberPrice1'"), R.id.txt_memberPrice_1, "field 'txtMemberPrice1'");
    target.txtStart = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_start, "field 'txtStart'"), R.id.txt_start, "field 'txtStart'");
    target.imgLeft1 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_left_1, "field 'imgLeft1'"), R.id.img_left_1, "field 'imgLeft1'");
    target.txtStartAddress = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_start_address, "field 'txtStartAddress'"), R.id.txt_start_address, "field 'txtStartAddress'");
    // Start and end rows of the tow panel; each forwards its click so the activity can start the
    // matching picker.
    view = (View) finder.findRequiredView(source, R.id.rl_tuoche_start, "field 'rlTuocheStart' and method 'onViewClicked'");
    target.rlTuocheStart = (RelativeLayout) finder.castView(view, R.id.rl_tuoche_start, "field 'rlTuocheStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtEnd = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_end, "field 'txtEnd'"), R.id.txt_end, "field 'txtEnd'");
    target.imgLeft2 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_left_2, "field 'imgLeft2'"), R.id.img_left_2, "field 'imgLeft2'");
    target.txtEndAddress = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_end_address, "field 'txtEndAddress'"), R.id.txt_end_address, "field 'txtEndAddress'");
    view = (View) finder.findRequiredView(source, R.id.rl_tuoche_end, "field 'rlTuocheEnd' and method 'onViewClicked'");
    target.rlTuocheEnd = (RelativeLayout) finder.castView(view, R.id.rl_tuoche_end, "field 'rlTuocheEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTuoche = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_tuoche, "field 'llTuoche'"), R.id.ll_tuoche, "field 'llTuoche'");
    // btn_ok gets the same forwarding listener; the activity checks the current selection before
    // it leaves the screen.
    view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInfo = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_info, "field 'llInfo'"), R.id.ll_info, "field 'llInfo'");
    target.llDadianInfo = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_dadian_info, "field 'llDadianInfo'"), R.id.ll_dadian_info, "field 'llDadianInfo'");
    target.txtPrice2 = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_price2, "field 'txtPrice2'"), R.id.txt_price2, "field 'txtPrice2'");
    target.txtChargType2 = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_chargType2, "field 'txtChargType2'"), R.id.txt_chargType2, "field 'txtChargType2'");
    target.txtOverstepPrice2 = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_overstepPrice2, "field 'txtOverstepPrice2'"), R.id.txt_overstepPrice2, "field 'txtOverstepPrice2'");
    target.txtMemberPrice2 = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_memberPrice2, "field 'txtMemberPrice2'"), R.id.txt_memberPrice2, "field 'txtMemberPrice2'");
    target.llHuantaiInfo = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_huantai_info, "field 'llHuantaiInfo'"), R.id.ll_huantai_info, "field 'llHuantaiInfo'");
  }

  /**
   * Clears every field that bind assigned so the target stops pointing at the views. Only the
   * fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mMapView = null;
    target.viewDadian = null;
    target.txtDadian = null;
    target.rlDadian = null;
    target.viewTuoche = null;
    target.txtTuoche = null;
    target.rlTuoche = null;
    target.viewHuantai = null;
    target.txtHuantai = null;
    target.rlHuantai = null;
    target.txtPrice = null;
    target.txtChargType = null;
    target.txtOverstepPrice = null;
    target.txtMemberPrice = null;
    target.imgLeft = null;
    target.txtAddress = null;
    target.rlOtherAddress = null;
    target.llOther = null;
    target.txtPrice1 = null;
    target.txtChargType1 = null;
    target.txtOverstepPrice1 = null;
    target.txtMemberPrice1 = null;
    target.txtStart = null;
    target.imgLeft1 = null;
    target.txtStartAddress = null;
    target.rlTuocheStart = null;
    target.txtEnd = null;
    target.imgLeft2 = null;
    target.txtEndAddress = null;
    target.rlTuocheEnd = null;
    target.llTuoche = null;
    target.btnOk = null;
    target.llInfo = null;
    target.llDadianInfo = null;
    target.txtPrice2 = null;
    target.txtChargType2 = null;
    target.txtOverstepPrice2 = null;
    target.txtMemberPrice2 = null;
    target.llHuantaiInfo = null;
  }
}
