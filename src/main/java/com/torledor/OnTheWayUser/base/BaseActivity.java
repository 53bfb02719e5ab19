/*
 * Base for the app's activities: it builds the screen, binds views, shows prompts and toasts, ties
 * requests to the activity lifecycle and handles forced logout. onCreate sets the content view
 * from getViewId, which also binds ButterKnife. It then registers with AppManager, hands intent
 * extras to onGetBundle, applies the immersive status bar, and finally calls init and then
 * initListener. From onStart a receiver listens for AppApplication's LoginCheck broadcast. Server
 * codes 11001 and 11002 and that broadcast each lead to a dialog whose button calls logout.
 * getResources pins the font scale to the default, so text sizes ignore the system font setting.
 */
package com.torledor.OnTheWayUser.base;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.library.dialog.DialogLoading;
import com.library.dialog.PromptDialog;
import com.library.http.Http;
import com.library.http.JsonResult;
import com.library.utils.AppManager;
import com.orhanobut.hawk.Hawk;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.dialog.CommomDialog2;
import com.torledor.OnTheWayUser.ui.MainActivity;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * 相机
     */
    public static final int REQUEST_CODE_CAMERA = 1001;
    /**
     * Holds only the toast from the latest custom-layout showMessage call; each call replaces it.
     */
    Toast toast;
    private PromptDialog promptDialog;
    protected BaseActivity context;
    private DialogLoading loading;
    private MyLoginBroad myLoginBroad;
    /**
     * Used for server codes in showMessage(int, String), while commomDialog2 serves the IM
     * broadcasts, so one of each can be open at the same time.
     */
    private CommomDialog2 commomDialog1;
    private CommomDialog2 commomDialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so that views are bound by ButterKnife before init or initListener use them.
        setContentView(getViewId());
        context = this;
        promptDialog = new PromptDialog(this);
        promptDialog.getDefaultBuilder().touchAble(true);
        //也可以有Builder类配置属性
        promptDialog.getDefaultBuilder()//此方法获得Builder对象
                .round(3)
                .loadingDuration(3000);

        loading = new DialogLoading(context);

        AppManager.get().addActivity(context);
        // Skipped when the intent has no extras, so subclasses cannot count on onGetBundle
        // running; startActivity with a null bundle leads to this case.
        if (getIntent() != null && getIntent().getExtras() != null) {
            onGetBundle(getIntent().getExtras());
        }

        if (isSetImmersionBar()) {
            // 设置沉浸式
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .init();

        }
        init(savedInstanceState);
        initListener();

        // Created at the end of onCreate. onStart, which registers it, runs after onCreate, so the
        // receiver already exists there.
        myLoginBroad = new MyLoginBroad();

    }

    public boolean isSetImmersionBar() {
        return true;
    }

    protected abstract int getViewId();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void onGetBundle(Bundle getIntentBundle);

    protected abstract void initListener();

    /**
     * Every finish, including finishResult, plays the slide-right exit, while finishSimple calls
     * super.finish directly and skips that animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /**
     * 返回数据 Result
     */
    public void finishResult(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }

    public void finishResult() {
        setResult(RESULT_OK);
        finish();
    }

    public void finishSimple() {
        super.finish();
    }

    public void startActivity(Bundle bundle, Class<?> targetActivityClass) {
        Intent intent = new Intent(this, targetActivityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    public void startActivityFromBottom(Bundle bundle, Class<?> targetActivityClass) {
        Intent intent = new Intent(this, targetActivityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    /**
     * Unlike the overload above, this puts the whole bundle in as one nested extra under key str.
     * The target must read it with getBundleExtra(str), and its onGetBundle receives the outer
     * bundle.
     */
    public void startActivity(String str, Bundle bundle, Class<?> targetActivityClass) {
        Intent intent = new Intent(this, targetActivityClass);
        if (bundle != null) {
            intent.putExtra(str, bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }


    public void startForResult(Bundle bundle, int requestCode, Class<?> targetActivityClass) {
        Intent intent = new Intent(this, targetActivityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }


    /**
     * Usage: api.call().compose(this.<T>applySchedulers()). The stream ends at DESTROY so a late
     * response is not delivered to a destroyed activity, the request runs on the IO scheduler, and
     * results arrive on the main thread.
     */
    public <T> Observable.Transformer<JsonResult<T>, JsonResult<T>> applySchedulers() {
        return new Observable.Transformer<JsonResult<T>, JsonResult<T>>() {
            @Override
            public Observable<JsonResult<T>> call(Observable<JsonResult<T>> observable) {
                return observable.compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    ///////////////////////////////////////////////////////////////////////////
    // 对话框
    ///////////////////////////////////////////////////////////////////////////
    public void showLoadingDialog() {
        // runOnUiThread lets these helpers be called from any thread; on the main thread the
        // Runnable runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                promptDialog.showLoading("加载中...");
            }
        });
    }

    public void showLoadingDialog(String info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                promptDialog.showLoading(info);
            }
        });
    }

    public void dismissLoadingDialog() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                promptDialog.dismiss();
            }
        });

    }

    /**
     * Uses DialogLoading, which is separate from promptDialog, so it must be closed with
     * dismissLoading; dismissLoadingDialog leaves it open. The checks skip finishing activities
     * and avoid showing a dialog that is already visible.
     */
    public void showLoading() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (!loading.isShowing()) {
                        loading.show();
                    }

                }
            }
        });

    }

    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                }
            }
        });
    }


    public void showSuccessDialog(String info) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                promptDialog.showSuccess(info);
            }
        });

    }

    public void showErrorDialog(String info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                promptDialog.showError(info);
            }
        });

    }

    public void showWarnDialog(String info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                promptDialog.showWarn(info);
            }
        });

    }

    /**
     * A zero imageId, bgId or textColor keeps the layout's own value, and a zero imageId also
     * hides the image. text must be non-null because toString is called on it.
     */
    public void showMessage(final Object text, final int imageId, final int bgId, final int textColor) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View layout = getLayoutInflater().inflate(R.layout.view_toast_draw, (ViewGroup) findViewById(R.id.container_toast));
                ImageView image = (ImageView) layout.findViewById(R.id.image);
                LinearLayout ll_bg = layout.findViewById(R.id.ll_bg);
                TextView title = (TextView) layout.findViewById(R.id.text);
                if (textColor != 0) {
                    title.setTextColor(textColor);
                }
                if (bgId != 0) {
                    ll_bg.setBackgroundResource(bgId);
                }

                if (imageId != 0) {
                    image.setImageResource(imageId);
                    image.setVisibility(View.VISIBLE);
                } else {
                    image.setVisibility(View.GONE);
                }

                title.setText(text.toString());

                toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            }
        });


    }

    /**
     * 提示层，文字
     */
    public void showMessage(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Concatenating with the empty string turns a null text into the word null instead
                // of throwing.
                Toast.makeText(context, "" + text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 重定义 错误状态
     */
    public void showMessage(int code, final String text) {
        // Only the default branch posts to the UI thread, so codes 11001 and 11002 must arrive on
        // the main thread. Both codes share commomDialog1, and a new dialog is built only when
        // none is showing, so repeats of either code while one is up do not stack a second dialog.
        switch (code) {
            case 11001://token过期
                if (commomDialog1 == null || !commomDialog1.isShowing()) {
                    commomDialog1 = new CommomDialog2(context, R.style.dialog, "登录失效喽,请重新登录", new CommomDialog2.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            logout();
                        }
                    }).setPositiveButton("好的");
                }
                if (!commomDialog1.isShowing()) {
                    commomDialog1.show();
                }
                break;
            case 11002://账户被禁用
                if (commomDialog1 == null || !commomDialog1.isShowing()) {
                    commomDialog1 = new CommomDialog2(context, R.style.dialog, "您的账户被禁用,请联系管理员处理", new CommomDialog2.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            logout();
                        }
                    }).setPositiveButton("好的");
                }
                if (!commomDialog1.isShowing()) {
                    commomDialog1.show();
                }
                break;

            default:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "" + text, Toast.LENGTH_SHORT).show();
                    }
                });

                break;
        }

    }

    /**
     * Every setContentView overload calls ButterKnife.bind, so views are bound whichever overload
     * a subclass uses.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View view = LayoutInflater.from(this).inflate(layoutResID, null);
            super.setContentView(view);
        } else {
            super.setContentView(layoutResID);
        }

        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When the new font scale is not 1, calling getResources applies the reset below before
        // the superclass handles the change; only the call's effect matters, not the returned
        // value.
        Resources res = newConfig.fontScale != 1 ? getResources() : null;
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Example: with a system font scale of 1.3, the check fails and a Configuration built by
     * setToDefaults, with scale 1.0, is applied. setToDefaults resets every field of that
     * Configuration, not only fontScale.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The action must match AppApplication.sendLoginCheck. From TIRAMISU,
        // RECEIVER_NOT_EXPORTED accepts only broadcasts from this app, which sendLoginCheck's
        // setPackage satisfies.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torledor.OnTheWayUser.LoginCheck");
        //注册广播接收者
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myLoginBroad, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myLoginBroad, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.get().removeActivity(context);
        // The receiver is registered in onStart and unregistered only here. If onStart never ran,
        // unregisterReceiver throws IllegalArgumentException, which the catch absorbs.
        try {
            unregisterReceiver(myLoginBroad);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the top activity of the most recent running task and compares its full class name with
     * cls.getName().
     */
    private boolean isActivityTop(Class<?> cls, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        ComponentName name = manager.getRunningTasks(1).get(0).topActivity;
        String cn = name.getClassName();
        return cn.equals(cls.getName());
    }

    class MyLoginBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // IM is shut down on every LoginCheck before the tag is read. Every started
            // BaseActivity has its own receiver and builds its own dialog, but the isActivityTop
            // check lets only the activity whose class is on top show it.
            TUIKit.unInit();
            String receiveStr = intent.getStringExtra("receiveStr");
            if ("onForceOffline".equals(receiveStr)) {
                if (commomDialog2 == null || !commomDialog2.isShowing()) {
                    commomDialog2 = new CommomDialog2(context, R.style.dialog, "您的账号已在其他终端登录,请重新登录", new CommomDialog2.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            logout();
                        }
                    }).setPositiveButton("好的");
                }

            } else if ("onUserSigExpired".equals(receiveStr)) {
                if (commomDialog2 == null || !commomDialog2.isShowing()) {
                    commomDialog2 = new CommomDialog2(context, R.style.dialog, "您的账号登录已过期，请重新登录", new CommomDialog2.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            logout();
                        }
                    }).setPositiveButton("好的");
                }
            }
            // With an unrecognised tag no dialog is built, so an earlier commomDialog2, if there
            // is one, is shown again.
            if (commomDialog2 != null && isActivityTop(context.getClass(), context)) {
                commomDialog2.show();
            }
        }
    }
    /**
     * Order matters here. IM is shut down and all Hawk data, including the saved authentication,
     * is deleted before the two flags are written back, so those flags survive the wipe.
     * MainActivity is started with key_new_intent_type logout before every other activity
     * AppManager tracks is finished.
     */
    private void logout() {
        TUIKit.unInit();
        Hawk.deleteAll();
        Hawk.put("first_in", false);
        Hawk.put("has_login", false);

        Http.user_session = "";
        Bundle bundle = new Bundle();
        bundle.putString("key_new_intent_type", "logout");
        startActivity(bundle, MainActivity.class);
        AppManager.get().finishActivitiesWithoutTarget(MainActivity.class);
    }
}
