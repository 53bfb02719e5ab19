/*
 * Connects the bank-card screen's fields to the views of its inflated layout and releases them
 * again. bind finds each required view by id in source, casts it to the field's type and stores it
 * on target. The add button also gets a debounced listener that forwards clicks to onViewClicked.
 * unbind nulls the same four fields, so the activity must not use them after that.
 */
package com.torledor.OnTheWayUser.ui.mine.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class ManageBankActivity$$ViewBinder<T extends ManageBankActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error ButterKnife raises when the id is
        // missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.rcy_bank, "field 'rcyBank'");
        target.rcyBank = finder.castView(view, R.id.rcy_bank, "field 'rcyBank'");
        view = (View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
        view = (View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
        target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
        view = (View) finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
        // The debounced listener ignores a repeat tap that arrives before the first one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the activity from holding the views once unbound.
        target.rcyBank = null;
        target.smartRefresh = null;
        target.msvStatusView = null;
        target.btnAdd = null;
    }
}
