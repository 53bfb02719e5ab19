/*
 * Robolectric journey tests for buying: the shopping cart, goods and service checkout, invoices
 * and paying by balance, Alipay or WeChat. Each test signs in a new phone number and seeds or
 * edits that user's rows in the store, often by changing the live users or cart maps, so the
 * server and assertions see the same values. Forms are driven by taps with helpers that lay out
 * RecyclerViews so their rows exist, and the order's id passed to SelectPaywayActivity links the
 * screen flow to the order rows checked afterwards. Results of finished screens are handed back
 * with returnTo, and the main looper is idled after taps so posted work has run before checking.
 */
package com.torledor.OnTheWayUser.jobs;

import static com.torledor.OnTheWayUser.Ui.next;
import static com.torledor.OnTheWayUser.Ui.signIn;
import static com.torledor.OnTheWayUser.Ui.tap;
import static com.torledor.OnTheWayUser.Ui.type;
import static com.torledor.OnTheWayUser.Ui.waitFor;
import static com.torledor.OnTheWayUser.Ui.waitForToast;
import static com.torledor.OnTheWayUser.Ui.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailSelectPoppupActivity;
import com.torledor.OnTheWayUser.ui.home.shoppingCart.ShoppingCartActivity;
import com.torledor.OnTheWayUser.ui.mine.serviceOrder.ServiceOrderDetailActivity;
import com.torledor.OnTheWayUser.ui.mine.settings.ManageAddressActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.InvoicingActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.PaymentFailActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.PaymentGoodsOrderActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.PaymentPwdActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.PaymentServiceOrderActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.PaymentShopCartOrderActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.PaymentSuccessActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.SelectPaywayActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.UseCouponActivity;
import com.torledor.OnTheWayUser.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backendstub.BackendServer;
import backendstub.Store;

