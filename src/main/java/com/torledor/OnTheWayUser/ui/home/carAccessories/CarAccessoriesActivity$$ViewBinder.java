/*
 * Connects CarAccessoriesActivity's view fields and tap handler to its inflated layout through
 * ButterKnife, and lets them go again. bind looks up each required view by id in source, casts it
 * to the field's type and stores it on the target. The four tappable views also get a debouncing
 * listener that forwards to target.onViewClicked. unbind nulls the same sixteen fields, so the
 * target must not touch its views after that.
 */
package com.torledor.OnTheWayUser.ui.home.carAccessories;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lany.banner.BannerView;
import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

/**
 * Any CarAccessoriesActivity or subclass can be T; the fields it writes have package access, so
 * this class must stay in the activity's package.
 */
public class CarAccessoriesActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.home.carAccessories.CarAccessoriesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, citing the description string, when an id is missing from source, and
   * castView throws when the view has another type, so removing or retyping any of these ids in
   * the layout makes the whole bind fail.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each click listener below must be attached before view
    // is reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.<SearchView>castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
    target.bannerView = finder.<BannerView>castView(view, R.id.banner_view, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.txt_sales, "field 'txtSales'");
    target.txtSales = finder.<TextView>castView(view, R.id.txt_sales, "field 'txtSales'");
    view = finder.findRequiredView(source, R.id.img_sales, "field 'imgSales'");
    target.imgSales = finder.<ImageView>castView(view, R.id.img_sales, "field 'imgSales'");
    view = finder.findRequiredView(source, R.id.ll_sales, "field 'llSales' and method 'onViewClicked'");
    target.llSales = finder.<LinearLayout>castView(view, R.id.ll_sales, "field 'llSales'");
    // llSales, llPrice, llComment and imgCart each get their own listener, but all call the single
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The debouncing base class drops clicks that arrive before the main thread has run the
        // re-enable that the previous click posted.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.<TextView>castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.img_price, "field 'imgPrice'");
    target.imgPrice = finder.<ImageView>castView(view, R.id.img_price, "field 'imgPrice'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = finder.<LinearLayout>castView(view, R.id.ll_price, "field 'llPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_comment, "field 'txtComment'");
    target.txtComment = finder.<TextView>castView(view, R.id.txt_comment, "field 'txtComment'");
    view = finder.findRequiredView(source, R.id.img_comment, "field 'imgComment'");
    target.imgComment = finder.<ImageView>castView(view, R.id.img_comment, "field 'imgComment'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = finder.<LinearLayout>castView(view, R.id.ll_comment, "field 'llComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rcy_goods, "field 'rcyGoods'");
    target.rcyGoods = finder.<RecyclerView>castView(view, R.id.rcy_goods, "field 'rcyGoods'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.<SmartRefreshLayout>castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.<MultiStatusView>castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    view = finder.findRequiredView(source, R.id.img_cart, "field 'imgCart' and method 'onViewClicked'");
    target.imgCart = finder.<ImageView>castView(view, R.id.img_cart, "field 'imgCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_cart_num, "field 'txtCartNum'");
    target.txtCartNum = finder.<TextView>castView(view, R.id.txt_cart_num, "field 'txtCartNum'");
  }

  /**
   * Clears each field bind assigned so the activity holds no view references after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.searchView = null;
    target.bannerView = null;
    target.txtSales = null;
    target.imgSales = null;
    target.llSales = null;
    target.txtPrice = null;
    target.imgPrice = null;
    target.llPrice = null;
    target.txtComment = null;
    target.imgComment = null;
    target.llComment = null;
    target.rcyGoods = null;
    target.smartRefresh = null;
    target.msvStatusView = null;
    target.imgCart = null;
    target.txtCartNum = null;
  }
}
