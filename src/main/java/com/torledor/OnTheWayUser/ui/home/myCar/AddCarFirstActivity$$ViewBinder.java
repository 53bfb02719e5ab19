/*
 * Binds the five views of the brand screen (search box, hot-brand grid, brand list, letter side
 * bar and the outer scroll container) to the activity's fields, and nulls them on unbind. Because
 * the lookups are required, a layout missing any of these ids fails during bind and the error
 * names the field.
 */
package com.torledor.OnTheWayUser.ui.home.myCar;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.torledor.OnTheWayUser.R;

public class AddCarFirstActivity$$ViewBinder<T extends AddCarFirstActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.searchView = finder.castView((View) finder.findRequiredView(source, R.id.search_view, "field 'searchView'"), R.id.search_view, "field 'searchView'");
        target.rcyHotBrand = finder.castView((View) finder.findRequiredView(source, R.id.rcy_hot_brand, "field 'rcyHotBrand'"), R.id.rcy_hot_brand, "field 'rcyHotBrand'");
        target.rcyBrand = finder.castView((View) finder.findRequiredView(source, R.id.rcy_brand, "field 'rcyBrand'"), R.id.rcy_brand, "field 'rcyBrand'");
        target.sideBar = finder.castView((View) finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'"), R.id.sideBar, "field 'sideBar'");
        target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field after unbind keeps the activity from holding views of a
        // layout that is no longer in use.
        target.searchView = null;
        target.rcyHotBrand = null;
        target.rcyBrand = null;
        target.sideBar = null;
        target.scrollView = null;
    }
}
