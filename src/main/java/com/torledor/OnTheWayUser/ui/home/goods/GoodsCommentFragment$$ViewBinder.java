/*
 * Looks up the four views that GoodsCommentFragment works with by their layout ids and stores them
 * in its fields, then clears those fields on unbind.
 */
package com.torledor.OnTheWayUser.ui.home.goods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class GoodsCommentFragment$$ViewBinder<T extends GoodsCommentFragment>
    implements ButterKnife.ViewBinder<T>
{


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes a description naming the target field, so ButterKnife can name that
        // field if the id is missing; castView then turns the found view into the field's type.
        view = finder.findRequiredView(source, R.id.rcy_hot_word, "field 'rcyHotWord'");
        target.rcyHotWord = (RecyclerView) finder.castView(view, R.id.rcy_hot_word, "field 'rcyHotWord'");
        view = finder.findRequiredView(source, R.id.rcy_comment, "field 'rcyComment'");
        target.rcyComment = (RecyclerView) finder.castView(view, R.id.rcy_comment, "field 'rcyComment'");
        view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
        target.msvStatusView = (MultiStatusView) finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
        view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    }

    @Override
    public void unbind(T target) {
    // Clearing every bound field drops the fragment's references to the views, so these fields
    // must not be used until bind runs again.
    target.rcyHotWord = null;
    target.rcyComment = null;
    target.msvStatusView = null;
    target.smartRefresh = null;

    }
}
