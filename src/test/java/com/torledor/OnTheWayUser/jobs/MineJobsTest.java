/*
 * Robolectric tests that drive the app's mine-page screens against an in-process backend stub and
 * check both what the screens show and what ends up in the stub's tables. Each test first signs in
 * through mine() or settings(), which keep the main activity, the mine fragment's view and the
 * user's store row in fields. The test then taps views and follows each started activity with
 * next(), or with started() when the launch waits on a backend reply. waitFor polls until
 * asynchronous answers arrive. Tests that change a shared store row or the static
 * UMShareAPI.accountOpenId put it back in a finally block, so later tests see the same data.
 */
package com.torledor.OnTheWayUser.jobs;

import static com.torledor.OnTheWayUser.Ui.next;
import static com.torledor.OnTheWayUser.Ui.signIn;
import static com.torledor.OnTheWayUser.Ui.smsCode;
import static com.torledor.OnTheWayUser.Ui.tap;
import static com.torledor.OnTheWayUser.Ui.type;
import static com.torledor.OnTheWayUser.Ui.waitFor;
import static com.torledor.OnTheWayUser.Ui.waitForToast;
import static com.torledor.OnTheWayUser.Ui.idle;
import static com.torledor.OnTheWayUser.Ui.store;
import static com.torledor.OnTheWayUser.Ui.pickImage;
import static com.torledor.OnTheWayUser.Ui.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.dto.UserSetUpDto;
import com.torledor.OnTheWayUser.dto.AddressManagerDto;
import com.torledor.OnTheWayUser.dto.CollectGoodsDto;
import com.torledor.OnTheWayUser.ui.MainActivity;
import com.torledor.OnTheWayUser.ui.auth.SplashActivity;
import com.torledor.OnTheWayUser.ui.chat.ChatActivity;
import com.torledor.OnTheWayUser.ui.home.ShareCustomActivity;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailSelectPoppupActivity;
import com.torledor.OnTheWayUser.ui.login.LoginActivity;
import com.torledor.OnTheWayUser.ui.mine.ChatMessageActivity;
import com.torledor.OnTheWayUser.ui.mine.ChooseLabelActivity;
import com.torledor.OnTheWayUser.ui.mine.EditNickNameActivity;
import com.torledor.OnTheWayUser.ui.mine.FeedBackActivity;
import com.torledor.OnTheWayUser.ui.mine.MineFragment;
import com.torledor.OnTheWayUser.ui.mine.MyGrowthValueActivity;
import com.torledor.OnTheWayUser.ui.mine.MyGrowthValueDetailActivity;
import com.torledor.OnTheWayUser.ui.mine.PersonalInfoActivity;
import com.torledor.OnTheWayUser.ui.mine.memberCard.MemberCardDetailActivity;
import com.torledor.OnTheWayUser.ui.mine.memberCard.MemberCardListActivity;
import com.torledor.OnTheWayUser.ui.mine.myCollect.DynamicCollectListFragment;
import com.torledor.OnTheWayUser.ui.mine.myCollect.GoodsCollectListFragment;
import com.torledor.OnTheWayUser.ui.mine.myCollect.MyCollectActivity;
import com.torledor.OnTheWayUser.ui.mine.myCoupons.CouponsActivity;
import com.torledor.OnTheWayUser.ui.mine.myDistribution.DistributionOrderActivity;
import com.torledor.OnTheWayUser.ui.mine.myDistribution.MyDistributionActivity;
import com.torledor.OnTheWayUser.ui.mine.myDistribution.WithdrawActivity;
import com.torledor.OnTheWayUser.ui.mine.myWallet.MyWalletActivity;
import com.torledor.OnTheWayUser.ui.mine.myWallet.TopUpActivity;
import com.torledor.OnTheWayUser.ui.mine.settings.AddBankFirstActivity;
import com.torledor.OnTheWayUser.ui.mine.settings.AddBankSecondActivity;
import com.torledor.OnTheWayUser.ui.mine.settings.EditAddressActivity;
import com.torledor.OnTheWayUser.ui.mine.settings.EditBindPhoneFirstActivity;
import com.torledor.OnTheWayUser.ui.mine.settings.EditBindPhoneSecondActivity;
import com.torledor.OnTheWayUser.ui.mine.settings.EditPaymentPwdVerifyActivity;
import com.torledor.OnTheWayUser.ui.mine.settings.ManageAddressActivity;
import com.torledor.OnTheWayUser.ui.mine.settings.ManageBankActivity;
import com.torledor.OnTheWayUser.ui.mine.settings.NewPaymentPwdFirstActivity;
import com.torledor.OnTheWayUser.ui.mine.settings.NewPaymentPwdPhoneActivity;
import com.torledor.OnTheWayUser.ui.mine.settings.SettingsActivity;
import com.torledor.OnTheWayUser.ui.mine.settings.ThirdBindActivity;
import com.torledor.OnTheWayUser.ui.mine.settings.UserWebViewActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.PaymentFailActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.PaymentGoodsOrderActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.PaymentPwdActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.PaymentSuccessActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.SelectPaywayActivity;
import com.torledor.OnTheWayUser.utils.Constant;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backendstub.BackendServer;
import backendstub.Store;

