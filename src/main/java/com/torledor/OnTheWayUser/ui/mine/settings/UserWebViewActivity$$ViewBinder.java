/*
 * Binds UserWebViewActivity's toolbar and WebView fields by looking up each required view by id in
 * source and casting it; unbind sets both fields back to null.
 */
package com.torledor.OnTheWayUser.ui.mine.settings;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.Toolbar;

public class UserWebViewActivity$$ViewBinder<T extends UserWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbarTitle = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.atyWeb = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.aty_web, "field 'atyWeb'"), R.id.aty_web, "field 'atyWeb'");
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.atyWeb = null;
  }
}
