/*
 * Shows the user's goods orders as six swipeable tabs. Five are order lists, each given a status
 * string, and the last is an after-sale list. A ViewPager holds the fragments and a
 * SlidingTabLayout draws the titles; a page listener keeps the selected title bold. Search text is
 * not filtered here. Submitting or clearing the query posts a GoodsOrServiceOrderSearchEvent on
 * the default EventBus for subscribers elsewhere. The activity subscribes from onResume to
 * onDestroy so that an ApplyAfterSuccessEvent can jump to the after-sale tab.
 */
package com.torledor.OnTheWayUser.ui.mine.goodsOrder;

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
import com.torledor.OnTheWayUser.dto.eventBusDto.ApplyAfterSuccessEvent;
import com.torledor.OnTheWayUser.dto.eventBusDto.GoodsOrServiceOrderSearchEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 商品订单列表
 */
public class GoodsOrderListActivity extends BaseActivity {

    @Bind(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.vp_goods_order)
    ViewPager vpGoodsOrder;
    @Bind(R.id.search_view)
    SearchView searchView;

    /**
     * Last submitted query, or "" after the box is emptied. getSearchContent returns it.
     */
    private String searchContent="";

    /**
     * Same order as titleArrayList. The after-sale fragment must stay last, because onGetMessage
     * selects index size()-1.
     */
    private ArrayList<Fragment> mFragments;

    private List<String> titleArrayList;
    @Override
    protected int getViewId() {
        return R.layout.activity_goods_order_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        initSearchView();

        // The status strings pair with titles by position, so "1" sits under 待付款 and "4" under
        // 待评价. Inserting a tab means shifting both lists together.
        mFragments=new ArrayList<>();
        mFragments.add(GoodsOrderListFragment.newInstance("0"));
        mFragments.add(GoodsOrderListFragment.newInstance("1"));
        mFragments.add(GoodsOrderListFragment.newInstance("2"));
        mFragments.add(GoodsOrderListFragment.newInstance("3"));
        mFragments.add(GoodsOrderListFragment.newInstance("4"));
        mFragments.add(GoodsAfterSaleListFragment.newInstance());

        titleArrayList=new ArrayList<>();
        titleArrayList.add("全部");
        titleArrayList.add("待付款");
        titleArrayList.add("待发货");
        titleArrayList.add("待确认");
        titleArrayList.add("待评价");
        titleArrayList.add("售后");

        MyFragmentPagerAdapter adapter=new MyFragmentPagerAdapter(getSupportFragmentManager());
        adapter.setmFragments(mFragments);
        // The array is presized to the title count, so toArray fills it and returns that same
        // array.
        adapter.setmTitles(titleArrayList.toArray(new String[titleArrayList.size()]));

        vpGoodsOrder.setAdapter(adapter);

        // With six fragments the limit is 5, so every page stays alive once created. Switching
        // tabs never rebuilds a list or loses its scroll position.
        vpGoodsOrder.setOffscreenPageLimit(mFragments.size()-1);

        slidingTabLayout.setViewPager(vpGoodsOrder);

        // The first title is bolded by hand because the page listener only reacts to later
        // selections, not to the page shown at start.
        slidingTabLayout.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    /**
     * Restyles SearchView's internal children, found by the androidx ids for the text field, the
     * plate and the submit area. It also wires the close button.
     */
    private void initSearchView() {
        //修改字体大小
        TextView txt_search = searchView.findViewById(R.id.search_src_text);
        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));
        //修改搜索框外边框
        View search_view = searchView.findViewById(R.id.search_plate);
        search_view.setBackground(null);
        //修改首尾两侧图标背景
        View submit_view = searchView.findViewById(R.id.submit_area);
        submit_view.setBackground(null);

        // A click empties the text field, and SearchView then reports the empty text to
        // onQueryTextChange. That posts an empty search event once the query listener from
        // initListener is set.
        ImageView searchBtn = searchView.findViewById(R.id.search_close_btn);
        if (searchBtn.isClickable()){
            searchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    txt_search.setText("");
                    searchView.clearFocus();
                }
            });
        }

    }

    @Override
    protected void initListener() {
        vpGoodsOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < titleArrayList.size(); i++) {
                    slidingTabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                slidingTabLayout.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                Timber.e("点击搜索");
                searchContent=s;
                EventBus.getDefault().post(new GoodsOrServiceOrderSearchEvent(s));
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Typing does not search. Only when the text becomes empty, for example when the
                // last character is deleted, is a reset with "" posted.
                if (TextUtils.isEmpty(s)){
                    Timber.e("清空内容");
                    searchContent="";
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
        // Binding runs after super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs every time the screen returns to the foreground, and EventBus refuses to
        // register the same subscriber twice, hence the check. Since unregistering happens only in
        // onDestroy, events still arrive while the activity is paused.
        if(!EventBus.getDefault().isRegistered(context)){
            //注册事件
            EventBus.getDefault().register(context);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(context)){
            EventBus.getDefault().unregister(context);
        }
    }

    /**
     * MAIN delivery is needed because this touches the tab layout. With six fragments it selects
     * tab 5, the after-sale list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ApplyAfterSuccessEvent event){
        slidingTabLayout.setCurrentTab(mFragments.size()-1);
    }

    public String getSearchContent() {
        return searchContent;
    }
}
