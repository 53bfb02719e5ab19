/*
 * Binds the six view fields of the car wash screen from its layout and routes clicks on the
 * address row and the confirm button to the target's onViewClicked. bind must run before the
 * activity reads any of these fields, and unbind drops the references again. Each lookup is
 * required and carries a description naming the field (and method), which the finder uses when the
 * view id is absent from the layout.
 */
package com.torledor.OnTheWayUser.ui.home.carWash;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.torledor.OnTheWayUser.R;

public class CarWashActivity$$ViewBinder<T extends CarWashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mMapView = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.m_mapView, "field 'mMapView'"), R.id.m_mapView, "field 'mMapView'");
        target.txtAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'"), R.id.txt_address, "field 'txtAddress'");
        // One local is reused for each clickable view so the same found view is both cast into its
        // field and given a click listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
        target.rlAddress = (RelativeLayout) finder.castView(view, R.id.rl_address, "field 'rlAddress'");
        // The debouncing listener drops rapid repeat clicks. Both listeners call the same
        // onViewClicked, which tells the two views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.txtPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'"), R.id.txt_price, "field 'txtPrice'");
        target.txtMemberPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_memberPrice, "field 'txtMemberPrice'"), R.id.txt_memberPrice, "field 'txtMemberPrice'");
        view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Clears every bound field so the activity stops holding views after teardown; the click
        // listeners set in bind are left on the views.
        target.mMapView = null;
        target.txtAddress = null;
        target.rlAddress = null;
        target.txtPrice = null;
        target.txtMemberPrice = null;
        target.btnOk = null;

    }
}
