/*
 * Shows and changes whether the account is bound to WeChat and Alipay. Each onResume fetches the
 * binding states, keeps them in userSetUpDto and paints both labels; a row click reads that object
 * to choose between unbinding after a confirm dialog and binding. WeChat binding authorizes
 * through UMShareAPI and posts the returned ids to the server. Alipay binding fetches an auth
 * string, runs AuthTask on a worker thread, returns the result through mHandler, exchanges the
 * auth code for user info and then binds. Each bind or unbind success calls userSetUp again so the
 * labels follow the server.
 */
package com.torledor.OnTheWayUser.ui.mine.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.AliUserInfoDto;
import com.torledor.OnTheWayUser.dto.AlipayResult;
import com.torledor.OnTheWayUser.dto.UserSetUpDto;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import timber.log.Timber;

/**
 * 第三方绑定
 */
public class ThirdBindActivity extends BaseActivity {
    @Bind(R.id.txt_wechat_state)
    TextView txtWechatState;
    @Bind(R.id.txt_alipay_state)
    TextView txtAlipayState;
    private static String TAG = ThirdBindActivity.class.getSimpleName();
    /**
     * Message.what for the Alipay auth result posted from the worker thread in getInfoStr and
     * matched in mHandler.
     */
    private static final int SDK_AUTH_FLAG = 1;//支付宝请求结果
    private String aliPayInfo = "";

