/*
 * Finds the order list's RecyclerView, SmartRefreshLayout and MultiStatusView in the given source
 * through ButterKnife's finder and assigns them to the fragment's fields; unbind sets the same
 * three fields back to null.
 */
package com.torledor.OnTheWayUser.ui.mine.goodsOrder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class GoodsOrderListFragment$$ViewBinder<T extends GoodsOrderListFragment> implements ButterKnife.ViewBinder<T> {
    public GoodsOrderListFragment$$ViewBinder() {
    }

    /**
     * Each lookup passes a field description so that a missing view, or one of the wrong type, is
     * reported by field name; castView then narrows the view to the field's type.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.rcy_order, "field 'rcyOrder'");
        target.rcyOrder = (RecyclerView)finder.castView(view, R.id.rcy_order, "field 'rcyOrder'");
        view = (View)finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = (SmartRefreshLayout)finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
        view = (View)finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
        target.msvStatusView = (MultiStatusView)finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    }

    public void unbind(T target) {
        target.rcyOrder = null;
        target.smartRefresh = null;
        target.msvStatusView = null;
    }
}
