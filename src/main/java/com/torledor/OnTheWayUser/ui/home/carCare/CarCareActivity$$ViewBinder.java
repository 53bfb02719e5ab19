/*
 * Binds the activity's layout views into its fields and wires clicks for three of them. Each view
 * is found by id in the source, cast to its field's type and stored on the target. The sort row,
 * the sales tab and the rating tab each get a listener that forwards to the target's single
 * onViewClicked handler, which tells them apart by view id. unbind clears the same nine fields
 * that bind set.
 */
package com.torledor.OnTheWayUser.ui.home.carCare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class CarCareActivity$$ViewBinder<T extends CarCareActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
        target.searchView = (SearchView) finder.castView(view, R.id.search_view, "field 'searchView'");
        view = (View) finder.findRequiredView(source, R.id.txt_sort, "field 'txtSort'");
        target.txtSort = (TextView) finder.castView(view, R.id.txt_sort, "field 'txtSort'");
        // This view serves both as a field and as a click source, so its description names both.
        // The shared local variable still holds this view when the listener is attached.
        view = (View) finder.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onViewClicked'");
        target.llSort = (LinearLayout) finder.castView(view, R.id.ll_sort, "field 'llSort'");
        // A debouncing listener drops a click that follows too closely on one already handled, so
        // a quick double tap does not start two reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.txt_sales, "field 'txtSales' and method 'onViewClicked'");
        target.txtSales = (TextView) finder.castView(view, R.id.txt_sales, "field 'txtSales'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.txt_high_opinion, "field 'txtHighOpinion' and method 'onViewClicked'");
        target.txtHighOpinion = (TextView) finder.castView(view, R.id.txt_high_opinion, "field 'txtHighOpinion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_sort_top, "field 'llSortTop'");
        target.llSortTop = (LinearLayout) finder.castView(view, R.id.ll_sort_top, "field 'llSortTop'");
        view = (View) finder.findRequiredView(source, R.id.rcy_shops, "field 'rcyShops'");
        target.rcyShops = (RecyclerView) finder.castView(view, R.id.rcy_shops, "field 'rcyShops'");
        view = (View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
        view = (View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
        target.msvStatusView = (MultiStatusView) finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    }

    @Override
    public void unbind(T target) {
        target.searchView = null;
        target.txtSort = null;
        target.llSort = null;
        target.txtSales = null;
        target.txtHighOpinion = null;
        target.llSortTop = null;
        target.rcyShops = null;
        target.smartRefresh = null;
        target.msvStatusView = null;
    }
}
