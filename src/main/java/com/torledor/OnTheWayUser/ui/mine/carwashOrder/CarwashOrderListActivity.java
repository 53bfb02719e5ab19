/*
 * Shows car wash orders split into five status tabs that share one search box. init builds one
 * CarwashOrderListFragment for each tab, each given a status code string, pairs them with titles
 * in a pager adapter, keeps every page alive and links the tab strip to the pager. Changing pages
 * bolds the selected tab title. Submitting a query or clearing the box stores the text in
 * searchContent and posts it as a WashCarOrderSearchEvent on the default EventBus, and
 * getSearchContent returns that stored text.
 */
package com.torledor.OnTheWayUser.ui.mine.carwashOrder;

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
import com.torledor.OnTheWayUser.dto.eventBusDto.WashCarOrderSearchEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * 洗车订单
 */
public class CarwashOrderListActivity extends BaseActivity {

     @Bind(R.id.slidingTabLayout)
     SlidingTabLayout slidingTabLayout;
     @Bind(R.id.vp_carwash_order)
     ViewPager vpCarwashOrder;
     @Bind(R.id.search_view)
     SearchView searchView;

     private ArrayList<Fragment> mFragments;
     private List<String> titleArrayList;
     /**
      * Latest query. It starts empty, is set when a query is submitted and goes back to the empty
      * string when the box is cleared.
      */
     private String searchContent = "";

     @Override
     protected int getViewId() {
          return R.layout.activity_carwash_order_list;
     }

     @Override
     protected void onGetBundle(Bundle savedInstanceState) {

     }

     @Override
     protected void init(Bundle savedInstanceState) {
          initSearchView();

          mFragments = new ArrayList<>();
          // Status codes passed to the fragments in tab order. mFragments and titleArrayList must
          // keep the same length and order, because index i of each list together forms tab i.
          mFragments.add(CarwashOrderListFragment.newInstance("0"));
          mFragments.add(CarwashOrderListFragment.newInstance("1"));
          mFragments.add(CarwashOrderListFragment.newInstance("3"));
          mFragments.add(CarwashOrderListFragment.newInstance("4"));
          mFragments.add(CarwashOrderListFragment.newInstance("5"));

          titleArrayList = new ArrayList<>();
          titleArrayList.add("全部");
          titleArrayList.add("待付款");
          titleArrayList.add("待上门");
          titleArrayList.add("洗车中");
          titleArrayList.add("待评价");

          MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
          mAdapter.setmFragments(mFragments);
          mAdapter.setmTitles(titleArrayList.toArray(new String[titleArrayList.size()]));

          vpCarwashOrder.setAdapter(mAdapter);
          // With five pages the limit is four, so the pager keeps every page alive and none is
          // destroyed when switching tabs.
          vpCarwashOrder.setOffscreenPageLimit(mFragments.size() - 1);
          slidingTabLayout.setViewPager(vpCarwashOrder);
          // The first tab starts bold to match the pager's initial page, index 0.
          slidingTabLayout.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

     }

     private void initSearchView() {
          // Restyles the SearchView's inner text field and removes the backgrounds of its plate
          // and submit area, reaching these views through appcompat's internal ids.
          TextView txt_search = ((TextView) searchView.findViewById(androidx.appcompat.R.id.search_src_text));
          txt_search.setTextSize(14);
          txt_search.setTextColor(Color.parseColor("#333333"));
          txt_search.setHintTextColor(Color.parseColor("#999999"));
          searchView.findViewById(androidx.appcompat.R.id.search_plate).setBackground(null);
          searchView.findViewById(androidx.appcompat.R.id.submit_area).setBackground(null);
          ImageView closeButton = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
          // The custom listener is attached only if the close button is clickable at setup. It
          // clears the text, which makes onQueryTextChange run its empty-text branch, and then
          // drops focus.
          if (closeButton.isClickable()) {
               closeButton.setOnClickListener(new View.OnClickListener() {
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
          vpCarwashOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
               @Override
               public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

               }

               @Override
               public void onPageSelected(int position) {
                    // Every title is reset to normal before the selected one is bolded, so exactly
                    // one tab is bold. The loop bound uses the title count, which matches the
                    // number of tabs.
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
                    // Stores the query before posting, so getSearchContent already returns the new
                    // value when event subscribers run.
                    searchContent = query;
                    EventBus.getDefault().post(new WashCarOrderSearchEvent(query));
                    searchView.clearFocus();
                    // Returning false leaves SearchView free to carry out its own default submit
                    // handling as well.
                    return false;
               }

               @Override
               public boolean onQueryTextChange(String newText) {
                    // Only an emptied box triggers an event here; other edits wait for a submit.
                    // For example, deleting the last character posts an event with "" and resets
                    // searchContent.
                    if (TextUtils.isEmpty(newText)) {
                         //清空了内容
                         Timber.e("清空内容");
                         searchContent = "";
                         EventBus.getDefault().post(new WashCarOrderSearchEvent(""));
                         searchView.clearFocus();
                    }
                    return false;
               }
          });
     }

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          ButterKnife.bind(this);
     }


     /**
      * Returns the last submitted query, or "" before any search and after the box is cleared.
      */
     public String getSearchContent() {
          return searchContent;
     }
}
