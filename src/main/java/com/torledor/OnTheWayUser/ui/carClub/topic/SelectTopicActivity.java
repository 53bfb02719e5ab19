/*
 * Lets the user pick a topic and returns its name to the caller. It shows two lists: a flowing
 * batch of hot topics, which the change button swaps for a fresh batch, and a paged list of
 * commonly used topics driven by pull-to-refresh and load-more. Paging state lives in pageNumber
 * and isRefresh, which callers set before calling usedTopicList. That method uses requestSeq to
 * discard any response overtaken by a newer request. Tapping a row in either list, or confirming
 * non-empty text in the add dialog, passes the name to finishResult under the extra topicName.
 */
package com.torledor.OnTheWayUser.ui.carClub.topic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.CarClubChosenApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.HotTopicDto;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 选择话题
 */
public class SelectTopicActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.txt_change)
    TextView txtChange;
    @Bind(R.id.rcy_hot)
    RecyclerView rcyHot;
    @Bind(R.id.rcy_topic)
    RecyclerView rcyTopic;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.btn_add)
    Button btnAdd;

    private BaseQuickAdapter hotAdapter;
    private BaseQuickAdapter topicAdapter;
    /**
     * 1-based page of the used-topic list last requested. Load-more advances it before sending and
     * rolls it back on failure.
     */
    int pageNumber = 1;
    /**
     * Also the end-of-data threshold: a page shorter than this turns load-more off.
     */
    int pageSize = 10;

    private FlowSpacesItemDecoration flowSpacesItemDecoration;


    /**
     * Read by usedTopicList when a request is sent. True replaces the list and drives the refresh
     * indicator; false appends and drives the load-more indicator.
     */
    private boolean isRefresh;
    /**
     * Incremented once per used-topic request. Only the response whose number still matches is
     * applied.
     */
    private int requestSeq;
    private String queryStr = "";


    @Override
    protected int getViewId() {
        return R.layout.activity_select_topic;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle bundle) {
        msvStatusView.showLoading();
        initSearchView();
        flowSpacesItemDecoration = new FlowSpacesItemDecoration(15, 12, 15, 12);
        hotAdapter = new BaseQuickAdapter<HotTopicDto, BaseViewHolder>(R.layout.item_search_iv, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, HotTopicDto item) {
                baseViewHolder.setText(R.id.txt_name, item.getName());
            }
        };

        rcyHot.setLayoutManager(new FlowLayoutManager());
        rcyHot.setAdapter(hotAdapter);
        // Guards against stacking the spacing decoration if this setup runs again on the same
        // RecyclerView.
        if (rcyHot.getItemDecorationCount() == 0) {
            rcyHot.addItemDecoration(flowSpacesItemDecoration);
        }

        topicAdapter = new BaseQuickAdapter<HotTopicDto, BaseViewHolder>(R.layout.item_use_topic, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, HotTopicDto item) {
                baseViewHolder.setText(R.id.txt_name, item.getName());
                baseViewHolder.setText(R.id.txt_joinNum, item.getJoinNum() + "人参与");
            }
        };
        rcyTopic.setLayoutManager(new LinearLayoutManager(context));
        rcyTopic.setAdapter(topicAdapter);
    }

    private void initSearchView() {
        // Reaches into the SearchView's internal views by their AppCompat ids to restyle the text
        // field and remove the plate and submit backgrounds.
        final TextView txt_search = searchView.findViewById(R.id.search_src_text);
        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);
        ImageView imageClear = searchView.findViewById(R.id.search_close_btn);
        // The replacement clear handler only empties the text and drops focus. It is attached only
        // when the close button is clickable.
        if (imageClear.isClickable()) {
            imageClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    txt_search.setText("");
                    searchView.clearFocus();
                }
            });
        }
    }

    @Override
    protected void initListener() {
        // Both lists load at start: the hot batch on its own, and the used list as page 1 in
        // refresh mode.
        hotTopicChangeBatch();
        pageNumber = 1;
        isRefresh = true;
        usedTopicList(pageNumber, pageSize);

        // Method references to this activity's own listener implementations, so pull-down and
        // swipe-up go through onRefresh and onLoadMore.
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);

        // Empty and error retries restart from page 1 in refresh mode, so the result replaces the
        // list and resets load-more.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                usedTopicList(pageNumber, pageSize);
            }
        });

        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                usedTopicList(pageNumber, pageSize);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                Timber.e("点击搜索");
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Clearing the text removes focus from the field. Other edits are ignored.
                if (TextUtils.isEmpty(s)) {
                    Timber.e("清空内容");
                    searchView.clearFocus();
                }
                return false;
            }
        });

        hotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Rows of both adapters are HotTopicDto, so either list returns the same topicName
                // extra.
                HotTopicDto item = (HotTopicDto) baseQuickAdapter.getItem(i);
                finishResult(new Intent().putExtra("topicName", item.getName()));
            }
        });

        topicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                HotTopicDto item = (HotTopicDto) baseQuickAdapter.getItem(i);
                finishResult(new Intent().putExtra("topicName", item.getName()));
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @OnClick({R.id.txt_change, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_change:
                // Fetches a new hot batch and leaves the used-topic list untouched.
                hotTopicChangeBatch();

                break;
            case R.id.btn_add:
                new XPopup.Builder(context)
                        .asInputConfirm("自定义话题", "请输入话题", new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // Empty input shows a prompt and returns nothing. Only non-empty
                                // text is passed back as the topic name.
                                if (TextUtils.isEmpty(text)) {
                                    showMessage("请输入话题");
                                    return;
                                }
                                finishResult(new Intent().putExtra("topicName", text));
                            }
                        })
                        .show();

                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request so that it names the page being fetched. A failed load-more
        // steps it back.
        ++pageNumber;
        isRefresh = false;
        usedTopicList(pageNumber, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to page 1 whatever page was reached. The stale check in usedTopicList discards
        // any load-more still in flight.
        pageNumber = 1;
        isRefresh = true;
        usedTopicList(pageNumber, pageSize);
    }


    /**
     * 轮换热门话题
     */
    private void hotTopicChangeBatch() {
        Http.http.createApi(CarClubChosenApi.class)
                .hotTopicChangeBatch()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<HotTopicDto>>() {
                    @Override
                    public void success(List<HotTopicDto> response) {
                        // Replaces the batch outright. A failure leaves the current batch on
                        // screen and shows no message.
                        hotAdapter.setNewInstance(response);
                    }

                    @Override
                    public void fail(int errorCode, String message) {

                    }
                });
    }

    /**
     * 常用话题列表（分页）
     */
    private void usedTopicList(int pageNum, int pageSize) {
        // Takes a snapshot of the mode and sequence number at send time, because isRefresh and
        // requestSeq may change before the response arrives.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(CarClubChosenApi.class)
                .usedTopicList(pageNum, pageSize)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<HotTopicDto>>() {
                    @Override
                    public void success(List<HotTopicDto> response) {
                        // Stale response. For example, a load-more is sent as seq 4, then a
                        // refresh as seq 5. When seq 4 returns, its data is dropped and only its
                        // load-more indicator is finished, so it does not keep spinning.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page shows the empty state and disables load-more. A
                            // non-empty one replaces the list and re-enables load-more.
                            if (response.size() == 0) {
                                msvStatusView.showEmpty();
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                msvStatusView.showContent();
                                smartRefresh.setEnableLoadMore(true);
                                topicAdapter.setNewInstance(response);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            // Appends the page after the rows already shown.
                            topicAdapter.addData(response);
                        }

                        // With pageSize 10, a page of 7 marks the end of data, while a page of 10
                        // clears the no-more flag so load-more can ask for the next page. Here
                        // pageSize is the parameter, and every caller passes the field value.
                        if (response.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // A failed refresh shows the error state and disables load-more, so no
                        // later page is requested on top of a failed first page.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            smartRefresh.setEnableLoadMore(false);
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // Rolls back the advance from onLoadMore. If page 3 fails, pageNumber
                            // returns to 2 and the next load-more requests page 3 again.
                            --pageNumber;
                        }
                        // Shown in both modes, but not for stale responses, which returned above.
                        context.showMessage(errorCode, message);
                    }
                });

    }


}
