/*
 * Connects MyMessageActivity's view fields to the views in its layout, and sends clicks on three
 * of those views to the activity's onViewClicked handler. bind looks up each view by id in the
 * source, casts it to the field's type and stores it on the target. unbind clears the same twelve
 * fields. bind has to run after the layout exists and before any of these fields are read.
 */
package com.torledor.OnTheWayUser.ui.carClub.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the source, and its message names the
        // field and method from the description string. A layout missing any of these ids
        // therefore stops bind rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
        target.llLike = finder.castView(view, R.id.ll_like, "field 'llLike'");
        // The three rows share one handler, and onViewClicked tells them apart by view id. The
        // debouncing listener ignores rapid repeat clicks, so a quick double tap starts the target
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_reply, "field 'llReply' and method 'onViewClicked'");
        target.llReply = finder.castView(view, R.id.ll_reply, "field 'llReply'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'onViewClicked'");
        target.llOther = finder.castView(view, R.id.ll_other, "field 'llOther'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining nine views are bound as fields only, with no listener attached.
        view = finder.findRequiredView(source, R.id.rcy_msg, "field 'rcyMsg'");
        target.rcyMsg = finder.castView(view, R.id.rcy_msg, "field 'rcyMsg'");
        view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
        view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
        target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
        view = finder.findRequiredView(source, R.id.img_qita, "field 'imgQita'");
        target.imgQita = finder.castView(view, R.id.img_qita, "field 'imgQita'");
        view = finder.findRequiredView(source, R.id.img_red, "field 'imgRed'");
        target.imgRed = finder.castView(view, R.id.img_red, "field 'imgRed'");
        view = finder.findRequiredView(source, R.id.img_dz, "field 'imgDz'");
        target.imgDz = finder.castView(view, R.id.img_dz, "field 'imgDz'");
        view = finder.findRequiredView(source, R.id.img_red_dz, "field 'imgRedDz'");
        target.imgRedDz = finder.castView(view, R.id.img_red_dz, "field 'imgRedDz'");
        view = finder.findRequiredView(source, R.id.img_hf, "field 'imgHf'");
        target.imgHf = finder.castView(view, R.id.img_hf, "field 'imgHf'");
        view = finder.findRequiredView(source, R.id.img_red_hf, "field 'imgRedHf'");
        target.imgRedHf = finder.castView(view, R.id.img_red_hf, "field 'imgRedHf'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views. The click listeners set
        // in bind stay on the views themselves.
        target.llLike = null;
        target.llReply = null;
        target.llOther = null;
        target.rcyMsg = null;
        target.smartRefresh = null;
        target.msvStatusView = null;
        target.imgQita = null;
        target.imgRed = null;
        target.imgDz = null;
        target.imgRedDz = null;
        target.imgHf = null;
        target.imgRedHf = null;
    }
}
