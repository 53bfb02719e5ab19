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
import com.torledor.OnTheWayUser.ui.login.LoginActivity;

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

    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int currentTab = -1;
    private int homeTab = -1;

    @Override
    protected int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tlMain = findViewById(R.id.tl_main);
        if (!mTabEntities.isEmpty()) {
            tlMain.setTabData(mTabEntities);
            selectTab(0);
        }
        EventBus.getDefault().register(this);
        onNewIntentType(getIntent());
    }

    /**
     * 添加一个标签页，返回它的位置
     */
    private int addTab(String title, int selectedIcon, int unselectedIcon, Fragment fragment) {
        mTabEntities.add(new TabEntity(title, selectedIcon, unselectedIcon));
        mFragments.add(fragment);
        return mFragments.size() - 1;
    }

    @Override
    protected void initListener() {
        tlMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 显示 position 的页面，隐藏其它页面
     */
    private void selectTab(int position) {
        if (position < 0 || position >= mFragments.size() || position == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == position) {
                if (!fragment.isAdded()) {
                    transaction.add(R.id.fl_content, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        currentTab = position;
        tlMain.setCurrentTab(position);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        onNewIntentType(intent);
    }

    private void onNewIntentType(Intent intent) {
        String type = intent == null ? null : intent.getStringExtra("key_new_intent_type");
        if ("logout".equals(type)) {
            //退出登录，跳转登录页面
            selectTab(homeTab);
            startActivity(null, LoginActivity.class);
        } else if ("useCoupon".equals(type)) {
            //类型1回到首页
            selectTab(homeTab);
        }
    }

    /**
     * H5 分享链接打开 App：1 商品，2 帖子，3 圈子，4 优惠券
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onIntentAppEvent(IntentAppEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
