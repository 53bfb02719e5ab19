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
import com.torledor.OnTheWayUser.api.CarClubChosenApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.FocusSuccessDto;
import com.torledor.OnTheWayUser.dto.PeopleOfConcernDto;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝列表：userId 的粉丝，分页、搜索、下拉刷新、上拉加载，每行可关注/取消关注。
 * 与 MyFocusActivity（关注的人）对应，请求换成 myFans。
 */
public class MyFansActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    SearchView searchView;
    RecyclerView rcyFans;
    SmartRefreshLayout smartRefresh;
    MultiStatusView msvStatusView;
    private int pageNumber = 1;
    private int pageSize = 10;
    private String searchContent = "";
    /**
     * true：结果替换列表并结束刷新；false：追加并结束加载更多。每次请求前设置。
     */
    private boolean isRefresh;
    private String userId = "";
    private BaseQuickAdapter fansAdapter;

    @Override
    protected int getViewId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        userId = bundle.getString("userId", "");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        searchView = findViewById(R.id.search_view);
        rcyFans = findViewById(R.id.rcy_fans);
        smartRefresh = findViewById(R.id.smart_refresh);
        msvStatusView = findViewById(R.id.msv_status_view);

        msvStatusView.showLoading();
        initSearchView();
        fansAdapter = new BaseQuickAdapter<PeopleOfConcernDto, BaseViewHolder>(R.layout.item_my_focus_fans, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder holder, PeopleOfConcernDto item) {
                Glide.with(MyFansActivity.this.context).load(item.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into((ImageView) holder.getView(R.id.img_user));
                holder.setText(R.id.tv_name, item.getNickName());
                holder.setText(R.id.tv_info, "发帖" + item.getInvitationNum() + "\t\t粉丝" + item.getFansNum());
                // "0" 未关注，"1" 已关注，"2" 互相关注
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
        rcyFans.setLayoutManager(new LinearLayoutManager(context));
        rcyFans.setAdapter(fansAdapter);
    }

    /**
     * 设置SearchView
     */
    private void initSearchView() {
        TextView txt_search = (TextView) searchView.findViewById(R.id.search_src_text);
        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));
        // 去下划线
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);
        // 删除按钮点击时清空输入（清空后 onQueryTextChange 重新加载全部）
        ImageView closeBtn = (ImageView) searchView.findViewById(R.id.search_close_btn);
        if (closeBtn.isClickable()) {
            closeBtn.setOnClickListener(new View.OnClickListener() {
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
        pageNumber = 1;
        isRefresh = true;
        loadMyFans(pageNumber, pageSize, userId, searchContent);

        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                loadMyFans(pageNumber, pageSize, userId, searchContent);
            }
        };
        msvStatusView.setEmptyClickListener(retry);
        msvStatusView.setErrorClickListener(retry);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchContent = query;
                msvStatusView.showLoading();
                pageNumber = 1;
                isRefresh = true;
                loadMyFans(pageNumber, pageSize, userId, searchContent);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // 只有清空输入时才重新加载
                if (TextUtils.isEmpty(newText)) {
                    searchContent = "";
                    msvStatusView.showLoading();
                    pageNumber = 1;
                    isRefresh = true;
                    loadMyFans(pageNumber, pageSize, userId, searchContent);
                    searchView.clearFocus();
                }
                return false;
            }
        });

        fansAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PeopleOfConcernDto item = (PeopleOfConcernDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("userId", item.getId());
                startActivity(bundle, CarClubUserActivity.class);
            }
        });

        fansAdapter.addChildClickViewIds(R.id.btn_follow);
        fansAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                PeopleOfConcernDto dto = (PeopleOfConcernDto) adapter.getItem(position);
                if (view.getId() == R.id.btn_follow) {
                    // 已关注（"1"/"2"）先确认再取消关注
                    if (!dto.getIsCrossCorrelation().equals("0")) {
                        new CommomDialog(context, R.style.dialog, "确定取消关注吗？", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (confirm) {
                                    cancelAttention(dto.getId());
                                }
                            }
                        }).setPositiveButton("确定").show();
                    } else {
                        carFriendsHomepageFollow(dto.getId());
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNumber++;
        isRefresh = false;
        loadMyFans(pageNumber, pageSize, userId, searchContent);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        loadMyFans(pageNumber, pageSize, userId, searchContent);
    }

    /**
     * 圈子-粉丝
     */
    private void loadMyFans(int pageNumber, int pageSize, String userId, String search) {
        Http.http.createApi(CarClubChosenApi.class)
                .myFans(pageNumber, pageSize, userId, search)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<PeopleOfConcernDto>>() {
                    @Override
                    public void success(List<PeopleOfConcernDto> result) {
                        if (isRefresh) {
                            smartRefresh.finishRefresh();
                            if (result.size() == 0) {
                                msvStatusView.showEmpty();
                            } else {
                                msvStatusView.showContent();
                                fansAdapter.setNewInstance(result);
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            fansAdapter.addData(result);
                        }
                        // 不足一页即没有更多
                        if (result.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        if (isRefresh) {
                            smartRefresh.finishRefresh();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                        msvStatusView.showError();
                        context.showMessage(code, msg);
                    }
                });
    }

    /**
     * 取消关注
     */
    private void cancelAttention(String userId) {
        showLoading();
        Http.http.createApi(CarClubChosenApi.class)
                .cancelAttention(userId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("取消关注成功！");
                        for (Object o : fansAdapter.getData()) {
                            PeopleOfConcernDto dto = (PeopleOfConcernDto) o;
                            if (dto.getId().equals(userId)) {
                                dto.setIsCrossCorrelation("0");
                            }
                        }
                        fansAdapter.notifyDataSetChanged();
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
                        for (Object o : fansAdapter.getData()) {
                            PeopleOfConcernDto dto = (PeopleOfConcernDto) o;
                            if (dto.getId().equals(userId)) {
                                dto.setIsCrossCorrelation(result.getIsCrossCorrelation());
                            }
                        }
                        fansAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }
}
