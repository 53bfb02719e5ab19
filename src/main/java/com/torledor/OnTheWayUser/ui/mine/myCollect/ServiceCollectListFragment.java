/*
 * Shows a paged list of the user's collected items of type "2", loaded through
 * MineApi.myCollectionGoods into a BaseQuickAdapter with pull-to-refresh and load-more. lazyLoad,
 * pull-to-refresh and the retry taps on the empty and error views all go back to page 1 with
 * isRefresh set, while load-more moves pageNumber forward. Each request copies isRefresh and a new
 * sequence number, so only the newest response changes the list. The cancel button on a row asks
 * for confirmation, then calls cancelCollection, which removes that row locally. Tapping a row
 * opens GoodsDetailActivity. init must run before initListener, because initListener uses the
 * adapter that init creates.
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
import androidx.annotation.Nullable;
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

public class ServiceCollectListFragment extends BaseAxLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.rcy_collect)
    RecyclerView rcyCollect;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /**
     * Created in init with an empty list; refresh responses replace its data and load-more
     * responses append to it.
     */
    private BaseQuickAdapter collectAdapter;
    /**
     * Holds the 1-based page last requested; load-more increases it before the request, and a
     * failed load-more decreases it again.
     */
    int pageNumber = 1;
    int pageSize = 10;
    /**
     * Each caller sets this just before myCollectionGoods, which copies it at once, so a later
     * change does not affect a response already on its way.
     */
    private boolean isRefresh;
    /**
     * Goes up by one for each list request; a response whose copied number no longer matches is
     * stale and does not touch the list.
     */
    private int requestSeq;

    public static ServiceCollectListFragment newInstance() {
        Bundle bundle = new Bundle();
        ServiceCollectListFragment fragment = new ServiceCollectListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_service_collect_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();
        // Each row shows the thumbnail, name, sales count and lowest price of one CollectGoodsDto.
        collectAdapter = new BaseQuickAdapter<CollectGoodsDto, BaseViewHolder>(R.layout.item_service_collect_list, new ArrayList()) {

            @Override
            protected void convert(BaseViewHolder helper, CollectGoodsDto item) {
                Glide.with(ServiceCollectListFragment.this.context).load(item.getThumbnail()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.img_iv));
                helper.setText(R.id.txt_name, item.getName());
                helper.setText(R.id.txt_salesNum, "销量 " + item.getSalesNum());
                // The minimum price goes through ToolUtils.formatDecimal and gets a yuan sign in
                // front.
                helper.setText(R.id.txt_price, "¥" + ToolUtils.formatDecimal(item.getMinPrice()));
            }
        };
        rcyCollect.setLayoutManager(new LinearLayoutManager(context));
        rcyCollect.setAdapter(collectAdapter);
    }

    @Override
    protected void initListener() {
        // The adapter sends child clicks only for registered ids, so without this line
        // onItemChildClick never fires for the cancel button.
        collectAdapter.addChildClickViewIds(R.id.btn_cancel_collect);
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);
        // The empty and error retries do the same thing: show the loading state, go back to page 1
        // and request again as a refresh.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                myCollectionGoods(pageNumber, pageSize, "2");
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                myCollectionGoods(pageNumber, pageSize, "2");
            }
        });
        collectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The item is read when the button is tapped, and the dialog callback keeps this
                // object, so the confirmed cancel uses the collection id of the row that was
                // tapped.
                CollectGoodsDto collectGoodsDto = (CollectGoodsDto) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btn_cancel_collect:
                        new CommomDialog(context, R.style.dialog, "确定要取消该收藏吗？", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                // The dialog closes for either choice; only a confirm sends the
                                // cancel request.
                                dialog.dismiss();
                                if (confirm) {
                                    cancelCollection(collectGoodsDto.getId(), "2");
                                }
                            }
                        }).show();
                        break;
                }
            }
        });
        collectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The detail screen gets the item's goodsId, not the collection record id that
                // cancelCollection uses.
                CollectGoodsDto item = (CollectGoodsDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", item.getGoodsId());
                startActivity(bundle, GoodsDetailActivity.class);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        mHasLoadedOnce = true;
        pageNumber = 1;
        isRefresh = true;
        // The first visible load requests page 1 as a refresh, the same as a pull-to-refresh.
        myCollectionGoods(pageNumber, pageSize, "2");
        Timber.e(getClass().getSimpleName() + ":lazyLoad");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number goes up before the request; for example, after page 2 the next load-more
        // asks for page 3.
        pageNumber++;
        isRefresh = false;
        myCollectionGoods(pageNumber, pageSize, "2");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        myCollectionGoods(pageNumber, pageSize, "2");
    }


    /**
     * The pageNumber parameter hides the field of the same name, so fail writes the field
     * explicitly to step the page back.
     */
    private void myCollectionGoods(int pageNumber, int pageSize, String type) {
        final boolean refresh = isRefresh;
        // Example: a refresh takes number 4 while load-more number 3 is still running; when the
        // response for 3 arrives, 3 no longer equals 4, so it is dropped.
        final int seq = ++requestSeq;
        Http.http.createApi(MineApi.class).myCollectionGoods(pageNumber, pageSize, type)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<CollectGoodsDto>>() {
                    @Override
                    public void success(List<CollectGoodsDto> result) {
                        // A stale load-more response still ends its own load-more animation; a
                        // stale refresh response returns without touching any view.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page shows the empty view in place of the list.
                            if (result.size() == 0) {
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                collectAdapter.setNewInstance(result);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            collectAdapter.addData(result);
                        }
                        // A page shorter than pageSize marks the end. For example, 7 items with
                        // pageSize 10 stops load-more. A full page of 10 re-enables load-more, so
                        // an end that falls exactly on a page boundary costs one more request that
                        // returns 0 items.
                        if (result.size() < pageSize) {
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
                        // Only the animation that was started is finished. A failed refresh
                        // switches to the error view; a failed load-more keeps the list and
                        // steps the page back so it is requested again.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // This targets the field, so the next load-more asks for the same page
                            // again.
                            ServiceCollectListFragment.this.pageNumber--;
                        }
                        context.showMessage(code, msg);
                    }
                });
    }

    /**
     * Shows a blocking loading state while the cancel request runs; on success, the matching row
     * is removed from the adapter without reloading the page.
     */
    private void cancelCollection(String collectionId, String type) {
        context.showLoading();
        Http.http.createApi(MineApi.class).cancelCollection(collectionId, type)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        context.dismissLoading();
                        context.showMessage("已取消收藏", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        // The row is found by matching its collection id, not by position, because
                        // the list may have changed while the request was running.
                        List data = collectAdapter.getData();
                        for (Object o : data) {
                            CollectGoodsDto collectGoodsDto = (CollectGoodsDto) o;
                            if (collectGoodsDto.getId().equals(collectionId)) {
                                collectAdapter.remove(collectGoodsDto);
                                // the list was modified, so iteration must stop here
                                break;
                            }
                        }
                        // If the removal leaves no rows, the empty view is shown.
                        if (collectAdapter.getData().size() == 0) {
                            msvStatusView.showEmpty();
                        } else {
                            msvStatusView.showContent();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // On failure the list stays as it was; only the loading state is cleared
                        // and the error message is shown.
                        context.dismissLoading();
                        context.showMessage(code, msg);
                    }
                });
    }
}
