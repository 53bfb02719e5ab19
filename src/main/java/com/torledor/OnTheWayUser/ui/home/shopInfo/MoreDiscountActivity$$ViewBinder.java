/*
 * Binds the close icon, title text, two lists and their two containers from a source onto
 * MoreDiscountActivity's fields, and clears those fields again on unbind. Each view is looked up
 * by id, cast to its field's type and stored on the target. The close icon also gets a click
 * listener that forwards to the activity's onViewClicked.
 */
package com.torledor.OnTheWayUser.ui.home.shopInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class MoreDiscountActivity$$ViewBinder<T extends MoreDiscountActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is not found in the source; the quoted text names the
        // field and method in that error.
        view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
        target.imgClose = (ImageView) finder.castView(view, R.id.img_close, "field 'imgClose'");
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtTop = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_top, "field 'txtTop'"), R.id.txt_top, "field 'txtTop'");
        target.rcyCoupon = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_coupon, "field 'rcyCoupon'"), R.id.rcy_coupon, "field 'rcyCoupon'");
        target.llCoupon = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon'"), R.id.ll_coupon, "field 'llCoupon'");
        target.rcyActivity = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_activity, "field 'rcyActivity'"), R.id.rcy_activity, "field 'rcyActivity'");
        target.llActivity = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_activity, "field 'llActivity'"), R.id.ll_activity, "field 'llActivity'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listener set in bind stays on the close
        // icon.
        target.imgClose = null;
        target.txtTop = null;
        target.rcyCoupon = null;
        target.llCoupon = null;
        target.rcyActivity = null;
        target.llActivity = null;
    }
}
