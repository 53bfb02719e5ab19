/*
 * Binds the growth-detail screen's four views: the total growth text, the detail list, the status
 * view and the refresh layout. bind does a required lookup and a typed cast for each view, and
 * unbind nulls the same four fields. No click listeners are attached here.
 */
package com.torledor.OnTheWayUser.ui.mine;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;

public class MyGrowthValueDetailActivity$$ViewBinder<T extends MyGrowthValueDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.txtGrowth = finder.castView(finder.findRequiredView(source, R.id.txt_growth, "field 'txtGrowth'"), R.id.txt_growth, "field 'txtGrowth'");
        target.rcyTaskDetail = finder.castView(finder.findRequiredView(source, R.id.rcy_task_detail, "field 'rcyTaskDetail'"), R.id.rcy_task_detail, "field 'rcyTaskDetail'");
        target.msvStatusView = finder.castView(finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
        target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    }

    /**
     * Releases all four view references so the activity no longer holds them after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.txtGrowth = null;
        target.rcyTaskDetail = null;
        target.msvStatusView = null;
        target.smartRefresh = null;
    }
}
