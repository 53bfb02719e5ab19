/*
 * Shows one circle's home page: a header with logo, name, category, introduction, member count and
 * a join button, up to three member avatars, and a paged, pull-to-refresh list of posts. The group
 * id arrives through the bundle and is passed to every request. onResume and onRefresh fire the
 * header, first-page post and member requests together, while load-more fetches the next page and
 * appends it. Post requests share pageNumber, isRefresh and a sequence counter, so only the newest
 * response changes the list. Each post row builds its own nested tag list and three-column image
 * grid, and tapping a row or one of its images opens that post's detail page.
 */
package com.torledor.OnTheWayUser.ui.carClub.circleClub;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.torledor.OnTheWayUser.dto.CircleFriendDynDto;
import com.torledor.OnTheWayUser.dto.CircleHomeDto;
import com.torledor.OnTheWayUser.dto.CircleMemberDto;
import com.torledor.OnTheWayUser.ui.carClub.post.PostDetailActivity;
import com.torledor.OnTheWayUser.widget.CircleImageView;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class CircleHomeActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    @Bind(R.id.img_logo)
    RoundAngleImageView imgLogo;
    @Bind(R.id.txt_name)
    TextView txtName;
    @Bind(R.id.txt_circleCategoryName)
    TextView txtCircleCategoryName;
    @Bind(R.id.btn_join)
    Button btnJoin;
    @Bind(R.id.txt_introduce)
    TextView txtIntroduce;
    @Bind(R.id.avatar_1)
    CircleImageView avatar1;
    @Bind(R.id.avatar_2)
    CircleImageView avatar2;
    @Bind(R.id.avatar_3)
    CircleImageView avatar3;
    @Bind(R.id.txt_userNum)
    TextView txtUserNum;
    @Bind(R.id.rcy_dynamic)
    RecyclerView rcyDynamic;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Post-list adapter created in init; initListener attaches its row click handler, so it must
     * exist by the time initListener runs.
     */
    private BaseQuickAdapter dynamicAdapter;
    /**
     * One-based page requested next; reset to 1 on refresh or retry, raised by load-more and
     * lowered again when a load-more fails.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private String imGroupId = "";
    /**
     * Decides whether the next post response replaces the list (true) or is appended to it
     * (false). It is read when the request is sent.
     */
    private boolean isRefresh;
    /**
     * Raised by one for every post request sent; a response acts only if its captured number still
     * equals this field, so answers to superseded requests cannot overwrite newer data.
     */
    private int requestSeq;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Falls back to an empty id when the bundle lacks the key.
        imGroupId = bundle.getString("imGroupId", "");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Shows the loading state until the first post response switches it to content, empty or
        // error.
        msvStatusView.showLoading();
        // Rows are post DTOs; the adapter starts with an empty list that later responses replace
        // or extend.
        dynamicAdapter = new BaseQuickAdapter<CircleFriendDynDto, BaseViewHolder>(R.layout.item_circle_dynamic, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, CircleFriendDynDto item) {

                Glide.with(CircleHomeActivity.this.context).load(item.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into((ImageView) helper.getView(R.id.img_avatar));
                helper.setText(R.id.txt_nickName, item.getNickName());
                helper.setText(R.id.tv_date, item.getInvitationTime());
                helper.setText(R.id.tv_readNum, item.getReadNum() + "人阅读");
                helper.setText(R.id.tv_thumbs, item.getThumbsupNum());
                helper.setText(R.id.tv_commentNum, item.getCommentNum());
                // The flags are compared with "1" to choose the filled or plain like and collect
                // icons.
                helper.setImageResource(R.id.img_dianzan, item.getIsThumbsup().equals("1") ? R.mipmap.dianzan_true : R.mipmap.ic_dianzan);
                helper.setImageResource(R.id.img_collect, item.getIsCollect().equals("1") ? R.mipmap.shoucang_ok : R.mipmap.shoucang);


                // A fresh tag adapter is created on every bind, so a recycled row always shows the
                // current post's tags.
                BaseQuickAdapter tagAdapter = new BaseQuickAdapter<CircleFriendDynDto.UserTagsBean, BaseViewHolder>(R.layout.item_car_club_label, item.getUserTags()) {
                    @Override
                    protected void convert(BaseViewHolder helper, CircleFriendDynDto.UserTagsBean item) {
                        helper.setText(R.id.txt_name, item.getTagsContent());
                    }
                };
                ((RecyclerView) helper.getView(R.id.rcy_label)).setLayoutManager(new FlowLayoutManager());
                ((RecyclerView) helper.getView(R.id.rcy_label)).setNestedScrollingEnabled(false);
                FlowSpacesItemDecoration decoration = new FlowSpacesItemDecoration(0, 15, 15, 0);
                // recycled rows already carry the decoration
                if (((RecyclerView) helper.getView(R.id.rcy_label)).getItemDecorationCount() == 0) {
                    ((RecyclerView) helper.getView(R.id.rcy_label)).addItemDecoration(decoration);
                }
                ((RecyclerView) helper.getView(R.id.rcy_label)).setAdapter(tagAdapter);


                BaseQuickAdapter adapter = new BaseQuickAdapter<CircleFriendDynDto.InvitationPicsBean, BaseViewHolder>(R.layout.item_car_club_dynamic_img, item.getInvitationPics()) {
                    @Override
                    protected void convert(BaseViewHolder helper, CircleFriendDynDto.InvitationPicsBean item) {
                        Glide.with(CircleHomeActivity.this.context).load(item.getImage()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.image));
                        // With the library's setGone(id, isGone), an image of type "1" hides the
                        // video marker and any other type shows it.
                        helper.setGone(R.id.img_video, item.getType().equals("1"));
                    }
                };
                // The listener closes over the post being bound rather than the tapped image, so
                // any picture opens the same post detail page.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getInvitationId());
                        startActivity(bundle, PostDetailActivity.class);
                    }
                });
                // Lays the post's pictures out in three columns, e.g. five pictures fill two rows
                // of three and two.
                GridLayoutManager layoutManager = new GridLayoutManager(CircleHomeActivity.this.context, 3);
                ((RecyclerView) helper.getView(R.id.rcy_img)).setLayoutManager(layoutManager);
                ((RecyclerView) helper.getView(R.id.rcy_img)).setNestedScrollingEnabled(false);
                GridSpacingItemDecoration decoration1 = new GridSpacingItemDecoration(3, 5, true);
                // Same guard as for the tag list, so spacing is not added again each time a row is
                // rebound.
                if (((RecyclerView) helper.getView(R.id.rcy_img)).getItemDecorationCount() == 0) {
                    ((RecyclerView) helper.getView(R.id.rcy_img)).addItemDecoration(decoration1);
                }
                ((RecyclerView) helper.getView(R.id.rcy_img)).setAdapter(adapter);


            }
        };

        rcyDynamic.setLayoutManager(new LinearLayoutManager(context));
        rcyDynamic.setNestedScrollingEnabled(false);
        rcyDynamic.setAdapter(dynamicAdapter);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the bound view fields from the activity's layout after the base class has created
        // it.
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the page comes to the foreground, for example after returning from a post
        // detail page, so the header, first page and avatars are reloaded.
        circleHomePage(imGroupId);
        pageNumber = 1;
        // Set before the call because newsOfCircleFriends captures it at send time to choose
        // replace over append.
        isRefresh = true;
        newsOfCircleFriends(pageNumber, pageSize, imGroupId);
        // Only the first three members are fetched, one per avatar slot.
        circleMembers(1, 3, imGroupId);
    }

    @Override
    protected void initListener() {
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);

        // Both the empty view and the error view retry from page 1 in replace mode, with the
        // loading view shown meanwhile.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                newsOfCircleFriends(pageNumber, pageSize, imGroupId);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                newsOfCircleFriends(pageNumber, pageSize, imGroupId);
            }
        });
        // Opens the tapped post's detail page, passing its id under the key "id".
        dynamicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CircleFriendDynDto item = (CircleFriendDynDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getInvitationId());
                startActivity(bundle, PostDetailActivity.class);
            }
        });
    }

    @OnClick({R.id.btn_join, R.id.txt_userNum})
    public void onViewClicked(View view) {
        // Only the join button's id has a case here; other ids that reach this handler do nothing.
        switch (view.getId()) {
            case R.id.btn_join:
                applyJoinCircles(imGroupId);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before sending, e.g. from 1 to 2; if that request fails, the fail
        // branch lowers it back so the next load-more asks for page 2 again.
        pageNumber++;
        isRefresh = false;
        newsOfCircleFriends(pageNumber, pageSize, imGroupId);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh resets paging and reloads header and avatars as well as the first page.
        pageNumber = 1;
        isRefresh = true;
        newsOfCircleFriends(pageNumber, pageSize, imGroupId);
        circleHomePage(imGroupId);
        circleMembers(1, 3, imGroupId);
    }

    private void circleHomePage(String id) {
        Http.http.createApi(CarClubChosenApi.class).circleHomePage(id)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<CircleHomeDto>() {
                    @Override
                    public void success(CircleHomeDto result) {
                        Glide.with(context).load(result.getLogo()).apply(GlideUtils.groupRequestOptions()).into(imgLogo);
                        txtName.setText(result.getName());
                        txtCircleCategoryName.setText(result.getCircleCategoryName());
                        txtIntroduce.setText(result.getIntroduce());
                        txtUserNum.setText(result.getUserNum() + "人");
                        // A member, marked by isJoin "1", does not see the join button.
                        btnJoin.setVisibility(result.getIsJoin().equals("1") ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        showMessage(errorCode, message);
                    }
                });
    }

    private void newsOfCircleFriends(int page, int size, String id) {
        // Captures the mode and sequence number now, because isRefresh and requestSeq may change
        // before the response arrives.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;

        Http.http.createApi(CarClubChosenApi.class).newsOfCircleFriends(page, size, id)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<CircleFriendDynDto>>() {
                    @Override
                    public void success(List<CircleFriendDynDto> result) {
                        // A newer post request was sent after this one, so this response is
                        // dropped. A stale load-more still finishes its own spinner; a stale
                        // refresh leaves the refresh indicator to the newer request.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page shows the empty view and disables load-more; a
                            // non-empty one replaces all rows and enables it.
                            if (result.size() == 0) {
                                msvStatusView.showEmpty();
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                msvStatusView.showContent();
                                smartRefresh.setEnableLoadMore(true);
                                dynamicAdapter.setNewInstance(result);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            dynamicAdapter.addData(result);
                        }
                        // A page shorter than pageSize ends paging, e.g. 7 rows with a size of 10
                        // show the no-more-data footer, while a full 10 clears that state so
                        // load-more works again.
                        if (result.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // The pending refresh or load-more animation must be finished on failure
                        // too, or the indicator keeps spinning. A first-page failure turns
                        // load-more off and shows the error view, whose retry restarts at page 1.
                        // A later-page failure keeps the rows and steps the page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            smartRefresh.setEnableLoadMore(false);
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // E.g. load-more raised the page from 2 to 3 and page 3 failed: the
                            // page goes back to 2, so the next load-more asks for 3 again.
                            pageNumber--;
                        }
                        showMessage(errorCode, message);
                    }
                });
    }

    private void circleMembers(int page, int size, String id) {
        Http.http.createApi(CarClubChosenApi.class).circleMembers(page, size, id)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<CircleMemberDto>>() {
                    @Override
                    public void success(List<CircleMemberDto> result) {
                        // Shows one avatar slot per returned member, up to three, and hides the
                        // rest, e.g. two members show avatar1 and avatar2 and hide avatar3; a null
                        // or empty list hides all three.
                        if (result != null && result.size() > 0) {
                            if (result.size() >= 3) {
                                avatar1.setVisibility(View.VISIBLE);
                                avatar2.setVisibility(View.VISIBLE);
                                avatar3.setVisibility(View.VISIBLE);

                                Glide.with(context).load(result.get(0).getUserAvatar()).apply(GlideUtils.avatarRequestOptions()).into(avatar1);
                                Glide.with(context).load(result.get(1).getUserAvatar()).apply(GlideUtils.avatarRequestOptions()).into(avatar2);
                                Glide.with(context).load(result.get(2).getUserAvatar()).apply(GlideUtils.avatarRequestOptions()).into(avatar3);

                            } else if (result.size() == 2) {
                                avatar1.setVisibility(View.VISIBLE);
                                avatar2.setVisibility(View.VISIBLE);
                                avatar3.setVisibility(View.GONE);

                                Glide.with(context).load(result.get(0).getUserAvatar()).apply(GlideUtils.avatarRequestOptions()).into(avatar1);
                                Glide.with(context).load(result.get(1).getUserAvatar()).apply(GlideUtils.avatarRequestOptions()).into(avatar2);

                            } else {
                                avatar1.setVisibility(View.VISIBLE);
                                avatar2.setVisibility(View.GONE);
                                avatar3.setVisibility(View.GONE);
                                Glide.with(context).load(result.get(0).getUserAvatar()).apply(GlideUtils.avatarRequestOptions()).into(avatar1);
                            }
                        } else {
                            avatar1.setVisibility(View.GONE);
                            avatar2.setVisibility(View.GONE);
                            avatar3.setVisibility(View.GONE);
                        }
                    }

                    // A failed member request leaves the avatars as they were, with no message.
                    @Override
                    public void fail(int errorCode, String message) {

                    }
                });
    }

    private void applyJoinCircles(String id) {
        // The loading dialog is dismissed in both callbacks, so it closes whether the join request
        // succeeds or fails.
        context.showLoading();
        Http.http.createApi(CarClubChosenApi.class).applyJoinCircles(id)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        context.dismissLoading();
                        context.showMessage("申请成功，等待群主审核~");
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        context.dismissLoading();
                        showMessage(errorCode, message);
                    }
                });
    }

    @Override
    protected int getViewId() {
        // Layout that the base activity inflates for this page.
        return R.layout.activity_circle_home;
    }
}
