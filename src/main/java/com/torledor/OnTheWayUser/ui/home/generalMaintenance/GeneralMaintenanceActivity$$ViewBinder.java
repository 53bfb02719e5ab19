/*
 * Connects a GeneralMaintenanceActivity instance to its inflated layout. bind looks up each view
 * by resource id, casts it to the type of the matching field and stores it on the target; unbind
 * clears those same fields. The address, service-type, distance and praise rows and the cart icon
 * also get a click listener that forwards to target.onViewClicked, which then switches on the view
 * id. bind must run before the activity touches any view field, and after unbind those fields are
 * null again.
 */
package com.torledor.OnTheWayUser.ui.home.generalMaintenance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

/**
 * The type bound lets this binder serve GeneralMaintenanceActivity or a subclass, since it only
 * writes the package-visible fields declared there.
 */
public class GeneralMaintenanceActivity$$ViewBinder<T extends GeneralMaintenanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses the required form, so the quoted description names the field, and the
    // method where one is attached, in the error raised when the id is missing. A layout without
    // any of these ids therefore fails at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.txt_address, "field 'txtAddress'");
    // The single local view is reused, so the listener must be set on the view just found before
    // the next lookup reassigns it.
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    // DebouncingOnClickListener filters out clicks that follow one another too quickly. The
    // anonymous class captures the final target so it can call back into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_service_type, "field 'txtServiceType'");
    target.txtServiceType = finder.castView(view, R.id.txt_service_type, "field 'txtServiceType'");
    view = finder.findRequiredView(source, R.id.ll_service_type, "field 'llServiceType' and method 'onViewClicked'");
    target.llServiceType = finder.castView(view, R.id.ll_service_type, "field 'llServiceType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_distance, "field 'txtDistance'");
    target.txtDistance = finder.castView(view, R.id.txt_distance, "field 'txtDistance'");
    view = finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance' and method 'onViewClicked'");
    target.llDistance = finder.castView(view, R.id.ll_distance, "field 'llDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_praise, "field 'txtPraise'");
    target.txtPraise = finder.castView(view, R.id.txt_praise, "field 'txtPraise'");
    view = finder.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
    target.llPraise = finder.castView(view, R.id.ll_praise, "field 'llPraise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views get no listener here; the activity anchors popups on llSortTop and sets its
    // refresh and status listeners in code.
    view = finder.findRequiredView(source, R.id.ll_sort_top, "field 'llSortTop'");
    target.llSortTop = finder.castView(view, R.id.ll_sort_top, "field 'llSortTop'");
    view = finder.findRequiredView(source, R.id.rcy_store, "field 'rcyStore'");
    target.rcyStore = finder.castView(view, R.id.rcy_store, "field 'rcyStore'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    view = finder.findRequiredView(source, R.id.img_cart, "field 'imgCart' and method 'onViewClicked'");
    target.imgCart = finder.castView(view, R.id.img_cart, "field 'imgCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_cart_num, "field 'txtCartNum'");
    target.txtCartNum = finder.castView(view, R.id.txt_cart_num, "field 'txtCartNum'");
  }

  @Override
  public void unbind(T target) {
    target.searchView = null;
    target.txtAddress = null;
    target.llAddress = null;
    target.txtServiceType = null;
    target.llServiceType = null;
    target.txtDistance = null;
    target.llDistance = null;
    target.txtPraise = null;
    target.llPraise = null;
    target.llSortTop = null;
    target.rcyStore = null;
    target.smartRefresh = null;
    target.msvStatusView = null;
    target.imgCart = null;
    target.txtCartNum = null;
  }
}
