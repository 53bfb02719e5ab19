/*
 * Connects PostDetailCommentActivity to its layout. bind looks up each required view by id, casts
 * it to the field's type and stores it on the target. It also attaches click listeners that
 * forward btn_conetnt and img_close taps to the target's onViewClicked. unbind clears the same
 * view fields, so the target's fields hold views only between bind and unbind.
 */
package com.torledor.OnTheWayUser.ui.carClub.post;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class PostDetailCommentActivity$$ViewBinder<T extends PostDetailCommentActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView raises an error carrying the quoted description when the id is not in
        // the inflated layout, and castView does the same when the view is not the field's type,
        // so a layout mismatch shows up at bind time.
        target.txtHotComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_hot_comment, "field 'txtHotComment'"), R.id.txt_hot_comment, "field 'txtHotComment'");
        target.rcyHotComment = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_hot_comment, "field 'rcyHotComment'"), R.id.rcy_hot_comment, "field 'rcyHotComment'");
        target.txtAllComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_all_comment, "field 'txtAllComment'"), R.id.txt_all_comment, "field 'txtAllComment'");
        target.rcyAllComment = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_all_comment, "field 'rcyAllComment'"), R.id.rcy_all_comment, "field 'rcyAllComment'");
        target.msvStatusView = (MultiStatusView) finder.castView((View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        View view;
        // This view is both a field and a click target, so one lookup is kept in a local and used
        // for both.
        view = (View) finder.findRequiredView(source, R.id.btn_conetnt, "field 'btnConetnt' and method 'onViewClicked'");
        target.btnConetnt = (Button) finder.castView(view, R.id.btn_conetnt, "field 'btnConetnt'");
        // Both listeners are DebouncingOnClickListener subclasses, which filter rapid repeated
        // clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
        // img_close has no field; it only forwards clicks, and onViewClicked tells it apart from
        // btn_conetnt by view id.
        view = (View) finder.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Listeners set in bind stay on the views; only the fields are cleared here.
        target.txtHotComment = null;
        target.rcyHotComment = null;
        target.txtAllComment = null;
        target.rcyAllComment = null;
        target.msvStatusView = null;
        target.smartRefresh = null;
        target.btnConetnt = null;
        target.llBottom = null;
    }
}
