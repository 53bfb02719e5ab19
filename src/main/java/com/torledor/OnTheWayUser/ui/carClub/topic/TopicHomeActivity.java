/*
 * Shows one topic's header and a paged two-column feed of its posts, switchable between the two
 * sort values held in status ("1" or "2"). Every load goes through loadTopicHomePage, which reads
 * the shared fields status, topicCategoryId, pageNumber and isRefresh. The initial load,
 * pull-to-refresh, the empty and error retry taps and the sort rows all reset pageNumber to 1 and
 * set isRefresh. Load-more instead increments pageNumber and clears isRefresh. Each request is
 * numbered through requestSeq so that only the most recent response updates the screen. Tapping a
 * post opens PostDetailActivity with that post's id.
 */
package com.torledor.OnTheWayUser.ui.carClub.topic;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.TopicHomePageDto;
import com.torledor.OnTheWayUser.ui.carClub.post.PostDetailActivity;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 话题主页
 */
public class TopicHomeActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.view_zuixin)
    View viewZuixin;
    @Bind(R.id.txt_zuixin)
    TextView txtZuixin;
    @Bind(R.id.rl_zuixin)
    RelativeLayout rlZuixin;
    @Bind(R.id.view_zuire)
    View viewZuire;
    @Bind(R.id.txt_zuire)
    TextView txtZuire;
    @Bind(R.id.rl_zuire)
    RelativeLayout rlZuire;
    @Bind(R.id.rcy_topic)
    RecyclerView rcyTopic;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    /**
     * Sent unchanged with every request. It stays "" when the launching bundle has no
     * topicCategoryId.
     */
    private String topicCategoryId = "";
    private String status = "1";//1最新，2最热
    /**
     * Read once per request in loadTopicHomePage to decide whether the response replaces the list
     * (true) or appends to it (false). Every caller sets it just before calling.
     */
    private boolean isRefresh;
    /**
     * Counts the requests sent. Each request captures its own number, and a response whose number
     * no longer equals this field is discarded because a newer request has been issued since.
     */
    private int requestSeq;
    private int pageNumber = 1;//页面
    /**
     * Also the end-of-feed threshold: a page that returns fewer than 10 rows marks the feed as
     * having no more data.
     */
    private int pageSize = 10;//条数
    /**
     * Raw adapter type whose items are TopicHomePageDto.InvitationListResultBean. The item click
     * casts each row back to that type.
     */
    private BaseQuickAdapter mAdapter;

    @Override
    protected int getViewId() {
        return R.layout.activity_topic_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading state stays until a current response calls showEmpty, showContent or
        // showError.
        msvStatusView.showLoading();
        // Starts with an empty list. Rows arrive only through setNewInstance or addData in
        // loadTopicHomePage.
        mAdapter = new BaseQuickAdapter<TopicHomePageDto.InvitationListResultBean, BaseViewHolder>(R.layout.item_car_club_chosen_list, new ArrayList()) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, TopicHomePageDto.InvitationListResultBean item) {
                Glide.with(context).load(item.getImage()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.iv_img));
                // The video marker is hidden when mediaType equals "1" and shown for any other
                // value.
                helper.setGone(R.id.img_video, item.getMediaType().equals("1"));
                Glide.with(context).load(item.getUserAvatar()).apply(GlideUtils.avatarRequestOptions()).into((ImageView) helper.getView(R.id.img_user));
                helper.setText(R.id.txt_title, item.getContent());
                helper.setText(R.id.tv_name, item.getUserName());
                helper.setText(R.id.tv_readNum, item.getReadNum());
            }
        };
        // Two columns of items with uneven heights, laid out vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcyTopic.setLayoutManager(layoutManager);
        rcyTopic.setNestedScrollingEnabled(false);
        rcyTopic.setAdapter(mAdapter);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Defaults to "" when the key is missing. The value is then reused for every later
        // request.
        topicCategoryId = bundle.getString("topicCategoryId", "");
    }

    @Override
    protected void initListener() {
        // The first request loads page 1 as a refresh. Its result replaces the list and chooses
        // between the empty and content states.
        pageNumber = 1;
        isRefresh = true;
        loadTopicHomePage(status, topicCategoryId, pageNumber, pageSize);
        // Both gestures route to onRefresh and onLoadMore below, which set pageNumber and
        // isRefresh before loading.
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);
        // The empty and error retry handlers are identical. Each shows the loading view again and
        // reloads page 1 as a refresh.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                loadTopicHomePage(status, topicCategoryId, pageNumber, pageSize);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                loadTopicHomePage(status, topicCategoryId, pageNumber, pageSize);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // getItem returns the row at the clicked position, and its id is passed on under
                // the key "id".
                TopicHomePageDto.InvitationListResultBean bean = (TopicHomePageDto.InvitationListResultBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                startActivity(bundle, PostDetailActivity.class);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens here, after super.onCreate returns. The @Bind fields stay null until
        // this point.
        ButterKnife.bind(this);
    }

    /**
     * Both rows run the same steps with the roles swapped. They bold the selected label, show its
     * indicator view, hide the other row's indicator, set status and reload page 1 as a refresh.
     * Tapping the row that is already selected reloads anyway.
     */
    @OnClick({R.id.rl_zuire, R.id.rl_zuixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_zuire:
                txtZuixin.setTypeface(Typeface.DEFAULT);
                viewZuixin.setVisibility(View.GONE);
                txtZuire.setTypeface(Typeface.DEFAULT_BOLD);
                viewZuire.setVisibility(View.VISIBLE);
                // For example, tapping rl_zuire after the first load sends status "2" with page 1
                // and replaces the whole list.
                status = "2";
                pageNumber = 1;
                isRefresh = true;
                loadTopicHomePage(status, topicCategoryId, pageNumber, pageSize);
                break;
            case R.id.rl_zuixin:
                txtZuixin.setTypeface(Typeface.DEFAULT_BOLD);
                viewZuixin.setVisibility(View.VISIBLE);
                txtZuire.setTypeface(Typeface.DEFAULT);
                viewZuire.setVisibility(View.GONE);
                status = "1";
                pageNumber = 1;
                isRefresh = true;
                loadTopicHomePage(status, topicCategoryId, pageNumber, pageSize);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request is sent. fail steps it back, so a failed load-more of
        // page 3 leaves pageNumber at 2 and the next load-more asks for page 3 again.
        pageNumber++;
        isRefresh = false;
        loadTopicHomePage(status, topicCategoryId, pageNumber, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        loadTopicHomePage(status, topicCategoryId, pageNumber, pageSize);
    }

    /**
     * The parameters shadow the fields. The callbacks use the isRefresh value it had when the
     * call was made, and drop a response once a later request has been sent.
     */
    private void loadTopicHomePage(String status, String topicCategoryId, int pageNumber,
                                   int pageSize) {
        // Both values are captured now because the callbacks run later. They must not see an
        // isRefresh or requestSeq that a newer request has changed.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(CarClubChosenApi.class)
                .topicHomePage(status, topicCategoryId, pageNumber, pageSize)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<TopicHomePageDto>() {
                    @Override
                    public void success(TopicHomePageDto result) {
                        dismissLoading();
                        // A newer request has been sent since this one, so this result is dropped.
                        // A stale load-more still stops its footer spinner first.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        tvTitle.setText(result.getName());
                        // The header joins the two counts from the response. For example, 120 and
                        // 8 produce "120人浏览\t\t8人参与".
                        tvContent.setText(result.getReadNum() + "人浏览\t\t" + result.getJoinNum() + "人参与");
                        // A refresh replaces the whole list. An empty first page switches to the
                        // empty view instead of showing rows.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            if (result == null || result.getInvitationListResult().size() == 0) {
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                mAdapter.setNewInstance(result.getInvitationListResult());
                            }
                        } else {
                            // Load-more appends the page after the rows already shown.
                            smartRefresh.finishLoadMore();
                            if (result != null) {
                                mAdapter.addData(result.getInvitationListResult());
                            }
                        }
                        // A short page ends the feed. With pageSize 10, a page of 7 rows calls
                        // finishLoadMoreWithNoMoreData. A full page of 10 resets the no-more flag,
                        // so load-more works again, for instance after a sort switch or a refresh.
                        if (result != null && result.getInvitationListResult().size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int errorCode, String msg) {
                        // Same staleness check as in success. An outdated failure neither shows an
                        // error nor steps pageNumber back.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // The error view is shown only for a failed first page; a failed
                        // load-more keeps the rows and steps the page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            TopicHomeActivity.this.pageNumber--;
                        }
                        // The message is shown for both refresh and load-more failures.
                        context.showMessage(errorCode, msg);
                    }
                });
    }
}
