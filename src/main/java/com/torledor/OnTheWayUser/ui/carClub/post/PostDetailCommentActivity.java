/*
 * Shows a post's comments in a window 80% of the screen tall, docked to the bottom, as a hot list
 * and a paged full list; each row previews up to three replies and offers like, reply and
 * view-all-replies actions, and a bottom button posts a new comment. Every load goes through
 * invitationComment, which numbers each request so that only the newest response touches the
 * lists. Refresh, retry and each successful comment or reply restart at page 1, while load-more
 * advances pageNumber and steps it back on failure. Likes are applied in place to matching rows in
 * both lists once the server accepts them, and invitationId from the launching bundle goes with
 * every request.
 */
package com.torledor.OnTheWayUser.ui.carClub.post;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.torledor.OnTheWayUser.dto.SavePostCommentDto;
import com.torledor.OnTheWayUser.dto.SavePostCommentReplyDto;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情评论
 */
public class PostDetailCommentActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * These view fields are filled by PostDetailCommentActivity$$ViewBinder when ButterKnife.bind
     * runs in onCreate, and set back to null by its unbind.
     */
    @Bind(R.id.txt_hot_comment)
    TextView txtHotComment;
    @Bind(R.id.rcy_hot_comment)
    RecyclerView rcyHotComment;
    @Bind(R.id.txt_all_comment)
    TextView txtAllComment;
    @Bind(R.id.rcy_all_comment)
    RecyclerView rcyAllComment;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Tapping this button reaches onViewClicked, which opens the new-comment dialog.
     */
    @Bind(R.id.btn_conetnt)
    Button btnConetnt;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    //评论输入框
    private CommentDialog commentDialog;

    //评论适配器
    private BaseQuickAdapter hotCommentAdapter;
    /**
     * The full list: a refresh replaces its data and a load-more appends to it, while
     * hotCommentAdapter is replaced by every applied response.
     */
    private BaseQuickAdapter allCommentAdapter;

    /**
     * 1-based page of the full list last requested; every refresh path resets it to 1, onLoadMore
     * adds one, and a failed load-more takes one off again.
     */
    private int pageNumber = 1;
    /**
     * Rows asked for per page; a response with fewer full-list rows than this marks paging as
     * finished.
     */
    private int pageSize = 10;

    /**
     * Stays empty until onGetBundle sets it; passed to every load, comment and reply request on
     * this screen.
     */
    private String invitationId = "";

    /**
     * Tells the next invitationComment call to replace (true) or append (false); it is copied at
     * call time because a later call can change it before the response arrives.
     */
    private boolean isRefresh;
    /**
     * Raised by one for each invitationComment call; a response is applied only if the number it
     * captured still equals this, so an older, slower response cannot overwrite a newer one.
     */
    private int requestSeq;


    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading state stays until the first response switches to content, empty or error.
        msvStatusView.showLoading();

        // Full width and 80% of screen height, e.g. a 2000 px screen gives 1600 px; with BOTTOM
        // gravity the window sits against the lower edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, new Double(ToolUtils.getScreenHeight(context) * 0.8).intValue());
        getWindow().setGravity(Gravity.BOTTOM);


        // Starts empty; each applied response swaps in the server's hot list with setNewInstance.
        List<PostDetailCommentDto.CommentsBean> hotCommentList = new ArrayList<>();
        // Binds one hot comment row: avatar, name, time, like icon and count, text, then an inline
        // preview of its replies.
        hotCommentAdapter = new BaseQuickAdapter<PostDetailCommentDto.CommentsBean, BaseViewHolder>(R.layout.item_post_detail_comment,
                hotCommentList) {
            @Override
            protected void convert(BaseViewHolder helper, PostDetailCommentDto.CommentsBean item) {
                Glide.with(context).load(item.getUserAvatar())
                        .apply(GlideUtils.avatarRequestOptions()).into((ImageView) helper.getView(R.id.img_user));
                helper.setText(R.id.txt_user_name, item.getUserName());
                helper.setText(R.id.txt_time, item.getCreateTime());
                // isThumbsup "1" picks dianzan_true; any other value picks ic_dianzan, and the
                // like handlers below flip the value between "1" and "0".
                helper.setImageResource(R.id.img_dianzan, item.getIsThumbsup().equals("1") ? R.mipmap.dianzan_true : R.mipmap.ic_dianzan);
                helper.setText(R.id.txt_thumbsupNum, item.getThumbsupNum());
                helper.setText(R.id.txt_content, item.getContent());

                //设置评论条目
                helper.setGone(R.id.ll_comment_reply, item.getCommentReply().size()> 0 ? false : true);
                // The reply-count link is shown only when replyNumber, parsed as a number, is at
                // least 2; with "0" or "1" it is hidden.
                helper.setGone(R.id.txt_replyCount, Double.parseDouble(item.getReplyNumber()) >= 2 ? false : true);
                helper.setText(R.id.txt_replyCount, "共" + item.getReplyNumber() + "条回复");
                List<PostDetailCommentDto.CommentsBean.CommentReplyBean> commentReply = item.getCommentReply();
                // The preview holds at most three replies: subList gives a view of the first
                // three, so with five replies only indices 0 to 2 appear and the rest are reached
                // through the reply-count link.
                if (commentReply != null && commentReply.size() > 3) {
                    commentReply = item.getCommentReply().subList(0, 3);
                }
                // A new nested adapter is built on each bind because every comment carries its own
                // reply list.
                BaseQuickAdapter<PostDetailCommentDto.CommentsBean.CommentReplyBean, BaseViewHolder> commentReplyAdapter =
                        new BaseQuickAdapter<PostDetailCommentDto.CommentsBean.CommentReplyBean, BaseViewHolder>(R.layout.item_post_detail_comment_item,
                                commentReply) {
                            @Override
                            protected void convert(BaseViewHolder helper, PostDetailCommentDto.CommentsBean.CommentReplyBean item) {
                                // replyType "1" renders "name：text"; any other value renders "from
                                // 回复 to：text", naming both the author and the person answered.
                                if (item.getReplyType().equals("1")) {
                                    String allStr = item.getFromNickName() + "：" + item.getContent();

                                    SpannableStringBuilder spannableString = new SpannableStringBuilder(allStr);
                                    // The first span covers the name plus the colon after it: for
                                    // fromNickName "Li" it spans 0 to 3, "Li：", and the second
                                    // span colors everything after.
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6492FA")), 0, item.getFromNickName().length() + 1, 34);
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), item.getFromNickName().length() + 1, allStr.length(), 34);
                                    helper.setText(R.id.txt_iv, spannableString);
                                } else {
                                    String allStr = item.getFromNickName() + " 回复 " + item.getNickName() + "：" + item.getContent();


                                    SpannableStringBuilder spannableString = new SpannableStringBuilder(allStr);
                                    // The separator " 回复 " is four characters, hence the +4
                                    // offsets; for "Li" answering "Wu" the spans are 0–2 name, 2–6
                                    // separator, 6–8 target name, and 8 to the end for the colon
                                    // and text.
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6492FA")), 0, item.getFromNickName().length(), 34);
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), item.getFromNickName().length(), item.getFromNickName().length() + 4, 34);
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6492FA")), item.getFromNickName().length() + 4, item.getFromNickName().length() + 4 + item.getNickName().length(), 34);
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), item.getFromNickName().length() + 4 + item.getNickName().length(), allStr.length(), 34);
                                    helper.setText(R.id.txt_iv, spannableString);
                                }
                            }
                        };
                final RecyclerView rcyComment = helper.getView(R.id.rcy_comment);
                rcyComment.setLayoutManager(new LinearLayoutManager(context));
                // Nested scrolling is turned off so the inner list does not scroll on its own
                // inside the outer list's row.
                rcyComment.setNestedScrollingEnabled(false);
                rcyComment.setAdapter(commentReplyAdapter);
                // Tapping a previewed reply answers that reply's author.
                commentReplyAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        //回复评论
                        PostDetailCommentDto.CommentsBean.CommentReplyBean currDto =
                                (PostDetailCommentDto.CommentsBean.CommentReplyBean) adapter.getItem(position);
                        // The id stored under "login_id" (default "") is compared with the reply's
                        // author; a match shows the "cannot reply to yourself" message and opens
                        // no dialog.
                        if (currDto.getFromUserId().equals(Hawk.get("login_id", ""))) {
                            showMessage("不能回复自己");
                            return;
                        }
                        // commentDialog is reassigned each time a dialog opens; the listener
                        // dismisses through the field, which at that moment refers to this dialog.
                        commentDialog = new CommentDialog(context, R.style.cus_dialog, new CommentDialog.OnCloseListener() {
                            @Override
                            public void onOkClick(String str) {
                                // Empty input keeps the dialog open and only shows the "please
                                // enter content" message.
                                if (TextUtils.isEmpty(str)) {
                                    showMessage("请输入内容");
                                    return;
                                }
                                commentDialog.dismiss();
                                // Reply to a reply: type "2", the parent comment id as commentId,
                                // the tapped reply's own id as replyId, and the reply's author as
                                // recipient.
                                saveInvitationCommentReply(invitationId, currDto.getCommentId(), currDto.getId(), "2", currDto.getFromUserId(), str);
                            }
                        });
                        commentDialog.show();
                        // Prefills the input with "回复 <author>：" so the user sees who is being
                        // answered.
                        commentDialog.updateEdit("回复 " + currDto.getFromNickName() + "：");
                    }
                });
            }
        };
        // The hot list takes a vertical layout and no nested scrolling, like the inner reply
        // lists.
        rcyHotComment.setLayoutManager(new LinearLayoutManager(context));
        rcyHotComment.setNestedScrollingEnabled(false);
        rcyHotComment.setAdapter(hotCommentAdapter);

        List<PostDetailCommentDto.CommentsBean> allCommentList = new ArrayList<>();
        // The full list reuses the hot list's row layout and binding; only the avatar request
        // options differ.
        allCommentAdapter = new BaseQuickAdapter<PostDetailCommentDto.CommentsBean, BaseViewHolder>(R.layout.item_post_detail_comment,
                allCommentList) {
            @Override
            protected void convert(BaseViewHolder helper, PostDetailCommentDto.CommentsBean item) {
                Glide.with(context).load(item.getUserAvatar())
                        .apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.img_user));
                helper.setText(R.id.txt_user_name, item.getUserName());
                helper.setText(R.id.txt_time, item.getCreateTime());
                helper.setImageResource(R.id.img_dianzan, item.getIsThumbsup().equals("1") ? R.mipmap.dianzan_true : R.mipmap.ic_dianzan);
                helper.setText(R.id.txt_thumbsupNum, item.getThumbsupNum());
                helper.setText(R.id.txt_content, item.getContent());


                //设置评论条目
                helper.setGone(R.id.ll_comment_reply, item.getCommentReply().size() > 0 ? false : true);
                helper.setGone(R.id.txt_replyCount, Double.parseDouble(item.getReplyNumber()) >= 2 ? false : true);
                helper.setText(R.id.txt_replyCount, "共" + item.getReplyNumber() + "条回复");
                List<PostDetailCommentDto.CommentsBean.CommentReplyBean> commentReply = item.getCommentReply();
                // Same three-reply cap as the hot list preview.
                if (commentReply != null && commentReply.size() > 3) {
                    commentReply = item.getCommentReply().subList(0, 3);
                }
                BaseQuickAdapter<PostDetailCommentDto.CommentsBean.CommentReplyBean, BaseViewHolder> commentReplyAdapter =
                        new BaseQuickAdapter<PostDetailCommentDto.CommentsBean.CommentReplyBean, BaseViewHolder>(R.layout.item_post_detail_comment_item,
                                commentReply) {
                            @Override
                            protected void convert(BaseViewHolder helper, PostDetailCommentDto.CommentsBean.CommentReplyBean item) {
                                // Same span layout as the hot list: "1" gives name and text, any
                                // other type gives author, separator, target and text.
                                if (item.getReplyType().equals("1")) {
                                    String allStr = item.getFromNickName() + "：" + item.getContent();

                                    SpannableStringBuilder spannableString = new SpannableStringBuilder(allStr);
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6492FA")), 0, item.getFromNickName().length() + 1, 34);
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), item.getFromNickName().length() + 1, allStr.length(), 34);
                                    helper.setText(R.id.txt_iv, spannableString);
                                } else {
                                    String allStr = item.getFromNickName() + " 回复 " + item.getNickName() + "：" + item.getContent();


                                    SpannableStringBuilder spannableString = new SpannableStringBuilder(allStr);
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6492FA")), 0, item.getFromNickName().length(), 34);
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), item.getFromNickName().length(), item.getFromNickName().length() + 4, 34);
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6492FA")), item.getFromNickName().length() + 4, item.getFromNickName().length() + 4 + item.getNickName().length(), 34);
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), item.getFromNickName().length() + 4 + item.getNickName().length(), allStr.length(), 34);
                                    helper.setText(R.id.txt_iv, spannableString);
                                }
                            }
                        };
                final RecyclerView rcyComment = helper.getView(R.id.rcy_comment);
                rcyComment.setLayoutManager(new LinearLayoutManager(context));
                rcyComment.setNestedScrollingEnabled(false);
                rcyComment.setAdapter(commentReplyAdapter);
                commentReplyAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        //回复评论
                        PostDetailCommentDto.CommentsBean.CommentReplyBean currDto =
                                (PostDetailCommentDto.CommentsBean.CommentReplyBean) adapter.getItem(position);
                        // Same self-reply check against the stored login id as in the hot list.
                        if (currDto.getFromUserId().equals(Hawk.get("login_id", ""))) {
                            showMessage("不能回复自己");
                            return;
                        }
                        commentDialog = new CommentDialog(context, R.style.cus_dialog, new CommentDialog.OnCloseListener() {
                            @Override
                            public void onOkClick(String str) {
                                if (TextUtils.isEmpty(str)) {
                                    showMessage("请输入内容");
                                    return;
                                }
                                commentDialog.dismiss();
                                // Same reply-to-reply arguments as the hot list: type "2", parent
                                // comment id, reply id and reply author.
                                saveInvitationCommentReply(invitationId, currDto.getCommentId(), currDto.getId(), "2", currDto.getFromUserId(), str);
                            }
                        });
                        commentDialog.show();
                        commentDialog.updateEdit("回复 " + currDto.getFromNickName() + "：");
                    }
                });
            }
        };
        // The full list is the one that grows with load-more, inside the SmartRefreshLayout.
        rcyAllComment.setLayoutManager(new LinearLayoutManager(context));
        rcyAllComment.setNestedScrollingEnabled(false);
        rcyAllComment.setAdapter(allCommentAdapter);
    }

    /**
     * Starts the first page-1 load, then wires pull-to-refresh, load-more, and the retry taps on
     * the empty and error views, each of which restarts at page 1 with isRefresh true.
     */
    @Override
    protected void initListener() {

        pageNumber = 1;
        isRefresh = true;
        // The first load needs invitationId already set by onGetBundle so that it targets the
        // right post.
        invitationComment(invitationId, pageNumber, pageSize);

        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state again before asking for page 1.
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                invitationComment(invitationId, pageNumber, pageSize);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                invitationComment(invitationId, pageNumber, pageSize);
            }
        });


        // Only these three child ids raise onItemChildClick; other taps inside a row do not reach
        // the listeners below.
        hotCommentAdapter.addChildClickViewIds(R.id.ll_thumbsup, R.id.txt_content, R.id.txt_replyCount);
        allCommentAdapter.addChildClickViewIds(R.id.ll_thumbsup, R.id.txt_content, R.id.txt_replyCount);
        hotCommentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                //热门评论
                //判断点击事件
                PostDetailCommentDto.CommentsBean currDto = (PostDetailCommentDto.CommentsBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    // Like toggle: the current isThumbsup picks cancel or save, and the row
                    // changes only after the server succeeds.
                    case R.id.ll_thumbsup:
                        //更改点赞信息
                        if (currDto.getIsThumbsup().equals("1")) {
                            //已点赞-取消点赞接口
                            cancelThumbsUp(currDto.getId(), "2");
                        } else {
                            //未点赞-点赞接口
                            saveThumbsUp(currDto.getId(), "2");
                        }
                        break;
                    // Reply to the comment itself: type "1", with the comment id as both commentId
                    // and replyId and the comment's author as recipient.
                    case R.id.txt_content:
                        //回复评论
                        commentDialog = new CommentDialog(context, R.style.cus_dialog, new CommentDialog.OnCloseListener() {
                            @Override
                            public void onOkClick(String str) {
                                if (TextUtils.isEmpty(str)) {
                                    showMessage("请输入内容");
                                    return;
                                }
                                commentDialog.dismiss();
                                saveInvitationCommentReply(invitationId, currDto.getId(), currDto.getId(), "1", currDto.getUserId(), str);
                            }
                        });
                        commentDialog.show();
                        commentDialog.updateEdit("回复 " + currDto.getUserName() + "：");
                        break;
                    // Opens the full reply screen with the comment id and the reply count, both as
                    // strings.
                    case R.id.txt_replyCount:
                        //查看所有回复
                        bundle.putString("commentId", currDto.getId());
                        bundle.putString("replyNumber", currDto.getReplyNumber());
                        startActivity(bundle, PostDetailCommentReplyActivity.class);
                        break;
                }
            }
        });
        // Same three actions for the full list; a like shows in both lists because saveThumbsUp
        // and cancelThumbsUp search both adapters by id.
        allCommentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                //全部评论
                //判断点击事件
                PostDetailCommentDto.CommentsBean currDto = (PostDetailCommentDto.CommentsBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.ll_thumbsup:
                        //更改点赞信息
                        if (currDto.getIsThumbsup().equals("1")) {
                            //已点赞-取消点赞接口
                            cancelThumbsUp(currDto.getId(), "2");
                        } else {
                            //未点赞-点赞接口
                            saveThumbsUp(currDto.getId(), "2");
                        }


                        break;
                    case R.id.txt_content:
                        //回复评论
                        commentDialog = new CommentDialog(context, R.style.cus_dialog, new CommentDialog.OnCloseListener() {
                            @Override
                            public void onOkClick(String str) {
                                if (TextUtils.isEmpty(str)) {
                                    showMessage("请输入内容");
                                    return;
                                }
                                commentDialog.dismiss();
                                saveInvitationCommentReply(invitationId, currDto.getId(), currDto.getId(), "1", currDto.getUserId(), str);
                            }
                        });
                        commentDialog.show();
                        commentDialog.updateEdit("回复 " + currDto.getUserName() + "：");
                        break;
                    case R.id.txt_replyCount:
                        //查看所有回复
                        bundle.putString("commentId", currDto.getId());
                        bundle.putString("replyNumber", currDto.getReplyNumber());
                        startActivity(bundle, PostDetailCommentReplyActivity.class);
                        break;
                }
            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_post_detail_comment;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Without an "invitationId" extra the field stays "".
        invitationId = bundle.getString("invitationId", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and wires the @OnClick method through the generated binder, after
        // super.onCreate.
        ButterKnife.bind(this);
    }


    /**
     * Bound to two views; the id picks between opening the new-comment dialog and closing the
     * screen.
     */
    @OnClick({R.id.btn_conetnt, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_conetnt:
                commentDialog = new CommentDialog(context, R.style.cus_dialog, new CommentDialog.OnCloseListener() {
                    @Override
                    public void onOkClick(String str) {
                        if (TextUtils.isEmpty(str)) {
                            showMessage("请输入内容");
                            return;
                        }
                        commentDialog.dismiss();
                        // A new top-level comment; on success the whole list reloads from page 1.
                        saveInvitationComment(invitationId, str);
                    }
                });
                commentDialog.show();
                commentDialog.updateEdit("请输入");
                break;
            case R.id.img_close:
                finish();
                break;
        }
    }

    /**
     * Advances one page and marks the result as an append; if it fails, fail steps pageNumber
     * back, e.g. a failing page 3 returns it to 2 so the next pull asks for 3 again.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNumber += 1;
        isRefresh = false;
        invitationComment(invitationId, pageNumber, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts at page 1, so the response replaces both lists instead of adding to them.
        pageNumber = 1;
        isRefresh = true;
        invitationComment(invitationId, pageNumber, pageSize);
    }

    /**
     * 获取文章评论信息
     */
    private void invitationComment(String invitationId,
                                   int pageNumber,
                                   int pageSize) {
        // refresh and seq are copied now because isRefresh and requestSeq may change before the
        // callback runs; the parameters pageNumber and pageSize hide the fields of the same name
        // inside this method.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(CarClubChosenApi.class)
                .invitationComment(invitationId,
                        pageNumber,
                        pageSize)
                .compose(context.<PostDetailCommentDto>applySchedulers())
                .subscribe(new RequestCallBack<PostDetailCommentDto>() {
                    @Override
                    public void success(PostDetailCommentDto dto) {
                        // A stale response changes no lists; a stale load-more still calls
                        // finishLoadMore so its footer stops loading, while a stale refresh
                        // returns untouched.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        //评论数量
                        txtHotComment.setText("热门评论（" + dto.getHotComments().size() + "）");
                        txtAllComment.setText("所有评论（" + dto.getAllCommentsNumber() + "）");
                        //热门评论
                        hotCommentAdapter.setNewInstance(dto.getHotComments());
                        //全部评论
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page shows the empty view, whose tap reloads, and
                            // turns load-more off.
                            if (null == dto || dto.getAllComments().size() == 0) {
                                msvStatusView.showEmpty();
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                msvStatusView.showContent();
                                // Rows on page 1 turn load-more back on after an earlier empty
                                // page or failure turned it off.
                                smartRefresh.setEnableLoadMore(true);
                                allCommentAdapter.setNewInstance(dto.getAllComments());
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            if (null != dto) {
                                // Load-more appends the page after the rows already shown.
                                allCommentAdapter.addData(dto.getAllComments());
                            }
                        }
                        // A short page ends paging: with pageSize 10, a page of 7 rows calls
                        // finishLoadMoreWithNoMoreData, while a full page of 10 calls
                        // resetNoMoreData so the footer can load again.
                        if (dto != null && dto.getAllComments().size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int code, String e) {
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // After a first-page failure, load-more stays off until a later refresh
                        // returns rows and re-enables it. A load-more failure keeps the rows and
                        // steps the page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            smartRefresh.setEnableLoadMore(false);
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // The parameter pageNumber hides the field here, so the outer instance
                            // is named to step the field back.
                            PostDetailCommentActivity.this.pageNumber--;
                        }

                        // Shows the returned code and message for both a failed refresh and a
                        // failed load-more.
                        context.showMessage(code, e);
                    }
                });
    }

    /**
     * 文章评论
     */
    private void saveInvitationComment(String invitationId,
                                       String content) {
        // The loading indicator stays until the call returns, on success or failure.
        showLoading();
        Http.http.createApi(CarClubChosenApi.class)
                .saveInvitationComment(invitationId,
                        content)
                .compose(context.<SavePostCommentDto>applySchedulers())
                .subscribe(new RequestCallBack<SavePostCommentDto>() {
                    @Override
                    public void success(SavePostCommentDto dto) {
                        dismissLoading();
                        // Reloads page 1 so the new comment shows up in the lists and counts.
                        pageNumber = 1;
                        isRefresh = true;
                        invitationComment(invitationId, pageNumber, pageSize);
                    }

                    @Override
                    public void fail(int code, String e) {
                        dismissLoading();
                        showMessage(code, e);
                    }
                });
    }

    /**
     * 回复评论
     */
    private void saveInvitationCommentReply(String invitationId,
                                            String commentId,
                                            String replyId,
                                            String replyType,
                                            String toUserId,
                                            String content) {
        // For a reply to a comment, commentId and replyId are both the comment id; for a reply to
        // a reply they are the parent comment id and the reply id, and replyType "1" or "2" tells
        // the two cases apart.
        showLoading();
        Http.http.createApi(CarClubChosenApi.class)
                .saveInvitationCommentReply(invitationId,
                        commentId,
                        replyId,
                        replyType,
                        toUserId,
                        content)
                .compose(context.<SavePostCommentReplyDto>applySchedulers())
                .subscribe(new RequestCallBack<SavePostCommentReplyDto>() {
                    @Override
                    public void success(SavePostCommentReplyDto dto) {
                        dismissLoading();
                        // Reloads page 1 so the new reply shows in the inline preview and in the
                        // counts.
                        pageNumber = 1;
                        isRefresh = true;
                        invitationComment(invitationId, pageNumber, pageSize);
                    }

                    @Override
                    public void fail(int code, String e) {
                        dismissLoading();
                        showMessage(code, e);
                    }
                });
    }

    /**
     * 点赞
     */
    private void saveThumbsUp(String id,
                              String typeValue) {
        // typeValue is passed on as given; both callers on this screen send "2".
        showLoading();
        Http.http.createApi(CarClubChosenApi.class)
                .saveThumbsUp(id, typeValue)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String dto) {
                        dismissLoading();
                        // The same comment can appear in both lists, so every row with a matching
                        // id in each adapter is marked "1" and its count raised by one, e.g. "12"
                        // becomes "13".
                        for (PostDetailCommentDto.CommentsBean bean : (List< PostDetailCommentDto.CommentsBean>)hotCommentAdapter.getData()){
                            if (bean.getId().equals(id)){
                                bean.setIsThumbsup("1");
                                bean.setThumbsupNum((Integer.parseInt(bean.getThumbsupNum()) + 1)+"");
                            }
                        }
                        // The beans were changed in place, so every row is redrawn from them.
                        hotCommentAdapter.notifyDataSetChanged();
                        for (PostDetailCommentDto.CommentsBean bean : (List< PostDetailCommentDto.CommentsBean>)allCommentAdapter.getData()){
                            if (bean.getId().equals(id)){
                                bean.setIsThumbsup("1");
                                bean.setThumbsupNum((Integer.parseInt(bean.getThumbsupNum()) + 1)+"");
                            }
                        }
                        allCommentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(int code, String e) {
                        dismissLoading();
                        showMessage(code, e);
                    }
                });
    }

    /**
     * 取消点赞
     */
    private void cancelThumbsUp(String id,
                                String typeValue) {
        // Mirrors saveThumbsUp with the cancel call; the rows change only on success.
        showLoading();
        Http.http.createApi(CarClubChosenApi.class)
                .cancelThumbsUp(id, typeValue)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String dto) {
                        dismissLoading();
                        for (PostDetailCommentDto.CommentsBean bean : (List< PostDetailCommentDto.CommentsBean>)hotCommentAdapter.getData()){
                            if (bean.getId().equals(id)){
                                // Marks matching rows "0" and lowers the count by one, e.g. "13"
                                // becomes "12", in the hot list and then in the full list below.
                                bean.setIsThumbsup("0");
                                bean.setThumbsupNum((Integer.parseInt(bean.getThumbsupNum()) - 1)+"");
                            }
                        }
                        hotCommentAdapter.notifyDataSetChanged();
                        for (PostDetailCommentDto.CommentsBean bean : (List< PostDetailCommentDto.CommentsBean>)allCommentAdapter.getData()){
                            if (bean.getId().equals(id)){
                                bean.setIsThumbsup("0");
                                bean.setThumbsupNum((Integer.parseInt(bean.getThumbsupNum()) - 1)+"");
                            }
                        }
                        allCommentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(int code, String e) {
                        // On failure no row changes, so the like icon and count keep their earlier
                        // values.
                        dismissLoading();
                        showMessage(code, e);
                    }
                });
    }
}
