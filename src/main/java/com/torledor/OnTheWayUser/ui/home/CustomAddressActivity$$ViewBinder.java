/*
 * Binds the five view fields of CustomAddressActivity to the views in its layout and releases them
 * again. bind looks up each required view by its resource id in the given source, casts it to the
 * field's type and stores it on the target. unbind nulls the same fields, so the activity stops
 * holding the views.
 */
package com.torledor.OnTheWayUser.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.Toolbar;

public class CustomAddressActivity$$ViewBinder<T extends CustomAddressActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * The quoted field name is passed with each lookup so that a missing view or a wrong type can
     * be reported against the field that needed it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.txtCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_city, "field 'txtCity'"), R.id.txt_city, "field 'txtCity'");
        target.searchView = (SearchView) finder.castView((View) finder.findRequiredView(source, R.id.search_view, "field 'searchView'"), R.id.search_view, "field 'searchView'");
        target.mMapView = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.m_mapView, "field 'mMapView'"), R.id.m_mapView, "field 'mMapView'");
        target.rcyAddress = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_address, "field 'rcyAddress'"), R.id.rcy_address, "field 'rcyAddress'");
        target.toolbarTitle = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");

    }

    /**
     * Clears exactly the five fields that bind sets.
     */
    @Override
    public void unbind(T target) {
        target.txtCity = null;
        target.searchView = null;
        target.mMapView = null;
        target.rcyAddress = null;
        target.toolbarTitle = null;
    }
}
