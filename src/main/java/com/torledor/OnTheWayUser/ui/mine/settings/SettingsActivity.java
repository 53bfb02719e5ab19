/*
 * Shows the user's settings screen and routes each tapped row to its next screen. Every onResume
 * reloads the user's settings and checks for an app update. The callbacks for those requests store
 * userSetUpDto and updateAppDto and refresh the phone and version labels, and onViewClicked later
 * reads the same fields to choose a destination or its extras. Logging out asks for confirmation,
 * then ends the chat session, wipes local storage and the HTTP session, and returns to
 * MainActivity.
 */
package com.torledor.OnTheWayUser.ui.mine.settings;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.utils.AppManager;
import com.orhanobut.hawk.Hawk;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.CommonApi;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.UpdateAppDto;
import com.torledor.OnTheWayUser.dto.UserSetUpDto;
import com.torledor.OnTheWayUser.ui.MainActivity;
import com.torledor.OnTheWayUser.ui.mine.PersonalInfoActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.utils.updateApp.UpdateFragment;

/**
 * 用户设置
 */
public class SettingsActivity extends BaseActivity {
    @Bind(R.id.txt_phone)
    TextView txtPhone;
    @Bind(R.id.txt_version)
    TextView txtVersion;

    /**
     * Starts as an empty dto so onViewClicked has an object to read before the first userSetUp
     * response arrives; success replaces it with the server result.
     */
    private UserSetUpDto userSetUpDto = new UserSetUpDto();
    /**
     * Stays null until an update check succeeds; the update row treats null as nothing to install.
     */
    private UpdateAppDto updateAppDto = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills txtPhone and txtVersion, which the request callbacks started in onResume
        // write to, so it has to happen here first.
        ButterKnife.bind(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so the masked phone and pay-password state are
        // current after returning from screens such as phone rebinding.
        userSetUp();
        // The version sent is the one read from the installed package.
        appUpdate("1", getInstalledVersionName());
    }

