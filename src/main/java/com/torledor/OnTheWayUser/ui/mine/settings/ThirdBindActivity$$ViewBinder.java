/*
 * Connects ThirdBindActivity to its layout through ButterKnife. bind looks up each required view
 * by id in source, casts it and stores it in the target's fields, then sends clicks on both
 * account rows to the activity's single click handler. unbind clears the stored fields.
 */
package com.torledor.OnTheWayUser.ui.mine.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class ThirdBindActivity$$ViewBinder<T extends ThirdBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.txtWechatState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_wechat_state, "field 'txtWechatState'"), R.id.txt_wechat_state, "field 'txtWechatState'");
    target.txtAlipayState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_alipay_state, "field 'txtAlipayState'"), R.id.txt_alipay_state, "field 'txtAlipayState'");
    // One local is reused for both rows; they share onViewClicked, which tells them apart by view
    // id, and DebouncingOnClickListener filters rapid repeat taps.
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_wechat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_alipay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.txtWechatState = null;
    target.txtAlipayState = null;
  }
}
