/*
 * Decides where the app goes at launch. init turns any deep-link query values into a sticky
 * EventBus event, and initListener then checks the location permissions. Whether the permissions
 * are granted or denied, the same routing runs: a first launch goes to the guide, and a logged-in
 * user with a stored IM account who is not yet signed in is logged into the IM SDK before the main
 * screen opens. When no sig is stored, a fresh one is fetched from the server first. Most IM login
 * failures wipe stored data and send the user to the main screen logged out.
 */
package com.torledor.OnTheWayUser.ui.auth;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.utils.AppManager;
import com.library.utils.LogUtil;
import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.LoginApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.UserSigDto;
import com.torledor.OnTheWayUser.dto.eventBusDto.IntentAppEvent;
import com.torledor.OnTheWayUser.ui.MainActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Request code shared by requestPermissions and the AfterPermissionGranted annotation, so
     * EasyPermissions calls onPermission again once every requested permission is granted.
     */
    private static final int REQUEST_CODE_PERMISSION = 10001;


    @Override
    protected void onGetBundle(Bundle bundle) {

    }


    @Override
    protected void init(Bundle savedInstanceState) {
        ImmersionBar.with(this).init();
        // Only an ACTION_VIEW launch carries a link URI. intentType, id and distributionUserId are
        // read from its query string, and each is null when the link omits it.
        Intent intent = getIntent();
        /*
         * 拿到H5跳转到App传的值
         * */
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                if (uri != null) {
                    String intentType = uri.getQueryParameter("intentType");
                    String modelId = uri.getQueryParameter("id");
                    String distributionUserId = uri.getQueryParameter("distributionUserId");
                    // postSticky keeps the event, so a subscriber that registers later, after the
                    // target screen opens, still receives it.
                    EventBus.getDefault().postSticky(new IntentAppEvent(intentType,modelId,distributionUserId));
                }
        }
    }

    /**
     * Opens MainActivity and finishes the splash. The zero delay still posts the work to the
     * calling thread's message queue, so it runs after the current callback returns rather than
     * inside it.
     */
    private void startHandler() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(null, MainActivity.class);
                finish();
            }
        }, 0);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_splash;
    }


    @Override
    protected void initListener() {
        // Starts the permission check once listeners are set up; when both permissions are already
        // held, routing happens right here.
        onPermission();
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    public void onPermission() {
        // Both fine and coarse location must be held. hasPermissions is false if either is
        // missing, and that case shows the system request instead of routing.
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // first_in defaults to true, so a fresh install with no stored value goes to the
            // guide; GuideActivity and logout store false.
            boolean hasFirst = Hawk.get("first_in", true);
            if (hasFirst) {
                startActivity(null, GuideActivity.class);
                finish();
            } else {
                Timber.e("登录用户===" + V2TIMManager.getInstance().getLoginUser());
                Timber.e("登录状态===" + V2TIMManager.getInstance().getLoginStatus());
                // With no stored login, or with a login but an empty login_im account, the app
                // goes straight to MainActivity without touching IM.
                boolean hasUser = Hawk.get("has_login", false);
                if (hasUser) {
                    if (TextUtils.isEmpty(Hawk.get("login_im", ""))) {
                        /*
                         * 没有im账号
                         * */
                        startHandler();
                    } else {
                        //有im账号
                        if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
                            //未登录IM,判断有没有sig
                            if (TextUtils.isEmpty(Hawk.get("login_im_sig", ""))) {
                                //没有sig，先获取sig再登录im
                                loginIm(Hawk.get("login_im", ""));
                            } else {
                                // Signs in with the stored account and sig. A first-attempt
                                // success loads the conversation list before continuing, while a
                                // success on the retry after 6208 continues without loading it.
                                TUIKit.login(Hawk.get("login_im", ""), Hawk.get("login_im_sig", ""), new IUIKitCallBack() {
                                    @Override
                                    public void onError(String module, int errCode, String errMsg) {
                                        // Code 6208 retries once with the same stored sig and logs
                                        // out if that also fails. Code 6206 requests a new sig
                                        // through loginIm, and any other code logs out.
                                        if (errCode == 6208) {
                                            //用同一个sig再登录一次
                                            TUIKit.login(Hawk.get("login_im", ""), Hawk.get("login_im_sig", ""), new IUIKitCallBack() {
                                                @Override
                                                public void onError(String module, int errCode, String errMsg) {
                                                    showMessage("登录IM失败，请重新登录");
                                                    SplashActivity.this.logout();
                                                }

                                                @Override
                                                public void onSuccess(Object data) {
                                                    startHandler();
                                                }
                                            });
                                        } else if (errCode == 6206) {
                                            //重新获取sig再登录im
                                            loginIm(Hawk.get("login_im", ""));
                                        } else {
                                            showMessage("登录IM失败，请重新登录");
                                            SplashActivity.this.logout();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Object data) {
                                        Timber.e("登录im成功");
                                        ConversationManagerKit.getInstance().loadConversation(null);
                                        startHandler();
                                    }
                                });
                            }
                        } else {
                            /*
                             * 已经登录过im，直接进入
                             * */
                            startHandler();
                        }
                    }
                } else {
                    /*
                     * 没有登录过
                     * */
                    startHandler();
                }
            }
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied, and also calls the annotated onPermission when every permission is
        // granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logs; navigation after a full grant comes from the annotated onPermission.
        LogUtil.e(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtil.e(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Denial does not block the app: it runs the same routing as onPermission, so a change to
        // one branch needs the same change in the other.
        boolean hasFirst = Hawk.get("first_in", true);
        if (hasFirst) {
            startActivity(null, GuideActivity.class);
            finish();
        } else {
            Timber.e("登录用户===" + V2TIMManager.getInstance().getLoginUser());
            Timber.e("登录状态===" + V2TIMManager.getInstance().getLoginStatus());
            boolean hasUser = Hawk.get("has_login", false);
            if (hasUser) {
                if (TextUtils.isEmpty(Hawk.get("login_im", ""))) {
                    /*
                     * 没有im账号
                     * */
                    startHandler();
                } else {
                    //有im账号
                    if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
                        //未登录IM,判断有没有sig
                        if (TextUtils.isEmpty(Hawk.get("login_im_sig", ""))) {
                            //没有sig，先获取sig再登录im
                            loginIm(Hawk.get("login_im", ""));
                        } else {
                            // Same rules as in onPermission: 6208 retries with the stored sig,
                            // 6206 fetches a new one, and other codes log out.
                            TUIKit.login(Hawk.get("login_im", ""), Hawk.get("login_im_sig", ""), new IUIKitCallBack() {
                                @Override
                                public void onError(String module, int errCode, String errMsg) {
                                    if (errCode == 6208) {
                                        //用同一个sig再登录一次
                                        TUIKit.login(Hawk.get("login_im", ""), Hawk.get("login_im_sig", ""), new IUIKitCallBack() {
                                            @Override
                                            public void onError(String module, int errCode, String errMsg) {
                                                showMessage("登录IM失败，请重新登录");
                                                SplashActivity.this.logout();
                                            }

                                            @Override
                                            public void onSuccess(Object data) {
                                                startHandler();
                                            }
                                        });
                                    } else if (errCode == 6206) {
                                        //重新获取sig再登录im
                                        loginIm(Hawk.get("login_im", ""));
                                    } else {
                                        showMessage("登录IM失败，请重新登录");
                                        SplashActivity.this.logout();
                                    }
                                }

                                @Override
                                public void onSuccess(Object data) {
                                    Timber.e("登录im成功");
                                    ConversationManagerKit.getInstance().loadConversation(null);
                                    startHandler();
                                }
                            });
                        }
                    } else {
                        /*
                         * 已经登录过im，直接进入
                         * */
                        startHandler();
                    }
                }
            } else {
                /*
                 * 没有登录过
                 * */
                startHandler();
            }
        }
    }

    /**
     * Requests a user sig for the account from the server, then logs into IM with it. The sig is
     * written to login_im_sig only after a login succeeds, so a sig that fails is never kept.
     */
    private void loginIm(String account) {
        Http.http.createApi(LoginApi.class).getBackGroundUserSig(account)
                .compose(context.<UserSigDto>applySchedulers())
                .subscribe(new RequestCallBack<UserSigDto>() {
                    @Override
                    public void success(final UserSigDto response) {
                        TUIKit.login(account, response.getUsersig(), new IUIKitCallBack() {
                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                // Here 6208 retries once with the fetched sig, and every other
                                // code, 6206 included, logs out, so loginIm cannot loop into
                                // another sig request.
                                if (errCode == 6208) {
                                    TUIKit.login(account, response.getUsersig(), new IUIKitCallBack() {
                                        @Override
                                        public void onError(String module, int errCode, String errMsg) {
                                            showMessage("登录IM失败，请重新登录");
                                            SplashActivity.this.logout();
                                        }

                                        @Override
                                        public void onSuccess(Object data) {
                                            /*
                                             * 登录im成功
                                             * */
                                            Timber.e("登录im成功");
                                            Hawk.put("login_im_sig", response.getUsersig());
                                            ConversationManagerKit.getInstance().loadConversation(null);
                                            startHandler();
                                        }
                                    });
                                } else {
                                    showMessage("登录IM失败，请重新登录");
                                    SplashActivity.this.logout();
                                }
                            }

                            @Override
                            public void onSuccess(Object data) {
                                /*
                                 * 登录im成功
                                 * */
                                Timber.e("登录im成功");
                                Hawk.put("login_im_sig", response.getUsersig());
                                ConversationManagerKit.getInstance().loadConversation(null);
                                startHandler();
                            }
                        });
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // A failed sig request shows the server message and still opens
                        // MainActivity without an IM session, unlike IM login failures, which log
                        // out.
                        showMessage(msg);
                        startHandler();
                    }
                });
    }

    /**
     * Tears down the IM SDK and wipes every Hawk key, then writes first_in and has_login back as
     * false. The next launch therefore skips the guide and is treated as logged out.
     */
    private void logout() {
        TUIKit.unInit();
        Hawk.deleteAll();
        Hawk.put("first_in", false);
        Hawk.put("has_login", false);
        // The in-memory session string on Http is emptied as well, since deleteAll only covers
        // stored values.
        Http.user_session = "";
        Bundle mBundle = new Bundle();
        // MainActivity receives key_new_intent_type set to logout, so it can tell this launch
        // apart from a normal start.
        mBundle.putString("key_new_intent_type", "logout");
        startActivity(mBundle, MainActivity.class);
        AppManager.get().finishActivitiesWithoutTarget(MainActivity.class);
    }


}
