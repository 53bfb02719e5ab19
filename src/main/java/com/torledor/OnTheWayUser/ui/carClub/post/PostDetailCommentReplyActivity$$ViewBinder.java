/*
 * Connects PostDetailCommentReplyActivity to its layout. bind looks up each required view by id in
 * source, casts it to the field's type and stores it on the target, and unbind clears the same
 * thirteen fields. The ll_thumbsup row and the btn_conetnt button both send clicks to the target's
 * single onViewClicked, which tells them apart by view id. bind must run before any of these
 * fields are read, and after unbind they are null again.
 */
package com.torledor.OnTheWayUser.ui.carClub.post;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.CircleImageView;
import com.torledor.OnTheWayUser.widget.Toolbar;

public class PostDetailCommentReplyActivity$$ViewBinder<T extends PostDetailCommentReplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, naming the quoted field, if the layout has no view with this id,
        // so every id used here must exist in the bound layout. castView then checks the found
        // view against the field's type before the cast.
        target.toolbarTitle = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.imgUser = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_user, "field 'imgUser'"), R.id.img_user, "field 'imgUser'");
        target.txtUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_user_name, "field 'txtUserName'"), R.id.txt_user_name, "field 'txtUserName'");
        target.txtTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'");
        target.imgDianzan = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_dianzan, "field 'imgDianzan'"), R.id.img_dianzan, "field 'imgDianzan'");
        target.txtThumbsupNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_thumbsupNum, "field 'txtThumbsupNum'"), R.id.txt_thumbsupNum, "field 'txtThumbsupNum'");
        View view;
        // The view is kept in a local so one lookup can both fill llThumbsup and take the click
        // listener; the description names both uses so a missing view is reported against each.
        view = (View) finder.findRequiredView(source, R.id.ll_thumbsup, "field 'llThumbsup' and method 'onViewClicked'");
        target.llThumbsup = (LinearLayout) finder.castView(view, R.id.ll_thumbsup, "field 'llThumbsup'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, then passes the clicked view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.txtContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_content, "field 'txtContent'"), R.id.txt_content, "field 'txtContent'");
        target.rcyReply = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_reply, "field 'rcyReply'"), R.id.rcy_reply, "field 'rcyReply'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.msvStatusView = (MultiStatusView) finder.castView((View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
        // Reuses the same local for the second clickable view, which shares onViewClicked with
        // llThumbsup.
        view = (View) finder.findRequiredView(source, R.id.btn_conetnt, "field 'btnConetnt' and method 'onViewClicked'");
        target.btnConetnt = (Button) finder.castView(view, R.id.btn_conetnt, "field 'btnConetnt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the activity no longer holds these views; the click
        // listeners stay attached to the views themselves.
        target.toolbarTitle = null;
        target.imgUser = null;
        target.txtUserName = null;
        target.txtTime = null;
        target.imgDianzan = null;
        target.txtThumbsupNum = null;
        target.llThumbsup = null;
        target.txtContent = null;
        target.rcyReply = null;
        target.smartRefresh = null;
        target.msvStatusView = null;
        target.btnConetnt = null;
        target.llBottom = null;
    }
}
