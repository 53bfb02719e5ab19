/*
 * Binds the card list's RecyclerView and status view to their fields, failing with the quoted
 * field name if either id is missing, and nulls both fields on unbind.
 */
package com.torledor.OnTheWayUser.ui.mine.memberCard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;

public class MemberCardListActivity$$ViewBinder<T extends MemberCardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcy_card, "field 'rcyCard'");
    target.rcyCard = finder.castView(view, R.id.rcy_card, "field 'rcyCard'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    target.rcyCard = null;
    target.msvStatusView = null;
  }
}
