/*
 * Hosts a search box above three tabbed pages of car club search results and passes each query on
 * to those pages. init builds the fragments and their tab titles in matching order, gives both to
 * one pager adapter and ties the tab strip to the pager. Submitting a query, or clearing the box,
 * stores the text in searchContent and posts a CarClubSearchEvent on the default EventBus for
 * pages already listening. Pages that load later read the stored text through getSearchContent
 * instead. ButterKnife binding happens in onCreate, right after the base call.
 */
package com.torledor.OnTheWayUser.ui.carClub.search;

import android.graphics.Color;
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
import com.torledor.OnTheWayUser.dto.eventBusDto.CarClubSearchEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class CarClubSearchActivity extends BaseActivity {

    @Bind(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.vp_car_club)
    ViewPager vpCarClub;
    @Bind(R.id.search_view)
    SearchView searchView;

    private ArrayList<Fragment> mFragments;
    private List<String> titleArrayList;
    private String searchContent = "";

    @Override
    protected int getViewId() {
        return R.layout.activity_car_club_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initSearchView();
        mFragments = new ArrayList<>();
        // The string given to each newInstance comes back as that page's type, and CircleFragment
        // sends it with every search request. Fragments and titles below must stay in the same
        // order.
        mFragments.add(PostFragment.newInstance("1"));
        mFragments.add(TopicFragment.newInstance("2"));
        mFragments.add(CircleFragment.newInstance("3"));

        titleArrayList = new ArrayList<>();
        titleArrayList.add("帖子");
        titleArrayList.add("话题");
        titleArrayList.add("圈子");

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        adapter.setmFragments(mFragments);
        adapter.setmTitles(titleArrayList.toArray(new String[titleArrayList.size()]));
        vpCarClub.setAdapter(adapter);
        // With three pages the limit is 2, so the pager keeps every page alive and none loses its
        // view or results when swiped away.
        vpCarClub.setOffscreenPageLimit(mFragments.size() - 1);
        slidingTabLayout.setViewPager(vpCarClub);
    }

    /**
     * Restyles the inner views of the support SearchView, found by their framework ids. It also
     * makes the close button clear the text and drop focus.
     */
    private void initSearchView() {
        TextView txt_search = ((TextView) searchView.findViewById(R.id.search_src_text));
        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);
        ImageView close = searchView.findViewById(R.id.search_close_btn);
        if (close.isClickable()) {
            close.setOnClickListener(new View.OnClickListener() {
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
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Timber.e("点击搜索");
                searchContent = query;
                EventBus.getDefault().post(new CarClubSearchEvent(query));
                searchView.clearFocus();
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an emptied box starts a search; other typing waits for submit. Posting an
                // empty query makes listening pages reload with no filter.
                if (TextUtils.isEmpty(newText)) {
                    Timber.e("清空内容");
                    searchContent = "";
                    EventBus.getDefault().post(new CarClubSearchEvent(""));
                    searchView.clearFocus();
                }
                return false;
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * CircleFragment reads this when it first loads, so a page opened after a search starts with
     * the same query.
     */
    public String getSearchContent() {
        return searchContent;
    }
}
