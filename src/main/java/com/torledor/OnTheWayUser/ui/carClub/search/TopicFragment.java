/*
 * Lists hot topics matching a search, one per row, and pages through them with pull-to-refresh and
 * load-more. The query comes from CarClubSearchActivity in lazyLoad and afterwards from
 * CarClubSearchEvent messages. Each trigger resets or advances pageNumber, sets isRefresh and
 * calls homePageSearch. A per-request sequence number lets homePageSearch's callback discard
 * answers that a newer call has overtaken. It then either replaces the list (page 1) or appends to
 * it (later pages).
 */
package com.torledor.OnTheWayUser.ui.carClub.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.CarClubChosenApi;
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.dto.CarClubSearchDto;
import com.torledor.OnTheWayUser.dto.eventBusDto.CarClubSearchEvent;
import com.torledor.OnTheWayUser.ui.carClub.topic.TopicHomeActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * 搜索——话题
 */
public class TopicFragment extends BaseAxLazyFragment implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.rcy_topic)
    RecyclerView rcyTopic;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;


    /**
     * Raw-typed, so clicks cast items back to HotTopicResultBean. It is created in init, which
     * must therefore run before initListener.
     */
    private BaseQuickAdapter mAdapter;

    /**
     * true means the next answer replaces the list, false means it is appended. homePageSearch
     * copies it when a request starts.
     */
    private boolean isRefresh;
    /**
     * Search type for the API, set in init from the "type" argument.
     */
    private String type = "";
    /**
     * Query reused by refresh, load more and retry; it is replaced whenever a CarClubSearchEvent
     * arrives.
     */
    private String searchContent = "";
    int pageNumber = 1;
    int pageSize = 10;
    /**
     * Incremented per request; a response whose number is no longer current is dropped.
     */
    private int requestSeq;

    /**
     * The type goes into the arguments bundle, which init reads after creation.
     */
    public static TopicFragment newInstance(String s) {
        Bundle bundle = new Bundle();
        bundle.putString("type", s);
        TopicFragment fragment = new TopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_topic;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Loading stays visible until the first answer picks content, empty or error.
        msvStatusView.showLoading();
        // "2" is used only when the arguments carry no "type" key.
        type = getArguments().getString("type","2");
        // Each topic row shows its name and its join count followed by "人参与".
        mAdapter = new BaseQuickAdapter<CarClubSearchDto.HotTopicResultBean,BaseViewHolder>(R.layout.item_topic, new ArrayList<>()) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, CarClubSearchDto.HotTopicResultBean item) {
                helper.setText(R.id.txt_name, item.getName());
                helper.setText(R.id.txt_num, item.getJoinNum() + "人参与");
            }
        };

        rcyTopic.setLayoutManager(new LinearLayoutManager(context));
        rcyTopic.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);

        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                homePageSearch(searchContent, type, pageNumber, pageSize);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                homePageSearch(searchContent, type, pageNumber, pageSize);
            }
        });

        // Opens TopicHomeActivity for the tapped topic, passing its id under "topicCategoryId".
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CarClubSearchDto.HotTopicResultBean hotTopicResultBean = (CarClubSearchDto.HotTopicResultBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("topicCategoryId",hotTopicResultBean.getId());
                startActivity(bundle, TopicHomeActivity.class);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked because registration happens in lazyLoad, which may not have run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void lazyLoad() {
        mHasLoadedOnce = false;
        // Requires the host to be CarClubSearchActivity, or the cast throws.
        searchContent = ((CarClubSearchActivity) context).getSearchContent();
        pageNumber = 1;
        isRefresh = true;
        homePageSearch(searchContent, type, pageNumber, pageSize);

        // Registered after the first request, and only if not already registered, so queries typed
        // later are delivered to onGetMessage.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Timber.e(getClass().getSimpleName() + ":lazyLoad");
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request. fail decrements it again so a retried load-more requests
        // the same page.
        pageNumber++;
        isRefresh = false;
        homePageSearch(searchContent, type, pageNumber, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        homePageSearch(searchContent, type, pageNumber, pageSize);
    }


    /**
     * A new query shows the loading view and starts over at page 1. The fresh sequence number
     * makes a pending answer for the previous query be ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(CarClubSearchEvent event) {
        searchContent = event.getQuery();
        msvStatusView.showLoading();
        pageNumber = 1;
        isRefresh = true;
        homePageSearch(searchContent, type, pageNumber, pageSize);
    }

    private void homePageSearch(String keyword, String type, int pageNumber, int pageSize) {
        final boolean refresh = isRefresh;
        // The pre-increment gives this call a unique number that later calls will exceed.
        final int seq = ++requestSeq;
        Http.http.createApi(CarClubChosenApi.class)
                .homePageSearch(keyword, type, pageNumber, pageSize)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<CarClubSearchDto>() {
                    @Override
                    public void success(CarClubSearchDto data) {
                        // A superseded answer is ignored. A superseded load-more still ends the
                        // footer animation, since a newer refresh would only finish the header.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // Uses the isRefresh value captured when the request was made.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // A null or empty first page shows the empty view and leaves the
                            // adapter as it was. A non-empty one replaces the adapter's list.
                            if (data == null || data.getHotTopicResult().size() == 0) {
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                mAdapter.setNewInstance(data.getHotTopicResult());
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            if (data != null) {
                                mAdapter.addData(data.getHotTopicResult());
                            }
                        }
                        // Fewer rows than pageSize means no more pages. For example, 4 of 10 turns
                        // load-more off, while a full page or a null answer turns it on again.
                        if (data != null && data.getHotTopicResult().size() < pageSize) {
                            // 已经加载全部了
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // Shown only when page 1 failed.
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // Qualified because the parameter of the same name hides the field.
                            // This undoes the increment made in onLoadMore.
                            TopicFragment.this.pageNumber--;
                        }
                        // The failure code and message reach the user whether the refresh or the
                        // load-more failed.
                        context.showMessage(code, msg);
                    }
                });

    }


}
