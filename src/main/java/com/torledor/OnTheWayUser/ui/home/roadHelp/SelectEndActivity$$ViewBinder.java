/*
 * Copies fifteen views from the activity's layout into the matching fields of a SelectEndActivity,
 * and releases them again. The views are looked up in a fixed order, each cast to the field's
 * declared type. Four of them (the custom-address row and the address, distance and praise sort
 * buttons) also get a click listener that forwards to target.onViewClicked. unbind is meant to run
 * after bind, once the activity no longer needs its views. Until bind has run, every bound field
 * is null.
 */
package com.torledor.OnTheWayUser.ui.home.roadHelp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.Toolbar;

/**
 * Binder for a single activity type, so each field assignment can write to the target's
 * package-private fields directly.
 */
public class SelectEndActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.home.roadHelp.SelectEndActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is given a description string that ButterKnife puts in its exception when
    // the id is missing from the layout. So a layout without one of these ids fails here, not
    // later with a null field.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    // castView checks that the found view matches the field's class (Toolbar here). A layout that
    // uses a different widget type under the same id fails with a message naming the field.
    target.toolbarTitle = (Toolbar) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.txt_tip, "field 'txtTip'");
    target.txtTip = (TextView) finder.castView(view, R.id.txt_tip, "field 'txtTip'");
    view = finder.findRequiredView(source, R.id.txt_custom_address, "field 'txtCustomAddress'");
    target.txtCustomAddress = (TextView) finder.castView(view, R.id.txt_custom_address, "field 'txtCustomAddress'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = (ImageView) finder.castView(view, R.id.img_right, "field 'imgRight'");
    // The description names both the field and the method because this view also carries a click
    // binding.
    view = finder.findRequiredView(source, R.id.rl_custom_address, "field 'rlCustomAddress' and method 'onViewClicked'");
    target.rlCustomAddress = (RelativeLayout) finder.castView(view, R.id.rl_custom_address, "field 'rlCustomAddress'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled. A quick double tap on the row therefore opens the address picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        // Every clickable view here routes to the same onViewClicked, which tells them apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'");
    target.txtAddress = (TextView) finder.castView(view, R.id.txt_address, "field 'txtAddress'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = (LinearLayout) finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_distance, "field 'txtDistance'");
    target.txtDistance = (TextView) finder.castView(view, R.id.txt_distance, "field 'txtDistance'");
    view = finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance' and method 'onViewClicked'");
    target.llDistance = (LinearLayout) finder.castView(view, R.id.ll_distance, "field 'llDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_praise, "field 'txtPraise'");
    target.txtPraise = (TextView) finder.castView(view, R.id.txt_praise, "field 'txtPraise'");
    view = finder.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
    target.llPraise = (LinearLayout) finder.castView(view, R.id.ll_praise, "field 'llPraise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sort_top, "field 'llSortTop'");
    target.llSortTop = (LinearLayout) finder.castView(view, R.id.ll_sort_top, "field 'llSortTop'");
    view = finder.findRequiredView(source, R.id.rcy_store, "field 'rcyStore'");
    target.rcyStore = (RecyclerView) finder.castView(view, R.id.rcy_store, "field 'rcyStore'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    // The status view is bound last, after the list and refresh layout it covers.
    target.msvStatusView = (MultiStatusView) finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  /**
   * Clears only the fields. The click listeners set in bind remain attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.txtTip = null;
    target.txtCustomAddress = null;
    target.imgRight = null;
    target.rlCustomAddress = null;
    target.txtAddress = null;
    target.llAddress = null;
    target.txtDistance = null;
    target.llDistance = null;
    target.txtPraise = null;
    target.llPraise = null;
    target.llSortTop = null;
    target.rcyStore = null;
    target.smartRefresh = null;
    target.msvStatusView = null;
  }
}
