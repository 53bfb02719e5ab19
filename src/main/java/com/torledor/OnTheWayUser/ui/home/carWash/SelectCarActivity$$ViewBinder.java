/*
 * Binds the car list RecyclerView of SelectCarActivity as a required view, attaches no click
 * handlers, and clears the reference on unbind.
 */
package com.torledor.OnTheWayUser.ui.home.carWash;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;

public class SelectCarActivity$$ViewBinder<T extends SelectCarActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.rcyCar = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_car, "field 'rcyCar'"), R.id.rcy_car, "field 'rcyCar'");

    }

    @Override
    public void unbind(T target) {
        target.rcyCar = null;

    }
}
