/*
 * Connects InviteUserActivity's view fields to the views in its layout, and detaches them again.
 * bind looks up each required view by id, casts it to the field's type and stores it on the
 * target. The OK button also gets a click listener that forwards to onViewClicked. unbind nulls
 * the same four fields so the activity stops holding references to the views.
 */
package com.torledor.OnTheWayUser.ui.carClub.circleClub;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class InviteUserActivity$$ViewBinder<T extends InviteUserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView uses the description string in its error when the layout has no view
        // with this id, so a missing view fails at bind time instead of becoming a null field.
        target.searchView = finder.castView(finder.findRequiredView(source, R.id.search_view, "field 'searchView'"), R.id.search_view, "field 'searchView'");
        target.rcyUser = finder.castView(finder.findRequiredView(source, R.id.rcy_user, "field 'rcyUser'"), R.id.rcy_user, "field 'rcyUser'");
        target.sideBar = finder.castView(finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'"), R.id.sideBar, "field 'sideBar'");
        View view;
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of
        // taps calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.searchView = null;
        target.rcyUser = null;
        target.sideBar = null;
        target.btnOk = null;
    }
}
