/*
 * Hosts the four bottom-tab pages and keeps one of them visible. init builds the tab list and the
 * fragment list side by side through addTab, so index i means the same tab in both, then shows
 * home, registers with EventBus and handles the launch intent. Later switches come from the tab
 * bar, onNewIntent and EventBus events, and all go through selectTab, which adds a page the first
 * time it is shown and afterwards only shows or hides it. Sticky link events open detail screens,
 * and the registration made in init is undone in onDestroy.
 */
package com.torledor.OnTheWayUser.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.TabEntity;
import com.torledor.OnTheWayUser.dto.eventBusDto.IntentAppEvent;
import com.torledor.OnTheWayUser.dto.eventBusDto.MoreCategoryEvent;
import com.torledor.OnTheWayUser.dto.eventBusDto.MoreMyCircleEvent;
import com.torledor.OnTheWayUser.ui.carClub.CarClubChosenFragment;
import com.torledor.OnTheWayUser.ui.carClub.circleClub.CircleHomeActivity;
import com.torledor.OnTheWayUser.ui.carClub.post.PostDetailActivity;
import com.torledor.OnTheWayUser.ui.category.CategoryFragment;
import com.torledor.OnTheWayUser.ui.home.HomeFragment;
import com.torledor.OnTheWayUser.ui.home.ShareReceiveCouponActivity;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.ui.login.LoginActivity;
import com.torledor.OnTheWayUser.ui.mine.ChatMessageActivity;
import com.torledor.OnTheWayUser.ui.mine.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 主页：底部标签（首页、分类、车友圈、我的）切换各页面。
 * key_new_intent_type 在 onCreate 和 onNewIntent 中读取："logout" 退出登录后去登录页，"useCoupon" 回到首页。
 */
public class MainActivity extends BaseActivity {

    private CommonTabLayout tlMain;

    /**
     * Pages in tab order; index i pairs with index i of mTabEntities, since addTab appends to
     * both.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Index of the page now shown; it is -1 until the first selectTab, so that first call is not
     * skipped by the same-tab check.
     */
    private int currentTab = -1;
    /**
     * Positions returned by addTab; they stay -1 until init runs, and selectTab ignores -1.
     */
    private int homeTab = -1;
    private int categoryTab = -1;

    @Override
    protected int getViewId() {
        return R.layout.activity_main;
    }

    /**
     * Nothing is read from extras here; the intent type is handled at the end of init.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tlMain = findViewById(R.id.tl_main);
        homeTab = addTab("首页", R.mipmap.tab_home_yes, R.mipmap.tab_home_no, new HomeFragment());
        categoryTab = addTab("分类", R.mipmap.tab_category_yes, R.mipmap.tab_category_no, new CategoryFragment());
        addTab("车友圈", R.mipmap.tab_car_club_yes, R.mipmap.tab_car_club_no, new CarClubChosenFragment());
        addTab("我的", R.mipmap.tab_mine_yes, R.mipmap.tab_mine_no, new MineFragment());
        // Tab data is set before selectTab, which moves the bar's current tab.
        tlMain.setTabData(mTabEntities);
        selectTab(homeTab);
        // Registering also delivers any pending sticky IntentAppEvent, so a shared link is handled
        // as soon as the tabs exist.
        EventBus.getDefault().register(this);
        // The launch intent goes through the same handler as later intents, so a logout type here
        // also opens the login page.
        onNewIntentType(getIntent());
    }

    /**
     * 添加一个标签页，返回它的位置
     */
    private int addTab(String title, int selectedIcon, int unselectedIcon, Fragment fragment) {
        mTabEntities.add(new TabEntity(title, selectedIcon, unselectedIcon));
        // After the activity is recreated, the fragment manager restores pages under the tags used
        // in selectTab, and reusing them avoids a second copy. Example: the second call sees size
        // 1 and looks up main_tab_1, so a restored category page is used instead of the new one.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("main_tab_" + mFragments.size());
        mFragments.add(restored != null ? restored : fragment);
        return mFragments.size() - 1;
    }

    @Override
    protected void initListener() {
        tlMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTab(position);
            }

            // Tapping the tab already shown does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 显示 position 的页面，隐藏其它页面
     */
    private void selectTab(int position) {
        // Ignores -1 (tabs not yet created), any index past the list, and the tab already shown,
        // so repeated events cost no transaction.
        if (position < 0 || position >= mFragments.size() || position == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == position) {
                // Pages are added only when first shown, so a tab never opened never creates its
                // view.
                if (!fragment.isAdded()) {
                    // main_tab_i is the tag addTab looks up after recreation; the two must match
                    // or restored pages get duplicated.
                    transaction.add(R.id.fl_content, fragment, "main_tab_" + i);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                // Other pages are hidden, not removed, so they keep their state until shown again.
                transaction.hide(fragment);
            }
        }
        // Lets the switch run even after state was saved, for example from an event or a new
        // intent that arrives while paused; such a change may be lost if the activity is then
        // recreated.
        transaction.commitAllowingStateLoss();
        // Recorded and pushed to the bar after the commit, so switches started in code also move
        // the highlight.
        currentTab = position;
        tlMain.setCurrentTab(position);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it instead of the launch intent.
        setIntent(intent);
        onNewIntentType(intent);
    }

    private void onNewIntentType(Intent intent) {
        // A null intent or a missing extra gives null, which matches neither branch.
        String type = intent == null ? null : intent.getStringExtra("key_new_intent_type");
        if ("logout".equals(type)) {
            //退出登录，跳转登录页面
            selectTab(homeTab);
            // Home is selected first, so home is the page behind the login screen.
            startActivity(null, LoginActivity.class);
        } else if ("useCoupon".equals(type)) {
            //类型1回到首页
            selectTab(homeTab);
        }
    }

    /**
     * 首页分类"更多"：切到分类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoreCategoryEvent(MoreCategoryEvent event) {
        // Switches to whatever position addTab gave the category page, which is 1 in the current
        // order.
        selectTab(categoryTab);
    }

    /**
     * 车友圈"我的圈子"更多：圈子即群聊，打开会话列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoreMyCircleEvent(MoreMyCircleEvent event) {
        startActivity(null, ChatMessageActivity.class);
    }

    /**
     * H5 分享链接打开 App：1 商品，2 帖子，3 圈子，4 优惠券
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onIntentAppEvent(IntentAppEvent event) {
        // Removed first, so the same link is not handled again when this or another sticky
        // subscriber registers later.
        EventBus.getDefault().removeStickyEvent(event);
        Bundle bundle = new Bundle();
        // A null type is mapped to an empty string because a switch on a null String throws
        // NullPointerException; unknown types fall to default and open nothing.
        switch (event.getIntentType() == null ? "" : event.getIntentType()) {
            case "1":
                bundle.putString("goodsId", event.getId());
                // The sharing user's id is passed along with the goods id.
                bundle.putString("distributionUserId", event.getDistributionUserId());
                startActivity(bundle, GoodsDetailActivity.class);
                break;
            case "2":
                bundle.putString("id", event.getId());
                startActivity(bundle, PostDetailActivity.class);
                break;
            case "3":
                // The circle screen is opened by the IM group id carried in the link.
                bundle.putString("imGroupId", event.getId());
                startActivity(bundle, CircleHomeActivity.class);
                break;
            case "4":
                bundle.putString("couponId", event.getId());
                startActivity(bundle, ShareReceiveCouponActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init; without it EventBus would keep calling handlers on
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
