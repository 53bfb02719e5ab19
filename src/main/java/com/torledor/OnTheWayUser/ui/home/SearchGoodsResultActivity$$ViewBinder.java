/*
 * Binds the search-results activity's views to its fields once its layout exists, and sends taps
 * on the search bar, the four sort and filter tabs, the two expand toggles and the reset and
 * confirm buttons to the activity's single onViewClicked handler. bind looks up each view by
 * resource id through the supplied Finder and casts it to the field's declared type. unbind clears
 * the same fields, so the activity keeps no view references afterwards. bind must run before the
 * activity reads any of these fields. Every view here is required, so a layout that lacks one
 * fails at bind time rather than later.
 */
package com.torledor.OnTheWayUser.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.Toolbar;

/**
 * The bound on T lets the same binder fill a subclass of the activity, because it only writes the
 * declared fields and calls onViewClicked.
 */
public class SearchGoodsResultActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.home.SearchGoodsResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent. The quoted text names the member that needed
    // it, so the error points straight to the field.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView checks the found view against the field's type, so a layout that uses this id on a
    // different widget class fails here instead of with a later ClassCastException.
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.txt_query, "field 'txtQuery'");
    target.txtQuery = (TextView) finder.castView(view, R.id.txt_query, "field 'txtQuery'");
    // The description names both the field and the method because this one view feeds both; the
    // listener below goes on the same view object that was just found.
    view = (View) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'llSearch'");
    // The debouncing listener ignores further taps until the main thread has moved past the first
    // one, so a fast double tap on a tab sends one request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. onViewClicked switches on its id, which lets every listener here
        // share one handler.
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txt_sort, "field 'txtSort'");
    target.txtSort = (TextView) finder.castView(view, R.id.txt_sort, "field 'txtSort'");
    view = (View) finder.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onViewClicked'");
    target.llSort = (LinearLayout) finder.castView(view, R.id.ll_sort, "field 'llSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txt_sales, "field 'txtSales'");
    target.txtSales = (TextView) finder.castView(view, R.id.txt_sales, "field 'txtSales'");
    view = (View) finder.findRequiredView(source, R.id.img_sales, "field 'imgSales'");
    target.imgSales = (ImageView) finder.castView(view, R.id.img_sales, "field 'imgSales'");
    view = (View) finder.findRequiredView(source, R.id.ll_sales, "field 'llSales' and method 'onViewClicked'");
    target.llSales = (LinearLayout) finder.castView(view, R.id.ll_sales, "field 'llSales'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = (TextView) finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = (View) finder.findRequiredView(source, R.id.img_price, "field 'imgPrice'");
    target.imgPrice = (ImageView) finder.castView(view, R.id.img_price, "field 'imgPrice'");
    view = (View) finder.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = (LinearLayout) finder.castView(view, R.id.ll_price, "field 'llPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txt_filter, "field 'txtFilter'");
    target.txtFilter = (TextView) finder.castView(view, R.id.txt_filter, "field 'txtFilter'");
    view = (View) finder.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
    target.llFilter = (LinearLayout) finder.castView(view, R.id.ll_filter, "field 'llFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llSortTop is bound without a listener; the activity uses it only as the anchor for the sort
    // popup.
    view = (View) finder.findRequiredView(source, R.id.ll_sort_top, "field 'llSortTop'");
    target.llSortTop = (LinearLayout) finder.castView(view, R.id.ll_sort_top, "field 'llSortTop'");
    view = (View) finder.findRequiredView(source, R.id.rcy_goods, "field 'rcyGoods'");
    target.rcyGoods = (RecyclerView) finder.castView(view, R.id.rcy_goods, "field 'rcyGoods'");
    // The refresh layout gets its refresh and load-more listeners from the activity, not from this
    // binder.
    view = (View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    // Two status views are bound. This one covers the goods list, and the one bound further down
    // covers the filter drawer's contents.
    view = (View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = (MultiStatusView) finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    view = (View) finder.findRequiredView(source, R.id.img_all_brand, "field 'imgAllBrand'");
    target.imgAllBrand = (ImageView) finder.castView(view, R.id.img_all_brand, "field 'imgAllBrand'");
    view = (View) finder.findRequiredView(source, R.id.ll_all_brand, "field 'llAllBrand' and method 'onViewClicked'");
    target.llAllBrand = (LinearLayout) finder.castView(view, R.id.ll_all_brand, "field 'llAllBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rcy_brand, "field 'rcyBrand'");
    target.rcyBrand = (RecyclerView) finder.castView(view, R.id.rcy_brand, "field 'rcyBrand'");
    view = (View) finder.findRequiredView(source, R.id.img_all_price_range, "field 'imgAllPriceRange'");
    target.imgAllPriceRange = (ImageView) finder.castView(view, R.id.img_all_price_range, "field 'imgAllPriceRange'");
    view = (View) finder.findRequiredView(source, R.id.ll_all_price_range, "field 'llAllPriceRange' and method 'onViewClicked'");
    target.llAllPriceRange = (LinearLayout) finder.castView(view, R.id.ll_all_price_range, "field 'llAllPriceRange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price fields get no click listener; the activity watches their text instead.
    view = (View) finder.findRequiredView(source, R.id.et_min_price, "field 'etMinPrice'");
    target.etMinPrice = (EditText) finder.castView(view, R.id.et_min_price, "field 'etMinPrice'");
    view = (View) finder.findRequiredView(source, R.id.et_max_price, "field 'etMaxPrice'");
    target.etMaxPrice = (EditText) finder.castView(view, R.id.et_max_price, "field 'etMaxPrice'");
    view = (View) finder.findRequiredView(source, R.id.rcy_price_range, "field 'rcyPriceRange'");
    target.rcyPriceRange = (RecyclerView) finder.castView(view, R.id.rcy_price_range, "field 'rcyPriceRange'");
    // Reset and confirm share onViewClicked with the tabs; their ids select separate branches
    // there.
    view = (View) finder.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = (Button) finder.castView(view, R.id.btn_reset, "field 'btnReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = (View) finder.findRequiredView(source, R.id.msv_status_view_right, "field 'msvStatusViewRight'");
    target.msvStatusViewRight = (MultiStatusView) finder.castView(view, R.id.msv_status_view_right, "field 'msvStatusViewRight'");
    // The activity locks, opens and unlocks this drawer's right edge to show the filter panel.
    view = (View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.txtQuery = null;
    target.llSearch = null;
    target.txtSort = null;
    target.llSort = null;
    target.txtSales = null;
    target.imgSales = null;
    target.llSales = null;
    target.txtPrice = null;
    target.imgPrice = null;
    target.llPrice = null;
    target.txtFilter = null;
    target.llFilter = null;
    target.llSortTop = null;
    target.rcyGoods = null;
    target.smartRefresh = null;
    target.msvStatusView = null;
    target.imgAllBrand = null;
    target.llAllBrand = null;
    target.rcyBrand = null;
    target.imgAllPriceRange = null;
    target.llAllPriceRange = null;
    target.etMinPrice = null;
    target.etMaxPrice = null;
    target.rcyPriceRange = null;
    target.btnReset = null;
    target.btnOk = null;
    target.llBottom = null;
    target.msvStatusViewRight = null;
    target.drawerLayout = null;
  }
}
