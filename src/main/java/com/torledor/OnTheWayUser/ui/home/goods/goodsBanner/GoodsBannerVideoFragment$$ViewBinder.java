/*
 * Binds the player view of GoodsBannerVideoFragment to its videoView field by id, and clears that
 * field on unbind.
 */
package com.torledor.OnTheWayUser.ui.home.goods.goodsBanner;

import android.view.View;

import butterknife.ButterKnife;

import com.dueeeke.videoplayer.player.VideoView;
import com.torledor.OnTheWayUser.R;

public class GoodsBannerVideoFragment$$ViewBinder<T extends GoodsBannerVideoFragment> implements
    ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.videoView = (VideoView) finder.castView((View) finder.findRequiredView(source, R.id.video_view, "field 'videoView'"), R.id.video_view, "field 'videoView'");
  }

  @Override
  public void unbind(T target) {
    target.videoView = null;
  }
}
