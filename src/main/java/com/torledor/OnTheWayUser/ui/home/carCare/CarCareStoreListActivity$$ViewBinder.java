/*
 * Binds CarCareStoreListActivity's search view, sort-bar labels, sort buttons and store list to
 * its fields. It routes clicks on the address, distance and praise buttons and on the cart icon to
 * target.onViewClicked. bind looks each view up by id and casts it to its field type, and unbind
 * clears the nine field references. The cart icon is wired only for clicks and has no field, so
 * unbind does not touch it.
 */
package com.torledor.OnTheWayUser.ui.home.carCare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class CarCareStoreListActivity$$ViewBinder<T extends CarCareStoreListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports a missing id as an error naming the field or method, so every
        // id bound here must be present in the activity's layout.
        view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
        target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
        view = finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'");
        target.txtAddress = finder.castView(view, R.id.txt_address, "field 'txtAddress'");
        view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
        target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
        // Each clickable view gets its own debouncing listener, but all four forward to the same
        // onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_distance, "field 'txtDistance'");
        target.txtDistance = finder.castView(view, R.id.txt_distance, "field 'txtDistance'");
        view = finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance' and method 'onViewClicked'");
        target.llDistance = finder.castView(view, R.id.ll_distance, "field 'llDistance'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_praise, "field 'txtPraise'");
        target.txtPraise = finder.castView(view, R.id.txt_praise, "field 'txtPraise'");
        view = finder.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
        target.llPraise = finder.castView(view, R.id.ll_praise, "field 'llPraise'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_sort_top, "field 'llSortTop'");
        target.llSortTop = finder.castView(view, R.id.ll_sort_top, "field 'llSortTop'");
        view = finder.findRequiredView(source, R.id.rcy_store, "field 'rcyStore'");
        target.rcyStore = finder.castView(view, R.id.rcy_store, "field 'rcyStore'");
        // Only a listener is set for the cart icon; nothing is cast because the view is not stored
        // on the target.
        view = finder.findRequiredView(source, R.id.img_cart, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The listeners set in bind remain on the views; unbind only drops the activity's
        // references to them.
        target.searchView = null;
        target.txtAddress = null;
        target.llAddress = null;
        target.txtDistance = null;
        target.llDistance = null;
        target.txtPraise = null;
        target.llPraise = null;
        target.llSortTop = null;
        target.rcyStore = null;
    }
}
