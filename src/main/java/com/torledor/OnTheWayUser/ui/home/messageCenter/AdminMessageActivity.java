/*
 * Shows a paged list of type "4" messages from HomeApi.message, with pull-to-refresh, load-more,
 * and loading, empty and error states on a MultiStatusView. init builds the adapter; initListener
 * then requests page 1 and wires the listeners. Every refresh, load-more or retry sets pageNumber
 * and isRefresh before calling loadMessage, which tags the request with requestSeq so only the
 * newest reply changes the list. Tapping a row asks the server to mark it read and opens
 * MessageDetailActivity; a successful mark sets that row's status to "1" locally.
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
import com.bumptech.glide.request.RequestOptions;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员通知
 */
public class AdminMessageActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.rcy_msg)
    RecyclerView rcyMsg;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    /**
     * Raw adapter of HomeMsgDto rows, created in init; initListener sets its click listener, so
     * init must run first.
     */
    private BaseQuickAdapter msgAdapter;
    /**
     * 1-based page index. onLoadMore raises it before sending, and a failed load-more lowers it
     * again so the same page is requested next time.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Message type sent with every list request from this screen.
     */
    private String type = "4";
    /**
     * loadMessage captures this when the request is sent, so it must be set before loadMessage is
     * called. It decides whether the reply finishes a refresh (replace rows) or a load-more
     * (append rows).
     */
    private boolean isRefresh;
    /**
     * Bumped once per loadMessage call. A reply whose captured number no longer matches belongs to
     * a superseded request and does not touch the list.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_admin_message;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // The loading view stays until the first reply switches it to content, empty or error.
        msvStatusView.showLoading();
        msgAdapter = new BaseQuickAdapter<HomeMsgDto, BaseViewHolder>(R.layout.item_msg_admin, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder holder, HomeMsgDto homeMsgDto) {
                // Hides the red dot when status is "1", the value updateMessageStatus writes after
                // a successful mark-as-read.
                holder.setGone(R.id.img_red, homeMsgDto.getStatus().equals("1"));
                // Falls back to the launcher icon when the image fails to load.
                Glide.with(AdminMessageActivity.this.context).load(homeMsgDto.getImage()).apply(new RequestOptions().error(R.mipmap.ic_launcher)).into((ImageView) holder.getView(R.id.iv_img));
                holder.setText(R.id.tv_title, homeMsgDto.getTitle());
                holder.setText(R.id.tv_content, homeMsgDto.getSummary());
                holder.setText(R.id.tv_date, homeMsgDto.getPublishTime());
            }
        };
        rcyMsg.setLayoutManager(new LinearLayoutManager(context));
        rcyMsg.setAdapter(msgAdapter);
    }

    @Override
    protected void initListener() {
        // Requests page 1 before the listeners are attached. isRefresh true makes that reply
        // replace the rows and leave the loading view.
        pageNumber = 1;
        isRefresh = true;
        loadMessage(type, pageNumber, pageSize);
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);

        //无数据点击事件
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry from the empty view restarts at page 1 as a refresh, so its reply replaces
                // the rows.
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                loadMessage(type, pageNumber, pageSize);
            }
        });
        //错误点击事件
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry from the error view, the same page-1 restart as the empty-view retry.
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                loadMessage(type, pageNumber, pageSize);
            }
        });
        msgAdapter.setOnItemClickListener(new OnItemClickListener() {
                                              @Override
                                              public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                                  // The mark-as-read request and the detail screen
                                                  // start together. The detail screen opens whatever
                                                  // the mark's result, and it gets the message id
                                                  // under "aId".
                                                  HomeMsgDto item = (HomeMsgDto) adapter.getItem(position);
                                                  updateMessageStatus(item.getId());
                                                  Bundle bundle = new Bundle();
                                                  bundle.putString("aId",item.getId());
                                                  startActivity(bundle, MessageDetailActivity.class);
                                              }
                                          });
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before sending so the request asks for the next page; fail steps it back.
        pageNumber++;
        isRefresh = false;
        loadMessage(type, pageNumber, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        loadMessage(type, pageNumber, pageSize);
    }

    /**
     * 获得消息列表
     */
    private void loadMessage(String type, int pageNumber, int pageSize) {
        // Both are captured at send time, because isRefresh and requestSeq can change before the
        // reply arrives, for example on a pull-to-refresh during a pending load-more.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(HomeApi.class).
                message(type, pageNumber, pageSize)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<HomeMsgDto>>() {
                    @Override
                    public void success(List<HomeMsgDto> dtos) {
                        // A stale load-more reply still calls finishLoadMore so its spinner stops.
                        // A stale refresh reply is dropped without touching the list.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page shows the empty view and skips setNewInstance,
                            // so the adapter keeps any earlier rows behind it.
                            if (dtos.size() == 0) {
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                msgAdapter.setNewInstance(dtos);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            msgAdapter.addData(dtos);
                        }
                        // A short page ends paging. With pageSize 10, a reply of 7 rows turns
                        // load-more off, while exactly 10 turns it back on, so a following empty
                        // page is what ends the list.
                        if (dtos.size() < pageSize) {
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
                        // The finish call must match the action that started the request, or that
                        // spinner keeps running. A failed first page switches to the error view; a
                        // failed load-more keeps the rows and steps the page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // Steps the field back so the next load-more asks for the same page.
                            // If page 3 fails, the field returns to 2 and the next load-more
                            // requests page 3 again.
                            AdminMessageActivity.this.pageNumber--;
                        }
                        // The error code and text are reported for both refresh and load-more
                        // failures.
                        context.showMessage(error, msg);
                    }
                });
    }

    /**
     * 将消息标记为已读
     */
    private void updateMessageStatus(String id) {
        Http.http.createApi(HomeApi.class).
                updateMessageStatus(id)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        // Every row with the marked id gets status "1", which hides its red dot
                        // when it is redrawn.
                        for (HomeMsgDto homeMsgDto : (List<HomeMsgDto>) msgAdapter.getData()) {
                            if (homeMsgDto.getId().equals(id)) {
                                homeMsgDto.setStatus("1");
                            }
                        }
                        // Redraws all rows, because the positions of the changed rows are not
                        // kept.
                        msgAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(int error, String msg) {

                    }
                });
    }
}
