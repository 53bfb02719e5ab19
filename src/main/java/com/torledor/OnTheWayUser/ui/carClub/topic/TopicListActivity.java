/*
 * Shows a pager of five TopicListFragment pages under a sliding tab strip, with every tab given
 * the same title, and keeps the selected tab's title bold. init builds the title list and one
 * fragment per title, so the two lists always have equal length. It then hands both lists to the
 * tab strip together with the pager. initListener restyles the titles on each page change, and
 * views are bound in onCreate after super.onCreate.
 */
package com.torledor.OnTheWayUser.ui.carClub.topic;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表
 */
public class TopicListActivity extends BaseActivity {

    @Bind(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.vp_topic)
    ViewPager vpTopic;
    private ArrayList<Fragment> mFragments;
    private List<String> titleArrayList;

    @Override
    protected int getViewId() {
        return R.layout.activity_topic_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mFragments = new ArrayList<>();
        titleArrayList = new ArrayList<>();

        titleArrayList.add("#话题");
        titleArrayList.add("#话题");
        titleArrayList.add("#话题");
        titleArrayList.add("#话题");
        titleArrayList.add("#话题");
        // One fragment is created per title, so index i in mFragments matches tab i.
        for (int i = 0; i < titleArrayList.size(); i++) {
            mFragments.add(TopicListFragment.newInstance());
        }

        slidingTabLayout.setViewPager(vpTopic, titleArrayList.toArray(new String[titleArrayList.size()]), context, mFragments);
        // Page 0 starts selected, so its title is bolded here. onPageSelected handles every later
        // change.
        slidingTabLayout.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void initListener() {
        vpTopic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets all five titles to normal before bolding the selected one, so only one
                // title is bold at a time.
                for (int i = 0; i < titleArrayList.size(); i++) {
                    slidingTabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                slidingTabLayout.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
