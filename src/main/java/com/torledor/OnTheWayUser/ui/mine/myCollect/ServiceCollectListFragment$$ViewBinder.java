/*
 * Fills the three view fields of ServiceCollectListFragment by looking up each id in the given
 * source and casting the view to the field's type, and unbind sets the same three fields back to
 * null so the fragment stops holding those views.
 */
package com.torledor.OnTheWayUser.ui.mine.myCollect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class ServiceCollectListFragment$$ViewBinder<T extends ServiceCollectListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup uses findRequiredView with a field description, so a layout that lacks one
        // of these ids fails here rather than leaving a null field.
        target.rcyCollect = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_collect, "field 'rcyCollect'"), R.id.rcy_collect, "field 'rcyCollect'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.msvStatusView = (MultiStatusView) finder.castView((View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
    }

    @Override
    public void unbind(T target) {
        target.rcyCollect = null;
        target.smartRefresh = null;
        target.msvStatusView = null;
    }
}
