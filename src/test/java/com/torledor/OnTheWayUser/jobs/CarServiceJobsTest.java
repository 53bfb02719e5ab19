/*
 * Robolectric journey tests for the car services: managing cars, adding one in five steps, booking
 * a wash, requesting a tow and picking a map point. Each test signs in with its own phone number,
 * seeds rows through Ui.store() and drives the real activities by tapping views and waiting on
 * asynchronous results. Screens are followed with next, and back hands a finished screen's result
 * to its caller, so the caller's onActivityResult runs as it would on a device. Outcomes are
 * checked both on screen and in the store rows written after the taps, and the booking tests end
 * by inspecting the intent sent to SelectPaywayActivity.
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.Ui;
import com.torledor.OnTheWayUser.dto.PoiAddressDto;
import com.torledor.OnTheWayUser.ui.home.CustomAddressActivity;
import com.torledor.OnTheWayUser.ui.home.carWash.CarWashActivity;
import com.torledor.OnTheWayUser.ui.home.carWash.SelectWashCarTypeActivity;
import com.torledor.OnTheWayUser.ui.home.myCar.AddCarFirstActivity;
import com.torledor.OnTheWayUser.ui.home.myCar.AddCarFiveActivity;
import com.torledor.OnTheWayUser.ui.home.myCar.AddCarFourActivity;
import com.torledor.OnTheWayUser.ui.home.myCar.AddCarSecondActivity;
import com.torledor.OnTheWayUser.ui.home.myCar.AddCarThirdActivity;
import com.torledor.OnTheWayUser.ui.home.myCar.MyCarListActivity;
import com.torledor.OnTheWayUser.ui.home.roadHelp.RoadHelpActivity;
import com.torledor.OnTheWayUser.ui.home.roadHelp.SelectEndActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.SelectPaywayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backendstub.BackendServer;
import backendstub.Store;

@RunWith(RobolectricTestRunner.class)
public class CarServiceJobsTest {

    /**
     * Runs before every test, so each map screen finds its permissions granted and a current fix
     * from the location manager when it first asks.
     */
    @Before
    public void grantAndLocate() {
        Context app = RuntimeEnvironment.getApplication();
        // Location permissions let the map screens locate, while the storage and camera ones let
        // the album picker used by pickImage open without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A network-provider fix simulated on the shadow LocationManager becomes the last known
        // location that the screens start from.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** J15: my cars: another car becomes the default, and a deleted car leaves the list. */
    @Test
    public void myCarsSetTheDefaultAndDeleteACar() {
        signIn("13900000151");
        // The users row created by signIn holds the id that the seeded cars must carry to be
        // listed as this user's.
        String me = (String) store().find("users", "phone", "13900000151").get("id");
        // Two cars are seeded with exactly one default, so the test can watch the default move
        // from the first car to the second.
        store().insert("cars", row("userId", me, "carTypeId", "101", "name", "奥迪-A4L", "isDefault", "1"));
        // The returned map is kept because the assertion below expects the default change to show
        // through this very row.
        Map<String, Object> camry = store().insert("cars", row("userId", me, "carTypeId", "502", "name", "丰田-凯美瑞", "isDefault", "0"));
        MyCarListActivity cars = Robolectric.buildActivity(MyCarListActivity.class).setup().get();
        // The list loads asynchronously, so the test waits for a row before looking up any buttons
        // in it.
        waitFor(() -> rowWith(decor(cars), R.id.rcy_car, "丰田-凯美瑞") != null);

        rowWith(decor(cars), R.id.rcy_car, "丰田-凯美瑞").findViewById(R.id.tv_set_default).performClick();
        waitForToast("设置成功");
        // After the "设置成功" toast the store row must say "1", meaning the default was saved and not
        // just redrawn.
        assertEquals("1", camry.get("isDefault"));
        // The label is re-read on each poll because the adapter may rebind the row after the
        // change.
        waitFor(() -> "已设为默认".equals(text(rowWith(decor(cars), R.id.rcy_car, "丰田-凯美瑞"), R.id.tv_set_default)));

        rowWith(decor(cars), R.id.rcy_car, "奥迪-A4L").findViewById(R.id.tv_delete).performClick();
        // Delete first asks in a dialog, and only its submit button sends the delete.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除车辆吗？", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.submit).performClick();
        waitForToast("删除成功");
        // The row disappears only after the server answers, hence the wait after the toast.
        waitFor(() -> rowWith(decor(cars), R.id.rcy_car, "奥迪-A4L") == null);
        // Of the two seeded cars one remains.
        assertEquals(1, ((RecyclerView) cars.findViewById(R.id.rcy_car)).getAdapter().getItemCount());
    }

    /** J16: a car added brand → model → displacement → year → type shows in my cars. */
    @Test
    public void addACarThroughTheFiveSteps() {
        signIn("13900000161");
        // The controller is kept, not just the activity, so the list can be paused and resumed
        // later to reload.
        ActivityController<MyCarListActivity> list = Robolectric.buildActivity(MyCarListActivity.class).setup();
        tap(list.get(), R.id.btn_add);
        AddCarFirstActivity first = next(list.get(), AddCarFirstActivity.class);
        // Both the full brand list and the hot-brand list must be loaded before tapping, as each
        // comes from its own list.
        waitFor(() -> rowWith(decor(first), R.id.rcy_brand, "大众") != null && rowWith(decor(first), R.id.rcy_hot_brand, "丰田") != null);
        rowWith(decor(first), R.id.rcy_brand, "大众").performClick();
        AddCarSecondActivity second = next(first, AddCarSecondActivity.class);
        waitFor(() -> rowWith(decor(second), R.id.rcy_car_model, "一汽-大众") != null);
        // The model "速腾" is tapped inside the nested list of the "一汽-大众" row rather than in the
        // top-level list.
        tapRow(rowWith(decor(second), R.id.rcy_car_model, "一汽-大众"), R.id.rcy_iv, "速腾");
        AddCarThirdActivity third = next(second, AddCarThirdActivity.class);
        tapRow(decor(third), R.id.rcy_pl, "1.4T");
        AddCarFourActivity four = next(third, AddCarFourActivity.class);
        tapRow(decor(four), R.id.rcy_year, "2021");
        AddCarFiveActivity five = next(four, AddCarFiveActivity.class);
        tapRow(decor(five), R.id.rcy_type, "280TSI 舒适智联版");
        // The fifth step saves the car, and the test then unwinds the stack from the last screen
        // to the first.
        waitForToast("添加成功");
        // Results are handed back innermost first, and each step is expected to finish once the
        // step it started has finished.
        back(four, five);
        back(third, four);
        back(second, third);
        back(first, second);
        // The first step finishing shows that the unwinding reached the start of the flow.
        assertTrue(first.isFinishing());

        // Pausing and resuming makes the list reload, which is how the new car comes to be shown.
        list.pause().resume();
        waitFor(() -> rowWith(decor(list.get()), R.id.rcy_car, "大众-速腾") != null);
        // The type label joins the picks in the order year with "款", displacement and type, giving
        // "2021款 1.4T 280TSI 舒适智联版".
        assertEquals("2021款 1.4T 280TSI 舒适智联版", text(rowWith(decor(list.get()), R.id.rcy_car, "大众-速腾"), R.id.tv_type));
    }

    /** J30: a car wash booked at a picked place, kept over later location fixes, reaches the payment screen with the amount the server computed. */
    @Test
    public void bookACarWash() throws IOException {
        signIn("13900000301");
        String me = (String) store().find("users", "phone", "13900000301").get("id");
        // A default car is seeded so the order form's car picker has something to offer.
        store().insert("cars", row("userId", me, "carTypeId", "403", "name", "大众-速腾", "isDefault", "1"));
        // The unused coupon row is kept so the test can later check that ordering marked it used.
        Map<String, Object> coupon = store().insert("userCoupons", row("userId", me, "couponId", "3", "status", "0"));
        CarWashActivity wash = Robolectric.buildActivity(CarWashActivity.class).setup().get();
        // Both the member price and the address derived from the simulated fix must be shown
        // before the test picks another place.
        waitFor(() -> text(decor(wash), R.id.txt_memberPrice).startsWith("当前会员价：¥")
                && text(decor(wash), R.id.txt_address).contains("西湖文化广场"));
        pickPlace(wash, R.id.rl_address, "东站", "杭州东站");
        // The place chosen by the user, read back from the screen.
        String picked = text(decor(wash), R.id.txt_address);
        // A later fix at other coordinates must not overwrite the user's pick.
        Location laterFix = new Location("gps");
        laterFix.setLatitude(30.277213);
        laterFix.setLongitude(120.165262);
        // The fix carries a non-null, empty extras Bundle.
        laterFix.setExtras(new Bundle());
        // The callback is called directly, and idle() then runs any work it posted before the
        // address is compared.
        wash.onMyLocationChange(laterFix);
        idle();
        assertEquals(picked, text(decor(wash), R.id.txt_address));
        tap(wash, R.id.btn_ok);
        Activity info = next(wash, com.torledor.OnTheWayUser.ui.home.carWash.PerfectInfoActivity.class);
        tap(info, R.id.btn_payment);
        waitForToast("请输入联系人");

        type(info, R.id.et_userName, "老司机");
        type(info, R.id.et_phone, "13800000001");
        // The wash form lists cars in rcy_add_car, and its first row starts with the "选择车辆"
        // prompt.
        View car = rowWith(decor(info), R.id.rcy_add_car, "选择车辆");
        car.findViewById(R.id.rl_select_car).performClick();
        pickMyCar(info, "大众-速腾");
        rowWith(decor(info), R.id.rcy_add_car, "选择车型").findViewById(R.id.rl_select_car_type).performClick();
        // The car type picker is started asynchronously, so the test waits until an activity start
        // has been recorded.
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        SelectWashCarTypeActivity types = next(info, SelectWashCarTypeActivity.class);
        tapRow(decor(types), R.id.rcy_washCarType, "SUV");
        tap(types, R.id.btn_ok);
        back(info, types);
        // The SUV wash type fixes the price at ¥40.00 before any coupon is applied.
        waitFor(() -> "¥40.00".equals(text(decor(info), R.id.txt_realAmount)));
        tap(info, R.id.rl_coupon);
        Activity coupons = next(info, com.torledor.OnTheWayUser.ui.home.roadHelp.UseCouponActivity.class);
        // The coupon screen receives the undiscounted price as a string, and coupons are filtered
        // against it.
        assertEquals("40.00", coupons.getIntent().getStringExtra("originalPrice"));
        // A coupon with a 30.00 threshold applies because 40.00 ≥ 30.00.
        waitFor(() -> rowWith(decor(coupons), R.id.rcy_coupon, "订单金额满30.00元可使用") != null);
        tapRow(decor(coupons), R.id.rcy_coupon, "订单金额满30.00元可使用");
        tap(coupons, R.id.btn_ok);
        back(info, coupons);
        // The coupon takes 8.00 off, so 40.00 − 8.00 leaves ¥32.00 to pay.
        waitFor(() -> "-¥8.00".equals(text(decor(info), R.id.txt_couponDiscount)) && "¥32.00".equals(text(decor(info), R.id.txt_realAmount)));
        ((EditText) rowWith(decor(info), R.id.rcy_add_car, "SUV").findViewById(R.id.et_car_num)).setText("浙A88888");
        // The car row's photo list is tapped to open the album chooser, which pickImage then
        // answers.
        tapRow(rowWith(decor(info), R.id.rcy_add_car, "SUV"), R.id.rcy_car, null);
        pickImage(info);

        tap(info, R.id.btn_payment);
        // Submitting finishes the form once the server has accepted the order.
        waitFor(info::isFinishing);
        Map<String, Object> order = newest("washOrders", me);
        // Discount and coupon status are joined into one string, so "8.00 1" checks that the
        // discount was saved and that the coupon row now reads used.
        assertEquals("8.00 1", order.get("couponDiscount") + " " + coupon.get("status"));
        Map<?, ?> item = (Map<?, ?>) ((List<?>) order.get("items")).get(0);
        // The order's total is kept at the undiscounted 40.00, while the discount is stored
        // separately.
        assertEquals("SUV 浙A88888 40.00", item.get("washCarTypeName") + " " + item.get("carNum") + " " + order.get("totalAmount"));
        // The picture path stored with the item points at the uploaded image.
        assertTrue(item.get("pics").toString().contains("/qiniu/"));
        // Wash orders go to payment with order type "2" and the discounted 32.00.
        paying(info, order, "2", "32.00");
    }

    /** J31: a tow from a picked start to a shop, picked after sorting the shops by rating, is quoted by distance, again after a look at another tab, and reaches the payment screen. */
    @Test
    public void requestATow() throws IOException {
        signIn("13900000311");
        String me = (String) store().find("users", "phone", "13900000311").get("id");
        store().insert("cars", row("userId", me, "carTypeId", "502", "name", "丰田-凯美瑞", "isDefault", "1"));
        RoadHelpActivity help = Robolectric.buildActivity(RoadHelpActivity.class).setup().get();
        // The member price appearing marks the first tab's data as loaded.
        waitFor(() -> text(decor(help), R.id.txt_memberPrice).startsWith("当前会员价：¥"));
        // The tow tab is chosen before its start and end fields are used.
        tap(help, R.id.rl_tuoche);
        pickPlace(help, R.id.rl_tuoche_start, "湖滨", "湖滨银泰in77");
        tap(help, R.id.rl_tuoche_end);
        SelectEndActivity end = next(help, SelectEndActivity.class);
        // The shop list first loads in its default order, with "湖滨美容洗车店" at the top.
        waitFor(() -> text(rowAt(decor(end), R.id.rcy_store, 0), R.id.txt_shop_name).equals("湖滨美容洗车店"));
        // Sorting by rating reorders the list, so the first row changes to "钱江新城美护店".
        tap(end, R.id.ll_praise);
        waitFor(() -> text(rowAt(decor(end), R.id.rcy_store, 0), R.id.txt_shop_name).equals("钱江新城美护店"));
        rowWith(decor(end), R.id.rcy_store, "钱江新城美护店").performClick();
        back(help, end);
        // The quote appears once a distance is known, as in "元(约12.5km)", whose first digit is
        // 1–9, so a zero or missing distance does not match.
        waitFor(() -> text(decor(help), R.id.txt_chargType_1).matches("元\\(约[1-9][0-9.]*km\\)"));
        // The quoted price is kept to compare with the order total the server stores.
        String quote = text(decor(help), R.id.txt_price_1);
        ((TextView) help.findViewById(R.id.txt_memberPrice)).setText("");
        tap(help, R.id.rl_dadian);
        waitFor(() -> text(decor(help), R.id.txt_memberPrice).startsWith("当前会员价：¥"));
        ((TextView) help.findViewById(R.id.txt_chargType_1)).setText("");
        tap(help, R.id.rl_tuoche);
        waitFor(() -> text(decor(help), R.id.txt_chargType_1).startsWith("元(约"));

        tap(help, R.id.btn_ok);
        Activity info = next(help, com.torledor.OnTheWayUser.ui.home.roadHelp.PerfectInfoActivity.class);
        tap(info, R.id.btn_payment);
        waitForToast("请输入联系人");
        type(info, R.id.et_userName, "老司机");
        type(info, R.id.et_phone, "13800000001");
        tap(info, R.id.rl_select_car);
        pickMyCar(info, "丰田-凯美瑞");
        type(info, R.id.et_car_num, "浙A67890");
        // A null label makes tapRow tap within the photo list to open the album chooser.
        tapRow(decor(info), R.id.rcy_car, null);
        pickImage(info);
        tap(info, R.id.btn_payment);
        waitFor(info::isFinishing);

        Map<String, Object> order = newest("rescueOrders", me);
        // The order targets the shop picked after sorting, not the one that was first before it.
        assertEquals("钱江新城美护店", store().find("shops", "id", order.get("targetShopId")).get("name"));
        // The total saved by the server equals the quote shown before the tab switch.
        assertEquals(quote, order.get("totalAmount"));
        // The shown label contains the distance stored on the order, such as "12.5km".
        assertTrue(text(decor(help), R.id.txt_chargType_1).contains(order.get("distance") + "km"));
        assertTrue(order.get("pics").toString().contains("/qiniu/"));
        waitFor(() -> !text(decor(info), R.id.txt_realAmount).isEmpty());
        // Tow orders go to payment with type "3", and substring(1) drops the leading "¥" from the
        // shown amount.
        paying(info, order, "3", text(decor(info), R.id.txt_realAmount).substring(1));
    }

    /** J32: a point is chosen on the map by searching the city; confirming with none chosen is refused. */
    @Test
    public void pickAPointOnTheMap() {
        signIn("13900000321");
        CustomAddressActivity pick = Robolectric.buildActivity(CustomAddressActivity.class).setup().get();
        // Nearby places load from the simulated fix before the toolbar button is tried.
        waitFor(() -> rowWith(decor(pick), R.id.rcy_address, "西湖文化广场") != null);
        tap(pick, R.id.txt_toolbar_right);
        // Confirming with no row chosen is refused with a toast, and the screen stays open.
        waitForToast("请选择位置");

        search(pick, "东站", "杭州东站");
        // The search for "东站" leaves exactly two rows.
        assertEquals(2, ((RecyclerView) pick.findViewById(R.id.rcy_address)).getAdapter().getItemCount());
        tapRow(decor(pick), R.id.rcy_address, "杭州东站");
        tap(pick, R.id.txt_toolbar_right);
        waitFor(pick::isFinishing);
        // The chosen place comes back as a Serializable PoiAddressDto under "selectAddress" in the
        // result intent.
        PoiAddressDto chosen = (PoiAddressDto) shadowOf(pick).getResultIntent().getSerializableExtra("selectAddress");
        assertEquals("杭州东站", chosen.getTitle());
        // The result carries the area code and the area name of the chosen place, not only its
        // title.
        assertEquals("330102", chosen.getAreaId());
        assertEquals("浙江省杭州市上城区", chosen.getAreaName());
    }

    // -------------------------------------------------------------------------------- helpers

    /** Picks the car in MyCarListActivity opened as a picker, and hands it back. */
    private static void pickMyCar(Activity screen, String car) {
        // The car list opened from an order form is expected to be in picker mode, flagged by
        // intentType "1", where tapping a car returns it.
        MyCarListActivity cars = next(screen, MyCarListActivity.class);
        assertEquals("1", cars.getIntent().getStringExtra("intentType"));
        waitFor(() -> rowWith(decor(cars), R.id.rcy_car, car) != null);
        rowWith(decor(cars), R.id.rcy_car, car).performClick();
        back(screen, cars);
    }

    /** The order reached SelectPaywayActivity with its id, type and the amount the server computed. */
    private static void paying(Activity screen, Map<String, Object> order, String orderType, String amount) {
        // getNextStartedActivity removes the recorded start, so each test calls this check only
        // once.
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectPaywayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.get("id"), pay.getStringExtra("orderId"));
        assertEquals(orderType, pay.getStringExtra("orderType"));
        // The store's payAmount and the amount passed to the pay screen must both equal the
        // expected value, so the client cannot show a total of its own.
        assertEquals(amount, order.get("payAmount"));
        assertEquals(amount, pay.getStringExtra("realAmount"));
    }

    /** Picks the place found by keyword on the map screen that the given view opens. */
    private static void pickPlace(Activity screen, int opener, String keyword, String place) {
        tap(screen, opener);
        // The map screen started by the opener view is the one searched.
        CustomAddressActivity pick = next(screen, CustomAddressActivity.class);
        search(pick, keyword, place);
        tapRow(decor(pick), R.id.rcy_address, place);
        tap(pick, R.id.txt_toolbar_right);
        // Handing the result back lets the calling screen show the picked place.
        back(screen, pick);
    }

    /**
     * Waits for the first nearby list and then submits a query, returning once the wanted place is
     * listed.
     */
    private static void search(CustomAddressActivity screen, String keyword, String found) {
        // The initial nearby list must be loaded before the query is submitted.
        waitFor(() -> rowWith(decor(screen), R.id.rcy_address, "西湖文化广场") != null);
        ((SearchView) screen.findViewById(R.id.search_view)).setQuery(keyword, true);
        // setQuery with submit true fires the search view's submit listener, and the results
        // arrive asynchronously.
        waitFor(() -> rowWith(decor(screen), R.id.rcy_address, found) != null);
    }

    /** Answers the album picker with one new image file. */
    private static void pickImage(Activity screen) throws IOException {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_items)).getChildAt(2).performClick();
        // The click's posted work must run first, so that the album picker has been started when
        // Ui.pickImage answers it.
        idle();
        // The Ui helper of the same name answers the picker, while this one first chooses the
        // third row of the chooser dialog.
        Ui.pickImage(screen);
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void back(Activity parent, Activity child) {
        // The child must have called finish, since its result code and intent are only final then.
        waitFor(child::isFinishing);
        // The child's own starting intent is passed so Robolectric can match it to the request
        // code the parent used in startActivityForResult.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Idling runs the parent's onActivityResult work and anything it posts.
        idle();
    }

    /** The user's newest order of the table. */
    private static Map<String, Object> newest(String table, String userId) {
        // Rows are kept in table order, so the last of this user's rows is taken as the newest;
        // with none, mine.get(-1) throws IndexOutOfBoundsException.
        List<Map<String, Object>> mine = store().table(table).stream().filter(o -> userId.equals(o.get("userId")))
                .collect(Collectors.toList());
        return mine.get(mine.size() - 1);
    }

    /**
     * Builds an ordered row from alternating keys and values, so pairs must have even length or
     * pairs[i + 1] throws.
     */
    private static Map<String, Object> row(String... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(pairs[i], pairs[i + 1]);
        }
        return row;
    }
}
