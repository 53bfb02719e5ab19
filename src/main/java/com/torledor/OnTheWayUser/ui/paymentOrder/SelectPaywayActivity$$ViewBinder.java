/*
 * Connects SelectPaywayActivity's annotated fields to the views in its layout. bind looks up each
 * required view by id through the finder, casts it to the field's type and stores it on the
 * target. For the balance row and the confirm button it also installs a debouncing click listener
 * that forwards to onViewClicked. unbind clears the same seven fields so the target no longer
 * holds the views.
 */
package com.torledor.OnTheWayUser.ui.paymentOrder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.Toolbar;

public class SelectPaywayActivity$$ViewBinder<T extends SelectPaywayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbarTitle = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.imgBalance = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_balance, "field 'imgBalance'"), R.id.img_balance, "field 'imgBalance'");
        // One lookup serves both the field and the click listener, so the view is kept in a local
        // and reused; the description names both uses for ButterKnife's missing-view message.
        View view = finder.findRequiredView(source, R.id.rl_balance, "field 'rlBalance' and method 'onViewClicked'");
        target.rlBalance = (RelativeLayout) finder.castView(view, R.id.rl_balance, "field 'rlBalance'");
        // DebouncingOnClickListener drops rapid repeat taps; both listeners call the same
        // onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcyPayway = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rcy_payway, "field 'rcyPayway'"), R.id.rcy_payway, "field 'rcyPayway'");
        // The local is reused for the confirm button, with the same find, cast and listen steps as
        // the balance row.
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtOrderMoney = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_orderMoney, "field 'txtOrderMoney'"), R.id.txt_orderMoney, "field 'txtOrderMoney'");
        target.txtBalance = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_balance, "field 'txtBalance'"), R.id.txt_balance, "field 'txtBalance'");
    }

    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.imgBalance = null;
        target.rlBalance = null;
        target.rcyPayway = null;
        target.btnOk = null;
        target.txtOrderMoney = null;
        target.txtBalance = null;
    }
}
