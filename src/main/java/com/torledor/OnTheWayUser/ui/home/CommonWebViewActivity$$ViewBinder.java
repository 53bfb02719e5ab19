/*
 * Binds CommonWebViewActivity's toolbarTitle and atyWeb fields to the toolbar_title and aty_web
 * views found in the source, casting each to its field type. unbind resets both fields to null.
 */
package com.torledor.OnTheWayUser.ui.home;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.Toolbar;

public class CommonWebViewActivity$$ViewBinder<T extends CommonWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the target field for the lookup's messages.
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.aty_web, "field 'atyWeb'");
        target.atyWeb = finder.castView(view, R.id.aty_web, "field 'atyWeb'");
    }

    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.atyWeb = null;
    }
}
