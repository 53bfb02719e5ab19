/*
 * Lets the user pick a car brand as the first step of adding a car. Two requests run from
 * initListener: hot brands fill a five-column grid, and all brands are flattened into mDateList,
 * sorted and shown in a list whose item decoration draws letter headers. Both lists sit inside a
 * NestedScrollView with their own nested scrolling turned off, so the letter side bar jumps by
 * scrolling that outer view. Search filters the full list by name or letter, and choosing a brand
 * opens AddCarSecondActivity with request code 1001; a RESULT_OK reply for that code closes this
 * screen too.
 */
package com.torledor.OnTheWayUser.ui.home.myCar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.brandWaveSideBar.PinyinComparator;
import com.torledor.OnTheWayUser.adapter.brandWaveSideBar.PinyinUtils;
import com.torledor.OnTheWayUser.adapter.brandWaveSideBar.SortBrandAdapter;
import com.torledor.OnTheWayUser.adapter.brandWaveSideBar.SortBrandModel;
import com.torledor.OnTheWayUser.adapter.brandWaveSideBar.TitleItemDecoration;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.CarBrandDto;
import com.torledor.OnTheWayUser.dto.HotCarBrandDto;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 添加车辆第一步
 */
public class AddCarFirstActivity extends BaseActivity {

    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.rcy_hot_brand)
    RecyclerView rcyHotBrand;
    @Bind(R.id.rcy_brand)
    RecyclerView rcyBrand;
    @Bind(R.id.sideBar)
    WaveSideBar sideBar;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;

    private BaseQuickAdapter hotBrandAdapter;
    private SortBrandAdapter mAdapter;

    /**
     * This is the full brand list, shared by reference with mAdapter and the first mDecoration.
     * carBrand() fills it in place, and clearing the search restores it to the adapter.
     */
    private List<SortBrandModel> mDateList;
    private PinyinComparator mComparator;
    /**
     * The decoration is replaced together with the adapter's list whenever the shown list changes,
     * so the headers are always computed from the rows on screen.
     */
    private TitleItemDecoration mDecoration;


    @Override
    protected int getViewId() {
        return R.layout.activity_add_car_first;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initSearchView();
        hotBrandAdapter = new BaseQuickAdapter<HotCarBrandDto, BaseViewHolder>(R.layout.item_add_car_hot_brand, new ArrayList<HotCarBrandDto>()) {
            @Override
            protected void convert(BaseViewHolder helper, HotCarBrandDto item) {
                Glide.with(context).load(item.getLogo()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.iv_logo));
                helper.setText(R.id.txt_name, item.getName());
            }
        };
        // The grid shows five hot brands per row.
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        rcyHotBrand.setLayoutManager(manager);
        // Nested scrolling is turned off so that the grid and the list move with the outer
        // scrollView rather than scrolling on their own.
        rcyHotBrand.setNestedScrollingEnabled(false);
        rcyHotBrand.setAdapter(hotBrandAdapter);


        mDateList = new ArrayList<>();
        // 根据 a-z 进行排序
        mComparator = new PinyinComparator();
        // The adapter and the decoration get the same list while it is still empty; rows appear
        // when carBrand() adds to that list and calls updateList.
        mAdapter = new SortBrandAdapter(context, mDateList);
        rcyBrand.setLayoutManager(new LinearLayoutManager(context));
        // VERTICAL by default
        rcyBrand.setNestedScrollingEnabled(false);
        rcyBrand.setAdapter(mAdapter);
        mDecoration = new TitleItemDecoration(context, mDateList);
        // add ItemDecoration
        rcyBrand.addItemDecoration(mDecoration);
    }

    private void initSearchView() {
        // The SearchView's inner text field is looked up by id so it can be restyled with 14sp
        // text, dark text and a grey hint.
        TextView txt_search = (TextView) searchView.findViewById(R.id.search_src_text);
        //修改搜索框字体大小
        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));
        // These lines clear the backgrounds behind the input area and the submit area of the
        // SearchView.
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);
        ImageView im_close = searchView.findViewById(R.id.search_close_btn);
        // The custom close action, which empties the text and drops focus, is installed only if
        // the button was clickable at setup time.
        if (im_close.isClickable()) {
            im_close.setOnClickListener(new View.OnClickListener() {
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
        // Both lists load as soon as the listeners are set up. The two requests are independent
        // and may complete in either order.
        hotCarBrand();
        carBrand();
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(index.charAt(0));
                // A position of -1 means no row starts with this letter, so the side-bar tap does
                // nothing.
                if (position != -1) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rcyBrand.getLayoutManager();
                    View stickyInfoView = layoutManager.findViewByPosition(position);
                    // The row's window y minus the scroll view's window y is how far the row sits
                    // below the visible top, and adding that to the current scrollY brings the row
                    // to the top. Example: scrollY 200, row at y 900 and scroll view at y 300 give
                    // scrollTo(0, 800).
                    int[] rowLocation = new int[2];
                    int[] scrollLocation = new int[2];
                    stickyInfoView.getLocationInWindow(rowLocation);
                    scrollView.getLocationInWindow(scrollLocation);
                    scrollView.scrollTo(0, scrollView.getScrollY() + rowLocation[1] - scrollLocation[1]);
                }
            }
        });

        hotBrandAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Hot brands pass their id as brandId, and the sorted list passes the model's
                // adCode under the same key. Both use request code 1001, which onActivityResult
                // checks.
                HotCarBrandDto item = (HotCarBrandDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("brandId", item.getId());
                startForResult(bundle, 1001, AddCarSecondActivity.class);
            }
        });
        mAdapter.setOnItemClickListener(new SortBrandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SortBrandModel sortModel = (SortBrandModel) mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("brandId", sortModel.getAdCode());
                startForResult(bundle, 1001, AddCarSecondActivity.class);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering always starts from the full mDateList, so a new query does not narrow
                // a previous result. Matching uses String.contains, which is case-sensitive.
                List<SortBrandModel> filterDataList = new ArrayList<>();
                for (SortBrandModel item : mDateList) {
                    if (item.getName().contains(query) || item.getLetters().contains(query)) {
                        filterDataList.add(item);
                    }
                }
                Collections.sort(filterDataList, mComparator);
                // The old decoration is removed before the new one is added, so only one set of
                // headers is drawn and it is built from the filtered rows.
                rcyBrand.removeItemDecoration(mDecoration);
                mAdapter.updateList(filterDataList);
                mDecoration = new TitleItemDecoration(context, filterDataList);
                rcyBrand.addItemDecoration(mDecoration);
                searchView.clearFocus();
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an emptied query acts here, restoring the full list and its headers; typed
                // text filters nothing until it is submitted.
                if (TextUtils.isEmpty(newText)) {
                    rcyBrand.removeItemDecoration(mDecoration);
                    mAdapter.updateList(mDateList);
                    mDecoration = new TitleItemDecoration(context, mDateList);
                    rcyBrand.addItemDecoration(mDecoration);
                    searchView.clearFocus();
                }
                return false;
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The brand picker closes once AddCarSecondActivity reports success for request 1001. Any
        // other result, such as a cancelled second step, leaves the user on this screen.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            finish();
        }
    }

    /**
     * Builds sort models that carry the adCode and the name, with the letter taken from the
     * upper-cased first character of the name's pinyin, or "#" when that character is not A to Z.
     */
    private List<SortBrandModel> filledEnData(List<SortBrandModel> carBrand) {
        List<SortBrandModel> mSortList = new ArrayList<>();

        for (int i = 0; i < carBrand.size(); i++) {
            SortBrandModel sortModel = new SortBrandModel();
            sortModel.setAdCode(carBrand.get(i).getAdCode());
            sortModel.setName(carBrand.get(i).getName());
            // 汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(carBrand.get(i).getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * 热门品牌
     */
    private void hotCarBrand() {
        Http.http.createApi(HomeApi.class)
                .hotCarBrand()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<HotCarBrandDto>>() {
                    @Override
                    public void success(List<HotCarBrandDto> result) {
                        hotBrandAdapter.setNewInstance(result);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // A failed hot-brand load shows the message and closes the whole screen,
                        // whereas a failed full-list load in carBrand() only shows the message.
                        showMessage(msg);
                        finish();
                    }
                });
    }

    /**
     * 所有品牌
     */
    private void carBrand() {
        Http.http.createApi(HomeApi.class)
                .carBrand()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<CarBrandDto>>() {
                    @Override
                    public void success(List<CarBrandDto> result) {
                        // A null or empty reply leaves mDateList unchanged.
                        if (result != null && result.size() > 0) {
                            for (int i = 0; i < result.size(); i++) {
                                CarBrandDto carBrandDto = result.get(i);

                                // Each reply group holds an initial and its brands. Every brand
                                // becomes one SortBrandModel built from its id, its name and the
                                // group's initial, so all groups are flattened into one list.
                                for (int j = 0; j < carBrandDto.getCarBrands().size(); j++) {
                                    mDateList.add(new SortBrandModel(((CarBrandDto.CarBrandsBean) carBrandDto.getCarBrands().get(j)).getId(), ((CarBrandDto.CarBrandsBean) carBrandDto.getCarBrands().get(j)).getName(),carBrandDto.getInitial()));
                                }


                            }
                            // 根据 a-z 进行排序源数据
                            Collections.sort(mDateList, mComparator);
                            // mDateList is sorted in place and then passed to updateList, although
                            // the adapter already holds this same list.
                            mAdapter.updateList(mDateList);
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        showMessage(msg);
                    }
                });
    }
}
