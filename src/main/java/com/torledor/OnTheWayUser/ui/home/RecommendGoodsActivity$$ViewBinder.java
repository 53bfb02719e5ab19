/*
 * Generated ButterKnife binder for RecommendGoodsActivity's four views. bind finds each required
 * id in the source, casts it to the field's declared type and assigns it, failing with the quoted
 * field name if a view is missing or of another type. unbind nulls the same four fields so the
 * activity no longer holds the views.
 */
package com.torledor.OnTheWayUser.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lany.banner.BannerView;
import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class RecommendGoodsActivity$$ViewBinder<T extends RecommendGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only to name the field in a failure message.
    view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
    target.bannerView = (BannerView) finder.castView(view, R.id.banner_view, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.rcy_goods, "field 'rcyGoods'");
    target.rcyGoods = (RecyclerView) finder.castView(view, R.id.rcy_goods, "field 'rcyGoods'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = (MultiStatusView) finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    target.bannerView = null;
    target.rcyGoods = null;
    target.smartRefresh = null;
    target.msvStatusView = null;
  }
}
