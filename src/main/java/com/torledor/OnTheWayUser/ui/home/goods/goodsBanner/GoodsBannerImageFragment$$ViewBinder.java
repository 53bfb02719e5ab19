/*
 * Binds the rounded banner image of GoodsBannerImageFragment and routes taps on it to
 * onViewClicked. unbind clears the image field.
 */
package com.torledor.OnTheWayUser.ui.home.goods.goodsBanner;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;

public class GoodsBannerImageFragment$$ViewBinder<T extends GoodsBannerImageFragment> implements
    ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_iv, "field 'imgIv' and method 'onViewClicked'");
    target.imgIv = (RoundAngleImageView) finder.castView(view, R.id.img_iv, "field 'imgIv'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap opens the preview
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgIv = null;
  }
}
