/*
 * Shows the user's growth value, their current and next membership level with scores, a progress
 * bar toward the next level, the member rule text and an article in a WebView. init shows the
 * loading state and prepares the list and the WebView. Every onResume calls userGrowth, and its
 * success callback fills every bound view and loads the page. On failure the status view shows an
 * error, and tapping it reloads. Tapping the record text opens the detail screen.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.UserGrowthDto;
import com.torledor.OnTheWayUser.utils.Constant;
import com.torledor.OnTheWayUser.widget.NoScrollWebView;

import java.util.ArrayList;

public class MyGrowthValueActivity extends BaseActivity {
    @Bind(R.id.txt_record)
    TextView txtRecord;
    @Bind(R.id.rcy_task)
    RecyclerView rcyTask;
    @Bind(R.id.txt_growth)
    TextView txtGrowth;
    @Bind(R.id.txt_vipName)
    TextView txtVipName;
    @Bind(R.id.txt_score)
    TextView txtScore;
    @Bind(R.id.txt_nextVipName)
    TextView txtNextVipName;
    @Bind(R.id.txt_nextScore)
    TextView txtNextScore;
    @Bind(R.id.txt_memberRule)
    TextView txtMemberRule;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.txt_tip)
    TextView txtTip;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.web_view)
    NoScrollWebView webView;
    /**
     * Backs the task list; it starts empty, and its convert fills nothing.
     */
    private BaseQuickAdapter taskAdapter;

    @Override
    protected int getViewId() {
        return R.layout.activity_my_growth_value;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Loading stays visible until the first userGrowth response switches it to content or
        // error.
        msvStatusView.showLoading();

        taskAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_growth_task, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }

        };

        rcyTask.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off so the list does not dispatch its own nested scroll to a parent.
        rcyTask.setNestedScrollingEnabled(false);
        rcyTask.setAdapter(taskAdapter);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setBackgroundColor(getResources().getColor(R.color.white));
        // Mixed-content mode exists only from Lollipop on; compatibility mode lets a secure page
        // load some insecure resources such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.getSettings().setBlockNetworkImage(false);
        }
        // Returning false keeps every link inside this WebView instead of handing it to another
        // app.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    @Override
    protected void initListener() {
        // Retry from the error state: shows loading again before repeating the same request.
        msvStatusView.setErrorClickListener(v -> {
            msvStatusView.showLoading();
            userGrowth();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields are filled here, so no bound view may be used before this call returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is refetched on every resume, so values are current after returning from the
        // detail screen.
        userGrowth();
    }

    @OnClick({R.id.txt_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_record:
                // Opens the growth detail screen without extra arguments.
                startActivity(null, MyGrowthValueDetailActivity.class);
                break;
        }
    }

    private void userGrowth() {
        Http.http.createApi(MineApi.class).userGrowth().compose(context.applySchedulers())
                .subscribe(new RequestCallBack<UserGrowthDto>() {
                    @Override
                    public void success(UserGrowthDto data) {
                        msvStatusView.showContent();
                        // An empty growth value is shown as "0"; the same default is repeated in
                        // each expression below.
                        txtGrowth.setText(TextUtils.isEmpty(data.getGrowth()) ? "0" : data.getGrowth());
                        // The tip reads "accumulated growth value N". When a next score exists, it
                        // adds "still short of the next level by" the difference. That difference
                        // is computed in doubles, so next score "500" and growth "120" produce
                        // "380.0".
                        if (TextUtils.isEmpty(data.getNextScore())) {
                            txtTip.setText("累计成长值" + (TextUtils.isEmpty(data.getGrowth()) ? "0" : data.getGrowth()));
                        } else {
                            txtTip.setText("累计成长值" + (TextUtils.isEmpty(data.getGrowth()) ? "0" : data.getGrowth()) +
                                    "，距离下一级还差" + (Double.parseDouble(data.getNextScore()) - Double.parseDouble(TextUtils.isEmpty(data.getGrowth()) ? "0" : data.getGrowth())));
                        }

                        txtVipName.setText(data.getVipName());
                        txtScore.setText("（" + data.getScore() + "）");
                        // With no next level, its name and score are hidden; the score text below
                        // is still set, with "null" in brackets if it is absent.
                        txtNextVipName.setVisibility(TextUtils.isEmpty(data.getNextVipName()) ? View.GONE : View.VISIBLE);
                        txtNextVipName.setText(data.getNextVipName());
                        txtNextScore.setVisibility(TextUtils.isEmpty(data.getNextScore()) ? View.GONE : View.VISIBLE);
                        txtNextScore.setText("（" + data.getNextScore() + "）");
                        // An empty rule shows "无" ("none").
                        txtMemberRule.setText(TextUtils.isEmpty(data.getMemberRule()) ? "无" : data.getMemberRule());

                        // The bar's maximum is the next level's score, or the current score when
                        // there is no next level. For example, score "300", no next level and
                        // growth "300" give a full bar. Both values go through Integer.parseInt,
                        // so a non-integer string such as "500.0" throws here.
                        progressBar.setMax(Integer.parseInt(TextUtils.isEmpty(data.getNextScore()) ? data.getScore() : data.getNextScore()));
                        progressBar.setProgress(!TextUtils.isEmpty(data.getGrowth()) ? Integer.parseInt(data.getGrowth()) : 0);

                        // The article page is loaded only after a successful response, from a
                        // fixed path on the configured host.
                        webView.loadUrl(Constant.HTTP_HOST + "/api/common/article/view/5.jhtml");
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // The error state's click listener, set in initListener, retries the
                        // request.
                        msvStatusView.showError();
                        showMessage(code, msg);
                    }
                });
    }
}
