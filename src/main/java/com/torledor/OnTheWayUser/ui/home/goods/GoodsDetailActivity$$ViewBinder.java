/*
 * Connects a GoodsDetailActivity to its layout. bind looks up every view the activity keeps as a
 * field, casts it to the field's type and stores it. It also gives ten of those views a click
 * listener that forwards to the activity's single onViewClicked method, which tells them apart by
 * view id. unbind sets each of those fields back to null so the activity no longer holds the
 * views. bind must run before the activity touches any of these fields, and after unbind they stay
 * null until the next bind.
 */
package com.torledor.OnTheWayUser.ui.home.goods;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;

/**
 * The type parameter lets this binder serve GoodsDetailActivity or a subclass of it, since each
 * assignment only needs the fields and the onViewClicked method declared on GoodsDetailActivity.
 */
public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, and finder decides how it is searched.
   * findRequiredView stops binding with an exception naming the field when an id is absent, and
   * castView does the same when the view is not of the field's type. A layout change therefore
   * fails here instead of leaving a null field behind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rcyCoupon = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_coupon, "field 'rcyCoupon'"), R.id.rcy_coupon, "field 'rcyCoupon'");
    // Reused for each clickable view, so the same found instance gets both the field assignment
    // and the listener without looking the id up a second time.
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_coupon, "field 'btnCoupon' and method 'onViewClicked'");
    target.btnCoupon = (Button) finder.castView(view, R.id.btn_coupon, "field 'btnCoupon'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not start two screens or two requests. Every listener in this method calls the same
    // onViewClicked, which branches on the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it, which keeps each click tied to
        // the activity instance bound here.
        target.onViewClicked(p0);
      }
    });
    target.imgRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
    target.stlGoods = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.stl_goods, "field 'stlGoods'"), R.id.stl_goods, "field 'stlGoods'");
    target.vpGoods = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_goods, "field 'vpGoods'"), R.id.vp_goods, "field 'vpGoods'");
    target.llBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    target.pbNum = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_num, "field 'pbNum'"), R.id.pb_num, "field 'pbNum'");
    target.txtSales = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_sales, "field 'txtSales'"), R.id.txt_sales, "field 'txtSales'");
    target.rlSpike = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_spike, "field 'rlSpike'"), R.id.rl_spike, "field 'rlSpike'");
    target.txtSales1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_sales_1, "field 'txtSales1'"), R.id.txt_sales_1, "field 'txtSales1'");
    view = (View) finder.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'onViewClicked'");
    target.btnAddCart = (Button) finder.castView(view, R.id.btn_add_cart, "field 'btnAddCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Buy, add to cart and the spec row all forward here; their branches in onViewClicked may open
    // the SKU picker and wait for its result.
    view = (View) finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = (Button) finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtSalesPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_salesPrice, "field 'txtSalesPrice'"), R.id.txt_salesPrice, "field 'txtSalesPrice'");
    target.txtLinePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_linePrice, "field 'txtLinePrice'"), R.id.txt_linePrice, "field 'txtLinePrice'");
    view = (View) finder.findRequiredView(source, R.id.img_collected, "field 'imgCollected' and method 'onViewClicked'");
    target.imgCollected = (ImageView) finder.castView(view, R.id.img_collected, "field 'imgCollected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtGoodsName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_goodsName, "field 'txtGoodsName'"), R.id.txt_goodsName, "field 'txtGoodsName'");
    view = (View) finder.findRequiredView(source, R.id.ll_cart, "field 'llCart' and method 'onViewClicked'");
    target.llCart = (LinearLayout) finder.castView(view, R.id.ll_cart, "field 'llCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpBanner = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'"), R.id.vp_banner, "field 'vpBanner'");
    target.txtNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_num, "field 'txtNum'"), R.id.txt_num, "field 'txtNum'");
    target.rlBanner = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_banner, "field 'rlBanner'"), R.id.rl_banner, "field 'rlBanner'");
    target.txtMemberAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_MemberAmount, "field 'txtMemberAmount'"), R.id.txt_MemberAmount, "field 'txtMemberAmount'");
    // The spec row and the store-list row are clickable as well as being stored, unlike the plain
    // layout containers bound above.
    view = (View) finder.findRequiredView(source, R.id.rl_norm, "field 'rlNorm' and method 'onViewClicked'");
    target.rlNorm = (RelativeLayout) finder.castView(view, R.id.rl_norm, "field 'rlNorm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_nearstore, "field 'rlNearstore' and method 'onViewClicked'");
    target.rlNearstore = (RelativeLayout) finder.castView(view, R.id.rl_nearstore, "field 'rlNearstore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtDistributionAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_distributionAmount, "field 'txtDistributionAmount'"), R.id.txt_distributionAmount, "field 'txtDistributionAmount'");
    target.txtSku = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_sku, "field 'txtSku'"), R.id.txt_sku, "field 'txtSku'");
    target.txtLastRepertory = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_last_repertory, "field 'txtLastRepertory'"), R.id.txt_last_repertory, "field 'txtLastRepertory'");
    target.txtSecKillEndTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_secKillEndTime, "field 'txtSecKillEndTime'"), R.id.txt_secKillEndTime, "field 'txtSecKillEndTime'");
    view = (View) finder.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = (ImageView) finder.castView(view, R.id.img_share, "field 'imgShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_store, "field 'llStore' and method 'onViewClicked'");
    target.llStore = (LinearLayout) finder.castView(view, R.id.ll_store, "field 'llStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_kefu, "field 'llKefu' and method 'onViewClicked'");
    target.llKefu = (LinearLayout) finder.castView(view, R.id.ll_kefu, "field 'llKefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // msvStatusView is the loading, content and error switcher the activity drives around its
    // detail request, so it has to be bound before that request is made.
    target.msvStatusView = (MultiStatusView) finder.castView((View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
    // txtCartNum is the badge that the cart-count request shows or hides each time the activity
    // resumes.
    target.txtCartNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_cart_num, "field 'txtCartNum'"), R.id.txt_cart_num, "field 'txtCartNum'");
  }

  /**
   * Clears the same set of fields that bind assigns. A field added to bind also needs nulling
   * here, or the activity keeps holding the old view. The click listeners set in bind are not
   * removed and stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.rcyCoupon = null;
    target.btnCoupon = null;
    target.imgRight = null;
    target.stlGoods = null;
    target.vpGoods = null;
    target.llBottom = null;
    target.pbNum = null;
    target.txtSales = null;
    target.rlSpike = null;
    target.txtSales1 = null;
    target.btnAddCart = null;
    target.btnBuy = null;
    target.txtSalesPrice = null;
    target.txtLinePrice = null;
    target.imgCollected = null;
    target.txtGoodsName = null;
    target.llCart = null;
    target.vpBanner = null;
    target.txtNum = null;
    target.rlBanner = null;
    target.txtMemberAmount = null;
    target.rlNorm = null;
    target.rlNearstore = null;
    target.txtDistributionAmount = null;
    target.txtSku = null;
    target.txtLastRepertory = null;
    target.txtSecKillEndTime = null;
    target.imgShare = null;
    target.llStore = null;
    target.llKefu = null;
    target.msvStatusView = null;
    target.txtCartNum = null;
  }
}
