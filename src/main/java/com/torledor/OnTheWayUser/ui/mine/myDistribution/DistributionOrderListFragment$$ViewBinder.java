/*
 * ButterKnife binder for DistributionOrderListFragment. It looks up the order RecyclerView, the
 * SmartRefreshLayout and the MultiStatusView by id in source and casts each one to its field's
 * type. unbind sets the same three fields back to null, so the fragment keeps no references to
 * them.
 */
package com.torledor.OnTheWayUser.ui.mine.myDistribution;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class DistributionOrderListFragment$$ViewBinder<T extends DistributionOrderListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is a required one, so the fragment layout must supply all three ids or
        // binding throws.
        target.rcyOrder = finder.castView(finder.findRequiredView(source,
                R.id.rcy_order, "field 'rcyOrder'"), R.id.rcy_order, "field 'rcyOrder'");
        target.smartRefresh = finder.castView(finder.findRequiredView(source,
                R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.msvStatusView = finder.castView(finder.findRequiredView(source,
                R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
    }

    @Override
    public void unbind(T target) {
        target.rcyOrder = null;
        target.smartRefresh = null;
        target.msvStatusView = null;
    }
}
