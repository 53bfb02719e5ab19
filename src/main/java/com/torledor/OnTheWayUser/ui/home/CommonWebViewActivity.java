package com.torledor.OnTheWayUser.ui.home;

import android.content.Intent;
import android.net.Uri;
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

public class CommonWebViewActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    Toolbar toolbarTitle;
    @Bind(R.id.aty_web)
    WebView atyWeb;
    /**
     * The empty-string defaults keep the type.equals checks in init from hitting null when extras
     * are absent. location defaults to "1".
     */
    private String id = "";
    private String url = "";
    private String type = "";
    private String title = "";
    private String location = "1";

    @Override
    protected int getViewId() {
        return R.layout.activity_common_web_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {


        WebSettings settings = atyWeb.getSettings();

        settings.setJavaScriptEnabled(true);
        atyWeb.setBackgroundColor(getResources().getColor(R.color.white));
        // setMixedContentMode exists only from API 21, so the call is guarded.
        if (Build.VERSION.SDK_INT >= 21) {
            atyWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            atyWeb.getSettings().setBlockNetworkImage(false);
        }


        atyWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }

                try {
                    // 非http(s)链接交给系统处理
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }

                view.loadUrl(url);
                return true;
            }

        });
        if (type.equals("1")) {
            if (url.indexOf("http://") == -1 && url.indexOf("https://") == -1) {
                atyWeb.loadUrl("http://" + url);
            } else {
                atyWeb.loadUrl(url);
            }
        } else if (type.equals("2")) {
            toolbarTitle.setTitle(title);
            // For example, location "1" and id "42" give HTTP_HOST +
            // "/api/common/adDetail/1/42.jhtml".
            atyWeb.loadUrl(Constant.HTTP_HOST + "/api/common/adDetail/" + location + "/" + id + ".jhtml");

        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        id = bundle.getString("id", "");
        type = bundle.getString("type", "");
        url = bundle.getString("url", "");
        title = bundle.getString("title", "");
        location = bundle.getString("location", "1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
