/*
 * Sets up process-wide services once per launch and tracks whether any activity is visible.
 * onCreate stores the static context and instance, initializes Http and Hawk, and restores the
 * saved session into Http.user_session. It then configures the social and analytics SDKs and
 * TUIKit, and installs the lifecycle callback. TUIKit's forced-offline and expired-signature
 * events become a LoginCheck broadcast inside this package, which BaseActivity receives. The
 * callback tells the IM offline push manager when the app enters the foreground or background, and
 * only while the app is in the background does it route new IM messages to MessageNotification.
 */
package com.torledor.OnTheWayUser.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import com.library.http.Http;
import com.library.utils.SdCardUtil;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.helper.ConfigHelper;
import com.torledor.OnTheWayUser.ui.auth.SplashActivity;
import com.torledor.OnTheWayUser.utils.MessageNotification;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import timber.log.Timber;

public class AppApplication extends MultiDexApplication {
    private static final String TAG = AppApplication.class.getSimpleName();
    public static Context context;
    private static AppApplication instance;


    static {
        // Runs once when the class loads, which is before onCreate, so SmartRefreshLayouts built
        // afterwards get these defaults.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.color_f8, R.color.color_333333);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * Returns null until onCreate has run.
     */
    public static AppApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        instance = this;
        Http.initHttp(this);
        //Hawk初始化数据
        Hawk.init(context).setEncryption(new NoEncryption()).build();
        SdCardUtil.initFileDir(getApplicationContext());
        // Must follow Hawk.init, because Hawk.get needs the built store. With no saved
        // "authentication" value, the session starts as the empty string.
        Http.user_session = Hawk.get("authentication", "");


        {
            //设置微信、QQ的appKey和appSecret
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            PlatformConfig.setQQFileProvider("com.torledor.OnTheWayUser.fileProvider");
            PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
            UMConfigure.setLogEnabled(true);
        }


        TUIKit.init(this, 0, new ConfigHelper().getConfigs());
        // 账号在其他终端登录或签名过期时发出 LoginCheck 广播，由 BaseActivity 提示并退出登录
        TUIKit.addIMEventListener(new IMEventListener() {
            // Each event only broadcasts a tag. BaseActivity picks the dialog text by comparing
            // against these exact strings, so both sides must change together.
            @Override
            public void onForceOffline() {
                sendLoginCheck("onForceOffline");
            }

            @Override
            public void onUserSigExpired() {
                sendLoginCheck("onUserSigExpired");
            }
        });

        registerActivityLifecycleCallbacks(new StatisticActivityLifecycleCallback());

    }

    /**
     * BaseActivity's receiver is not exported, so the broadcast names this package.
     */
    private void sendLoginCheck(String receiveStr) {
        // This action must equal the one BaseActivity registers for in onStart.
        Intent intent = new Intent("com.torledor.OnTheWayUser.LoginCheck");
        intent.setPackage(getPackageName());
        intent.putExtra("receiveStr", receiveStr);
        sendBroadcast(intent);
    }

    /**
     * Counts activities that are started but not stopped. A change from 0 to 1 means foreground,
     * and from 1 to 0 means background. A rotation stops the activity, so the count drops to 0, but
     * the background branch is skipped. The flag then skips the foreground branch on the matching
     * restart.
     */
    class StatisticActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

        /**
         * Counts starts minus stops. For example, opening B over A runs B's onStart (count 2)
         * before A's onStop (count 1), so neither branch fires.
         */
        private int foregroundActivities = 0;
        private boolean isChangingConfiguration;

        /**
         * Added only when the app goes to the background and removed on return, so
         * MessageNotification hears about new messages only while no activity is visible.
         */
        private IMEventListener mIMEventListener = new IMEventListener() {
            @Override
            public void onNewMessage(V2TIMMessage msg) {
                //收到消息时，会传递到此方法。
                MessageNotification.getInstance().notify(msg);
            }
        };

        private ConversationManagerKit.MessageUnreadWatcher mUnreadWatcher = new ConversationManagerKit.MessageUnreadWatcher() {
            @Override
            public void updateUnread(int count) {

            }
        };


        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Timber.i(TAG + "onActivityCreated bundle: " + savedInstanceState);
            // A non-null bundle means the system is recreating this activity from saved state, and
            // in that case SplashActivity is also started. FLAG_ACTIVITY_NEW_TASK is required
            // because this startActivity is the Application's, and a non-activity context cannot
            // start an activity without it.
            if (savedInstanceState != null) {
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            foregroundActivities++;
            // Example: a cold launch takes the count from 0 to 1 with the flag false, so the
            // foreground work runs. After a rotation, the stop has left the flag true, so the
            // matching restart skips it.
            if (foregroundActivities == 1 && !isChangingConfiguration) {
                // 应用切到前台
                Timber.i(TAG + "application enter foreground");
                V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        Timber.i(TAG + "doForeground success");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Timber.e(TAG + "doForeground err = " + errorCode + ", desc = " + errorMsg);
                    }
                });
                TUIKit.removeIMEventListener(mIMEventListener);
                ConversationManagerKit.getInstance().removeUnreadWatcher(mUnreadWatcher);
                MessageNotification.getInstance().cancelTimeout();
            }
            // Cleared on every start, so the flag covers only the single restart that follows a
            // configuration change.
            isChangingConfiguration = false;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            foregroundActivities--;
            // Reads isChangingConfigurations from the activity rather than the field, because the
            // field still describes the previous stop.
            if (foregroundActivities == 0 && !activity.isChangingConfigurations()) {
                // 应用切到后台
                Timber.i(TAG + "application enter background");
                // The total unread count is taken at the moment of backgrounding and passed to
                // doBackground.
                int unreadCount = ConversationManagerKit.getInstance().getUnreadTotal();
                V2TIMManager.getOfflinePushManager().doBackground(unreadCount, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        Timber.i(TAG + "doBackground success");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Timber.e(TAG + "doBackground err = " + errorCode + ", desc = " + errorMsg);
                    }
                });
                TUIKit.addIMEventListener(mIMEventListener);
                ConversationManagerKit.getInstance().addUnreadWatcher(mUnreadWatcher);
            }
            // Kept for the next onActivityStarted, which runs when the recreated activity starts.
            isChangingConfiguration = activity.isChangingConfigurations();
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

    }
}
