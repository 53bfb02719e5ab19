/*
 * Shows the user's collected stores as a paged list, each row with a logo, a name and at most
 * three activity names in a flowing inner list. lazyLoad, pull-to-refresh and the empty and error
 * retry taps reset to page 1 in refresh mode before calling myCollectionShop, while load-more
 * moves to the next page in append mode. Each request keeps its own copy of isRefresh and a
 * sequence number, so only the latest answer changes the list, the status view and the
 * no-more-data state. Tapping a row opens the shop page, and the cancel button asks for
 * confirmation before cancelCollection removes the row on success. initListener uses
 * collectAdapter, which init creates, so init has to run first.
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
import com.torledor.OnTheWayUser.dto.CollectStoreDto;
import com.torledor.OnTheWayUser.ui.home.shopInfo.ShopMainActivity;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class StoreCollectListFragment extends BaseAxLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * The arguments bundle stays empty; nothing in this class reads from it.
     */
    public static StoreCollectListFragment newInstance() {
        Bundle args = new Bundle();

        StoreCollectListFragment fragment = new StoreCollectListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.rcy_collect)
    RecyclerView rcyCollect;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private BaseQuickAdapter collectAdapter;
    /**
     * Reassigned every time an outer row is bound, so it only refers to the inner adapter of the
     * row bound most recently.
     */
    private BaseQuickAdapter storeCouponAdapter;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /**
     * Pages start at 1. pageSize is both the request size and the test for the last page.
     */
    int pageNumber = 1, pageSize = 10;
    /**
     * Set by each caller just before myCollectionShop: true replaces the list with page 1, false
     * appends the page.
     */
    private boolean isRefresh;
    /**
     * Raised by one for every request sent. A callback whose own number no longer matches belongs
     * to an older request.
     */
    private int requestSeq;

    @Override
    protected int getViewId() {
        return R.layout.fragment_store_collect_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading state stays until the first answer switches to content, empty or error.
        msvStatusView.showLoading();

        collectAdapter = new BaseQuickAdapter<CollectStoreDto, BaseViewHolder>(R.layout.item_store_collect_list, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, CollectStoreDto item) {
                Glide.with(context).load(item.getLogo())
                        .apply(GlideUtils.myRequestOptions())
                        .into((ImageView) helper.getView(R.id.img_store));
                helper.setText(R.id.txt_name, item.getName());
//              活动、优惠券
                List<CollectStoreDto.MeetActivityResultBean> meetActivityResult = item.getMeetActivityResult();
                if (item != null) {
                    // Only the first three activities are shown. With five, entries 0 to 2 are
                    // kept. subList is a view over the DTO's list, not a copy.
                    if (meetActivityResult.size() > 3) {
                        meetActivityResult = meetActivityResult.subList(0, 3);
                    }
                }
                // A new inner adapter is built on each bind, which replaces whatever adapter a
                // recycled row held before.
                storeCouponAdapter = new BaseQuickAdapter<CollectStoreDto.MeetActivityResultBean, BaseViewHolder>(R.layout.item_store_collect_list_coupon, meetActivityResult) {
                    @Override
                    protected void convert(BaseViewHolder helper, CollectStoreDto.MeetActivityResultBean item) {
                        helper.setText(R.id.txt_name, item.getName());
                    }
                };
                helper.<RecyclerView>getView(R.id.rcy_coupon)
                        .setLayoutManager(new FlowLayoutManager());
                helper.<RecyclerView>getView(R.id.rcy_coupon)
                        .setNestedScrollingEnabled(false);
                FlowSpacesItemDecoration flowSpacesItemDecoration = new FlowSpacesItemDecoration(0, 20, 15, 0);

                helper.<RecyclerView>getView(R.id.rcy_coupon).setAdapter(storeCouponAdapter);
                // A recycled row keeps its decorations, so adding one only when the count is zero
                // leaves a single spacing decoration per inner list instead of one more on each
                // bind.
                if (helper.<RecyclerView>getView(R.id.rcy_coupon).getItemDecorationCount() == 0)
                    helper.<RecyclerView>getView(R.id.rcy_coupon).addItemDecoration(flowSpacesItemDecoration);
            }
        };
        rcyCollect.setLayoutManager(new LinearLayoutManager(context));
        rcyCollect.setAdapter(collectAdapter);

    }

    @Override
    protected void initListener() {
        // Only ids registered here reach the child-click listener below.
        collectAdapter.addChildClickViewIds(R.id.btn_cancel_collect);
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
//        listener
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry matches a pull-to-refresh but also shows the loading state, because
                // the list is hidden behind the empty view.
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                myCollectionShop(pageNumber, pageSize);
            }
        });

        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                myCollectionShop(pageNumber, pageSize);
            }
        });

        collectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The row is read at tap time and captured, so the dialog acts on the row that was
                // tapped.
                CollectStoreDto item = (CollectStoreDto) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btn_cancel_collect:
                        new CommomDialog(context, R.style.dialog, "确定要取消该收藏吗？", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (confirm) {
                                    // The request is sent only when the dialog is confirmed. The
                                    // row's own id is what cancelCollection matches against later,
                                    // not its shopId.
                                    cancelCollection(item.getId(), "3");
                                }

                            }
                        }).show();
                        break;
                }

            }
        });
        collectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                CollectStoreDto item = (CollectStoreDto) baseQuickAdapter.getItem(i);
                Bundle bundle = new Bundle();
                // Navigation uses the shop id, while cancellation uses the collection entry's id.
                bundle.putString("shopId", item.getShopId());
                startActivity(bundle, ShopMainActivity.class);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        mHasLoadedOnce = true;
        // The first load works like a refresh: page 1, replacing the list.
        pageNumber = 1;
        isRefresh = true;
        myCollectionShop(pageNumber, pageSize);
        Timber.e(getClass().getSimpleName() + ":lazyLoad");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request is sent, and fail() steps it back.
        pageNumber++;
        // Example: after pages 1 and 2 have loaded, pageNumber becomes 3, and a failed request
        // brings it back to 2.
        isRefresh = false;
        myCollectionShop(pageNumber, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        myCollectionShop(pageNumber, pageSize);
    }