    /**
     * Binding states from the last successful userSetUp; a fresh instance until the first response
     * replaces it, and onViewClicked reads it to choose the action.
     */
    private UserSetUpDto userSetUpDto = new UserSetUpDto();

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_third_bind;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the @OnClick handler through ThirdBindActivity$$ViewBinder;
        // each view is required by id, so the layout must already be the content view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here redraws the labels every time the activity returns to the foreground,
        // including after an outside authorization screen closes.
        userSetUp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so the listener given to getPlatformInfo
        // receives the outcome of the authorization screen it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.rl_wechat, R.id.rl_alipay})
    public void onViewClicked(View view) {
        // State "1" means bound, so the click offers unbinding; any other value starts binding.
        // WeChat uses type "1" and Alipay type "6" for both unbind and bind.
        switch (view.getId()) {
            case R.id.rl_wechat:
                if (userSetUpDto.getAccountBindingStateMap().getWeChatState().equals("1")) {
                    new CommomDialog(context, R.style.dialog, "确定解除微信绑定吗？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            if (confirm) {
                                accountUnbind("1");
                            }
                        }
                    }).show();
                } else {
                    // Clears any stored WEIXIN authorization before asking again; the calls are
                    // not chained, so getPlatformInfo starts without waiting for deleteOauth's
                    // callback.
                    umengDeleteOauth(SHARE_MEDIA.WEIXIN);
                    shareLoginUmeng(context, SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.rl_alipay:
                if (userSetUpDto.getAccountBindingStateMap().getAliState().equals("1")) {
                    new CommomDialog(context, R.style.dialog, "确定解除支付宝绑定吗？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            if (confirm) {
                                accountUnbind("6");
                            }
                        }
                    }).show();
                } else {
                    // The Alipay flow continues in getInfoStr's callback and then in mHandler.
                    getInfoStr();
                }
                break;
        }
    }

    /**
     * 友盟授权登陆
     *
     * @param activity 上下文
     */
    private void shareLoginUmeng(final Activity activity, SHARE_MEDIA type) {
        //友盟获取授权
        UMShareAPI.get(activity).getPlatformInfo(activity, type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Timber.e(TAG + "onStart授权开始: ");
            }

            // map carries the platform's user fields; accountBinding gets openid second, unionid
            // third, iconurl fourth and name fifth, and a missing key gives null for that
            // argument.
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                //授权成功后，拿到的第三方信息 map里面有第三方返回的信息
                String iconurl = map.get("iconurl");
                String name = map.get("name");
                String openid = map.get("openid");
                String gender = map.get("gender");
                String unionid = map.get("unionid");
                Timber.e("第三方信息===" + map.keySet());
                accountBinding("1", openid, unionid, iconurl, name);
            }

            // Errors and cancels only show a toast; no server call is made and the labels stay as
            // they were.
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toast.makeText(activity, "授权失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toast.makeText(activity, "授权取消", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Removes the stored authorization for type; every callback only logs.
     */
    private void umengDeleteOauth(SHARE_MEDIA type) {
        UMShareAPI.get(this).deleteOauth(this, type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Timber.e(TAG + "onStart: ");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Timber.e(TAG + "onComplete: ");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Timber.e(TAG + "onError: ");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Timber.e(TAG + "onCancel: ");
            }
        });
    }

    /**
     * 查看状态
     */
    private void userSetUp() {
        Http.http.createApi(MineApi.class)
                .userSetUp()
                .compose(context.<UserSetUpDto>applySchedulers())
                .subscribe(new RequestCallBack<UserSetUpDto>() {
                    @Override
                    public void success(UserSetUpDto userSetUpDto) {
                        // Assigns the outer field, which this parameter shadows, so the next click
                        // decides bind or unbind from the latest server state.
                        ThirdBindActivity.this.userSetUpDto = userSetUpDto;
                        // State "1" shows 已绑定 (bound) in grey on white; any other value shows 绑定
                        // (bind) on the rounded drawable in the accent colour. The Alipay label
                        // below follows the same rule.
                        if (userSetUpDto.getAccountBindingStateMap().getWeChatState().equals("1")) {
                            txtWechatState.setText("已绑定");
                            txtWechatState.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            txtWechatState.setTextColor(Color.parseColor("#999999"));
                        } else {
                            txtWechatState.setText("绑定");
                            txtWechatState.setBackgroundResource(R.drawable.bg_round_white_13_ffba05);
                            txtWechatState.setTextColor(Color.parseColor("#FFBA05"));
                        }

                        if (userSetUpDto.getAccountBindingStateMap().getAliState().equals("1")) {
                            txtAlipayState.setText("已绑定");
                            txtAlipayState.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            txtAlipayState.setTextColor(Color.parseColor("#999999"));
                        } else {
                            txtAlipayState.setText("绑定");
                            txtAlipayState.setBackgroundResource(R.drawable.bg_round_white_13_ffba05);
                            txtAlipayState.setTextColor(Color.parseColor("#FFBA05"));
                        }
                    }

                    @Override
                    public void fail(int code, String message) {
                        showMessage(code, message);
                    }
                });
    }

    /**
     * Sends the unbind for type as onViewClicked passes it; loading is closed on both success and
     * failure, and success re-reads the states through userSetUp.
     */
    private void accountUnbind(String type) {
        showLoading();
        Http.http.createApi(MineApi.class)
                .accountUnbind(type)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        dismissLoading();
                        showMessage("解除绑定成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        userSetUp();
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        showMessage(code, message);
                    }
                });
    }

    /**
     * Posts a binding of type with four values in caller order: from WeChat openid, unionid,
     * iconurl and name; from Alipay the user id, an empty string, the avatar and the nickname.
     * Success refreshes the labels.
     */
    private void accountBinding(String type, String aliUserId, String
            aliNickName, String aliAvatar, String aliId) {

        showLoading();
        Http.http.createApi(MineApi.class)
                .accountBinding(type, aliUserId, aliNickName, aliAvatar, aliId)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        dismissLoading();
                        showMessage("绑定成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        userSetUp();
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        showMessage(code, message);
                    }
                });
    }

    /**
     * 获取支付宝授权信息
     */
    private void getInfoStr() {
        // Gets from the server the string handed unchanged to AuthTask.authV2; on failure the
        // message is shown and no authorization starts.
        Http.http.createApi(MineApi.class)
                .getInfoStr()
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(final String s) {
                        // authV2 blocks until the Alipay authorization ends, so it runs on a new
                        // thread; its result Map returns in a Message because handling it calls UI
                        // and network code.
                        Runnable authRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // 构造AuthTask 对象
                                Map<String, String> result = new AuthTask(ThirdBindActivity.this.context).authV2(s, true);
                                Message msg = new Message();
                                msg.what = SDK_AUTH_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 启动线程
                        Thread authThread = new Thread(authRunnable);
                        authThread.start();
                    }

                    @Override
                    public void fail(int code, String message) {
                        showMessage(code, message);
                    }
                });
    }

    /**
     * 获取支付宝用户信息
     *
     * @param aliPayInfo 支付宝授权码
     */
    private void getAliUserInfo(String aliPayInfo) {
        showLoading();
        Http.http.createApi(MineApi.class)
                .getAliUserInfo(aliPayInfo)
                .compose(context.<AliUserInfoDto>applySchedulers())
                .subscribe(new RequestCallBack<AliUserInfoDto>() {
                    @Override
                    public void success(AliUserInfoDto aliUserInfoDto) {
                        dismissLoading();
                        // The auth code is first exchanged for user info, which is then bound as
                        // type "6" with an empty third argument.
                        accountBinding("6", aliUserInfoDto.getAliUserId(), "", aliUserInfoDto.getAliAvatar(), aliUserInfoDto.getAliNickName());
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        showMessage(code, message);
                    }
                });
    }

    /**
     * Built with the no-argument constructor while the activity is created, so it uses that
     * thread's Looper, the main thread, and handleMessage runs there rather than on the auth
     * thread.
     */
    Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Timber.e("Message===" + msg.what);
            switch (msg.what) {
                // Only SDK_AUTH_FLAG is handled; other what values reach default and are ignored.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AlipayResult alipayResult = new AlipayResult((Map<String, String>) msg.obj, true);
                    String resultStatus = alipayResult.getResultStatus();
                    Timber.e( "ThirdBindActivity===" + resultStatus);
                    // 判断resultStatus 为“9000”且result_code为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(alipayResult.getResultCode(), "200")) {
                        // The result's auth code is what getAliUserInfo exchanges for the user id.
                        getAliUserInfo(alipayResult.getAuthCode());
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        showMessage("授权取消喽~");
                    } else {
                        showMessage("授权失败喽~");
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

}
