/*
 * Shows one product's reviews as a paged list, with a row of filter labels above it. The labels
 * come from the hosting GoodsDetailActivity. Choosing a label stores its id in level and reloads
 * page one, and scrolling to the end asks for the next page. Every request goes through
 * goodsCommentList, which reads the shared fields isRefresh, pageNumber and requestSeq, so callers
 * must set isRefresh and pageNumber first. A reply is applied only if it answers the newest
 * request and its level is still the current one; otherwise it only stops a running load-more
 * spinner.
 */
package com.torledor.OnTheWayUser.ui.home.goods;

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

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.luck.picture.lib.PictureSelector;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.GoodsApi;
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.dto.GoodsCommentDto;
import com.torledor.OnTheWayUser.dto.GoodsCommentLabelDto;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import per.wsj.library.AndRatingBar;

import timber.log.Timber;

public class GoodsCommentFragment extends BaseAxLazyFragment implements OnRefreshListener, OnLoadMoreListener {


    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.rcy_hot_word)
    RecyclerView rcyHotWord;
    @Bind(R.id.rcy_comment)
    RecyclerView rcyComment;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private BaseQuickAdapter commentAdapter;
    private BaseQuickAdapter labelAdapter;
    /**
     * True when the pending request should replace the list and reset the status view. False when
     * it appends a loaded-more page. It is set before every request and captured when that
     * request is sent.
     */
    private boolean isRefresh;
    /**
     * Incremented once per request. A reply whose captured number differs from it is stale and is
     * dropped: for example, a reply to request 3 that arrives after request 4 was sent.
     */
    private int requestSeq;
    /**
     * Backing list of labelAdapter. lazyLoad replaces it with the activity's list, and label
     * clicks change the choose flags of its items in place.
     */
    private List<GoodsCommentLabelDto> labelList = new ArrayList<>();
    private String goodsId = "";
    /**
     * Label id sent to the server as the review filter; it starts as "1", the id whose label is
     * drawn without a count.
     */
    private String level = "1";
    /**
     * One-based page to request next. Load-more increments it before sending, and a failed
     * load-more decrements it again.
     */
    int pageNumber = 1;
    int pageSize = 10;

    /**
     * goodsId travels in the arguments bundle so that init can read it back; a missing key yields
     * an empty string there.
     */
    public static GoodsCommentFragment newInstance(String goodsId) {
        Bundle args = new Bundle();
        args.putString("goodsId", goodsId);
        GoodsCommentFragment fragment = new GoodsCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();
        goodsId = getArguments().getString("goodsId", "");
        labelAdapter = new BaseQuickAdapter<GoodsCommentLabelDto, BaseViewHolder>(R.layout.item_shop_home_hot_word, labelList) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsCommentLabelDto item) {
                // The chosen label gets the highlighted background. The label with id "1" shows
                // only its name, and every other label appends a space and its count.
                helper.setBackgroundResource(R.id.txt_name, item.isChoose() ? R.drawable.bg_round_ffbd0b_15 : R.drawable.bg_round_white_15);
                if (item.getId().equals("1")) {
                    helper.setText(R.id.txt_name, item.getName());
                } else {
                    helper.setText(R.id.txt_name, item.getName() + " " + item.getNums());
                }
            }
        };
        rcyHotWord.setLayoutManager(new FlowLayoutManager());
        rcyHotWord.setNestedScrollingEnabled(false);
        FlowSpacesItemDecoration decoration = new FlowSpacesItemDecoration(15, 15, 15, 5);
        rcyHotWord.setAdapter(labelAdapter);
        // Adding the decoration only when none is attached keeps spacing from stacking if init
        // runs again on the same RecyclerView.
        if (rcyHotWord.getItemDecorationCount() == 0) {
            rcyHotWord.addItemDecoration(decoration);
        }

        // Starts with an empty list; goodsCommentList fills it with setNewInstance or addData.
        commentAdapter = new BaseQuickAdapter<GoodsCommentDto, BaseViewHolder>(R.layout.item_shop_home_comment, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsCommentDto item) {
                Glide.with(GoodsCommentFragment.this.context).load(item.getAvatar()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.img_user));
                helper.setText(R.id.txt_user_name, item.getNickName());
                helper.setText(R.id.txt_time, item.getCreateTime());
                AndRatingBar andRatingBar = (AndRatingBar) helper.getView(R.id.el_ratingBar);
                // The rate text is parsed with Float.parseFloat, so it must be numeric or binding
                // this row throws NumberFormatException.
                andRatingBar.setRating(Float.parseFloat(item.getRate()));
                helper.setText(R.id.txt_content, item.getContent());

                // Each time a comment row is bound, a new picture adapter is built over that
                // comment's own picture list.
                BaseQuickAdapter adapter1 = new BaseQuickAdapter<GoodsCommentDto.GoodsCommentPicListBean, BaseViewHolder>(R.layout.item_shop_home_comment_img, item.getGoodsCommentPicList()) {
                    @Override
                    protected void convert(BaseViewHolder helper, GoodsCommentDto.GoodsCommentPicListBean item) {
                        Glide.with(GoodsCommentFragment.this.context).load(item.getImage()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.item_img));
                        // setGone hides img_video when the type is "1", so the overlay appears for
                        // every other type.
                        helper.setGone(R.id.img_video, item.getType().equals("1"));
                    }
                };
                adapter1.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        GoodsCommentDto.GoodsCommentPicListBean married = (GoodsCommentDto.GoodsCommentPicListBean) adapter.getItem(position);
                        // Type "1" opens in ImagePreview with the download button hidden; any
                        // other type goes to PictureSelector.externalPictureVideo.
                        if(married.getType().equals("1")){
                            ImagePreview.getInstance().setContext(context).setImage(married.getImage()).setShowDownButton(false).start();
                        }else {
                            PictureSelector.create(context).externalPictureVideo(married.getImage());
                        }

                    }
                });
                GridLayoutManager manager = new GridLayoutManager(GoodsCommentFragment.this.context, 3);
                ((RecyclerView) helper.getView(R.id.rcy_img)).setLayoutManager(manager);
                GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 5, true);
                // Rows are recycled, so the grid spacing is added only when the inner RecyclerView
                // has no decoration yet; otherwise each rebind would stack another one.
                if (((RecyclerView) helper.getView(R.id.rcy_img)).getItemDecorationCount() == 0) {
                    ((RecyclerView) helper.getView(R.id.rcy_img)).addItemDecoration(decoration);
                }
                ((RecyclerView) helper.getView(R.id.rcy_img)).setAdapter(adapter1);
            }
        };
        rcyComment.setLayoutManager(new LinearLayoutManager(context));
        rcyComment.setNestedScrollingEnabled(false);
        rcyComment.setAdapter(commentAdapter);


    }


    @Override
    protected void initListener() {
        // Pull-to-refresh is switched off, and only the load-more listener is registered here;
        // onRefresh is not wired to this layout in the shown code.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);
        // Tapping the empty view or the error view retries from page one with isRefresh set, so
        // the reply replaces the list.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                goodsCommentList(goodsId, level, pageNumber, pageSize);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                goodsCommentList(goodsId, level, pageNumber, pageSize);
            }
        });
        // Marks only the tapped position as chosen, stores its id in level, and reloads page one.
        // The level check in goodsCommentList then drops late replies for the previous label.
        labelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GoodsCommentLabelDto labelDto = (GoodsCommentLabelDto) adapter.getItem(position);
                level = labelDto.getId();
                for (int i = 0; i < labelList.size(); i++) {
                    if (i == position) {
                        labelList.get(i).setChoose(true);
                    } else {
                        labelList.get(i).setChoose(false);
                    }
                }
                labelAdapter.notifyDataSetChanged();
                pageNumber = 1;
                isRefresh = true;
                goodsCommentList(goodsId, level, pageNumber, pageSize);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        // Records that the first load has run, takes the labels from the host activity, and
        // requests page one. The cast requires this fragment to be hosted by GoodsDetailActivity.
        mHasLoadedOnce = true;
        labelList = ((GoodsDetailActivity) context).getGoodsCommentLabel();
        labelAdapter.setNewInstance(labelList);
        pageNumber = 1;
        isRefresh = true;
        goodsCommentList(goodsId, level, pageNumber, pageSize);
        Timber.e(getClass().getSimpleName() + ":lazyLoad");
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_goods_comment;
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page before sending, for example from 2 to 3; if that request fails, fail
        // moves it back to 2.
        pageNumber++;
        isRefresh = false;
        goodsCommentList(goodsId, level, pageNumber, pageSize);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        goodsCommentList(goodsId, level, pageNumber, pageSize);
    }


    private void goodsCommentList(String goodsId, String level, int pageNumber, int pageSize) {
        // isRefresh is copied at send time, so a later request that changes the field cannot alter
        // how this reply is handled.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(GoodsApi.class)
                .goodsCommentList(goodsId, level, pageNumber, pageSize)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<GoodsCommentDto>>() {
                    @Override
                    public void success(List<GoodsCommentDto> data) {
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // Here level is this request's own parameter, compared with the field; if
                        // the label changed after sending, the reply is discarded.
                        if (!level.equals(GoodsCommentFragment.this.level)) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page shows the empty view and disables load-more; a
                            // non-empty one shows the content and replaces the adapter's data.
                            if (data.size() == 0) {
                                msvStatusView.showEmpty();
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                msvStatusView.showContent();
                                smartRefresh.setEnableLoadMore(true);
                                commentAdapter.setNewInstance(data);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            commentAdapter.addData(data);
                        }
                        // A short page ends paging. With pageSize 10, a reply of 7 items marks no
                        // more data, while a full reply of 10 resets that state so load-more can
                        // continue.
                        if (data.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }

                    }

                    @Override
                    public void fail(int code, String msg) {
                        // Stale replies are ignored here too, apart from stopping a load-more
                        // spinner that this request started.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // Stops whichever spinner is running. A failed first page turns load-more
                        // off and shows the error view; tapping that view restarts at page 1. A
                        // failed load-more keeps the list and steps the page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            smartRefresh.setEnableLoadMore(false);
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            GoodsCommentFragment.this.pageNumber--;
                        }
                        // The server's code and message are shown for every current failure,
                        // whether it came from the first page or from load-more.
                        context.showMessage(code, msg);
                    }
                });
    }


}
