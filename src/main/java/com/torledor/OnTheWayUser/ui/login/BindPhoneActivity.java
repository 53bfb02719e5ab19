/*
 * Lets a user attach a phone number to their account: one button requests an SMS code and the
 * other submits the phone plus that code. A successful bind stores the returned session data in
 * Hawk and Http.user_session, then fetches an IM signature and logs into TUIKit with it. When that
 * IM login succeeds, the conversation list is loaded and AppManager finishes every activity except
 * MainActivity. A countdown timer on the send-code button starts after each successful send and is
 * cancelled in onDestroy.
 */
package com.torledor.OnTheWayUser.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.utils.AppManager;
import com.orhanobut.hawk.Hawk;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.LoginApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.LoginDto;
import com.torledor.OnTheWayUser.dto.UserSigDto;
import com.torledor.OnTheWayUser.ui.MainActivity;
import com.torledor.OnTheWayUser.utils.MyCountDownTimer;
import com.torledor.OnTheWayUser.utils.ToolUtils;

/**
 * @Description 绑定手机页
 */

public class BindPhoneActivity extends BaseActivity {

    /**
     * Drives the send-code button's countdown; it is created in init against btnCode and started
     * only from phoneMsg's success callback.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void init(Bundle savedInstanceState) {
        myCountDownTimer = new MyCountDownTimer(btnCode);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Bind(R.id.btn_code)
    Button btnCode;
    @Bind(R.id.btn_ok)
    Button btnOk;


    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the countdown from ticking against this activity's button after
        // destruction, and the null check covers the case where the timer was never created.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.btn_code, R.id.btn_ok})
    public void onViewClicked(View view) {
        // Both branches validate the phone in the same order: empty first, then format via
        // checkPhone with the "+86" argument. A failure shows a message and returns without
        // sending any request.
        switch (view.getId()) {
            case R.id.btn_code:
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showMessage("请输入手机号");
                    return;
                }
                String phone = etPhone.getText().toString();
                if (!ToolUtils.checkPhone("+86", phone)) {
                    showMessage("手机号格式错误");
                    return;
                }
                // The code-type and use-type arguments are fixed strings passed through to the
                // request unchanged.
                phoneMsg(etPhone.getText().toString(), "5", "1");
                break;
            case R.id.btn_ok:
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showMessage("请输入手机号");
                    return;
                }
                if (!ToolUtils.checkPhone("+86", etPhone.getText().toString())) {
                    showMessage("手机号格式错误");
                    return;
                }
                // The code is only checked for being non-empty; whether it is correct is left to
                // the bind request.
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    showMessage("请输入验证码");
                    return;
                }
                bindPhone(etPhone.getText().toString(), etCode.getText().toString());
                break;
        }
    }

    private void phoneMsg(String mobile, String codeType, String useType) {

        // The loading indicator is dismissed in both callbacks, and the timer starts only on
        // success, so a failed send does not start the countdown.
        showLoading();
        Http.http.createApi(LoginApi.class)
                .phoneMsg(mobile, codeType, useType)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {

                    @Override
                    public void success(String response) {
                        dismissLoading();
                        showMessage("验证码发送成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        myCountDownTimer.start();
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        showMessage(message);
                    }
                });
    }

    /**
     * Fetches a user signature for the IM account from the server, then logs into TUIKit with it.
     * The loading indicator shown here stays up until the fetch failure or one of the login
     * outcomes dismisses it.
     */
    private void loginIm(String userName) {

        showLoading();
        Http.http.createApi(LoginApi.class)
                .getBackGroundUserSig(userName)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<UserSigDto>() {
                    @Override
                    public void success(final UserSigDto response) {
                        TUIKit.login(userName, response.getUsersig(), new IUIKitCallBack() {
                            @Override
                            public void onError(String module, int errCode, String errMsg) {

                                // Error code 6208 triggers one retry with the same signature. If
                                // that retry also fails, or any other error occurs, the user is
                                // told the IM login failed and stays on this screen.
                                if (errCode == 6208) {
                                    TUIKit.login(userName, response.getUsersig(), new IUIKitCallBack() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            dismissLoading();
                                            Hawk.put("login_im_sig", response.getUsersig());
                                            ConversationManagerKit.getInstance().loadConversation(null);
                                            AppManager.get().finishActivitiesWithoutTarget(MainActivity.class);
                                        }

                                        @Override
                                        public void onError(String module, int errCode, String errMsg) {
                                            dismissLoading();
                                            showMessage("登录IM失败，请稍后重试");
                                        }
                                    });
                                } else {
                                    dismissLoading();
                                    showMessage("登录IM失败，请稍后重试");
                                }

                            }

                            @Override
                            public void onSuccess(Object data) {
                                dismissLoading();
                                // The signature is kept in Hawk under login_im_sig, then
                                // conversations are loaded and AppManager is asked to finish every
                                // activity except MainActivity. This sequence repeats the retry's
                                // success path, so a change to one must be mirrored in the other.
                                Hawk.put("login_im_sig", response.getUsersig());
                                ConversationManagerKit.getInstance().loadConversation(null);
                                AppManager.get().finishActivitiesWithoutTarget(MainActivity.class);

                            }
                        });

                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        showMessage(message);
                    }
                });
    }


    /**
     * Submits the phone and code. On success the session token is set on Http.user_session and
     * persisted in Hawk along with the account id, IM id, greeting, type, avatar and nickname,
     * with has_login set to true.
     */
    private void bindPhone(String phone, String phoneCode) {

        showLoading();
        Http.http.createApi(LoginApi.class)
                .bindPhone(phone, phoneCode)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<LoginDto>() {
                    @Override
                    public void success(LoginDto response) {
                        dismissLoading();
                        Hawk.put("has_login", true);
                        Http.user_session = response.getAuthentication();
                        Hawk.put("authentication", response.getAuthentication());
                        Hawk.put("login_id", response.getId());
                        Hawk.put("login_im", response.getIm());
                        Hawk.put("login_greet", response.getGreet());
                        Hawk.put("login_type", response.getType());
                        Hawk.put("login_avatar", response.getAvatar());
                        Hawk.put("login_user_name", response.getNickName());
                        // The session values are written before the IM step, so they stay stored
                        // even if the IM login that follows fails.
                        loginIm(response.getIm());
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        showMessage(message);
                    }
                });
    }
}
