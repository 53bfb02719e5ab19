/*
 * Shows car club search results as a list of circles, fetched page by page from
 * CarClubChosenApi.homePageSearch into a RecyclerView. Every load goes through homePageSearch.
 * lazyLoad, pull-to-refresh, retry from the empty or error view, and a CarClubSearchEvent from the
 * bus all restart at page 1, while load-more moves pageNumber forward. isRefresh tells the
 * response callback whether to replace the list or add to it, and requestSeq lets it drop answers
 * to older requests. The fragment joins the default EventBus in lazyLoad and leaves it in
 * onDestroyView.
 */
package com.torledor.OnTheWayUser.ui.carClub.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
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
import com.torledor.OnTheWayUser.ui.carClub.circleClub.CircleHomeActivity;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class CircleFragment extends BaseAxLazyFragment implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.rcy_circle)
    RecyclerView rcyCircle;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    private String type = "";//1:帖子 2：话题 3：圈子
    private BaseQuickAdapter mAdapter;
    private String searchContent = "";
    /**
     * Page to ask for; starts at 1, goes up with load-more and back down when that page fails.
     */
    int pageNumber = 1;
    int pageSize = 10;
    /**
     * True when the pending request should replace the list rather than add to it.
     */
    private boolean isRefresh;
    /**
     * Counts search requests so that only the response to the latest one is applied.
     */
    private int requestSeq;

    public static CircleFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        CircleFragment fragment = new CircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();
        // Falls back to "3" when the argument is missing; the value is sent unchanged as the type
        // of every search request.
        type = getArguments().getString("type", "3");
        mAdapter = new BaseQuickAdapter<CarClubSearchDto.CircleListResultBean, BaseViewHolder>(R.layout.item_recommendation_list, new ArrayList<>()) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, CarClubSearchDto.CircleListResultBean bean) {
                Glide.with(CircleFragment.this.context).load(bean.getLogo()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.iv_logo));
                helper.setText(R.id.tv_name, bean.getName());
                helper.setText(R.id.tv_content, bean.getIntroduce());
                // The join button is always hidden in these search results.
                helper.setGone(R.id.btn_join, true);
            }
        };
        rcyCircle.setLayoutManager(new LinearLayoutManager(context));
        rcyCircle.setAdapter(mAdapter);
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

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CarClubSearchDto.CircleListResultBean circleListResultBean = (CarClubSearchDto.CircleListResultBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // Only the circle's imGroupId is passed to CircleHomeActivity.
                bundle.putString("imGroupId", circleListResultBean.getImGroupId());
                startActivity(bundle, CircleHomeActivity.class);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        mHasLoadedOnce = false;
        // Picks up any query the activity already holds, so a page opened after a search starts
        // filtered. The cast requires the host to be CarClubSearchActivity.
        searchContent = ((CarClubSearchActivity) context).getSearchContent();

        pageNumber = 1;
        isRefresh = true;
        homePageSearch(searchContent, type, pageNumber, pageSize);
        // lazyLoad can run more than once, and EventBus refuses to register the same subscriber
        // twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Timber.e(getClass().getSimpleName() + ":lazyLoad");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request is sent; fail lowers it again so the next load-more asks for
        // the same page.
        pageNumber = pageNumber + 1;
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
     * Delivered on the main thread so the status view and list can be touched directly. A new
     * query always restarts from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(CarClubSearchEvent event) {
        searchContent = event.getQuery();
        msvStatusView.showLoading();
        pageNumber = 1;
        isRefresh = true;
        homePageSearch(searchContent, type, pageNumber, pageSize);
    }

    private void homePageSearch(String searchContent, String type, int pageNumber, int pageSize) {
        // Each call takes a new id, and an answer whose id no longer equals requestSeq is from an
        // older request. Example: a load-more sent as id 5 is overtaken by a new search, id 6;
        // when the rows for id 5 arrive, they are not added to the new results.
        final int requestId = ++requestSeq;
        // isRefresh is copied now because a later call can change the field before this answer
        // arrives.
        final boolean refresh = isRefresh;
        Http.http.createApi(CarClubChosenApi.class)
                .homePageSearch(searchContent, type, pageNumber, pageSize)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<CarClubSearchDto>() {
                    @Override
                    public void success(CarClubSearchDto responseBody) {
                        if (requestId != requestSeq) {
                            // A stale load-more still ends the load-more spinner so the footer
                            // does not stay stuck.
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // A missing body or zero rows shows the empty view in place of the
                            // list.
                            if (responseBody == null || responseBody.getCircleListResult().size() == 0) {
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                mAdapter.setNewInstance(responseBody.getCircleListResult());
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            if (responseBody != null) {
                                mAdapter.addData(responseBody.getCircleListResult());
                            }
                        }
                        // A short page means there is no more data. Example with pageSize 10: 7
                        // rows turn off further load-more, and 10 rows keep it on.
                        if (responseBody != null && responseBody.getCircleListResult().size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        if (requestId != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // The error view replaces the list only when the first page failed; a
                        // failed load-more page keeps the rows.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // The parameter hides the field of the same name, so the field is
                            // named in full. Example: page 3 fails, pageNumber drops to 2, and the
                            // next load-more asks for page 3 again.
                            CircleFragment.this.pageNumber = CircleFragment.this.pageNumber - 1;
                        }
                        context.showMessage(code, msg);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the bus along with the view keeps events from reaching a fragment whose bound
        // views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
