/*
 * Checks the app's start and sign-in flows under Robolectric, from SplashActivity through the
 * guide, SMS login, WeChat login with phone binding, a forced sign-out and the "logout" extra. The
 * flows and the test share state through Hawk keys ("first_in", "has_login", "login_im",
 * "login_im_sig") and through the user V2TIMManager reports as logged in. Tests that need a given
 * start write those keys before building the activity, since the splash reads them as it launches.
 * Static settings changed for one test are reset in finally blocks, because they outlive the test.
 */
package com.torledor.OnTheWayUser.ui;

import static com.torledor.OnTheWayUser.Ui.confirm;
import static com.torledor.OnTheWayUser.Ui.idle;
import static com.torledor.OnTheWayUser.Ui.next;
import static com.torledor.OnTheWayUser.Ui.signIn;
import static com.torledor.OnTheWayUser.Ui.smsCode;
import static com.torledor.OnTheWayUser.Ui.tap;
import static com.torledor.OnTheWayUser.Ui.type;
import static com.torledor.OnTheWayUser.Ui.waitFor;
import static com.torledor.OnTheWayUser.Ui.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.v2.LocalIMService;
import com.tencent.imsdk.v2.V2TIMManager;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.ShadowOuterContextImpl;
import com.torledor.OnTheWayUser.ui.auth.GuideActivity;
import com.torledor.OnTheWayUser.ui.auth.SplashActivity;
import com.torledor.OnTheWayUser.ui.login.BindPhoneActivity;
import com.torledor.OnTheWayUser.ui.login.LoginActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartAndSignInTest {

    @Before
    public void grantLocation() {
        // Both location permissions are granted to the application before every test, so each flow
        // runs with location already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** J01, J02: the first launch shows the guide with the privacy dialog; skipping opens the main page. */
    @Test
    public void firstLaunchGoesThroughTheGuideToTheMainPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GuideActivity guide = next(splash, GuideActivity.class);

        // The privacy dialog must be the latest dialog shown by the time the guide has opened.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertEquals("用户协议和隐私政策", ((TextView) privacy.findViewById(R.id.title)).getText().toString());
        // Accepts the privacy dialog before the guide is skipped.
        privacy.findViewById(R.id.submit).performClick();

        tap(guide, R.id.btn_jump);
        next(guide, MainActivity.class);
        // The default is true, so this passes only if the flow stored false for "first_in".
        assertFalse(Hawk.get("first_in", true));
    }

    /** J01: a later launch with a stored login fetches an IM sig, signs into IM and opens the main page. */
    @Test
    public void laterLaunchWithAStoredLoginSignsIntoImAndOpensTheMainPage() {
        // A stored, finished first launch plus a login makes the splash take the later-launch
        // path.
        Hawk.put("first_in", false);
        Hawk.put("has_login", true);
        Hawk.put("login_im", "user1");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(splash, MainActivity.class);
        assertEquals("user1", V2TIMManager.getInstance().getLoginUser());
        // With "" as the default, this fails unless a sig was actually stored.
        assertFalse(Hawk.get("login_im_sig", "").isEmpty());
    }

    /** J04: SMS login registers a new phone and signs into IM; "123" is refused first. */
    @Test
    public void smsLoginRegistersANewPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // "123" is too short to be a phone number, so asking for a code must give the format toast
        // instead of a request.
        type(login, R.id.et_phone, "123");
        tap(login, R.id.btn_code);
        waitForToast("手机号格式错误");

        MainActivity main = signIn("13911112222");
        assertTrue(Hawk.get("has_login", false));
        // The stored IM id defaults to "", so this also fails when the id was never stored.
        assertEquals(Hawk.get("login_im", ""), V2TIMManager.getInstance().getLoginUser());
        assertFalse(main.isFinishing());
    }

    /** J05: WeChat login of a new account asks for a phone, then signs in. */
    @Test
    public void weChatLoginThenBindAPhone() {
        // These are static, so they are set just for this test and cleared in finally to keep them
        // out of later tests.
        UMShareAPI.accountOpenId = "wx-open-1";
        UMShareAPI.accountUnionId = "wx-union-1";
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

            tap(login, R.id.img_wechat);
            BindPhoneActivity bind = next(login, BindPhoneActivity.class);

            type(bind, R.id.et_phone, "13933334444");
            tap(bind, R.id.btn_code);
            // The code only exists once the request has gone through, so the test waits for it
            // before typing it.
            waitFor(() -> smsCode("13933334444") != null);
            type(bind, R.id.et_code, smsCode("13933334444"));
            tap(bind, R.id.btn_ok);

            waitFor(bind::isFinishing);
            // Binding ends both pages: the bind page finishes and so does the login page under it.
            assertTrue(login.isFinishing());
            assertEquals(Hawk.get("login_im", ""), V2TIMManager.getInstance().getLoginUser());
        } finally {
            UMShareAPI.accountOpenId = null;
            UMShareAPI.accountUnionId = null;
        }
    }

    /** J01 (session): IM signs the user in elsewhere; the page in front says so, and 好的 signs out to the login page. */
    @Test
    @Config(shadows = ShadowOuterContextImpl.class)
    public void signedInElsewhereSignsOut() {
        // Read by ShadowOuterContextImpl while the flow runs; it is cleared in finally, as a
        // system property outlives the test.
        System.setProperty(ShadowOuterContextImpl.ACTIVITY_CONTEXTS, "true");
        try {
            signInElsewhere();
        } finally {
            System.clearProperty(ShadowOuterContextImpl.ACTIVITY_CONTEXTS);
        }
    }

    private void signInElsewhere() {
        MainActivity main = signIn("13911115555");
        // The ActivityManager shadow is made to report one task with main on top, so main counts
        // as the page in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = main.getComponentName();
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        // Signs the stored IM user out with true as the second argument, as the IM side does when
        // the account logs in elsewhere.
        LocalIMService.get().signOut(Hawk.get("login_im", ""), true);
        // Runs the work the sign-out posted, so the notice dialog is up before confirm looks for
        // it.
        idle();
        confirm("您的账号已在其他终端登录,请重新登录");
        assertFalse(Hawk.get("has_login", true));
        assertNull(V2TIMManager.getInstance().getLoginUser());
        // Confirming leads first to a fresh MainActivity and from there to LoginActivity.
        next(next(main, MainActivity.class), LoginActivity.class);
    }

    /** J06 (the main page's side): the "logout" extra opens the login page. */
    @Test
    public void logoutExtraOpensLogin() {
        // The extra is on the launch intent, so it is handled as the activity is set up, not
        // through onNewIntent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("key_new_intent_type", "logout");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        next(main, LoginActivity.class);
    }
}
