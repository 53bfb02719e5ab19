/*
 * Shows one message's detail as a web page. onGetBundle stores the message id from the "aId"
 * extra, and init sets up the bound web view and loads the detail page whose path is built from
 * that id. The views are bound in onCreate after the base class setup.
 */
package com.torledor.OnTheWayUser.ui.home.messageCenter;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.utils.Constant;
import com.torledor.OnTheWayUser.widget.Toolbar;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    Toolbar toolbarTitle;
    @Bind(R.id.aty_web)
    WebView atyWeb;

    /**
     * Holds the message id read in onGetBundle; it becomes the last path segment before ".jhtml"
     * in the loaded address.
     */
    private String aId = "";

    @Override
    protected void init(Bundle savedInstanceState) {
        atyWeb.getSettings().setJavaScriptEnabled(true);
        atyWeb.setBackgroundColor(getResources().getColor(R.color.white));
        // The mixed content mode call needs Lollipop or later, so both settings are applied only
        // from that version on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            atyWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            atyWeb.getSettings().setBlockNetworkImage(false);
        }
        atyWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        atyWeb.loadUrl(Constant.HTTP_HOST + "/api/common/messageDetail/" + aId + ".jhtml");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        aId = bundle.getString("aId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_user_web_view;
    }
}
