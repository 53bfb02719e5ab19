/*
 * Shows another user's car-club profile: a header with avatar, name, follow and fan counts and
 * tags, and below it a paged list that switches between the user's circles and their posts.
 * onGetBundle supplies userId. init builds the three adapters, and initListener sends the first
 * requests and wires the refresh, retry and item-click listeners. index, pageNumber and isRefresh
 * are shared by every path that loads a page, and requestSeq lets a response tell whether a newer
 * list request has replaced it. The follow button reads isFollow to decide between following
 * directly and asking before unfollowing.
 */
package com.torledor.OnTheWayUser.ui.carClub;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.FocusSuccessDto;
import com.torledor.OnTheWayUser.dto.MyCircleDto;
import com.torledor.OnTheWayUser.dto.MyDynamicDto;
import com.torledor.OnTheWayUser.dto.UserDetailsDto;
import com.torledor.OnTheWayUser.ui.carClub.circleClub.CircleHomeActivity;
import com.torledor.OnTheWayUser.ui.carClub.post.PostDetailActivity;
import com.torledor.OnTheWayUser.widget.CircleImageView;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as its own pull-to-refresh and load-more listener, so both gestures reach onRefresh and
 * onLoadMore below.
 */
public class CarClubUserActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.iv_photo)
    CircleImageView ivPhoto;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rcy_label)
    RecyclerView rcyLabel;
    @Bind(R.id.tv_follow)
    TextView tvFollow;
    @Bind(R.id.ll_focus)
    LinearLayout llFocus;
    @Bind(R.id.tv_fans)
    TextView tvFans;
    @Bind(R.id.ll_fans)
    LinearLayout llFans;
    @Bind(R.id.tv_add_follow)
    TextView tvAddFollow;
    @Bind(R.id.txt_quanzi)
    TextView txtQuanzi;
    @Bind(R.id.view_quanzi)
    View viewQuanzi;
    @Bind(R.id.rl_quanzi)
    RelativeLayout rlQuanzi;
    @Bind(R.id.txt_dongtai)
    TextView txtDongtai;
    @Bind(R.id.view_dongtai)
    View viewDongtai;
    @Bind(R.id.rl_dongtai)
    RelativeLayout rlDongtai;
    @Bind(R.id.rcy_dynamic)
    RecyclerView rcyDynamic;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    
    /**
     * Lists the user's circles; it backs rcyDynamic while index is 0.
     */
    private BaseQuickAdapter circleAdapter;
    /**
     * Lists the user's posts; it backs rcyDynamic while index is 1.
     */
    private BaseQuickAdapter dynamicAdapter;
    /**
     * Shows the user's tags in the header; each header load replaces its rows.
     */
    private BaseQuickAdapter labelAdapter;
    
    /**
     * Whose profile is shown. Every request sends it, so onGetBundle must fill it before
     * initListener runs, or the empty default is sent.
     */
    private String userId = "";
    /**
     * Selects the tab: 0 means circles and 1 means posts. Any other value would make the load
     * paths request nothing.
     */
    private int index = 0;
    /**
     * "0" means the viewer does not follow this user. Every other value is treated as following,
     * both here and in the header label.
     */
    private String isFollow = "0";
    /**
     * True when the next response is a first page, which replaces the list and may show the empty
     * view. False for a load-more page, which appends. It is read when the request is sent.
     */
    private boolean isRefresh;
    /**
     * Increases by one with every circle or post request. A callback whose saved number differs
     * from the current one is stale, for example a page of circles that arrives after the user
     * switched to posts, and it leaves the list alone.
     */
    private int requestSeq;
    /**
     * The page to request, counting from 1. Refreshes and tab switches reset it; load-more raises
     * it.
     */
    private int pageNumber = 1;
    /**
     * Sent as the page size. A page of circles with fewer rows than this marks the end of the
     * list.
     */
    private int pageSize = 10;
    
    @Override
    protected int getViewId() {
        return R.layout.activity_car_club_user;
    }
    
    @Override
    protected void init(Bundle bundle) {
        // The loading view stays up until the first list response picks content, empty or error.
        msvStatusView.showLoading();
        
        labelAdapter = new BaseQuickAdapter<UserDetailsDto.UserTagsBean, BaseViewHolder>(R.layout.item_car_club_label, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder holder, UserDetailsDto.UserTagsBean bean) {
                holder.setText(R.id.txt_name, bean.getTagsContent());
            }
        };
        rcyLabel.setLayoutManager(new FlowLayoutManager());    // 设置布局管理器,充满效果
        rcyLabel.setNestedScrollingEnabled(false); // 设置不联动
        FlowSpacesItemDecoration decoration = new FlowSpacesItemDecoration(0, 15, 15, 0); // 添加分割线
        rcyLabel.setAdapter(labelAdapter);
        // Added only when the list has no decoration yet, so the spacing is never applied twice.
        if (rcyLabel.getItemDecorationCount() == 0) {
            rcyLabel.addItemDecoration(decoration);
        }
        
        // The circle rows show logo, name and introduction.
        circleAdapter = new BaseQuickAdapter<MyCircleDto, BaseViewHolder>(R.layout.item_recommendation_list, new ArrayList()) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, MyCircleDto dto) {
                Glide.with(context).load(dto.getLogo()).apply(GlideUtils.groupRequestOptions()).into((ImageView) holder.getView(R.id.iv_logo));
                holder.setText(R.id.tv_name, dto.getName());
                holder.setText(R.id.tv_content, dto.getIntroduce());
                // setGone with true hides the join button, so the row cannot be used to join from
                // here.
                holder.setGone(R.id.btn_join, true);
            }
        };
        dynamicAdapter = new BaseQuickAdapter<MyDynamicDto, BaseViewHolder>(R.layout.item_car_club_dynamic, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder holder, MyDynamicDto item) {
                holder.setText(R.id.tv_content, item.getContent());
                holder.setText(R.id.tv_date, item.getInvitationTime());
                // Counts above 999 are capped. For example, "1500" shows as 999+ and "12" shows as
                // 12, each followed by the read suffix. An empty count skips the parse and shows
                // only the suffix.
                holder.setText(R.id.tv_readNum, (!TextUtils.isEmpty(item.getReadNum()) && Double.parseDouble(item.getReadNum()) > 999 ? "999+" : item.getReadNum()) + "人阅读");
                holder.setText(R.id.tv_thumbs, item.getThumbsupNum());
                holder.setText(R.id.tv_commentNum, item.getCommentNum());
                
                // A new picture adapter is built on every bind, fed with this post's own pictures.
                BaseQuickAdapter<MyDynamicDto.InvitationPicsBean, BaseViewHolder> adapter = new BaseQuickAdapter<MyDynamicDto.InvitationPicsBean, BaseViewHolder>(R.layout.item_car_club_dynamic_img, item.getInvitationPics()) {
                    @Override
                    protected void convert(BaseViewHolder holder, MyDynamicDto.InvitationPicsBean bean) {
                        Glide.with(context).load(bean.getImage()).apply(GlideUtils.myRequestOptions()).into((ImageView) holder.getView(R.id.image));
                        // The video marker is hidden when the picture's type is "1" and shown for
                        // every other type.
                        holder.setGone(R.id.img_video, bean.getType().equals("1"));
                    }
                };
                // A tap on any picture opens the same post detail as a tap on the row.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int i) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getInvitationId());
                        startActivity(bundle, PostDetailActivity.class);
                    }
                });
                // The pictures sit in three columns. The decoration is then added only once,
                // because recycled rows run convert again and would otherwise stack spacing.
                GridLayoutManager manager = new GridLayoutManager(context, 3);
                ((RecyclerView) holder.getView(R.id.rcy_img)).setLayoutManager(manager);
                GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 5, true);
                if (((RecyclerView) holder.getView(R.id.rcy_img)).getItemDecorationCount() == 0) {
                    ((RecyclerView) holder.getView(R.id.rcy_img)).addItemDecoration(decoration);
                }
                ((RecyclerView) holder.getView(R.id.rcy_img)).setAdapter(adapter);
            }
        };
        rcyDynamic.setLayoutManager(new LinearLayoutManager(context));
        rcyDynamic.setNestedScrollingEnabled(false);
        // Starts on the circles adapter, to match the initial index of 0.
        rcyDynamic.setAdapter(circleAdapter);
        
    }
    
    @Override
    protected void initListener() {
        // The header and the first list page are requested side by side. The header request does
        // not touch requestSeq, so list requests can never mark it stale.
        loadUserInfo();
        pageNumber = 1;
        isRefresh = true;
        if (index == 0) {
            loadCircle(userId, pageNumber, pageSize);
        } else if (index == 1) {
            loadDynamic(userId, pageNumber, pageSize);
        }
        
        // These take effect only after the first page has been requested, so a gesture cannot
        // start before the initial load.
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);
        // The empty view and the error view retry the same way: they show loading and request page
        // 1 of the current tab again.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                if (index == 0) {
                    loadCircle(userId, pageNumber, pageSize);
                } else if (index == 1) {
                    loadDynamic(userId, pageNumber, pageSize);
                }
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                if (index == 0) {
                    loadCircle(userId, pageNumber, pageSize);
                } else if (index == 1) {
                    loadDynamic(userId, pageNumber, pageSize);
                }
            }
        });
        // Opens the tapped post by its invitation id.
        dynamicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                MyDynamicDto item = (MyDynamicDto) adapter.getItem(i);
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getInvitationId());
                startActivity(bundle, PostDetailActivity.class);
            }
        });
        
        // Opens the tapped circle's home by its IM group id, not by a circle id.
        circleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                MyCircleDto item = (MyCircleDto) adapter.getItem(i);
                Bundle bundle = new Bundle();
                bundle.putString("imGroupId", item.getImGroupId());
                startActivity(bundle, CircleHomeActivity.class);
            }
        });
    }
    
    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing key gives the empty string, not null.
        userId = bundle.getString("userId", "");
        
    }
    
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies CarClubUserActivity$$ViewBinder, which fills the @Bind fields and routes the
        // @OnClick ids to onViewClicked.
        ButterKnife.bind(this);
    }
    
    /**
     * The two tab cases restyle the tab labels, with the chosen one at 18 and bold and its
     * underline shown, then swap the adapter and reload from page 1. The follow button either
     * follows at once or asks for confirmation before unfollowing.
     */
    @OnClick({R.id.ll_focus, R.id.ll_fans, R.id.rl_quanzi, R.id.rl_dongtai, R.id.tv_add_follow})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_focus:
                bundle.putString("userId", userId);
                startActivity(bundle, MyFocusActivity.class);
                break;
            case R.id.ll_fans:
                bundle.putString("userId", userId);
                startActivity(bundle, MyFansActivity.class);
                break;
            case R.id.rl_quanzi:
                txtQuanzi.setTextSize(18);
                txtQuanzi.setTypeface(Typeface.DEFAULT_BOLD);
                viewQuanzi.setVisibility(View.VISIBLE);
                txtDongtai.setTextSize(15);
                txtDongtai.setTypeface(Typeface.DEFAULT);
                viewDongtai.setVisibility(View.GONE);
                // The adapter is swapped before the request, so the response fills the list the
                // user now sees. The new requestSeq value makes any pending response from the
                // other tab stale.
                rcyDynamic.setAdapter(circleAdapter);
                msvStatusView.showLoading();
                index = 0;
                pageNumber = 1;
                isRefresh = true;
                loadCircle(userId, pageNumber, pageSize);
                break;
            case R.id.rl_dongtai:
                txtDongtai.setTextSize(18);
                txtDongtai.setTypeface(Typeface.DEFAULT_BOLD);
                viewDongtai.setVisibility(View.VISIBLE);
                txtQuanzi.setTextSize(15);
                txtQuanzi.setTypeface(Typeface.DEFAULT);
                viewQuanzi.setVisibility(View.GONE);
                rcyDynamic.setAdapter(dynamicAdapter);
                msvStatusView.showLoading();
                index = 1;
                pageNumber = 1;
                isRefresh = true;
                loadDynamic(userId, pageNumber, pageSize);
                break;
            case R.id.tv_add_follow:
                // Only "0" counts as not following. Any other value leads to the unfollow
                // confirmation.
                if (isFollow.equals("0")) {
                    carFriendsHomepageFollow(userId);
                } else {
                    CommomDialog commomDialog = new CommomDialog(context, R.style.dialog, "确定取消关注吗？",
                            new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                    // Unfollows only when the user confirms. Dismissing the dialog
                                    // leaves the state unchanged.
                                    if (confirm) {
                                        cancelAttention(userId);
                                    }
                                }
                            });
                    commomDialog.setPositiveButton("确定").show();
                }
                break;
        }
    }
    
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Appends the next page. A failed page steps the page number back, so the next
        // load-more asks for it again.
        pageNumber++;
        // The load methods read this when they send the request, so the response appends instead
        // of replacing.
        isRefresh = false;
        if (index == 0) {
            loadCircle(userId, pageNumber, pageSize);
        } else if (index == 1) {
            loadDynamic(userId, pageNumber, pageSize);
        }
    }
    
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // For example, after pages 1 to 3 have loaded, a pull sets the page back to 1 and the
        // response replaces all thirty rows.
        pageNumber = 1;
        isRefresh = true;
        // The header is reloaded too, so the counts and follow state match the server after a
        // pull.
        loadUserInfo();
        if (index == 0) {
            loadCircle(userId, pageNumber, pageSize);
        } else if (index == 1) {
            loadDynamic(userId, pageNumber, pageSize);
        }
    }
    
    /**
     * Fills the header and sets isFollow from the server, so the follow button always follows the
     * latest answer. A failure only shows a message and leaves the header as it was.
     */
    private void loadUserInfo() {
        Http.http.createApi(CarClubChosenApi.class).carFriendUserInfo(userId).compose(context.applySchedulers()).subscribe(new RequestCallBack<UserDetailsDto>() {
            @Override
            public void success(UserDetailsDto dto) {
                isFollow = dto.getIsFollow();
                // The label is chosen by the same "0" rule that onViewClicked uses.
                tvAddFollow.setText(!dto.getIsFollow().equals("0") ? "已关注" : "+关注");
                Glide.with(context).load(dto.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into(ivPhoto);
                tvName.setText(dto.getNickName());
                tvFollow.setText(dto.getFollowNum());
                tvFans.setText(dto.getFansNum());
                // Replaces all the tags with this response's tags.
                labelAdapter.setList(dto.getUserTags());
            }
    
            @Override
            public void fail(int code, String msg) {
                showMessage(code, msg);
            }
        });
    }
    
    /**
     * The parameters shadow the fields of the same name. That is why the page-size check and the
     * page step-back reach the fields through CarClubUserActivity.this.
     */
    private void loadCircle(String userId, int pageNumber, int pageSize) {
        // Snapshots the refresh flag when the request is sent, because another gesture may change
        // it before the response arrives.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(CarClubChosenApi.class).othersCircle(userId, pageNumber, pageSize).compose(context.applySchedulers()).subscribe(new RequestCallBack<List<MyCircleDto>>() {
            @Override
            public void success(List<MyCircleDto> list) {
                // A stale response changes no list and no view state. A stale load-more still
                // stops its own spinner so it does not spin forever.
                if (seq != requestSeq) {
                    if (!refresh) {
                        smartRefresh.finishLoadMore();
                    }
                    return;
                }
                if (refresh) {
                    smartRefresh.finishRefresh();
                    // An empty first page shows the empty view, whose click retries, and turns
                    // load-more off, because there is nothing to page from.
                    if (list.size() == 0) {
                        msvStatusView.showEmpty();
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        msvStatusView.showContent();
                        smartRefresh.setEnableLoadMore(true);
                        circleAdapter.setNewInstance(list);
                    }
                } else {
                    smartRefresh.finishLoadMore();
                    circleAdapter.addData(list);
                }
                // Compares the row count with the page size. For example, with a size of 10, a
                // page of 7 rows marks the end, while a full page of 10 resets the marker so a
                // later load-more can run.
                if (list.size() < CarClubUserActivity.this.pageSize) {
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
                // Stops whichever spinner is running. A failed first page turns load-more off and
                // shows the error view, whose click retries page 1; a failed later page keeps the
                // rows and steps the page back.
                if (refresh) {
                    smartRefresh.finishRefresh();
                    smartRefresh.setEnableLoadMore(false);
                    msvStatusView.showError();
                } else {
                    smartRefresh.finishLoadMore();
                    CarClubUserActivity.this.pageNumber--;
                }
                context.showMessage(code, msg);
            }
        });
    }
    
    /**
     * Works like loadCircle but also accepts a null list. It marks the end of the posts only when
     * a load-more page comes back empty, not when a page is short.
     */
    private void loadDynamic(String userId, int pageNumber, int pageSize) {
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(CarClubChosenApi.class).othersDynamic(userId, pageNumber, pageSize).compose(context.applySchedulers()).subscribe(new RequestCallBack<List<MyDynamicDto>>() {
            @Override
            public void success(List<MyDynamicDto> list) {
                if (seq != requestSeq) {
                    if (!refresh) {
                        smartRefresh.finishLoadMore();
                    }
                    return;
                }
                if (refresh) {
                    if (list == null || list.size() == 0) {
                        msvStatusView.showEmpty();
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        msvStatusView.showContent();
                        smartRefresh.setEnableLoadMore(true);
                        dynamicAdapter.setNewInstance(list);
                    }
                    // The refresh spinner is stopped after the list state is set, not before as in
                    // the circle path.
                    smartRefresh.finishRefresh();
                } else {
                    // Shows content even for an empty load-more page, since the rows already
                    // loaded are still shown.
                    msvStatusView.showContent();
                    if (list != null && list.size() != 0) {
                        dynamicAdapter.addData(list);
                        smartRefresh.finishLoadMore();
                    } else {
                        // An empty later page ends paging, so the footer stops offering more.
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }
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
                // The message is shown before the views change state; the rest matches the circle
                // failure path.
                context.showMessage(code, msg);
                if (refresh) {
                    smartRefresh.finishRefresh();
                    msvStatusView.showError();
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    smartRefresh.finishLoadMore();
                    CarClubUserActivity.this.pageNumber--;
                }
            }
        });
    }
    
    /**
     * Blocks the screen with a loading view for the whole request. Success sets isFollow to "0"
     * and the label to follow again; failure keeps both and shows the server's message.
     */
    private void cancelAttention(String targetUserId) {
        showLoading();
        Http.http.createApi(CarClubChosenApi.class).cancelAttention(targetUserId).compose(context.applySchedulers()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String s) {
                dismissLoading();
                showMessage("取消关注成功！");
                isFollow = "0";
                tvAddFollow.setText("+关注");
            }
            
            @Override
            public void fail(int code, String msg) {
                dismissLoading();
                showMessage(code, msg);
            }
        });
    }
    
    /**
     * Follows the user behind a loading view. Success sets isFollow to "1" and the label to
     * followed, and the response body is not read. Failure leaves the state as it was.
     */
    private void carFriendsHomepageFollow(String targetUserId) {
        showLoading();
        Http.http.createApi(CarClubChosenApi.class).carFriendsHomepageFollow(targetUserId).compose(context.applySchedulers()).subscribe(new RequestCallBack<FocusSuccessDto>() {
            @Override
            public void success(FocusSuccessDto s) {
                dismissLoading();
                showMessage("已关注！");
                isFollow = "1";
                tvAddFollow.setText("已关注");
            }
            
            @Override
            public void fail(int code, String msg) {
                dismissLoading();
                showMessage(code, msg);
            }
        });
    }
}
