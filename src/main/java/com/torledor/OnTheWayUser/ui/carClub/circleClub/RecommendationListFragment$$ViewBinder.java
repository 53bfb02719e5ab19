/*
 * Connects RecommendationListFragment's three view fields to the views with the matching ids when
 * bound, and clears them again on unbind.
 */
package com.torledor.OnTheWayUser.ui.carClub.circleClub;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class RecommendationListFragment$$ViewBinder<T extends RecommendationListFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the given field description when the id is absent from the
    // source, so a layout lacking any of these views stops binding here.
    target.rcyRecommandation = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_recommandation, "field 'rcyRecommandation'"), R.id.rcy_recommandation, "field 'rcyRecommandation'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    target.msvStatusView = (MultiStatusView) finder.castView((View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be collected after the fragment's view is torn down.
    target.rcyRecommandation = null;
    target.smartRefresh = null;
    target.msvStatusView = null;
  }
}
