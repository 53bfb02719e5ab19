/*
 * Binds the three views of a DynamicCollectListFragment from its layout by id and clears them
 * again; bind must run before the fragment uses those fields, and after unbind they are null.
 */
package com.torledor.OnTheWayUser.ui.mine.myCollect;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;

public class DynamicCollectListFragment$$ViewBinder<T extends DynamicCollectListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView makes each of these views mandatory in the layout, and the quoted field
        // name describes which view was missing or had the wrong type.
        target.rcyCollect = finder.castView(finder.findRequiredView(source, R.id.rcy_collect, "field 'rcyCollect'"), R.id.rcy_collect, "field 'rcyCollect'");
        target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.msvStatusView = finder.castView(finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
    }

    @Override
    public void unbind(T target) {
        target.rcyCollect = null;
        target.smartRefresh = null;
        target.msvStatusView = null;
    }
}
