/*
 * Binds UserManagerActivity's five view fields by id and routes clicks on the delete button to the
 * activity's onViewClicked; unbind clears the fields again.
 */
package com.torledor.OnTheWayUser.ui.carClub.circleClub;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.Toolbar;

public class UserManagerActivity$$ViewBinder<T extends UserManagerActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.searchView = (SearchView) finder.castView((View) finder.findRequiredView(source, R.id.search_view, "field 'searchView'"), R.id.search_view, "field 'searchView'");
    target.rcyUser = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_user, "field 'rcyUser'"), R.id.rcy_user, "field 'rcyUser'");
    target.sideBar = (WaveSideBar) finder.castView((View) finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'"), R.id.sideBar, "field 'sideBar'");
    View view;
    // The delete button is looked up once and used both for the field and for the click listener,
    // so the description names both.
    view = (View) finder.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = (Button) finder.castView(view, R.id.btn_del, "field 'btnDel'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the button.
    target.searchView = null;
    target.rcyUser = null;
    target.sideBar = null;
    target.btnDel = null;
    target.toolbarTitle = null;
  }
}
