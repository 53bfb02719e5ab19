/*
 * Connects ChooseLabelActivity's four view fields to views found by id in the source and clears
 * them on unbind. The create-label text and the OK button also get a click listener that forwards
 * to onViewClicked, which tells them apart by view id.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class ChooseLabelActivity$$ViewBinder<T extends ChooseLabelActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_create_label, "field 'txtCreateLabel' and method 'onViewClicked'");
        target.txtCreateLabel = finder.castView(view, R.id.txt_create_label, "field 'txtCreateLabel'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // and the main thread has moved on, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rcy_label, "field 'rcyLabel'");
        target.rcyLabel = finder.castView(view, R.id.rcy_label, "field 'rcyLabel'");
        // Same forwarding as for the create-label text; the switch in onViewClicked keeps the two
        // apart.
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
        target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    }

    @Override
    public void unbind(T target) {
        target.txtCreateLabel = null;
        target.rcyLabel = null;
        target.btnOk = null;
        target.msvStatusView = null;
    }
}
