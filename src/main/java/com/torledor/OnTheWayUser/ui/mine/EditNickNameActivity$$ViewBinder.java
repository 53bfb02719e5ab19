/*
 * Looks up the nickname edit field and the toolbar by id in the source, assigns them to
 * EditNickNameActivity's fields, and clears both on unbind so the activity no longer holds the
 * views.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;

public class EditNickNameActivity$$ViewBinder<T extends EditNickNameActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_nickName, "field 'etNickName'");
        target.etNickName = finder.castView(view, R.id.et_nickName, "field 'etNickName'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    }

    @Override
    public void unbind(T target) {
        target.etNickName = null;
        target.toolbarTitle = null;
    }
}
