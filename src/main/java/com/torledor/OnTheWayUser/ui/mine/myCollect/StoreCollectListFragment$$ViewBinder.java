/*
 * Looks up the three views a StoreCollectListFragment uses from the given source and stores each,
 * cast to the field's type, in the matching fragment field. unbind sets the same fields back to
 * null. The lookups use findRequiredView, so an id missing from the layout is an error instead of
 * a null field.
 */
package com.torledor.OnTheWayUser.ui.mine.myCollect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class StoreCollectListFragment$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.mine.myCollect.StoreCollectListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcy_collect, "field 'rcyCollect'");
    target.rcyCollect = finder.castView(view, R.id.rcy_collect, "field 'rcyCollect'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    // After this, code that touches these fields sees null, so it has to run only once the
    // fragment no longer uses its views.
    target.rcyCollect = null;
    target.smartRefresh = null;
    target.msvStatusView = null;
  }
}
