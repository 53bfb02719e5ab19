/*
 * Attaches RecommendationListActivity's tab strip and view pager fields to their layout views in
 * bind, by id lookup and cast, and clears both references in unbind.
 */
package com.torledor.OnTheWayUser.ui.carClub.circleClub;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;

public class RecommendationListActivity$$ViewBinder<T extends RecommendationListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.slidingTabLayout = finder.castView(finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'"), R.id.slidingTabLayout, "field 'slidingTabLayout'");
        target.vpRecommendation = finder.castView(finder.findRequiredView(source, R.id.vp_recommendation, "field 'vpRecommendation'"), R.id.vp_recommendation, "field 'vpRecommendation'");
    }

    @Override
    public void unbind(T target) {
        target.slidingTabLayout = null;
        target.vpRecommendation = null;
    }
}
