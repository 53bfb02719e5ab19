/*
 * Connects a MessageDetailActivity to its layout: bind finds the title toolbar and the web view by
 * id in the given source, casts each to its field type and stores it on the target.
 */
package com.torledor.OnTheWayUser.ui.home.messageCenter;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.Toolbar;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.aty_web, "field 'atyWeb'");
    target.atyWeb = finder.castView(view, R.id.aty_web, "field 'atyWeb'");
  }

  /**
   * Clearing both fields drops the activity's references to its views once it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.atyWeb = null;
  }
}
