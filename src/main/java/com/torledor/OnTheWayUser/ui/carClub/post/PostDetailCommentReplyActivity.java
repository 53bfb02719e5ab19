/*
 * Shows one comment on a car-club post with a paged list of its replies, and lets the user reply
 * to it or to a reply, and add or remove thumbs-ups on either. Every data load goes through
 * invitationCommentReply: init builds the adapter, initListener fires the first page-1 load and
 * registers the refresh, load-more, retry and item handlers, and each response fills the header
 * views and either replaces or extends the reply list. pageNumber and isRefresh are set by each
 * caller just before a load, and requestSeq lets a response know whether a newer request has
 * started. commentsBean holds the last loaded comment and gates the header's click handler. Reply
 * and thumbs-up requests show a loading indicator, then either reload page 1 or patch the shown
 * flags and counts in place.
 */
package com.torledor.OnTheWayUser.ui.carClub.post;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.CarClubChosenApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.CommentDialog;
import com.torledor.OnTheWayUser.dto.PostDetailCommentDto;
import com.torledor.OnTheWayUser.dto.SavePostCommentReplyDto;
import com.torledor.OnTheWayUser.widget.CircleImageView;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

public class PostDetailCommentReplyActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.toolbar_title)
    Toolbar toolbarTitle;
    @Bind(R.id.img_user)
    CircleImageView imgUser;
    @Bind(R.id.txt_user_name)
    TextView txtUserName;
    @Bind(R.id.txt_time)
    TextView txtTime;
    @Bind(R.id.img_dianzan)
    ImageView imgDianzan;
    @Bind(R.id.txt_thumbsupNum)
    TextView txtThumbsupNum;
    @Bind(R.id.ll_thumbsup)
    LinearLayout llThumbsup;
    @Bind(R.id.txt_content)
    TextView txtContent;
    @Bind(R.id.rcy_reply)
    RecyclerView rcyReply;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.btn_conetnt)
    Button btnConetnt;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * 1-based page for the next list request: onLoadMore raises it, every refresh path resets it
     * to 1, and a failed load-more lowers it again.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Read from the bundle in onGetBundle, empty when absent; every list load queries with it
     * except the reload after a reply, which uses the id passed to that request.
     */
    private String commentId = "";       // 评论ID
    /**
     * Used only to build the toolbar title; defaults to "0" when the bundle lacks it.
     */
    private String replyNumber = "";
    /**
     * Tells the next invitationCommentReply call whether to replace the list (true) or append a
     * page (false).
     */
    private boolean isRefresh;
    /**
     * Incremented by each list request; a response whose captured number no longer equals it is
     * treated as stale.
     */
    private int requestSeq;
    private BaseQuickAdapter replyAdapter;
    /**
     * Null until the first successful load, so the header click handler does nothing before then.
     */
    private PostDetailCommentDto.CommentsBean commentsBean;     // 评论详情
    /**
     * Keeps the latest dialog so its OK handler can dismiss it; each tap creates a new one.
     */
    private CommentDialog commentDialog;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // getString with a default gives the default when the key is missing or maps to null.
        commentId = bundle.getString("commentId", "");
        replyNumber = bundle.getString("replyNumber", "0");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_post_detail_comment_reply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and wires the @OnClick handler through the matching ViewBinder;
        // it looks views up in the activity's window, so the layout holding these ids must already
        // be set.
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading state stays until the first response switches it to content, empty or error.
        msvStatusView.showLoading();
        // The adapter starts with an empty list that the first successful refresh replaces through
        // setNewInstance.
        replyAdapter = new BaseQuickAdapter<PostDetailCommentDto.CommentsBean.CommentReplyBean, BaseViewHolder>(R.layout.item_post_detail_comment_reply, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, PostDetailCommentDto.CommentsBean.CommentReplyBean item) {
                Glide.with(context).load(item.getFromAvatar()).apply(GlideUtils.avatarRequestOptions()).into((ImageView) helper.getView(R.id.img_user));
                helper.setText(R.id.txt_user_name, item.getFromNickName());
                helper.setText(R.id.txt_time, item.getCreateTime());
                // The row icon depends only on getIsReplyThumbsup being "1"; any other value shows
                // ic_dianzan.
                helper.setImageResource(R.id.img_dianzan, item.getIsReplyThumbsup().equals("1") ? R.mipmap.dianzan_true : R.mipmap.ic_dianzan);
                helper.setText(R.id.txt_thumbsupNum, item.getReplyThumbNumber());
                helper.setText(R.id.txt_content, item.getContent());
            }
        };
        rcyReply.setLayoutManager(new LinearLayoutManager(context));
        rcyReply.setAdapter(replyAdapter);
        // Built from the bundle count, e.g. replyNumber "5" gives 共5条回复, and not updated by later
        // loads.
        toolbarTitle.setTitle("共" + replyNumber + "条回复");
    }

    @Override
    protected void initListener() {

        // The first load runs here as a page-1 refresh, before the refresh and load-more listeners
        // are set.
        pageNumber = 1;
        isRefresh = true;

        invitationCommentReply(commentId, pageNumber, pageSize);

        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);

        // Empty and error views both retry with a page-1 refresh, showing the loading state again
        // first.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                invitationCommentReply(commentId, pageNumber, pageSize);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                invitationCommentReply(commentId, pageNumber, pageSize);
            }
        });

        // Registers ll_thumbsup inside each row so taps on it reach onItemChildClick instead of
        // the item click listener.
        replyAdapter.addChildClickViewIds(R.id.ll_thumbsup);
        replyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                PostDetailCommentDto.CommentsBean.CommentReplyBean commentReplyBean = (PostDetailCommentDto.CommentsBean.CommentReplyBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_thumbsup:
                        // A reply already marked "1" is un-liked, otherwise liked; type "3"
                        // selects replies.
                        if (commentReplyBean.getIsReplyThumbsup().equals("1")) {
                            cancelThumbsUp(commentReplyBean.getId(), "3");
                        } else {
                            saveThumbsUp(commentReplyBean.getId(), "3");
                        }
                        break;
                }
            }
        });
        replyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PostDetailCommentDto.CommentsBean.CommentReplyBean commentReplyBean = (PostDetailCommentDto.CommentsBean.CommentReplyBean) adapter.getItem(position);
                // Replies written by the logged-in user, matched against login_id from Hawk, are
                // refused before any dialog opens.
                if (commentReplyBean.getFromUserId().equals(Hawk.get("login_id", ""))) {
                    showMessage("不能回复自己");
                    return;
                }
                commentDialog = new CommentDialog(context, R.style.cus_dialog, new CommentDialog.OnCloseListener() {
                    @Override
                    public void onOkClick(String string) {
                        // Empty input leaves the dialog open with a prompt; only non-empty text
                        // closes it and sends.
                        if (TextUtils.isEmpty(string)) {
                            showMessage("请输入内容");
                            return;
                        }
                        commentDialog.dismiss();
                        // Sends type "2" with the tapped reply as replyId and its author as
                        // recipient; the reply's comment id is also what the list reloads with on
                        // success.
                        saveInvitationCommentReply(commentReplyBean.getInvitationId(), commentReplyBean.getCommentId(), commentReplyBean.getId(), "2", commentReplyBean.getFromUserId(), string);
                    }
                });
                commentDialog.show();
                // Prefills the edit field after show, addressing the reply's author.
                commentDialog.updateEdit("回复 " + commentReplyBean.getFromNickName() + "：");
            }
        });
    }

    @OnClick({R.id.btn_conetnt, R.id.ll_thumbsup})
    public void onViewClicked(View view) {
        // Both header controls need the comment loaded by invitationCommentReply, so taps before
        // the first successful response are ignored.
        if (commentsBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_conetnt:
                commentDialog = new CommentDialog(context, R.style.cus_dialog, new CommentDialog.OnCloseListener() {
                    @Override
                    public void onOkClick(String string) {
                        if (TextUtils.isEmpty(string)) {
                            showMessage("请输入内容");
                            return;
                        }
                        commentDialog.dismiss();
                        // A reply to the header comment passes type "1", the comment id both as
                        // invitationCommentId and as replyId, and the comment's author as
                        // recipient.
                        saveInvitationCommentReply(commentsBean.getInvitationId(), commentsBean.getId(), commentsBean.getId(), "1", commentsBean.getUserId(), string);
                    }
                });
                commentDialog.show();
                commentDialog.updateEdit("请输入");
                break;
            case R.id.ll_thumbsup:
                // Type "2" targets the comment itself; like or unlike follows its current
                // isThumbsup flag.
                if (commentsBean.getIsThumbsup().equals("1")) {
                    cancelThumbsUp(commentsBean.getId(), "2");
                } else {
                    saveThumbsUp(commentsBean.getId(), "2");
                }
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before requesting, e.g. after pages 1 and 2 this asks for page 3; a failure
        // puts the number back.
        pageNumber++;
        isRefresh = false;
        invitationCommentReply(commentId, pageNumber, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts at page 1 in replace mode.
        pageNumber = 1;
        isRefresh = true;
        invitationCommentReply(commentId, pageNumber, pageSize);
    }

    /**
     * 帖子评论回复列表
     *
     * @param commentsId
     * @param pageNumber
     * @param pageSize
     */
    private void invitationCommentReply(String commentsId, int pageNumber, int pageSize) {
        // Mode and sequence number are captured now because the shared fields can change before
        // the response arrives. Example: a pull-to-refresh (seq 5) then a load-more (seq 6) makes
        // the refresh response stale if it comes back later.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(CarClubChosenApi.class).invitationCommentReply(commentsId, pageNumber, pageSize).compose(context.applySchedulers())
                .subscribe(new RequestCallBack<PostDetailCommentDto.CommentsBean>() {
                    @Override
                    public void success(PostDetailCommentDto.CommentsBean o) {
                        // For a stale response only a pending load-more animation is stopped; its
                        // data is dropped.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        dismissLoading();
                        // The header is filled from every current response, load-more pages
                        // included.
                        commentsBean = o;
                        // 评论详情
                        Glide.with(context).load(o.getUserAvatar()).apply(GlideUtils.avatarRequestOptions()).into(imgUser);
                        txtUserName.setText(o.getUserName());
                        txtTime.setText(o.getCreateTime());
                        imgDianzan.setImageResource(o.getIsThumbsup().equals("1") ? R.mipmap.dianzan_true : R.mipmap.ic_dianzan);
                        txtThumbsupNum.setText(o.getThumbsupNum());
                        txtContent.setText(o.getContent());
                        // 评论回复列表
                        if (refresh) {
                            // A refresh with no replies shows the empty view without clearing the
                            // adapter; otherwise the new list replaces the old one.
                            smartRefresh.finishRefresh();
                            if (o == null || o.getCommentReply().size() == 0) {
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                replyAdapter.setNewInstance(o.getCommentReply());
                            }
                        } else {
                            // Load-more appends the page to the rows already shown.
                            smartRefresh.finishLoadMore();
                            if (o != null) {
                                replyAdapter.addData(o.getCommentReply());
                            }
                        }
                        // 列表加载结束提示
                        if (o != null && o.getCommentReply().size() < pageSize) {
                            // Reached when a page holds fewer than pageSize replies: with pageSize
                            // 10, 7 replies stops load-more, while exactly 10 goes to
                            // resetNoMoreData and keeps it on.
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
                        // A failed refresh shows the error view, whose click retries page 1. A
                        // failed load-more lowers pageNumber so the next attempt asks for the same
                        // page, e.g. a failed page 3 leaves pageNumber at 2 and the next load-more
                        // requests 3 again.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            PostDetailCommentReplyActivity.this.pageNumber--;
                            smartRefresh.finishLoadMore();
                        }
                        context.showMessage(code, msg);
                    }
                });
    }

    /**
     * 回复评论
     *
     * @param invitationId       帖子Id
     * @param invitationCommentId 回复的评论Id
     * @param replyId            回复Id(评论Id或回复Id)
     * @param type               1:直接评论，2：回复
     * @param toUserId           回复的用户Id
     * @param string             回复内容
     */
    private void saveInvitationCommentReply(String invitationId, String invitationCommentId, String replyId, String type, String toUserId, String string) {
        // The loading indicator shown here is dismissed on both outcomes.
        showLoading();
        Http.http.createApi(CarClubChosenApi.class).saveInvitationCommentReply(invitationId, invitationCommentId, replyId, type, toUserId, string).compose(context.applySchedulers())
                .subscribe(new RequestCallBack<SavePostCommentReplyDto>() {
                    @Override
                    public void success(SavePostCommentReplyDto o) {
                        dismissLoading();
                        // On success the list reloads from page 1 with invitationCommentId, which
                        // is commentsBean's id for header replies and the reply's getCommentId for
                        // row replies.
                        pageNumber = 1;
                        isRefresh = true;
                        invitationCommentReply(invitationCommentId, pageNumber, pageSize);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        // On failure nothing local changes; only the server message is shown.
                        showMessage(code, msg);
                    }
                });
    }

    /**
     * 点赞
     *
     * @param id
     * @param type 2：评论点赞，3：回复点赞
     */
    private void saveThumbsUp(String id, String type) {
        showLoading();
        Http.http.createApi(CarClubChosenApi.class).saveThumbsUp(id, type).compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String o) {
                        dismissLoading();
                        // Type "2" updates the header comment and its views; any other type
                        // searches the adapter's rows for this id.
                        if (type.equals("2")) {
                            commentsBean.setIsThumbsup("1");
                            // The count is kept as a string: "4" is parsed, incremented and stored
                            // as "5", then shown.
                            commentsBean.setThumbsupNum((Integer.parseInt(commentsBean.getThumbsupNum()) + 1) + "");
                            imgDianzan.setImageResource(R.mipmap.dianzan_true);
                            txtThumbsupNum.setText(commentsBean.getThumbsupNum());
                        } else {
                            List<PostDetailCommentDto.CommentsBean.CommentReplyBean> commentReply = replyAdapter.getData();
                            for (PostDetailCommentDto.CommentsBean.CommentReplyBean commentReplyBean : commentReply) {
                                // Every row whose id matches is changed, not only the first one.
                                if (commentReplyBean.getId().equals(id)) {
                                    commentReplyBean.setIsReplyThumbsup("1");
                                    commentReplyBean.setReplyThumbNumber((Integer.parseInt(commentReplyBean.getReplyThumbNumber()) + 1) + "");
                                }
                            }
                            // Redraws all rows so convert picks up the changed flag and count.
                            replyAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

    /**
     * 取消点赞
     *
     * @param id
     * @param type 2：评论点赞，3：回复点赞
     */
    private void cancelThumbsUp(String id, String type) {
        showLoading();
        Http.http.createApi(CarClubChosenApi.class).cancelThumbsUp(id, type).compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String o) {
                        dismissLoading();
                        if (type.equals("2")) {
                            // Mirrors saveThumbsUp: the flag becomes "0" and the count drops by
                            // one, e.g. "5" becomes "4".
                            commentsBean.setIsThumbsup("0");
                            commentsBean.setThumbsupNum((Integer.parseInt(commentsBean.getThumbsupNum()) - 1) + "");
                            imgDianzan.setImageResource(R.mipmap.ic_dianzan);
                            txtThumbsupNum.setText(commentsBean.getThumbsupNum());
                        } else {
                            List<PostDetailCommentDto.CommentsBean.CommentReplyBean> commentReply = replyAdapter.getData();
                            for (PostDetailCommentDto.CommentsBean.CommentReplyBean commentReplyBean : commentReply) {
                                if (commentReplyBean.getId().equals(id)) {
                                    commentReplyBean.setIsReplyThumbsup("0");
                                    commentReplyBean.setReplyThumbNumber((Integer.parseInt(commentReplyBean.getReplyThumbNumber()) - 1) + "");
                                }
                            }
                            // Rows are redrawn so their icons fall back to ic_dianzan and show the
                            // lowered counts.
                            replyAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // On failure the flags and counts stay as they were; only the message is
                        // shown.
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });

    }
}
