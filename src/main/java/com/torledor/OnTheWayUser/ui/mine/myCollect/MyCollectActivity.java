/*
 * Shows four collection list fragments as pages of a view pager tied to a sliding tab strip, with
 * the selected tab's title in bold. init builds the fragments and a title list in the same order,
 * hands both to the pager adapter, links the tab strip and bolds the first title. initListener
 * then keeps the bold title in step with page changes.
 */
package com.torledor.OnTheWayUser.ui.mine.myCollect;

import android.graphics.Typeface;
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

public class MyCollectActivity extends BaseActivity {

    @Bind(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.vp_my_collect)
    ViewPager vpMyCollect;
    private List<String> titleArrayList;
    private ArrayList<Fragment> mFragments;


    @Override
    protected int getViewId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the two @Bind fields through the generated binder.
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mFragments = new ArrayList<>();
        mFragments.add(GoodsCollectListFragment.newInstance());
        mFragments.add(ServiceCollectListFragment.newInstance());
        mFragments.add(StoreCollectListFragment.newInstance());
        mFragments.add(DynamicCollectListFragment.newInstance());

        //添加标题
        titleArrayList = new ArrayList<>();
        // Titles are matched to fragments by index, so this list must keep the same order and
        // length as mFragments.
        titleArrayList.add("商品");
        titleArrayList.add("服务");
        titleArrayList.add("店铺");
        titleArrayList.add("帖子");
        //viewPage 创建适配器
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mAdapter.setmFragments(mFragments);
        mAdapter.setmTitles(titleArrayList.toArray(new String[titleArrayList.size()]));
        vpMyCollect.setAdapter(mAdapter);
        // With a limit of size minus one, 3 for four pages, every page stays attached once
        // created, so switching tabs does not rebuild a list.
        vpMyCollect.setOffscreenPageLimit(mFragments.size() - 1);
        slidingTabLayout.setViewPager(vpMyCollect);
        //设置初始属性为选中状态
        slidingTabLayout.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    }

    @Override
    protected void initListener() {
        vpMyCollect.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                //依次遍历下标，设置每个的字体属性
                for (int j = 0; j < titleArrayList.size(); j++) {
                    // Every title is reset first, so the previously bold one returns to normal
                    // before the selected one is bolded.
                    slidingTabLayout.getTitleView(j).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                //对选中的fragment的标题属性重新设置
                slidingTabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


}
