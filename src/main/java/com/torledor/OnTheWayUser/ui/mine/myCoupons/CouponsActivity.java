/*
 * Hosts the user's coupons as three swipeable pages under a sliding tab strip. init builds one
 * CouponsListFragment per status code "1", "2" and "3" and pairs them by index with the three tab
 * titles. It hands both lists to a pager adapter, then attaches the tab layout to the pager.
 * onCreate binds the annotated views through ButterKnife right after the base class's onCreate.
 */
package com.torledor.OnTheWayUser.ui.mine.myCoupons;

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

/**
 * 我的优惠券
 */
public class CouponsActivity extends BaseActivity {
    @Bind(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.vp_coupons)
    ViewPager vpCoupons;
    private List<String> titleArrayList;
    private ArrayList<Fragment> mFragments;

    @Override
    protected void init(Bundle savedInstanceState) {
        mFragments = new ArrayList<>();
        mFragments.add(CouponsListFragment.newInstance("1"));
        mFragments.add(CouponsListFragment.newInstance("2"));
        mFragments.add(CouponsListFragment.newInstance("3"));
        titleArrayList = new ArrayList<>();
        titleArrayList.add("未使用");
        titleArrayList.add("已使用");
        titleArrayList.add("已过期");
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        adapter.setmFragments(mFragments);
        adapter.setmTitles(titleArrayList.toArray(new String[titleArrayList.size()]));
        vpCoupons.setAdapter(adapter);
        // With three pages the limit is 3 - 1 = 2, so the pages on either side of the current one
        // stay created and no list fragment is destroyed while swiping.
        vpCoupons.setOffscreenPageLimit(mFragments.size() - 1);
        slidingTabLayout.setViewPager(vpCoupons);
    }

    @Override
    protected void onGetBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_coupons;
    }

    @Override
    protected void initListener() {

    }
}
