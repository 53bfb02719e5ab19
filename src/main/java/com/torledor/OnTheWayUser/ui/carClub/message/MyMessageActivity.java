/*
 * Shows the user's messages page by page from the server, with pull-to-refresh, load-more and a
 * status view for the loading, empty and error states, plus three entry rows with badge dots.
 * onResume, pull-down and the status view's retry clicks all reload page 1, while pull-up asks for
 * the next page. allMessage reads the shared isRefresh flag to decide whether to replace the list
 * or append to it. requestSeq numbers every list request, so only the newest response changes the
 * list or status view. Tapping an item either opens its post or approves a pending join request.
 */
package com.torledor.OnTheWayUser.ui.carClub.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.torledor.OnTheWayUser.adapter.CarClubMsgAdapter;
import com.torledor.OnTheWayUser.api.CarClubChosenApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.AllMessageDto;
import com.torledor.OnTheWayUser.dto.CircleMessageNumberDto;
import com.torledor.OnTheWayUser.ui.carClub.post.PostDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @note 我的消息
 */
public class MyMessageActivity extends BaseActivity implements  OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.ll_like)
    LinearLayout llLike;
    @Bind(R.id.ll_reply)
    LinearLayout llReply;
    @Bind(R.id.ll_other)
    LinearLayout llOther;
    @Bind(R.id.rcy_msg)
    RecyclerView rcyMsg;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.img_qita)
    ImageView imgQita;
    @Bind(R.id.img_red)
    ImageView imgRed;
    @Bind(R.id.img_dz)
    ImageView imgDz;
    @Bind(R.id.img_red_dz)
    ImageView imgRedDz;
    @Bind(R.id.img_hf)
    ImageView imgHf;
    @Bind(R.id.img_red_hf)
    ImageView imgRedHf;

    private CarClubMsgAdapter carClubMsgAdapter;
    private List<AllMessageDto> clubMsgDtoList;
    /**
     * 1-based index of the last page requested. onLoadMore raises it before sending, and a failed
     * load-more lowers it back.
     */
    private int pageNumber = 1;
    /**
     * Page size sent to the server. A response shorter than this is treated as the last page.
     */
    private int pageSize=10;
    /**
     * True when the next allMessage call should replace the list with page 1, false when it should
     * append. allMessage copies the flag at call time.
     */
    private boolean isRefresh;
    /**
     * Incremented by every allMessage call. A response whose captured number no longer matches
     * this field was overtaken by a newer request.
     */
    private int requestSeq;

    @Override
    protected int getViewId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading view stays up until the first allMessage response, sent from onResume,
        // switches it to content, empty or error.
        msvStatusView.showLoading();
        clubMsgDtoList = new ArrayList<>();
        // The adapter is given clubMsgDtoList as its list. Later pages reach it through
        // setNewInstance and addData.
        carClubMsgAdapter = new CarClubMsgAdapter(clubMsgDtoList, new CarClubMsgAdapter.ItemOnClick() {
            @Override
            public void onLikeItem(int position, AllMessageDto item) {
                // The post detail screen opens only when the invitation id is non-empty and parses
                // to a number above zero, so "0" opens nothing. The id is passed as the "id"
                // string extra.
                if (!TextUtils.isEmpty(item.getInvitationId()) && Double.parseDouble(item.getInvitationId())>0){
                    Bundle bundle=new Bundle();
                    bundle.putString("id",item.getInvitationId());
                    startActivity(bundle,PostDetailActivity.class);
                }
            }

            @Override
            public void onReplyItem(int position, AllMessageDto item) {
                if (!TextUtils.isEmpty(item.getInvitationId()) && Double.parseDouble(item.getInvitationId())>0){
                    Bundle bundle=new Bundle();
                    bundle.putString("id",item.getInvitationId());
                    startActivity(bundle,PostDetailActivity.class);
                }
            }

            @Override
            public void onOtherItem(int position, AllMessageDto item) {
                // Only an item whose audit status is "1" (pending) triggers the call, and the call
                // sends "2" to approve it. Any other status does nothing.
                if (item.getAuditStatus().equals("1")){
                    examineApplyJoinCircles(item.getUserId(),item.getCircleId(),"2");
                }
            }
        });
        rcyMsg.setLayoutManager(new LinearLayoutManager(context));
        rcyMsg.setAdapter(carClubMsgAdapter);
    }

    @Override
    protected void initListener() {
        // The activity itself implements both listener interfaces, so these method references
        // route pull-down to onRefresh and pull-up to onLoadMore.
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);
        // Retrying from the empty view shows the loading view again and reloads page 1 as a
        // refresh, so a success replaces the list.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh=true;
                pageNumber=1;
                allMessage(pageNumber,pageSize);
            }
        });

        // The error view's retry does the same reload of page 1 as the empty view's retry.
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh=true;
                pageNumber=1;
                allMessage(pageNumber,pageSize);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @Bind fields through the view binder. Every method here that touches a
        // view field depends on this having run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return to this screen. Coming back from a post or a
        // sub-list screen therefore reloads page 1 and refreshes the badge dots.
        pageNumber=1;
        isRefresh=true;
        allMessage(pageNumber,pageSize);
        circleMessageNumber();
    }

    @OnClick({R.id.ll_like, R.id.ll_reply, R.id.ll_other})
    public void onViewClicked(View view) {
        // Each row opens its own message list screen with no extras. An unmatched id does nothing.
        switch (view.getId()) {
            case R.id.ll_like:
                //收到的点赞
                startActivity(null,LikeMessageActivity.class);
                break;
            case R.id.ll_reply:
                //收到的回复
                startActivity(null,ReplyMessageActivity.class);
                break;
            case R.id.ll_other:
                //其他消息
                startActivity(null,OtherMessageActivity.class);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull  RefreshLayout refreshLayout) {
        // The page number is raised before the request. If the request fails, fail lowers it
        // again: page 3 failing leaves pageNumber at 2, so the next pull-up asks for 3 again.
        pageNumber++;
        isRefresh=false;
        allMessage(pageNumber,pageSize);
    }

    @Override
    public void onRefresh(@NonNull  RefreshLayout refreshLayout) {
        // Resetting to page 1 with isRefresh set makes the response replace the whole list.
        pageNumber=1;
        isRefresh=true;
        allMessage(pageNumber,pageSize);
    }

    /**
     * 分页查询消息列表
     * @param pageNumber 页码
     * @param pageSize   每页条数
     */
    private void allMessage(int pageNumber,int pageSize){
        // Both values are captured now because the fields can change before the response arrives,
        // for example when a refresh starts while a load-more is still in flight.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(CarClubChosenApi.class).allMessage(pageNumber,pageSize)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<AllMessageDto>>() {
                    @Override
                    public void success(List<AllMessageDto> result) {
                        // A response overtaken by a newer request changes nothing, except that a
                        // stale load-more still ends the load-more animation. Example: load-more
                        // sends seq 3, then a pull-down sends seq 4; when seq 3 returns, 3 != 4,
                        // so only finishLoadMore runs and that page is not appended.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // A refresh that returns zero items shows the empty view. Otherwise
                            // this page replaces the adapter's data.
                            if (result.size()==0){
                                msvStatusView.showEmpty();
                            }else {
                                msvStatusView.showContent();
                                carClubMsgAdapter.setNewInstance(result);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            carClubMsgAdapter.addData(result);
                        }
                        // Fewer than pageSize items marks the end. 7 of 10 disables further
                        // load-more, while a full page of 10 re-enables it. This check also runs
                        // after a refresh, so a short first page blocks load-more until a later
                        // full page.
                        if (result.size()<pageSize){
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }else {
                            smartRefresh.resetNoMoreData();
                        }
                    }
                    @Override
                    public void fail(int code, String error) {
                        // Stale failures are dropped the same way as stale successes. Only the
                        // current request shows the error view or the message.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // A failed refresh shows the error view, whose retry click reloads
                            // page 1.
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // Undoes the increment from onLoadMore so the next pull-up asks for
                            // the same page. The pages already loaded stay in the list.
                            MyMessageActivity.this.pageNumber--;
                        }
                        context.showMessage(code,error);
                    }
                });
    }

    /**
     * 审核入圈申请
     * @param applyUserId       申请人ID
     * @param circlesId         申请的圈
     * @param  auditStatus      审核状态(1:待审核 2:通过)
     */
    private void examineApplyJoinCircles(String applyUserId,String circlesId,String auditStatus){
        // The loading dialog shown here is dismissed in both callbacks.
        showLoading();
        Http.http.createApi(CarClubChosenApi.class).examineApplyJoinCircles(applyUserId,circlesId,auditStatus)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("审核通过！");
                        // The list is not fetched again. Every loaded row with the same circle id
                        // and applicant id is marked "2" locally, so several request rows for one
                        // applicant all show as approved; notifyDataSetChanged then redraws them.
                        for (AllMessageDto data : carClubMsgAdapter.getData()) {
                            if (data.getCircleId().equals(circlesId) && data.getUserId().equals(applyUserId)){
                                data.setAuditStatus("2");
                            }
                        }
                        carClubMsgAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(int code, String error) {
                        // On failure the rows keep status "1", so the item can be tapped again to
                        // retry.
                        dismissLoading();
                        showMessage(code,error);
                    }
                });
    }

    /**
     * 查询最新所有圈消息数量
     */
    private void circleMessageNumber(){
        // Fetches the counts that drive the three badge dots. This request runs alongside the list
        // request and is not numbered by requestSeq.
        Http.http.createApi(CarClubChosenApi.class).circleMessageNumber()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<CircleMessageNumberDto>() {
                    @Override
                    public void success(CircleMessageNumberDto result) {
                        // A null result leaves all three badges as they were.
                        if (result!=null){
                            //回复
                            if (!TextUtils.isEmpty(result.getCommentReplyMessageNumber()) && Double.parseDouble(result.getCommentReplyMessageNumber())>0){
                                imgRedHf.setVisibility(View.VISIBLE);
                            }else {
                                imgRedHf.setVisibility(View.GONE);
                            }

                            //点赞
                            if (!TextUtils.isEmpty(result.getThumbsupMessageNumber()) && Double.parseDouble(result.getThumbsupMessageNumber())>0){
                                imgRedDz.setVisibility(View.VISIBLE);
                            }else {
                                imgRedDz.setVisibility(View.GONE);
                            }

                            //其他消息
                            if (!TextUtils.isEmpty(result.getOtherMessageNumber()) && Double.parseDouble(result.getOtherMessageNumber())>0){
                                imgRed.setVisibility(View.VISIBLE);
                            }else {
                                imgRed.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void fail(int code, String error) {
                        // A failed request hides only imgRed, the badge driven by the
                        // other-message count. imgRedHf and imgRedDz keep their last state.
                        imgRed.setVisibility(View.GONE);
                    }
                });
    }
}
