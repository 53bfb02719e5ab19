/*
 * Connects MyWalletActivity's view fields to its inflated layout and sends clicks back to it. bind
 * looks up each required view by id in source, casts it and stores it in the matching
 * package-visible field of target. For the recharge button and the rows ll_shouru and ll_zhichu,
 * it also sets a DebouncingOnClickListener that forwards to target.onViewClicked, which picks the
 * action by view id. unbind clears the same nine fields, so the fields hold views only between the
 * two calls.
 */
package com.torledor.OnTheWayUser.ui.mine.myWallet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout has no such id, so a
        // renamed or removed view fails at bind time rather than as a null field later.
        target.txtBalance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_balance, "field 'txtBalance'"), R.id.txt_balance, "field 'txtBalance'");
        // One view object both fills the field and gets the listener, so each of these three ids
        // serves the field and onViewClicked together.
        view = (View) finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
        target.btnRecharge = (Button) finder.castView(view, R.id.btn_recharge, "field 'btnRecharge'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap starts one request or screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The indicator views get no listener; onViewClicked only switches their visibility.
        target.viewShouru = (View) finder.findRequiredView(source, R.id.view_shouru, "field 'viewShouru'");
        view = (View) finder.findRequiredView(source, R.id.ll_shouru, "field 'llShouru' and method 'onViewClicked'");
        target.llShouru = (LinearLayout) finder.castView(view, R.id.ll_shouru, "field 'llShouru'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewZhichu = (View) finder.findRequiredView(source, R.id.view_zhichu, "field 'viewZhichu'");
        view = (View) finder.findRequiredView(source, R.id.ll_zhichu, "field 'llZhichu' and method 'onViewClicked'");
        target.llZhichu = (LinearLayout) finder.castView(view, R.id.ll_zhichu, "field 'llZhichu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rcyDetails = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_details, "field 'rcyDetails'"), R.id.rcy_details, "field 'rcyDetails'");
        target.msvStatusView = (MultiStatusView) finder.castView((View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views after unbinding.
        target.txtBalance = null;
        target.btnRecharge = null;
        target.viewShouru = null;
        target.llShouru = null;
        target.viewZhichu = null;
        target.llZhichu = null;
        target.rcyDetails = null;
        target.msvStatusView = null;
        target.smartRefresh = null;
    }
}
