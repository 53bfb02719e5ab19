/*
 * Connects CircleChatDetailActivity's fields to its layout by id: bind finds each required view,
 * casts it to the field's type and stores it on the target, and unbind sets all eleven fields back
 * to null. The manager text, the QR code, invite and share rows and the exit button each get a
 * debouncing click listener. That listener passes the clicked view to the single
 * onViewClicked(View) method, which tells them apart by id. The fields hold views only between
 * bind and unbind.
 */
package com.torledor.OnTheWayUser.ui.carClub.circleClub;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;
import com.torledor.OnTheWayUser.widget.Toolbar;

public class CircleChatDetailActivity$$ViewBinder<T extends CircleChatDetailActivity> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // If an id is missing, findRequiredView fails with the quoted description, and castView
        // fails if the view is not of the field's type. The layout and the field types must
        // therefore stay in step.
        target.toolbarTitle = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.ivLogo = (RoundAngleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'"), R.id.iv_logo, "field 'ivLogo'");
        target.txtName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'");
        target.txtIntroduce = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_introduce, "field 'txtIntroduce'"), R.id.txt_introduce, "field 'txtIntroduce'");
        // One local is reused for each clickable view, because the same view is both stored in a
        // field and given a listener.
        View view;
        view = finder.findRequiredView(source, R.id.txt_manager, "field 'txtManager' and method 'onViewClicked'");
        target.txtManager = (TextView) finder.castView(view, R.id.txt_manager, "field 'txtManager'");
        // Passing p0 along lets the switch in onViewClicked pick the action by the view's id. A
        // repeat click right after the first is dropped by the debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcyUser = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_user, "field 'rcyUser'"), R.id.rcy_user, "field 'rcyUser'");
        view = finder.findRequiredView(source, R.id.rl_qrcode, "field 'rlQrcode' and method 'onViewClicked'");
        target.rlQrcode = (RelativeLayout) finder.castView(view, R.id.rl_qrcode, "field 'rlQrcode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_yqqy, "field 'rlYqqy' and method 'onViewClicked'");
        target.rlYqqy = (RelativeLayout) finder.castView(view, R.id.rl_yqqy, "field 'rlYqqy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
        target.rlShare = (RelativeLayout) finder.castView(view, R.id.rl_share, "field 'rlShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The exit button forwards the same way. onViewClicked then chooses between deleting the
        // circle and leaving it.
        view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
        target.btnExit = (Button) finder.castView(view, R.id.btn_exit, "field 'btnExit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.msvStatusView = (MultiStatusView) finder.castView((View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
    }

    /**
     * Clears every bound field. The click listeners set in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.ivLogo = null;
        target.txtName = null;
        target.txtIntroduce = null;
        target.txtManager = null;
        target.rcyUser = null;
        target.rlQrcode = null;
        target.rlYqqy = null;
        target.rlShare = null;
        target.btnExit = null;
        target.msvStatusView = null;
    }
}
