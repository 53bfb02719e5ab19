/*
 * Connects ShopHomeGoodsFragment to its inflated layout. bind looks up each view by id, casts it
 * to the matching field type and stores it on the target. It also gives the sales, price and
 * comment sort bars and the cart icon a click listener that forwards to target.onViewClicked.
 * unbind sets every one of those fields back to null. bind must run before the fragment touches
 * any of these fields, and unbind should only follow it.
 */
package com.torledor.OnTheWayUser.ui.home.shopInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lany.banner.BannerView;
import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class ShopHomeGoodsFragment$$ViewBinder<T extends ShopHomeGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.banner_view, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.txt_sales, "field 'txtSales'");
    target.txtSales = finder.castView(view, R.id.txt_sales, "field 'txtSales'");
    view = finder.findRequiredView(source, R.id.img_sales, "field 'imgSales'");
    target.imgSales = finder.castView(view, R.id.img_sales, "field 'imgSales'");
    // The description names both the field and the method because this view is stored and also
    // wired to a click handler.
    view = finder.findRequiredView(source, R.id.ll_sales, "field 'llSales' and method 'onViewClicked'");
    target.llSales = finder.castView(view, R.id.ll_sales, "field 'llSales'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, so a fast double
    // tap triggers only one reload or one screen launch. All four listeners route to the same
    // onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.img_price, "field 'imgPrice'");
    target.imgPrice = finder.castView(view, R.id.img_price, "field 'imgPrice'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = finder.castView(view, R.id.ll_price, "field 'llPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_comment, "field 'txtComment'");
    target.txtComment = finder.castView(view, R.id.txt_comment, "field 'txtComment'");
    view = finder.findRequiredView(source, R.id.img_comment, "field 'imgComment'");
    target.imgComment = finder.castView(view, R.id.img_comment, "field 'imgComment'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rcy_goods, "field 'rcyGoods'");
    target.rcyGoods = finder.castView(view, R.id.rcy_goods, "field 'rcyGoods'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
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

  /**
   * Releases all fifteen view references so the fragment does not keep a destroyed view tree
   * alive. The click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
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
    target.msvStatusView = null;
    target.smartRefresh = null;
    target.imgCart = null;
    target.txtCartNum = null;
  }
}
