/*
 * Lets the user pick a city and hands it back as a SortAddressModel under "addressModel". init
 * sets up two lists: a flow-laid hot-city grid, filled later by the hotCityList request started in
 * initListener, and the full city list parsed from android_index_area.json, sorted with
 * AddressPinyinComparator and drawn with section-title decorations. The side bar scrolls the outer
 * NestedScrollView to a letter section. The search view filters by name on submit and restores the
 * full list when cleared. A click in either list passes the chosen city to finishResult.
 */
package com.torledor.OnTheWayUser.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.addressWaveSideBar.AddressPinyinComparator;
import com.torledor.OnTheWayUser.adapter.addressWaveSideBar.AddressTitleItemDecoration;
import com.torledor.OnTheWayUser.adapter.addressWaveSideBar.SortAddressAdapter;
import com.torledor.OnTheWayUser.adapter.addressWaveSideBar.SortAddressModel;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.HotCityListDto;
import com.torledor.OnTheWayUser.utils.JsonDataUtils;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressSearchActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that.
     */
    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.rcy_hot_city)
    RecyclerView rcyHotCity;
    @Bind(R.id.rcy_city)
    RecyclerView rcyCity;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.sideBar)
    WaveSideBar sideBar;
    private BaseQuickAdapter hotCityAdapter;
    private FlowSpacesItemDecoration flowSpacesItemDecoration;

    /**
     * The full sorted city list. Search results are built as new lists, so this list always stays
     * unfiltered and can restore the view.
     */
    private List<SortAddressModel> addressModelList;

    private SortAddressAdapter mAdapter;
    private AddressPinyinComparator mComparator;
    /**
     * Must always be the decoration currently attached to rcyCity, because the search handlers
     * remove it by this reference before adding a new one.
     */
    private AddressTitleItemDecoration mDecoration;


    @Override
    protected int getViewId() {
        return R.layout.activity_address_search;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle bundle) {
        initSearchView();
        //热门城市
        flowSpacesItemDecoration = new FlowSpacesItemDecoration(15, 20, 15, 20);
        hotCityAdapter = new BaseQuickAdapter<HotCityListDto, BaseViewHolder>(R.layout.item_hot_city, new ArrayList<HotCityListDto>()) {
            @Override
            protected void convert(BaseViewHolder helper, HotCityListDto item) {
                helper.setText(R.id.txt_name, item.getName());
            }
        };
        rcyHotCity.setLayoutManager(new FlowLayoutManager());
        rcyHotCity.setAdapter(hotCityAdapter);
        // The check keeps a single spacing decoration on rcyHotCity if init runs again for the
        // same view.
        if (rcyHotCity.getItemDecorationCount() == 0) {
            rcyHotCity.addItemDecoration(flowSpacesItemDecoration);
        }
        //城市
        // 初始化数据
        addressModelList = new ArrayList<>();
        // Reads the bundled JSON asset through JsonDataUtils and parses it as an array of
        // SortAddressModel.
        addressModelList = JSON.parseArray(JsonDataUtils.getJson(context, "android_index_area.json"), SortAddressModel.class);
        // 根据a-z进行排序源数据
        mComparator = new AddressPinyinComparator();
        // The list must be sorted before the adapter and decoration below are built from it.
        Collections.sort(addressModelList, mComparator);

        // 设置RecyclerView
        rcyCity.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new SortAddressAdapter(context, addressModelList);
        // With nested scrolling off, the city list moves with the outer NestedScrollView. For the
        // same reason the side bar scrolls scrollView rather than rcyCity.
        rcyCity.setNestedScrollingEnabled(false);
        rcyCity.setAdapter(mAdapter);
        // 添加分割线
        mDecoration = new AddressTitleItemDecoration(context, addressModelList);
        rcyCity.addItemDecoration(mDecoration);
    }

    private void initSearchView() {
        // search_src_text, search_plate, submit_area and search_close_btn are inner views of the
        // appcompat SearchView; this restyles its text and removes its backgrounds.
        final TextView txt_search = (TextView) searchView.findViewById(R.id.search_src_text);
        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        // Clearing the text through the close button also calls onQueryTextChange with empty text,
        // which restores the full list.
        if (closeButton.isClickable()) {
            closeButton.setOnClickListener(new View.OnClickListener() {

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
        // The response fills hotCityAdapter, so that adapter must already exist from init when the
        // request completes.
        hotCityList();
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {

                // The first character of the side-bar label is looked up as a section. A result of
                // -1 means no city is in that section, and nothing scrolls.
                int position = mAdapter.getPositionForSection(index.charAt(0));
                if (position != -1) {
                    View v = ((LinearLayoutManager) rcyCity.getLayoutManager()).findViewByPosition(position);
                    scrollView.scrollTo(0, v.getTop());
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String content) {
                // Filtering uses String.contains, which is a case-sensitive substring match. An
                // empty submitted query therefore keeps every city.
                List<SortAddressModel> list = new ArrayList<>();
                //更新数据源，刷新列表显示筛选后的内容
                for (SortAddressModel object : addressModelList) {
                    if (object.getName().contains(content)) {
                        list.add(object);
                    }
                }
                // 根据a-z进行排序
                Collections.sort(list, mComparator);
                // 添加分割线
                rcyCity.removeItemDecoration(mDecoration);
                mAdapter.updateList(list);
                mDecoration = new AddressTitleItemDecoration(context, list);
                rcyCity.addItemDecoration(mDecoration);
                searchView.clearFocus();
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only empty text acts here; a non-empty query filters the list only when it is
                // submitted.
                if (TextUtils.isEmpty(newText)) {
                    // 添加分割线
                    rcyCity.removeItemDecoration(mDecoration);
                    mAdapter.updateList(addressModelList);
                    mDecoration = new AddressTitleItemDecoration(context, addressModelList);
                    rcyCity.addItemDecoration(mDecoration);
                    searchView.clearFocus();
                }
                return false;
            }


        });
        hotCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A hot city is turned into a SortAddressModel holding only its ad code and name,
                // so the caller gets the same type whichever list was tapped.
                HotCityListDto data = (HotCityListDto) adapter.getItem(position);
                SortAddressModel addressModel = new SortAddressModel();
                addressModel.setAdCode(data.getCode());
                addressModel.setName(data.getName());
                finishResult(new Intent().putExtra("addressModel", addressModel));
            }
        });
        mAdapter.setOnItemClickListener(new SortAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // getmData is the list currently shown, which may be filtered, so position indexes
                // the displayed rows. The cast picks the Serializable putExtra overload.
                finishResult(new Intent().putExtra("addressModel", (Serializable) mAdapter.getmData().get(position)));
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void hotCityList() {
        Http.http.createApi(HomeApi.class)
                .hotCityList()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<HotCityListDto>>() {
                    @Override
                    public void success(List<HotCityListDto> banners) {
                        // setNewInstance replaces the grid's data with the response. On failure
                        // the hot-city grid stays empty.
                        hotCityAdapter.setNewInstance(banners);
                    }

                    @Override
                    public void fail(int errorCode, String errorMsg) {

                    }
                });
    }
}
