/*
 * Connects GoodsDetailSelectPoppupActivity to its layout. bind looks up each required view by id
 * in source, casts it to the type of the matching target field and stores it. unbind clears those
 * same eighteen fields. Seven of the views (close image, minus, quantity field, plus, confirm,
 * add-to-cart and buy) also get a click listener that forwards to target.onViewClicked, and the
 * view id there decides what happens.
 */
package com.torledor.OnTheWayUser.ui.home.goods;

import android.view.View;

import com.torledor.OnTheWayUser.R;

public class GoodsDetailSelectPoppupActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailSelectPoppupActivity> implements butterknife.ButterKnife.ViewBinder<T> {


  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field, and the method where there is one, in the error raised
    // when the id is absent from source. castView reuses it if the view's type does not match the
    // field's type.
    view = finder.findRequiredView(source, R.id.img_goods, "field 'imgGoods'");
    target.imgGoods = finder.castView(view, R.id.img_goods, "field 'imgGoods'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_goodsStock, "field 'txtGoodsStock'");
    target.txtGoodsStock = finder.castView(view, R.id.txt_goodsStock, "field 'txtGoodsStock'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap on close runs onViewClicked only once.
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Each listener passes the clicked view through unchanged, and onViewClicked tells the
          // buttons apart by view id, not by which listener fired.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_goods, "field 'rlGoods'");
    target.rlGoods = finder.castView(view, R.id.rl_goods, "field 'rlGoods'");
    view = finder.findRequiredView(source, R.id.vv_1, "field 'vv1'");
    target.vv1 = finder.castView(view, R.id.vv_1, "field 'vv1'");
    view = finder.findRequiredView(source, R.id.rcy_speccification, "field 'rcySpeccification'");
    target.rcySpeccification = finder.castView(view, R.id.rcy_speccification, "field 'rcySpeccification'");
    view = finder.findRequiredView(source, R.id.btn_low, "field 'btnLow' and method 'onViewClicked'");
    target.btnLow = finder.castView(view, R.id.btn_low, "field 'btnLow'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The quantity field gets a click listener too, because onViewClicked uses that tap to make
    // the field focusable again and open the keyboard.
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum' and method 'onViewClicked'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_btn, "field 'llBtn'");
    target.llBtn = finder.castView(view, R.id.ll_btn, "field 'llBtn'");
    view = finder.findRequiredView(source, R.id.txt_MemberAmount, "field 'txtMemberAmount'");
    target.txtMemberAmount = finder.castView(view, R.id.txt_MemberAmount, "field 'txtMemberAmount'");
    view = finder.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'onViewClicked'");
    target.btnAddCart = finder.castView(view, R.id.btn_add_cart, "field 'btnAddCart'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_select, "field 'llSelect'");
    target.llSelect = finder.castView(view, R.id.ll_select, "field 'llSelect'");
    view = finder.findRequiredView(source, R.id.rl_num, "field 'rlNum'");
    target.rlNum = finder.castView(view, R.id.rl_num, "field 'rlNum'");
  }

  /**
   * Clears each field that bind set, so the target no longer holds its views. Click listeners
   * already attached to those views are not removed here.
   */
  @Override
  public void unbind(
    T target
  ) {
    target.imgGoods = null;
    target.txtPrice = null;
    target.txtGoodsStock = null;
    target.imgClose = null;
    target.rlGoods = null;
    target.vv1 = null;
    target.rcySpeccification = null;
    target.btnLow = null;
    target.etNum = null;
    target.btnAdd = null;
    target.scrollView = null;
    target.btnOk = null;
    target.llBtn = null;
    target.txtMemberAmount = null;
    target.btnAddCart = null;
    target.btnBuy = null;
    target.llSelect = null;
    target.rlNum = null;
  }
}
