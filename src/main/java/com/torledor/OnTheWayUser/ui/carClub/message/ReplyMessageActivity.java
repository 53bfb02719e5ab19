/*
 * Shows a paged list of comment and reply notifications and opens the related post when a row is
 * tapped. init builds the row adapter, and initListener loads page 1 and wires up pull-to-refresh,
 * load-more, retry taps on the status view and row taps. Every load goes through
 * commentReplyMessage. It captures the refresh/load-more mode and a request sequence number so
 * that only the newest response changes the list, the status view and the page counter. Type "1"
 * rows show the post excerpt block; all other rows hide it and put the quoted parent comment after
 * the title.
 */
package com.torledor.OnTheWayUser.ui.carClub.message;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.torledor.OnTheWayUser.dto.ReplyMsgDto;
import com.torledor.OnTheWayUser.ui.carClub.post.PostDetailActivity;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知消息（评论、回复）
 */
public class ReplyMessageActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Package-visible rather than private because the generated ViewBinder assigns these fields
     * directly.
     */
    @Bind(R.id.rcy_msg)
    RecyclerView rcyMsg;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /**
     * Raw-typed handle to the anonymous adapter built in init. Its rows are ReplyMsgDto items.
     */
    private BaseQuickAdapter msgAdapter;

    /**
     * 1-based page last requested. It is reset to 1 by every refresh path, advanced by load-more
     * and stepped back when a current load-more fails.
     */
    private int pageNumber = 1;
    /**
     * Rows asked for per page. A shorter page is taken as the end of the data.
     */
    private int pageSize = 10;
    /**
     * Read when a request is sent, to tell its callback whether to replace the list and finish the
     * refresh, or to append and finish the load-more.
     */
    private boolean isRefresh;
    /**
     * Raised once per request. A callback whose captured value no longer matches knows a newer
     * request has superseded it.
     */
    private int requestSeq;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading view stays up until the first response settles it into content, empty or
        // error.
        msvStatusView.showLoading();
        msgAdapter = new BaseQuickAdapter<ReplyMsgDto, BaseViewHolder>(R.layout.item_carclub_msg, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ReplyMsgDto item) {

                // The whole title is styled dark grey, 15dp and bold. The text put after it is
                // added around the styled title, so it stays plain.
                String title = item.getTitle();
                SpannableStringBuilder ssb = new SpannableStringBuilder(title);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, title.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ssb.setSpan(new AbsoluteSizeSpan(15, true), 0, title.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                if (item.getType().equals("1")) {
                    //一级评论
                    helper.setGone(R.id.rl_post, false);
                    // The styled title is used on its own here, and the reply line shows the
                    // comment itself.
                    helper.setText(R.id.txt_title, ssb);
                    helper.setText(R.id.txt_post_content, item.getInvitationContent());
                    helper.setText(R.id.txt_reply, item.getCommentContent());
                } else {
                    //二级评论
                    helper.setGone(R.id.rl_post, true);
                    // The styled title is inserted at index 0 in front of the full-width colon and
                    // the parent comment. For example, title "Ann" and parent "nice" give
                    // "Ann：nice", with only "Ann" bold and dark.
                    helper.setText(R.id.txt_title, new SpannableStringBuilder("：" + item.getPrimaryCommentContent()).insert(0, ssb));
                    helper.setText(R.id.txt_reply, item.getCommentContent());
                }

                Glide.with(context)
                        .load(item.getUserAvatar())
                        .apply(GlideUtils.avatarRequestOptions())
                        .into((ImageView) helper.getView(R.id.img_user));
                // The time text is shown as received, with no formatting.
                helper.setText(R.id.txt_time, item.getTime());

            }
        };
        rcyMsg.setLayoutManager(new LinearLayoutManager(context));
        rcyMsg.setAdapter(msgAdapter);

    }

    @Override
    protected void initListener() {
        pageNumber = 1;
        isRefresh = true;
        // The first load runs as a refresh, so its response replaces the list and moves the status
        // view out of loading.
        commentReplyMessage(pageNumber, pageSize);

        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);
        // The empty and error views retry the same way: show loading again and restart from page 1
        // as a refresh.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                commentReplyMessage(pageNumber, pageSize);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                commentReplyMessage(pageNumber, pageSize);
            }
        });

        msgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ReplyMsgDto item = (ReplyMsgDto) adapter.getItem(position);
                // A post opens only when the id is non-empty and parses to a number above zero.
                // For example, "0" does nothing, while "12" starts PostDetailActivity with "12"
                // under the key "id".
                if (!TextUtils.isEmpty(item.getInvitationId()) && Double.parseDouble(item.getInvitationId()) > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getInvitationId());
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
        // The page is advanced before the request is sent. If the request fails, the fail callback
        // steps it back, so the next pull asks for the same page again.
        pageNumber++;
        isRefresh = false;
        commentReplyMessage(pageNumber, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-down restarts paging at page 1, and its response replaces rather than appends.
        pageNumber = 1;
        isRefresh = true;
        commentReplyMessage(pageNumber, pageSize);
    }

    /**
     * 评论消息接口
     */
    private void commentReplyMessage(int pageNum, int pageSize) {
        // Copied into a local because isRefresh can be changed by a later call before this
        // response arrives.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(CarClubChosenApi.class)
                .commentReplyMessage(pageNum, pageSize)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<ReplyMsgDto>>() {
                    @Override
                    public void success(List<ReplyMsgDto> result) {
                        // A superseded response is discarded without touching the rows or the page
                        // counter. If it was a load-more, its footer is still closed so it doesn't
                        // keep spinning.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page switches to the empty view, whose tap listener
                            // retries.
                            if (result.size() == 0) {
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                msgAdapter.setNewInstance(result);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            msgAdapter.addData(result);
                        }
                        // Example with pageSize 10: 7 rows disables further load-more, while a
                        // full 10 re-enables it after an earlier end.
                        if (result.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // Same stale-response handling as in success: close only a superseded
                        // load-more footer and change nothing else.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // Closes whichever indicator this request started. A failed refresh falls
                        // back to the error view; a failed load-more keeps the rows and steps the
                        // page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            pageNumber--;
                        }
                        // The error is reported to the user in both modes, but only for the
                        // current request.
                        context.showMessage(code, msg);
                    }
                });
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_reply_message;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

}
