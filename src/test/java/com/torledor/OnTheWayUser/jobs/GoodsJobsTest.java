/*
 * Drives the goods detail screen for the seat-cover goods, and the screens it opens, through
 * Robolectric. Each test checks the rendered views and also the rows the backend server wrote to
 * its Store tables. detail() builds GoodsDetailActivity and waits until the goods name is bound,
 * and next() follows each tap into the activity it started. Tests that need the user's id sign in
 * through signInAs, which returns the id from Hawk. The collect and cartLine filters then look up
 * that user's rows with it. The @Before hook grants permissions and pins one device location, so
 * district and distance assertions give the same result on every run.
 */
package com.torledor.OnTheWayUser.jobs;

import static com.torledor.OnTheWayUser.Ui.next;
import static com.torledor.OnTheWayUser.Ui.signIn;
import static com.torledor.OnTheWayUser.Ui.tap;
import static com.torledor.OnTheWayUser.Ui.type;
import static com.torledor.OnTheWayUser.Ui.waitFor;
import static com.torledor.OnTheWayUser.Ui.waitForToast;
import static com.torledor.OnTheWayUser.Ui.decor;
import static com.torledor.OnTheWayUser.Ui.idle;
import static com.torledor.OnTheWayUser.Ui.rowAt;
import static com.torledor.OnTheWayUser.Ui.rowWith;
import static com.torledor.OnTheWayUser.Ui.shows;
import static com.torledor.OnTheWayUser.Ui.store;
import static com.torledor.OnTheWayUser.Ui.tapRow;
import static com.torledor.OnTheWayUser.Ui.text;
import static com.torledor.OnTheWayUser.Ui.pickImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.http.Http;
import com.luck.picture.lib.PictureSelectorActivity;
import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.v2.LocalIMService;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.ui.MainActivity;
import com.torledor.OnTheWayUser.ui.auth.SplashActivity;
import com.torledor.OnTheWayUser.ui.chat.ChatActivity;
import com.torledor.OnTheWayUser.ui.home.ShareCustomActivity;
import com.torledor.OnTheWayUser.ui.home.ShareReceiveCouponActivity;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailSelectPoppupActivity;
import com.torledor.OnTheWayUser.ui.home.goods.OptionalStoreListActivity;
import com.torledor.OnTheWayUser.ui.home.goods.ReceiveCouponActivity;
import com.torledor.OnTheWayUser.ui.home.shopInfo.ComplaintShopActivity;
import com.torledor.OnTheWayUser.ui.home.shopInfo.MoreDiscountActivity;
import com.torledor.OnTheWayUser.ui.home.shopInfo.ShopMainActivity;
import com.torledor.OnTheWayUser.ui.home.shopInfo.ShopQualificationActivity;
import com.torledor.OnTheWayUser.utils.Constant;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import backendstub.BackendServer;
import backendstub.Store;

