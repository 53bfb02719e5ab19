/*
 * Binds ShareReceiveCouponActivity's views to its fields in bind and releases them in unbind. bind
 * looks up each view by id, casts it to the field's declared type and stores it on the target. The
 * receive button also gets a click listener that forwards to target.onViewClicked. unbind nulls
 * the same eight fields so the activity stops holding the views, and bind must run before any of
 * these fields are read.
 */
package com.torledor.OnTheWayUser.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.Toolbar;

public class ShareReceiveCouponActivity$$ViewBinder<T extends ShareReceiveCouponActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports an error naming the field if the layout lacks the id, so every
        // id bound here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.txt_tip, "field 'txtTip'");
        target.txtTip = finder.castView(view, R.id.txt_tip, "field 'txtTip'");
        view = finder.findRequiredView(source, R.id.txt_discount, "field 'txtDiscount'");
        target.txtDiscount = finder.castView(view, R.id.txt_discount, "field 'txtDiscount'");
        view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.txt_conditionType, "field 'txtConditionType'");
        target.txtConditionType = finder.castView(view, R.id.txt_conditionType, "field 'txtConditionType'");
        view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
        target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
        view = finder.findRequiredView(source, R.id.btn_receive, "field 'btnReceive' and method 'onViewClicked'");
        target.btnReceive = finder.castView(view, R.id.btn_receive, "field 'btnReceive'");
        // The debouncing listener filters out taps that arrive in quick succession before handing
        // the click to onViewClicked, which cuts down on duplicate claim requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon'");
        target.llCoupon = finder.castView(view, R.id.ll_coupon, "field 'llCoupon'");
    }

    @Override
    public void unbind(T target) {
        // The click listener set in bind stays on the button view; only the activity's field
        // references are cleared here.
        target.toolbarTitle = null;
        target.txtTip = null;
        target.txtDiscount = null;
        target.txtName = null;
        target.txtConditionType = null;
        target.txtTime = null;
        target.btnReceive = null;
        target.llCoupon = null;
    }
}
