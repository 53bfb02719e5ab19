/*
 * Binds the views of the car-wash order review screen onto the activity's fields and wires up its
 * delete button. bind looks up each id with findRequiredView and converts it with castView. Either
 * call throws, quoting the field description, if the view is missing or has another type, so the
 * layout must contain all eighteen ids. unbind nulls the same eighteen fields, so the activity
 * must not use them after that.
 */
package com.torledor.OnTheWayUser.ui.mine.carwashOrder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.CircleImageView;

/**
 * T is any subclass of the activity, so the same binder fills the inherited fields of subclasses
 * too.
 */
public class WashCarOrderViewCommentActivity$$ViewBinder<T extends WashCarOrderViewCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each field is bound in two steps: find the
        // view, then cast it to the field's type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.img_job_avatar, "field 'imgJobAvatar'");
        target.imgJobAvatar = (CircleImageView) finder.castView(view, R.id.img_job_avatar, "field 'imgJobAvatar'");
        view = (View) finder.findRequiredView(source, R.id.txt_job_nickName, "field 'txtJobNickName'");
        target.txtJobNickName = (TextView) finder.castView(view, R.id.txt_job_nickName, "field 'txtJobNickName'");
        view = (View) finder.findRequiredView(source, R.id.txt_jobNum, "field 'txtJobNum'");
        target.txtJobNum = (TextView) finder.castView(view, R.id.txt_jobNum, "field 'txtJobNum'");
        view = (View) finder.findRequiredView(source, R.id.txt_type, "field 'txtType'");
        target.txtType = (TextView) finder.castView(view, R.id.txt_type, "field 'txtType'");
        view = (View) finder.findRequiredView(source, R.id.txt_realAmount, "field 'txtRealAmount'");
        target.txtRealAmount = (TextView) finder.castView(view, R.id.txt_realAmount, "field 'txtRealAmount'");
        view = (View) finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'");
        target.txtAddress = (TextView) finder.castView(view, R.id.txt_address, "field 'txtAddress'");
        view = (View) finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
        target.llAddress = (LinearLayout) finder.castView(view, R.id.ll_address, "field 'llAddress'");
        view = (View) finder.findRequiredView(source, R.id.rcy_car, "field 'rcyCar'");
        target.rcyCar = (RecyclerView) finder.castView(view, R.id.rcy_car, "field 'rcyCar'");
        view = (View) finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
        target.imgAvatar = (CircleImageView) finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
        view = (View) finder.findRequiredView(source, R.id.txt_nickName, "field 'txtNickName'");
        target.txtNickName = (TextView) finder.castView(view, R.id.txt_nickName, "field 'txtNickName'");
        view = (View) finder.findRequiredView(source, R.id.txt_content, "field 'txtContent'");
        target.txtContent = (TextView) finder.castView(view, R.id.txt_content, "field 'txtContent'");
        view = (View) finder.findRequiredView(source, R.id.rcy_comment, "field 'rcyComment'");
        target.rcyComment = (RecyclerView) finder.castView(view, R.id.rcy_comment, "field 'rcyComment'");
        // The description names both the field and the click method, so a missing txt_del error
        // points at the handler as well.
        view = (View) finder.findRequiredView(source, R.id.txt_del, "field 'txtDel' and method 'onViewClicked'");
        target.txtDel = (TextView) finder.castView(view, R.id.txt_del, "field 'txtDel'");
        // The same view that fills txtDel gets the listener. It passes the clicked view on, so the
        // switch in onViewClicked can match it by id. Debouncing drops a repeat tap that lands
        // before clicks are enabled again, which limits stacked delete dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_shopLogo, "field 'imgShopLogo'");
        target.imgShopLogo = (CircleImageView) finder.castView(view, R.id.img_shopLogo, "field 'imgShopLogo'");
        view = (View) finder.findRequiredView(source, R.id.txt_shopName, "field 'txtShopName'");
        target.txtShopName = (TextView) finder.castView(view, R.id.txt_shopName, "field 'txtShopName'");
        view = (View) finder.findRequiredView(source, R.id.txt_replyContent, "field 'txtReplyContent'");
        target.txtReplyContent = (TextView) finder.castView(view, R.id.txt_replyContent, "field 'txtReplyContent'");
        view = (View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
        target.msvStatusView = (MultiStatusView) finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
        view = (View) finder.findRequiredView(source, R.id.ll_rider_reply, "field 'llRiderReply'");
        target.llRiderReply = (LinearLayout) finder.castView(view, R.id.ll_rider_reply, "field 'llRiderReply'");
    }
    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listener stays on the txt_del view and still
        // holds a reference to target.
        target.imgJobAvatar = null;
        target.txtJobNickName = null;
        target.txtJobNum = null;
        target.txtType = null;
        target.txtRealAmount = null;
        target.txtAddress = null;
        target.llAddress = null;
        target.rcyCar = null;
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
