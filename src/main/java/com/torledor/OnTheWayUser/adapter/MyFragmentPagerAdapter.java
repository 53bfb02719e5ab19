/*
 * Feeds a ViewPager from a fragment list and an optional title array set by the two setters;
 * neither setter calls notifyDataSetChanged.
 */
package com.torledor.OnTheWayUser.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，页面和标题由 setmFragments / setmTitles 给出。
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Starts empty, so getCount is 0 until setmFragments runs; the list given later is kept by
     * reference.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;

    /**
     * 用 setUserVisibleHint 通知可见性（BaseLazyFragment 靠它懒加载）
     */
    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public void setmFragments(List<Fragment> mFragments) {
        this.mFragments = mFragments;
    }

    public void setmTitles(String[] mTitles) {
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are optional: a missing array or a position past its end, such as position 3 with
        // three titles, gives null.
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
