/*
 * Wires the goods-list screen's layout into the activity. bind finds each required view by
 * resource id in the given source, casts it to the field's declared type and stores it on the
 * target. For the eight clickable views it also attaches a listener that forwards the click to the
 * activity's single onViewClicked handler. unbind sets the same fields back to null. bind must run
 * before the activity touches any of these fields.
 */
package com.torledor.OnTheWayUser.ui.category;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.Toolbar;

/**
 * T is bounded by the activity type so bind can write the activity's package-private view fields
 * directly. That direct access only works while this binder stays in the same package as the
 * activity.
 */
public class CategoryGoodsListActivity$$ViewBinder<T extends CategoryGoodsListActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * source is the object the Finder searches for views, and the Finder decides how ids are
   * resolved against it. Lookups run in field order. A missing view or one of the wrong type
   * throws, which stops binding and leaves every later field unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    // Reused for the clickable entries. Each of those needs the raw View twice: once to cast into
    // its field and once to receive the click listener.
    View view;
    // The description string goes into the exception message when the id is absent or the view is
    // not a Toolbar, so a failure names the field that broke.
    target.toolbar = ((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'"));
    target.searchView = ((SearchView)finder.castView((View)finder.findRequiredView(source, R.id.search_view, "field 'searchView'"), R.id.search_view, "field 'searchView'"));
    target.txtSort = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_sort, "field 'txtSort'"), R.id.txt_sort, "field 'txtSort'"));
    // The description names both the field and the click method, because one failed lookup breaks
    // both bindings.
    view = (View)finder.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onViewClicked'");
    target.llSort = ((LinearLayout)finder.castView(view, R.id.ll_sort, "field 'llSort'"));
    // DebouncingOnClickListener ignores clicks that arrive before it has re-enabled itself after
    // the previous one. A fast double tap on a sort tab therefore produces one reload, not two.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        // target is final so the anonymous listener can capture it. The clicked view is passed
        // through unchanged so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    target.txtSales = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_sales, "field 'txtSales'"), R.id.txt_sales, "field 'txtSales'"));
    target.imgSales = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_sales, "field 'imgSales'"), R.id.img_sales, "field 'imgSales'"));
    view = (View)finder.findRequiredView(source, R.id.ll_sales, "field 'llSales' and method 'onViewClicked'");
    target.llSales = ((LinearLayout)finder.castView(view, R.id.ll_sales, "field 'llSales'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.txtPrice = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'"), R.id.txt_price, "field 'txtPrice'"));
    target.imgPrice = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_price, "field 'imgPrice'"), R.id.img_price, "field 'imgPrice'"));
    view = (View)finder.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = ((LinearLayout)finder.castView(view, R.id.ll_price, "field 'llPrice'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.txtFilter = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_filter, "field 'txtFilter'"), R.id.txt_filter, "field 'txtFilter'"));
    view = (View)finder.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
    target.llFilter = ((LinearLayout)finder.castView(view, R.id.ll_filter, "field 'llFilter'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.llSortTop = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_sort_top, "field 'llSortTop'"), R.id.ll_sort_top, "field 'llSortTop'"));
    target.rcyGoods = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rcy_goods, "field 'rcyGoods'"), R.id.rcy_goods, "field 'rcyGoods'"));
    target.smartRefresh = ((SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'"));
    target.msvStatusView = ((MultiStatusView)finder.castView((View)finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'"));
    target.imgAllBrand = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_all_brand, "field 'imgAllBrand'"), R.id.img_all_brand, "field 'imgAllBrand'"));
    view = (View)finder.findRequiredView(source, R.id.ll_all_brand, "field 'llAllBrand' and method 'onViewClicked'");
    target.llAllBrand = ((LinearLayout)finder.castView(view, R.id.ll_all_brand, "field 'llAllBrand'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.rcyBrand = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rcy_brand, "field 'rcyBrand'"), R.id.rcy_brand, "field 'rcyBrand'"));
    target.imgAllPriceRange = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_all_price_range, "field 'imgAllPriceRange'"), R.id.img_all_price_range, "field 'imgAllPriceRange'"));
    view = (View)finder.findRequiredView(source, R.id.ll_all_price_range, "field 'llAllPriceRange' and method 'onViewClicked'");
    target.llAllPriceRange = ((LinearLayout)finder.castView(view, R.id.ll_all_price_range, "field 'llAllPriceRange'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.etMinPrice = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_min_price, "field 'etMinPrice'"), R.id.et_min_price, "field 'etMinPrice'"));
    target.etMaxPrice = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_max_price, "field 'etMaxPrice'"), R.id.et_max_price, "field 'etMaxPrice'"));
    target.rcyPriceRange = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rcy_price_range, "field 'rcyPriceRange'"), R.id.rcy_price_range, "field 'rcyPriceRange'"));
    view = (View)finder.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = ((Button)finder.castView(view, R.id.btn_reset, "field 'btnReset'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = ((Button)finder.castView(view, R.id.btn_ok, "field 'btnOk'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.llBottom = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'"));
    target.msvStatusViewRight = ((MultiStatusView)finder.castView((View)finder.findRequiredView(source, R.id.msv_status_view_right, "field 'msvStatusViewRight'"), R.id.msv_status_view_right, "field 'msvStatusViewRight'"));
    target.drawerLayout = ((DrawerLayout)finder.castView((View)finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'"));
  }
  
  /**
   * Nulls each field that bind assigned, in the same order. Any field added to bind needs a
   * matching line here.
   */
  @Override
  public void unbind(T target)
  {
    target.toolbar = null;
    target.searchView = null;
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
