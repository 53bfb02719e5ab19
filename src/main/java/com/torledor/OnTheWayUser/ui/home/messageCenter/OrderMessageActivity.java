/*
 * Lists order messages page by page and opens the matching order detail screen when one is tapped.
 * init shows the loading state and sets up the adapter and list, then initListener sends the first
 * page request and registers the pull-to-refresh, load-more, retry and item-click handlers. Every
 * load goes through loadMessage, which reads the shared pageNumber and isRefresh fields and uses
 * requestSeq so that only the latest response changes the list. Tapping an item also asks the
 * server to mark it read, and a successful reply flips the item's status so its red dot hides.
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
import com.torledor.OnTheWayUser.ui.mine.carwashOrder.CarwashOrderDetailActivity;
import com.torledor.OnTheWayUser.ui.mine.goodsOrder.AfterSaleDetailActivity;
import com.torledor.OnTheWayUser.ui.mine.goodsOrder.GoodsOrderDetailActivity;
import com.torledor.OnTheWayUser.ui.mine.roadhelpOrder.RoadHelpOrderDetailActivity;
import com.torledor.OnTheWayUser.ui.mine.serviceOrder.ServiceOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderMessageActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.rcy_msg)
    RecyclerView rcyMsg;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    /**
     * Page to request next: it starts at 1, goes up by one on each load-more and back down by one
     * when a load-more fails.
     */
    private int pageNumber = 1;
    /**
     * Also decides where the list ends: a page shorter than this marks that there is no more data.
     */
    private int pageSize = 10;
    private BaseQuickAdapter msgAdapter;
    /**
     * True when the pending request replaces the list from page 1, false when it appends a page.
     * loadMessage captures it when the request is sent, so it must be set before loadMessage is
     * called.
     */
    private boolean isRefresh;
    /**
     * Counts the requests sent by loadMessage; a response is applied only if its captured number
     * still equals this value, so an older response that arrives after a newer request is dropped.
     */
    private int requestSeq;
    /**
     * Message type filter sent with every list request; nothing in this screen assigns it again.
     */
    private String type = "2";

    @Override
    protected int getViewId() {
        return R.layout.activity_order_message;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading state stays until the first response switches to the content, empty or error
        // view.
        msvStatusView.showLoading();
        msgAdapter = new BaseQuickAdapter<HomeMsgDto, BaseViewHolder>(R.layout.item_msg_order, new ArrayList<>()) {

            @Override
            protected void convert(BaseViewHolder helper, HomeMsgDto item) {
                // The red dot is hidden once status is "1", the value updateMessageStatus writes
                // after a successful mark-as-read.
                helper.setGone(R.id.img_red, item.getStatus().equals("1"));
                // Types "5" and "6" fall back to the rider avatar when the image fails to load;
                // every other type falls back to the launcher icon.
                if (item.getMsgType().equals("5")||item.getMsgType().equals("6")) {
                    Glide.with(OrderMessageActivity.this.context).load(item.getImage()).apply(new RequestOptions().error(R.mipmap.avatar_rider)).into((ImageView) helper.getView(R.id.iv_img));
                } else {
                    Glide.with(OrderMessageActivity.this.context).load(item.getImage()).apply(new RequestOptions().error(R.mipmap.ic_launcher)).into((ImageView) helper.getView(R.id.iv_img));
                }
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.tv_date, item.getPublishTime());
            }
        };
        rcyMsg.setLayoutManager(new LinearLayoutManager(context));
        rcyMsg.setAdapter(msgAdapter);
    }

    @Override
    protected void initListener() {
        // The first load is a full refresh from page 1, sent before the refresh and load-more
        // listeners are attached.
        pageNumber = 1;
        isRefresh = true;
        loadMessage(type, pageNumber, pageSize);
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        // The empty and error views both retry with a full reload from page 1, showing the loading
        // state first.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                loadMessage(type, pageNumber, pageSize);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                loadMessage(type, pageNumber, pageSize);
            }
        });
        msgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                HomeMsgDto homeMsgDto = (HomeMsgDto) adapter.getItem(position);
                // The mark-as-read request is sent without waiting for its result, so the detail
                // screen opens even if that request fails.
                updateMessageStatus(homeMsgDto.getId());
                Bundle bundle = new Bundle();
                // Each order kind uses its own extra key for the order id; types "3" and "12"
                // share the goods order screen, and a type not listed here opens nothing.
                switch (homeMsgDto.getMsgType()) {
                    case "3"://物品
                    case "12":
                        bundle.putString("orderId", homeMsgDto.getObjId());
                        startActivity(bundle, GoodsOrderDetailActivity.class);

                        break;
                    case "4"://服务
                        bundle.putString("orderId", homeMsgDto.getObjId());
                        startActivity(bundle, ServiceOrderDetailActivity.class);

                        break;
                    case "5"://道路救援
                        bundle.putString("roadRescueOrderId", homeMsgDto.getObjId());
                        startActivity(bundle, RoadHelpOrderDetailActivity.class);

                        break;
                    case "6"://洗车
                        bundle.putString("washCarOrderId", homeMsgDto.getObjId());
                        startActivity(bundle, CarwashOrderDetailActivity.class);

                        break;
                    case "7"://售后
                        bundle.putString("afterOrderId", homeMsgDto.getObjId());
                        startActivity(bundle, AfterSaleDetailActivity.class);
                        break;
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // isRefresh must be false before loadMessage runs, because loadMessage captures it at the
        // moment the request is sent.
        pageNumber++;
        isRefresh = false;
        loadMessage(type, pageNumber, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 with isRefresh true makes the response replace the list instead of
        // appending to it.
        pageNumber = 1;
        isRefresh = true;
        loadMessage(type, pageNumber, pageSize);
    }


    private void loadMessage(String msgType, int pageNumber, int pageSize) {
        // Capturing both values keeps this callback tied to its own request even if a later
        // refresh or load-more changes the fields first. Example: a refresh sends seq 5, then a
        // load-more sends seq 6; when the reply for 5 arrives, 5 differs from 6, so it is ignored.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(HomeApi.class)
                .message(msgType,pageNumber, pageSize)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<HomeMsgDto>>() {
                    @Override
                    public void success(List<HomeMsgDto> response) {
                        // A stale load-more still closes the load-more indicator so that it does
                        // not keep spinning.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page shows the empty view without passing anything to
                            // the adapter.
                            if (response.size() == 0) {
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                msgAdapter.setNewInstance(response);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            msgAdapter.addData(response);
                        }
                        // With pageSize 10, a reply of 7 items ends paging while a reply of
                        // exactly 10 re-enables load-more; a last page of exactly 10 items
                        // therefore takes one more request that returns fewer.
                        if (response.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int code, String message) {
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // A failed first page switches to the error view; a failed load-more keeps
                        // the list and steps the page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // Stepping back makes the next load-more ask for the same page again:
                            // a failed page 3 leaves pageNumber at 2, and the next load-more
                            // requests page 3.
                            OrderMessageActivity.this.pageNumber--;
                        }
                        // Current failures of either kind also show the server's code and message.
                        context.showMessage(code, message);
                    }
                });
    }

    /**
     * Marks one message read on the server; on success every loaded item with that id gets status
     * "1" and the whole list redraws, which hides its red dot. A failure is ignored, so the dot
     * stays.
     */
    private void updateMessageStatus(String id) {
        Http.http.createApi(HomeApi.class)
                .updateMessageStatus(id)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String response) {
                        for (HomeMsgDto homeMsgDto : (List<HomeMsgDto>) msgAdapter.getData()) {
                            if (homeMsgDto.getId().equals(id)) {
                                homeMsgDto.setStatus("1");
                            }
                        }
                        msgAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(int code, String message) {

                    }
                });
    }
}