/** The goods detail and the shop pages (J21–J29, J74) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    /** 四季通用汽车座垫 of shop 4 (滨江汽车用品商城): SKUs 米色 (40), 灰色 (0), 黑色 (25) */
    private static final String SEAT_COVER = "7";

    /**
     * Runs before every test, because the permissions and the location manager's state must be in
     * place before any activity is built.
     */
    @Before
    public void grantPermissionsAndPlaceTheDevice() {
        // Granting these up front means no screen stops at a runtime permission request, including
        // the camera and storage requests that image picking could raise.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This fixed point is what "拱墅区" and "0.86km" in the store-list test depend on; moving it
        // changes those expected values.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.2741);
        here.setLongitude(120.1551);
        // Only the network provider gets a last known location here, so a screen that asks a
        // different provider would find none.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    /** J21: the detail shows the goods, its web page, its params and its comments filtered by label. */
    @Test
    public void goodsDetailShowsInfoParamsAndCommentsByLabel() {
        // detail() has already waited for the name, so the price field is bound by the time it is
        // read.
        GoodsDetailActivity detail = detail(SEAT_COVER);
        assertEquals("¥268.00", text(decor(detail), R.id.txt_salesPrice));
        // The web page URL is Http.baseUrl plus a path that carries the goods id 7, so a wrong id
        // or base shows up here.
        assertEquals(Http.baseUrl + "api/common/goods/detail/7.jhtml",
                shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Page 2 of the pager holds the params tab, and idle() runs the main looper so that tab
        // binds before its views are read.
        ViewPager tabs = detail.findViewById(R.id.vp_goods);
        tabs.setCurrentItem(2);
        idle();
        assertEquals("安装前请核对车型，座垫不影响安全气囊弹出。", text(decor(detail), R.id.txt_attention));
        assertNotNull(rowWith(decor(detail), R.id.rcy_params, "冰丝+亚麻"));

        // Page 1 holds the comments. Their count is polled because they load asynchronously, and
        // all four must be present before the label filter is applied.
        tabs.setCurrentItem(1);
        RecyclerView comments = detail.findViewById(R.id.rcy_comment);
        waitFor(() -> comments.getAdapter().getItemCount() == 4);
        // The label row reads "差评 1", and after the tap the list shrinks to exactly that one
        // comment.
        tapRow(decor(detail), R.id.rcy_hot_word, "差评 1");
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        assertNotNull(rowWith(decor(detail), R.id.rcy_comment, "头枕的绑带断了一根。"));
    }

    /** J22: the heart collects the goods ("已收藏") and a second tap removes it ("已取消收藏"). */
    @Test
    public void collectAndUncollectGoods() {
        // The returned id is the key for the collects rows checked below.
        String me = signInAs("13700008022");
        GoodsDetailActivity detail = detail(SEAT_COVER);
        // The same view toggles both ways. collect() returning null afterwards shows that the row
        // is deleted on uncollect, not just flagged.
        tap(detail, R.id.img_collected);
        waitForToast("已收藏");
        assertNotNull(collect(me, "1", SEAT_COVER));
        tap(detail, R.id.img_collected);
        waitForToast("已取消收藏");
        // A leftover row of type "1" for goods 7 would make this fail, so it also shows that the
        // earlier add was undone.
        assertNull(collect(me, "1", SEAT_COVER));
    }

    /** J23: a spec is chosen, the quantity raised, and the line lands in the cart ("添加成功"). */
    @Test
    public void chooseASpecAndAddToCart() {
        // addToCart taps the cart button on the detail screen and returns the spec picker it
        // opened.
        String me = signInAs("13700008023");
        GoodsDetailSelectPoppupActivity picker = addToCart(detail(SEAT_COVER));
        tapRow(decor(picker), R.id.rcy_norm, "黑色");
        // The stock 25 matches the 黑色 SKU listed in SEAT_COVER's comment, which confirms that the
        // tap selected that SKU.
        assertEquals("库存25件", text(decor(picker), R.id.txt_goodsStock));
        // One tap on btn_add gives the stored quantity "2", so the picker starts at 1.
        tap(picker, R.id.btn_add);
        tap(picker, R.id.btn_ok);
        waitForToast("添加成功");
        Map<String, Object> line = cartLine(me);
        // The cart keeps the chosen SKU's id, "12" for 黑色, and the quantity as a string.
        assertEquals("12", line.get("skuId"));
        assertEquals("2", line.get("quantity"));
    }

    /** J23, harmless mistake: a typed quantity above the stock is put back to the stock. */
    @Test
    public void typedQuantityAboveTheStockIsResetToTheStock() {
        String me = signInAs("13700008123");
        GoodsDetailSelectPoppupActivity picker = addToCart(detail(SEAT_COVER));
        // No spec is tapped, and the field clamps to "40", the 米色 stock in SEAT_COVER's comment.
        // So the cap comes from that SKU, not from the goods as a whole.
        type(picker, R.id.et_num, "9999");
        assertEquals("40", text(decor(picker), R.id.et_num));
        tap(picker, R.id.btn_ok);
        waitForToast("添加成功");
        // The clamped value, not the typed 9999, is what reaches the cart table.
        assertEquals("40", cartLine(me).get("quantity"));
    }

    /** J24: 可选门店 lists the service stores of the device's district; 距离 puts the nearest first. */
    @Test
    public void storesWhereAServiceCanBeUsed() {
        GoodsDetailActivity detail = detail(SEAT_COVER);
        tap(detail, R.id.rl_nearstore);
        // next() returns the activity the detail screen started, built so its views can be read.
        OptionalStoreListActivity stores = next(detail, OptionalStoreListActivity.class);
        RecyclerView list = stores.findViewById(R.id.rcy_store);
        // The list is filled asynchronously, so its rows are awaited before the district label is
        // checked.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("拱墅区", text(decor(stores), R.id.txt_address));
        // The tap on 距离 re-sorts the list. The test polls row 0 until the nearest store sits
        // there, because the new order arrives later.
        tap(stores, R.id.ll_distance);
        waitFor(() -> shows(rowAt(decor(stores), R.id.rcy_store, 0), "西湖车辆美护中心"));
        View nearest = rowAt(decor(stores), R.id.rcy_store, 0);
        // The distance text is formatted with two decimals and a "km" suffix.
        assertEquals("0.86km", text(nearest, R.id.txt_distance));
        assertTrue(shows(nearest, "镀晶贴膜"));
    }

    /** J25: 领券 lists the shop's coupons for the goods; one is claimed and then shows as claimed. */
    @Test
    public void claimACouponForTheGoods() {
        String me = signInAs("13700008025");
        GoodsDetailActivity detail = detail(SEAT_COVER);
        tap(detail, R.id.btn_coupon);
        ReceiveCouponActivity coupons = next(detail, ReceiveCouponActivity.class);
        // The coupon row is found by its amount text, "15.00", because the list has no other
        // stable key here.
        waitFor(() -> rowWith(decor(coupons), R.id.rcy_coupon, "15.00") != null);
        View row = rowWith(decor(coupons), R.id.rcy_coupon, "15.00");
        assertEquals("立即领取", text(row, R.id.btn_receive));
        // The click goes to the row's own button view, so the row's bound listener handles it.
        row.findViewById(R.id.btn_receive).performClick();
        waitForToast("领取成功");
        // The row is looked up again inside the lambda, because a rebound list may no longer show
        // the view held in row.
        waitFor(() -> "已领取".equals(text(rowWith(decor(coupons), R.id.rcy_coupon, "15.00"), R.id.btn_receive)));
        // Claiming adds a userCoupons row linking this user to coupon "5".
        assertTrue(store().table("userCoupons").stream().anyMatch(u -> me.equals(u.get("userId")) && "5".equals(u.get("couponId"))));
    }

    /** J26: the share card shows the price, earnings and QR code; the shared link opens the goods' H5 page. */
    @Test
    public void shareTheGoods() throws Exception {
        String me = signInAs("13700008026");
        GoodsDetailActivity detail = detail(SEAT_COVER);
        tap(detail, R.id.img_share);
        ShareCustomActivity share = next(detail, ShareCustomActivity.class);
        // The card shows the earnings "¥10.00" the goods pays the sharer.
        assertEquals("分享可得¥10.00", text(decor(share), R.id.txt_fenxiao));
        assertNotNull(((ImageView) share.findViewById(R.id.img_qr)).getDrawable());
        tap(share, R.id.ll_wechat);
        // The expected toast text begins with a space, exactly as the screen shows it.
        assertEquals(" 分享成功啦~", ShadowToast.getTextOfLatestToast());
        // ShareAction records the last shared web object, so the link can be read without a real
        // share.
        String link = ShareAction.getLastSharedWeb().toUrl();
        // The link carries intentType=1, goods id 7 and the signed-in user as distributionUserId.
        // A user id missing from Hawk would break this equality.
        assertEquals(Constant.HTTP_HOST + "/api/common/appShare.jhtml?intentType=1&id=7&distributionUserId=" + me, link);
        // The link is fetched as a real HTTP request against the server, and try-with-resources
        // closes the stream.
        try (InputStream in = new URL(link).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The page is HTML, so the query's & appears escaped as &amp;.
            assertTrue(page.contains("四季通用汽车座垫") && page.contains("intentType=1&amp;id=7"));
        }
    }

    /** J27: 客服 opens the chat with the shop's IM id; the message shows there and in the conversation list. */
    @Test
    public void chatWithTheShopFromTheGoods() {
        String me = signInAs("13700008027");
        GoodsDetailActivity detail = detail(SEAT_COVER);
        tap(detail, R.id.ll_kefu);
        ChatActivity chat = next(detail, ChatActivity.class);
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        ((EditText) layout.getInputLayout().getChildAt(0)).setText("座垫有现货吗？");
        layout.getInputLayout().getChildAt(1).performClick();
        ListAdapter messages = layout.getMessageLayout().getAdapter();
        // The newest message is the adapter's last item, and its extra holds the sent text.
        assertEquals("座垫有现货吗？", ((MessageInfo) messages.getItem(messages.getCount() - 1)).getExtra());
        List<V2TIMConversation> conversations = LocalIMService.get().getConversationList();
        // The local IM service records the conversation under the shop's IM user id, "shop4".
        assertTrue(conversations.stream().anyMatch(c -> "shop4".equals(c.getUserID())));
        // The consultation is recorded asynchronously, so the row for user and shop "4" is polled.
        waitFor(() -> store().table("consultations").stream()
                .anyMatch(c -> me.equals(c.get("userId")) && "4".equals(c.get("shopId"))));
    }

    /** J28: the shop page shows the shop, its goods, comments, categories, offers and papers; collecting toggles. */
    @Test
    public void visitAShop() {
        String me = signInAs("13700008028");
        GoodsDetailActivity detail = detail(SEAT_COVER);
        tap(detail, R.id.ll_store);
        ShopMainActivity shop = next(detail, ShopMainActivity.class);
        // The shop page loads its name, goods and hot words separately, so each is awaited on its
        // own.
        waitFor(() -> "滨江汽车用品商城".equals(text(decor(shop), R.id.tv_name)));
        waitFor(() -> rowWith(decor(shop), R.id.rcy_goods, "车载香薰") != null);
        waitFor(() -> rowWith(decor(shop), R.id.rcy_hot_word, "质量好") != null);

        // Shop collects use type "3" with the shop id "4" as the target. The second tap must
        // remove the row again.
        tap(shop, R.id.ll_collect);
        waitFor(() -> collect(me, "3", "4") != null);
        tap(shop, R.id.ll_collect);
        waitFor(() -> collect(me, "3", "4") == null);

        waitFor(() -> rowWith(decor(shop), R.id.rcy_left, "车载电器") != null);
        waitFor(() -> rowWith(decor(shop), R.id.rcy_right, "座垫脚垫") != null);

        // The "更多优惠..." row is tapped as a list row, and it opens MoreDiscountActivity.
        tapRow(decor(shop), R.id.rcy_coupon, "更多优惠...");
        MoreDiscountActivity offers = next(shop, MoreDiscountActivity.class);
        waitFor(() -> rowWith(decor(offers), R.id.rcy_activity, "满2件打9折") != null);
        // That screen shows both the shop's activities and its coupons, found by the rule and
        // amount texts.
        waitFor(() -> rowWith(decor(offers), R.id.rcy_coupon, "20.00") != null);

        // The qualification screen is expected to list exactly two images.
        tap(shop, R.id.rl_shop_qualification);
        ShopQualificationActivity papers = next(shop, ShopQualificationActivity.class);
        waitFor(() -> ((RecyclerView) papers.findViewById(R.id.rcy_img)).getAdapter().getItemCount() == 2);
    }

    /** J29: a complaint with text and an uploaded image is sent ("提交成功"). */
    @Test
    public void complainAboutAShop() throws Exception {
        String me = signInAs("13700008029");
        ComplaintShopActivity complaint = complaintScreen();
        type(complaint, R.id.et_info, "店员态度很差");
        // The row is tapped with null text, which opens the add-image dialog read on the next
        // line.
        tapRow(decor(complaint), R.id.rcy_img, null);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_items)).getChildAt(2).performClick();
        // idle() drains the main looper so the click's effects finish before pickImage answers the
        // screen.
        idle();
        pickImage(complaint);
        tap(complaint, R.id.btn_ok);
        waitForToast("提交成功");
        Map<String, Object> row = store().table("shopComplaints").stream().filter(c -> me.equals(c.get("userId")))
                .findFirst().orElse(null);
        assertEquals("店员态度很差", row.get("cause"));
        // The stored image URL begins with the server's host and "/qiniu/", which shows the image
        // was uploaded there before submission.
        assertTrue(((List<?>) row.get("images")).get(0).toString().startsWith(BackendServer.start().host() + "/qiniu/"));
    }

    /** J29, harmless mistake: text without an image is refused with "请上传图片". */
    @Test
    public void complaintWithoutAnImageIsRefused() {
        // signIn is used directly because this test needs no user id.
        signIn("13700008129");
        ComplaintShopActivity complaint = complaintScreen();
        type(complaint, R.id.et_info, "店员态度很差");
        tap(complaint, R.id.btn_ok);
        waitForToast("请上传图片");
        // A refused submit leaves the screen open for correction.
        assertFalse(complaint.isFinishing());
    }

    /** J74: a shared coupon link opens the app, which shows the coupon and claims it ("领取成功"). */
    @Test
    public void openASharedCouponAndClaimIt() {
        String me = signInAs("13700008074");
        // The flag is stored before SplashActivity is built, so it is already in place when the
        // splash starts.
        Hawk.put("first_in", false);
        // The deep link carries intentType=4 and coupon id 1.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ontheway://app/open?intentType=4&id=1"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        // The splash starts its next activity later, so the test polls for it before calling
        // next().
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The link goes from the splash to MainActivity and then on to the coupon screen, each hop
        // found with next().
        ShareReceiveCouponActivity coupon = next(next(splash, MainActivity.class), ShareReceiveCouponActivity.class);
        // The condition text shows the coupon's threshold of 100.00, and its discount is 10.00.
        waitFor(() -> "订单金额满100.00元可使用".equals(text(decor(coupon), R.id.txt_conditionType)));
        assertEquals("10.00", text(decor(coupon), R.id.txt_discount));
        tap(coupon, R.id.btn_receive);
        waitForToast("领取成功");
        // A successful claim finishes the screen.
        assertTrue(coupon.isFinishing());
        assertTrue(store().table("userCoupons").stream().anyMatch(u -> me.equals(u.get("userId")) && "1".equals(u.get("couponId"))));
    }

    // ------------------------------------------------------------------------------ helpers

    private static GoodsDetailActivity detail(String goodsId) {
        // The goods id is passed as a String extra under "goodsId".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", goodsId);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // The test waits until the name text is non-empty, so callers get a screen whose data has
        // loaded.
        waitFor(() -> text(decor(detail), R.id.txt_goodsName).length() > 0);
        return detail;
    }

    private static GoodsDetailSelectPoppupActivity addToCart(GoodsDetailActivity detail) {
        // The cart button opens the spec picker as a separate activity, which next() returns.
        tap(detail, R.id.btn_add_cart);
        return next(detail, GoodsDetailSelectPoppupActivity.class);
    }

    /** The complaint screen as the shop intro's 投诉商家 row opens it (shop 4). */
    private static ComplaintShopActivity complaintScreen() {
        // The shop id goes in as a String extra, "4", the same shop the goods belongs to.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintShopActivity.class).putExtra("shopId", "4");
        return Robolectric.buildActivity(ComplaintShopActivity.class, intent).setup().get();
    }

    /** Signs in (the main page beneath) and returns the user's id. */
    private static String signInAs(String phone) {
        signIn(phone);
        // The default "" is returned if no id was stored. The user-keyed filters would then match
        // no rows.
        return Hawk.get("login_id", "");
    }

    private static Map<String, Object> collect(String userId, String type, String targetId) {
        // Only the first match is returned. Type and target must both match, so a goods row and a
        // shop row with the same id never collide.
        return store().table("collects").stream().filter(c -> userId.equals(c.get("userId")) && type.equals(c.get("type"))
                && targetId.equals(c.get("targetId"))).findFirst().orElse(null);
    }

    private static Map<String, Object> cartLine(String userId) {
        // Only the user's first cart row is returned, so each test signs in with its own phone to
        // start from an empty cart.
        return store().table("cart").stream().filter(c -> userId.equals(c.get("userId"))).findFirst().orElse(null);
    }
}
