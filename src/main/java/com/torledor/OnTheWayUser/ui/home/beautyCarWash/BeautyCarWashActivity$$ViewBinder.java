/*
 * Binds the car-care activity's layout views to its fields and wires its clicks, in the shape
 * ButterKnife expects. bind looks up each view in source by id through the Finder and casts it
 * into the matching field on target. For the address, distance, praise and cart views it also
 * attaches a debounced listener that forwards the click to target.onViewClicked. unbind clears the
 * same fields. bind has to run after the layout is inflated, because every view is looked up as
 * required.
 */
package com.torledor.OnTheWayUser.ui.home.beautyCarWash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lany.banner.BannerView;
import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class BeautyCarWashActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.home.beautyCarWash.BeautyCarWashActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Called with the activity as both target and source. Each view is found, cast and stored
     * before the next lookup.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for each lookup in turn, and it also carries the click listener
        // for the views that need one.
        View view;
        // findRequiredView throws if the id is missing from source. The quoted description names
        // the field, and sometimes the method, in that error message.
        view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
        target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
        view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
        target.bannerView = finder.castView(view, R.id.banner_view, "field 'bannerView'");
        view = finder.findRequiredView(source, R.id.rcy_coupon, "field 'rcyCoupon'");
        target.rcyCoupon = finder.castView(view, R.id.rcy_coupon, "field 'rcyCoupon'");
        view = finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'");
        target.txtAddress = finder.castView(view, R.id.txt_address, "field 'txtAddress'");
        // The same view instance gets both the field and a click listener. A tap on llAddress
        // therefore reaches onViewClicked with this view, and its id selects the branch there.
        view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
        target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
        // DebouncingOnClickListener ignores further taps until its re-enable step runs on the main
        // thread, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_distance, "field 'txtDistance'");
        target.txtDistance = finder.castView(view, R.id.txt_distance, "field 'txtDistance'");
        view = finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance' and method 'onViewClicked'");
        target.llDistance = finder.castView(view, R.id.ll_distance, "field 'llDistance'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_praise, "field 'txtPraise'");
        target.txtPraise = finder.castView(view, R.id.txt_praise, "field 'txtPraise'");
        view = finder.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
        target.llPraise = finder.castView(view, R.id.ll_praise, "field 'llPraise'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llSortTop only gets a field and no listener. The activity uses it as the anchor for the
        // address popup.
        view = finder.findRequiredView(source, R.id.ll_sort_top, "field 'llSortTop'");
        target.llSortTop = finder.castView(view, R.id.ll_sort_top, "field 'llSortTop'");
        view = finder.findRequiredView(source, R.id.rcy_store, "field 'rcyStore'");
        target.rcyStore = finder.castView(view, R.id.rcy_store, "field 'rcyStore'");
        view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
        target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
        view = finder.findRequiredView(source, R.id.img_cart, "field 'imgCart' and method 'onViewClicked'");
        target.imgCart = finder.castView(view, R.id.img_cart, "field 'imgCart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
        view = finder.findRequiredView(source, R.id.txt_cart_num, "field 'txtCartNum'");
        target.txtCartNum = finder.castView(view, R.id.txt_cart_num, "field 'txtCartNum'");
    }

    @Override
    public void unbind(T target) {
        target.searchView = null;
        target.bannerView = null;
        target.rcyCoupon = null;
        target.txtAddress = null;
        target.llAddress = null;
        target.txtDistance = null;
        target.llDistance = null;
        target.txtPraise = null;
        target.llPraise = null;
        target.llSortTop = null;
        target.rcyStore = null;
        target.msvStatusView = null;
        target.imgCart = null;
        target.smartRefresh = null;
        target.txtCartNum = null;
    }
}
