/*
 * Shows a product's description as a web page. init reads goodsId from the arguments and sets up
 * the WebView. lazyLoad later builds the page address from Http.baseUrl and that id and loads it.
 */
package com.torledor.OnTheWayUser.ui.home.goods;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.library.http.Http;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.widget.NoScrollWebView;

import timber.log.Timber;

public class GoodsDetailInfoFragment extends BaseAxLazyFragment {

    @Bind(R.id.web_view)
    NoScrollWebView webView;
    private String goodsId = "";

    public static GoodsDetailInfoFragment newInstance(String goodsId) {
        Bundle args = new Bundle();
        args.putString("goodsId", goodsId);
        GoodsDetailInfoFragment fragment = new GoodsDetailInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        goodsId = getArguments().getString("goodsId", "");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(getResources().getColor(R.color.white));
        // Mixed-content mode exists only from Lollipop on; compatibility mode lets an HTTPS page
        // load some HTTP resources, such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.getSettings().setBlockNetworkImage(false);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load each link itself instead of passing it to
                // another app.
                return false;
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        mHasLoadedOnce = true;
        // For example, goodsId 42 gives baseUrl followed by api/common/goods/detail/42.jhtml; an
        // empty id leaves nothing between detail/ and .jhtml.
        webView.loadUrl(Http.baseUrl + "api/common/goods/detail/" + goodsId + ".jhtml");
        Timber.e(getClass().getSimpleName() + ":lazyLoad");
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_goods_detail_info;
    }

}
