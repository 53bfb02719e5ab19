/*
 * Shows the user's collected posts as a paged, pull-to-refresh list, with a status view that
 * switches between loading, empty, error and content. init builds the row adapter and initListener
 * wires the taps and refresh callbacks. lazyLoad, onRefresh, onLoadMore and the status-view retry
 * taps each set pageNumber and isRefresh before calling myCollectionInvitation. That method tags
 * each request with requestSeq so that only the reply to the newest request changes the list.
 * Tapping a row opens the post's detail screen, and confirming the cancel dialog calls
 * cancelCollection, which removes the matching row locally on success.
 */
package com.torledor.OnTheWayUser.ui.mine.myCollect;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.CollectDynamicDto;
import com.torledor.OnTheWayUser.ui.carClub.post.PostDetailActivity;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 *  个人中心-我的收藏-动态收藏列表
 */
public class DynamicCollectListFragment extends BaseAxLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.rcy_collect)
    RecyclerView rcyCollect;                //收藏列表
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;        //刷新组件
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;          //状态布局

    /**
     * Row adapter for CollectDynamicDto items; its list is replaced on refresh, extended on
     * load-more and shrunk when a collection is cancelled.
     */
    private BaseQuickAdapter collectAdapter;
    /**
     * One-based page of the last list request; refresh paths reset it to 1, load-more increments
     * it, and a failed load-more steps it back.
     */
    int pageNumber = 1;
    /**
     * Rows asked for per page, and also the threshold for treating a reply as the last page.
     */
    int pageSize = 10;
    /**
     * Set before each request, which keeps its own copy. The response callback uses that copy to
     * choose between replacing the list (and finishing the refresh header) and appending (and
     * finishing the load-more footer).
     */
    private boolean isRefresh;  //判断是否刷新
    /**
     * Goes up by one per list request; each callback compares the number it captured with this
     * field, and a mismatch means a newer request was sent since. Example: a refresh sends 3, a
     * load-more then sends 4, and the late reply to 3 sees 4 and returns early.
     */
    private int requestSeq;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static DynamicCollectListFragment newInstance(){
        Bundle bundle = new Bundle();
        DynamicCollectListFragment fragment = new DynamicCollectListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_dynamic_collect_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading view stays until the first reply switches to content, empty or error.
        msvStatusView.showLoading();
        //初始化适配器
        collectAdapter = new BaseQuickAdapter<CollectDynamicDto, BaseViewHolder>(R.layout.item_dynamic_collect_list, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder holder, CollectDynamicDto item) {
                Glide.with(context).load(item.getUserAvatar()).apply(GlideUtils.myRequestOptions()).into((ImageView) holder.getView(R.id.img_user));
                holder.setText(R.id.txt_userName, item.getUserName());
                // Brand and time share one label, e.g. brand A and time 5 min give A>   5 min.
                holder.setText(R.id.txt_brandName_time, item.getBrandName() + ">   " + item.getTime());
                holder.setText(R.id.txt_content, item.getContent());
                holder.setText(R.id.txt_readNum, item.getReadNum() + "人阅读");
                // A thumbs-up flag equal to "1" shows the filled like icon; any other value shows
                // the plain one.
                holder.setImageResource(R.id.img_thumbs, item.getIsThumbsup().equals("1") ? R.mipmap.dianzan_true : R.mipmap.ic_dianzan);
                holder.setText(R.id.txt_thumbsupNum, item.getThumbsupNum());
                holder.setText(R.id.txt_commentNum, item.getCommentNum());
                /*九宫格适配器*/
                BaseQuickAdapter imgAdapter = new BaseQuickAdapter<CollectDynamicDto.InvitationPicsBean, BaseViewHolder>(R.layout.item_dynamic_collect_list_img, item.getInvitationPics()) {
                    @Override
                    protected void convert(BaseViewHolder holder, CollectDynamicDto.InvitationPicsBean item) {
                        Glide.with(context).load(item.getImage()).apply(GlideUtils.myRequestOptions()).into((ImageView) holder.getView(R.id.image));
                        // The video marker is hidden when the picture's type is "1" and shown
                        // otherwise.
                        holder.setGone(R.id.img_video, item.getType().equals("1"));
                    }
                };
                //九宫格列表
                GridLayoutManager manager = new GridLayoutManager(context, 3);
                ((RecyclerView) holder.getView(R.id.rcy_img)).setLayoutManager(manager);
                //九宫格间距
                GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 5, true);
                // Rows are recycled and convert runs on every bind, so the spacing decoration is
                // added only once per nested list; adding it each time would stack the gaps.
                if (((RecyclerView) holder.getView(R.id.rcy_img)).getItemDecorationCount()==0) {
                    ((RecyclerView) holder.getView(R.id.rcy_img)).addItemDecoration(decoration);
                }
                ((RecyclerView) holder.getView(R.id.rcy_img)).setAdapter(imgAdapter);


            }
        };
        rcyCollect.setLayoutManager(new LinearLayoutManager(context));
        rcyCollect.setAdapter(collectAdapter);
    }

    @Override
    protected void initListener() {
        //收藏列表-子项点击事件监听
        collectAdapter.addChildClickViewIds(R.id.btn_cancel_collect, R.id.img_share);
        collectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The tapped row's DTO; its getId value, not the post id, names the collection
                // record to cancel.
                CollectDynamicDto collectDynamicDto = (CollectDynamicDto) adapter.getItem(position);
                //取消收藏
                if (view.getId() == R.id.btn_cancel_collect) {
                    new CommomDialog(context, R.style.dialog, "确定要取消该收藏吗？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            if (confirm) {
                                // Only a confirmed dialog cancels, passing the record id and the
                                // fixed type "4".
                                cancelCollection(collectDynamicDto.getId(),"4");
                            }
                        }
                    }).show();
                }
            }
        });
        //收藏列表-item点击事件
        collectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CollectDynamicDto collectDynamicDto = (CollectDynamicDto) adapter.getItem(position);
                //帖子详情
                Bundle bundle = new Bundle();
                // The detail screen is keyed by the post's invitation id, while cancellation uses
                // the collection id.
                bundle.putString("id", collectDynamicDto.getInvitationId());
                startActivity(bundle, PostDetailActivity.class);
            }
        });
        //刷新事件
        smartRefresh.setOnRefreshListener(this::onRefresh);
        //加载更多事件
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);
        //空视图-点击事件
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view reloads page 1 as a refresh behind the loading
                // view; the error view's retry below does the same.
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                myCollectionInvitation(pageNumber, pageSize);
            }
        });
        //错误视图-点击事件
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                myCollectionInvitation(pageNumber, pageSize);
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    protected void lazyLoad() {
        // Clears the base class flag, then restarts from page 1 as a refresh so the reply replaces
        // the list.
        mHasLoadedOnce=false;
        pageNumber = 1;
        isRefresh = true;
        myCollectionInvitation(pageNumber, pageSize);
        Timber.e(this.getClass().getSimpleName() + ":" + "lazyLoad");
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Asks for the next page as an append; after pages 1 and 2 this requests page 3, and if
        // that fails pageNumber returns to 2.
        pageNumber++;
        isRefresh = false;
        myCollectionInvitation(pageNumber, pageSize);
    }

    /**
     * 刷新
     */

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Restarts at page 1; a successful non-empty reply replaces all rows.
        pageNumber = 1;
        isRefresh = true;
        myCollectionInvitation(pageNumber, pageSize);
    }

    //我的收藏的帖子分页查询
    private void myCollectionInvitation(int pageNumber, int pageSize) {
        // Both values are captured now because the fields can change before the reply arrives,
        // e.g. when a refresh starts while a load-more is in flight.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(MineApi.class)
                .myCollectionInvitation(pageNumber, pageSize)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<CollectDynamicDto>>() {
                    @Override
                    public void success(List<CollectDynamicDto> data) {
                        // A reply from an older request changes no rows; a stale load-more reply
                        // still finishes the footer, while a stale refresh reply returns without
                        // touching the header.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        //刷新重置
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page switches to the empty view; rows are replaced
                            // only when the page has data.
                            if (data.size() == 0) {
                                //空视图
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                collectAdapter.setNewInstance(data);
                            }
                        } else {
                            //加载更多
                            smartRefresh.finishLoadMore();
                            // Load-more rows are appended after the existing ones, in reply order.
                            collectAdapter.addData(data);
                        }
                        //没有更多数据停止上拉加载事件
                        if (data.size() < pageSize) {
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
                        //刷新重置
                        // Only a failed refresh switches to the error view. A failed load-more
                        // keeps the rows and steps the page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            //加载更多
                            smartRefresh.finishLoadMore();
                            // The parameter pageNumber shadows the field, so the field is reached
                            // through the outer instance; stepping it back makes the next pull ask
                            // for the same page again.
                            DynamicCollectListFragment.this.pageNumber--;
                        }
                        // The error code and message are shown for both refresh and load-more
                        // failures.
                        context.showMessage(code, msg);
                    }
                });
    }

    //取消收藏
    private void cancelCollection(String collectionId, String type) {
        // The loading indicator covers the call and is dismissed in both success and fail.
        context.showLoading();
        Http.http.createApi(MineApi.class)
                .cancelCollection(collectionId, type)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String data) {
                        context.dismissLoading();
                        context.showMessage("已取消收藏", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        //删除已取消收藏对应的数据,并且刷新当前页面
                        for (CollectDynamicDto collectDynamicDto : (List<CollectDynamicDto>) collectAdapter.getData()) {
                            if (collectDynamicDto.getId().equals(collectionId)) {
                                collectAdapter.remove(collectDynamicDto);
                                break;
                            }
                        }
                        //如果是空数据,刷新后展示空视图
                        if (collectAdapter.getData().size() == 0) {
                            msvStatusView.showEmpty();
                        } else {
                            msvStatusView.showContent();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        context.dismissLoading();
                        context.showMessage(code, msg);
                    }
                });
    }
}
