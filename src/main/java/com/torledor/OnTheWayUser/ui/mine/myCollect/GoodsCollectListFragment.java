/*
 * Shows the user's collected goods as a paged list with pull-to-refresh, load-more, empty and
 * error states, and lets a row be opened or removed from the collection. Every page request goes
 * through myCollectionGoods. It captures isRefresh and a sequence number, so each response either
 * replaces the rows (page 1) or appends them, and responses overtaken by a newer request are
 * dropped. lazyLoad, pull-to-refresh and the empty and error retry taps all reset pageNumber to 1
 * before requesting, while load-more advances it. Cancelling asks for confirmation, calls the
 * server, then removes the matching row locally.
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
import com.torledor.OnTheWayUser.dto.CollectGoodsDto;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class GoodsCollectListFragment extends BaseAxLazyFragment implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.rcy_collect)
    RecyclerView rcyCollect;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;


    /**
     * Raw-typed adapter holding CollectGoodsDto rows, created in init; initListener dereferences
     * it, so init has to have run first.
     */
    private BaseQuickAdapter collectAdapter;
    /**
     * True while the pending request is for page 1. Each request keeps a copy that its callbacks
     * read to choose between replacing and appending rows, and to pick which spinner to stop. Every
     * caller sets it before requesting.
     */
    private boolean isRefresh;
    /**
     * Incremented for each page request; a response whose captured number no longer matches
     * belongs to a superseded request. Example: a load-more for page 2 takes 3, then a
     * pull-to-refresh takes 4; when page 2 returns with 3 it only stops the load-more spinner and
     * leaves the rows alone.
     */
    private int requestSeq;

    /**
     * One-based page index sent to the server; pageSize is both the rows asked for and the
     * threshold for spotting the last page.
     */
    int pageNumber = 1;
    int pageSize = 10;

    public static GoodsCollectListFragment newInstance() {
        Bundle args = new Bundle();

        GoodsCollectListFragment fragment = new GoodsCollectListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getViewId() {
        return R.layout.fragment_goods_collect_list;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // The status view stays in its loading state until the first page response chooses empty,
        // content or error.
        msvStatusView.showLoading();
        collectAdapter = new BaseQuickAdapter<CollectGoodsDto, BaseViewHolder>(R.layout.item_goods_collect_list, new ArrayList()) {


            @Override
            protected void convert(BaseViewHolder baseViewHolder, CollectGoodsDto collectGoodsDto) {
                ImageView img_iv = baseViewHolder.getView(R.id.img_iv);
                Glide.with(context).load(collectGoodsDto.getThumbnail())
                        .apply(GlideUtils.myRequestOptions())
                        .into(img_iv);
                baseViewHolder.setText(R.id.txt_name, collectGoodsDto.getName());
                baseViewHolder.setText(R.id.txt_salesNum, "销量 " + collectGoodsDto.getSalesNum());
                baseViewHolder.setText(R.id.txt_price, "¥" + ToolUtils.formatDecimal(collectGoodsDto.getMinPrice()));
            }
        };
        rcyCollect.setLayoutManager(new LinearLayoutManager(context));
        rcyCollect.setAdapter(collectAdapter);
    }

    @Override
    protected void initListener() {

        // Registering the cancel button's id is what routes its taps to the child-click listener
        // below instead of the row click.
        collectAdapter.addChildClickViewIds(R.id.btn_cancel_collect);
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);
        // Retry taps on the empty or error view show loading again and repeat the page-1 request
        // exactly as a refresh does.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                myCollectionGoods(pageNumber,pageSize, "1");
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                myCollectionGoods(pageNumber,pageSize, "1");
            }
        });
        collectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The row is taken before the dialog opens; the confirm callback uses its
                // collection id from getId, not its goods id.
                CollectGoodsDto collectGoodsDto = (CollectGoodsDto) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btn_cancel_collect:
                        CommomDialog dialog = new CommomDialog(context, R.style.dialog, "确定要取消该收藏吗？", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                // The dialog closes for either answer; only a confirm sends the
                                // cancel request.
                                dialog.dismiss();
                                if (confirm) {
                                    //取消收藏
                                    cancelCollection(collectGoodsDto.getId(), "1");
                                }
                            }
                        });
                        dialog.show();
                        break;

                }
            }
        });

        collectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The detail screen receives the row's getGoodsId value under the key goodsId.
                CollectGoodsDto goodsDto = (CollectGoodsDto) baseQuickAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", goodsDto.getGoodsId());
                startActivity(bundle, GoodsDetailActivity.class);

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        // Marks the lazy load as done and requests page 1 as a refresh.
        mHasLoadedOnce = true;
        pageNumber = 1;
        isRefresh = true;
        myCollectionGoods(pageNumber,pageSize, "1");
        Timber.e(getClass().getSimpleName() + ":lazyLoad");

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request; a failed current load-more steps it back, so
        // the next attempt asks for the same page.
        pageNumber++;
        isRefresh = false;
        myCollectionGoods(pageNumber,pageSize, "1");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        myCollectionGoods(pageNumber,pageSize, "1");
    }

    /**
     * 收藏的商品列表
     */
    private void myCollectionGoods(int pageNum,int pageSize, String type) {
        // Mode and sequence number are copied here because isRefresh and requestSeq can change
        // before this response arrives.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(MineApi.class).myCollectionGoods(pageNum,pageSize,type)
                .compose(context.applySchedulers()).subscribe(new RequestCallBack<List<CollectGoodsDto>>() {
            @Override
            public void success(List<CollectGoodsDto> data) {
                // Stale response: only a stale load-more stops its spinner; rows, status view and
                // page state are left to the newer request.
                if (seq != requestSeq) {
                    if (!refresh) {
                        smartRefresh.finishLoadMore();
                    }
                    return;
                }
                if (refresh) {
                    smartRefresh.finishRefresh();
                    // An empty first page switches to the empty view without replacing the
                    // adapter's rows.
                    if (data.size()==0) {
                        msvStatusView.showEmpty();
                    } else {
                        msvStatusView.showContent();
                        collectAdapter.setNewInstance(data);
                    }
                } else {
                    smartRefresh.finishLoadMore();
                    collectAdapter.addData(data);
                }
                // A short page marks the end: with pageSize 10, a page of 7 rows disables
                // load-more, while a full page of 10 re-enables it after an earlier end.
                if (data.size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefresh.resetNoMoreData();
                }
            }

            @Override
            public void fail(int error, String msg) {
                if (seq != requestSeq) {
                    if (!refresh) {
                        smartRefresh.finishLoadMore();
                    }
                    return;
                }
                // Only a failed refresh switches to the error view. A failed load-more keeps the
                // rows and steps the page back.
                if (refresh) {
                    smartRefresh.finishRefresh();
                    msvStatusView.showError();
                } else {
                    smartRefresh.finishLoadMore();
                    pageNumber--;
                }
                // The server's error code and message are shown for every current failure, refresh
                // or load-more.
                context.showMessage(error, msg);
            }
        });
    }

    private void cancelCollection(String collectionId, String type) {
        // The host's blocking loading indicator covers the cancel request and is dismissed in both
        // callbacks.
        context.showLoading();
        Http.http.createApi(MineApi.class).cancelCollection(collectionId, type)
                .compose(context.applySchedulers()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String data) {
                context.dismissLoading();
                context.showMessage("已取消收藏", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                List<CollectGoodsDto> collectGoodsDtos = collectAdapter.getData();
                for (CollectGoodsDto dto : collectGoodsDtos) {
                    // Matches on collection id, so only the first row with that id is removed.
                    if (dto.getId().equals(collectionId)) {
                        collectAdapter.remove(dto);
                        // stop iterating: the list was just modified
                        break;
                    }
                }
                // Removing the last row switches to the empty view; otherwise the list stays
                // visible.
                if (collectAdapter.getData().size()==0){
                    msvStatusView.showEmpty();
                }else {
                    msvStatusView.showContent();
                }
            }

            @Override
            public void fail(int error, String msg) {
                context.dismissLoading();
                context.showMessage(error, msg);
            }
        });
    }
}
