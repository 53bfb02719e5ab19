/*
 * Binds the four views that MyFocusActivity uses to its fields and later releases them. bind looks
 * up each id through the finder's findRequiredView, passing the field description for its error
 * message, then casts the view to the field's type. unbind nulls the same four fields so the
 * target keeps no view references. bind has to run before the activity reads any of these fields.
 */
package com.torledor.OnTheWayUser.ui.carClub;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

@SuppressWarnings("unchecked")
public class MyFocusActivity$$ViewBinder<T extends MyFocusActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.searchView = (SearchView) finder.castView((View) finder.findRequiredView(source, R.id.search_view,
                "field 'searchView'"), R.id.search_view, "field 'searchView'");
        target.rcyFocus = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_focus,
                "field 'rcyFocus'"), R.id.rcy_focus, "field 'rcyFocus'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh,
                "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.msvStatusView = (MultiStatusView) finder.castView((View) finder.findRequiredView(source, R.id.msv_status_view,
                "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears exactly the fields that bind sets, so a view field added to one method
        // must also be added to the other.
        target.searchView = null;
        target.rcyFocus = null;
        target.smartRefresh = null;
        target.msvStatusView = null;
    }
}
