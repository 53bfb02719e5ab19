/*
 * Shows a screen with two order-list pages in a ViewPager under a sliding tab strip.
 * ButterKnife.bind in onCreate fills the two view fields. init then builds one
 * DistributionOrderListFragment per status ("2", then "1") and a parallel list of titles. It hands
 * both to MyFragmentPagerAdapter and links the strip to the pager. The page-change listener keeps
 * the selected tab's title at size 18 and every other tab's title at 15.
 */
package com.torledor.OnTheWayUser.ui.mine.myDistribution;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.MyFragmentPagerAdapter;
import com.torledor.OnTheWayUser.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DistributionOrderActivity extends BaseActivity {
    @Bind(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.vp_order)
    ViewPager vpOrder;

    /**
     * Must stay in step with titleArrayList: index i of the titles labels fragment i.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Its size also bounds the loop in onPageSelected that resets every tab title's size.
     */
    private List<String> titleArrayList;


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mFragments = new ArrayList<>();
        mFragments.add(DistributionOrderListFragment.newInstance("2"));
        mFragments.add(DistributionOrderListFragment.newInstance("1"));
        titleArrayList = new ArrayList<>();
        titleArrayList.add("已分佣");
        titleArrayList.add("未分佣");

        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setmFragments(mFragments);
        pagerAdapter.setmTitles(titleArrayList.toArray(new String[titleArrayList.size()]));
        // With two fragments, the offscreen limit set below is 1, so the page next to the visible
        // one is kept alive rather than rebuilt on each swipe.
        vpOrder.setAdapter(pagerAdapter);

        //关联后会自动为TabLayout设置好对应的值
        vpOrder.setOffscreenPageLimit(mFragments.size() - 1);
        // Linking happens after the adapter is set, so the strip can read the page titles from
        // that adapter.
        slidingTabLayout.setViewPager(vpOrder);
        //默认选中第一项需要调用
        slidingTabLayout.getTitleView(0).setTextSize(18);
    }

    @Override
    protected void initListener() {
        vpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Every title is reset first, so only the new page's title ends up enlarged. For
                // example, selecting page 1 sets tab 0 to 15 and then tab 1 to 18.
                for (int n = 0; n < titleArrayList.size(); n++) {
                    slidingTabLayout.getTitleView(n).setTextSize(15);
                }
                slidingTabLayout.getTitleView(i).setTextSize(18);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fills slidingTabLayout and vpOrder through DistributionOrderActivity$$ViewBinder.
        // Both fields are null until it runs.
        ButterKnife.bind(this);

    }

    @Override
    protected int getViewId() {
        // The layout must contain slidingTabLayout and vp_order, or the required-view lookup
        // during binding throws.
        return R.layout.activity_distribution_order;
    }
}
