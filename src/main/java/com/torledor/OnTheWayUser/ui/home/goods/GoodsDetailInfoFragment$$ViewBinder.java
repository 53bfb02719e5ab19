/*
 * Finds web_view in the fragment's layout, stores it in GoodsDetailInfoFragment.webView, and
 * clears that field on unbind.
 */
package com.torledor.OnTheWayUser.ui.home.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.NoScrollWebView;

public class GoodsDetailInfoFragment$$ViewBinder<T extends GoodsDetailInfoFragment>
    implements ButterKnife.ViewBinder<T>
{


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
        target.webView = (NoScrollWebView) finder.castView(view, R.id.web_view, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
    target.webView = null;

    }
}
