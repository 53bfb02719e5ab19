/*
 * Lists the user's growth-value history page by page, with pull-to-refresh and load-more.
 * onResume, pull-to-refresh and the retry taps on the empty and error states reset to page 1 as a
 * refresh. Load-more advances the page and appends. Each of these calls userGrowthDetails, which
 * tags the request with a sequence number. Only the callback whose number is still the latest
 * updates the screen, so an older response cannot overwrite a newer one.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.UserGrowthDetailDto;
import com.torledor.OnTheWayUser.dto.enumDto.UserGrowthDetailEnum;

import java.util.ArrayList;

public class MyGrowthValueDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.txt_growth)
    TextView txtGrowth;
    @Bind(R.id.rcy_task_detail)
    RecyclerView rcyTaskDetail;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    /**
     * Taken by each request when it is sent, so its callback knows whether the response replaces
     * the list (first page) or is appended to it.
     */
    private boolean isRefresh;
    /**
     * Incremented for every request; a callback acts only if its captured value still equals this.
     */
    private int requestSeq;
    private BaseQuickAdapter taskDetailAdapter;
    /**
     * 1-based number of the page most recently requested; a failed load-more steps it back.
     */
    int pageNumber = 1;
    /**
     * A page with fewer rows than this is taken as the last page.
     */
    int pageSize = 10;

    @Override
    protected int getViewId() {
        return R.layout.activity_my_growth_value_detail;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();

        taskDetailAdapter = new BaseQuickAdapter<UserGrowthDetailDto.GrowthDetailsResultBean, BaseViewHolder>(R.layout.item_growth_value_details,
                new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, UserGrowthDetailDto.GrowthDetailsResultBean item) {
                // The title comes from mapping the row's object type through the enum.
                helper.setText(R.id.txt_title, UserGrowthDetailEnum.of(item.getObjType()));
                helper.setText(R.id.txt_time, item.getCreateTime());
                // Type "1" is a gain shown as "+num"; any other type is a loss. For example, type
                // "2" with num 5 shows "-5".
                helper.setText(R.id.txt_integral, item.getType().equals("1") ? "+" + item.getNum() : "-" + item.getNum());
            }
        };

        rcyTaskDetail.setLayoutManager(new LinearLayoutManager(context));
        rcyTaskDetail.setNestedScrollingEnabled(false);
        rcyTaskDetail.setAdapter(taskDetailAdapter);
    }

    @Override
    protected void initListener() {

        // The method references route both gestures to this class's own listener methods.
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);

        // Retry from the empty state: reloads page 1 as a refresh.
        msvStatusView.setEmptyClickListener(v -> {
            msvStatusView.showLoading();
            isRefresh = true;
            pageNumber = 1;
            userGrowthDetails(pageNumber, pageSize);
        });
        msvStatusView.setErrorClickListener(v -> {
            msvStatusView.showLoading();
            isRefresh = true;
            pageNumber = 1;
            userGrowthDetails(pageNumber, pageSize);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from page 1 and replaces the list.
        pageNumber = 1;
        isRefresh = true;
        userGrowthDetails(pageNumber, pageSize);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request; a failure rolls it back.
        pageNumber += 1;
        isRefresh = false;
        userGrowthDetails(pageNumber, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        userGrowthDetails(pageNumber, pageSize);
    }

    private void userGrowthDetails(int pageNumber, int pageSize) {
        // The flag is copied because a later request may change isRefresh before this response
        // arrives.
        final boolean refresh = isRefresh;
        // For example, a pull-to-refresh takes seq 3, and then a resume takes seq 4. When response
        // 3 arrives it is dropped, because requestSeq is 4.
        final int seq = ++requestSeq;
        Http.http.createApi(MineApi.class).userGrowthDetails(pageNumber, pageSize)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<UserGrowthDetailDto>() {
                    @Override
                    public void success(UserGrowthDetailDto data) {
                        // Runs before the staleness check, so every response dismisses the loading
                        // indicator.
                        dismissLoading();
                        if (seq != requestSeq) {
                            // A stale load-more still has its footer closed; a stale refresh
                            // leaves the header for the newer request to finish.
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // An empty total is shown as "0".
                        txtGrowth.setText(TextUtils.isEmpty(data.getGrowth()) ? "0" : data.getGrowth());

                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page shows the empty state and turns load-more off.
                            if (data == null || data.getGrowthDetailsResult().size() == 0) {
                                msvStatusView.showEmpty();
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                msvStatusView.showContent();
                                smartRefresh.setEnableLoadMore(true);
                                // setNewInstance replaces the whole list with the first page.
                                taskDetailAdapter.setNewInstance(data.getGrowthDetailsResult());
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            if (data != null) {
                                // addData appends the page after the rows already shown.
                                taskDetailAdapter.addData(data.getGrowthDetailsResult());
                            }
                        }
                        // For example, 7 rows with a page size of 10 marks the end of the data. A
                        // full page resets that mark so load-more can fire again.
                        if (data != null && data.getGrowthDetailsResult().size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // Same staleness rule as in success: only the newest request may change
                        // the screen.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // A failed first page turns load-more off until a later successful refresh
                        // with rows turns it back on. A failed load-more keeps the rows and steps
                        // the page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            smartRefresh.setEnableLoadMore(false);
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // The field is qualified because the pageNumber parameter shadows it.
                            // For example, if page 3 fails, it falls back to 2, so the next
                            // load-more asks for 3 again.
                            MyGrowthValueDetailActivity.this.pageNumber--;
                        }
                        // The message is shown for every non-stale failure, whether it came from a
                        // refresh or a load-more.
                        context.showMessage(code, msg);
                    }
                });
    }

}
