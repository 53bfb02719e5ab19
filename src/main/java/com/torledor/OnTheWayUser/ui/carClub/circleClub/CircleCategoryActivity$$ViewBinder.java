/*
 * Connects CircleCategoryActivity's fields to its layout: bind looks up the list, the confirm
 * button and the status view by id, casts each to its field type and sends confirm clicks to
 * onViewClicked, while unbind clears the same three fields. bind must run before the activity
 * reads these fields.
 */
package com.torledor.OnTheWayUser.ui.carClub.circleClub;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;

public class CircleCategoryActivity$$ViewBinder<T extends CircleCategoryActivity> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout, so the problem shows at bind time rather than later.
        target.rcyCircleCategory = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_circle_category, "field 'rcyCircleCategory'"), R.id.rcy_circle_category, "field 'rcyCircleCategory'");
        View view;
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
        // The debouncing listener drops a click that comes right after another, so a double tap on
        // confirm calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.msvStatusView = (MultiStatusView) finder.castView((View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
    }

    @Override
    public void unbind(T target) {
        target.rcyCircleCategory = null;
        target.btnConfirm = null;
        target.msvStatusView = null;
    }
}
