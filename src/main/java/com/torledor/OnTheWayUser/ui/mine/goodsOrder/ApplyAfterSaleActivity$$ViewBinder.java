/*
 * Looks up each view the after-sale request screen needs by its layout ID and casts it into the
 * matching field of the target activity. Taps on the three option rows and on the submit button
 * are all routed to the activity's single onViewClicked handler. bind must run before the activity
 * touches any of these fields, and unbind clears them again so the target no longer holds the
 * views.
 */
package com.torledor.OnTheWayUser.ui.mine.goodsOrder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;

/**
 * The binder is typed on the activity so its assignments can reach the activity's package-private
 * view fields directly, which requires it to sit in the same package.
 */
public class ApplyAfterSaleActivity$$ViewBinder<T extends ApplyAfterSaleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the ID is not in the
    // layout. A renamed or removed view therefore fails at bind time instead of showing up later
    // as a null field.
    view = finder.findRequiredView(source, R.id.rcy_goods, "field 'rcyGoods'");
    target.rcyGoods = finder.castView(view, R.id.rcy_goods, "field 'rcyGoods'");
    view = finder.findRequiredView(source, R.id.img_right_1, "field 'imgRight1'");
    target.imgRight1 = finder.castView(view, R.id.img_right_1, "field 'imgRight1'");
    view = finder.findRequiredView(source, R.id.rl_after_sale_type, "field 'rlAfterSaleType' and method 'onViewClicked'");
    target.rlAfterSaleType = finder.castView(view, R.id.rl_after_sale_type, "field 'rlAfterSaleType'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap opens one sheet rather than two. All four wired views call the same
    // target method, which tells them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_right_2, "field 'imgRight2'");
    target.imgRight2 = finder.castView(view, R.id.img_right_2, "field 'imgRight2'");
    view = finder.findRequiredView(source, R.id.rl_goods_status, "field 'rlGoodsStatus' and method 'onViewClicked'");
    target.rlGoodsStatus = finder.castView(view, R.id.rl_goods_status, "field 'rlGoodsStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_right_3, "field 'imgRight3'");
    target.imgRight3 = finder.castView(view, R.id.img_right_3, "field 'imgRight3'");
    view = finder.findRequiredView(source, R.id.rl_after_sale_reason, "field 'rlAfterSaleReason' and method 'onViewClicked'");
    target.rlAfterSaleReason = finder.castView(view, R.id.rl_after_sale_reason, "field 'rlAfterSaleReason'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rcy_img, "field 'rcyImg'");
    target.rcyImg = finder.castView(view, R.id.rcy_img, "field 'rcyImg'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_after_sale_type, "field 'txtAfterSaleType'");
    target.txtAfterSaleType = finder.castView(view, R.id.txt_after_sale_type, "field 'txtAfterSaleType'");
    view = finder.findRequiredView(source, R.id.txt_goods_status, "field 'txtGoodsStatus'");
    target.txtGoodsStatus = finder.castView(view, R.id.txt_goods_status, "field 'txtGoodsStatus'");
    view = finder.findRequiredView(source, R.id.txt_after_case, "field 'txtAfterCase'");
    target.txtAfterCase = finder.castView(view, R.id.txt_after_case, "field 'txtAfterCase'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to the views
    // themselves.
    target.rcyGoods = null;
    target.imgRight1 = null;
    target.rlAfterSaleType = null;
    target.imgRight2 = null;
    target.rlGoodsStatus = null;
    target.imgRight3 = null;
    target.rlAfterSaleReason = null;
    target.rcyImg = null;
    target.btnSubmit = null;
    target.txtAfterSaleType = null;
    target.txtGoodsStatus = null;
    target.txtAfterCase = null;
    target.msvStatusView = null;
  }
}
