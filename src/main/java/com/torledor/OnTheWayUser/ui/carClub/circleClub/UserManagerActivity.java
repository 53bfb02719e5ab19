/*
 * Lists the members of one circle group sorted by pinyin letter, with letter headers, a side index
 * bar and a name search, and lets the user remove members. memberList flattens the server's
 * lettered sections into mDateList. Every change of the shown list removes the header decoration,
 * points the adapter and mShowList at the new list, and adds a decoration built on it. The delete
 * button first switches to selection mode, where tapping a non-leader member toggles it, and then
 * sends the chosen ids and reloads on success. The imGroupId from the bundle is used by every
 * request.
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
import com.torledor.OnTheWayUser.widget.Toolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserManagerActivity extends BaseActivity {

    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.rcy_user)
    RecyclerView rcyUser;
    //右侧列表
    @Bind(R.id.sideBar)
    WaveSideBar sideBar;
    //头部装饰item
    private InviteUserTitleItemDecoration mDecoration;
    //数据列表
    private List<SortInviteUserModel> mDateList;
    //按拼音排序
    private InviteUserPinyinComparator mComparator;
    private SortInviteUserAdapter mAdapter;
    //当前显示的列表
    private List<SortInviteUserModel> mShowList;

    /**
     * 0 for normal mode and 1 for delete selection mode; passed to the adapter and switched by the
     * delete button and the toolbar's right action.
     */
    private int index = 0;

    @Bind(R.id.btn_del)
    Button btnDel;
    @Bind(R.id.toolbar_title)
    Toolbar toolbarTitle;

    /**
     * Set from the bundle's imGroupId extra, defaulting to empty when absent.
     */
    private String imGroupId = "";


    @Override
    protected void onGetBundle(Bundle bundle) {
        imGroupId = bundle.getString("imGroupId", "");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_user_manager;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the @OnClick handler for btn_del.
        ButterKnife.bind(this);

    }

    @Override
    protected void init(Bundle savedInstanceState) {

        initSearchView();

        mDateList = new ArrayList<>();
        mComparator = new InviteUserPinyinComparator();
        // mShowList starts as the same list object as mDateList, so clicks and data refer to one
        // list until a search replaces it.
        mShowList = mDateList;
        // The adapter and the decoration get the same list instance that memberList later fills in
        // place.
        mAdapter = new SortInviteUserAdapter(context, mDateList, index);
        rcyUser.setLayoutManager(new LinearLayoutManager(context));
        rcyUser.setNestedScrollingEnabled(false);
        rcyUser.setAdapter(mAdapter);

        mDecoration = new InviteUserTitleItemDecoration(context, mDateList);
        //如果add两个，那么按照先后顺序，依次渲染。
        rcyUser.addItemDecoration(mDecoration);
    }

    private void initSearchView() {
        // Styles the inner views of the support SearchView through its own ids: 14 sp text, dark
        // text, grey hint, and no underline backgrounds.
        TextView txt_search = ((TextView) searchView.findViewById(R.id.search_src_text));
        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));
        ((View) searchView.findViewById(R.id.search_plate)).setBackground(null);
        ((View) searchView.findViewById(R.id.submit_area)).setBackground(null);
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        // The custom close action clears the text and focus; it is attached only if the button is
        // clickable at setup.
        if (closeButton.isClickable()) {
            closeButton.setOnClickListener(new View.OnClickListener() {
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

        // Starts the member load when listeners are set up; imGroupId must already be read from
        // the bundle.
        memberList(imGroupId);

        toolbarTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right action cancels selection mode: back to mode 0, every choice cleared
                // and the action's text hidden.
                index = 0;
                btnDel.setText("删除成员");
                mAdapter.setIndex(index);
                for (SortInviteUserModel data : mDateList) {
                    data.setChoose(false);
                }
                mAdapter.notifyDataSetChanged();
                toolbarTitle.setRightText("");

            }
        });


        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(index.charAt(0));
                // Positions of -1 are skipped rather than scrolled to.
                if (position != -1) {
                    rcyUser.scrollToPosition(position);
                }
            }
        });
        //点击事件
        mAdapter.setOnItemClickListener(new SortInviteUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions are taken from mShowList, the list on screen, so a click in filtered
                // results toggles the matching model, which is also in mDateList.
                for (int i = 0; i < mShowList.size(); i++) {
                    //找到被点击的那一条数据
                    if (position == i) {
                        // Only members whose leader flag is "0" toggle, so the leader can never be
                        // chosen.
                        if (mShowList.get(i).getIsCircleLeader().equals("0")) {
                            if (mShowList.get(i).isChoose()) {
                                mShowList.get(i).setChoose(false);
                            } else {
                                mShowList.get(i).setChoose(true);
                            }
                        }

                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        //搜索框
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            //当提交查询时！！！
            @Override
            public boolean onQueryTextSubmit(String query) {
                List<SortInviteUserModel> filterDataList = new ArrayList<>();
                for (SortInviteUserModel model : mDateList) {
                    String nickName = model.getName();
                    // Keeps members whose name or pinyin letters contain the query;
                    // String.contains makes the match case-sensitive.
                    if (nickName.contains(query) || model.getLetters().contains(query)) {
                        filterDataList.add(model);
                    }
                }
                // The result is sorted anew with the same comparator as the full list.
                Collections.sort(filterDataList, mComparator);

                //填充数据
                rcyUser.removeItemDecoration(mDecoration);
                mAdapter.updateList(filterDataList);
                // From now on item clicks resolve positions against the filtered list.
                mShowList = filterDataList;
                //重新建立 头部 装饰
                mDecoration = new InviteUserTitleItemDecoration(context, filterDataList);
                rcyUser.addItemDecoration(mDecoration);
                //提交搜索后清除集合框焦点并将键盘落下。
                searchView.clearFocus();
                // Returning false leaves SearchView's default submit handling in place.
                return false;
            }

            //当搜索框值改变时!!!
            @Override
            public boolean onQueryTextChange(String newText) {
                // 如果文本为空的话，那么显示原始数据
                if (TextUtils.isEmpty(newText)) {
                    //填充数据
                    rcyUser.removeItemDecoration(mDecoration);
                    mAdapter.updateList(mDateList);
                    mShowList = mDateList;
                    //重新建立 头部 装饰
                    mDecoration = new InviteUserTitleItemDecoration(context, mDateList);
                    rcyUser.addItemDecoration(mDecoration);
                    //提交搜索后清除集合框焦点并将键盘落下。
                    searchView.clearFocus();

                }
                // Only an emptied query restores the full list; other edits wait for a submit to
                // filter.
                return false;
            }
        });


    }


    @OnClick({R.id.btn_del})
    public void onViewClicked(View view) {

        if (view.getId() == R.id.btn_del) {
            // The first press enters selection mode with all choices cleared; the next press
            // deletes.
            if (index == 0) {
                index = 1;
                toolbarTitle.setRightText("取消");
                btnDel.setText("删除");
                mAdapter.setIndex(index);
                for (SortInviteUserModel data : mDateList) {
                    data.setChoose(false);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                String ids = "";
                // Scans the full list, so members chosen before a search narrowed the view are
                // included too.
                for (SortInviteUserModel data : mDateList) {
                    if (data.isChoose()) {
                        ids += (data.getId() + ",");
                    }
                }
                // When no member is chosen, selection mode stays on and only a prompt is shown.
                if (TextUtils.isEmpty(ids)) {
                    showMessage("请选择要删除的成员");
                    return;
                }
                // Drops the trailing comma: chosen ids 5 and 9 build "5,9," and are sent as "5,9".
                deleteMember(imGroupId, ids.substring(0, ids.length() - 1));


            }

        }


    }

    private void memberList(String imGroupId) {

        Http.http.createApi(CarClubChosenApi.class)
                .memberList(imGroupId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<FollowUserDto>>() {
                    @Override
                    public void success(List<FollowUserDto> dto) {
                        // Cleared in place because mDateList is the instance the adapter, searches
                        // and mShowList refer to.
                        mDateList.clear();
                        if (dto != null && dto.size() > 0) {
                            for (FollowUserDto sectionBean : dto) {
                                // Each child becomes one model tagged with its section's index
                                // letter.
                                for (FollowUserDto.ChildrenBean bean : sectionBean.getChildren()) {
                                    mDateList.add(new SortInviteUserModel(bean.getId(), bean.getName(), bean.getAvatar(), sectionBean.getIndex(), bean.getIsCircleLeader()));
                                }
                            }

                            // Sorted with the pinyin comparator before the adapter and a new
                            // decoration take the list.
                            Collections.sort(mDateList, mComparator);
                            // The old decoration is removed before a new one is added, so only one
                            // set of headers is drawn.
                            rcyUser.removeItemDecoration(mDecoration);
                            mAdapter.updateList(mDateList);
                            mShowList = mDateList;
                            mDecoration = new InviteUserTitleItemDecoration(context, mDateList);
                            rcyUser.addItemDecoration(mDecoration);
                        }
                    }

                    @Override
                    public void fail(int code, String message) {
                        showMessage(message);
                        // A failed load closes the screen after showing the server message.
                        finish();
                    }
                });
    }


    /**
     * 删除成员
     */
    private void deleteMember(String imGroupId, String memberIds) {
        showLoading();
        Http.http.createApi(CarClubChosenApi.class)
                .deleteMember(imGroupId, memberIds)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String dto) {
                        dismissLoading();
                        showMessage("删除成功！");
                        // After a delete the member list is fetched again; selection mode stays as
                        // it was.
                        memberList(imGroupId);
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        showMessage(code, message);
                    }
                });
    }

}
