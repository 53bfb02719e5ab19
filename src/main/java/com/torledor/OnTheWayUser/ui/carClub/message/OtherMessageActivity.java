/*
 * Shows a paged list of requests to join a car-club circle and lets the user approve the pending
 * ones. init builds the row adapter and list, and initListener loads page 1 and wires up
 * pull-to-refresh, load-more, retry taps on the status view and the row button. Every page load
 * goes through otherMessage. It captures the refresh/load-more mode and a request sequence number,
 * so only the newest response changes the list, the status view and the page counter. Approving
 * calls examineApplyJoinCircles, which on success marks the matching rows as passed in place
 * instead of reloading.
 */
package com.torledor.OnTheWayUser.ui.carClub.message;

import android.graphics.Color;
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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
import com.torledor.OnTheWayUser.dto.OtherMsgDto;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class OtherMessageActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Package-visible rather than private because the generated ViewBinder assigns these fields
     * directly.
     */
    @Bind(R.id.rcy_msg)
    RecyclerView rcyMsg;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /**
     * Raw-typed handle to the anonymous adapter built in init. Its rows are OtherMsgDto items.
     */
    private BaseQuickAdapter msgAdapter;

    /**
     * 1-based page last requested. It is reset to 1 by every refresh path, advanced by load-more
     * and stepped back when a current load-more fails.
     */
    private int pageNumber = 1;
    /**
     * Rows asked for per page. A page with fewer rows than this is taken as the end of the data.
     */
    private int pageSize = 10;
    /**
     * Read when a request is sent, to tell its callback which mode it is in. When true, it
     * replaces the list and finishes the refresh; when false, it appends and finishes the
     * load-more.
     */
    private boolean isRefresh;
    /**
     * Raised once per request. A callback whose captured value no longer matches knows a newer
     * request has superseded it.
     */
    private int requestSeq;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading view stays up until the first response settles it into content, empty or
        // error.
        msvStatusView.showLoading();
        // Starts with an empty list. Rows only arrive through setNewInstance or addData in
        // otherMessage's callback.
        msgAdapter = new BaseQuickAdapter<OtherMsgDto, BaseViewHolder>(R.layout.item_carclub_msg_other, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, OtherMsgDto item) {
                Glide.with(context)
                        .load(item.getUserAvatar())
                        .apply(GlideUtils.avatarRequestOptions())
                        .into((ImageView) helper.getView(R.id.img_user));
                // The title is the applicant's name followed by a fixed caption, and the second
                // line names the circle applied to.
                helper.setText(R.id.txt_title, item.getUserName() + " 申请加入车友圈");
                helper.setText(R.id.txt_name, item.getCircleName());

                // Status "1" is the only actionable state, so it gets dark text and the active
                // button background. Every other status is drawn grey.
                helper.setTextColor(R.id.btn_optional, Color.parseColor(item.getAuditStatus().equals("1") ? "#333333" : "#999999"));
                helper.setBackgroundResource(R.id.btn_optional, item.getAuditStatus().equals("1") ? R.drawable.bg_btn_15 : R.drawable.bg_round_white_15_999999);

                // Codes 1 to 4 each get a fixed label: "1" offers approval, "2" reads as passed,
                // "3" as not passed, "4" as expired.
                switch (item.getAuditStatus()) {
                    case "1":
                        helper.setText(R.id.btn_optional, "同意");
                        break;
                    case "2":
                        helper.setText(R.id.btn_optional, "已通过");
                        break;
                    case "3":
                        helper.setText(R.id.btn_optional, "不通过");
                        break;
                    case "4":
                        helper.setText(R.id.btn_optional, "已过期");
                        break;
                }

            }
        };
        rcyMsg.setLayoutManager(new LinearLayoutManager(context));
        rcyMsg.setAdapter(msgAdapter);

    }

    @Override
    protected void initListener() {
        // The first load runs as a refresh, so its response replaces the list and moves the status
        // view out of loading.
        pageNumber = 1;
        isRefresh = true;
        otherMessage(pageNumber, pageSize);

        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);
        // The empty and error views retry the same way: show loading again and restart from page 1
        // as a refresh.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                otherMessage(pageNumber, pageSize);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                otherMessage(pageNumber, pageSize);
            }
        });

        // The button must be registered as a child-click view, or taps on it never reach the
        // listener below.
        msgAdapter.addChildClickViewIds(R.id.btn_optional);
        msgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.btn_optional) {
                    OtherMsgDto item = (OtherMsgDto) adapter.getItem(position);
                    // Only pending rows ("1") send a request, and they pass "2". That is the same
                    // status the success callback writes into the local rows.
                    if (item.getAuditStatus().equals("1")) {
                        examineApplyJoinCircles(item.getUserId(), item.getCircleId(), "2");
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request is sent. For example, with pages 1 and 2 shown,
        // load-more asks for page 3; if that fails, the fail callback returns pageNumber to 2, so
        // the next pull asks for 3 again.
        pageNumber++;
        isRefresh = false;
        otherMessage(pageNumber, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-down restarts paging at page 1, and its response replaces rather than appends.
        pageNumber = 1;
        isRefresh = true;
        otherMessage(pageNumber, pageSize);
    }

    /**
     * 通知消息（入圈申请）
     */
    private void otherMessage(int pageNum, int pageSize) {
        // Copied into a local because isRefresh can be changed by a later call before this
        // response arrives.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(CarClubChosenApi.class)
                .otherMessage(pageNum, pageSize)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<OtherMsgDto>>() {
                    @Override
                    public void success(List<OtherMsgDto> result) {
                        // A superseded response is discarded without touching the rows or the page
                        // counter. If it was a load-more, its footer is still closed so it doesn't
                        // keep spinning; a superseded refresh leaves its indicator to the newer
                        // request.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page switches to the empty view, whose tap listener
                            // retries.
                            if (result.size() == 0) {
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                // Replaces the whole list with the first page.
                                msgAdapter.setNewInstance(result);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            msgAdapter.addData(result);
                        }
                        // Example with pageSize 10: a page of 7 rows disables further load-more,
                        // while a full page of 10 re-enables it, for instance after a refresh that
                        // follows an earlier end.
                        if (result.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // Same stale-response handling as in success: close only a superseded
                        // load-more footer and change nothing else.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // Closes whichever indicator this request started. A failed refresh falls
                        // back to the error view; a failed load-more keeps the rows and steps the
                        // page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            pageNumber--;
                        }
                        // The error is reported to the user in both modes, but only for the
                        // current request.
                        context.showMessage(code, msg);
                    }
                });
    }

    /**
     * 审核加入车友圈申请
     */
    private void examineApplyJoinCircles(String applyUserId, String circlesId, String auditStatus) {
        // A loading indicator covers the screen until the callback dismisses it on either outcome.
        showLoading();
        Http.http.createApi(CarClubChosenApi.class)
                .examineApplyJoinCircles(applyUserId, circlesId, auditStatus)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("审核通过！");
                        // Every row with both the same circle id and the same applicant id is set
                        // to "2", then the whole list is redrawn so their buttons turn grey with
                        // the passed label.
                        List<OtherMsgDto> data = msgAdapter.getData();
                        for (OtherMsgDto dto : data) {
                            if (dto.getCircleId().equals(circlesId) && dto.getUserId().equals(applyUserId)) {
                                dto.setAuditStatus("2");
                            }
                        }
                        msgAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // On failure the rows keep their status, so the approve button stays
                        // active for another try.
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_other_message;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }
}