    /**
     * Reads the versionName of this app's own package; if the package manager cannot find it, the
     * fixed string is returned so the update check still runs.
     */
    private String getInstalledVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0.1";
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @OnClick({R.id.rl_personal, R.id.rl_address_mannager, R.id.rl_edit_bind_phone, R.id.rl_bank_card_manager,
            R.id.rl_about_me, R.id.btn_logout, R.id.rl_bind_account, R.id.rl_pay_pwd, R.id.rl_privacy_policy, R.id.rl_user_agreement, R.id.rl_update_app})
    public void onViewClicked(View view) {
        // One bundle serves whichever case runs; cases without extras pass null, and the logout
        // callbacks capture this same bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_personal://个人信息
                startActivity(null, PersonalInfoActivity.class);
                break;
            case R.id.rl_address_mannager://地址管理
                startActivity(null, ManageAddressActivity.class);
                break;
            case R.id.rl_edit_bind_phone://换绑手机号
                // The phone comes from the last userSetUp result; before one arrives it is
                // whatever the empty dto holds.
                bundle.putString("phone", userSetUpDto.getPhone());
                startActivity(bundle, EditBindPhoneFirstActivity.class);
                break;
            case R.id.rl_bank_card_manager://银行卡管理
                startActivity(null, ManageBankActivity.class);
                break;
            case R.id.rl_about_me://关于我们
                // aId selects the page UserWebViewActivity shows; the about, privacy policy and
                // user agreement rows differ only in this value.
                bundle.putString("aId", "4");
                startActivity(bundle, UserWebViewActivity.class);
                break;
            case R.id.btn_logout:
                //注销
                CommomDialog dialog = new CommomDialog(context, R.style.dialog, "确定退出登录？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        if (confirm) {
                            // Success and error run the same cleanup, so a failed chat logout
                            // still signs the user out locally.
                            TUIKit.logout(new IUIKitCallBack() {
                                @Override
                                public void onSuccess(Object data) {
                                    TUIKit.unInit();
                                    //注销成功
                                    //清除
                                    Hawk.deleteAll();
                                    // deleteAll removes every stored key, so these two flags are
                                    // written back as false straight afterwards rather than left
                                    // unset.
                                    Hawk.put("first_in", false);
                                    Hawk.put("has_login", false);
                                    Http.user_session = "";
                                    //跳转登录页面
                                    bundle.putString("key_new_intent_type", "logout");
                                    // MainActivity receives key_new_intent_type set to logout;
                                    // finishActivitiesWithoutTarget is then called with
                                    // MainActivity, leaving it as the screen the user lands on.
                                    startActivity(bundle, MainActivity.class);
                                    AppManager.get().finishActivitiesWithoutTarget(MainActivity.class);
                                }

                                @Override
                                public void onError(String module, int errCode, String errMsg) {
                                    TUIKit.unInit();
                                    //清除
                                    Hawk.deleteAll();
                                    Hawk.put("first_in", false);
                                    Hawk.put("has_login", false);
                                    Http.user_session = "";
                                    //跳转登录页面
                                    bundle.putString("key_new_intent_type", "logout");
                                    startActivity(bundle, MainActivity.class);
                                    AppManager.get().finishActivitiesWithoutTarget(MainActivity.class);
                                }
                            });
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.rl_bind_account://第三方绑定
                startActivity(null, ThirdBindActivity.class);
                break;
            case R.id.rl_pay_pwd://设置支付密码
                // State "1" opens the verify screen with no extras; any other value opens the
                // new-password flow, which also needs the phone from the last userSetUp result.
                if (userSetUpDto.getPayPasswordState().equals("1")) {
                    startActivity(null, EditPaymentPwdVerifyActivity.class);
                } else {
                    bundle.putString("phone", userSetUpDto.getPhone());
                    startActivity(bundle, NewPaymentPwdPhoneActivity.class);
                }
                break;
            case R.id.rl_privacy_policy: //隐私政策
                bundle.putString("aId", "7");
                startActivity(bundle, UserWebViewActivity.class);
                break;
            case R.id.rl_user_agreement:
                bundle.putString("aId", "1");
                startActivity(bundle, UserWebViewActivity.class);
                break;
            case R.id.rl_update_app: //跟新应用
                // Null means no update check has succeeded in this activity, so the user is only
                // told they are up to date.
                if (updateAppDto == null) {
                    showMessage("已是最新版本~");
                    return;
                }
                // isForce "1" becomes true for the second argument; the file name is built from
                // the version, e.g. version 2.1 gives onTheWayUser_2.1.
                UpdateFragment.showFragment(context,
                        updateAppDto.getIsForce().equals("1"),
                        updateAppDto.getVersion(),
                        updateAppDto.getUrl(),
                        "onTheWayUser_" + updateAppDto.getVersion(),
                        updateAppDto.getContent(),
                        "com.torledor.OnTheWayUser",
                        null);
                break;
        }
    }

    /**
     * 我的信息
     */
    private void userSetUp() {
        Http.http.createApi(MineApi.class).userSetUp()
                .compose(context.<UserSetUpDto>applySchedulers())
                .subscribe(new RequestCallBack<UserSetUpDto>() {
                    @Override
                    public void success(UserSetUpDto result) {
                        userSetUpDto = result;
                        // The whole dto is kept for onViewClicked, but the label shows only the
                        // masked phone from ToolUtils.hidePhone.
                        txtPhone.setText(ToolUtils.hidePhone(result.getPhone()));
                    }

                    @Override
                    public void fail(int errorCode, String msg) {
                        // On failure userSetUpDto and the label keep their earlier values and only
                        // the error is reported.
                        showMessage(errorCode, msg);
                    }
                });
    }

    /**
     * 升级应用
     */
    private void appUpdate(String platform, String versions) {
        Http.http.createApi(CommonApi.class).appUpdate(platform, versions)
                .compose(context.<UpdateAppDto>applySchedulers())
                .subscribe(new RequestCallBack<UpdateAppDto>() {
                    @Override
                    public void success(UpdateAppDto result) {
                        // Any successful response counts as a newer version being available: the
                        // dto is kept for the update row and the label switches to the highlight
                        // colour.
                        updateAppDto = result;
                        txtVersion.setTextColor(Color.parseColor("#FB3434"));
                        txtVersion.setText("发现新版本");
                    }

                    @Override
                    public void fail(int errorCode, String msg) {
                        // A failed request is shown to the user as already up to date.
                        txtVersion.setTextColor(Color.parseColor("#666666"));
                        txtVersion.setText("已是最新版本");
                    }
                });
    }

}
