/*
 * Runs the login screen, which offers either a phone number with an SMS code or a WEIXIN
 * authorization through Umeng. Each path ends in a server login whose result is stored with Hawk.
 * init builds the clickable agreement text and the countdown for the code button, and
 * onViewClicked checks the input before starting phoneMsg, phoneLogin or the Umeng flow. Both
 * login paths write the same Hawk keys and set Http.user_session before loginIm fetches a user
 * signature and signs in to TUIKit, then calls AppManager with MainActivity as the target. A
 * WEIXIN account without a bound phone goes to BindPhoneActivity instead of the IM step.
 */
package com.torledor.OnTheWayUser.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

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
import com.torledor.OnTheWayUser.ui.mine.settings.UserWebViewActivity;
import com.torledor.OnTheWayUser.utils.MyCountDownTimer;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import timber.log.Timber;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.txt_agreement)
    TextView txtAgreement;
    @Bind(R.id.btn_code)
    Button btnCode;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.img_qq)
    ImageView imgQq;
    @Bind(R.id.img_wechat)
    ImageView imgWechat;

    /**
     * Created in init around btnCode, started only after a code is sent successfully, and
     * cancelled in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Prefix for the Timber messages written by the Umeng listeners.
     */
    private static String TAG = "LoginActivity";


    @Override
    protected int getViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initListener() {

    }


    /**
     * Builds the agreement line from two parts: gray notice text, then a blue title that opens
     * UserWebViewActivity when tapped.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        //设置协议文字颜色
        String part1 = "若您的手机号尚未注册我们将为您自动注册，\n注册即视为同意";
        SpannableStringBuilder builderPart1 = new SpannableStringBuilder(part1);
        builderPart1.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, part1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        String part2="《顺路注册协议》";
        SpannableStringBuilder builderPart2 = new SpannableStringBuilder(part2);
        builderPart2.setSpan(new ForegroundColorSpan(Color.parseColor("#4A8BF7")), 0, part2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builderPart2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle bundle = new Bundle();
                bundle.putString("aId","1");
                // Passes aId "1" as the only extra, using BaseActivity's startActivity(Bundle,
                // Class).
                startActivity(bundle,UserWebViewActivity.class);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去下划线
                // Removes any shadow the default link drawing may apply, so the title shows as
                // plain colored text.
                ds.clearShadowLayer();
            }
        }, 0, part2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the title
        // would still show but would not respond.
        txtAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        txtAgreement.setText(builderPart1.append(builderPart2));
        // A fully transparent highlight hides the background flash that would otherwise appear
        // while the link is pressed.
        txtAgreement.setHighlightColor(Color.parseColor("#00000000"));

        myCountDownTimer = new MyCountDownTimer(btnCode);
    }

    @Override
    protected void onGetBundle(Bundle savedInstanceState) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the @OnClick handler through the generated
        // LoginActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to Umeng so the WEIXIN authorization started in shareLoginUmeng can
        // report to its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before init has created the timer.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_code, R.id.btn_ok, R.id.txt_agreement, R.id.img_wechat})
    public void onViewClicked(View view) {
        // txt_agreement is listed in @OnClick but matches no case, so its clicks do nothing here;
        // its link is handled by the ClickableSpan instead.
        switch (view.getId()) {
            case R.id.btn_code:
                // Emptiness is checked first, so checkPhone only ever sees non-empty text with the
                // "+86" prefix.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showMessage("请输入手机号");
                    return;
                }
                if (!ToolUtils.checkPhone("+86", etPhone.getText().toString())) {
                    showMessage("手机号格式错误");
                    return;
                }
                // Type "8" and code "1" are passed unchanged to LoginApi.phoneMsg.
                phoneMsg(etPhone.getText().toString(), "8", "1");
                break;
            case R.id.btn_ok:
                // The phone is checked again at login because the field can be edited after a code
                // was sent.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showMessage("请输入手机号");
                    return;
                }
                if (!ToolUtils.checkPhone("+86", etPhone.getText().toString())) {
                    showMessage("手机号格式错误");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    showMessage("请输入验证码");
                    return;
                }
                phoneLogin(etPhone.getText().toString(), etCode.getText().toString());
                break;
            case R.id.img_wechat:
                // Any stored WEIXIN authorization is deleted first so that getPlatformInfo asks
                // again rather than reusing it. Both calls are asynchronous and are issued one
                // after the other without waiting.
                umengDeleteOauth(SHARE_MEDIA.WEIXIN);
                shareLoginUmeng(context, SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    /**
     * 友盟获取第三方用户信息
     */
    private void shareLoginUmeng(final Activity activity, SHARE_MEDIA share_media) {
        UMShareAPI shareAPI = UMShareAPI.get(activity);
        shareAPI.getPlatformInfo(activity, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Timber.e(TAG + "onStart授权开始: ");

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Reads the avatar, name, openid, gender and unionid from the Umeng result map and
                // passes them straight to wxAppLogin.
                String head_pic = data.get("iconurl");
                String nickName = data.get("name");
                String openId = data.get("openid");
                String sex = data.get("gender");
                String unioID = data.get("unionid");
                // 只记录字段名，避免令牌写入日志
                Timber.e("第三方信息===" + data.keySet());
                // A gender value containing 女 (female) maps to "1", and anything else maps to "2";
                // for example, "男" gives "2".
                if (sex.contains("女")) {
                    wxAppLogin(head_pic, nickName, openId, "1", unioID);
                } else {
                    wxAppLogin(head_pic, nickName, openId, "2", unioID);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // A failed or cancelled authorization only shows a toast, and no login request is
                // sent.
                Toast.makeText(activity, "授权失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(activity, "授权取消", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void umengDeleteOauth(SHARE_MEDIA type) {
        // This listener only logs, and its outcome does not hold up the authorization that follows
        // it.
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

    private void phoneMsg(String phone,String type,String code){
        // The loading indicator shown here is dismissed in both callbacks, on success and on
        // failure.
        showLoading();
        Http.http.createApi(LoginApi.class)
                .phoneMsg(phone, type, code)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String response) {
                        dismissLoading();
                        showMessage("验证码发送成功",R.drawable.pop_icon_ok,R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        // The countdown starts only after the server accepts the request, so a
                        // failed send does not start it.
                        myCountDownTimer.start();
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        showMessage(message);
                    }
                });
    }

    private void phoneLogin(String phone,String code){
        showLoading();
        Http.http.createApi(LoginApi.class)
                .phoneLogin(phone, code)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<LoginDto>() {
                    @Override
                    public void success(LoginDto loginDto) {
                        dismissLoading();
                        // These are the same keys wxAppLogin writes. Http.user_session holds the
                        // token in memory, while "authentication" keeps a stored copy.
                        Hawk.put("has_login", true);
                        Http.user_session = loginDto.getAuthentication();
                        Hawk.put("authentication",loginDto.getAuthentication());
                        Hawk.put("login_id",loginDto.getId());
                        Hawk.put("login_im",loginDto.getIm());
                        Hawk.put("login_greet",loginDto.getGreet());
                        Hawk.put("login_type",loginDto.getType());
                        Hawk.put("login_avatar",loginDto.getAvatar());
                        Hawk.put("login_user_name",loginDto.getNickName());
                        // The loading indicator was just dismissed, and loginIm shows its own
                        // while it fetches the signature and signs in to TUIKit.
                        loginIm(loginDto.getIm());
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        showMessage(message);
                    }
                });
    }

    private void wxAppLogin(String avatar,String name,String openid,String sex,String unionid){
        showLoading();
        Http.http.createApi(LoginApi.class)
                .wxAppLogin(avatar, name, openid, sex, unionid)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<LoginDto>() {
                    @Override
                    public void success(LoginDto loginDto) {
                        dismissLoading();
                        Hawk.put("has_login", true);
                        Http.user_session = loginDto.getAuthentication();
                        Hawk.put("authentication",loginDto.getAuthentication());
                        Hawk.put("login_id",loginDto.getId());
                        Hawk.put("login_im",loginDto.getIm());
                        Hawk.put("login_greet",loginDto.getGreet());
                        Hawk.put("login_type",loginDto.getType());
                        Hawk.put("login_avatar",loginDto.getAvatar());
                        Hawk.put("login_user_name",loginDto.getNickName());
                        // isBindPhone is compared as a string, and only "1" continues to the IM
                        // login. Any other value opens BindPhoneActivity with no extras, and this
                        // activity is not finished.
                        if (loginDto.getIsBindPhone().equals("1")){
                            loginIm(loginDto.getIm());
                        }else {
                            startActivity(null,BindPhoneActivity.class);
                        }
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        showMessage(message);
                    }
                });
    }

    /**
     * Logs in to IM in two stages: it fetches a user signature for the im id from the server, then
     * passes the id and the signature to TUIKit.login.
     */
    private void loginIm(String im){
        showLoading();
        Http.http.createApi(LoginApi.class).getBackGroundUserSig(im).compose(context.applySchedulers())
                .subscribe(new RequestCallBack<UserSigDto>() {
                    @Override
                    public void success(UserSigDto response) {
                        // The loading indicator from showLoading stays up until TUIKit reports
                        // back, so it covers both network steps.
                        TUIKit.login(im, response.getUsersig(), new IUIKitCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                dismissLoading();
                                // The signature is saved only after TUIKit accepts it, so a failed
                                // IM login leaves no stored signature from this attempt.
                                Hawk.put("login_im_sig",response.getUsersig());
                                ConversationManagerKit.getInstance().loadConversation(null); // 加载会话列表
                                // Hands off to MainActivity through AppManager; this happens only
                                // after the session, the stored keys and the conversation load are
                                // all in place.
                                AppManager.get().finishActivitiesWithoutTarget(MainActivity.class);
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                // 错误码 6208 时再登录一次
                                if (errCode==6208){
                                    // The retry reuses the same signature and runs only once. A
                                    // second failure, whatever its code, shows the generic error.
                                    TUIKit.login(im, response.getUsersig(), new IUIKitCallBack() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            dismissLoading();
                                            Hawk.put("login_im_sig",response.getUsersig());
                                            ConversationManagerKit.getInstance().loadConversation(null); // 加载会话列表
                                            AppManager.get().finishActivitiesWithoutTarget(MainActivity.class);
                                        }

                                        @Override
                                        public void onError(String module, int errCode, String errMsg) {
                                            dismissLoading();
                                            showMessage("登录IM失败，请稍后重试");
                                        }
                                    });

                                }else{
                                    // Any other error code gets no retry; the user sees the
                                    // generic failure message and stays on this screen.
                                    dismissLoading();
                                    showMessage("登录IM失败，请稍后重试");
                                }
                            }
                        });




                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        // A failed signature request shows the server's message. The Hawk keys
                        // written by the login callbacks stay in place.
                        showMessage(message);
                    }
                });
    }
}
