/*
 * Lets the user choose followed users and invite them into the group identified by imGroupId,
 * which is read from the bundle. The followed-user list is fetched and flattened from index groups
 * into one list sorted by mComparator. It is shown in a RecyclerView whose section headers come
 * from an item decoration, and a wave side bar jumps to a letter's first entry. Tapping a row
 * toggles its choose flag, and a submitted query narrows the shown list. The OK button joins the
 * ids of all chosen users into a comma-separated string for the invite request.
 */
package com.torledor.OnTheWayUser.ui.carClub.circleClub;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.inviteUserWaveSideBar.InviteUserPinyinComparator;
import com.torledor.OnTheWayUser.adapter.inviteUserWaveSideBar.InviteUserTitleItemDecoration;
import com.torledor.OnTheWayUser.adapter.inviteUserWaveSideBar.SortInviteUserAdapter;
import com.torledor.OnTheWayUser.adapter.inviteUserWaveSideBar.SortInviteUserModel;
import com.torledor.OnTheWayUser.api.CarClubChosenApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.FollowUserDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 邀请用户加圈页面
 */
public class InviteUserActivity extends BaseActivity {
    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.rcy_user)
    RecyclerView rcyUser;
    @Bind(R.id.sideBar)
    WaveSideBar sideBar;
    @Bind(R.id.btn_ok)
    Button btnOk;

    /**
     * Full followed-user list, refilled in place by followUserList. The adapter and the first
     * decoration are built on this same list instance.
     */
    private List<SortInviteUserModel> mDateList;
    private SortInviteUserAdapter mAdapter;
    private InviteUserPinyinComparator mComparator;
    private InviteUserTitleItemDecoration mDecoration;
    /**
     * The list the adapter currently shows, either mDateList or the filtered search result.
     */
    private List<SortInviteUserModel> mShowList;

    /**
     * Stays empty until onGetBundle reads it. It is passed both to the list request and to the
     * invite request.
     */
    private String imGroupId = "";


    @Override
    protected int getViewId() {
        return R.layout.activity_invite_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initSearchView();
        mDateList = new ArrayList<>();
        // Starts as the full list so item clicks index the same list the adapter shows.
        mShowList = mDateList;
        mComparator = new InviteUserPinyinComparator();
        mAdapter = new SortInviteUserAdapter(context, mDateList, 1);
        rcyUser.setLayoutManager(new LinearLayoutManager(context));
        rcyUser.setNestedScrollingEnabled(false);
        rcyUser.setAdapter(mAdapter);
        // The decoration is given the list it draws headers for. It is kept in mDecoration so it
        // can be removed whenever the shown list changes.
        mDecoration = new InviteUserTitleItemDecoration(context, mDateList);
        rcyUser.addItemDecoration(mDecoration);
    }

    private void initSearchView() {
        final TextView txt_search = searchView.findViewById(R.id.search_src_text);
        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);

        ImageView closeBtn = (ImageView) searchView.findViewById(R.id.search_close_btn);
        if (closeBtn.isClickable()) {
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    txt_search.setText("");
                    searchView.clearFocus();
                }
            });
        }
    }

    @Override
    protected void initListener() {
        // An empty keyword requests the whole followed-user list.
        followUserList(imGroupId, "");
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Only the first character of the selected index is used. A result of -1 means no
                // user falls in that section, so nothing scrolls.
                int position = mAdapter.getPositionForSection(index.charAt(0));
                if (position != -1) {
                    rcyUser.scrollToPosition(position);
                }
            }
        });
        mAdapter.setOnItemClickListener(new SortInviteUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Flips the flag of the model at the clicked position in mShowList. The filtered
                // list holds the same model objects as mDateList, so choices made inside search
                // results are still seen by onViewClicked.
                for (int i = 0; i < mShowList.size(); i++) {
                    if (i == position) {
                        if (mShowList.get(i).isChoose()) {
                            mShowList.get(i).setChoose(false);
                        } else {
                            mShowList.get(i).setChoose(true);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Scans the full list, not the current filtered one. A user is kept when the query
                // occurs in its name or its letters; String.contains is case-sensitive and matches
                // exactly.
                List<SortInviteUserModel> mFilterDataList = new ArrayList<>();
                for (SortInviteUserModel model : mDateList) {
                    if (model.getName().contains(s) || model.getLetters().contains(s)) {
                        mFilterDataList.add(model);
                    }
                }
                Collections.sort(mFilterDataList, mComparator);
                // RecyclerView keeps every decoration that is added, so the old one must be
                // removed before the new one is added or headers would be drawn twice.
                rcyUser.removeItemDecoration(mDecoration);
                mAdapter.updateList(mFilterDataList);
                mShowList = mFilterDataList;
                mDecoration = new InviteUserTitleItemDecoration(context, mFilterDataList);
                rcyUser.addItemDecoration(mDecoration);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an empty query acts here. Typing alone never filters; only submitting does,
                // and clearing the text restores the full list and its headers.
                if (TextUtils.isEmpty(newText)) {
                    rcyUser.removeItemDecoration(mDecoration);
                    mAdapter.updateList(mDateList);
                    mShowList = mDateList;
                    mDecoration = new InviteUserTitleItemDecoration(context, mDateList);
                    rcyUser.addItemDecoration(mDecoration);
                    searchView.clearFocus();
                }
                return false;
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle savedInstanceState) {
        // Falls back to an empty string when the key is absent.
        imGroupId = savedInstanceState.getString("imGroupId", "");
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_ok) {
            // For chosen users with ids 5 and 9 the loop builds "5,9,", and the substring below
            // sends "5,9".
            String userIds = "";
            for (SortInviteUserModel model : mDateList) {
                if (model.isChoose()) {
                    userIds = userIds + model.getId() + ",";
                }
            }
            // An empty string means no user is chosen, so no request is sent.
            if (TextUtils.isEmpty(userIds)) {
                showMessage("请选择邀请好友");
            } else {
                inviteFriendsJoinCircles(imGroupId, userIds.substring(0, userIds.length() - 1));
            }
        }
    }

    /**
     * 关注用户列表
     */
    private void followUserList(String id, String keyword) {
        Http.http.createApi(CarClubChosenApi.class)
                .followUserList(id, keyword)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<FollowUserDto>>() {
                    @Override
                    public void success(List<FollowUserDto> result) {
                        // Cleared before refilling so that a repeated call does not duplicate
                        // users.
                        mDateList.clear();
                        if (result != null && result.size() > 0) {
                            for (FollowUserDto item : result) {
                                // Each FollowUserDto is one index group. The group's index is
                                // passed along with every child it contains, so each model keeps
                                // its section.
                                for (FollowUserDto.ChildrenBean child : item.getChildren()) {
                                    mDateList.add(new SortInviteUserModel(child.getId(), child.getName(), child.getAvatar(), item.getIndex(), child.getIsCircleLeader()));
                                }
                            }
                            //对mDateList进行排序
                            Collections.sort(mDateList, mComparator);
                            mAdapter.updateList(mDateList);
                            mShowList = mDateList;
                        }
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        showMessage(message);
                        // Without the list there is nothing to invite from, so the screen closes.
                        finish();
                    }
                });
    }

    /**
     * 邀请好友加入圈子
     */
    private void inviteFriendsJoinCircles(String imGroupId, String memberIds) {
        // The loading indicator is dismissed in both outcomes below.
        showLoading();
        Http.http.createApi(CarClubChosenApi.class)
                .inviteFriendsJoinCircles(imGroupId, memberIds)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("邀请发送成功！");
                        finish();
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        dismissLoading();
                        // On failure the screen stays open, keeping the current choices so the
                        // user can retry.
                        showMessage(errorCode, message);
                    }
                });
    }

}
