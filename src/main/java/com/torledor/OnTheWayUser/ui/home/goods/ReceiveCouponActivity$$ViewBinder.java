/*
 * Connects ReceiveCouponActivity to its layout. bind looks up the coupon list and the status view
 * by id and assigns them to the activity's fields. unbind clears both fields so the activity stops
 * holding the views.
 */
package com.torledor.OnTheWayUser.ui.home.goods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;

public class ReceiveCouponActivity$$ViewBinder<T extends ReceiveCouponActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name when the id is missing from the
        // layout, so the field is never left silently null.
        target.rcyCoupon = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_coupon, "field 'rcyCoupon'"), R.id.rcy_coupon, "field 'rcyCoupon'");
        target.msvStatusView = (MultiStatusView) finder.castView((View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
    }

    @Override
    public void unbind(T target) {
        target.rcyCoupon = null;
        target.msvStatusView = null;
    }
}
