/*
 * Looks up the five required views of AddressSearchActivity by id in the given source and casts
 * each one into the matching target field. unbind sets the same fields back to null so the
 * activity stops holding its views. The quoted field name passed with each lookup is a label
 * describing which field the view was for.
 */
package com.torledor.OnTheWayUser.ui.home;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.torledor.OnTheWayUser.R;

public class AddressSearchActivity$$ViewBinder<T extends AddressSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two calls: findRequiredView locates the view by id, and castView
        // converts it to the declared field type.
        view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
        target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
        view = finder.findRequiredView(source, R.id.rcy_hot_city, "field 'rcyHotCity'");
        target.rcyHotCity = finder.castView(view, R.id.rcy_hot_city, "field 'rcyHotCity'");
        view = finder.findRequiredView(source, R.id.rcy_city, "field 'rcyCity'");
        target.rcyCity = finder.castView(view, R.id.rcy_city, "field 'rcyCity'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same five fields that bind assigned, so nothing keeps a reference to the old
        // views.
        target.searchView = null;
        target.rcyHotCity = null;
        target.rcyCity = null;
        target.scrollView = null;
        target.sideBar = null;
    }
}
