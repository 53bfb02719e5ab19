package com.torledor.OnTheWayUser.ui.home.spike;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.MyFragmentPagerAdapter;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.TimeSlotsDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀商品
 */
public class SpikeListActivity extends BaseActivity {
    @Bind(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.vp_goods)
    ViewPager vpGoods;
    /**
     * Filled in the same order from one response, so index i in this list and in titleArrayList
     * both describe slot i.
     */
    private ArrayList<Fragment> mFragments;
    private List<String> titleArrayList;

    @Override
    protected int getViewId() {
        return R.layout.activity_spike_list;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mFragments = new ArrayList<>();
        titleArrayList = new ArrayList<>();
    }

    @Override
    protected void initListener() {
        // The slot request starts here; the tabs and pages exist only after it succeeds.
        timeSlots();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    /**
     * @Description：秒杀活动时间段
     */
    private void timeSlots() {
        Http.http.createApi(HomeApi.class).timeSlots()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<TimeSlotsDto>>() {
                    @Override
                    public void success(List<TimeSlotsDto> response) {
                        // Tab titles are each slot's start time.
                        for (int i = 0; i < response.size(); i++) {
                            titleArrayList.add(response.get(i).getStartTime());
                        }
                        for (int i = 0; i < response.size(); i++) {
                            mFragments.add(SpikeGoodsListFragment.newInstance(response.get(i)));
                        }
                        MyFragmentPagerAdapter commonPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
                        commonPagerAdapter.setmFragments(mFragments);
                        commonPagerAdapter.setmTitles(titleArrayList.toArray(new String[titleArrayList.size()]));
                        vpGoods.setAdapter(commonPagerAdapter);
                        // Keeps every other page alive, so each slot's fragment keeps its loaded
                        // list. For example, 4 slots give a limit of 3. ViewPager raises a limit
                        // below 1 (one slot or none) to its default of 1.
                        vpGoods.setOffscreenPageLimit(mFragments.size() - 1);
                        slidingTabLayout.setViewPager(vpGoods);

                        // Rebuilds each tab as two lines: the start time, then "selling now" for
                        // status "2" or "starting soon" for any other status. setSingleLine(false)
                        // lets the newline show, and tab i matches response i because the titles
                        // were built in response order.
                        for (int i = 0; i < titleArrayList.size(); i++) {
                            TextView titleView = slidingTabLayout.getTitleView(i);
                            titleView.setSingleLine(false);
                            titleView.setText(titleArrayList.get(i) + "\n" + (response.get(i).getStatus().equals("2") ? "抢购中" : "即将开始"));
                        }

                    }

                    @Override
                    public void fail(int code, String message) {
                        // On failure there are no tabs to show, so the message is displayed and
                        // the activity closes.
                        showMessage(message);
                        finish();
                    }
                });
    }
}
