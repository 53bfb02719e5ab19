/*
 * Connects the review screen's fields to views in its layout and routes the delete button's clicks
 * back to the screen. bind looks up each view by id in the given source, casts it to the field's
 * type and stores it on the target. unbind sets those same fields back to null, so the target no
 * longer holds views after it is unbound. The two methods must stay in step: a field added to one
 * but not the other is either never set or never cleared.
 */
package com.torledor.OnTheWayUser.ui.mine.roadhelpOrder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

/**
 * Typed to the review activity or a subclass, so bind and unbind can write its package-visible
 * view fields directly.
 */
public class RoadHelpOrderViewCommentActivity$$ViewBinder<T extends RoadHelpOrderViewCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds the view just found until that view is cast
    // and assigned.
    View view;
    // findRequiredView fails when the id is not found in the source, and the quoted text names the
    // field in that error, so a missing view stops binding at once instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.img_job_avatar, "field 'imgJobAvatar'");
    target.imgJobAvatar = finder.castView(view, R.id.img_job_avatar, "field 'imgJobAvatar'");
    view = finder.findRequiredView(source, R.id.txt_job_nickName, "field 'txtJobNickName'");
    target.txtJobNickName = finder.castView(view, R.id.txt_job_nickName, "field 'txtJobNickName'");
    view = finder.findRequiredView(source, R.id.txt_jobNum, "field 'txtJobNum'");
    target.txtJobNum = finder.castView(view, R.id.txt_jobNum, "field 'txtJobNum'");
    view = finder.findRequiredView(source, R.id.txt_type, "field 'txtType'");
    target.txtType = finder.castView(view, R.id.txt_type, "field 'txtType'");
    view = finder.findRequiredView(source, R.id.txt_realAmount, "field 'txtRealAmount'");
    target.txtRealAmount = finder.castView(view, R.id.txt_realAmount, "field 'txtRealAmount'");
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.txt_address, "field 'txtAddress'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.txt_qidian, "field 'txtQidian'");
    target.txtQidian = finder.castView(view, R.id.txt_qidian, "field 'txtQidian'");
    view = finder.findRequiredView(source, R.id.txt_zhongdian, "field 'txtZhongdian'");
    target.txtZhongdian = finder.castView(view, R.id.txt_zhongdian, "field 'txtZhongdian'");
    view = finder.findRequiredView(source, R.id.ll_tuoche_address, "field 'llTuocheAddress'");
    target.llTuocheAddress = finder.castView(view, R.id.ll_tuoche_address, "field 'llTuocheAddress'");
    view = finder.findRequiredView(source, R.id.txt_car_info, "field 'txtCarInfo'");
    target.txtCarInfo = finder.castView(view, R.id.txt_car_info, "field 'txtCarInfo'");
    view = finder.findRequiredView(source, R.id.txt_car_num, "field 'txtCarNum'");
    target.txtCarNum = finder.castView(view, R.id.txt_car_num, "field 'txtCarNum'");
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.txt_nickName, "field 'txtNickName'");
    target.txtNickName = finder.castView(view, R.id.txt_nickName, "field 'txtNickName'");
    view = finder.findRequiredView(source, R.id.txt_content, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.txt_content, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.rcy_comment, "field 'rcyComment'");
    target.rcyComment = finder.castView(view, R.id.rcy_comment, "field 'rcyComment'");
    // The description names both the field and the click method because this one lookup serves
    // both: the view is stored in txtDel and also gets the click listener below.
    view = finder.findRequiredView(source, R.id.txt_del, "field 'txtDel' and method 'onViewClicked'");
    target.txtDel = finder.castView(view, R.id.txt_del, "field 'txtDel'");
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled, so a quick double tap opens only one delete dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the activity's handler can switch on its id.
        target.onViewClicked(p0);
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
    // Only the fields are cleared here; the listener set on txtDel stays on that view.
    target.imgJobAvatar = null;
    target.txtJobNickName = null;
    target.txtJobNum = null;
    target.txtType = null;
    target.txtRealAmount = null;
    target.txtAddress = null;
    target.llAddress = null;
    target.txtQidian = null;
    target.txtZhongdian = null;
    target.llTuocheAddress = null;
    target.txtCarInfo = null;
    target.txtCarNum = null;
    target.imgAvatar = null;
    target.txtNickName = null;
    target.txtContent = null;
    target.rcyComment = null;
    target.txtDel = null;
    target.imgShopLogo = null;
    target.txtShopName = null;
    target.txtReplyContent = null;
    target.msvStatusView = null;
    target.llRiderReply = null;
  }
}
