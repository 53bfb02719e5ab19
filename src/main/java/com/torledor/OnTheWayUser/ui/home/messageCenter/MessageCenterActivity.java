/*
 * Shows the message center: three rows that open the order, promotion and admin message lists, and
 * below them a paged list of type "1" messages from HomeApi.message. The list has pull-to-refresh,
 * load-more, and loading, empty and error states. init builds HomeMsgAdapter with one callback for
 * each kind of row; initListener then requests page 1 and wires the refresh and retry listeners.
 * pageNumber and isRefresh are set before every loadMessage call, and requestSeq lets only the
 * newest reply change the list. Tapping a message marks it read on the server and opens a detail
 * screen chosen by the row's kind and msgType.
 */
package com.torledor.OnTheWayUser.ui.home.messageCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.HomeMsgAdapter;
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

public class MessageCenterActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.ll_order)
    LinearLayout llOrder;
    @Bind(R.id.ll_promotion)
    LinearLayout llPromotion;
    @Bind(R.id.ll_admin)
    LinearLayout llAdmin;
    @Bind(R.id.rcy_msg)
    RecyclerView rcyMsg;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    /**
     * Created in init. Its three callbacks decide where a tapped row leads, and initListener
     * relies on init having run first.
     */
    private HomeMsgAdapter homeMsgAdapter;
    /**
     * 1-based page index, raised by onLoadMore and lowered again when that load-more fails.
     */
    int pageNumber = 1;
    int pageSize = 10;
    /**
     * Set before each loadMessage call, which captures it when the request is sent to choose
     * between replacing and appending rows.
     */
    private boolean isRefresh;
    /**
     * Bumped once per loadMessage call, so replies from superseded requests can be recognised and
     * skipped.
     */
    private int requestSeq;
    /**
     * Message type sent with every list request from this screen.
     */
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();
        homeMsgAdapter = new HomeMsgAdapter(new ArrayList<HomeMsgDto>(), new HomeMsgAdapter.ItemOnClick() {
            @Override
            public void onOrderItem(int pos, HomeMsgDto homeMsgDto) {
                // The read mark is sent without waiting for its result; the detail screen opens
                // either way.
                updateMessageStatus(homeMsgDto.getId());
                Bundle bundle = new Bundle();
                // msgType picks the order detail screen and the extra key that screen reads, and
                // each case passes getObjId rather than the message id. A msgType with no case
                // only marks the message read and opens nothing.
                switch (homeMsgDto.getMsgType()) {
                    case "3":
                    // "3" and "12" fall through to the same goods order screen.
                    case "12":
                        bundle.putString("orderId", homeMsgDto.getObjId());
                        startActivity(bundle, GoodsOrderDetailActivity.class);
                        break;
                    case "4":
                        bundle.putString("orderId", homeMsgDto.getObjId());
                        startActivity(bundle, ServiceOrderDetailActivity.class);
                        break;
                    case "5":
                        bundle.putString("roadRescueOrderId", homeMsgDto.getObjId());
                        startActivity(bundle, RoadHelpOrderDetailActivity.class);
                        break;
                    case "6":
                        bundle.putString("washCarOrderId", homeMsgDto.getObjId());
                        startActivity(bundle, CarwashOrderDetailActivity.class);
                        break;
                    case "7":
                        //售后
                        bundle.putString("afterOrderId", homeMsgDto.getObjId());
                        startActivity(bundle, AfterSaleDetailActivity.class);
                        break;
                }

            }

            @Override
            public void onPromotionItem(int pos, HomeMsgDto homeMsgDto) {
                // Promotion rows open MessageDetailActivity with the message id under "aId", the
                // same as admin rows.
                updateMessageStatus(homeMsgDto.getId());
                Bundle bundle = new Bundle();
                bundle.putString("aId",homeMsgDto.getId());
                startActivity(bundle, MessageDetailActivity.class);
            }

            @Override
            public void onAdminItem(int pos, HomeMsgDto homeMsgDto) {
                // Handled the same way as promotion rows.
                updateMessageStatus(homeMsgDto.getId());
                Bundle bundle = new Bundle();
                bundle.putString("aId",homeMsgDto.getId());
                startActivity(bundle, MessageDetailActivity.class);
            }
        });
        rcyMsg.setLayoutManager(new LinearLayoutManager(context));
        rcyMsg.setAdapter(homeMsgAdapter);
    }

    @Override
    protected void initListener() {
        // Requests page 1 before the listeners are attached. isRefresh true makes the reply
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
                // Retry from the empty view restarts at page 1 as a refresh.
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
                // Retry from the error view, the same page-1 restart as the empty view.
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                loadMessage(type, pageNumber, pageSize);
            }
        });
    }

    @OnClick({R.id.ll_order, R.id.ll_promotion, R.id.ll_admin})
    public void onViewClicked(View view) {
        // Each category row opens its list screen with a null bundle; any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_order:
                startActivity(null, OrderMessageActivity.class);
                break;
            case R.id.ll_promotion:
                startActivity(null, PromotionMessageActivity.class);
                break;
            case R.id.ll_admin:
                startActivity(null, AdminMessageActivity.class);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before sending so the request asks for the next page; a failed reply lowers it
        // again.
        pageNumber++;
        isRefresh = false;
        loadMessage(type, pageNumber, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to page 1, so the reply replaces the rows instead of appending to them.
        pageNumber = 1;
        isRefresh = true;
        loadMessage(type, pageNumber, pageSize);
    }

    /**
     * 获得消息列表
     */
    private void loadMessage(String type, int pageNumber, int pageSize) {
        // Captured at send time, because a later refresh or load-more can change isRefresh and
        // requestSeq before this reply returns.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(HomeApi.class).
                message(type, pageNumber, pageSize)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<HomeMsgDto>>() {
                    @Override
                    public void success(List<HomeMsgDto> dtos) {
                        // A newer request has been sent. A stale load-more reply still stops its
                        // spinner, and a stale refresh reply is dropped.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // On an empty first page, the empty view is shown and setNewInstance
                            // is skipped, so earlier rows stay in the adapter.
                            if (dtos.size() == 0) {
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                homeMsgAdapter.setNewInstance(dtos);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            homeMsgAdapter.addData(dtos);
                        }
                        // Fewer rows than pageSize ends paging. With pageSize 10, a reply of 4
                        // rows turns load-more off, 10 rows turn it back on, and a later empty
                        // page then ends it.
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
                        // spinner keeps running. Only a failed first page switches to the error
                        // view; a failed load-more keeps the rows.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // Uses the page this request asked for. A failed page 3 sets the field
                            // to 2, so the next load-more asks for page 3 again.
                            MessageCenterActivity.this.pageNumber = pageNumber - 1;
                        }
                        // The error code and text are reported for both kinds of failure.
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
                        // Every loaded row with the marked id gets status "1"; a later refresh
                        // replaces these objects with the server's rows.
                        for (HomeMsgDto homeMsgDto : homeMsgAdapter.getData()) {
                            if (homeMsgDto.getId().equals(id)) {
                                homeMsgDto.setStatus("1");
                            }
                        }
                        // Redraws all rows, because the changed positions are not kept.
                        homeMsgAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(int error, String msg) {

                    }
                });
    }
}
