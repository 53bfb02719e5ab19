/*
 * Shows the user's like messages as a paged, pull-to-refresh list. Every fetch goes through
 * thumbsupMessage, which captures whether it is a refresh and a sequence number. On a response it
 * either replaces the adapter data (refresh) or appends to it (load more), then updates the
 * refresh layout's spinners and its no-more-data state. The first load in initListener,
 * pull-to-refresh and the empty and error retry views all reset to page 1. Load more advances the
 * page, and a failed load more steps it back. Tapping a row opens the post detail screen when the
 * row carries a positive invitation id.
 */
package com.torledor.OnTheWayUser.ui.carClub.message;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.torledor.OnTheWayUser.dto.ThumbsupMsgDto;
import com.torledor.OnTheWayUser.ui.carClub.post.PostDetailActivity;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of like messages. pageNumber is 1-based and isRefresh records whether the next
 * request's response should replace the list or be appended to it.
 */
public class LikeMessageActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.rcy_msg)
    RecyclerView rcyMsg;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    private int pageNumber = 1;
    /**
     * Rows requested per page; also the threshold that decides when paging ends.
     */
    private int pageSize = 10;
    private BaseQuickAdapter msgAdapter;
    private boolean isRefresh;
    /**
     * Incremented by every thumbsupMessage call; a response whose captured number differs from it
     * belongs to a superseded request and is dropped.
     */
    private int requestSeq;

    @Override
    protected int getViewId() {
        return R.layout.activity_like_message;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading view stays until the first response calls showContent, showEmpty or
        // showError.
        msvStatusView.showLoading();
        msgAdapter = new BaseQuickAdapter<ThumbsupMsgDto, BaseViewHolder>(R.layout.item_carclub_msg, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, ThumbsupMsgDto item) {
                // The reply text is hidden on every like row.
                helper.setGone(R.id.txt_reply, true);
                String temp = item.getTitle();
                // The title gets colour, 15dp size (the true flag selects dip units) and bold over
                // its full length, all on one builder that both branches below reuse.
                SpannableStringBuilder builder = new SpannableStringBuilder(temp);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));
                builder.setSpan(span, 0, temp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15, true);
                builder.setSpan(sizeSpan, 0, temp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD); //加粗
                builder.setSpan(styleSpan, 0, temp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // Type "1" shows the post block, with the title and the content in separate views.
                // Any other type hides the block and shows title, "：" and content on one line; the
                // styled builder is inserted at 0, so only the title part carries the spans.
                if (item.getThumbsupType().equals("1")) {
                    helper.setGone(R.id.rl_post, false);
                    helper.setText(R.id.txt_title, builder);
                    helper.setText(R.id.txt_post_content, item.getContent());
                } else {
                    helper.setGone(R.id.rl_post, true);
                    helper.setText(R.id.txt_title, new SpannableStringBuilder("：" + item.getContent()).insert(0, builder));
                }


                // The avatar is loaded with the shared avatar options from GlideUtils into the
                // row's image view.
                Glide.with(context)
                        .load(item.getUserAvatar())
                        .apply(GlideUtils.avatarRequestOptions())
                        .into((ImageView) helper.getView(R.id.img_user));
                helper.setText(R.id.txt_time, item.getTime());
            }
        };
        rcyMsg.setLayoutManager(new LinearLayoutManager(context));
        rcyMsg.setAdapter(msgAdapter);

    }

    @Override
    protected void initListener() {
        // The first page is requested here as a refresh, before the refresh and load-more
        // listeners are attached.
        pageNumber = 1;
        isRefresh = true;
        thumbsupMessage(pageNumber, pageSize);
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        // The empty and error retry taps do the same thing: show loading again and restart from
        // page 1 as a refresh.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                thumbsupMessage(pageNumber, pageSize);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                thumbsupMessage(pageNumber, pageSize);
            }
        });

        //跳转到话题详情
        msgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ThumbsupMsgDto dto = (ThumbsupMsgDto) adapter.getItem(position);
                // Opens the detail only when the id is non-empty and parses to a number above
                // zero, so "0" or "" leaves the tap without effect. The id is passed under the key
                // "id".
                if (!TextUtils.isEmpty(dto.getInvitationId()) && Double.parseDouble(dto.getInvitationId()) > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", dto.getInvitationId());
                    startActivity(bundle, PostDetailActivity.class);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request and fail() undoes it. A failed load of page 3
        // leaves pageNumber at 2, so the next pull asks for page 3 again.
        pageNumber += 1;
        isRefresh = false;
        thumbsupMessage(pageNumber, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        thumbsupMessage(pageNumber, pageSize);
    }

    /**
     * 获取点赞消息
     */
    private void thumbsupMessage(int pageNumber, int pageSize) {
        // Both values are captured now because a later call can change isRefresh and requestSeq
        // before this response arrives.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(CarClubChosenApi.class)
                .thumbsupMessage(pageNumber, pageSize)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<ThumbsupMsgDto>>() {
                    @Override
                    public void success(List<ThumbsupMsgDto> data) {
                        // A stale load-more still finishes the load-more spinner so it does not
                        // keep spinning; a stale refresh does nothing here.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // On a refresh, an empty page shows the empty view; otherwise the page
                            // replaces the adapter's data.
                            if (data.size() == 0) {//判断数据是否为空
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                msgAdapter.setNewInstance(data);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            // Load-more rows are appended after the existing ones, even when the
                            // page is empty.
                            msgAdapter.addData(data);
                        }
                        // A short page ends paging. With pageSize 10, a page of 7 rows turns on
                        // no-more-data, while a full 10 resets it so another load more is allowed.
                        if (data.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int code, String message) {
                        // Same stale check as in success: a superseded load-more only stops its
                        // spinner and leaves pageNumber as it is.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // Stops whichever spinner matches the request. Only a failed refresh shows
                        // the error view; a failed load-more keeps the rows.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // The outer field, not the parameter, is rolled back, so the next load
                            // more retries the same page.
                            LikeMessageActivity.this.pageNumber -= 1;
                        }
                        // The message is shown for both refresh and load-more failures.
                        context.showMessage(code, message);
                    }
                });
    }
}