/** The mine page's screens (settings, profile, money, lists, feedback, chats), each from the screen the mine page opens. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * The signed-in main activity, set by mine(); open() and tab() start every row tap and tab
     * switch from it.
     */
    private MainActivity main;
    /**
     * Root view of the MineFragment found by mine(); the rows that open each mine screen are
     * looked up under it.
     */
    private View mine;
    /**
     * The user's row from the store's users table. Assertions read fields from it after screens
     * act, so they depend on find() returning the row that the backend updates rather than a copy.
     */
    private Map<String, Object> me;

    /**
     * Runs before every test, so any picture or camera step finds these permissions already
     * granted.
     */
    @Before
    public void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** J03: the settings' agreement, privacy and about-us rows load their articles. */
    @Test
    public void settingsRowsShowTheAgreementsAndAboutUs() throws Exception {
        // The two arrays line up by index: each settings row is paired with its article id and the
        // title its web page shows.
        SettingsActivity settings = settings("13800000031");
        int[] rows = {R.id.rl_user_agreement, R.id.rl_privacy_policy, R.id.rl_about_me};
        String[][] pages = {{"1", "用户协议"}, {"7", "隐私政策"}, {"4", "关于我们"}};
        for (int i = 0; i < rows.length; i++) {
            tap(settings, rows[i]);
            UserWebViewActivity web = next(settings, UserWebViewActivity.class);
            assertEquals(pages[i][1], text(web, R.id.txt_toolbar_title));
            // The shadow WebView records the last URL handed to loadUrl, so this reads what the
            // screen asked for without rendering it.
            String url = shadowOf((WebView) web.findViewById(R.id.aty_web)).getLastLoadedUrl();
            // For the first row the expected URL is Constant.HTTP_HOST +
            // "/api/common/article/view/1.jhtml".
            assertEquals(Constant.HTTP_HOST + "/api/common/article/view/" + pages[i][0] + ".jhtml", url);
            // Fetches the URL over a real connection, so the page must be served and its body must
            // contain an h3 heading that starts with the same title.
            assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h3>" + pages[i][1]));
        }
    }

    /** J06: logging out signs out of IM, wipes the session and opens the login page over the main page. */
    @Test
    public void logoutWipesTheSessionAndOpensLogin() {
        // The settings screen opened here has already loaded the user, so the logout button acts
        // on a live session.
        SettingsActivity settings = settings("13800000061");
        tap(settings, R.id.btn_logout);
        // confirm() answers the confirmation dialog whose message is this text; without it the
        // logout never runs.
        confirm("确定退出登录？");
        // Logout first returns to the main page, and the main page then starts the login page, so
        // both are followed in turn.
        MainActivity home = next(settings, MainActivity.class);
        next(home, LoginActivity.class);
        // The default of true means that a missing key fails this check; only an explicit false
        // stored by logout passes.
        assertFalse(Hawk.get("has_login", true));
        assertEquals("", Http.user_session);
        assertNull(V2TIMManager.getInstance().getLoginUser());
    }

    /** J48: settings show the masked phone and offer the newer version; once none is newer, "已是最新版本~". */
    @Test
    public void settingsOfferTheNewVersionOnlyWhenThereIsOne() {
        SettingsActivity settings = settings("13800000481");
        // The phone shows its first three and last four digits: "13800000481" appears as
        // "138****0481".
        assertEquals("138****0481", text(settings, R.id.txt_phone));
        // The version check answers asynchronously, so the label is polled instead of read once.
        waitFor(() -> "发现新版本".equals(text(settings, R.id.txt_version)));
        tap(settings, R.id.rl_update_app);
        // Tapping the row while a newer version exists adds the update dialog fragment under this
        // tag.
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag("UpdateFragment"));

        // The store holds version "1.0.2". Relabelling it "1.0.1" leaves no newer version for the
        // check to find.
        Map<String, Object> latest = store().find("appVersions", "version", "1.0.2");
        latest.put("version", "1.0.1");
        try {
            // Settings is reopened from the mine page so that it queries the version again against
            // the edited row.
            SettingsActivity again = open(R.id.txt_settings, SettingsActivity.class);
            waitFor(() -> "已是最新版本".equals(text(again, R.id.txt_version)));
            tap(again, R.id.rl_update_app);
            waitForToast("已是最新版本~");
        } finally {
            // Restores the version so that tests run after this one still see an update offered.
            latest.put("version", "1.0.2");
        }
    }

    /** J49: gender, birthday, avatar and tags change; a blank or taken nickname is refused, a new one shows on the mine page. */
    @Test
    public void profileChangesAndANewNicknameShowsOnTheMinePage() throws Exception {
        SettingsActivity settings = settings("13800000491");
        tap(settings, R.id.rl_personal);
        PersonalInfoActivity info = next(settings, PersonalInfoActivity.class);
        // Waits for the personal info request, so the later taps act on a screen that has its
        // data.
        waitFor(() -> "用户0491".equals(text(info, R.id.txt_user_name)));
        tap(info, R.id.rl_sex);
        // The gender sheet is the latest dialog, and its option is found by its exact text.
        tapText(ShadowDialog.getLatestDialog(), "女");
        waitFor(() -> "女".equals(text(info, R.id.txt_sex)));
        // The birthday picker's positive button accepts the date it preselects, so the test never
        // picks a date itself.
        tap(info, R.id.rl_birth);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Checks that the stored birthday is not blank and that the screen shows the same string
        // as the store.
        waitFor(() -> !String.valueOf(me.get("birthday")).isEmpty() && me.get("birthday").equals(text(info, R.id.txt_birth)));
        tap(info, R.id.rl_avatar);
        tapText(ShadowDialog.getLatestDialog(), "从相册选择");
        pickImage(info);
        // An avatar counts as uploaded once the stored URL points under the host's /qiniu/ path.
        waitFor(() -> String.valueOf(me.get("avatar")).startsWith(Constant.HTTP_HOST + "/qiniu/"));

        tap(info, R.id.rl_label);
        ChooseLabelActivity labels = next(info, ChooseLabelActivity.class);
        // Taps the second label in the list; the assertion below expects the store to record tag
        // id "2" for that choice.
        row(labels, R.id.rcy_label, 1).performClick();
        tap(labels, R.id.btn_ok);
        waitFor(labels::isFinishing);
        assertEquals("2", me.get("tagsId"));

        tap(info, R.id.rl_nickName);
        EditNickNameActivity nick = next(info, EditNickNameActivity.class);
        // A blank nickname, a name already taken by another user, and then a free one are tried in
        // that order, and each shows its own outcome.
        type(nick, R.id.et_nickName, "");
        tap(nick, R.id.txt_toolbar_right);
        waitForToast("请输入昵称");
        type(nick, R.id.et_nickName, "山路飞驰");
        tap(nick, R.id.txt_toolbar_right);
        waitForToast("昵称已被占用");
        type(nick, R.id.et_nickName, "路上的风0491");
        tap(nick, R.id.txt_toolbar_right);
        waitFor(nick::isFinishing);
        // Switching away from the mine tab and back shows the mine page afresh, which is when it
        // reads the changed nickname.
        tab(0);
        tab(3);
        waitFor(() -> "路上的风0491".equals(text(mine, R.id.txt_nick_name)));
    }

    /** J50: a nameless address is refused; added addresses list, the one set as default first; one is deleted from its edit page. */
    @Test
    public void addedAddressesListWithTheDefaultFirst() {
        SettingsActivity settings = settings("13800000501");
        tap(settings, R.id.rl_address_mannager);
        ManageAddressActivity manage = next(settings, ManageAddressActivity.class);
        tap(manage, R.id.btn_add);
        EditAddressActivity first = next(manage, EditAddressActivity.class);
        // Saving the empty form must fail on the name check before any other field is checked.
        tap(first, R.id.btn_save);
        waitForToast("请输入姓名");
        // The first address is saved without the default flag and the second with it, so the list
        // order below can be checked.
        saveAddress(first, "王五", false);
        tap(manage, R.id.btn_add);
        saveAddress(next(manage, EditAddressActivity.class), "赵六", true);
        // Calls the refresh handler directly so the list fetches both saved addresses again.
        manage.onRefresh(manage.findViewById(R.id.smart_refresh));
        waitFor(() -> data(manage, R.id.rcy_address).size() == 2);
        List<AddressManagerDto> list = data(manage, R.id.rcy_address);
        // Status "1" marks the default address and "2" an ordinary one; the default one is listed
        // first even though it was added second.
        assertEquals("赵六 1", list.get(0).getName() + " " + list.get(0).getStatus());
        assertEquals("王五 2", list.get(1).getName() + " " + list.get(1).getStatus());
        // The area text comes from the picker's preselected choice, accepted inside saveAddress.
        assertEquals("北京市北京市东城区", list.get(1).getAreaName());

        // Row 1 is the non-default address; its edit button opens it with its saved fields filled
        // in.
        row(manage, R.id.rcy_address, 1).findViewById(R.id.ll_edit).performClick();
        EditAddressActivity edit = next(manage, EditAddressActivity.class);
        waitFor(() -> "王五".equals(text(edit, R.id.et_nickName)));
        tap(edit, R.id.btn_del);
        confirm("确定删除收货地址吗？");
        waitFor(edit::isFinishing);
        // rows() keeps only this user's addresses, so exactly one must remain after the delete.
        assertEquals(1, rows("addresses").size());
    }

    /** J51: the code to the bound phone opens the change; the new phone's code binds it. */
    @Test
    public void boundPhoneChangesAfterBothCodes() {
        SettingsActivity settings = settings("13800000511");
        tap(settings, R.id.rl_edit_bind_phone);
        EditBindPhoneFirstActivity first = next(settings, EditBindPhoneFirstActivity.class);
        tap(first, R.id.btn_code);
        // smsCode() reads the code the backend recorded for the phone, and it is null until the
        // send request has been handled.
        waitFor(() -> smsCode("13800000511") != null);
        type(first, R.id.et_code, smsCode("13800000511"));
        tap(first, R.id.btn_next);
        // The second step opens only after the code is verified by the backend, hence started()
        // rather than next().
        EditBindPhoneSecondActivity second = started(first, EditBindPhoneSecondActivity.class);
        type(second, R.id.et_phone, "13800000512");
        tap(second, R.id.btn_code);
        waitFor(() -> smsCode("13800000512") != null);
        type(second, R.id.et_code, smsCode("13800000512"));
        tap(second, R.id.btn_ok);
        // Delivers the second screen's result to the first, which then closes itself; the
        // following assertion checks that.
        returnTo(first, second);
        assertTrue(first.isFinishing());
        // The user row now holds the new number, confirmed by its own SMS code.
        assertEquals("13800000512", me.get("phone"));
    }

    /** J52: a pay password is set after an SMS code, then changed after the old one (fewer than 6 digits refused). */
    @Test
    public void payPasswordIsSetThenChangedWithTheOldOne() {
        SettingsActivity settings = settings("13800000521");
        tap(settings, R.id.rl_pay_pwd);
        // With no pay password set yet, this row leads to the SMS-code screen rather than to the
        // old-password check.
        NewPaymentPwdPhoneActivity phone = next(settings, NewPaymentPwdPhoneActivity.class);
        tap(phone, R.id.btn_code);
        waitFor(() -> smsCode("13800000521") != null);
        type(phone, R.id.et_code, smsCode("13800000521"));
        tap(phone, R.id.btn_next);
        // newPassword() also asserts that the store now holds "123456" for the user.
        newPassword(started(phone, NewPaymentPwdFirstActivity.class), "123456");

        // Settings is opened again so that the row reflects the password that now exists and leads
        // to the verify screen.
        SettingsActivity again = open(R.id.txt_settings, SettingsActivity.class);
        waitFor(() -> !text(again, R.id.txt_phone).isEmpty());
        tap(again, R.id.rl_pay_pwd);
        EditPaymentPwdVerifyActivity verify = next(again, EditPaymentPwdVerifyActivity.class);
        int[] keys = {R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6};
        for (int i = 0; i < keys.length; i++) {
            // After three digits (i == 3) the next button is tried early and must be refused; the
            // remaining taps then complete "123456", the old password.
            if (i == 3) {
                tap(verify, R.id.btn_next);
                waitForToast("请输入6位密码");
            }
            tap(verify, keys[i]);
        }
        tap(verify, R.id.btn_next);
        // The verify step opens the same new-password screen as the SMS route; here it sets
        // "654321".
        newPassword(started(verify, NewPaymentPwdFirstActivity.class), "654321");
    }

    /** J53: WeChat binds and unbinds; the Alipay sign-in can't be had and ends in the failure or cancel message. */
    @Test
    public void weChatBindsAndUnbindsAndAlipayEndsUnauthorised() {
        // The account id that the stubbed share API returns for a third-party login; it is cleared
        // in finally so later tests bind nothing.
        UMShareAPI.accountOpenId = "o-mine-0531";
        try {
            SettingsActivity settings = settings("13800000531");
            tap(settings, R.id.rl_bind_account);
            ThirdBindActivity bind = next(settings, ThirdBindActivity.class);
            // "绑定" is the unbound state, so the row starts unbound before the first tap.
            waitFor(() -> "绑定".equals(text(bind, R.id.txt_wechat_state)));
            tap(bind, R.id.rl_wechat);
            waitFor(() -> "已绑定".equals(text(bind, R.id.txt_wechat_state)));
            assertEquals("o-mine-0531", me.get("openId"));
            // A second tap on a bound account asks to unbind, and confirming that empties the
            // stored openId.
            tap(bind, R.id.rl_wechat);
            confirm("确定解除微信绑定吗？");
            waitFor(() -> "绑定".equals(text(bind, R.id.txt_wechat_state)));
            assertEquals("", me.get("openId"));

            tap(bind, R.id.rl_alipay);
            // Either failure or cancel counts as the end of this sign-in, since both leave the
            // account unbound.
            waitFor(() -> "授权失败喽~".equals(ShadowToast.getTextOfLatestToast()) || "授权取消喽~".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("", me.get("aliUserId"));
        } finally {
            UMShareAPI.accountOpenId = null;
        }
    }

    /** J54: a card number's prefix names its bank; the card is bound, listed and unbound. */
    @Test
    public void bankCardIsIdentifiedBoundAndUnbound() {
        SettingsActivity settings = settings("13800000541");
        tap(settings, R.id.rl_bank_card_manager);
        ManageBankActivity banks = next(settings, ManageBankActivity.class);
        tap(banks, R.id.btn_add);
        AddBankFirstActivity first = next(banks, AddBankFirstActivity.class);
        // The bank name and card type are derived from this number's leading digits, as the next
        // screen's fields show.
        type(first, R.id.et_card_num, "6222021234567890");
        tap(first, R.id.btn_next);
        AddBankSecondActivity second = started(first, AddBankSecondActivity.class);
        assertEquals("中国工商银行 储蓄卡", text(second, R.id.et_bank_name) + " " + text(second, R.id.txt_type));
        type(second, R.id.et_user_name, "张三");
        tap(second, R.id.btn_ok);
        // Hands the result back to the first bank step, which closes itself on receiving it.
        returnTo(first, second);
        assertTrue(first.isFinishing());

        // Opens a fresh bank list from settings so that it fetches the newly bound card.
        tap(settings, R.id.rl_bank_card_manager);
        ManageBankActivity list = next(settings, ManageBankActivity.class);
        waitFor(() -> data(list, R.id.rcy_bank).size() == 1);
        row(list, R.id.rcy_bank, 0).findViewById(R.id.btn_untie).performClick();
        confirm("确定解除绑定吗？");
        // Unbinding is confirmed through the store, where the user's bankCards rows must be gone.
        waitFor(() -> rows("bankCards").isEmpty());
    }

    /** J55: the wallet lists income and expense; a top-up of 0 or of no number is refused and an Alipay top-up ends unpaid. */
    @Test
    public void walletListsIncomeAndExpenseAndATopUpEndsUnpaid() {
        mine("13800000001");
        MyWalletActivity wallet = open(R.id.txt_wallet, MyWalletActivity.class);
        // Waits for the detail list to load; this user's fixture gives it two rows on the default
        // tab.
        waitFor(() -> data(wallet, R.id.rcy_details).size() == 2);
        // Builds the expected text from the stored balance with the app's own formatter, prefixed
        // with "¥".
        assertEquals("¥" + ToolUtils.formatDecimal((String) me.get("balance")), text(wallet, R.id.txt_balance));
        tap(wallet, R.id.ll_zhichu);
        // The expense tab is recognised by the data itself: each DTO's toString must include
        // bizType=5.
        waitFor(() -> data(wallet, R.id.rcy_details).toString().contains("bizType=5"));

        tap(wallet, R.id.btn_recharge);
        TopUpActivity topUp = next(wallet, TopUpActivity.class);
        // "0" and then "." are refused with different messages; only a parsable positive amount
        // reaches payment.
        type(topUp, R.id.et_amount, "0");
        tap(topUp, R.id.btn_ok);
        waitForToast("充值金额不能小于0");
        type(topUp, R.id.et_amount, ".");
        tap(topUp, R.id.btn_ok);
        waitForToast("请输入正确的充值金额");
        type(topUp, R.id.et_amount, "50");
        // Row 1 of the payment types is chosen; that payment does not complete, so the failure
        // screen opens.
        row(topUp, R.id.rcy_pay_type, 1).performClick();
        tap(topUp, R.id.btn_ok);
        started(topUp, PaymentFailActivity.class);
        // The recharge is still recorded, amount "50.00" with paid 0, joined here into one string
        // for a single comparison.
        assertEquals("50.00 0", rows("recharges").get(0).get("amount") + " " + rows("recharges").get(0).get("paid"));
    }

    /** J56: a member card's details and rules show; paying by WeChat or Alipay leaves the purchase unpaid. */
    @Test
    public void memberCardPurchaseEndsUnpaid() {
        mine("13800000561");
        MemberCardListActivity cards = open(R.id.txt_member_card, MemberCardListActivity.class);
        // Row 1 of the card list is the card whose details are checked next.
        row(cards, R.id.rcy_card, 1).performClick();
        MemberCardDetailActivity detail = next(cards, MemberCardDetailActivity.class);
        waitFor(() -> "黄金会员卡".equals(text(detail, R.id.txt_name)));
        assertEquals("¥99.00", text(detail, R.id.txt_price));
        // The rules are loaded into a WebView as the article with id 6.
        assertEquals(Constant.HTTP_HOST + "/api/common/article/view/6.jhtml",
                shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());
        tap(detail, R.id.btn_payment);
        // The first payment tap alone creates one member order before a payment type is changed.
        waitFor(() -> rows("memberOrders").size() == 1);
        row(detail, R.id.rcy_pay_type, 1).performClick();
        tap(detail, R.id.btn_payment);
        started(detail, PaymentFailActivity.class);
        // Two orders exist after the second tap, and both still have paid 0, so the list reads
        // "[0, 0]".
        assertEquals("[0, 0]", rows("memberOrders").stream().map(o -> o.get("paid")).collect(Collectors.toList()).toString());
    }

    /** J57: the growth page shows the level reached and the next one; the record lists the changes. */
    @Test
    public void growthValueShowsTheLevelAndItsRecord() {
        mine("13800000001");
        MyGrowthValueActivity growth = open(R.id.txt_growth_value, MyGrowthValueActivity.class);
        waitFor(() -> "白银会员".equals(text(growth, R.id.txt_vipName)));
        // Joins the growth value and the next level name so that both are checked in one
        // comparison.
        assertEquals("130 黄金会员", text(growth, R.id.txt_growth) + " " + text(growth, R.id.txt_nextVipName));
        tap(growth, R.id.txt_record);
        MyGrowthValueDetailActivity detail = next(growth, MyGrowthValueDetailActivity.class);
        // The record screen lists three growth changes for this user.
        waitFor(() -> data(detail, R.id.rcy_task_detail).size() == 3);
    }

    /** J58: coupons list by status; using a platform coupon returns to the home page. */
    @Test
    public void couponsListByStatusAndAPlatformCouponLeadsHome() {
        mine("13800000581");
        // Inserts one coupon with status "0" and one with status "1" for this user, so each status
        // tab should show exactly one.
        store().insert("userCoupons", row("userId", me.get("id"), "couponId", "1", "status", "0", "createTime", "2024-05-01 09:00:00"));
        store().insert("userCoupons", row("userId", me.get("id"), "couponId", "1", "status", "1", "createTime", "2024-05-02 09:00:00"));
        CouponsActivity coupons = open(R.id.txt_coupons, CouponsActivity.class);
        // Page 0 is kept because its first row's use button is tapped later.
        View unused = page(coupons, 0);
        waitFor(() -> data(unused, R.id.rcy_coupons).size() == 1);
        waitFor(() -> data(page(coupons, 1), R.id.rcy_coupons).size() == 1);
        row(unused, R.id.rcy_coupons, 0).findViewById(R.id.btn_use).performClick();
        // Using a platform coupon reopens the main activity with the "useCoupon" intent type.
        assertEquals("useCoupon", next(coupons, MainActivity.class).getIntent().getStringExtra("key_new_intent_type"));
    }

    /** J59: collected goods and posts are listed; cancelling a goods collection removes it. */
    @Test
    public void collectionsListAndOneIsCancelled() {
        mine("13800000591");
        // Uses the first goods row whose type is "1"; get() throws if the table has none.
        Map<String, Object> goods = store().table("goods").stream().filter(g -> "1".equals(g.get("type"))).findFirst().get();
        // A goods collection and a post collection are inserted directly, so the two tabs each
        // have one item to list.
        store().insert("collects", row("userId", me.get("id"), "type", "1", "targetId", goods.get("id"), "createTime", "2024-05-03 10:00:00"));
        store().insert("postCollections", row("userId", me.get("id"), "invitationId", "1", "createTime", "2024-05-04 10:00:00"));
        MyCollectActivity collect = open(R.id.txt_collect, MyCollectActivity.class);
        View goodsPage = fragment(collect, GoodsCollectListFragment.class);
        waitFor(() -> data(goodsPage, R.id.rcy_collect).size() == 1);
        // The listed entry must carry the same name as the goods row it points to.
        assertEquals(goods.get("name"), ((CollectGoodsDto) data(goodsPage, R.id.rcy_collect).get(0)).getName());
        waitFor(() -> data(fragment(collect, DynamicCollectListFragment.class), R.id.rcy_collect).size() == 1);
        row(goodsPage, R.id.rcy_collect, 0).findViewById(R.id.btn_cancel_collect).performClick();
        confirm("确定要取消该收藏吗？");
        // Cancelling must remove the row from the store and also from the list shown.
        waitFor(() -> rows("collects").isEmpty() && data(goodsPage, R.id.rcy_collect).isEmpty());
    }

    /** J60: commission orders list; a withdrawal needs a bound account, one above the balance is refused, the whole balance is applied for. */
    @Test
    public void withdrawalNeedsABoundAccountAndEnoughCommission() {
        // Lets the bind prompt in the withdraw flow succeed with this id; it is reset in finally.
        UMShareAPI.accountOpenId = "o-mine-0601";
        try {
            mine("13800000001");
            MyDistributionActivity distribution = open(R.id.txt_distribution, MyDistributionActivity.class);
            tap(distribution, R.id.ll_order);
            DistributionOrderActivity orders = next(distribution, DistributionOrderActivity.class);
            // Page 0 of the orders holds two entries and page 1 holds one for this user.
            waitFor(() -> data(page(orders, 0), R.id.rcy_order).size() == 2 && data(page(orders, 1), R.id.rcy_order).size() == 1);

            tap(distribution, R.id.ll_withdraw);
            WithdrawActivity withdraw = next(distribution, WithdrawActivity.class);
            // Waits for both the balance label and the account-binding state, which sits in the
            // private userSetUpDto field and is read by reflection.
            waitFor(() -> text(withdraw, R.id.txt_commissionBalance).startsWith("可提现金额")
                    && ReflectionHelpers.<UserSetUpDto>getField(withdraw, "userSetUpDto").getAccountBindingStateMap() != null);
            // A large amount first hits the missing-binding check. Accepting the prompt binds the
            // account, and only then is the amount checked against the balance.
            type(withdraw, R.id.et_money, "100000");
            tap(withdraw, R.id.btn_ok);
            confirm("您暂未绑定微信，是否去绑定？");
            waitFor(() -> "o-mine-0601".equals(me.get("openId")));
            // The screen must hold the bound state ("1") before the next tap; otherwise it would
            // ask to bind again.
            waitFor(() -> "1".equals(ReflectionHelpers.<UserSetUpDto>getField(withdraw, "userSetUpDto")
                    .getAccountBindingStateMap().getWeChatState()));
            tap(withdraw, R.id.btn_ok);
            waitForToast("可提现金额不足");
            // The "all" button fills in the whole withdrawable balance, which the stored
            // withdrawal must then match.
            tap(withdraw, R.id.txt_all);
            String all = text(withdraw, R.id.et_money);
            tap(withdraw, R.id.btn_ok);
            waitForToast("提现申请已提交，请等待审核~");
            Map<String, Object> applied = rows("withdrawals").stream().filter(w -> "1".equals(w.get("status"))).findFirst().get();
            // The applied withdrawal is the one with status "1", and it is stored with bizType
            // "8".
            assertEquals(all + " 8", applied.get("amount") + " " + applied.get("bizType"));
        } finally {
            UMShareAPI.accountOpenId = null;
        }
    }

    /** J26 → J60: B buys through A's share link and pays by balance; A's 我的分销 shows the order and its commission as 预估收益. */
    @Test
    public void aPurchaseThroughASharedLinkEarnsTheSharerCommission() {
        signIn("13800000626");
        // The sharer opens goods 7 directly, shares it and keeps the link parameters.
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("goodsId", "7")).setup().get();
        waitFor(() -> !text(goods, R.id.txt_goodsName).isEmpty());
        tap(goods, R.id.img_share);
        tap(next(goods, ShareCustomActivity.class), R.id.ll_wechat);
        Uri link = Uri.parse("ontheway://app/open?" + Uri.parse(ShareAction.getLastSharedWeb().toUrl()).getQuery());

        signIn("13800000627");
        Map<String, Object> buyer = store().find("users", "phone", "13800000627");
        // Gives the buyer a balance and pay password so that the balance payment below can
        // succeed.
        buyer.putAll(row("balance", "500.00", "payPassword", "123456"));
        // A default address lets the order screen fill its address without a selection step.
        store().insert("addresses", row("userId", buyer.get("id"), "name", "买家", "phone", "13800000627", "areaId", "330105",
                "areaName", "浙江省杭州市拱墅区", "address", "湖墅南路1号", "isDefault", "1"));
        // Marks the app as already run before the splash starts, and grants location, so that the
        // splash goes on to the main page.
        Hawk.put("first_in", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        // Splash starts the main page, which starts the goods detail from the link's parameters.
        GoodsDetailActivity detail = next(started(splash, MainActivity.class), GoodsDetailActivity.class);
        // the main pages this test left beneath opened the goods too
        shadowOf(detail).clearNextStartedActivities();
        waitFor(() -> !text(detail, R.id.txt_goodsName).isEmpty());
        tap(detail, R.id.btn_buy);
        GoodsDetailSelectPoppupActivity popup = next(detail, GoodsDetailSelectPoppupActivity.class);
        tap(popup, R.id.btn_ok);
        PaymentGoodsOrderActivity order = next(popup, PaymentGoodsOrderActivity.class);
        // The order screen loads its amount and address asynchronously; both must be present
        // before submitting.
        waitFor(() -> !text(order, R.id.txt_real_amount).isEmpty() && !text(order, R.id.txt_address).isEmpty());
        tap(order, R.id.btn_submit);
        SelectPaywayActivity payway = next(order, SelectPaywayActivity.class);
        waitFor(() -> !text(payway, R.id.txt_balance).isEmpty());
        tap(payway, R.id.rl_balance);
        tap(payway, R.id.btn_ok);
        PaymentPwdActivity pwd = next(payway, PaymentPwdActivity.class);
        type(pwd, R.id.et_pwd, "123456");
        // Typing the full password finishes the password screen, and its result makes the pay-way
        // screen open the success page.
        returnTo(payway, pwd);
        next(payway, PaymentSuccessActivity.class);

        mine("13800000626");
        MyDistributionActivity distribution = open(R.id.txt_distribution, MyDistributionActivity.class);
        // The sharer's estimated commission for this purchase shows as 10.00.
        waitFor(() -> "预估收益：10.00".equals(text(distribution, R.id.txt_estimate_commission)));
        tap(distribution, R.id.ll_order);
        DistributionOrderActivity orders = next(distribution, DistributionOrderActivity.class);
        waitFor(() -> data(page(orders, 1), R.id.rcy_order).size() == 1);
        // Page 1 of the commission orders lists the buyer's order with "+¥10.00".
        assertEquals("+¥10.00", text(row(page(orders, 1), R.id.rcy_order, 0), R.id.txt_commission));
    }

    /** J61: feedback needs text and a picture; the picture is uploaded and the feedback stored. */
    @Test
    public void feedbackWithAPictureIsSubmitted() throws Exception {
        mine("13800000611");
        FeedBackActivity feedback = open(R.id.txt_feedback, FeedBackActivity.class);
        // The text check comes before the picture check, so an empty form reports the missing text
        // first.
        tap(feedback, R.id.btn_ok);
        waitForToast("请输入您的建议");
        type(feedback, R.id.et_info, "希望增加夜间洗车");
        tap(feedback, R.id.btn_ok);
        waitForToast("请上传图片");
        // Row 0 of the image list opens the picture sheet.
        row(feedback, R.id.rcy_img, 0).performClick();
        tapText(ShadowDialog.getLatestDialog(), "从相册选择");
        pickImage(feedback);
        // After the pick the adapter count goes from one to two, which marks the picture as added.
        waitFor(() -> ((RecyclerView) feedback.findViewById(R.id.rcy_img)).getAdapter().getItemCount() == 2);
        tap(feedback, R.id.btn_ok);
        waitFor(feedback::isFinishing);
        // The stored content is compared exactly, and the image URL must point under /qiniu/.
        Map<String, Object> sent = rows("feedback").get(0);
        assertEquals("希望增加夜间洗车", sent.get("content"));
        assertTrue(String.valueOf(sent.get("images")).startsWith(Constant.HTTP_HOST + "/qiniu/"));
    }

    /** J62: after a message is sent its conversation is listed; tapping it opens the chat. */
    @Test
    public void conversationAppearsAfterAMessageAndOpensTheChat() {
        mine("13800000621");
        ChatMessageActivity chats = open(R.id.txt_chat_message, ChatMessageActivity.class);
        ConversationListLayout list = ((ConversationLayout) chats.findViewById(R.id.conversation_layout)).getConversationList();
        // No conversation is listed before any message is sent.
        assertEquals(0, list.getAdapter().getCount());

        // Type 1 with the id "user201" describes the chat that is opened below.
        ChatInfo info = new ChatInfo();
        info.setType(1);
        info.setId("user201");
        info.setChatName("山路飞驰");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatInfo", info)).setup().get();
        // The input layout's child 0 is taken as the text box and child 1 as the send button;
        // sending through them creates the conversation.
        ViewGroup input = ((ChatLayout) chat.findViewById(R.id.chat_layout)).getInputLayout();
        ((EditText) input.getChildAt(0)).setText("你好");
        input.getChildAt(1).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Clicking position 0 opens the only conversation, whose intent must carry the same chat
        // id.
        list.performItemClick(null, 0, 0);
        ChatActivity opened = next(chats, ChatActivity.class);
        assertEquals("user201", ((ChatInfo) opened.getIntent().getSerializableExtra("chatInfo")).getId());
    }

    // ------------------------------------------------------------------------------ helpers

    private static Map<String, Object> row(Object... pairs) {
        // Builds an ordered map from alternating keys and values, e.g. row("a", 1, "b", 2) gives
        // {a=1, b=2}. Keys must be Strings, and an odd count throws on the missing value.
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    /** The signed-in user's rows of the table. */
    private List<Map<String, Object>> rows(String table) {
        // Needs me to be set by mine() first; the comparison calls equals on the user's id, so
        // rows without a userId are skipped.
        return store().table(table).stream().filter(r -> me.get("id").equals(r.get("userId"))).collect(Collectors.toList());
    }

    /** Signs in, shows the mine page and keeps the user's row. */
    private void mine(String phone) {
        // signIn returns the main activity that every later tap and next() call starts from.
        main = signIn(phone);
        me = store().find("users", "phone", phone);
        // Tab 3 is the mine tab.
        tab(3);
        // Clears what the main activity started while signing in, so that the next() calls in
        // open() see only the screen a row opens.
        shadowOf(main).clearNextStartedActivities();
        // Keeps the view of the MineFragment; if none is found, the field keeps its earlier value.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = fragment.requireView();
            }
        }
    }

    /**
     * Clicks the tab at the position in the first child of tl_main, then idles so that the tab
     * change and its fragment run before the caller goes on.
     */
    private void tab(int position) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0)).getChildAt(position).performClick();
        idle();
    }

    /** The screen a mine page row opens. */
    private <T extends Activity> T open(int rowId, Class<T> cls) {
        // The row's click is handled through the main activity, so the screen it starts is read
        // from main.
        mine.findViewById(rowId).performClick();
        idle();
        return next(main, cls);
    }

    /** The settings of a user, loaded. */
    private SettingsActivity settings(String phone) {
        mine(phone);
        SettingsActivity settings = open(R.id.txt_settings, SettingsActivity.class);
        // A filled phone label shows that the settings request has answered, so callers can tap
        // rows at once.
        waitFor(() -> !text(settings, R.id.txt_phone).isEmpty());
        return settings;
    }

    private void saveAddress(EditAddressActivity edit, String name, boolean isDefault) {
        type(edit, R.id.et_nickName, name);
        type(edit, R.id.et_phone, "13900000000");
        type(edit, R.id.et_address, "湖墅南路1号");
        // Accepting the area picker's preselected area fills the area without choosing one, then
        // idles so the screen takes it.
        tap(edit, R.id.rl_address);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        if (isDefault) {
            tap(edit, R.id.img_default_address);
        }
        tap(edit, R.id.btn_save);
        // Waits for the screen to close, which happens only after the backend accepts the address.
        waitFor(edit::isFinishing);
    }

    private void newPassword(NewPaymentPwdFirstActivity screen, String password) {
        // The same password is typed twice, so the match check passes.
        type(screen, R.id.et_pwd, password);
        type(screen, R.id.et_pwd_again, password);
        tap(screen, R.id.btn_ok);
        waitFor(screen::isFinishing);
        // The check runs after the screen closes, once the backend has stored the password.
        assertEquals(password, me.get("payPassword"));
    }

    /** The screen the activity starts once the backend answers, built. */
    private static <T extends Activity> T started(Activity from, Class<T> cls) {
        // Waits for a pending started intent first, because the launch happens only after a
        // backend reply; next() then builds that activity.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, cls);
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void returnTo(Activity caller, Activity finished) {
        // Waits for the screen to close so that its result code and result intent are final before
        // they are handed back.
        waitFor(finished::isFinishing);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Idles so that the caller's result handling runs before the test goes on.
        idle();
    }

    /** Taps the item of a dialog (a sheet) that shows the text. */
    private static void tapText(Dialog dialog, String text) {
        // Searches the dialog's decor view, which holds all of its content.
        View view = find(dialog.getWindow().getDecorView(), text);
        // Fails with the missing text named instead of a null pointer later.
        assertNotNull("no " + text, view);
        view.performClick();
        idle();
    }

    private static View find(View root, String text) {
        // Matches the whole text exactly, so a view whose text only contains the string is not
        // found.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        // Visits the children depth-first and returns the first match; a plain view stops here
        // because the loop checks for ViewGroup on each pass.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view of the screen's fragment of the class. */
    private static View fragment(FragmentActivity screen, Class<? extends Fragment> cls) {
        // Idles first so that pending fragment transactions are done; get() throws if no fragment
        // of the class exists, and requireView() throws if it has no view.
        idle();
        return screen.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get().requireView();
    }

    /** The view of the screen's pager fragment i. */
    private static View page(FragmentActivity screen, int i) {
        idle();
        // Counts only fragments that have a view, in the order the manager lists them, so i
        // depends on which pages have been created.
        return screen.getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() != null)
                .collect(Collectors.toList()).get(i).requireView();
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> data(Object root, int listId) {
        // Accepts either an activity or a view as the place to look up the list.
        RecyclerView list = root instanceof Activity ? ((Activity) root).findViewById(listId) : ((View) root).findViewById(listId);
        // Assumes the list's adapter is a BaseQuickAdapter; any other adapter fails the cast here.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    private static View row(Object root, int listId, int i) {
        RecyclerView list = root instanceof Activity ? ((Activity) root).findViewById(listId) : ((View) root).findViewById(listId);
        // Waits until the adapter holds position i, e.g. i = 1 needs at least two items.
        waitFor(() -> list.getAdapter().getItemCount() > i);
        // Measures and lays the list out at a fixed 1080 by 1920, so that view holders are bound
        // for the positions that fit on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so a
        // row beyond the 1920 height would throw here.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(Object root, int id) {
        TextView view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        // Returns "" when the view is missing, so waitFor conditions can poll before a screen has
        // built its views.
        return view == null ? "" : view.getText().toString();
    }
}
