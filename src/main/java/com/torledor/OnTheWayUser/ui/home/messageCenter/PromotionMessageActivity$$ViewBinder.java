/*
 * Copies three views from the inflated layout into the activity's list, refresh-layout and
 * status-view fields, and clears them again on unbind. Each lookup uses the required variant, so a
 * layout without one of these ids fails at bind time, with the quoted field name in the message.
 */
package com.torledor.OnTheWayUser.ui.home.messageCenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class PromotionMessageActivity$$ViewBinder<T extends PromotionMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rcyMsg = finder.castView((View) finder.findRequiredView(source, R.id.rcy_msg, "field 'rcyMsg'"), R.id.rcy_msg, "field 'rcyMsg'");
        target.smartRefresh = finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.msvStatusView = finder.castView((View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references drops the activity's hold on the views once they are unbound.
        target.rcyMsg = null;
        target.smartRefresh = null;
        target.msvStatusView = null;
    }
}
