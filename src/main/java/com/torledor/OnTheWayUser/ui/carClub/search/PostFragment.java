/*
 * Shows car club posts matching a search in a two-column staggered grid, with pull-to-refresh and
 * load-more paging. The query first comes from the hosting CarClubSearchActivity in lazyLoad and
 * later from CarClubSearchEvent messages. Every entry point (lazyLoad, refresh, load more, retry
 * from the empty or error view, new query) sets pageNumber and isRefresh and then calls
 * homePageSearch. homePageSearch captures isRefresh and a new requestSeq number, so its callback
 * knows whether to replace or append the list and can drop answers that a newer request has
 * superseded.
 */
package com.torledor.OnTheWayUser.ui.carClub.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.torledor.OnTheWayUser.ui.carClub.post.PostDetailActivity;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * 搜索——帖子
 */
public class PostFragment extends BaseAxLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.rcy_post)
    RecyclerView rcyPost;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /**
     * Raw-typed, so the item click listener casts items back to InvitationListResultListBean.
     * initListener attaches its click listener here, so init must have run first.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * true when the next answer should replace the list (page 1), false when it should be appended
     * (load more). It is read only at the moment homePageSearch starts.
     */
    private boolean isRefresh;
    /**
     * Increased for every request; a response whose number is no longer current is ignored.
     */
    private int requestSeq;
    /**
     * Search type sent with every request; init fills it from the "type" argument.
     */
    private String type = "";
    /**
     * Current query. lazyLoad fills it and each CarClubSearchEvent replaces it; refresh, load more
     * and retry reuse it.
     */
    private String searchContent = "";
    /**
     * 1-based page last requested; a failed load-more steps it back by one.
     */
    int pageNumber = 1;
    int pageSize = 10;

    /**
     * Puts s under "type" in the arguments, where init reads it back, including when the system
     * recreates the fragment.
     */
    public static PostFragment newInstance(String s) {
        Bundle bundle = new Bundle();
        bundle.putString("type", s);
        PostFragment postFragment = new PostFragment();
        postFragment.setArguments(bundle);
        return postFragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_post;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading view stays until the first homePageSearch answer switches it to content,
        // empty or error.
        msvStatusView.showLoading();
        type = getArguments().getString("type","1");
        // Each post shows its image, the author's avatar, its content as the title, the author's
        // name and its read count. The list starts empty and is filled by homePageSearch.
        mAdapter = new BaseQuickAdapter<CarClubSearchDto.InvitationListResultListBean, BaseViewHolder>(
                R.layout.item_car_club_chosen_list, new ArrayList<>()) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, CarClubSearchDto.InvitationListResultListBean listBean) {

                Glide.with(context).load(listBean.getImage())
                        .apply(GlideUtils.myRequestOptions())
                        .into((ImageView) helper.getView(R.id.iv_img));
                Glide.with(context).load(listBean.getUserAvatar())
                        .apply(GlideUtils.avatarRequestOptions())
                        .into((ImageView) helper.getView(R.id.img_user));


                helper.setText(R.id.txt_title, listBean.getContent());
                helper.setText(R.id.tv_name, listBean.getUserName());
                helper.setText(R.id.tv_readNum, listBean.getReadNum());
            }
        };
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcyPost.setLayoutManager(staggeredGridLayoutManager);
        // Turned off so the list does not pass its scrolling on to a scrolling parent.
        rcyPost.setNestedScrollingEnabled(false);
        rcyPost.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // Both point at this fragment's own implementations of the two listener interfaces.
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);

        // Tapping the empty or error view retries page 1 with the current query: the same steps as
        // onRefresh, plus the loading view.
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
                // The item's id is passed to PostDetailActivity under the key "id".
                CarClubSearchDto.InvitationListResultListBean data = (CarClubSearchDto.InvitationListResultListBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", data.getId());
                startActivity(bundle, PostDetailActivity.class);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked first because lazyLoad registers this fragment, and a view destroyed before
        // lazyLoad ran was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void lazyLoad() {
        mHasLoadedOnce = false;
        // The host must be CarClubSearchActivity, or this cast throws ClassCastException.
        searchContent = ((CarClubSearchActivity) context).getSearchContent();

        pageNumber = 1;
        isRefresh = true;
        homePageSearch(searchContent, type, pageNumber, pageSize);

        // Registered once, after the first request, so later queries reach onGetMessage until
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Timber.e(getClass().getSimpleName() + ":lazyLoad");
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page before asking for it. If the request fails, fail steps pageNumber
        // back, so the same page is asked for again.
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
     * Runs on the main thread because it touches views. A new query restarts at page 1, and the
     * new requestSeq makes any answer still pending for the old query be ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(CarClubSearchEvent event) {
        searchContent = event.getQuery();
        msvStatusView.showLoading();
        pageNumber = 1;
        isRefresh = true;
        homePageSearch(searchContent, type, pageNumber, pageSize);
    }

    /**
     * 搜索帖子
     */
    private void homePageSearch(String keyword, String type, int pageNumber, int pageSize) {
        // The callback uses the isRefresh value taken at call time.
        final boolean refresh = isRefresh;
        // Each call takes a new number, and the callback compares it with the field to see whether
        // a later call has started since.
        final int seq = ++requestSeq;
        Http.http.createApi(CarClubChosenApi.class)
                .homePageSearch(keyword, type, pageNumber, pageSize)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<CarClubSearchDto>() {
                    @Override
                    public void success(CarClubSearchDto data) {
                        // Example: a refresh sends seq 3, then a new query sends seq 4, so answer
                        // 3 arrives with 3 != 4 and is ignored. A stale load-more still stops the
                        // footer, because a newer refresh only finishes the header.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // A null or empty first page shows the empty view and does not touch
                            // the adapter. Otherwise the adapter's list is replaced by the new
                            // page.
                            if (data == null || data.getInvitationListResultList().size() == 0) {
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                mAdapter.setNewInstance(data.getInvitationListResultList());
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            if (data != null) {
                                // Load-more rows are appended after those already shown.
                                mAdapter.addData(data.getInvitationListResultList());
                            }
                        }
                        // A page shorter than pageSize is the last. With pageSize 10, a page of 7
                        // rows turns load-more off, while 10 rows, or a null answer, turn it back
                        // on.
                        if (data != null && data.getInvitationListResultList().size() < pageSize) {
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
                        // Only the gesture that started this request is finished.
                        // The error view is shown only for a failed first page.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // Written with PostFragment.this because the pageNumber parameter
                            // hides the field. It undoes the step from onLoadMore: if page 3
                            // fails, pageNumber goes back to 2, and the next load-more asks for 3
                            // again.
                            PostFragment.this.pageNumber--;
                        }
                        // The code and message are shown for failed refreshes and failed
                        // load-mores alike.
                        context.showMessage(code, msg);
                    }
                });
    }
}
