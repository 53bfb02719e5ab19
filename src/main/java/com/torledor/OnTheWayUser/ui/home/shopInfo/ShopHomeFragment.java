/*
 * Hosts a shop's three pages (goods, reviews, introduction) in a ViewPager under a sliding tab
 * strip, passing each page the same shop id. init builds the fragments and titles in matching
 * order. The page listener bolds only the selected tab's title. lazyLoad fetches shop details to
 * show the review count in tab 1. That count depends on the reviews page staying second in init.
 */
package com.torledor.OnTheWayUser.ui.home.shopInfo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.MyFragmentPagerAdapter;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.dto.ShopDetailDto;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/***
 * 商铺首页
 */
public class ShopHomeFragment extends BaseAxLazyFragment {
    @Bind(R.id.stl_shop_home)
    SlidingTabLayout stlShopHome;
    @Bind(R.id.vp_stl_shop_home)
    ViewPager vpStlShopHome;
    /**
     * Index-aligned with titleArrayList. Position 1 is the reviews page that loadShopDetails
     * relabels.
     */
    private ArrayList<Fragment> mFragments;
    private List<String> titleArrayList;
    private String shopId = "";

    public static ShopHomeFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("shopId", keyword);
        ShopHomeFragment fragment = new ShopHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each visible load refetches the shop details so the review count in the tab title is
     * refreshed.
     */
    @Override
    protected void lazyLoad() {
        mHasLoadedOnce = false;
        loadShopDetails(shopId);
        Timber.e(this.getClass().getSimpleName() + ":lazyLoad");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Requires the arguments bundle set by newInstance.
        shopId = bundle.getString("shopId", "");
        mFragments = new ArrayList<>();
        mFragments.add(ShopHomeGoodsFragment.newInstance(shopId));
        mFragments.add(ShopHomeCommentFragment.newInstance(shopId));
        mFragments.add(ShopHomeIntroductionFragment.newInstance(shopId));

        titleArrayList = new ArrayList<>();
        titleArrayList.add("主题业务");
        titleArrayList.add("评价");
        titleArrayList.add("商家简介");

        MyFragmentPagerAdapter mViewPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        mViewPagerAdapter.setmFragments(mFragments);
        // The titles go to the adapter in the same order as the fragments.
        mViewPagerAdapter.setmTitles(titleArrayList.toArray(new String[titleArrayList.size()]));
        vpStlShopHome.setAdapter(mViewPagerAdapter);
        // With three pages the limit is 2, so every page is kept alive alongside the selected one.
        vpStlShopHome.setOffscreenPageLimit(mFragments.size()-1); //预加载

        stlShopHome.setViewPager(vpStlShopHome);
        // Page 0 starts selected, so its title is bolded before any page change event.
        stlShopHome.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//主题业务默认加粗
    }

    @Override
    protected void initListener() {
        //选择事件
        vpStlShopHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override

            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                // Every title is set to normal first, then only the selected one is bolded.
                // Example: selecting 2 leaves titles 0 and 1 normal and 2 bold.
                for (int j = 0; j < titleArrayList.size(); j++) {//选中加粗
                    stlShopHome.getTitleView(j).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                stlShopHome.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_shop_home;
    }

    /**
     * On success, tab 1 reads "评价（12）" when the count is "12", or plain "评价" when it is null or
     * empty. On failure it falls back to plain "评价".
     */
    private void loadShopDetails(String shopId){
        Http.http.createApi(HomeApi.class)
                .shopDetails(shopId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<ShopDetailDto>() {
                    @Override
                    public void success(ShopDetailDto dto) {
                        stlShopHome.getTitleView(1).setText("评价"+(TextUtils.isEmpty(dto.getEvaluateNumber())?"":("（"+dto.getEvaluateNumber()+"）")));
                    }

                    @Override
                    public void fail(int code, String message) {
                        stlShopHome.getTitleView(1).setText("评价");
                    }
                });
    }
}
