/*
 * Shows service orders in a four-tab pager, with each tab holding a ServiceOrderListFragment
 * created for one status code. Text from the search box is stored in searchContent and posted on
 * the default EventBus as a GoodsOrServiceOrderSearchEvent. Clearing the box posts an empty query.
 * getSearchContent exposes the current query.
 */
package com.torledor.OnTheWayUser.ui.mine.serviceOrder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.MyFragmentPagerAdapter;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.eventBusDto.GoodsOrServiceOrderSearchEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class ServiceOrderListActivity extends BaseActivity {

    @Bind(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.vp_service_order)
    ViewPager vpServiceOrder;
    @Bind(R.id.search_view)
    SearchView searchView;

    private ArrayList<Fragment> mFragments;
    private List<String> titleArrayList;
    /**
     * Starts as an empty string and is reset to "" when the query is cleared, so getSearchContent
     * never returns null.
     */
    private String searchContent = "";

    @Override
    protected void init(Bundle savedInstanceState) {
        initSearchView();
        mFragments = new ArrayList<>();
        //0 全部  1 待付款   10 待使用 4 待评价
        mFragments.add(ServiceOrderListFragment.newInstance("0"));
        mFragments.add(ServiceOrderListFragment.newInstance("1"));
        mFragments.add(ServiceOrderListFragment.newInstance("10"));
        mFragments.add(ServiceOrderListFragment.newInstance("4"));

        titleArrayList = new ArrayList<>();
        titleArrayList.add("全部");
        titleArrayList.add("待付款");
        titleArrayList.add("待使用");
        titleArrayList.add("待评价");

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        adapter.setmFragments(mFragments);
        adapter.setmTitles(titleArrayList.toArray(new String[titleArrayList.size()]));
        vpServiceOrder.setAdapter(adapter);
        // With four fragments the limit is 3, which keeps every page alive, so switching tabs does
        // not rebuild a fragment.
        vpServiceOrder.setOffscreenPageLimit(mFragments.size() - 1);
        slidingTabLayout.setViewPager(vpServiceOrder);
        // onPageSelected does not run for the starting page, so the first title is made bold here.
        slidingTabLayout.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    private void initSearchView() {
        //设置字体大小和颜色
        final TextView txt_search = searchView.findViewById(R.id.search_src_text);
        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));
        // Removing the backgrounds of the plate and submit area drops their default underline.
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        //判断是否可以点击
        if (closeButton.isClickable()) {
            //设置点击监听
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the text to empty fires onQueryTextChange with empty text, which
                    // posts the empty search event.
                    txt_search.setText("");
                    searchView.clearFocus();
                }
            });
        }
    }

    @Override
    protected void initListener() {
        vpServiceOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Resets every title to normal before bolding the selected one; the loop bound
                // comes from titleArrayList, so it must match the tab count.
                for (int i = 0; i < titleArrayList.size(); i++) {
                    slidingTabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                slidingTabLayout.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Timber.e("点击搜索");
                searchContent = query;
                // Subscribers receive the submitted query. Returning false leaves SearchView's
                // default submit handling in place.
                EventBus.getDefault().post(new GoodsOrServiceOrderSearchEvent(query));
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an empty query posts while typing; non-empty text is sent only on submit.
                if (TextUtils.isEmpty(newText)) {
                    Timber.e("清空内容");
                    searchContent = "";
                    EventBus.getDefault().post(new GoodsOrServiceOrderSearchEvent(""));
                    searchView.clearFocus();
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate has run, so the annotated fields are set only from
        // here on.
        ButterKnife.bind(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_service_order_list;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    /**
     * Returns the last submitted query, or "" after the box has been cleared.
     */
    public String getSearchContent() {
        return searchContent;
    }
}
