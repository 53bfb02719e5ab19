/*
 * Copies the activity's views from its layout into the target's fields, and sends taps on five of
 * them to the target's onViewClicked. bind looks up seventeen views by id, casts each one to its
 * field's type and stores it. unbind sets those same seventeen fields back to null, so the
 * activity no longer holds the views. bind must run before any of these fields is read. The click
 * routing is set up here, so the activity's @OnClick list only takes effect once this binder has
 * been applied.
 */
package com.torledor.OnTheWayUser.ui.carClub;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.CircleImageView;

/**
 * Generic over the activity type, so a subclass of CarClubUserActivity can be bound with the same
 * lookups and handler.
 */
public class CarClubUserActivity$$ViewBinder<T extends CarClubUserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Holds each clickable view between its lookup and its listener setup, so the field and
        // the listener get the same instance. It is reused for all five clickable views.
        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // layout, so a missing view never shows up later as a null field.
        target.ivPhoto = (CircleImageView) finder.castView(finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'"), R.id.iv_photo, "field 'ivPhoto'");
        target.tvName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.rcyLabel = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rcy_label, "field 'rcyLabel'"), R.id.rcy_label, "field 'rcyLabel'");
        target.tvFollow = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'"), R.id.tv_follow, "field 'tvFollow'");
        // The description names both the field and the handler, so a missing view reports every
        // use that depends on it.
        view = finder.findRequiredView(source, R.id.ll_focus, "field 'llFocus' and method 'onViewClicked'");
        target.llFocus = (LinearLayout) finder.castView(view, R.id.ll_focus, "field 'llFocus'");
        // ButterKnife's debouncing listener drops repeat taps that arrive right after a handled
        // one. A quick double tap therefore does not open two screens or send two follow requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFans = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'"), R.id.tv_fans, "field 'tvFans'");
        view = finder.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
        target.llFans = (LinearLayout) finder.castView(view, R.id.ll_fans, "field 'llFans'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_add_follow, "field 'tvAddFollow' and method 'onViewClicked'");
        target.tvAddFollow = (TextView) finder.castView(view, R.id.tv_add_follow, "field 'tvAddFollow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtQuanzi = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_quanzi, "field 'txtQuanzi'"), R.id.txt_quanzi, "field 'txtQuanzi'");
        // A plain View needs no cast, so only the lookup is done.
        target.viewQuanzi = (View) finder.findRequiredView(source, R.id.view_quanzi, "field 'viewQuanzi'");
        view = finder.findRequiredView(source, R.id.rl_quanzi, "field 'rlQuanzi' and method 'onViewClicked'");
        target.rlQuanzi = (RelativeLayout) finder.castView(view, R.id.rl_quanzi, "field 'rlQuanzi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtDongtai = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_dongtai, "field 'txtDongtai'"), R.id.txt_dongtai, "field 'txtDongtai'");
        target.viewDongtai = (View) finder.findRequiredView(source, R.id.view_dongtai, "field 'viewDongtai'");
        view = finder.findRequiredView(source, R.id.rl_dongtai, "field 'rlDongtai' and method 'onViewClicked'");
        target.rlDongtai = (RelativeLayout) finder.castView(view, R.id.rl_dongtai, "field 'rlDongtai'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rcyDynamic = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rcy_dynamic, "field 'rcyDynamic'"), R.id.rcy_dynamic, "field 'rcyDynamic'");
        target.msvStatusView = (MultiStatusView) finder.castView(finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    }
    
    /**
     * Nulls each of the seventeen fields set in bind. The click listeners stay attached to the
     * views themselves.
     */
    @Override
    public void unbind(T target) {
        target.ivPhoto = null;
        target.tvName = null;
        target.rcyLabel = null;
        target.tvFollow = null;
        target.llFocus = null;
        target.tvFans = null;
        target.llFans = null;
        target.tvAddFollow = null;
        target.txtQuanzi = null;
        target.viewQuanzi = null;
        target.rlQuanzi = null;
        target.txtDongtai = null;
        target.viewDongtai = null;
        target.rlDongtai = null;
        target.rcyDynamic = null;
        target.msvStatusView = null;
        target.smartRefresh = null;
    }
}
