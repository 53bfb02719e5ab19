/*
 * Binds the car list, the status view and the add button of MyCarListActivity to its fields, and
 * routes clicks on the add button to its onViewClicked method.
 */
package com.torledor.OnTheWayUser.ui.home.myCar;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;

public class MyCarListActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.home.myCar.MyCarListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rcy_car, "field 'rcyCar'");
        target.rcyCar = finder.castView(view, R.id.rcy_car, "field 'rcyCar'");
        view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
        target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
        // The description names both the field and the method, since this one view feeds both.
        view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
        // The debouncing listener drops a click that comes right after another, so a fast double
        // tap does not open the add screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listener stays attached to the button view.
     */
    @Override
    public void unbind(T target) {
        target.rcyCar = null;
        target.msvStatusView = null;
        target.btnAdd = null;
    }
}
