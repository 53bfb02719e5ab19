/*
 * Connects the member card detail layout's views to the activity's fields on bind, and clears
 * those fields on unbind. bind looks up each view by id in the source and casts it to the field's
 * type. The payment button also gets a click listener that forwards to the activity's
 * onViewClicked. unbind nulls the same eleven fields, so the activity no longer holds references
 * to them.
 */
package com.torledor.OnTheWayUser.ui.mine.memberCard;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.CircleImageView;
import com.torledor.OnTheWayUser.widget.NoScrollWebView;

public class MemberCardDetailActivity$$ViewBinder<T extends MemberCardDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted string names the
    // field in that error; castView does the same when the view's type doesn't match.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_equity, "field 'txtEquity'");
    target.txtEquity = finder.castView(view, R.id.txt_equity, "field 'txtEquity'");
    view = finder.findRequiredView(source, R.id.txt_memberRule, "field 'txtMemberRule'");
    target.txtMemberRule = finder.castView(view, R.id.txt_memberRule, "field 'txtMemberRule'");
    view = finder.findRequiredView(source, R.id.txt_price1, "field 'txtPrice1'");
    target.txtPrice1 = finder.castView(view, R.id.txt_price1, "field 'txtPrice1'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.rcy_pay_type, "field 'rcyPayType'");
    target.rcyPayType = finder.castView(view, R.id.rcy_pay_type, "field 'rcyPayType'");
    // The description also names the click method because this same view receives the listener set
    // just below.
    view = finder.findRequiredView(source, R.id.btn_payment, "field 'btnPayment' and method 'onViewClicked'");
    target.btnPayment = finder.castView(view, R.id.btn_payment, "field 'btnPayment'");
    // ButterKnife's debouncing listener ignores a repeat click until the first has been handled,
    // so a double tap starts one payment request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind set them; the click listener set in bind stays on
    // the view, and only the activity's references are dropped.
    target.imgAvatar = null;
    target.txtName = null;
    target.txtPrice = null;
    target.txtEquity = null;
    target.txtMemberRule = null;
    target.txtPrice1 = null;
    target.rlBottom = null;
    target.rcyPayType = null;
    target.btnPayment = null;
    target.msvStatusView = null;
    target.webView = null;
  }
}