/** Cart, checkout (goods, service, cart), invoice and payment, each as a new user with catalog goods. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {

    /** J33: with nothing ticked paying is refused; +/- and the quantity dialog change a line; select all totals the cart; edit mode collects one line and deletes the rest. */
    @Test
    public void cartLinesChangeAndAreCollectedOrDeleted() {
        // newUser returns the live users row, so the tests can read its id and change its fields.
        Map<String, Object> me = newUser("13933100033");
        // Two lines are seeded with one piece each, and the charger's map is kept to see later
        // quantity changes.
        Map<String, Object> charger = cart(me, "17", 1);
        Map<String, Object> tyre = cart(me, "22", 1);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        // The charger's shop card is at adapter position 1, and line waits for it to be loaded and
        // laid out.
        View chargerLine = line(cart, 1);
        // Paying with no line ticked is refused with the "请选择商品" toast.
        tap(cart, R.id.btn_payment);
        waitForToast("请选择商品");

        // The tap goes through the stored view, while later checks fetch the line again because
        // the list may rebind.
        tapIn(chargerLine, R.id.txt_add);
        waitFor(() -> "2".equals(text(line(cart, 1), R.id.txt_num)));
        // Tapping the number opens a dialog in which the quantity can be typed.
        tapIn(line(cart, 1), R.id.txt_num);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txt_num)).setText("3");
        dialog.findViewById(R.id.submit).performClick();
        waitFor(() -> "3".equals(text(line(cart, 1), R.id.txt_num)));
        // The new quantity reaches the stored cart row as the string "3".
        assertEquals("3", charger.get("quantity"));
        tap(cart, R.id.ll_paymentAll);
        View bottom = cart.findViewById(R.id.ll_bottom);
        // Select all ticks both lines, so the count is 3 chargers plus 1 tyre, giving 4 pieces.
        assertEquals("共4件", text(bottom, R.id.txt_num));
        assertEquals("¥ 776.00", text(bottom, R.id.txt_cartMoney));

        // The toolbar button switches the cart to edit mode, where the bottom bar offers collect
        // and delete.
        cart.findViewById(R.id.txt_toolbar_right).performClick();
        tapIn(row(cart, R.id.rcy_cart_goods, 0), R.id.img_select);
        tap(cart, R.id.btn_collect);
        // Collecting removes the ticked line from the cart, so one card remains.
        waitFor(() -> ((RecyclerView) cart.findViewById(R.id.rcy_cart_goods)).getAdapter().getItemCount() == 1);
        // Exactly one collect row for goods "13" is expected, so collecting does not duplicate.
        assertEquals(1, rows("collects", c -> me.get("id").equals(c.get("userId")) && "13".equals(c.get("targetId"))).size());
        tap(cart, R.id.ll_delAll);
        tap(cart, R.id.btn_del);
        // Select all followed by delete must empty this user's cart in the store.
        waitFor(() -> cartOf(me).isEmpty());
        // contains compares maps by equals, so the tyre's row must be gone under any reference.
        assertFalse(store().table("cart").contains(tyre));
    }

    /** J34: buy now takes 2 pieces from the spec popup; without an address submitting is refused; the picked address, a platform coupon and a remark go with the to-pay order. */
    @Test
    public void goodsAreBoughtNowWithAnAddressAndAPlatformCoupon() {
        Map<String, Object> me = newUser("13933100034");
        // A non-default address does not fill the order form, so submitting at first is refused.
        address(me, "0");
        // the seeded platform coupon "满100减10", as claiming it leaves it
        Map<String, Object> mine = store().insert("userCoupons", row("userId", me.get("id"), "couponId", "1", "status", "0"));
        GoodsDetailActivity detail = goodsDetail("9", "立即购买");
        tap(detail, R.id.btn_buy);
        GoodsDetailSelectPoppupActivity popup = next(detail, GoodsDetailSelectPoppupActivity.class);
        // One tap on add raises the quantity from 1 to 2.
        tap(popup, R.id.btn_add);
        tap(popup, R.id.btn_ok);
        PaymentGoodsOrderActivity pay = next(popup, PaymentGoodsOrderActivity.class);
        // Two pieces come to ¥658.00, that is 329.00 each.
        waitFor(() -> "¥658.00".equals(text(pay, R.id.txt_real_amount)));
        tap(pay, R.id.btn_submit);
        waitForToast("请选择收货地址");

        tap(pay, R.id.ll_address);
        ManageAddressActivity addresses = next(pay, ManageAddressActivity.class);
        // Tapping an address row in a started list returns that address.
        row(addresses, R.id.rcy_address, 0).performClick();
        returnTo(pay, addresses);
        tap(pay, R.id.rl_platform_coupon);
        UseCouponActivity coupons = next(pay, UseCouponActivity.class);
        tapIn(row(coupons, R.id.rcy_coupon, 0), R.id.img_use);
        tap(coupons, R.id.btn_ok);
        returnTo(pay, coupons);
        // The "满100减10" coupon applies as 658.00 ≥ 100, so 658.00 − 10 = ¥648.00.
        waitFor(() -> "¥648.00".equals(text(pay, R.id.txt_real_amount)));
        type(pay, R.id.et_remake, "周末送货");
        tap(pay, R.id.btn_submit);

        // The pay screen's orderId extra locates the order row.
        Map<String, Object> order = orderOf(next(pay, SelectPaywayActivity.class));
        assertEquals("1", order.get("status"));
        assertEquals("648.00", order.get("payAmount"));
        assertEquals("周末送货", order.get("remark"));
        assertEquals("收货人", order.get("receiverName"));
        // Using the coupon marks the user's coupon row "1".
        assertEquals("1", mine.get("status"));
    }

    /** J35: a service goods item is booked from its detail page; the order waits for payment at the service's price. */
    @Test
    public void aServiceIsBookedFromItsDetailPage() {
        newUser("13933100035");
        GoodsDetailActivity detail = goodsDetail("6", "购买服务");
        tap(detail, R.id.btn_buy);
        PaymentServiceOrderActivity pay = next(detail, PaymentServiceOrderActivity.class);
        SelectPaywayActivity payway = submit(pay, "¥99.00");
        // A service order is passed on as goodsType "2" both in the pay intent and in the stored
        // order.
        assertEquals("2", payway.getIntent().getStringExtra("goodsType"));
        Map<String, Object> order = orderOf(payway);
        assertEquals("2", order.get("goodsType"));
        assertEquals("99.00", order.get("payAmount"));
    }

    /** J36: the ticked cart is checked out to the default address: one to-pay order per shop, member discount applied, and the lines leave the cart. */
    @Test
    public void theCartIsCheckedOutIntoOneOrderPerShop() {
        Map<String, Object> me = newUser("13933100036");
        // Setting the discount on the live users row gives this user a member rate of 0.90 that
        // the server reads.
        me.put("discount", "0.90");
        // A default address fills the cart checkout form, so no pick is needed.
        address(me, "1");
        cart(me, "17", 2);
        cart(me, "22", 1);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        // Called only to wait until both shop cards are loaded and laid out before select all.
        line(cart, 1);
        tap(cart, R.id.ll_paymentAll);
        tap(cart, R.id.btn_payment);
        PaymentShopCartOrderActivity pay = next(cart, PaymentShopCartOrderActivity.class);
        // The discounted total covers both shops' lines, the quantity 2 line and the quantity 1
        // line.
        waitFor(() -> "¥645.30".equals(text(pay, R.id.txt_real_amount)));
        tap(pay, R.id.btn_submit);

        SelectPaywayActivity payway = next(pay, SelectPaywayActivity.class);
        // Cart checkout pays with orderType "4", and orderId then holds the shared payNo rather
        // than an order id.
        assertEquals("4", payway.getIntent().getStringExtra("orderType"));
        String payNo = payway.getIntent().getStringExtra("orderId");
        // One to-pay order per shop shares the payNo, and 106.20 + 539.10 = 645.30 matches the
        // total shown, each being 0.90 of 118.00 and 599.00.
        assertEquals(List.of("1:106.20", "1:539.10"), rows("orders", o -> payNo.equals(o.get("payNo"))).stream()
                .map(o -> o.get("status") + ":" + o.get("payAmount")).sorted().collect(Collectors.toList()));
        // The checked-out lines are removed from the cart.
        assertEquals(0, cartOf(me).size());
    }

    /** J37: an electronic personal invoice refuses the email "a@"; the corrected one goes with the order. */
    @Test
    public void anElectronicInvoiceNeedsAValidEmail() {
        newUser("13933100037");
        PaymentServiceOrderActivity pay = serviceOrderForm("22");
        waitFor(() -> "¥128.00".equals(text(pay, R.id.txt_real_amount)));
        tap(pay, R.id.rl_invoice);
        InvoicingActivity invoice = next(pay, InvoicingActivity.class);
        // Choosing electronic shows the personal fields, including the email that is checked.
        tap(invoice, R.id.btn_type_electron);
        type(invoice, R.id.et_electron_personal_name, "张三");
        type(invoice, R.id.et_electron_personal_phone, "13933100037");
        type(invoice, R.id.et_electron_personal_email, "a@");
        tap(invoice, R.id.btn_ok);
        // "a@" has no domain part and is refused with a toast, leaving the invoice screen open.
        waitForToast("请输入正确的邮箱");
        type(invoice, R.id.et_electron_personal_email, "zhangsan@example.com");
        tap(invoice, R.id.btn_ok);
        returnTo(pay, invoice);
        // The form shows the invoice type chosen on the returned screen.
        assertEquals("电子发票", text(pay, R.id.txt_billType));

        Map<?, ?> bill = (Map<?, ?>) orderOf(submit(pay, "¥128.00")).get("invoice");
        // The invoice stored on the order has billType "2" together with the corrected email.
        assertEquals("2", bill.get("billType"));
        assertEquals("zhangsan@example.com", bill.get("billReceiverEmail"));
    }

    /** J38: the balance with the pay password pays an order, lowers the balance and opens its detail; Alipay ends unpaid on the failure page. */
    @Test
    public void balancePaysAnOrderAndAlipayLeavesOneUnpaid() {
        Map<String, Object> me = newUser("13933100038");
        // The balance and pay password are set on the live users row, so the server checks against
        // them.
        me.put("balance", "500.00");
        me.put("payPassword", "123456");
        SelectPaywayActivity payway = submit(serviceOrderForm("22"), "¥128.00");
        // The balance appears once the pay screen has loaded the user.
        waitFor(() -> "¥500.00".equals(text(payway, R.id.txt_balance)));
        tap(payway, R.id.rl_balance);
        tap(payway, R.id.btn_ok);
        PaymentPwdActivity pwd = next(payway, PaymentPwdActivity.class);
        type(pwd, R.id.et_pwd, "123456");
        // Entering the six digits is expected to finish the password screen without a confirm tap.
        returnTo(payway, pwd);
        PaymentSuccessActivity success = next(payway, PaymentSuccessActivity.class);
        // A paid order moves to status "10".
        assertEquals("10", orderOf(payway).get("status"));
        // The 128.00 order is taken from the 500.00 balance, leaving 372.00.
        assertEquals("372.00", me.get("balance"));
        tap(success, R.id.btn_view_detail);
        ServiceOrderDetailActivity detail = next(success, ServiceOrderDetailActivity.class);
        waitFor(() -> !text(detail, R.id.txt_status).isEmpty());

        SelectPaywayActivity alipay = submit(serviceOrderForm("22"), "¥128.00");
        waitFor(() -> !text(alipay, R.id.txt_balance).isEmpty());
        // Alipay is the second payment row, position 1.
        row(alipay, R.id.rcy_payway, 1).performClick();
        tap(alipay, R.id.btn_ok);
        next(alipay, PaymentFailActivity.class);
        // A failed Alipay payment leaves the order at "1" and the balance unchanged.
        assertEquals("1", orderOf(alipay).get("status"));
        assertEquals("372.00", me.get("balance"));
    }

    /** J38 (WeChat): WeChat's answer comes through WXPayEntryActivity: a cancel leaves the order unpaid, a paid answer opens the success page. */
    @Test
    public void weChatPayAnswersThroughItsEntryActivity() {
        newUser("13933100039");
        SelectPaywayActivity payway = submit(serviceOrderForm("22"), "¥128.00");
        waitFor(() -> !text(payway, R.id.txt_balance).isEmpty());
        // WeChat is the first payment row, position 0.
        row(payway, R.id.rcy_payway, 0).performClick();
        tap(payway, R.id.btn_ok);
        // The pay screen must be registered on EventBus before the answer is posted, or the event
        // would not reach it.
        waitFor(() -> EventBus.getDefault().isRegistered(payway));
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        // After a cancel, the pay screen stays open and the order stays unpaid.
        assertFalse(payway.isFinishing());
        assertEquals("1", orderOf(payway).get("status"));
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        // The second answer, ERR_OK, opens the success page from the same pay screen.
        next(payway, PaymentSuccessActivity.class);
    }

    // ------------------------------------------------------------------------------ helpers

    /** WeChat opens its entry activity with a pay answer, as the host does. */
    private static void weChatAnswers(int errCode) {
        // A new entry activity is built for each answer.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // onResp is called directly with the code, and the entry is expected to finish after
        // relaying it.
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    /**
     * Keys are cast to String while values stay Objects, so ids from other rows can be stored as
     * they are.
     */
    private static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    /**
     * Filters a whole table by the predicate, keeping table order.
     */
    private static List<Map<String, Object>> rows(String table, java.util.function.Predicate<Map<String, Object>> filter) {
        return store().table(table).stream().filter(filter).collect(Collectors.toList());
    }

    /** A new user signed in, as its users row. */
    private static Map<String, Object> newUser(String phone) {
        signIn(phone);
        // The users row written by signIn is returned.
        return store().find("users", "phone", phone);
    }

    private static void address(Map<String, Object> user, String isDefault) {
        // Rows differ only in isDefault, which decides whether checkout fills the address on its
        // own.
        store().insert("addresses", row("userId", user.get("id"), "name", "收货人", "phone", "13900000000", "areaId", "330105",
                "areaName", "浙江省杭州市拱墅区", "address", "湖墅南路1号", "isDefault", isDefault));
    }

    /** A cart line of the sku, as adding to the cart leaves it. */
    private static Map<String, Object> cart(Map<String, Object> user, String skuId, int quantity) {
        // The sku's goods row supplies the goodsId and shopId, so lines for different shops fall
        // into separate shop cards.
        Map<String, Object> goods = store().find("goods", "id", store().find("skus", "id", skuId).get("goodsId"));
        // The quantity is stored as a string, as are the other stored values compared in these
        // tests.
        return store().insert("cart", row("userId", user.get("id"), "goodsId", goods.get("id"), "skuId", skuId,
                "shopId", goods.get("shopId"), "quantity", String.valueOf(quantity)));
    }

    private static List<Map<String, Object>> cartOf(Map<String, Object> user) {
        return rows("cart", r -> user.get("id").equals(r.get("userId")));
    }

    private static Map<String, Object> orderOf(SelectPaywayActivity payway) {
        // The orderId extra is looked up as an order id, so this suits single orders but not cart
        // checkouts, whose extra holds the payNo.
        return store().find("orders", "id", payway.getIntent().getStringExtra("orderId"));
    }

    /** The goods detail page, loaded. */
    private static GoodsDetailActivity goodsDetail(String goodsId, String buyLabel) {
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goodsId", goodsId)).setup().get();
        // The name label fills once the detail has loaded.
        waitFor(() -> !text(detail, R.id.txt_goodsName).isEmpty());
        // The buy button's label shows whether the page treats the item as goods or as a service.
        assertEquals(buyLabel, text(detail, R.id.btn_buy));
        return detail;
    }

    /** The service order form as GoodsDetail opens it. */
    private static PaymentServiceOrderActivity serviceOrderForm(String goodsId) {
        // The intent carries the same extras GoodsDetail passes, with isSeckill "2" and an empty
        // distributionUserId.
        return Robolectric.buildActivity(PaymentServiceOrderActivity.class, new Intent().putExtra("goodsId", goodsId)
                .putExtra("isSeckill", "2").putExtra("distributionUserId", "")).setup().get();
    }

    /** Submits the order form once its amount shows; returns the pay screen it opens. */
    private static SelectPaywayActivity submit(Activity form, String amount) {
        // Waiting for the amount makes sure the server price has loaded, so the submit carries it.
        waitFor(() -> amount.equals(text(form, R.id.txt_real_amount)));
        tap(form, R.id.btn_submit);
        return next(form, SelectPaywayActivity.class);
    }

    /** The goods line of the cart's shop card i (each card here holds one line), laid out. */
    private static View line(Activity cart, int i) {
        // Each shop card holds its lines in a nested ListView, and row has already laid the card
        // out so the ListView has child views.
        ListView goods = row(cart, R.id.rcy_cart_goods, i).findViewById(R.id.goods_list_view);
        return goods.getChildAt(0);
    }

    /**
     * Waits until the adapter has more than i items, then lays the list out on a 1080×1920 area so
     * view holders exist for findViewHolderForAdapterPosition.
     */
    private static View row(Activity screen, int listId, int i) {
        RecyclerView list = screen.findViewById(listId);
        waitFor(() -> list.getAdapter().getItemCount() > i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Without the layout pass no holder would be bound and this would return null.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void tapIn(View row, int id) {
        row.findViewById(id).performClick();
        // Idling the main looper runs the click's posted work before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Object root, int id) {
        // Accepts either an activity or a view as the root, and a missing view reads as "".
        TextView view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void returnTo(Activity caller, Activity finished) {
        // The finished screen must call finish first, so that its result is set.
        waitFor(finished::isFinishing);
        // Passing the finished screen's starting intent lets Robolectric match the caller's
        // request code.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Idling lets the caller's onActivityResult work finish before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
