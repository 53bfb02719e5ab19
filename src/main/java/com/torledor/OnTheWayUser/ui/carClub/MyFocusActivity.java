/*
 * Shows a paged, searchable list of the people a user follows and lets each row be followed or
 * unfollowed. init builds the adapter, and initListener sends the first page request and connects
 * refresh, load-more, status-view retry and search to loadPeopleOfConcern. Every caller sets
 * pageNumber and isRefresh before that call. Each first-page load advances requestSeq, and a reply
 * to any request sent before the latest first-page load is discarded. Follow and unfollow replies
 * update the matching rows' relation code in place and redraw the list instead of reloading it.
 */
package com.torledor.OnTheWayUser.ui.carClub;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.JsonResult;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.CarClubChosenApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.FocusSuccessDto;
import com.torledor.OnTheWayUser.dto.PeopleOfConcernDto;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import timber.log.Timber;

public class MyFocusActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.rcy_focus)
    RecyclerView rcyFocus;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    /**
     * One-based page index. onLoadMore increments it before requesting, and a failed load-more
     * steps it back, so the next load-more retries the same page.
     */
    private int pageNumber = 1;
    /**
     * Also marks the end of the list: a reply with fewer rows than this turns off load-more.
     */
    private int pageSize = 10;
    /**
     * The last submitted query. It is reset to "" when the box is emptied and reused by refresh
     * and load-more, so paging stays within the current search.
     */
    private String searchContent = "";
    /**
     * Read when a request is sent: true replaces the list and ends the refresh, false appends and
     * ends load-more. Every caller sets it before requesting.
     */
    private boolean isRefresh;
    /**
     * Counts first-page loads. Each request captures the value, and a reply whose captured value
     * no longer matches belongs to a request superseded by a later first-page load.
     */
    private int requestSeq;
    /**
     * Set from the launch bundle in onGetBundle, with "" as the default, and passed unchanged to
     * every list request.
     */
    private String userId = "";
    /**
     * Raw adapter type, so every read of an item casts it to PeopleOfConcernDto.
     */
    private BaseQuickAdapter focusAdapter;


    @Override
    protected void init(Bundle savedInstanceState) {
        // The status view stays in the loading state until the first reply chooses content, empty
        // or error.
        msvStatusView.showLoading();
        initSearchView();
        focusAdapter = new BaseQuickAdapter<PeopleOfConcernDto, BaseViewHolder>(R.layout.item_my_focus_fans, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder holder, PeopleOfConcernDto item) {
                Glide.with(MyFocusActivity.this.context).load(item.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into((ImageView) holder.getView(R.id.img_user));
                holder.setText(R.id.tv_name, item.getNickName());
                holder.setText(R.id.tv_info, "发帖" + item.getInvitationNum() + "\t\t粉丝" + item.getFansNum());

                // Maps the relation codes "0", "1" and "2" to the button label. Any other value
                // sets no text.
                switch (item.getIsCrossCorrelation()) {
                    case "0":
                        holder.setText(R.id.btn_follow, "关注");
                        break;
                    case "1":
                        holder.setText(R.id.btn_follow, "已关注");
                        break;
                    case "2":
                        holder.setText(R.id.btn_follow, "互相关注");
                        break;
                }
            }
        };
        rcyFocus.setLayoutManager(new LinearLayoutManager(context));
        rcyFocus.setAdapter(focusAdapter);
    }

    /**
     * 设置SearchView
     */
    private void initSearchView() {
        // 改变默认的文字大小
        TextView txt_search = (TextView) searchView.findViewById(R.id.search_src_text);

        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));
        // 去下划线
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);
        // 删除按钮点击时清空输入
        ImageView view1 = (ImageView) searchView.findViewById(R.id.search_close_btn);
        // Attaches the clear handler only if the close button is clickable at setup. Emptying the
        // text reaches onQueryTextChange below with an empty string, which reloads the unfiltered
        // list.
        if (view1.isClickable()) {
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txt_search.setText("");
                    searchView.clearFocus();
                }
            });
        }

    }


    @Override
    protected void initListener() {

        // The first load is sent here, before any listener is attached. Because isRefresh is true,
        // its reply replaces the list and it advances requestSeq.
        pageNumber = 1;
        isRefresh = true;
        loadPeopleOfConcern(pageNumber, pageSize, userId, searchContent);

        // These method references forward to this activity's own onRefresh and onLoadMore.
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);
        // The empty and error retry handlers repeat a full first-page load and show loading first,
        // because the reply decides which state the view shows next.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                loadPeopleOfConcern(pageNumber, pageSize, userId, searchContent);

            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                loadPeopleOfConcern(pageNumber, pageSize, userId, searchContent);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Timber.e("点击搜索");
                searchContent = query;
                msvStatusView.showLoading();
                pageNumber = 1;
                isRefresh = true;
                loadPeopleOfConcern(pageNumber, pageSize, userId, searchContent);
                searchView.clearFocus();
                // Returning false lets SearchView carry out its default submit handling as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only a box that becomes empty triggers a reload. Other typing does nothing until
                // the query is submitted.
                if (TextUtils.isEmpty(newText)) {
                    Timber.e("清空内容");
                    searchContent = "";
                    msvStatusView.showLoading();
                    pageNumber = 1;
                    isRefresh = true;
                    loadPeopleOfConcern(pageNumber, pageSize, userId, searchContent);
                    searchView.clearFocus();
                }

                return false;
            }
        });

        focusAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PeopleOfConcernDto item = (PeopleOfConcernDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The detail screen receives the row's id under the same "userId" key that
                // onGetBundle reads.
                bundle.putString("userId", item.getId());
                startActivity(bundle, CarClubUserActivity.class);

            }
        });


        // The id must be registered as a child-click view, or the child click listener below never
        // fires for the button.
        focusAdapter.addChildClickViewIds(R.id.btn_follow);
        focusAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                PeopleOfConcernDto peopleOfConcernDto = (PeopleOfConcernDto) adapter.getItem(position);
                if (view.getId() == R.id.btn_follow) {


                    // Any code other than "0" means the person is already followed, one way or
                    // mutually, so the click asks for confirmation and then unfollows. "0" follows
                    // the person directly with no dialog.
                    if (!peopleOfConcernDto.getIsCrossCorrelation().equals("0")) {

                        new CommomDialog(context, R.style.dialog, "确定取消关注吗？", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (confirm) {
                                    cancelAttention(peopleOfConcernDto.getId());
                                }
                            }

                        }).setPositiveButton("确定").show();

                    } else {
                        carFriendsHomepageFollow(peopleOfConcernDto.getId());
                    }
                }

            }
        });

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_my_focus;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // With no "userId" extra the field keeps "", and that empty string is sent as-is.
        userId = bundle.getString("userId", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four @Bind fields through MyFocusActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNumber++;
        isRefresh = false;
        loadPeopleOfConcern(pageNumber, pageSize, userId, searchContent);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        loadPeopleOfConcern(pageNumber, pageSize, userId, searchContent);
    }

    /**
     * 列表接口：关注的人（MyFansActivity 换成粉丝）
     */
    protected Observable<JsonResult<List<PeopleOfConcernDto>>> peopleList(int pageNumber, int pageSize, String userId, String search) {
        // Every page load fetches through this method, so overriding it changes the list source
        // while paging and state handling stay in loadPeopleOfConcern.
        return Http.http.createApi(CarClubChosenApi.class).peopleOfConcern(pageNumber, pageSize, userId, search);
    }

    /**
     * 圈子-我的关注的人
     */
    private void loadPeopleOfConcern(int pageNumber, int pageSize, String userId, String search) {
        // Copies the shared flag now, because another load can change isRefresh before this reply
        // arrives.
        final boolean refresh = isRefresh;
        if (refresh) {
            // Only first-page loads advance the sequence. A load-more therefore becomes stale
            // after a later refresh but not after another load-more.
            requestSeq++;
        }
        final int seq = requestSeq;

        peopleList(pageNumber, pageSize, userId, search)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<PeopleOfConcernDto>>() {
                    @Override
                    public void success(List<PeopleOfConcernDto> result) {
                        // Example: refresh A captures 1, then refresh B captures 2. When A
                        // replies, 1 != 2, so its rows are dropped. A stale load-more still ends
                        // its own spinner, while a stale refresh leaves finishRefresh to the newer
                        // refresh.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }

                        if (refresh) {
                            smartRefresh.finishRefresh();
                            // An empty first page switches to the empty state without calling
                            // setNewInstance, so the adapter keeps its previous rows behind that
                            // view.
                            if (result.size() == 0) {
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                focusAdapter.setNewInstance(result);

                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            focusAdapter.addData(result);
                        }

                        // Example with pageSize 10: a reply of 7 rows, or an empty first page,
                        // marks no more data. A full 10 rows resets the flag, which also reopens
                        // load-more after a new search or refresh.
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
                        // A first-page failure switches the whole view to the error state; a
                        // load-more failure keeps the rows and steps the page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            // Example: loading page 3 fails, pageNumber goes from 3 back to 2, and
                            // the next pull requests page 3 again.
                            MyFocusActivity.this.pageNumber--;
                        }
                        context.showMessage(code, msg);
                    }
                });


    }

    /**
     * 取消关注
     */
    private void cancelAttention(String userId) {
        // The loading indicator is dismissed in both success and fail, and the row state changes
        // only on success.
        showLoading();
        Http.http.createApi(CarClubChosenApi.class)
                .cancelAttention(userId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("取消关注成功！");

                        // Marks every row with this id as not followed instead of removing it, so
                        // the person stays listed with a 关注 button until the next reload.
                        for (int i = 0; i < focusAdapter.getData().size(); i++) {
                            if (((PeopleOfConcernDto) focusAdapter.getData().get(i)).getId().equals(userId)) {
                                ((PeopleOfConcernDto) focusAdapter.getData().get(i)).setIsCrossCorrelation("0");
                            }
                        }
                        // A full redraw is used because the loop may change any number of rows.
                        focusAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

    /**
     * 关注用户
     */
    private void carFriendsHomepageFollow(String userId) {
        showLoading();
        Http.http.createApi(CarClubChosenApi.class)
                .carFriendsHomepageFollow(userId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<FocusSuccessDto>() {
                    @Override
                    public void success(FocusSuccessDto result) {
                        dismissLoading();
                        showMessage("已关注！");
                        // Rows take the relation code that the server returned. For example, "2"
                        // makes the button read 互相关注 when the person already follows back.
                        for (int i = 0; i < focusAdapter.getData().size(); i++) {
                            if (((PeopleOfConcernDto) focusAdapter.getData().get(i)).getId().equals(userId)) {
                                ((PeopleOfConcernDto) focusAdapter.getData().get(i)).setIsCrossCorrelation(result.getIsCrossCorrelation());
                            }
                        }
                        focusAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

}
