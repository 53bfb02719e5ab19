/*
 * Wires the comment-viewing screen's widget fields to the views in its layout, and clears them
 * again. bind looks up each required view by id, casts it to the field's declared type and stores
 * it. It also attaches a debounced click listener to the delete text that forwards to the screen's
 * onViewClicked. unbind nulls the same fields, and bind must run before the screen touches any of
 * them.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class GoodsOrServiceOrderViewCommentActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.mine.GoodsOrServiceOrderViewCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every one of these ids must exist in the inflated view; the quoted text is used
    // only in that message.
    view = finder.findRequiredView(source, R.id.img_iv, "field 'imgIv'");
    // castView converts the found View to the declared field type, here a RoundAngleImageView.
    target.imgIv = finder.castView(view, R.id.img_iv, "field 'imgIv'");
    view = finder.findRequiredView(source, R.id.txt_goodsName, "field 'txtGoodsName'");
    target.txtGoodsName = finder.castView(view, R.id.txt_goodsName, "field 'txtGoodsName'");
    view = finder.findRequiredView(source, R.id.txt_specificationValue, "field 'txtSpecificationValue'");
    target.txtSpecificationValue = finder.castView(view, R.id.txt_specificationValue, "field 'txtSpecificationValue'");
    view = finder.findRequiredView(source, R.id.txt_goodsNum, "field 'txtGoodsNum'");
    target.txtGoodsNum = finder.castView(view, R.id.txt_goodsNum, "field 'txtGoodsNum'");
    view = finder.findRequiredView(source, R.id.rcy_comment, "field 'rcyComment'");
    target.rcyComment = finder.castView(view, R.id.rcy_comment, "field 'rcyComment'");
    view = finder.findRequiredView(source, R.id.txt_sn, "field 'txtSn'");
    target.txtSn = finder.castView(view, R.id.txt_sn, "field 'txtSn'");
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.txt_nickName, "field 'txtNickName'");
    target.txtNickName = finder.castView(view, R.id.txt_nickName, "field 'txtNickName'");
    view = finder.findRequiredView(source, R.id.txt_content, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.txt_content, "field 'txtContent'");
    // This view backs both a field and a click handler, which is why its description names both.
    view = finder.findRequiredView(source, R.id.txt_del, "field 'txtDel' and method 'onViewClicked'");
    target.txtDel = finder.castView(view, R.id.txt_del, "field 'txtDel'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // opens the delete confirmation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_shopLogo, "field 'imgShopLogo'");
    target.imgShopLogo = finder.castView(view, R.id.img_shopLogo, "field 'imgShopLogo'");
    view = finder.findRequiredView(source, R.id.txt_shopName, "field 'txtShopName'");
    target.txtShopName = finder.castView(view, R.id.txt_shopName, "field 'txtShopName'");
    view = finder.findRequiredView(source, R.id.txt_replyContent, "field 'txtReplyContent'");
    target.txtReplyContent = finder.castView(view, R.id.txt_replyContent, "field 'txtReplyContent'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    view = finder.findRequiredView(source, R.id.ll_rider_reply, "field 'llRiderReply'");
    target.llRiderReply = finder.castView(view, R.id.ll_rider_reply, "field 'llRiderReply'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener set in bind stays attached to the
    // view itself.
    target.imgIv = null;
    target.txtGoodsName = null;
    target.txtSpecificationValue = null;
    target.txtGoodsNum = null;
    target.rcyComment = null;
    target.txtSn = null;
    target.imgAvatar = null;
    target.txtNickName = null;
    target.txtContent = null;
    target.txtDel = null;
    target.imgShopLogo = null;
    target.txtShopName = null;
    target.txtReplyContent = null;
    target.msvStatusView = null;
    target.llRiderReply = null;
  }
}
