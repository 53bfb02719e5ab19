/*
 * Shows one server-hosted article page chosen by the aId extra: the id picks the toolbar title and
 * forms the page URL, and the WebView loads it with JavaScript on and links kept inside the view.
 */
package com.torledor.OnTheWayUser.ui.mine.settings;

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

public class UserWebViewActivity extends BaseActivity {


    @Bind(R.id.toolbar_title)
    Toolbar toolbarTitle;
    private String aId = "";
    //    内容
    @Bind(R.id.aty_web)
    WebView atyWeb;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // getString returns null when the bundle lacks aId, and the switch in init throws
        // NullPointerException on a null String.
        aId = bundle.getString("aId");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_user_web_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //支持js
        WebSettings webSettings = atyWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);

        atyWeb.setBackgroundColor(getResources().getColor(R.color.white));

        // setMixedContentMode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP content such as images.
        if (Build.VERSION.SDK_INT >= 21) {//5.0的sdk有该方法，5.0以上系统用到
            atyWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            atyWeb.getSettings().setBlockNetworkImage(false);
        }

        atyWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load a clicked URL itself instead of handing
                // it to another app.
                return false;
            }
        });


        // Ids "1", "2", "3", "4" and "7" set the title; any other id sets no title here but still
        // loads a page.
        switch (aId) {
            case "1":
                toolbarTitle.setTitle("用户协议");
                break;
            case "2":
                toolbarTitle.setTitle("商家入驻协议");
                break;
            case "3":
                toolbarTitle.setTitle("骑手入驻协议");
                break;
            case "4":
                toolbarTitle.setTitle("关于我们");
                break;
            case "7":
                toolbarTitle.setTitle("隐私政策");
                break;
            default:
                break;

        }
        // For aId "4" this loads HTTP_HOST + "/api/common/article/view/4.jhtml".
        atyWeb.loadUrl(Constant.HTTP_HOST + "/api/common/article/view/" + aId + ".jhtml");

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
