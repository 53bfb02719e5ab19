/*
 * Shows road-help orders on five tabbed pages, each a RoadHelpOrderListFragment built with its own
 * code, above a search box. init creates the fragments and tab titles and gives them to a pager
 * adapter, and the sliding tab strip follows that pager. initListener keeps the selected tab bold
 * and turns search submits and clears into RoadHelpOrderSearchEvent posts on the default EventBus.
 * The last submitted query is also kept so getSearchContent can return it.
 */
package com.torledor.OnTheWayUser.ui.mine.roadhelpOrder;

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
import com.torledor.OnTheWayUser.dto.eventBusDto.RoadHelpOrderSearchEvent;
import com.torledor.OnTheWayUser.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class RoadHelpOrderListActivity extends BaseActivity {

    @Bind(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.vp_roadhelp_order)
    ViewPager vpRoadhelpOrder;
    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.toolbar_title)
    Toolbar toolbarTitle;

    private ArrayList<Fragment> mFragments;
    private List<String> titleArrayList;
    /**
     * Reset to an empty string whenever the box is cleared, matching the empty event posted at
     * that moment.
     */
    private String searchContent = "";
    @Override
    protected int getViewId() {
        return R.layout.activity_road_help_order_list;
    }

    @Override
    protected void onGetBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

        //初始化搜索框
        initSearchView();
        // Fragments and titles are matched by index: the fragment built with "0" sits under the
        // first title and "5" under the fifth, so adding or reordering one list needs the same
        // change in the other.
        mFragments = new ArrayList<>();
        mFragments.add(RoadHelpOrderListFragment.newInstance("0"));
        mFragments.add(RoadHelpOrderListFragment.newInstance("1"));
        mFragments.add(RoadHelpOrderListFragment.newInstance("3"));
        mFragments.add(RoadHelpOrderListFragment.newInstance("4"));
        mFragments.add(RoadHelpOrderListFragment.newInstance("5"));
        titleArrayList = new ArrayList<>();
        titleArrayList.add("全部");
        titleArrayList.add("待付款");
        titleArrayList.add("待服务");
        titleArrayList.add("待确认");
        titleArrayList.add("待评价");

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        adapter.setmFragments(mFragments);
        adapter.setmTitles(titleArrayList.toArray(new String[titleArrayList.size()]));
        vpRoadhelpOrder.setAdapter(adapter);
        // With five pages the limit is 5 - 1 = 4, so every page besides the visible one stays
        // retained instead of being torn down when swiped away.
        vpRoadhelpOrder.setOffscreenPageLimit(mFragments.size() - 1);

        slidingTabLayout.setViewPager(vpRoadhelpOrder);
        // Bolds the first tab up front, because onPageSelected does not fire for the page shown
        // when the adapter is first attached.
        slidingTabLayout.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    }

    private void initSearchView() {
        TextView txt_search = (TextView) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));

        // Removes the default backgrounds drawn behind the query text and the submit area.
        searchView.findViewById(androidx.appcompat.R.id.search_plate).setBackground(null);
        searchView.findViewById(androidx.appcompat.R.id.submit_area).setBackground(null);
        //获取关闭按钮
        ImageView closeButton = (ImageView) searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        if (closeButton.isClickable()){
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Emptying the text makes the SearchView report an empty query to
                    // onQueryTextChange, which resets the search and posts the empty event.
                    txt_search.setText("");
                    searchView.clearFocus();
                }
            });
        }

    }

    @Override
    protected void initListener() {
        vpRoadhelpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every title is reset to normal weight before the chosen one is bolded, so only
                // one tab is bold whichever page was selected before.
                for (int i = 0; i < titleArrayList.size(); i++) {
                    slidingTabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                }
                slidingTabLayout.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Timber.e("点击搜索");
                searchContent = query;
                EventBus.getDefault().post(new RoadHelpOrderSearchEvent(query));
                searchView.clearFocus();
                // Returning false leaves the SearchView to finish its own submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never searches; only a box that has become empty resets the query
                // and the shown lists.
                if (TextUtils.isEmpty(newText)) {
                    Timber.e("清空内容");
                    searchContent = "";
                    EventBus.getDefault().post(new RoadHelpOrderSearchEvent(""));
                    searchView.clearFocus();
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after the base onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Gives the last submitted query, or an empty string if nothing was submitted or the box was
     * cleared since.
     */
    public String getSearchContent() {
        return searchContent;
    }
}
