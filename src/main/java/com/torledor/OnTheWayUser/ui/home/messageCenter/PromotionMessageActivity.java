/*
 * Shows a paged list of promotion messages, fetched with type "3" and ten rows per page, with
 * pull-to-refresh, load-more and a status view for the loading, empty and error states. The first
 * load, a refresh and both retry actions reset to page 1 and mark the request as a refresh before
 * calling loadMessage, while load-more advances the page first. loadMessage stamps each request
 * with a sequence number so that only the newest reply updates the list. Tapping a row reports it
 * read to the server, which on success clears its unread dot, and opens MessageDetailActivity with
 * the message id.
 */
package com.torledor.OnTheWayUser.ui.home.messageCenter;

import android.os.Bundle;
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
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.HomeMsgDto;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PromotionMessageActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.rcy_msg)
    RecyclerView rcyMsg;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    /**
     * The page number is 1-based and sent to the server as is. onLoadMore advances it before
     * requesting, and a failed load-more steps it back, so the next pull asks for the same page
     * again.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private String type = "3";
    /**
     * Must be set before loadMessage is called, which captures it when the request is sent. The
     * callback uses that value to choose replace or append, and finishRefresh or finishLoadMore.
     */
    private boolean isRefresh;
    /**
     * Every loadMessage call increments this number, and a callback whose captured number differs
     * from it belongs to a superseded request. Example: a refresh is sent as 4 and then a
     * load-more as 5; when the reply to 4 arrives, 4 != 5 and it is dropped.
     */
    private int requestSeq;
    private BaseQuickAdapter msgAdapter;

    @Override
    protected int getViewId() {
        return R.layout.activity_promotion_message;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();
        // The adapter starts empty, and loadMessage either replaces its data on a refresh or
        // appends to it on a load-more.
        msgAdapter = new BaseQuickAdapter<HomeMsgDto, BaseViewHolder>(R.layout.item_msg_promotion, new ArrayList<HomeMsgDto>()) {
            @Override
            protected void convert(BaseViewHolder helper, HomeMsgDto item) {
                // setGone hides the red unread dot when the status is "1", which is the value
                // updateMessageStatus writes after a row is opened.
                helper.setGone(R.id.img_red, item.getStatus().equals("1"));
                Glide.with(context).load(item.getImage()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getSummary());
                helper.setText(R.id.tv_date, item.getPublishTime());
            }
        };
        rcyMsg.setLayoutManager(new LinearLayoutManager(context));
        rcyMsg.setAdapter(msgAdapter);
    }

    @Override
    protected void initListener() {
        // The first page is requested here in the same way as onRefresh, so the list fills without
        // a pull gesture.
        pageNumber = 1;
        isRefresh = true;
        loadMessage(type, pageNumber, pageSize);

        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);

        /**
         * 重试点击事件
         */
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view starts over at page 1, with the loading indicator
                // shown until the reply arrives.
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                loadMessage(type, pageNumber, pageSize);
            }
        });

        /**
         * 重试点击事件
         */
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This does the same reset as the empty-view retry and is reached after a failed
                // first page.
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                loadMessage(type, pageNumber, pageSize);
            }
        });

        msgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                HomeMsgDto item = (HomeMsgDto) adapter.getItem(position);
                // The read report is sent without waiting for its reply, and the detail screen
                // opens at once with the message id under "aId".
                updateMessageStatus(item.getId());
                Bundle bundle = new Bundle();
                bundle.putString("aId", item.getId());
                startActivity(bundle, MessageDetailActivity.class);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request. fail() decrements it on error, so if page 2 loaded
        // and page 3 failed, the next pull asks for 3 again.
        pageNumber = pageNumber + 1;
        isRefresh = false;
        loadMessage(type, pageNumber, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        loadMessage(type, pageNumber, pageSize);
    }

    private void loadMessage(String type, int pageNumber, int pageSize) {
        // Both values are captured in final locals because the callbacks run later, when isRefresh
        // or requestSeq may already have changed.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(HomeApi.class)
                .message(type, pageNumber, pageSize)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<HomeMsgDto>>() {
                    @Override
                    public void success(List<HomeMsgDto> result) {
                        // A stale reply changes no data. A stale load-more still finishes its
                        // footer animation, while a stale refresh finishes nothing.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();//传入false表示刷新失败
                            // On an empty first page only the status view changes, and the adapter
                            // is not cleared.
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
                        // A short page ends paging. With pageSize 10, a reply of 7 rows stops
                        // further load-more, while 10 rows turn it back on, even after an earlier
                        // short page.
                        if (result.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        } else {
                            smartRefresh.resetNoMoreData();//重置没有更多数据的状态
                        }

                    }

                    @Override
                    public void fail(int code, String msg) {
                        // Stale replies are handled here the same way as in success.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // A failed first page switches to the error view, whose click listener
                        // reloads from page 1. A failed later page keeps the rows and steps the
                        // page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();//传入false表示刷新失败
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            PromotionMessageActivity.this.pageNumber--;
                        }
                        context.showMessage(code, msg);
                    }
                });
    }

    private void updateMessageStatus(String id) {
        Http.http.createApi(HomeApi.class)
                .updateMessageStatus(id)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        // Every row with this id is marked, then the whole list is redrawn so that
                        // convert() hides its red dot.
                        List<HomeMsgDto> data = msgAdapter.getData();
                        for (HomeMsgDto item : data) {
                            if (item.getId().equals(id)) {
                                item.setStatus("1");
                            }
                        }
                        msgAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(int code, String msg) {

                    }
                });
    }
}
