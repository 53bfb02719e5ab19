/*
 * Shows one category's circles as a paged list with pull-to-refresh, load more, and empty or error
 * states, and lets the user open a circle or ask to join it. newInstance stores the category in
 * the arguments, and init reads its id and builds the adapter. Each paging action sets pageNumber
 * and isRefresh before calling loadFindCircleByCategory. A sequence counter shared by all list
 * requests lets only the latest answer change the list; older ones at most stop the footer
 * spinner. Joining goes through a separate request that only shows messages.
 */
package com.torledor.OnTheWayUser.ui.carClub.circleClub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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
import com.torledor.OnTheWayUser.dto.CategoryDto;
import com.torledor.OnTheWayUser.dto.CircleCategoryDto;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RecommendationListFragment extends BaseAxLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.rcy_recommandation)
    RecyclerView rcyRecommandation;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    /**
     * Set only in init from the arguments; its id becomes categoryId for every list request.
     */
    private CircleCategoryDto chatDto;
    private BaseQuickAdapter recommandationAdapter;

    /**
     * True for a first-page load (lazy load, pull down, retry from the empty or error view) and
     * false for load more. The request method reads this field when it sends, so it must be set
     * before the request starts.
     */
    private boolean isRefresh; //是否下拉
    /**
     * Incremented for each list request; a callback whose captured number differs from it belongs
     * to a superseded request.
     */
    private int requestSeq;
    /**
     * 1-based page to request; reset to 1 by every first-page path and advanced by load more.
     */
    private int pageNumber = 1;
    /**
     * Also the threshold for the end of data: a page shorter than this disables further load more.
     */
    private int pageSize = 10;
    private String categoryId = "";


    public static RecommendationListFragment newInstance(CircleCategoryDto chatDto) {
        Bundle args = new Bundle();
        args.putSerializable("chatDto", chatDto);
        RecommendationListFragment fragment = new RecommendationListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();

        // Relies on newInstance having put a CircleCategoryDto under this key; without it chatDto
        // is null and getId throws.
        chatDto = (CircleCategoryDto) getArguments().getSerializable("chatDto");
        categoryId = chatDto.getId();

        // Starts empty; rows arrive only through setNewInstance or addData in the list callback.
        recommandationAdapter = new BaseQuickAdapter<CategoryDto, BaseViewHolder>(R.layout.item_recommendation_list, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryDto item) {

                Glide
                        .with(context)
                        .load(item.getLogo())
                        .apply(GlideUtils.groupRequestOptions())
                        .into((ImageView) helper.getView(R.id.iv_logo));

                // Name followed by the member count in full-width parentheses, e.g. name "A" and
                // userNum 12 give "A（12人）".
                helper.setText(R.id.tv_name, item.getName() + "（" + item.getUserNum() + "人）");
                helper.setText(R.id.tv_content, item.getIntroduce());
                // The join button is gone when the flag is exactly "1" and shown for any other
                // value.
                helper.setGone(R.id.btn_join, item.getIsJoinCircle().equals("1") ? true : false);
            }
        };
        rcyRecommandation.setLayoutManager(new LinearLayoutManager(context));
        rcyRecommandation.setAdapter(recommandationAdapter);

    }

    @Override
    protected void initListener() {
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);

        // Retrying from the empty view repeats the first-page load, with the loading state shown
        // meanwhile.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                loadFindCircleByCategory(categoryId, pageNumber, pageSize);
            }
        });

        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                loadFindCircleByCategory(categoryId, pageNumber, pageSize);
            }
        });


        // Child clicks reach the listener below only for ids registered here.
        recommandationAdapter.addChildClickViewIds(R.id.btn_join);
        recommandationAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CategoryDto dto = (CategoryDto) adapter.getItem(position);
                if (view.getId() == R.id.btn_join) {
                    // Sends the circle's IM group id, not the category id, as the join request.
                    applyJoinCircles(dto.getImGroupId());
                }
            }
        });

        recommandationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CategoryDto item = (CategoryDto) adapter.getItem(position);
                Bundle param = new Bundle();
                param.putString("imGroupId", item.getImGroupId());
                // Opens CircleHomeActivity, which receives the circle through the imGroupId extra.
                startActivity(param, CircleHomeActivity.class);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_recommandation_list;
    }

    @Override
    protected void lazyLoad() {
        // Sets the base class's mHasLoadedOnce flag, then loads page 1 as a refresh.
        mHasLoadedOnce = true;
        pageNumber = 1;
        isRefresh = true;
        loadFindCircleByCategory(categoryId, pageNumber, pageSize);
        Timber.e(getClass().getSimpleName() + ":lazyLoad");

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request; a failed load more steps it back in fail.
        pageNumber++;
        isRefresh = false;
        loadFindCircleByCategory(categoryId, pageNumber, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        loadFindCircleByCategory(categoryId, pageNumber, pageSize);
    }

    /**
     * The parameters shadow the fields of the same names. The callback uses the isRefresh value
     * captured when the request was sent, and drops an answer that is no longer the latest.
     */
    private void loadFindCircleByCategory(String categoryId, int pageNumber, int pageSize) {
        // Captured now, because a later refresh or load more overwrites the field before this
        // answer arrives.
        final boolean refresh = isRefresh;
        // Pre-incrementing gives this request the new highest number; e.g. if a refresh (seq 4)
        // starts while load more seq 3 is in flight, seq 3's answer is dropped.
        final int seq = ++requestSeq;
        Http.http.createApi(CarClubChosenApi.class)
                .findCircleByCategory(categoryId, pageNumber, pageSize)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<CategoryDto>>() {
                    @Override
                    public void success(List<CategoryDto> dto) {
                        if (seq != requestSeq) {
                            // A stale load more still stops the footer spinner, which the newer
                            // request does not finish when it is a refresh.
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page switches to the empty view and leaves the
                            // adapter's earlier rows unchanged.
                            if (dto.size() == 0) {
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                // Replaces all rows, so pulling down discards pages loaded
                                // earlier.
                                recommandationAdapter.setNewInstance(dto);
                            }

                        } else {
                            smartRefresh.finishLoadMore();
                            // Appends the page after the rows already shown.
                            recommandationAdapter.addData(dto);
                        }
                        // With pageSize 10, a page of 7 rows marks the end of data and 10 rows
                        // re-enables load more; an empty first page also counts as the end.
                        if (dto.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int code, String message) {
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // Only a failed first page shows the error view; a failed load more keeps
                        // the rows.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // Qualified with the outer class because the parameter shadows the
                            // field; e.g. a failed page 3 sets it back to 2 so the next load more
                            // asks for 3 again.
                            RecommendationListFragment.this.pageNumber--;
                        }
                        context.showMessage(code, message);
                    }
                });
    }


    /**
     * 申请加入群组
     */
    private void applyJoinCircles(String imGroupId) {
        // The host's loading indicator stays up until either callback dismisses it.
        context.showLoading();
        Http.http.createApi(CarClubChosenApi.class)
                .applyJoinCircles(imGroupId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String dto) {
                        context.dismissLoading();
                        // Success only shows a message that the request awaits the group owner's
                        // approval; the list is not reloaded.
                        context.showMessage("申请成功，等待群主审核~");
                    }

                    @Override
                    public void fail(int code, String message) {
                        context.dismissLoading();
                        context.showMessage(code, message);
                    }
                });
    }

}
