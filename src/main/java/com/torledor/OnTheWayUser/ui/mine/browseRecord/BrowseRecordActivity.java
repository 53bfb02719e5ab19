/*
 * Shows browsing history as four ViewPager pages of goods, services, stores and posts, under a
 * sliding tab strip. init builds two parallel lists of fragments and titles, and the strip pairs
 * them by index. initListener keeps only the selected tab's title bold.
 */
package com.torledor.OnTheWayUser.ui.mine.browseRecord;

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
 * @describe 浏览记录
 */
public class BrowseRecordActivity extends BaseActivity {

    @Bind(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.vp_browse_record)
    ViewPager vpBrowseRecord;

    private List<String> titleArrayList;
    private ArrayList<Fragment> mFragments;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Order here must match titleArrayList, because the tab at index i labels fragment i.
        mFragments = new ArrayList<>();
        mFragments.add(GoodsRecordListFragment.newInstance());
        mFragments.add(ServiceRecordListFragment.newInstance());
        mFragments.add(StoreRecordListFragment.newInstance());
        mFragments.add(DynamicRecordListFragment.newInstance());

        titleArrayList = new ArrayList<>();
        titleArrayList.add("商品");
        titleArrayList.add("服务");
        titleArrayList.add("店铺");
        titleArrayList.add("帖子");

        // The title list is turned into an array so the strip gets one label per fragment, four of
        // each.
        slidingTabLayout.setViewPager(vpBrowseRecord, titleArrayList.toArray(new String[titleArrayList.size()]), context, mFragments);
        // Page 0 is shown first, so its title starts bold; onPageSelected handles later changes.
        slidingTabLayout.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));



    }

    @Override
    protected int getViewId() {
        return R.layout.activity_browse_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {


        vpBrowseRecord.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every title to normal and then bolds the new one, so exactly one is bold;
                // moving from page 0 to page 2 unbolds 0 and bolds 2.
                for (int i=0;i<titleArrayList.size();i++){
                    slidingTabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                slidingTabLayout.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
