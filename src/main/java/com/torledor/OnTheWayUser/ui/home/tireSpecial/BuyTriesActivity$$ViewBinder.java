/*
 * Connects BuyTriesActivity to its layout. bind looks up each view id in source, casts the view to
 * the field's type and stores it on the target. For eleven clickable rows and buttons it also
 * installs a listener that forwards the clicked view to target.onViewClicked. unbind undoes the
 * field half by setting every one of those fields back to null. bind must run first and needs the
 * layout already present in source. The activity's switch on view.getId() then decides what each
 * forwarded click does.
 */
package com.torledor.OnTheWayUser.ui.home.tireSpecial;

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

/**
 * Generic in T, so the same binder serves BuyTriesActivity and any subclass of it. It keeps no
 * state of its own, so one instance can bind and unbind any number of targets.
 */
public class BuyTriesActivity$$ViewBinder<T extends BuyTriesActivity>
  implements ButterKnife.ViewBinder<T>
{
  public BuyTriesActivity$$ViewBinder() {}
  
  /**
   * Every lookup goes through findRequiredView and then castView. The quoted text names the field,
   * and the handler where there is one. A missing id or a view of the wrong type is therefore
   * reported against the field it was meant for, at bind time, instead of surfacing later as a
   * null or a cast error inside the activity.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Fields with no click handler use one nested call. The lookup result is not kept, since
    // nothing else needs that view.
    target.searchView = ((SearchView)finder.castView((View)finder.findRequiredView(source, R.id.search_view, "field 'searchView'"), R.id.search_view, "field 'searchView'"));
    target.txtSort = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_sort, "field 'txtSort'"), R.id.txt_sort, "field 'txtSort'"));
    // For clickable views the found view is kept in the local view, so the same instance receives
    // both the field assignment and the listener. The lookup message mentions both uses for that
    // reason.
    View view = (View)finder.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onViewClicked'");
    target.llSort = ((LinearLayout)finder.castView(view, R.id.ll_sort, "field 'llSort'"));
    // ButterKnife's debouncing listener collapses a burst of rapid clicks. doClick passes the view
    // on unchanged, so the activity tells all eleven clickable views apart only by their id.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.txtSales = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_sales, "field 'txtSales'"), R.id.txt_sales, "field 'txtSales'"));
    target.imgSales = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_sales, "field 'imgSales'"), R.id.img_sales, "field 'imgSales'"));
    // The local view is reused for each clickable view. Each listener captures target, not view,
    // so reassigning view here does not change which handler an earlier listener calls.
    view = (View)finder.findRequiredView(source, R.id.ll_sales, "field 'llSales' and method 'onViewClicked'");
    target.llSales = ((LinearLayout)finder.castView(view, R.id.ll_sales, "field 'llSales'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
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
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    // llSortTop gets no listener. The activity uses it only as the anchor the sort popup is shown
    // under.
    target.llSortTop = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_sort_top, "field 'llSortTop'"), R.id.ll_sort_top, "field 'llSortTop'"));
    target.rcyGoods = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rcy_goods, "field 'rcyGoods'"), R.id.rcy_goods, "field 'rcyGoods'"));
    // smartRefresh and msvStatusView are the pull-to-refresh container and the status view for the
    // goods list. The activity drives both from its request callbacks.
    target.smartRefresh = ((SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'"));
    target.msvStatusView = ((MultiStatusView)finder.castView((View)finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'"));
    target.imgAllBrand = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_all_brand, "field 'imgAllBrand'"), R.id.img_all_brand, "field 'imgAllBrand'"));
    view = (View)finder.findRequiredView(source, R.id.ll_all_brand, "field 'llAllBrand' and method 'onViewClicked'");
    target.llAllBrand = ((LinearLayout)finder.castView(view, R.id.ll_all_brand, "field 'llAllBrand'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    // Each filter section follows the same pattern: an arrow image, a clickable row that expands
    // or collapses the section, and the RecyclerView holding its options.
    target.rcyBrand = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rcy_brand, "field 'rcyBrand'"), R.id.rcy_brand, "field 'rcyBrand'"));
    target.imgAllPriceRange = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_all_price_range, "field 'imgAllPriceRange'"), R.id.img_all_price_range, "field 'imgAllPriceRange'"));
    view = (View)finder.findRequiredView(source, R.id.ll_all_price_range, "field 'llAllPriceRange' and method 'onViewClicked'");
    target.llAllPriceRange = ((LinearLayout)finder.castView(view, R.id.ll_all_price_range, "field 'llAllPriceRange'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    // The two price fields are plain EditTexts. The activity attaches text watchers to them after
    // binding, so they must be bound before those listeners are set up.
    target.etMinPrice = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_min_price, "field 'etMinPrice'"), R.id.et_min_price, "field 'etMinPrice'"));
    target.etMaxPrice = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_max_price, "field 'etMaxPrice'"), R.id.et_max_price, "field 'etMaxPrice'"));
    target.rcyPriceRange = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rcy_price_range, "field 'rcyPriceRange'"), R.id.rcy_price_range, "field 'rcyPriceRange'"));
    target.imgAllSpeed = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_all_speed, "field 'imgAllSpeed'"), R.id.img_all_speed, "field 'imgAllSpeed'"));
    view = (View)finder.findRequiredView(source, R.id.ll_all_speed, "field 'llAllSpeed' and method 'onViewClicked'");
    target.llAllSpeed = ((LinearLayout)finder.castView(view, R.id.ll_all_speed, "field 'llAllSpeed'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.rcySpeed = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rcy_speed, "field 'rcySpeed'"), R.id.rcy_speed, "field 'rcySpeed'"));
    target.imgAllLoad = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_all_load, "field 'imgAllLoad'"), R.id.img_all_load, "field 'imgAllLoad'"));
    view = (View)finder.findRequiredView(source, R.id.ll_all_load, "field 'llAllLoad' and method 'onViewClicked'");
    target.llAllLoad = ((LinearLayout)finder.castView(view, R.id.ll_all_load, "field 'llAllLoad'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.rcyLoad = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rcy_load, "field 'rcyLoad'"), R.id.rcy_load, "field 'rcyLoad'"));
    target.imgAllAttributes = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_all_attributes, "field 'imgAllAttributes'"), R.id.img_all_attributes, "field 'imgAllAttributes'"));
    view = (View)finder.findRequiredView(source, R.id.ll_all_attributes, "field 'llAllAttributes' and method 'onViewClicked'");
    target.llAllAttributes = ((LinearLayout)finder.castView(view, R.id.ll_all_attributes, "field 'llAllAttributes'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.rcyAttributes = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rcy_attributes, "field 'rcyAttributes'"), R.id.rcy_attributes, "field 'rcyAttributes'"));
    // The reset and OK buttons sit in the filter drawer and use the same handler as the sort bar.
    // The activity's switch tells them apart by id.
    view = (View)finder.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = ((Button)finder.castView(view, R.id.btn_reset, "field 'btnReset'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = ((Button)finder.castView(view, R.id.btn_ok, "field 'btnOk'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.llBottom = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'"));
    target.msvStatusViewRight = ((MultiStatusView)finder.castView((View)finder.findRequiredView(source, R.id.msv_status_view_right, "field 'msvStatusViewRight'"), R.id.msv_status_view_right, "field 'msvStatusViewRight'"));
    // drawerLayout is bound last. The activity locks and unlocks its right-hand drawer through
    // this field.
    target.drawerLayout = ((DrawerLayout)finder.castView((View)finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'"));
  }
  
  /**
   * Clears only the field references, so the target no longer points into the view tree. The click
   * listeners installed by bind stay on the views. Any activity code that reads one of these
   * fields after this call sees null.
   */
  public void unbind(T target)
  {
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
    target.imgAllSpeed = null;
    target.llAllSpeed = null;
    target.rcySpeed = null;
    target.imgAllLoad = null;
    target.llAllLoad = null;
    target.rcyLoad = null;
    target.imgAllAttributes = null;
    target.llAllAttributes = null;
    target.rcyAttributes = null;
    target.btnReset = null;
    target.btnOk = null;
    target.llBottom = null;
    target.msvStatusViewRight = null;
    target.drawerLayout = null;
  }
}