//    api

    private void myCollectionShop(int pageNumber, int pageSize) {
        // isRefresh can change before this answer arrives, so the mode is copied when the request
        // is sent.
        final boolean refresh = isRefresh;
        // Example: a refresh goes out as 4 and a load-more as 5. When 4 answers, 4 != 5, so it is
        // dropped.
        final int seq = ++requestSeq;
        Http.http.createApi(MineApi.class).myCollectionShop(pageNumber, pageSize).compose(context.applySchedulers()).subscribe(new RequestCallBack<List<CollectStoreDto>>() {
            @Override
            public void success(List<CollectStoreDto> result) {
                // An answer that is no longer the latest request is dropped. refresh is the value
                // isRefresh had when this request was sent.
                if (seq != requestSeq) {
                    // A stale load-more still calls finishLoadMore, so its indicator is closed
                    // even though its rows are discarded.
                    if (!refresh) {
                        smartRefresh.finishLoadMore();
                    }
                    return;
                }
                if (refresh) {
                    smartRefresh.finishRefresh();
                    if (result.size() == 0) {
                        msvStatusView.showEmpty();
                    } else {
                        msvStatusView.showContent();
                        // setNewInstance uses the result as the adapter's whole data set.
                        collectAdapter.setNewInstance(result);
                    }
                } else {
                    smartRefresh.finishLoadMore();
                    collectAdapter.addData(result);
                }
                // Example with pageSize 10: 7 rows mark the end, while exactly 10 clear the flag,
                // and the next load-more may come back with 0 rows and mark the end then.
                if (result.size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefresh.resetNoMoreData();
                }
            }

            @Override
            public void fail(int code, String msg) {
                // The same staleness rule as in success applies, so an old failure neither shows
                // an error nor moves the page back.
                if (seq != requestSeq) {
                    if (!refresh) {
                        smartRefresh.finishLoadMore();
                    }
                    return;
                }
                if (refresh) {
                    smartRefresh.finishRefresh();
                    msvStatusView.showError();
                } else {
                    smartRefresh.finishLoadMore();
                    // The field is named in full because the parameter of the same name shadows
                    // it. Moving back lets the next load-more ask for the same page again.
                    StoreCollectListFragment.this.pageNumber--;
                }
                // The message is shown in both modes, after the indicators have been closed.
                context.showMessage(code, msg);
            }
        });
    }

    private void cancelCollection(String id, String type) {
        // This loading state is separate from the status view, and either callback dismisses it.
        context.showLoading();
        Http.http.createApi(MineApi.class).cancelCollection(id, type).compose(context.applySchedulers()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String result) {
                context.dismissLoading();
                context.showMessage("已取消收藏", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                // The row is found by the same id sent to the server. If several rows share it,
                // only the first is removed.
                List<CollectStoreDto> data = collectAdapter.getData();
                for (CollectStoreDto item : data) {
                    if (item.getId().equals(id)) {
                        collectAdapter.remove(item);
                        // removing modifies the list being iterated, so stop here
                        break;
                    }
                }
                // Removing the last row switches to the empty view. Otherwise the content stays
                // visible.
                if (collectAdapter.getData().size() == 0) {
                    msvStatusView.showEmpty();
                } else {
                    msvStatusView.showContent();
                }

            }

            @Override
            public void fail(int code, String msg) {
                context.dismissLoading();
                // The row is left in the list, so the user can try again.
                context.showMessage(code, msg);

            }
        });

    }
}
