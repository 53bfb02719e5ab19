/*
 * Shows circle recommendations as one tab per circle category. init creates the empty title and
 * fragment lists, and initListener requests all categories. On success each category adds a tab
 * title and a RecommendationListFragment at the same index. Both lists go to a pager adapter, and
 * the tab strip is then tied to the pager. A failed request shows its message and closes the
 * screen.
 */
package com.torledor.OnTheWayUser.ui.carClub.circleClub;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.MyFragmentPagerAdapter;
import com.torledor.OnTheWayUser.api.CarClubChosenApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.CircleCategoryDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子推荐页面
 */
public class RecommendationListActivity extends BaseActivity {
    @Bind(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.vp_recommendation)
    ViewPager vpRecommendation;

    private List<String> titleArrayList;
    private ArrayList<Fragment> mFragments;


    @Override
    protected int getViewId() {
        return R.layout.activity_recommendation_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mFragments = new ArrayList<>();
        titleArrayList = new ArrayList<>();
    }

    @Override
    protected void initListener() {
        loadAllCircleCategory();
    }

    @Override
    protected void onGetBundle(Bundle savedInstanceState) {

    }

    /**
     * 获取所有圈子分类信息
     */
    private void loadAllCircleCategory() {
        Http.http.createApi(CarClubChosenApi.class)
                .allCircleCategory()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<CircleCategoryDto>>() {
                    @Override
                    public void success(List<CircleCategoryDto> result) {
                        // Titles and fragments are appended in the same order as result, so tab
                        // i's title belongs to fragment i.
                        for (int i = 0; i < result.size(); i++) {
                            titleArrayList.add(result.get(i).getName());
                        }
                        for (int i = 0; i < result.size(); i++) {
                            mFragments.add(RecommendationListFragment.newInstance(result.get(i)));
                        }
                        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
                        pagerAdapter.setmFragments(mFragments);
                        pagerAdapter.setmTitles(titleArrayList.toArray(new String[titleArrayList.size()]));
                        vpRecommendation.setAdapter(pagerAdapter);
                        // A limit of one less than the page count keeps every page alive around
                        // the current one. For example, with 4 categories the limit is 3, so
                        // switching tabs never recreates a fragment.
                        vpRecommendation.setOffscreenPageLimit(mFragments.size() - 1);
                        slidingTabLayout.setViewPager(vpRecommendation);
                        // getTitleView(0) exists only when there is at least one tab. The first
                        // tab's title is set to bold.
                        if (!mFragments.isEmpty()) {
                            slidingTabLayout.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        showMessage(message);
                        // With no categories there is nothing to show, so the screen closes.
                        finish();
                    }
                });
    }

}
